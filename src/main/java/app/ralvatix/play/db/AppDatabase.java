/*
 * Defines the Room database and the single instance the app shares, which Companion.getInstance
 * builds with double-checked locking on the volatile instance field. When Room first creates the
 * database file, SeedCallback.onCreate reads the seed asset as UTF-8 through readAsset and passes
 * the parsed JSON to seed. seed writes category and level rows directly as ContentValues instead
 * of going through the DAOs. A read or parse failure becomes an IllegalStateException, so a broken
 * seed stops the database from being created. The abstract DAO getters are implemented in
 * AppDatabase_Impl.
 */
package app.ralvatix.play.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.convert.Converters;
import app.data.dao.CategoryDao;
import app.data.dao.LevelDao;
import app.data.dao.SkuDetailsDao;
import app.data.dao.UserDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's Room database: the user, the categories with their levels, and the hearts packs of
 * the shop. {@link AppDatabase_Impl} is what Room builds by name.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Holds getInstance. Companion and companion are the same object, so callers may use either
     * name.
     */
    public static final Companion Companion = new Companion(null);

    public static final Companion companion = Companion;

    /**
     * The file name passed to Room. A different name would open a different file, which is created
     * and seeded as new.
     */
    public static final String DATABASE_NAME = "ralvatix.db";

    /** Categories and levels the database starts with. */
    public static final String SEED_ASSET = "seed.json";

    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully built
     * database.
     */
    public static volatile AppDatabase instance;

    public abstract UserDao userDao();

    public abstract CategoryDao categoryDao();

    public abstract LevelDao levelDao();

    public abstract SkuDetailsDao augmentedSkuDetailsDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * One database per process, built on the application context.
         */
        public final AppDatabase getInstance(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The first read, without the lock, keeps the common path cheap. The second read,
            // inside the lock, stops two threads that both saw null from building two databases.
            AppDatabase localInstance = instance;
            if (localInstance == null) {
                synchronized (this) {
                    localInstance = instance;
                    if (localInstance == null) {
                        // Both Room and the seed callback get the application context, so neither
                        // keeps a reference to the activity or fragment passed in.
                        final Context appContext = context.getApplicationContext();
                        localInstance = Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
                                .addCallback(new SeedCallback(appContext))
                                .build();
                        instance = localInstance;
                    }
                }
            }
            return localInstance;
        }
    }

    /**
     * Fills a newly created database from the seed asset.
     */
    public static final class SeedCallback extends RoomDatabase.Callback {
        /**
         * The application context, used only to open the seed asset.
         */
        public final Context context;

        public SeedCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            try {
                // Room calls this only when it creates the database file, so an existing database
                // is not seeded again.
                seed(db, new JSONObject(readAsset(context, SEED_ASSET)));
            } catch (IOException | JSONException e) {
                // onCreate cannot throw checked exceptions, so both failures are wrapped in an
                // unchecked one that keeps the cause.
                throw new IllegalStateException("Cannot read the seed data " + SEED_ASSET, e);
            }
        }
    }

    /**
     * Reads the whole asset in 8 KB chunks and decodes it as UTF-8. The try-with-resources block
     * closes the stream even when a read throws.
     */
    public static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream. A short read writes only the bytes
            // actually read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Inserts the categories and their levels. Within a category the levels take their order from
     * their place in the list; the first three are open, as after a reset.
     */
    public static void seed(SupportSQLiteDatabase db, JSONObject data) throws JSONException {
        // The options, uncover words and votes are JSON arrays in the seed, but their level
        // columns are TEXT, so Converters turns each list into a single string.
        final Converters converters = new Converters();
        final JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            final JSONObject category = categories.getJSONObject(i);
            final String id = category.getString("id");
            final ContentValues row = new ContentValues();
            row.put("id", id);
            row.put("name", category.getString("name"));
            row.put("progress", 0);
            row.put("is_locked", category.getBoolean("locked") ? 1 : 0);
            row.put("hearts", category.getInt("hearts"));
            // With CONFLICT_REPLACE, a category id that appears twice in the seed replaces the
            // earlier row instead of failing.
            db.insert("category", SQLiteDatabase.CONFLICT_REPLACE, row);
            // optJSONArray gives null when "levels" is absent, so a category may have no levels.
            // The loop condition checks for that null before reading the length.
            final JSONArray levels = category.optJSONArray("levels");
            for (int order = 0; levels != null && order < levels.length(); order++) {
                final JSONObject level = levels.getJSONObject(order);
                final ContentValues values = new ContentValues();
                values.put("song", level.getString("song"));
                // "order" is an SQL keyword, so the column name is written in backquotes.
                values.put("`order`", order);
                values.put("category", id);
                values.put("emoji", level.getString("emoji"));
                values.put("options", converters.stringListToString(strings(level.getJSONArray("options"))));
                values.put("right_option", level.getInt("right"));
                // Worked case: in a category with five levels, orders 0, 1 and 2 are unlocked and
                // orders 3 and 4 are locked.
                values.put("is_locked", order < 3 ? 0 : 1);
                values.put("is_passed", 0);
                // The column is NOT NULL, so "no options hidden yet" is stored as an empty string.
                values.put("hint_50_to_50_hided", "");
                values.put("hint_uncover", converters.stringListToString(strings(level.getJSONArray("uncover"))));
                values.put("hint_vote", converters.integerListToString(integers(level.getJSONArray("votes"))));
                values.put("is_50_to_50_used", 0);
                values.put("is_uncover_used", 0);
                values.put("is_votes_used", 0);
                // song is the primary key of the level table. Two levels with the same song leave
                // only the later row, even if they belong to different categories.
                db.insert("level", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
        }
    }

    /**
     * Copies the elements in array order. A JSONException from any element passes up through seed
     * and onCreate.
     */
    private static List<String> strings(JSONArray array) throws JSONException {
        final List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * An element that getInt cannot read as a number throws JSONException, which stops the
     * seeding.
     */
    private static List<Integer> integers(JSONArray array) throws JSONException {
        final List<Integer> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getInt(i));
        }
        return list;
    }
}
