/*
 * Implements the notification database on Room: createOpenHelper supplies a version 1 delegate
 * that creates, drops and validates a single Notification table and forwards open events to
 * registered callbacks. The open helper itself comes from the configured factory, and the
 * invalidation tracker watches only that table. clearAllTables empties it inside a transaction,
 * and notificationDao lazily builds one shared NotificationDao under the instance lock.
 */
package net.garvovio.notification.core.bean;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notification.dao.NotificationDao;
import app.notification.dao.NotificationSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NotificationDatabase_Impl extends NotificationDatabase {
    public volatile NotificationSource _notificationSource;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the hash strings passed after the delegate are compared with the value
        // stored in room_master_table when the database opens.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Notification.packageName maps to pkg and favorite to favoriteStatus; readStatus
                // and favoriteStatus are NOT NULL, matching the primitive booleans, while every
                // other column accepts null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageId` INTEGER, `key` TEXT, `title` TEXT, `text` TEXT, `pkg` TEXT, `appName` TEXT, `date` INTEGER, `largeIcon` BLOB, `bigImg` BLOB, `readStatus` INTEGER NOT NULL, `favoriteStatus` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row holding the identity hash that later
                // opens check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5026cc609a8499466d59f19f1bfa4173')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; createAllTables recreates it, and its IF NOT
                // EXISTS clauses let it run on a partly built database.
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
            }

            // Hands the new database to each registered callback.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Stores the open database before notifying the invalidation tracker and each callback,
            // so they see a live handle.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema with one entry per column; there are 12 columns, so the map is
                // sized 12. Each Column takes a name, a type, a not-null flag and a primary-key
                // position.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(12);
                // Position 1 marks id as the only primary key column; 0 on the others means they
                // are not part of the key.
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsNotification.put("messageId", new TableInfo.Column("messageId", "INTEGER", false, 0));
                _columnsNotification.put("key", new TableInfo.Column("key", "TEXT", false, 0));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsNotification.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                _columnsNotification.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0));
                _columnsNotification.put("appName", new TableInfo.Column("appName", "TEXT", false, 0));
                _columnsNotification.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
                _columnsNotification.put("largeIcon", new TableInfo.Column("largeIcon", "BLOB", false, 0));
                _columnsNotification.put("bigImg", new TableInfo.Column("bigImg", "BLOB", false, 0));
                // The two not-null columns; a migration that leaves either of them nullable fails
                // the comparison below.
                _columnsNotification.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
                _columnsNotification.put("favoriteStatus", new TableInfo.Column("favoriteStatus", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                // Reads the live table definition and compares its columns, foreign keys and
                // indices; any difference throws, so a bad migration stops the open instead of
                // running against a mismatched table.
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle Notification(net.garvovio.notification.core.bean.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
            }
        }, "5026cc609a8499466d59f19f1bfa4173", "93df61fed9a582f2eb1906ccd44d0d4b");
        // Named by the configuration, with the RoomOpenHelper as the callback so that its delegate
        // receives create, open and migrate events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete runs synchronously on the
        // writable database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful is reached; endTransaction in
            // finally rolls it back on an exception.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Notification`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no FTS shadow tables and no views, so Notification is the only table
        // whose writes invalidate observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification");
    }

    @Override
    public NotificationSource notificationDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO is set, and the
        // second null check under the lock stops two threads from each creating a NotificationDao.
        if (_notificationSource != null) {
            return _notificationSource;
        } else {
            synchronized(this) {
                if(_notificationSource == null) {
                    _notificationSource = new NotificationDao(this);
                }
                return _notificationSource;
            }
        }
    }
}
