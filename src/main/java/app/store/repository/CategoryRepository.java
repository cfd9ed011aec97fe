/*
 * Holds one process-wide repository wrapping a category DAO. getInstance builds it on the first
 * call using double-checked locking. Every later call returns that same instance and ignores the
 * DAO it is given.
 */
package app.store.repository;

import app.data.dao.CategoryDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryRepository {

    public static final Companion Companion = new Companion(null);
    /**
     * volatile ensures a thread that sees a non-null reference also sees the fully set
     * categoryDao.
     */
    public static volatile CategoryRepository instance;
    public final CategoryDao categoryDao;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Rejects a null DAO. After the first successful call, the argument is only null-checked
         * and otherwise ignored.
         */
        public final CategoryRepository getInstance(final CategoryDao categoryDao) {
            Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
            CategoryRepository instance = CategoryRepository.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = CategoryRepository.instance;
                    if (instance == null) {
                        instance = new CategoryRepository(categoryDao, null);
                        CategoryRepository.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    public CategoryRepository(final CategoryDao categoryDao, DefaultConstructorMarker marker) {
        this.categoryDao = categoryDao;
    }
}
