/*
 * Stores and reads Notification rows in an SQLite table through Room, implementing
 * NotificationSource. The constructor builds three statement adapters on the shared database: one
 * inserts a row, one deletes a row by id and one rewrites a whole row. Every write goes through
 * one of these adapters inside a transaction that is marked successful only after the adapter
 * returns. Reads acquire a pooled RoomSQLiteQuery, bind its arguments, open a cursor and copy each
 * row column by column into a new Notification, then close the cursor and release the query in
 * finally. Most reads list the newest date first, and the single-object update and delete reuse
 * the list versions with a one-element list.
 */
package app.notification.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.garvovio.notification.core.bean.Notification;

public final class NotificationDao implements NotificationSource {
    /**
     * The one database that every adapter and query in this class runs against; the adapters are
     * tied to it in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Its bind fills the twelve placeholders in the same order as the column list in createQuery,
     * so adding or moving a column means editing both together.
     */
    public final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;
    public final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;
    /**
     * Binds all twelve columns and then rowId again as a thirteenth argument for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

    public NotificationDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement with an exception
                // instead of replacing or skipping the row, and that exception leaves
                // addNotification's transaction unmarked.
                return
                        "INSERT OR ABORT INTO `Notification`(`id`,`messageId`,`key`,`title`,`text`,`pkg`,`appName`,`date`,`largeIcon`,`bigImg`,`readStatus`,`favoriteStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                // Each nullable field binds SQL NULL when it is null; boxed numbers go through
                // bindLong and byte arrays through bindBlob.
                if (value.rowId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.rowId);
                }

                if (value.messageId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.messageId);
                }

                if (value.key == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.key);
                }

                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }

                if (value.text == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.text);
                }

                if (value.packageName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.packageName);
                }

                if (value.appName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.appName);
                }

                if (value.date == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.date);
                }

                if (value.largeIcon == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindBlob(9, value.largeIcon);
                }

                if (value.bigImg == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindBlob(10, value.bigImg);
                }

                // Booleans are stored as integers, true as 1 and false as 0, and the reads below
                // turn any non-zero value back into true.
                stmt.bindLong(11, value.readStatus ? 1 : 0);
                stmt.bindLong(12, value.favorite ? 1 : 0);
            }
        };
        this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone; a Notification with a null rowId binds NULL, and
                // id = NULL is never true, so nothing is deleted for it.
                return "DELETE FROM `Notification` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                if (value.rowId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.rowId);
                }

            }
        };
        this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // Every column, id included, is rewritten from the object, so fields left null in
                // the object overwrite the stored values with NULL.
                return
                        "UPDATE OR ABORT `Notification` SET `id` = ?,`messageId` = ?,`key` = ?,`title` = ?,`text` = ?,`pkg` = ?,`appName` = ?,`date` = ?,`largeIcon` = ?,`bigImg` = ?,`readStatus` = ?,`favoriteStatus` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                if (value.rowId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.rowId);
                }

                if (value.messageId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.messageId);
                }

                if (value.key == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.key);
                }

                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }

                if (value.text == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.text);
                }

                if (value.packageName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.packageName);
                }

                if (value.appName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.appName);
                }

                if (value.date == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.date);
                }

                if (value.largeIcon == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindBlob(9, value.largeIcon);
                }

                if (value.bigImg == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindBlob(10, value.bigImg);
                }

                stmt.bindLong(11, value.readStatus ? 1 : 0);
                stmt.bindLong(12, value.favorite ? 1 : 0);
                // This is the WHERE id; a null rowId matches no row, so the update changes
                // nothing.
                if (value.rowId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.rowId);
                }

            }
        };
    }

    /**
     * The whole list goes to the adapter in one call between beginTransaction() and
     * setTransactionSuccessful(). If deletion throws, the latter is skipped and endTransaction() in
     * finally still runs.
     */
    public void deleteAll(List<Notification> notifications) {
        // The guard is checked before beginTransaction, so if it throws, no transaction has been
        // opened that would need ending.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handleMultiple binds and runs the DELETE once per element; with an empty list no
            // statement runs and an empty transaction commits.
            this.__deletionAdapterOfNotification.handleMultiple(notifications);
            // Coming last in the try, this is skipped when any element throws, and endTransaction
            // then rolls back deletions already made for earlier elements too.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Same shape as deleteAll. If updating throws, the transaction is not marked successful.
     */
    public void updateAll(List<Notification> notifications) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // One UPDATE runs per element inside a single transaction, so either every update in
            // the list commits or, on an exception, none does.
            this.__updateAdapterOfNotification.handleMultiple(notifications);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public List<Notification> findByPackage(String pkg) {

        // The 1 passed to acquire is the number of ? placeholders and must match the SQL for the
        // bind below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE pkg = ? ORDER BY date DESC", 1);
        // A null pkg binds SQL NULL; since pkg = NULL is never true, the result is then an empty
        // list.
        if (pkg == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pkg);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);

        try {
            // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if a
            // named column is absent, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIcon");
            final int _cursorIndexOfBigImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bigImg");
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
            final int _cursorIndexOfFavoriteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStatus");
            // Sized to the row count, so the list does not grow while rows are added.
            final List<Notification> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                // id, messageId and date are checked with isNull first, so a NULL column becomes a
                // null field rather than whatever number the cursor returns for NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.rowId = null;
                } else {
                    _item.rowId = _cursor.getLong(_cursorIndexOfId);
                }

                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _item.messageId = null;
                } else {
                    _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
                }

