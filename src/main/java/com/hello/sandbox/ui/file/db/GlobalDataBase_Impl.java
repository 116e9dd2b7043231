/*
 * Room database implementation for a single table, privacy_file, at schema version 1.
 * createOpenHelper wires a delegate that creates, drops, opens and validates that table.
 * createInvalidationTracker watches the same table so observed queries are told of changes,
 * clearAllTables wipes its rows, and privacyFileDao lazily builds one shared DAO bound to this
 * database. The SQL in createAllTables and the expected TableInfo in onValidateSchema describe the
 * same table and must change together.
 */
package com.hello.sandbox.ui.file.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GlobalDataBase_Impl extends GlobalDataBase {
    /**
     * Cached DAO; volatile so a thread reading it outside the lock in privacyFileDao sees a fully
     * built instance.
     */
    private volatile PrivacyFileDao _privacyFileDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version, which Room compares with the version
        // stored in the file to decide whether a migration is needed.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column names, types and nullability must match the expected TableInfo in
                // onValidateSchema, or every open fails validation. Without NOT NULL, id still
                // gets an automatically assigned value when inserted as null, because it is an
                // INTEGER PRIMARY KEY.
                db.execSQL("CREATE TABLE IF NOT EXISTS `privacy_file` (`file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_origin_path` TEXT NOT NULL, `file_type` TEXT NOT NULL, `origin_date` INTEGER NOT NULL, `origin_size` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `duration` INTEGER, `music_title` TEXT, `music_artist` TEXT)");
                // The unique index allows at most one row per original file path, so a second row
                // with the same file_origin_path violates the constraint.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_privacy_file_file_origin_path` ON `privacy_file` (`file_origin_path`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in a fixed row so the next open can tell whether
                // the file was written with this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd49ec81ba9c9a326fd1d451788f65479')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs on destructive migration; after the table is dropped, each registered Room
                // callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `privacy_file`");
                if (GlobalDataBase_Impl.this.mCallbacks != null) {
                    int _size = GlobalDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GlobalDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, hence the check before
                // iterating; the other hooks use the same guard.
                if (GlobalDataBase_Impl.this.mCallbacks != null) {
                    int _size = GlobalDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GlobalDataBase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the opened handle and sets up invalidation tracking on it before any user
                // callback runs, so those callbacks see a working tracker.
                GlobalDataBase_Impl.this.mDatabase = db;
                GlobalDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (GlobalDataBase_Impl.this.mCallbacks != null) {
                    int _size = GlobalDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GlobalDataBase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Drops any FTS sync triggers left in the file before a migration alters tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Builds the expected shape of privacy_file: ten columns, with notNull true for
                // the six NOT NULL columns and false for id and the three optional ones.
                HashMap<String, TableInfo.Column> _columnsPrivacyFile = new HashMap<String, TableInfo.Column>(10);
                _columnsPrivacyFile.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("file_origin_path", new TableInfo.Column("file_origin_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("file_type", new TableInfo.Column("file_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("origin_date", new TableInfo.Column("origin_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("origin_size", new TableInfo.Column("origin_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The 1 is the primary-key position; every other column has 0, meaning it is not
                // part of the key.
                _columnsPrivacyFile.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("music_title", new TableInfo.Column("music_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrivacyFile.put("music_artist", new TableInfo.Column("music_artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysPrivacyFile = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesPrivacyFile = new HashSet<TableInfo.Index>(1);
                // Expected index: unique, on the single column file_origin_path, ascending,
                // matching the CREATE UNIQUE INDEX statement.
                _indicesPrivacyFile.add(new TableInfo.Index("index_privacy_file_file_origin_path", true, Arrays.asList("file_origin_path"), Arrays.asList("ASC")));
                TableInfo _infoPrivacyFile = new TableInfo("privacy_file", _columnsPrivacyFile, _foreignKeysPrivacyFile, _indicesPrivacyFile);
                TableInfo _existingPrivacyFile = TableInfo.read(db, "privacy_file");
                // TableInfo.equals compares columns, foreign keys and indices. On a mismatch this
                // returns false with both shapes in the message, and Room then refuses to open the
                // database.
                if (!_infoPrivacyFile.equals(_existingPrivacyFile)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "privacy_file(com.hello.sandbox.ui.file.db.PrivacyFileInfo).\n"
                                    + " Expected:\n" + _infoPrivacyFile + "\n"
                                    + " Found:\n"  + _existingPrivacyFile);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        },"d49ec81ba9c9a326fd1d451788f65479", "81d9d8387f308db8da741c4ef0d257ed");
        // The platform helper takes this delegate as its callback, so opening the file drives the
        // create, migrate, open and validate hooks above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only privacy_file is tracked, with no shadow tables or views, so changes to that table
        // invalidate observed queries.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "privacy_file");
    }

    @Override
    public void clearAllTables() {
        // Rejects a main-thread call unless the builder allowed main-thread queries, since the
        // delete and the vacuum block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it commits as one step, and endTransaction in
            // finally closes that transaction even if the delete throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `privacy_file`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint runs first. VACUUM follows only when no outer transaction is
            // still open, since SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Reports the DAO's required type converters so Room can check that each one is supplied
        // when the database is built.
        _typeConvertersMap.put(PrivacyFileDao.class, PrivacyFileDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // No auto-migrations exist, so this set and the list below are always empty.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public PrivacyFileDao privacyFileDao() {
        // Double-checked creation: the unlocked read avoids locking once the DAO exists, and the
        // second null check under the lock stops two threads from each building one.
        if (_privacyFileDao != null) {
            return _privacyFileDao;
        } else {
            synchronized(this) {
                if(_privacyFileDao == null) {
                    _privacyFileDao = new PrivacyFileDao_Impl(this);
                }
                return _privacyFileDao;
            }
        }
    }
}
