/*
 * Gives Room the version 1 schema and creates the four DAOs lazily. In createOpenHelper, the
 * delegate's createAllTables writes the tables and the identity hash into a new file. Its onCreate
 * then runs the registered callbacks, so SeedCallback seeds only after the tables exist. Its
 * onOpen stores the database handle and starts invalidation tracking before the open callbacks
 * run. TABLES is the one list of table names used by dropAllTables, the invalidation tracker and
 * clearAllTables.
 */
package app.ralvatix.play.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.LevelDao;
import app.data.dao.LevelDaoImpl;
import app.data.dao.SkuDetailsDao;
import app.data.dao.SkuDetailsDaoImpl;
import app.data.dao.UserDao;

import java.util.HashMap;

/**
 * What Room's annotation processor would generate for {@link AppDatabase}: the schema, the
 * invalidation tracker over its tables and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * dropAllTables and clearAllTables walk this list from front to back. room_master_table is not
     * in it, so both leave that table alone.
     */
    private static final String[] TABLES = {"user", "category", "level", "augmented_sku_details"};

    /**
     * Volatile, so a DAO built under the lock is seen fully built by threads that read the field
     * without the lock.
     */
    private volatile UserDao _userDao;
    private volatile CategoryDao _categoryDao;
    private volatile LevelDao _levelDao;
    private volatile SkuDetailsDao _skuDetailsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The schema is version 1. Both hash arguments equal the value written into
        // room_master_table, which RoomOpenHelper compares with the stored value when it opens the
        // file.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These table and column names are the ones seed writes to directly. level is
                // keyed by song, user and category by id, and augmented_sku_details by sku.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `hearts` INTEGER NOT NULL, `daily_bonus_date` INTEGER, `registration_date` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `progress` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `hearts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `level` (`song` TEXT NOT NULL, `order` INTEGER NOT NULL, `category` TEXT NOT NULL, `emoji` TEXT NOT NULL, `options` TEXT NOT NULL, `right_option` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `is_passed` INTEGER NOT NULL, `hint_50_to_50_hided` TEXT NOT NULL, `hint_uncover` TEXT NOT NULL, `hint_vote` TEXT NOT NULL, `is_50_to_50_used` INTEGER NOT NULL, `is_uncover_used` INTEGER NOT NULL, `is_votes_used` INTEGER NOT NULL, PRIMARY KEY(`song`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `augmented_sku_details` (`sku` TEXT NOT NULL, `type` TEXT NOT NULL, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT NOT NULL, `heartsCount` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 holds the identity hash, and INSERT OR REPLACE keeps that
                // table at one row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ralvatix-1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks may be null when no callback was added. A database built through
                // AppDatabase.getInstance has SeedCallback in it.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored in RoomDatabase before the tracker and the open callbacks
                // run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports success for any existing schema without inspecting its tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ralvatix-1", "ralvatix-1");
        // The file name comes from the configuration, which is DATABASE_NAME from the builder. The
        // configured factory decides how the file is opened.
        final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no view or shadow-table mappings, so observers are tracked on the four tables
        // in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All tables are emptied in one transaction, so a failure part-way rolls every
            // deletion back.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // After the transaction ends, a full WAL checkpoint and VACUUM reclaim disk space.
            // VACUUM is skipped while an outer transaction is still open, because SQLite cannot
            // run it inside one.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao userDao() {
        // Double-checked creation: each database object gets one DAO of each kind, built on first
        // use and reused after that. The other three getters follow the same pattern.
        if (_userDao == null) {
            synchronized (this) {
                if (_userDao == null) {
                    // UserDao is built directly, while the other three DAOs are built through
                    // their Impl classes.
                    _userDao = new UserDao(this);
                }
            }
        }
        return _userDao;
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao == null) {
            synchronized (this) {
                if (_categoryDao == null) {
                    _categoryDao = new CategoryDaoImpl(this);
                }
            }
        }
        return _categoryDao;
    }

    @Override
    public LevelDao levelDao() {
        if (_levelDao == null) {
            synchronized (this) {
                if (_levelDao == null) {
                    _levelDao = new LevelDaoImpl(this);
                }
            }
        }
        return _levelDao;
    }

    @Override
    public SkuDetailsDao augmentedSkuDetailsDao() {
        if (_skuDetailsDao == null) {
            synchronized (this) {
                if (_skuDetailsDao == null) {
                    _skuDetailsDao = new SkuDetailsDaoImpl(this);
                }
            }
        }
        return _skuDetailsDao;
    }
}
