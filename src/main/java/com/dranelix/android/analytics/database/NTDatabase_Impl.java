/*
 * Room database implementation backing a single `events` table that stores queued analytics events
 * with a track code, content, creation time and priority. Room calls createOpenHelper to wire
 * schema creation, validation and lifecycle callbacks into the SQLite open helper, and calls
 * createInvalidationTracker so that writes to `events` notify observers. getEventDao lazily builds
 * one shared DAO that runs its queries against this database. clearAllTables empties the table off
 * the main thread and then compacts the file.
 */
package com.dranelix.android.analytics.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dranelix.android.analytics.database.dao.NTEventDao;
import com.dranelix.android.analytics.database.dao.NTEventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NTDatabase_Impl extends com.dranelix.android.analytics.database.NTDatabase {
    /**
     * Volatile so that the double-checked locking in getEventDao hands other threads a fully built
     * DAO.
     */
    private volatile NTEventDao eventDao;

    @Override
    public void clearAllTables() {
        // This blocking work is refused on the main thread; Room's check throws there unless
        // main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete failed: a full WAL checkpoint moves logged pages into the
            // main file, and VACUUM, which SQLite rejects inside a transaction, runs only when no
            // outer transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Tracks only the `events` table, with no shadow or view tables, so only changes to it
        // invalidate observers.
        return new InvalidationTracker(this, shadowTables, viewTables, "events");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. The first hash passed after this delegate matches the one written to
        // room_master_table in createAllTables, and Room compares them on open to detect a schema
        // that changed without a migration.
        RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // These columns must match onValidateSchema exactly, or opening an existing
                // database fails validation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `track_code` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `priority` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43c5c40b38188025887bfe938e658265')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `events`");
                // Callbacks are optional; each registered one is told about the destructive drop.
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Keeps the open handle before invalidation tracking is initialized, so the
                // tracker and later queries use this connection.
                mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes full-text-search sync triggers before a migration; this schema declares
                // no such tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                // Arguments are name, type, not-null, primary-key position (1 only for id, 0 for
                // the rest), default value and a created-from flag.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("track_code", new TableInfo.Column("track_code", "TEXT", true, 0, null, 1));
                columns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                columns.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("events", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(database, "events");
                // Any difference, such as a missing column or a changed type, is reported with
                // both layouts, and Room then refuses to open the database.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "events(com.dranelix.android.analytics.database.EventEntity).\n Expected:\n" + expected
                            + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }
        }, "43c5c40b38188025887bfe938e658265", "aa31a0cde515aa6a5d072b546f2eb0ab");
        // Registers the RoomOpenHelper as the SQLite callback and opens the file named in the
        // configuration through the configured factory.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(helper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations exist, so an empty list is returned whatever specs are passed.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Reports the event DAO's required type converters so Room can check that they were
        // supplied.
        converters.put(NTEventDao.class, NTEventDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    public NTEventDao getEventDao() {
        // Lock-free fast path once the DAO exists; the synchronized re-check makes two racing
        // threads still share one instance.
        if (eventDao != null) {
            return eventDao;
        }
        synchronized (this) {
            if (eventDao == null) {
                eventDao = new NTEventDao_Impl(this);
            }
            return eventDao;
        }
    }
}
