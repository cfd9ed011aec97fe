/*
 * Turns query rows, each a category plus its level count, into the list of Category objects, kept
 * in row order.
 */
package app.ralvatix.play.viewmodel.categories;

import androidx.arch.core.util.Function;

import app.model.Category;
import app.model.DataCategory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMapper implements Function<List<DataCategory>, List<Category>> {
    /**
     * One shared instance is enough because the mapper keeps no state.
     */
    public final static CategoryMapper INSTANCE = new CategoryMapper();

    public CategoryMapper() {
    }

    @Override
    public final List<Category> apply(List<DataCategory> it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Presizes the result to the input size, so an input of 12 rows allocates room for 12.
        ArrayList<Category> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
        for (DataCategory item : it) {
            final Category category = item.category;
            // the level count from the query is stored on the category itself
            category.order = item.total;
            result.add(category);
        }
        return result;
    }
}
