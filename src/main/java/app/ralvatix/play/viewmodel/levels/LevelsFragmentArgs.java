/*
 * Carries the required string argument "categoryId" for the levels screen. fromBundle throws
 * IllegalArgumentException when the key is absent or its value is null, so every instance holds a
 * non-null id. toString, equality and hashing depend on that id alone.
 */
package app.ralvatix.play.viewmodel.levels;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class LevelsFragmentArgs implements NavArgs {
    public final String categoryId;

    public LevelsFragmentArgs(String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.categoryId = categoryId;
    }

    public static final LevelsFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can unpack its contents with this
        // app's classes.
        bundle.setClassLoader(LevelsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("categoryId")) {
            throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
        }
        // A present key can still map to null, which containsKey alone does not rule out.
        String categoryId = bundle.getString("categoryId");
        if (categoryId != null) {
            return new LevelsFragmentArgs(categoryId);
        }
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
    }

    public String toString() {
        return "LevelsFragmentArgs(categoryId=" + this.categoryId + ")";
    }

    public int hashCode() {
        String categoryId = this.categoryId;
        return categoryId != null ? categoryId.hashCode() : 0;
    }

    @Override // java.lang.Object
    public boolean equals(final Object o) {
        return this == o || (o instanceof LevelsFragmentArgs && Intrinsics.areEqual(this.categoryId, ((LevelsFragmentArgs)o).categoryId));
    }
}
