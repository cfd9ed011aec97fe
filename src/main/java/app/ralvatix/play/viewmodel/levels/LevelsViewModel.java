/*
 * Gives a live list of the levels in one category, sorted by their order column. The query is
 * built once with the category id bound. Room's invalidation tracker reruns it whenever the level
 * table changes, so the list stays current for as long as it is observed.
 */
package app.ralvatix.play.viewmodel.levels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import app.data.dao.LevelDaoImpl;
import app.data.dao.QuestionListQuery;
import app.model.Level;
import app.store.repository.LevelRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class LevelsViewModel extends ViewModel {
    public final LiveData<List<Level>> levels;

    public LevelsViewModel(LevelRepository repository, String categoryId) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        LevelDaoImpl levelDao = (LevelDaoImpl) repository.levelDao;
        Objects.requireNonNull(levelDao);
        // `order` is quoted with backticks because it is an SQL keyword.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM level WHERE category = ? ORDER BY `order`", 1);
        query.bindString(1, categoryId);
        this.levels = levelDao.database.getInvalidationTracker().createLiveData(
                new String[]{"level"}, false, new QuestionListQuery(levelDao, query));
    }
}
