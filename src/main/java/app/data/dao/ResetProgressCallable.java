package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class ResetProgressCallable implements Callable {
    public final CategoryDaoImpl daoImpl;
    public ResetProgressCallable(CategoryDaoImpl daoImpl) {
        this.daoImpl = daoImpl;
    }
    @Override
    public Object call() {
        final e.w.a.f.f_2 _stmt = daoImpl.resetProgressQuery.a();
        daoImpl.__db.c();
        try {
            // Updates every row, because the query has no placeholders and no WHERE clause.
            _stmt.a();
            daoImpl.__db.l();
            return Unit.INSTANCE;
        } finally {
            // The statement is handed back through c() even when execution throws.
            daoImpl.__db.g();
            daoImpl.resetProgressQuery.c(_stmt);
        }
    }
}
