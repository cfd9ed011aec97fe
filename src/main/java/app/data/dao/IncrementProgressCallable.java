package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class IncrementProgressCallable implements Callable {
    public final CategoryDaoImpl daoImpl;
    public final String id;
    public IncrementProgressCallable(CategoryDaoImpl daoImpl, String id) {
        this.daoImpl = daoImpl;
        this.id = id;
    }
    @Override
    public Object call() {
        final e.w.a.f.f_2 _stmt = daoImpl.incrementProgressQuery.a();
        int _argIndex = 1;
        // A null id binds NULL, and "id = NULL" matches no row in SQL, so nothing is incremented.
        if (id == null) {
            _stmt.e.bindNull(_argIndex);
        } else {
            _stmt.e.bindString(_argIndex, id);
        }
        daoImpl.__db.c();
        try {
            _stmt.a();
            daoImpl.__db.l();
            return Unit.INSTANCE;
        } finally {
            // g() runs before the statement is handed back through c(), on success and on failure
            // alike.
            daoImpl.__db.g();
            daoImpl.incrementProgressQuery.c(_stmt);
        }
    }
}
