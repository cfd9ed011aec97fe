package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class ResetLevelsCallable implements Callable {
    public final LevelDaoImpl daoImpl;
    public ResetLevelsCallable(LevelDaoImpl daoImpl) {
        this.daoImpl = daoImpl;
    }
    @Override
    public Object call() {
        // The statement is handed back through c() after g(), even when execution throws.
        final e.w.a.f.f_2 _stmt = daoImpl.resetLevelsQuery.a();
        daoImpl.__db.c();
        try {
            _stmt.a();
            daoImpl.__db.l();
            return Unit.INSTANCE;
        } finally {
            daoImpl.__db.g();
            daoImpl.resetLevelsQuery.c(_stmt);
        }
    }
}
