/*
 * Carries the single required string argument "song" for the game screen and reads it back from a
 * navigation Bundle. fromBundle throws IllegalArgumentException when the key is absent or its
 * value is null, so every instance holds a non-null song, and equality and hashing follow that one
 * string.
 */
package app.deck.shuffle;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class GameFragmentArgs implements NavArgs {
    public final String song;

    public GameFragmentArgs(String song) {
        Intrinsics.checkNotNullParameter(song, "song");
        this.song = song;
    }

    public static final GameFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can unpack its contents with this
        // app's classes.
        bundle.setClassLoader(GameFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("song")) {
            throw new IllegalArgumentException("Required argument \"song\" is missing and does not have an android:defaultValue");
        }
        String song = bundle.getString("song");
        if (song != null) {
            return new GameFragmentArgs(song);
        }
        throw new IllegalArgumentException("Argument \"song\" is marked as non-null but was passed a null value.");
    }

    public String toString() {
        return "GameFragmentArgs(song=" + this.song + ")";
    }

    public int hashCode() {
        String song = this.song;
        return song != null ? song.hashCode() : 0;
    }

    @Override // java.lang.Object
    public boolean equals(final Object o) {
        return this == o || (o instanceof GameFragmentArgs && Intrinsics.areEqual(this.song, ((GameFragmentArgs)o).song));
    }
}
