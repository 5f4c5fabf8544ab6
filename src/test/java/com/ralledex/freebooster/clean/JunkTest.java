/*
 * Runs the junk scan and clean screen against real files written under the scanner's own external
 * storage root. The first test plants one file per junk kind plus a kept app's data file, checks
 * each group's size, unchecks the thumbnail group and cleans. It then checks which files survive,
 * the stored clean total and the result texts. The second test makes the installed-package query
 * throw and expects no residue. UninstallPopupTest reuses waitFor and write.
 */
package com.ralledex.freebooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.boost.BoostJobsTest;
import android.Manifest;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.junk.FileSizeFormatter;
import app.junk.JunkFinder;
import app.junk.JunkItem;

import com.ralledex.freebooster.FlashLightActivity;
import com.ralledex.freebooster.R;
import com.ralledex.freebooster.lib.clean.ui.AppUninstallActivity;
import com.ralledex.freebooster.ui.result.JunkResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@RunWith(RobolectricTestRunner.class)
public class JunkTest {
    private Application context;
    private File root;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Scanning and cleaning read and delete under external storage, so the write permission is
        // granted before any screen is built.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Files are written under the root JunkFinder reports, so they land exactly where the scan
        // looks.
        root = JunkFinder.INSTANCE.getExternalStorage();
    }

    /**
     * Polls up to 200 rounds. Each round sleeps 50 ms of real time so background threads can work,
     * then advances the main looper 300 ms so the results they post are delivered. A condition
     * still false after about 10 s of real sleep fails the final assert.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertTrue(done.getAsBoolean());
    }

    File file(String path, int bytes) throws Exception {
        return write(root, path, bytes);
    }

    /**
     * Missing parent folders are created, and the file is filled with the given count of zero
     * bytes, so its length is exactly bytes. An existing file is overwritten.
     */
    static File write(File root, String path, int bytes) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void scanListsEachGroupAndCleanDeletesWhatIsChecked() throws Exception {
        // com.kept.app is installed and com.gone.app is not, which separates kept data from
        // residue.
        PackageInfo kept = new PackageInfo();
        kept.packageName = "com.kept.app";
        kept.applicationInfo = new ApplicationInfo();
        kept.applicationInfo.packageName = kept.packageName;
        shadowOf(context.getPackageManager()).installPackage(kept);
        File residue = file("Android/data/com.gone.app/files/a.bin", 100);
        File cache = file("Android/data/com.kept.app/cache/c.bin", 200);
        File keptData = file("Android/data/com.kept.app/files/keep.bin", 50);
        File thumb = file("DCIM/.thumbnails/t.jpg", 30);
        File apk = file("Download/x.apk", 40);
        File log = file("logs/app.log", 20);
        File empty = new File(root, "emptydir");
        empty.mkdirs();

        JunkResultActivity activity = Robolectric.buildActivity(JunkResultActivity.class).setup().get();
        waitFor(() -> activity.getScanResult() != null);
        JunkFinder.JunkStats stats = activity.getScanResult();
        // Only com.gone.app's 100 bytes count as residue; the installed app's folder adds nothing.
        assertEquals(100, stats.getResidueSize());
        // The installed app's cache is reported as a log item by its folder path, and its 200
        // bytes make up the whole log size.
        assertEquals(cache.getParent(), stats.getLogItems().get(0).path);
        assertEquals(200, stats.getLogSize());
        assertEquals(30, stats.getThumbSize());
        assertEquals(40, stats.getApkSize());
        // The 20-byte logs/app.log is counted as temp, not in the log size.
        assertEquals(20, stats.getTempSize());
        assertTrue(stats.getEmptyDirItems().stream().anyMatch(item -> item.path.equals(empty.getPath())));

        // the thumbnail group is unchecked through its row
        RecyclerView list = activity.findViewById(R.id.rv_junk);
        JunkResultActivity.JunkAdapter adapter = activity.getAdapter();
        list.measure(0, 0);
        // A 720 by 4000 layout is tall enough for the group rows to be bound, so the thumbnail
        // row's holder can be found.
        list.layout(0, 0, 720, 4000);
        JunkResultActivity.GroupViewHolder thumbRow = (JunkResultActivity.GroupViewHolder)
                list.findViewHolderForAdapterPosition(adapter.indexOf(adapter.getThumbGroup()));
        // One click on the group's box must uncheck every item in that group.
        thumbRow.getCheckBox().performClick();
        for (JunkItem item : adapter.getThumbGroup().getJunks()) {
            assertFalse(item.getSelected());
        }

        activity.findViewById(R.id.btn_clean).performClick();
        // The cleaned amount is everything scanned except the 30 unchecked thumbnail bytes.
        long cleaned = stats.totalSize() - 30;
        // The expected text is built through FileSizeFormatter rather than written out, so it
        // follows the formatter's number and unit.
        FileSizeFormatter.FormattedSize size = FileSizeFormatter.formatWithUnit(cleaned, 1);
        String done = activity.getString(R.string.junk_clean_by_this, size.number + " " + size.unit);
        // Cleaning runs off the main thread, so the test waits for the title to change before
        // checking files.
        waitFor(() -> done.equals(((TextView) activity.findViewById(R.id.tv_result_title)).getText().toString()));
        assertFalse(cache.exists());
        // keep.bin sits in an installed app's files folder, not its cache, so it is not junk and
        // must survive.
        assertTrue(keptData.exists());
        assertTrue(thumb.exists());
        assertFalse(apk.exists());
        assertFalse(log.exists());
        assertFalse(empty.exists());
        assertFalse(residue.exists());
        // The cleaned byte count is also stored under CLEAN_JUNK.
        assertEquals(cleaned, context.getSharedPreferences("_CLEAN_RECORD_DB", 0).getLong("CLEAN_JUNK", 0));
        assertEquals(activity.getString(R.string.junk_clean_by_all, size.number + " " + size.unit),
                ((TextView) activity.findViewById(R.id.tv_result_desc)).getText().toString());
        BoostJobsTest.assertResultPanelShown(activity);
    }

    /** A device whose installed-package query fails, as it does past the binder's size limit. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class FailingPackageQuery extends ShadowApplicationPackageManager {
        /**
         * Every getInstalledPackages call throws, whatever the flags.
         */
        @Implementation
        @Override
        public List<PackageInfo> getInstalledPackages(int flags) {
            throw new RuntimeException("Package manager has died");
        }
    }

    /**
     * When the package list cannot be read, the scan must report zero residue rather than treat
     * every app folder as left over.
     */
    @Test
    @Config(shadows = FailingPackageQuery.class)
    public void failedPackageQueryCountsNoAppFolderAsResidue() throws Exception {
        // This folder is residue only if its app is missing from the package list, so it shows how
        // a failed query is handled.
        file("Android/data/com.kept.app/files/keep.bin", 50);

        JunkResultActivity activity = Robolectric.buildActivity(JunkResultActivity.class).setup().get();
        waitFor(() -> activity.getScanResult() != null);
        assertEquals(0, activity.getScanResult().getResidueSize());
    }
}
