/*
 * Produces one persistent device identifier and several source IDs, caching them in volatile
 * static fields and in a private SharedPreferences file. Every getter goes through init, which
 * runs initDevice at most once under a class lock while DEVICE_ID is empty. initDevice first
 * reloads saved values; on an updated install with nothing saved, it copies values from an older
 * TrayPreferences table. It then fills each still-empty source (advertising, Android, telephony,
 * build properties, MAC, self-generated). Finally it derives DEVICE_ID as a prefixed MD5 hash of
 * the first non-empty source in that priority order.
 */
package com.ralledex.freebooster.ad.util.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import app.ad.prefs.db.PrefsDatabaseHelper;
import app.lifecycle.AppContextHolder;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;

/**
 * All members are public static and the class holds no instance state; the Context parameters on
 * the getters are not read, because init takes its context from AppContextHolder.
 */
@Keep
public class DeviceId {
    /**
     * Leading character of every ID built by buildDeviceID.
     */
    public static final String DEVICE_START = "Z";
    /**
     * Source codes appended after the hash by buildDeviceID, each prefixed by its length;
     * setDeviceId tries lower codes first.
     */
    public static final String DEVICE_WAY_ADVERTISINGID = "0";
    public static final String DEVICE_WAY_ANDROID = "1";
    public static final String DEVICE_WAY_TELEPHONY = "2";
    public static final String DEVICE_WAY_COMPOUND = "3";
    public static final String DEVICE_WAY_MAC = "4";
    public static final String DEVICE_WAY_SELF = "5";
    /**
     * Preference keys for each cached value; initDevice uses the same strings as KEY values when
     * reading the older TrayPreferences table.
     */
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_ANDROIDID = "device_id_androidId";
    public static final String KEY_DEVICE_ADID = "device_id_adId";
    public static final String KEY_DEVICE_TELEPHONYID = "device_id_telephonyId";
    public static final String KEY_DEVICE_COMPOUNDID = "device_id_compoundId";
    public static final String KEY_DEVICE_MACID = "device_id_macId";
    public static final String KEY_DEVICE_SELFID = "device_id_selfId";
    public static final String TAG = "DeviceIdLog";

    /**
     * In-memory cache of the final ID; init treats null or empty as not yet initialised, and
     * volatile lets the unlocked first check in init see writes made by other threads.
     */
    public static volatile String DEVICE_ID = null;

    /**
     * Cached source IDs; each is filled from preferences, from the older table or by its
     * setDeviceInfo method, and DEVICE_ADID is also written from a background thread.
     */
    public static volatile String DEVICE_ANDROIDID = null;

    public static volatile String DEVICE_ADID = null;

    public static volatile String DEVICE_TELEPHONYID = null;

    public static volatile String DEVICE_COMPOUNDID = null;

    public static volatile String DEVICE_MACID = null;

    public static volatile String DEVICE_SELFID = null;
    /**
     * Name of the private SharedPreferences file that holds all the keys above.
     */
    public static final String TAB_NAME = "_lib_tools_devices";

    public static String getDeviceId(Context context) {
        // Returns the cached ID without locking once it is set; otherwise init loads or builds it.
        return !TextUtils.isEmpty(DEVICE_ID) ? DEVICE_ID : init();
    }

