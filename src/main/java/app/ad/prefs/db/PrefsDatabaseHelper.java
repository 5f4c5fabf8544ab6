/*
 * Opens tray.db at schema version 1 and creates its one key-value table, keyed by KEY, when the
 * file is first created.
 */
package app.ad.prefs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The legacy key-value store that DeviceId migrates its ids from: table TrayPreferences(KEY, VALUE).
 */
public class PrefsDatabaseHelper extends SQLiteOpenHelper {

    public PrefsDatabaseHelper(Context context) {
        super(context, "tray.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS TrayPreferences (KEY TEXT PRIMARY KEY, VALUE TEXT)");
    }

    /**
     * While the version stays 1, Android does not call this.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
