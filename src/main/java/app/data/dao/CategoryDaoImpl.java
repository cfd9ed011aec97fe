/*
 * Holds the Room database and three reusable statements for the category table. The first rewrites
 * a whole row keyed by id, the second adds 1 to one row's progress, and the third resets every
 * row's progress to 0. The Callable classes in this package run them, each inside its own
 * transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.Category;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class CategoryDaoImpl implements CategoryDao {
	public final RoomDatabase __db;

	public final SharedSQLiteStatement incrementProgressQuery;

	public final SharedSQLiteStatement resetProgressQuery;

	public final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

	public CategoryDaoImpl(final RoomDatabase __db) {
		this.__db = __db;
		this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
			@Override
			public String createQuery() {
				// The id is bound both as the new value and, at index 6, as the key, so the
				// matching row is rewritten in place. A null id binds NULL, and since = NULL
				// matches no row, nothing changes.
				return "UPDATE OR REPLACE `category` SET `id` = ?,`name` = ?,`progress` = ?,`is_locked` = ?,`hearts` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Category value) {
				if (value.id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.id);
				}
				if (value.name == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.name);
				}
				stmt.bindLong(3, value.progress);
				// Stored as 1 or 0; CategoriesQueryCallable reads any non-zero value back as
				// locked.
				final int _tmp = value.locked ? 1 : 0;
				stmt.bindLong(4, _tmp);
				stmt.bindLong(5, value.hearts);
				if (value.id == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.id);
				}
			}
		};
		// SharedSQLiteStatement compiles its query once and hands the same statement out through
		// acquire and release.
		this.incrementProgressQuery = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE category SET progress = progress + 1 WHERE id = ?";
				return _query;
			}
		};
		this.resetProgressQuery = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE category SET progress = 0";
				return _query;
			}
		};
	}
}
