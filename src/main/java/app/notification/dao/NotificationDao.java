package app.notification.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import l.b.k.k_2;
import l.u.c;
import l.u.h;
import l.u.j_2;
import l.w.a.f.e;

import net.garvovio.notification.core.bean.Notification;

/**
 * Maps Notification objects to and from the Notification table. Every statement and reader uses
 * the same twelve columns in the same order: id, messageId, key, title, text, pkg, appName, date,
 * largeIcon, bigImg, readStatus, favoriteStatus.
 */
public final class NotificationDao implements NotificationSource {
    public final h __db;
    public final c __insertionAdapterOfNotification;
    public final l.u.b_2 __deletionAdapterOfNotification;
    public final l.u.b_2 __updateAdapterOfNotification;

    /**
     * Statement text and binders are built once here and reused for every call.
     */
    public NotificationDao(h __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new c(__db) {
            @Override
            public String b() {
                // Placeholder positions 1 to 12 follow this column list. The binder below must
                // bind in exactly this order, and a new column means changing the SQL, the binder
                // and the three readers together. OR ABORT makes a conflicting row fail only this
                // statement and raise an error.
                return
                        "INSERT OR ABORT INTO `Notification`(`id`,`messageId`,`key`,`title`,`text`,`pkg`,`appName`,`date`,`largeIcon`,`bigImg`,`readStatus`,`favoriteStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(e stmt, Object o) {
                Notification value = (Notification) o;
                // Boxed fields that are null bind SQL NULL. Unboxing them instead would throw
                // NullPointerException.
                if (value.id == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindLong(1, (long)value.id);
                }

                if (value.messageId == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindLong(2, (long)value.messageId);
                }

                if (value.key == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.key);
                }

                if (value.title == null) {
                    stmt.e.bindNull(4);
                } else {
                    stmt.e.bindString(4, value.title);
                }

                if (value.text == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.text);
                }

                if (value.pkg == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.pkg);
                }

                if (value.appName == null) {
                    stmt.e.bindNull(7);
                } else {
                    stmt.e.bindString(7, value.appName);
                }

                if (value.date == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindLong(8, (long)value.date);
                }

                if (value.largeIcon == null) {
                    stmt.e.bindNull(9);
                } else {
                    stmt.e.bindBlob(9, value.largeIcon);
                }

