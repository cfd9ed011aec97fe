/*
 * Exposes the category list for a screen and lets the player unlock categories with hearts. The
 * constructor builds a Room query that joins each category with its level count, wraps it in
 * LiveData that reruns when the category or level tables change, and maps the rows to Category
 * objects through CategoryMapper. Two one-shot event streams reach the UI. navigateEvent fires
 * when an unlock cannot be paid for. firstRunEvent fires only when the stored daily bonus hint
 * flag is unset, and the flag is set right after, so later constructions skip it.
 */
package app.ralvatix.play.viewmodel.categories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import app.data.dao.CategoriesQueryCallable;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.SubtractHeartsCall;
import app.data.dao.UpdateCategoryCallable;
import app.data.dao.UserDao;
import app.data.dao.UserQueryAndRelease;
import app.ui.feedback.Event;
import app.model.Category;
import app.model.User;
import app.prefs.DailyBonusStore;
import app.store.repository.CategoryRepository;
import app.store.repository.UserRepository;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class CategoriesViewModel extends ViewModel {
    public final CategoryRepository categoryRepository;

    public final LiveData<List<Category>> categories;

    public final MutableLiveData<Event<Unit>> navigateEvent;

    public final MutableLiveData<Event<Unit>> firstRunEvent;

    public final UserRepository userRepository;

    public CategoriesViewModel(CategoryRepository categoryRepository,
            UserRepository userRepository, DailyBonusStore preferenceStorage) {
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.categoryRepository = categoryRepository;
        this.userRepository = userRepository;
        CategoryDaoImpl categoryDao = (CategoryDaoImpl) categoryRepository.categoryDao;
        Objects.requireNonNull(categoryDao);
        // The subquery counts levels per category. The LEFT JOIN keeps categories that have no
        // levels, and coalesce turns their missing count into 0, so such a category gets total 0
        // rather than null. The query takes no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT category.*, coalesce(levelsCount.count, 0) as total\nFROM category\nLEFT JOIN (SELECT level.category, COUNT(level.song) as count FROM level, category WHERE category.id = level.category GROUP BY category.id) levelsCount\nON levelsCount.category = category.id",
                0);
        // Watching both "category" and "level" means that unlocking a category or adding a level
        // re-emits the list. false makes the query run outside a transaction.
        LiveData source = categoryDao.__db.getInvalidationTracker().createLiveData(
                new String[]{"category", "level"}, false, new CategoriesQueryCallable(categoryDao, query));
        LiveData<List<Category>> map = Transformations.map(source, CategoryMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(cate…}\n            }\n        }");
        this.categories = map;
        this.navigateEvent = new MutableLiveData();
        this.firstRunEvent = new MutableLiveData();
        if (!preferenceStorage.getDailyBonusHintShown()) {
            // setValue must run on the main thread, so this view model has to be constructed
            // there.
            this.firstRunEvent.setValue(new Event(Unit.INSTANCE));
            preferenceStorage.setDailyBonusHintShown(true);
        }
    }

    /**
     * A locked category is bought with its price in hearts: with enough hearts they are spent and
     * the category is stored unlocked (the list follows through the invalidation tracker);
     * otherwise navigateEvent asks for the shop. Runs off the main thread in one transaction.
     */
    public final void unlockCategory(final Category category) {
        final UserDao userDao = userRepository.userDao();
        // The read-check-write below runs on Room's query executor so it does not block the main
        // thread.
        userDao.database.getQueryExecutor().execute(new Runnable() {
            @Override
            public void run() {
                userDao.database.runInTransaction(new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // Reads the first user row. A null user is treated like one with too few
                        // hearts and triggers navigateEvent.
                        User user = new UserQueryAndRelease(userDao, RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0)).call();
                        // Equal hearts are enough: with 5 hearts and a price of 5, the purchase
                        // goes through and leaves 0.
                        if (user != null && user.hearts >= category.hearts) {
                            new SubtractHeartsCall(userDao, category.hearts).call();
                            // The flag is flipped on the caller's own Category object before the
                            // update, so that instance shows the change even before the list
                            // re-emits.
                            category.locked = false;
                            new UpdateCategoryCallable((CategoryDaoImpl) categoryRepository.categoryDao, category).call();
                        } else {
                            // postValue is used rather than setValue because this runs on a
                            // background thread.
                            navigateEvent.postValue(new Event<>(Unit.INSTANCE));
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }
}
