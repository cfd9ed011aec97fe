/*
 * Tests the Room database and the repositories and view models built on it. The cases cover the
 * first user, heart arithmetic, category and level contents, saving a level, and ResetDatabase.
 * open builds the singletons through companion objects. close closes the database and clears every
 * static instance, so each test opens a fresh one. Tests run inside runBlocking to call suspend
 * repository methods, and LiveData is read through the local await.
 */
package app.data

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import app.model.Category
import app.model.Level
import app.prefs.AppPreferences
import app.ralvatix.play.db.AppDatabase
import app.ralvatix.play.viewmodel.CreateUserCoroutine
import app.ralvatix.play.viewmodel.UserViewModel
import app.ralvatix.play.viewmodel.categories.CategoriesViewModel
import app.ralvatix.play.viewmodel.levels.LevelsViewModel
import app.store.repository.CategoryRepository
import app.store.repository.LevelRepository
import app.store.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var database: AppDatabase
    private lateinit var users: UserRepository
    private lateinit var levels: LevelRepository
    private lateinit var categories: CategoryRepository

    @Before
    fun open() {
        // Kotlin reads `X.Companion` as the nested class, not the static field: a new companion
        // reaches the same singletons.
        database = AppDatabase.Companion(null).getInstance(RuntimeEnvironment.getApplication())
        users = UserRepository.Companion(null).getInstance(database.userDao())
        levels = LevelRepository.Companion(null).getInstance(database.levelDao())
        categories = CategoryRepository.Companion(null).getInstance(database.categoryDao())
    }

    @After
    fun close() {
        database.close()
        // Clearing the statics after closing makes the next open build new objects instead of
        // handing back closed ones.
        AppDatabase.instance = null
        UserRepository.instance = null
        LevelRepository.instance = null
        CategoryRepository.instance = null
        AppPreferences.instance = null
    }

    @Test
    fun firstUserIsStoredAndReadBack() = runBlocking {
        val viewModel = UserViewModel(users)
        // No user exists until CreateUserCoroutine runs.
        assertNull(users.getUser())

        CreateUserCoroutine(viewModel)()

        val user = users.getUser()!!
        assertEquals(10, user.hearts)
        assertEquals(32, user.id.length)
        // The view model's LiveData delivers the same row the repository reads.
        assertEquals(user, await(viewModel.user))
    }

    @Test
    fun heartsAreAddedSpentAndSet() = runBlocking {
        CreateUserCoroutine(UserViewModel(users))()
        // updateUserHearts adds, so 10 + 3 = 13. updateUserLevel(2) takes two, so 13 − 2 = 11.
        // setHearts overwrites, leaving 4.
        users.updateUserHearts(3)
        assertEquals(13, users.getUser()!!.hearts)
        users.updateUserLevel(2)
        assertEquals(11, users.getUser()!!.hearts)
        database.userDao().setHearts(4)
        assertEquals(4, users.getUser()!!.hearts)
    }

    @Test
    fun categoriesCarryLevelCountsAndProgress() = runBlocking {
        // Progress is bumped before the view model is built, so the 1 read below comes from the
        // stored row.
        categories.incrementProgress("famous")
        val viewModel = CategoriesViewModel(categories, users, AppPreferences.companion.getInstance(RuntimeEnvironment.getApplication()))
        val byId = await(viewModel.categories)!!.associateBy(Category::id)

        // edm comes first by order yet is locked, while famous is unlocked.
        assertEquals(10, byId.size)
        assertEquals(5, byId.getValue("famous").order)
        assertEquals(1, byId.getValue("famous").progress)
        assertEquals(0, byId.getValue("edm").order)
        assertFalse(byId.getValue("famous").locked)
        assertTrue(byId.getValue("edm").locked)
    }

    @Test
    fun levelsComeInOrderAndTheNextOneFollows() = runBlocking {
        val famous = await(LevelsViewModel(levels, "famous").levels)!!
        // The five levels of famous arrive sorted by order, matching the count that
        // observeCategoryLevelCount reports.
        assertEquals(listOf(0, 1, 2, 3, 4), famous.map(Level::order))
        assertEquals(5, await(levels.observeCategoryLevelCount("famous")))

        // The level after order 0 is famous[1]; after the last order, 4, there is none.
        assertEquals(famous[1], levels.getNextPassedLevel("famous", 0))
        assertNull(levels.getNextPassedLevel("famous", 4))
    }

    @Test
    fun levelUpdateIsKept() = runBlocking {
        val level = await(levels.getLevelBySongName("Neon Rain"))!!
        level.passed = true
        level.hint50to50Hided = listOf(1, 3)
        // Inserting a level that is already stored changes it: reading the song again returns both
        // new values.
        levels.insertLevel(level)

        val stored = await(levels.getLevelBySongName("Neon Rain"))!!
        assertTrue(stored.passed)
        assertEquals(listOf(1, 3), stored.hint50to50Hided)
    }

    @Test
    fun resetGivesTenHeartsNoProgressAndLocksFromOrderThree() = runBlocking {
        CreateUserCoroutine(UserViewModel(users))()
        users.updateUserHearts(5)
        categories.incrementProgress("newest")
        // The level after order 2 is the fourth one (order 3), which reset is expected to lock
        // again.
        val fourth = levels.getNextPassedLevel("famous", 2)!!
        fourth.locked = false
        fourth.passed = true
        levels.insertLevel(fourth)

        // Reset must undo the extra hearts, the category progress and the unlocked, passed level
        // set up above.
        ResetDatabase(database).reset()

        assertEquals(10, users.getUser()!!.hearts)
        val viewModel = CategoriesViewModel(categories, users, AppPreferences.companion.getInstance(RuntimeEnvironment.getApplication()))
        assertTrue(await(viewModel.categories)!!.all { it.progress == 0 })
        val famous = await(LevelsViewModel(levels, "famous").levels)!!
        // Orders 0 to 2 stay unlocked and 3 and 4 are locked, including the level unlocked above.
        assertEquals(listOf(false, false, false, true, true), famous.map { it.locked })
        assertTrue(famous.none { it.passed })
    }

    /** Observes the LiveData until Room's background query has delivered a value. */
    private fun <T> await(liveData: LiveData<T>): T? {
        // The flag tells a delivered null apart from no delivery, so a query that finds nothing
        // returns null at once instead of waiting out the deadline.
        var delivered = false
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { delivered = true; value = it }
        liveData.observeForever(observer)
        // After 20 seconds it returns whatever arrived, or null, and leaves the caller's !! or
        // assertion to fail.
        val deadline = System.currentTimeMillis() + 20000
        while (!delivered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Detaching means later database changes no longer write into this function's locals.
        liveData.removeObserver(observer)
        return value
    }
}
