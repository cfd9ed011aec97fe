/*
 * Pairs a category with a total count. Equality and hashing use the category's own equals and
 * hashCode first, then the total.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class DataCategory {
    /**
     * This field can be reassigned, but the constructor rejects null. The category's order field
     * is ignored when two pairs are compared.
     */
    public Category category;
    public int total;

    public DataCategory(Category category, int total) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.total = total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DataCategory) {
                DataCategory it = (DataCategory) obj;
                if (Intrinsics.areEqual(this.category, it.category) && this.total == it.total) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((this.category != null ? this.category.hashCode() : 0) * 31) + this.total;
    }

    @Override
    public String toString() {
        return "DataCategory(category=" + this.category + ", total=" + this.total + ')';
    }

}
