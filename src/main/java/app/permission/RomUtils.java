/*
 * Classifies the device's ROM once, at class load, into the integer romType by matching
 * Build.MANUFACTURER and some system properties read through the getprop command. It then derives
 * MIUI and EMUI version numbers and a special-ROM flag from that type. Static initializers run in
 * source order, so the static block sets romType before the version fields read it.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public final
class RomUtils
{
	public static final List<String> specialModels = Arrays.asList("SONY#F8332"
			, "...");
	private static final int           Huawei        = 2;
	static final         int           Xiaomi        = 5;
	static final         int           Vivo          = 6;
	private static final int           Letv          = 7;
	private static final int           Coolpad       = 8;
	private static final int           Samsung       = 9;
	private static final int           Sony          = 10;
	private static final int           LG            = 11;
	/**
	 * Upper-cased so that every contains check below can use upper-case literals.
	 */
	public static final  String        manufacturer  = Build.MANUFACTURER.toUpperCase();
	/**
	 * Stays 0 when no branch of the static block matches; the values 1, 3 and 4 are set as bare
	 * literals beside the named constants.
	 */
	public static        int           romType       = 0;

	static {
		boolean flyme = manufacturer.contains("MEIZU");
		// The display-id property is read only for non-MEIZU makers, so a Flyme build from another
		// manufacturer still counts as Flyme.
		if (!flyme) {
			String displayId = getSystemProperty("ro.build.display.id");
			flyme = !TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("flyme");
		}

		// The first matching branch wins, so the order matters: a Flyme device is never classed by
		// its manufacturer name.
		if (flyme) {
			romType = 1;
		}
		else if (manufacturer.contains("HUAWEI")) {
			romType = Huawei;
		}
		else if (manufacturer.contains("OPPO")) {
			romType = 3;
		}
		else if (manufacturer.contains("QIKU") || manufacturer.contains("360")) {
			romType = 4;
		}
		else if (manufacturer.contains("XIAOMI") || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
			romType = Xiaomi;
		}
		else if (manufacturer.contains("SONY")) {
			romType = Sony;
		}
		else if (manufacturer.contains("LETV")) {
			romType = Letv;
		}
		else if (manufacturer.contains("COOLPAD")) {
			romType = Coolpad;
		}
		else if (manufacturer.contains("SAMSUNG")) {
			romType = Samsung;
		}
		else if (manufacturer.contains("VIVO")) {
			romType = Vivo;
		}
		else if (manufacturer.equals("LG")) {
			romType = LG;
		}

	}

	public static final  int           miuiVersion   = readMiuiVersion();
	public static final  float         emuiVersion   = readEmuiVersion();
	/**
	 * True for type 3, Xiaomi or Flyme; it relies on romType already being set.
	 */
	public static final  boolean       isSpecialRom  = romType == 3
			|| isMiui() || isFlyme();

	private static int readMiuiVersion() {
		if (romType != Xiaomi) {
			return -1;
		}

		String version = getSystemProperty("ro.miui.ui.version.name");
		if (version != null) {
			try {
				// Drops the first character and parses the rest, e.g. "V12" gives 12; an empty or
				// non-numeric value lands in the catch and yields -1.
				version = version.substring(1);
				return Integer.parseInt(version);
			}
			catch (Throwable ignore) {
			}
		}

		return -1;
	}

	private static float readEmuiVersion() {
		if (romType != Huawei) {
			return -1f;
		}

		try {
			float version = 4f;
			String emui = getSystemProperty("ro.build.version.emui");
			// Keeps the text after the first underscore, e.g. "EmotionUI_9.1" gives 9.1; with no
			// underscore, indexOf gives -1, so the whole string is parsed. A null property throws
			// here and falls back to 4.
			String versionName = emui.substring(emui.indexOf("_") + 1);
			version = Float.parseFloat(versionName);
			return version;
		}
		catch (Exception e) {
			e.printStackTrace();
			return 4;
		}
	}

	public static String getSystemProperty(String propName) {
		String value;
		BufferedReader reader = null;
		try {
			// Takes only the first line of getprop's output; readLine gives null when nothing is
			// printed, and an IOException also returns null.
			Process p = Runtime.getRuntime().exec("getprop " + propName);
			reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			value = reader.readLine();
		} catch (IOException e) {
			return null;
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException ignore) {
				}
			}
		}
		return value;
	}

	public static boolean isMiui() {
		return romType == Xiaomi;
	}

	public static boolean isFlyme() {
		return romType == 1;
	}

	public static boolean canHandleIntent(Intent intent, Context context) {
		if (null == intent) {
			return false;
		}
		else {
			// True when at least one activity resolves the intent under the given flags.
			return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
		}
	}
}
