/*
 * Plants residue for com.gone.app and an unrelated apk, then sends ACTION_PACKAGE_REMOVED for that
 * package after a screen has been set up. It waits for the uninstall popup, whose right-hand
 * action starts the junk flow with category JUNK. A JunkResultActivity given those extras must
 * scan only the removed app's residue: one group, one residue item named after the package, and no
 * apk size.
 */
package com.ralledex.freebooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UninstallPopupTest {
    private Application context;
    private File root;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Same setup as JunkTest, so files land where the scanner looks and it can read them.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = JunkFinder.INSTANCE.getExternalStorage();
    }

    File file(String path, int bytes) throws Exception {
        // Reuses JunkTest.write, which makes parent folders and writes exactly bytes zero bytes.
        return JunkTest.write(root, path, bytes);
    }

    @Test
    public void removedPackageWithResidueOpensPopupAndItsCleanListsJustThatResidue() throws Exception {
        file("Android/data/com.gone.app/files/a.bin", 100);
        // The apk is planted so the later zero apk size shows that the popup's scan leaves other
        // junk out.
        file("Download/x.apk", 40);
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.gone.app")));

        // A one-element array, because the lambda cannot assign a local variable. It keeps the
        // popup intent once it is found.
        Intent[] popup = new Intent[1];
        JunkTest.waitFor(() -> {
            // Each poll takes one queued start off the queue, so starts aimed at other screens are
            // dropped while waiting.
            Intent next = shadowOf(context).getNextStartedActivity();
            if (next != null && AppUninstallActivity.class.getName().equals(next.getComponent().getClassName())) {
                popup[0] = next;
            }
            return popup[0] != null;
        });
        AppUninstallActivity dialog = Robolectric.buildActivity(AppUninstallActivity.class, popup[0]).setup().get();
        dialog.findViewById(R.id.tv_uninstall_right_action).performClick();
        Intent clean = shadowOf(dialog).getNextStartedActivity();
        assertEquals("JUNK", clean.getStringExtra("category"));

        JunkResultActivity junk = Robolectric.buildActivity(JunkResultActivity.class,
                new Intent(context, JunkResultActivity.class).putExtras(clean)).setup().get();
        JunkTest.waitFor(() -> junk.getScanResult() != null);
        // A single group means the scan was limited to the removed app's residue.
        assertEquals(1, junk.getAdapter().getGroups().size());
        assertEquals(1, junk.getScanResult().getResidueItems().size());
        assertEquals("com.gone.app", junk.getScanResult().getResidueItems().get(0).name);
        assertEquals(0, junk.getScanResult().getApkSize());
    }
}
