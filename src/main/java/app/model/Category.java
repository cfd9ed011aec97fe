/*
 * Describes one category by id, name, progress, lock state and hearts. It also has a mutable order
 * field, which equality, hashing and text output all leave out.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Category {
    /**
     * The constructor does not set this, so it starts at 0 until assigned. Two categories that
     * differ only in order are equal.
     */
    public int order;
    public final String id;
    public final String name;
    public int progress;
    public boolean locked;
    public final int hearts;

    public Category(String id, String name, int progress, boolean locked, int hearts) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.progress = progress;
        this.locked = locked;
        this.hearts = hearts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Category) {
                Category it = (Category) obj;
                if (Intrinsics.areEqual(this.id, it.id) && Intrinsics.areEqual(this.name, it.name) && this.progress == it.progress && this.locked == it.locked && this.hearts == it.hearts) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * progress and locked are mutable but are part of the hash. Changing them while the object is
     * in a hash set or is a map key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        int hashCode = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        int progress = this.progress;
        int hearts = this.hearts;
        return (((hashCode + progress) * 31 + (this.locked ? 1 : 0)) * 31) + hearts;
    }

    @Override
    public String toString() {
        return "Category(id=" + this.id + ", name=" + this.name + ", progress=" + this.progress + ", isLocked=" + this.locked + ", hearts=" + this.hearts + ')';
    }

}
