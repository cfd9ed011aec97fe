/*
 * Applies the full-row category update inside a transaction and returns Unit. The row is matched
 * by the category's id.
 */
package app.data.dao;

import app.model.Category;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class UpdateCategoryCallable implements Callable {
    public final CategoryDaoImpl daoImpl;
    public final Category category;
    public UpdateCategoryCallable(CategoryDaoImpl daoImpl, Category category) {
        this.daoImpl = daoImpl;
        this.category = category;
    }
    @Override
    public Object call() throws IOException {
        daoImpl.__db.beginTransaction();
        try {
            // handle binds the category into the UPDATE and runs it. The count of changed rows it
            // returns is ignored, so an unknown id leaves the table unchanged without an error.
            daoImpl.__updateAdapterOfCategory.handle(category);
            daoImpl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
        }
    }
}