                if (value.bigImg == null) {
                    stmt.e.bindNull(10);
                } else {
                    stmt.e.bindBlob(10, value.bigImg);
                }

                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
                long _tmp;
                _tmp = (long) (value.readStatus ? 1 : 0);
                stmt.e.bindLong(11, _tmp);
                _tmp = (long) (value.favoriteStatus ? 1 : 0);
                stmt.e.bindLong(12, _tmp);
            }
        };
        this.__deletionAdapterOfNotification = new l.u.b_2(__db) {
            @Override
            public String b() {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so such a
                // notification deletes no row.
                return "DELETE FROM `Notification` WHERE `id` = ?";
            }

            @Override
            public void a(e stmt, Object o) {
                Notification value = (Notification) o;
                if (value.id == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindLong(1, (long)value.id);
                }

            }
        };
        this.__updateAdapterOfNotification = new l.u.b_2(__db) {
            @Override
            public String b() {
                // SET rewrites every column, id included. The WHERE key takes position 13, so the
                // binder fills 13 slots, not 12. A null id matches no row and updates nothing.
                return
                        "UPDATE OR ABORT `Notification` SET `id` = ?,`messageId` = ?,`key` = ?,`title` = ?,`text` = ?,`pkg` = ?,`appName` = ?,`date` = ?,`largeIcon` = ?,`bigImg` = ?,`readStatus` = ?,`favoriteStatus` = ? WHERE `id` = ?";
            }

            @Override
            public void a(e stmt, Object o) {
                Notification value = (Notification) o;
                if (value.id == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindLong(1, (long)value.id);
                }

                if (value.messageId == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindLong(2, (long)value.messageId);
                }

                if (value.key == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.key);
                }

                if (value.title == null) {
                    stmt.e.bindNull(4);
                } else {
                    stmt.e.bindString(4, value.title);
                }

                if (value.text == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.text);
                }

                if (value.pkg == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.pkg);
                }

                if (value.appName == null) {
                    stmt.e.bindNull(7);
                } else {
                    stmt.e.bindString(7, value.appName);
                }

                if (value.date == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindLong(8, (long)value.date);
                }

                if (value.largeIcon == null) {
                    stmt.e.bindNull(9);
                } else {
                    stmt.e.bindBlob(9, value.largeIcon);
                }

                if (value.bigImg == null) {
                    stmt.e.bindNull(10);
                } else {
                    stmt.e.bindBlob(10, value.bigImg);
                }

                long _tmp;
                _tmp = (long) (value.readStatus ? 1 : 0);
                stmt.e.bindLong(11, _tmp);
                _tmp = (long)(value.favoriteStatus ? 1 : 0);
                stmt.e.bindLong(12, _tmp);
                // Position 13 gets the same id as position 1, so a row keeps its own id when
                // updated.
                if (value.id == null) {
                    stmt.e.bindNull(13);
                } else {
                    stmt.e.bindLong(13, (long)value.id);
                }

            }
        };
    }

    /**
     * The whole list goes to the adapter in one call between c() and h(). If deletion throws, h()
     * is skipped and e() in finally still runs.
     */
    public void deleteAll(List<Notification> notifications) {
        this.__db.b();
        this.__db.c();

        try {
            this.__deletionAdapterOfNotification.a(notifications);
            this.__db.h();
        } finally {
            this.__db.e();
        }

    }

    /**
     * Same shape as deleteAll. If updating throws, h() is skipped and e() still runs.
     */
    public void updateAll(List<Notification> notifications) {
        this.__db.b();
        this.__db.c();

        try {
            this.__updateAdapterOfNotification.a(notifications);
            this.__db.h();
        } finally {
            this.__db.e();
        }

    }

    /**
     * Returns rows for one package, largest date first. A null package binds NULL, which `pkg = ?`
     * never matches, so the result is an empty list, never null.
     */
    public List<Notification> findByPackage(String pacakge) {

        final j_2 _statement = j_2.a("SELECT * FROM Notification WHERE pkg = ? ORDER BY date DESC", 1);
        if (pacakge == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pacakge);
        }
        this.__db.b();
        // The statement is fully bound before the query runs. Binding must stay ahead of this
        // call.
        final Cursor _cursor = l.u.m.a.a(this.__db, _statement, false);

        try {
            // Indexes are looked up by column name once, so the column order SELECT * returns does
            // not matter and every row reuses them.
            final int _cursorIndexOfId = k_2.i.a(_cursor, "id");
            final int _cursorIndexOfMessageId = k_2.i.a(_cursor, "messageId");
            final int _cursorIndexOfKey = k_2.i.a(_cursor, "key");
            final int _cursorIndexOfTitle = k_2.i.a(_cursor, "title");
            final int _cursorIndexOfText = k_2.i.a(_cursor, "text");
            final int _cursorIndexOfPkg = k_2.i.a(_cursor, "pkg");
            final int _cursorIndexOfAppName = k_2.i.a(_cursor, "appName");
            final int _cursorIndexOfDate = k_2.i.a(_cursor, "date");
            final int _cursorIndexOfLargeIcon = k_2.i.a(_cursor, "largeIcon");
            final int _cursorIndexOfBigImg = k_2.i.a(_cursor, "bigImg");
            final int _cursorIndexOfReadStatus = k_2.i.a(_cursor, "readStatus");
            final int _cursorIndexOfFavoriteStatus = k_2.i.a(_cursor, "favoriteStatus");
            // Capacity comes from the row count, so the list does not regrow while filling. A
            // query with no rows gives an empty list.
            final List<Notification> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                // Nullable numeric columns are checked with isNull first, so NULL stays null
                // instead of whatever getLong or getInt returns for it.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }

                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _item.messageId = null;
                } else {
                    _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
                }

                _item.key = _cursor.getString(_cursorIndexOfKey);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.pkg = _cursor.getString(_cursorIndexOfPkg);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.largeIcon = _cursor.getBlob(_cursorIndexOfLargeIcon);
                _item.bigImg = _cursor.getBlob(_cursorIndexOfBigImg);
                // Any nonzero value reads as true, matching the 1 or 0 the binders write.
                _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus) != 0;
                _item.favoriteStatus = _cursor.getInt(_cursorIndexOfFavoriteStatus) != 0;
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed and e() is called even when mapping a row throws.
            _cursor.close();
            _statement.e();
        }
    }

    public List<Notification> findUnreadByPackage(String pack) {
        // Same mapping as findByPackage, limited to rows with readStatus 0, which the binders
        // write for false. A null package also yields an empty list here.
        final j_2 _statement = j_2.a("SELECT * FROM Notification WHERE pkg = ? AND readStatus = 0 ORDER BY date DESC", 1);
        if (pack == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pack);
        }
        this.__db.b();
        final Cursor _cursor = l.u.m.a.a(this.__db, _statement, false);

        try {
            final int _cursorIndexOfId = k_2.i.a(_cursor, "id");
            final int _cursorIndexOfMessageId = k_2.i.a(_cursor, "messageId");
            final int _cursorIndexOfKey = k_2.i.a(_cursor, "key");
            final int _cursorIndexOfTitle = k_2.i.a(_cursor, "title");
            final int _cursorIndexOfText = k_2.i.a(_cursor, "text");
            final int _cursorIndexOfPkg = k_2.i.a(_cursor, "pkg");
            final int _cursorIndexOfAppName = k_2.i.a(_cursor, "appName");
            final int _cursorIndexOfDate = k_2.i.a(_cursor, "date");
            final int _cursorIndexOfLargeIcon = k_2.i.a(_cursor, "largeIcon");
            final int _cursorIndexOfBigImg = k_2.i.a(_cursor, "bigImg");
            final int _cursorIndexOfReadStatus = k_2.i.a(_cursor, "readStatus");
            final int _cursorIndexOfFavoriteStatus = k_2.i.a(_cursor, "favoriteStatus");
            final List<Notification> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }

                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _item.messageId = null;
                } else {
                    _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
                }

                _item.key = _cursor.getString(_cursorIndexOfKey);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.pkg = _cursor.getString(_cursorIndexOfPkg);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.largeIcon = _cursor.getBlob(_cursorIndexOfLargeIcon);
                _item.bigImg = _cursor.getBlob(_cursorIndexOfBigImg);
                _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus) != 0;
                _item.favoriteStatus = _cursor.getInt(_cursorIndexOfFavoriteStatus) != 0;
                _result.add(_item);
            }

            return _result;
        } finally {
            // Same cleanup as findByPackage: runs on both normal return and exception.
            _cursor.close();
            _statement.e();
        }
    }

    public List<Notification> findLatestPerPackage() {
        // The inner query sorts by date, GROUP BY pkg reduces that to one row per pkg, and the
        // outer ORDER BY lists those rows with the largest date first. The argument count is 0
        // because the SQL has no placeholders. SQLite matches table names without regard to case,
        // so NOTIFICATION names the same table as Notification.
        final j_2 _statement = j_2.a("SELECT * FROM (SELECT * FROM NOTIFICATION ORDER BY date) GROUP BY pkg ORDER BY date DESC", 0);
        this.__db.b();
        final Cursor _cursor = l.u.m.a.a(this.__db, _statement, false);

        try {
            // Same by-name lookup as the other readers, so the grouped subquery's column order
            // does not matter.
            final int _cursorIndexOfId = k_2.i.a(_cursor, "id");
            final int _cursorIndexOfMessageId = k_2.i.a(_cursor, "messageId");
            final int _cursorIndexOfKey = k_2.i.a(_cursor, "key");
            final int _cursorIndexOfTitle = k_2.i.a(_cursor, "title");
            final int _cursorIndexOfText = k_2.i.a(_cursor, "text");
            final int _cursorIndexOfPkg = k_2.i.a(_cursor, "pkg");
            final int _cursorIndexOfAppName = k_2.i.a(_cursor, "appName");
            final int _cursorIndexOfDate = k_2.i.a(_cursor, "date");
            final int _cursorIndexOfLargeIcon = k_2.i.a(_cursor, "largeIcon");
            final int _cursorIndexOfBigImg = k_2.i.a(_cursor, "bigImg");
            final int _cursorIndexOfReadStatus = k_2.i.a(_cursor, "readStatus");
            final int _cursorIndexOfFavoriteStatus = k_2.i.a(_cursor, "favoriteStatus");
            final List<Notification> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }

                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _item.messageId = null;
                } else {
                    _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
                }

                _item.key = _cursor.getString(_cursorIndexOfKey);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.pkg = _cursor.getString(_cursorIndexOfPkg);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.largeIcon = _cursor.getBlob(_cursorIndexOfLargeIcon);
                _item.bigImg = _cursor.getBlob(_cursorIndexOfBigImg);
                _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus) != 0;
                _item.favoriteStatus = _cursor.getInt(_cursorIndexOfFavoriteStatus) != 0;
                _result.add(_item);
            }

            return _result;
        } finally {
            // Runs whether mapping finishes or throws.
            _cursor.close();
            _statement.e();
        }
    }
}
