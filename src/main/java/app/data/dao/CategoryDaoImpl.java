package app.data.dao;

import app.model.Category;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class CategoryDaoImpl implements CategoryDao {
	public final e.u.j_2 __db;

	public final e.u.v incrementProgressQuery;

	public final e.u.v resetProgressQuery;

	public final e.u.d_2<Category> __updateAdapterOfCategory;

	public CategoryDaoImpl(final e.u.j_2 __db) {
		this.__db = __db;
		this.__updateAdapterOfCategory = new e.u.d_2<Category>(__db) {
			@Override
			public String b() {
				// The id is bound twice: at 1 to rewrite it and at 6 to match the row by its own
				// id.
				return "UPDATE OR REPLACE `category` SET `id` = ?,`name` = ?,`progress` = ?,`is_locked` = ?,`hearts` = ? WHERE `id` = ?";
			}

			@Override
			public void d(final e.w.a.f.f_2 stmt, final Category value) {
				if (value.id == null) {
					stmt.e.bindNull(1);
				} else {
					stmt.e.bindString(1, value.id);
				}
				if (value.name == null) {
					stmt.e.bindNull(2);
				} else {
					stmt.e.bindString(2, value.name);
				}
				// locked is stored as 1 or 0.
				stmt.e.bindLong(3, value.progress);
				final int _tmp = value.locked ? 1 : 0;
				stmt.e.bindLong(4, _tmp);
				stmt.e.bindLong(5, value.hearts);
				if (value.id == null) {
					stmt.e.bindNull(6);
				} else {
					stmt.e.bindString(6, value.id);
				}
			}
		};
		this.incrementProgressQuery = new e.u.v(__db) {
			@Override
			public String b() {
				// One placeholder, for the id. An id that matches no row changes nothing.
				final String _query = "UPDATE category SET progress = progress + 1 WHERE id = ?";
				return _query;
			}
		};
		this.resetProgressQuery = new e.u.v(__db) {
			@Override
			public String b() {
				// No WHERE clause: every category's progress is set to 0.
				final String _query = "UPDATE category SET progress = 0";
				return _query;
			}
		};
	}
}