    /**
     * The same pattern holds for each source getter: if DEVICE_ID is already set, init returns at
     * once, so a source that was empty then is returned empty.
     */
    public static String getDeviceAndroidID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_ANDROIDID)) {
            return DEVICE_ANDROIDID;
        } else {
            init();
            return DEVICE_ANDROIDID;
        }
    }

    public static String getDeviceAdID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_ADID)) {
            return DEVICE_ADID;
        } else {
            init();
            // DEVICE_ADID is fetched on a separate thread, so right after the first init this can
            // still return null.
            return DEVICE_ADID;
        }
    }

    public static String getDeviceTelephonyID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
            return DEVICE_TELEPHONYID;
        } else {
            init();
            return DEVICE_TELEPHONYID;
        }
    }

    public static String getDeviceCompoundID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
            return DEVICE_COMPOUNDID;
        } else {
            init();
            return DEVICE_COMPOUNDID;
        }
    }

    public static String getDeviceMacID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_MACID)) {
            return DEVICE_MACID;
        } else {
            init();
            return DEVICE_MACID;
        }
    }

    public static String getDeviceSelfID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_SELFID)) {
            return DEVICE_SELFID;
        } else {
            init();
            return DEVICE_SELFID;
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once DEVICE_ID is set, and the inner
     * one stops a thread that waited on the lock from running initDevice a second time.
     */
    public static String init() {
        if (TextUtils.isEmpty(DEVICE_ID)) {
            synchronized (DeviceId.class) {
                if (TextUtils.isEmpty(DEVICE_ID)) {
                    initDevice();
                }
            }
        }
        return DEVICE_ID;
    }

    public static void initDevice() {
        // Uses the app-wide context held by AppContextHolder, which must be set before the first
        // call, since it is dereferenced here.
        Context context = AppContextHolder.getInstance().mContext;
        SharedPreferences pr = context.getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE);

        // A saved device_id means a previous run finished, so every value is reloaded as stored;
        // any key that is missing reads as null and is regenerated below.
        if (pr.contains(KEY_DEVICE_ID)) {

            DEVICE_ID = pr.getString(KEY_DEVICE_ID, null);
            Log.d(TAG, "SAVE DEVICE_ID:" + DEVICE_ID);

            DEVICE_ANDROIDID = pr.getString(KEY_DEVICE_ANDROIDID, null);
            Log.d(TAG, "SAVE DEVICE_ANDROIDID:" + DEVICE_ANDROIDID);

            DEVICE_ADID = pr.getString(KEY_DEVICE_ADID, null);
            DEVICE_TELEPHONYID = pr.getString(KEY_DEVICE_TELEPHONYID, null);
            Log.d(TAG, "SAVE DEVICE_ADID:" + DEVICE_ADID);

            DEVICE_COMPOUNDID = pr.getString(KEY_DEVICE_COMPOUNDID, null);
            Log.d(TAG, "SAVE DEVICE_COMPOUNDID:" + DEVICE_COMPOUNDID);

            DEVICE_MACID = pr.getString(KEY_DEVICE_MACID, null);
            Log.d(TAG, "SAVE DEVICE_MACID:" + DEVICE_MACID);

            DEVICE_SELFID = pr.getString(KEY_DEVICE_SELFID, null);
            Log.d(TAG, "SAVE DEVICE_SELFID:" + DEVICE_SELFID);

        } else {
            // Only an updated install can have data in the older table. On a fresh install
            // firstInstallTime equals lastUpdateTime, so isUpgrade stays false; it also stays
            // false if the package lookup throws.
            boolean isUpgrade = false;
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                long createTime = packageInfo.firstInstallTime;
                long updateTime = packageInfo.lastUpdateTime;

                isUpgrade = updateTime > createTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isUpgrade) {
                boolean findValue = false;
                // An exception while reading leaves the remaining fields as they were, and the
                // database is closed after the reads.
                PrefsDatabaseHelper dbHelper = new PrefsDatabaseHelper(context);
                SQLiteDatabase database = dbHelper.getReadableDatabase();

                try {
                    DEVICE_ID = getValueByTrayDB(database, DeviceId.KEY_DEVICE_ID);
                    Log.d(TAG, "OLD DEVICE_ID:" + DEVICE_ID);

                    DEVICE_ADID = getValueByTrayDB(database, DeviceId.KEY_DEVICE_ADID);
                    Log.d(TAG, "OLD DEVICE_ADID:" + DEVICE_ADID);

                    DEVICE_ANDROIDID = getValueByTrayDB(database, DeviceId.KEY_DEVICE_ANDROIDID);
                    Log.d(TAG, "OLD DEVICE_ANDROIDID:" + DEVICE_ANDROIDID);

                    DEVICE_TELEPHONYID = getValueByTrayDB(database, DeviceId.KEY_DEVICE_TELEPHONYID);
                    Log.d(TAG, "OLD DEVICE_TELEPHONYID:" + DEVICE_TELEPHONYID);

                    DEVICE_COMPOUNDID = getValueByTrayDB(database, DeviceId.KEY_DEVICE_COMPOUNDID);
                    Log.d(TAG, "OLD DEVICE_COMPOUNDID:" + DEVICE_COMPOUNDID);

                    DEVICE_MACID = getValueByTrayDB(database, DeviceId.KEY_DEVICE_MACID);
                    Log.d(TAG, "OLD DEVICE_MACID:" + DEVICE_MACID);

                    DEVICE_SELFID = getValueByTrayDB(database, DeviceId.KEY_DEVICE_SELFID);
                    Log.d(TAG, "OLD DEVICE_SELFID:" + DEVICE_SELFID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (database != null) {
                    database.close();
                }

                // Only non-empty migrated values are written, and the edit is applied only if at
                // least one was found, so nothing is saved when the old table held nothing.
                SharedPreferences.Editor jEditor = pr.edit();

                if (!TextUtils.isEmpty(DEVICE_ID)) {
                    jEditor.putString(KEY_DEVICE_ID, DEVICE_ID);
                    findValue = true;
                }

                if (!TextUtils.isEmpty(DEVICE_ADID)) {
                    jEditor.putString(KEY_DEVICE_ADID, DEVICE_ADID);
                    findValue = true;
                }

                if (!TextUtils.isEmpty(DEVICE_ANDROIDID)) {
                    jEditor.putString(KEY_DEVICE_ANDROIDID, DEVICE_ANDROIDID);
                    findValue = true;
                }

                if (!TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
                    jEditor.putString(KEY_DEVICE_TELEPHONYID, DEVICE_TELEPHONYID);
                    findValue = true;
                }

                if (!TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
                    jEditor.putString(KEY_DEVICE_COMPOUNDID, DEVICE_COMPOUNDID);
                    findValue = true;
                }

                if (!TextUtils.isEmpty(DEVICE_MACID)) {
                    jEditor.putString(KEY_DEVICE_MACID, DEVICE_MACID);
                    findValue = true;
                }

                if (!TextUtils.isEmpty(DEVICE_SELFID)) {
                    jEditor.putString(KEY_DEVICE_SELFID, DEVICE_SELFID);
                    findValue = true;
                }

                if (findValue) {
                    jEditor.apply();
                }
            }
        }

        // Each missing source is fetched independently; a fetch that fails or yields nothing
        // leaves its field empty and stores nothing.
        if (TextUtils.isEmpty(DEVICE_ADID)) {
            // Returns at once; the advertising ID may arrive after setDeviceId has run, in which
            // case it does not take part in this ID.
            setDeviceInfoAdvertisingId(context, pr);
        }

        if (TextUtils.isEmpty(DEVICE_ANDROIDID)) {
            setDeviceInfoAndroid(context, pr);
        }

        if (TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
            setDeviceInfoTelephony(context, pr);
        }

        if (TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
            setDeviceInfoCompoundId(context, pr);
        }

        if (TextUtils.isEmpty(DEVICE_MACID)) {
            setDeviceInfoMAC(context, pr);
        }

        // setDeviceInfoSelf always produces a non-empty value, so by the time setDeviceId runs at
        // least one source is available.
        if (TextUtils.isEmpty(DEVICE_SELFID)) {
            setDeviceInfoSelf(context, pr);
        }

        // Must run last, after the sources are filled, because it picks the first non-empty source
        // in priority order.
        if (TextUtils.isEmpty(DEVICE_ID)) {
            setDeviceId(context, pr);
        }

    }

    /**
     * On API 23 and higher, the check calls Context.checkSelfPermission through reflection, and
     * any failure counts as not granted; older versions ask PackageManager about this package.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                result = rest == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    public static void setDeviceInfoAdvertisingId(final Context context, final SharedPreferences pr) {

        // Runs off the calling thread because the advertising ID lookup blocks; on success it
        // updates both the static field and the preferences, and any exception is only printed.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    if (adInfo != null && !TextUtils.isEmpty(adInfo.getId())) {
                        DEVICE_ADID = adInfo.getId();
                        pr.edit().putString(KEY_DEVICE_ADID, DEVICE_ADID).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public static void setDeviceInfoMAC(Context context, SharedPreferences pr) {

        String macString = null;

        // Tries wlan0 first and falls back to eth0; if neither file exists, no MAC is read and the
        // field stays empty.
        FileReader fstream;
        try {
            fstream = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException e) {
            try {
                fstream = new FileReader("/sys/class/net/eth0/address");
            } catch (FileNotFoundException e1) {
                fstream = null;
            }
        }
        if (fstream != null) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(fstream, 1024);
                // Only the first line of the file is taken as the address.
                macString = in.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fstream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(macString)) {
            DEVICE_MACID = macString;
            pr.edit().putString(KEY_DEVICE_MACID, DEVICE_MACID).apply();
        }
    }

    public static void setDeviceInfoSelf(Context context, SharedPreferences pr) {
        // With a null context the value consists only of the two timestamps.
        String packageName = "";
        if (context != null) {
            packageName = context.getPackageName();
        }
        // Concatenates the package name, wall-clock milliseconds and nanoTime digits; for package
        // a.b, 1000 ms and 42 ns this gives a.b100042. The value differs between calls, so storing
        // it is what keeps it stable across runs.
        DEVICE_SELFID = packageName + System.currentTimeMillis() + "" + System.nanoTime();
        pr.edit().putString(KEY_DEVICE_SELFID, DEVICE_SELFID).apply();
    }

    public static void setDeviceInfoTelephony(Context context, SharedPreferences pr) {
        try {
            // Reads the telephony device ID only when READ_PHONE_STATE is granted; without the
            // permission, or on any exception, the field stays empty.
            if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    DEVICE_TELEPHONYID = deviceId;
                    pr.edit().putString(KEY_DEVICE_TELEPHONYID, DEVICE_TELEPHONYID).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDeviceInfoAndroid(Context context, SharedPreferences pr) {
        try {
            // An empty ANDROID_ID is not stored, which leaves the field empty.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (!TextUtils.isEmpty(androidId)) {
                DEVICE_ANDROIDID = androidId;
                pr.edit().putString(KEY_DEVICE_ANDROIDID, DEVICE_ANDROIDID).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDeviceInfoCompoundId(Context context, SharedPreferences pr) {
        String deviceStr = "";

        try {
            // Concatenates build and version properties with no separators; SDK_INT always adds
            // digits, so the result is never empty and is always stored as the compound source.
            StringBuilder sb = new StringBuilder();
            sb.append(Build.BRAND);
            sb.append(Build.BOARD);
            sb.append(Build.DEVICE);
            sb.append(Build.DISPLAY);
            sb.append(Build.MANUFACTURER);
            sb.append(Build.HARDWARE);
            sb.append(Build.MODEL);
            sb.append(Build.ID);
            sb.append(Build.PRODUCT);
            sb.append(Build.ID);
            sb.append(Build.VERSION.INCREMENTAL);
            sb.append(Build.VERSION.RELEASE);
            sb.append(Build.VERSION.SDK_INT);
            sb.append(Build.SERIAL);
            sb.append(Build.FINGERPRINT);

            deviceStr = sb.toString();
            if (!TextUtils.isEmpty(deviceStr)) {
                DEVICE_COMPOUNDID = deviceStr;
                pr.edit().putString(KEY_DEVICE_COMPOUNDID, DEVICE_COMPOUNDID).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDeviceId(Context context, SharedPreferences pr) {

        // Sources are tried in the order advertising, Android, telephony, compound, MAC, self, and
        // each step runs only while DEVICE_ID is still empty, so the first non-empty source wins;
        // for example, with no advertising ID but an Android ID, the ID ends in suffix 11.
        if (TextUtils.isEmpty(DEVICE_ID)) {
            if (!TextUtils.isEmpty(DEVICE_ADID)) {
                DEVICE_ID = buildDeviceID(DEVICE_ADID, DEVICE_WAY_ADVERTISINGID);
            }
        }

        if (TextUtils.isEmpty(DEVICE_ID)) {
            if (!TextUtils.isEmpty(DEVICE_ANDROIDID)) {
                DEVICE_ID = buildDeviceID(DEVICE_ANDROIDID, DEVICE_WAY_ANDROID);
            }
        }

        if (TextUtils.isEmpty(DEVICE_ID)) {
            if (!TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
                DEVICE_ID = buildDeviceID(DEVICE_TELEPHONYID, DEVICE_WAY_TELEPHONY);
            }
        }

        if (TextUtils.isEmpty(DEVICE_ID)) {
            if (!TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
                DEVICE_ID = buildDeviceID(DEVICE_COMPOUNDID, DEVICE_WAY_COMPOUND);
            }
        }

        if (TextUtils.isEmpty(DEVICE_ID)) {
            if (!TextUtils.isEmpty(DEVICE_MACID)) {
                DEVICE_ID = buildDeviceID(DEVICE_MACID, DEVICE_WAY_MAC);
            }
        }

        if (TextUtils.isEmpty(DEVICE_ID)) {
            if (!TextUtils.isEmpty(DEVICE_SELFID)) {
                DEVICE_ID = buildDeviceID(DEVICE_SELFID, DEVICE_WAY_SELF);
            }
        }
        //save
        pr.edit().putString(KEY_DEVICE_ID, DEVICE_ID).apply();
    }

    /**
     * Returns an empty string for an empty source. Otherwise it builds DEVICE_START + MD5(src) +
     * suffix, where suffix is the length of WAY followed by WAY, or 0 when WAY is empty; for WAY 1
     * the suffix is 11, giving Z, 32 hex digits, then 11, which is 35 characters.
     */
    public static String buildDeviceID(String src, String WAY) {

        String deviceId = "";
        if (!TextUtils.isEmpty(src)) {
            String suffix = "";
            if (TextUtils.isEmpty(WAY)) {
                suffix = "0";
            } else {
                suffix = suffix + WAY.length() + WAY;
            }
            String md5 = MD5(src);
            deviceId = DEVICE_START + md5 + suffix;
        }
        return deviceId;
    }

    /**
     * Hashes the string's bytes in the platform default encoding and returns 32 uppercase hex
     * digits; an empty input returns an empty string and a digest failure returns null.
     */
    public static String MD5(String sourceStr) {

        if (TextUtils.isEmpty(sourceStr)) {
            return "";
        }

        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            byte[] btInput = sourceStr.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // Each of the 16 digest bytes yields two characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is widened to int with sign extension, but >>> 4 followed by & 0xf
                // still keeps only the high nibble; for example, byte 0xAB gives indexes 10 and
                // 11, writing A then B.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up one row of the TrayPreferences table by KEY and returns its VALUE column, or an
     * empty string when there is no row or no such column; a query error propagates to the caller,
     * whose catch in initDevice absorbs it, and the cursor is closed before returning.
     */
    public static String getValueByTrayDB(SQLiteDatabase database, String key) {
        String value = "";
        Cursor cursor = database.query("TrayPreferences", new String[]{"VALUE"}, "KEY=?", new String[]{key}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int valueIndex = cursor.getColumnIndex("VALUE");
            if (valueIndex >= 0) {
                value = cursor.getString(valueIndex);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return value;
    }
}
