/*
 * Suspend wrappers for Room DAO work: each builds a Callable and runs it through
 * CoroutinesRoom.execute on the DAO's database. Writes pass true as the transaction flag, so Room
 * runs them inside a transaction, while the single query passes false. Several wrappers cast the
 * DAO interface to its generated Impl class to reach the database field, so they only work on
 * those Impl instances.
 */
package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.AddHeartsCall
import app.data.dao.CategoryDao
import app.data.dao.CategoryDaoImpl
import app.data.dao.IncrementProgressCallable
import app.data.dao.InsertUserCall
import app.data.dao.LevelDao
import app.data.dao.LevelDaoImpl
import app.data.dao.QuestionQueryAndRelease
import app.data.dao.ResetLevelsCallable
import app.data.dao.ResetProgressCallable
import app.data.dao.SetHeartsCall
import app.data.dao.UpdateUserCall
import app.data.dao.UserDao
import app.model.Level
import app.model.User
import app.store.repository.CategoryRepository
import app.store.repository.LevelRepository
import app.store.repository.UserRepository

// The DAO and repository calls that Kotlin makes as suspend functions and that have no Java
// method taking a Continuation: each runs its Java callable through Room's coroutine support.

suspend fun UserDao.insert(user: User) { CoroutinesRoom.execute(database, true, InsertUserCall(this, user)) }

suspend fun UserDao.update(user: User) { CoroutinesRoom.execute(database, true, UpdateUserCall(this, user)) }

suspend fun UserDao.addHearts(hearts: Int) { CoroutinesRoom.execute(database, true, AddHeartsCall(this, hearts)) }

suspend fun UserDao.setHearts(hearts: Int) { CoroutinesRoom.execute(database, true, SetHeartsCall(this, hearts)) }

/**
 * The cast throws ClassCastException for any CategoryDao other than CategoryDaoImpl.
 */
suspend fun CategoryDao.resetProgress() { CoroutinesRoom.execute((this as CategoryDaoImpl).__db, true, ResetProgressCallable(this)) }

suspend fun LevelDao.resetLevels() { CoroutinesRoom.execute((this as LevelDaoImpl).database, true, ResetLevelsCallable(this)) }

/**
 * Forwards to addHearts, so the value is passed to the add call, not to setHearts.
 */
suspend fun UserRepository.updateUserHearts(hearts: Int) = userDao().addHearts(hearts)

suspend fun CategoryRepository.incrementProgress(id: String) { CoroutinesRoom.execute((categoryDao as CategoryDaoImpl).__db, true, IncrementProgressCallable(categoryDao as CategoryDaoImpl, id)) }

/** The level that follows `order` in the category, or null after its last level. */
suspend fun LevelRepository.getNextPassedLevel(category: String, order: Int): Level? {
    val dao = levelDao as LevelDaoImpl
    // acquire takes the number of bind arguments, 2 here, and the bind indices below are 1-based.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM level WHERE category = ? AND `order` > ? ORDER BY `order` LIMIT 1", 2)
    query.bindString(1, category)
    // order is widened to Long because bindLong is the integer binder.
    query.bindLong(2, order.toLong())
    // false runs this read without a transaction.
    return CoroutinesRoom.execute(dao.database, false, QuestionQueryAndRelease(dao, query))
}
