/*
 * Runs as a single JUnit test that main() launches. The arguments travel in a system property. The
 * test method sets up device state, builds the chosen activity, then advances the main looper in
 * 100 ms steps and builds each in-package activity the app starts. The last one built is therefore
 * the one reported. At the end the front window is measured at a fixed size, drawn onto a white
 * bitmap and saved, and the texts of shown views are printed depth first.
 */
package com.ralledex.freebooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The README's start command (not a test: Surefire leaves it out). Starts the app under Robolectric
 * with its real MainApp, manifest and resources, launches one activity (StartActivity unless
 * another is named), does the device's part (a sticky BATTERY_CHANGED, memory and storage figures, the main looper running
 * on, each activity the app starts brought to the front), then prints the activity in front and
 * the texts on its screen and saves a PNG of its window.
 *
 * <p>Arguments: [ActivityClass] [seconds] [extra=value ...] [--consented]; --consented stores the
 * privacy consent a previous start's "Start" button would have stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // With no arguments, the run starts StartActivity and lasts 10 seconds.
        String activityName = StartActivity.class.getName();
        long seconds = 10;
        Intent intent = new Intent();
        // main() hands the arguments on as a property: Robolectric loads this class anew in its sandbox
        String given = System.getProperty("start.args", "");
        // main() joins the arguments with newlines, so they are split on newlines here. An empty
        // property yields no arguments, because splitting "" gives one empty string, which would
        // otherwise be taken as an activity name with an empty class part.
        for (String arg : given.isEmpty() ? new String[0] : given.split("\n")) {
            // The checks run in order: the consent flag, then key=value, then a digits-only count
            // of seconds. Anything else names the activity.
            if (arg.equals("--consented")) {
                app.privacy.ui.PrivacyPreferences.getInstance().preferences.edit()
                        .putBoolean("KEY_NEED_PRIVACY", false).commit();
            } else if (arg.contains("=")) {
                // The split stops at the first '=', so a value may contain '='. For example,
                // url=a=b gives the key url and the value a=b.
                String[] pair = arg.split("=", 2);
                // Only the exact strings true and false become boolean extras. Every other value,
                // numbers included, is stored as a String extra.
                if (pair[1].equals("true") || pair[1].equals("false")) {
                    intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
                } else {
                    intent.putExtra(pair[0], pair[1]);
                }
            } else if (arg.matches("\\d+")) {
                // A digits-only argument such as 30 sets a 30-second run. A number beyond the
                // range of long makes parseLong throw.
                seconds = Long.parseLong(arg);
            } else {
                // A name with a dot is taken as fully qualified. A bare name such as MainActivity
                // is prefixed with the app's package.
                activityName = arg.contains(".") ? arg : "com.ralledex.freebooster." + arg;
            }
        }
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        // memory as the host reports it, and a 64 GB storage with 40 GB free
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // /proc/meminfo reports kB, hence the factor 1024. For example, "MemTotal: 16384000 kB"
        // becomes 16777216000 bytes. Where the file does not exist, the FileReader throws and the
        // run fails.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // words[0] is the label with its colon and words[1] is the number. A label that is
                // missing leaves that MemoryInfo field at its default.
                String[] words = line.split("\\s+");
                if (words[0].equals("MemTotal:")) memory.totalMem = Long.parseLong(words[1]) * 1024;
                if (words[0].equals("MemAvailable:")) memory.availMem = Long.parseLong(words[1]) * 1024;
            }
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 * 1024 * 1024, 10 * 1024 * 1024,
                10 * 1024 * 1024);

        // Pointing the intent at the chosen class keeps it consistent with the activity that
        // buildActivity creates from it.
        intent.setClassName(RuntimeEnvironment.getApplication(), activityName);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activityName);
        // Class.forName throws if the name matches no class. visible() attaches the window so that
        // it can be drawn at the end.
        Activity front = Robolectric.buildActivity(type, intent).setup().visible().get();
        // A 10-second run gives 100 steps. Each step advances the looper clock by 100 ms and then
        // builds whatever was started in the meantime.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the shadow hands out the latest start first: bring them to the front in the order started
            java.util.Deque<Intent> started = new java.util.ArrayDeque<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // push puts each intent at the head, and the deque is iterated from the head, so
                // the oldest start comes first.
                started.push(next);
            }
            for (Intent next : started) {
                System.out.println("started: " + next);
                // Intents without a component, or aimed at another package, are only printed,
                // because only the app's own activities can be built here.
                if (next.getComponent() == null
                        || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextType =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(nextType, next);
                // Earlier activities are left as they are, and front only tracks the latest one
                // built.
                front = controller.setup().visible().get();
            }
        }
        System.out.println("activity in front: " + front.getClass().getName()
                + (front.isFinishing() ? " (finishing)" : ""));
        System.out.println("texts on its screen:");
        View root = front.getWindow().getDecorView();
        printTexts(root);

        // 720×1280 pixels is the configured 360×640 dp at xhdpi's density factor of 2.
        int w = 720, h = 1280;
        // The window is measured and laid out at an exact size, so the picture does not depend on
        // the size the window got.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first makes transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File out = new File(System.getProperty("start.png", "target/start.png"));
        // getAbsoluteFile keeps getParentFile from returning null for a bare file name.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("window saved as " + out);
    }

    /**
     * Walks the view tree depth first. A view that is not shown, because it or an ancestor is
     * hidden, is skipped with its whole subtree, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Failures print their stack traces to stderr, and the exit code is 0 only when the test
     * passed.
     */
    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves a non-daemon thread behind; exec:java would wait for it forever
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
