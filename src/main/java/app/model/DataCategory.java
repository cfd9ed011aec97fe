package app.model;

import j.o.c.g_2;

public final class DataCategory {
    public Category category;
    public int total;

    public DataCategory(Category category, int total) {
        g_2.e(category, "category");
        this.category = category;
        this.total = total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DataCategory) {
                DataCategory it = (DataCategory) obj;
                if (g_2.a(this.category, it.category) && this.total == it.total) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The category's hash moves with its progress and locked flag, so mutating the category
        // also changes this object's hash.
        return ((this.category != null ? this.category.hashCode() : 0) * 31) + this.total;
    }

    @Override
    public String toString() {
        return "DataCategory(category=" + this.category + ", total=" + this.total + ')';
    }

}