                _item.key = _cursor.getString(_cursorIndexOfKey);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.packageName = _cursor.getString(_cursorIndexOfPkg);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.largeIcon = _cursor.getBlob(_cursorIndexOfLargeIcon);
                _item.bigImg = _cursor.getBlob(_cursorIndexOfBigImg);
                // Any non-zero stored value reads as true: a stored 2 gives true and 0 gives
                // false.
                _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus) != 0;
                _item.favorite = _cursor.getInt(_cursorIndexOfFavoriteStatus) != 0;
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    public List<Notification> findUnreadByPackage(String pkg) {
        // readStatus = 0 keeps only unread rows; a row written with readStatus true is stored as 1
        // and left out. A null pkg yields no rows, as in findByPackage.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE pkg = ? AND readStatus = 0 ORDER BY date DESC", 1);
        if (pkg == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pkg);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);

        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIcon");
            final int _cursorIndexOfBigImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bigImg");
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
            final int _cursorIndexOfFavoriteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStatus");
            final List<Notification> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.rowId = null;
                } else {
                    _item.rowId = _cursor.getLong(_cursorIndexOfId);
                }

                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _item.messageId = null;
                } else {
                    _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
                }

                _item.key = _cursor.getString(_cursorIndexOfKey);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.packageName = _cursor.getString(_cursorIndexOfPkg);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.largeIcon = _cursor.getBlob(_cursorIndexOfLargeIcon);
                _item.bigImg = _cursor.getBlob(_cursorIndexOfBigImg);
                _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus) != 0;
                _item.favorite = _cursor.getInt(_cursorIndexOfFavoriteStatus) != 0;
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public List<Notification> findLatestPerPackage() {
        // GROUP BY pkg reduces the table to one row per pkg; with MAX(date) SQLite takes the bare
        // columns from the row holding the latest date. The outer ORDER BY lists those rows with
        // the largest date first. The argument count is 0 because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *, MAX(date) FROM Notification GROUP BY pkg ORDER BY date DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        // With GROUP BY, SQLite puts all rows with a null pkg into one group, so they add a single
        // entry.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);

        try {
            // The extra MAX(date) result column is never mapped; only the named table columns are
            // read into each Notification.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIcon");
            final int _cursorIndexOfBigImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bigImg");
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
            final int _cursorIndexOfFavoriteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStatus");
            final List<Notification> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.rowId = null;
                } else {
                    _item.rowId = _cursor.getLong(_cursorIndexOfId);
                }

                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _item.messageId = null;
                } else {
                    _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
                }

                _item.key = _cursor.getString(_cursorIndexOfKey);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.packageName = _cursor.getString(_cursorIndexOfPkg);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.largeIcon = _cursor.getBlob(_cursorIndexOfLargeIcon);
                _item.bigImg = _cursor.getBlob(_cursorIndexOfBigImg);
                _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus) != 0;
                _item.favorite = _cursor.getInt(_cursorIndexOfFavoriteStatus) != 0;
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public long addNotification(Notification notification) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfNotification.insertAndReturnId(notification);
            this.__db.setTransactionSuccessful();
            // The return sits inside try, so endTransaction in finally still runs and commits,
            // because setTransactionSuccessful has already been called.
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    public void updateNotification(Notification notification) {
        // Wrapping the one object sends it through the same transaction and UPDATE path as
        // updateAll.
        updateAll(java.util.Collections.singletonList(notification));
    }

    public void deleteNotification(Notification notification) {
        // Same wrapping as updateNotification, so the single delete gets updateAll's transaction
        // handling through deleteAll.
        deleteAll(java.util.Collections.singletonList(notification));
    }

    public List<Notification> findAllList() {
        // The SQL has no placeholders, so the argument count is 0; queryList releases the acquired
        // query.
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM Notification ORDER BY date DESC", 0));
    }

    public List<Notification> findFavorites() {
        // Only rows whose favoriteStatus is exactly 1 match; the adapters store true as 1, so
        // favorites written through this class are included.
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE favoriteStatus = 1 ORDER BY date DESC", 0));
    }

    public List<Notification> findById(long id) {
        // With no ORDER BY, the list holds every row whose id equals the argument and is empty if
        // none does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE id = ?", 1);
        _statement.bindLong(1, id);
        return queryList(_statement);
    }

    /**
     * The keyword already carries its % wildcards.
     */
    public List<Notification> findByKeyword(String keyword) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE title LIKE ? OR text LIKE ? ORDER BY date DESC", 2);
        // The same keyword fills both placeholders, so a row matches when either title or text
        // matches. For example, %pay% matches the title "Payment due" because SQLite LIKE ignores
        // ASCII case by default.
        _statement.bindString(1, keyword);
        _statement.bindString(2, keyword);
        return queryList(_statement);
    }

    public List<Notification> findByPackageAndKeyword(String pkg, String keyword) {
        // The parentheses keep the OR inside the package filter; without them AND binds first, and
        // rows from other packages whose text matched would come back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE pkg = ? AND (title LIKE ? OR text LIKE ?) ORDER BY date DESC", 3);
        _statement.bindString(1, pkg);
        _statement.bindString(2, keyword);
        _statement.bindString(3, keyword);
        return queryList(_statement);
    }

    /**
     * Runs a bound query and maps its rows the way findByPackage does, releasing both at the end.
     */
    private List<Notification> queryList(RoomSQLiteQuery _statement) {
        // Here column indexes are looked up for every row inside the loop, so a missing column
        // throws at the first row, and an empty result looks none up.
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final List<Notification> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notification _item = new Notification();
                int _index = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                _item.rowId = _cursor.isNull(_index) ? null : _cursor.getLong(_index);
                _index = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                _item.messageId = _cursor.isNull(_index) ? null : _cursor.getInt(_index);
                _item.key = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "key"));
                _item.title = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
                _item.text = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "text"));
                _item.packageName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "pkg"));
                _item.appName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "appName"));
                _index = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                _item.date = _cursor.isNull(_index) ? null : _cursor.getLong(_index);
                _item.largeIcon = _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "largeIcon"));
                _item.bigImg = _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "bigImg"));
                _item.readStatus = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus")) != 0;
                _item.favorite = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStatus")) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The statement is released here, so each caller passes a freshly acquired query and
            // must not use it after the call.
            _cursor.close();
            _statement.release();
        }
    }
}
