/*
 * Shows a dialog-sized screen that animates a hand over a switch to guide the user through turning
 * something on or off for an app. The static starters post a Launcher after 300 ms, and Launcher
 * puts "key_switch" and an optional "key_pkg" into the intent that onCreate reads. onCreate sizes
 * the window and fills in the icon, the name and a title with the name in bold. It then builds the
 * hand animation, schedules a GuideAnimationStarter every 2500 ms on a single-thread executor and
 * posts a GuideFinisher after 8000 ms. onDestroy stops that executor, and finish swaps in a
 * fade-out exit.
 */
package net.garvovio.notification.core.ui.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import androidx.core.text.TextUtilsCompat;

import com.ralledex.freebooster.R;
import app.notification2.LayoutResources;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notification2.NotificationRepository;
import app.notify.ui.dialog.LoadingActivity;
import app.guide.GuideAnimationListener;
import app.guide.GuideAnimationStarter;
import app.guide.GuideFinisher;

public class GuideDialogActivity extends LoadingActivity {
    /**
     * Package read from "key_pkg"; null or empty means the screen describes the host app itself.
     */
    public String targetPackage;
    /**
     * True when guiding the user to turn the switch on; onCreate defaults it to true when the
     * extra is absent.
     */
    public boolean switchOn;

    public ImageView handImageView;
    public SwitchCompat switchLocker;
    public TranslateAnimation handAnimation;
    /**
     * Created during construction, so it is bound to the looper of the main thread, where
     * activities are constructed.
     */
    public android.os.Handler handler = new android.os.Handler();
    /**
     * Created in onCreate and shut down in onDestroy, so it lives only as long as this activity
     * instance.
     */
    public ScheduledExecutorService animationExecutor;

    public static void startWithSwitch(Context context, boolean switchOn) {
        // The no-argument Handler needs a Looper on the calling thread, so both starters must be
        // called from a thread that has one, such as the main thread.
        new android.os.Handler().postDelayed(new Launcher(context, switchOn, null), 300);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing transition becomes no enter animation (0) plus
        // fade_out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Same delayed launch as startWithSwitch, but also names the app whose name and icon the
     * dialog shows.
     */
    public static void startWithPackage(Context context, boolean switchOn, String pkg) {
        new android.os.Handler().postDelayed(new Launcher(context, switchOn, pkg), 300);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_permission_dialog);

        switchOn = getIntent().getBooleanExtra("key_switch", true);
        targetPackage = getIntent().getStringExtra("key_pkg");


        switchLocker = findViewById(ViewIds.switch_locker);
        // The switch starts in the opposite state to the goal: when guiding "on", it shows
        // unchecked, so the animation moves it toward the target.
        switchLocker.setChecked(!switchOn);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The width is the display width less 18 dp, so a 1080 px display at density 2.75 gives
        // 1080 − 50 = 1030 px.
        params.width = (display == null ? ViewGroup.LayoutParams.MATCH_PARENT : display.getWidth())
                - dpToPx(this, 18);
        getWindow().setLayout(params.width,ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setAttributes(params);

        ImageView appIconView = findViewById(ViewIds.iv_app);
        TextView appNameView = findViewById(ViewIds.text_turn_locker);
        TextView titleView = findViewById(ViewIds.tv_title);
        String appName = "";

        // With no package, the host app's own name string and the icon id held by
        // NotificationRepository are used.
        if (TextUtils.isEmpty(targetPackage)) {
            appName = getString(StringResources.app_name);
            appIconView.setImageResource(NotificationRepository.InstanceHolder.instance.appIconId);

        } else {
            try {
                PackageManager packageManager = getPackageManager();
                // A package that is not installed throws here; the catch sets the name to the
                // literal "Null" and leaves the icon from the layout.
                PackageInfo packageInfo = packageManager.getPackageInfo(targetPackage, 0);
                appIconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
                appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            } catch (Exception e) {
                e.printStackTrace();
                appName = "Null";
            }

        }
        appNameView.setText(appName);
        // Chooses the "open" or "close" wording from switchOn and formats appName into it.
        String detail = getString(switchOn ? StringResources._history_open_permission : StringResources._history_close_permission, appName);

        SpannableString spannableString = new SpannableString(detail);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Only the first occurrence of appName in the formatted text is made bold.
        spannableString.setSpan(boldSpan, detail.indexOf(appName), detail.indexOf(appName) + appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Mirror the hand movement for right-to-left layouts
        int handDistance = dpToPx(this, 20);
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            // Truncation makes the negative value differ by one from the positive one: 20 dp at
            // density 2.75 gives (int)55.5 = 55, while −20 dp gives (int)(−54.5) = −54.
            handDistance = dpToPx(this, -20);
        }
        titleView.setText(spannableString);
        handImageView = findViewById(ViewIds.id_hand_image);
        // Open slides the hand from 0 to handDistance; close slides it back from handDistance to 0.
        if (switchOn) {
            handAnimation = new TranslateAnimation(0, handDistance, 0, 0);
        }  else {
            handAnimation = new TranslateAnimation(handDistance, 0, 0, 0);
        }
        // The 800 ms run fits inside the 2500 ms repeat period, and fill-after keeps the hand at
        // its end position between runs.
        handAnimation.setDuration(800);
        handAnimation.setFillAfter(true);
        handAnimation.setAnimationListener(new GuideAnimationListener(this));

        animationExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first run starts at once; each later run starts 2500 ms after the previous one ends,
        // and runs happen on the executor thread, not on the main thread.
        animationExecutor.scheduleWithFixedDelay(new GuideAnimationStarter(this), 0, 2500, TimeUnit.MILLISECONDS);
        // After 8 seconds the GuideFinisher runs on the main looper, because onCreate runs on the
        // main thread.
        new android.os.Handler().postDelayed(new GuideFinisher(this), 8000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow drops pending runs and interrupts a running one, so no starter task runs
        // after destruction.
        animationExecutor.shutdownNow();

    }

    /**
     * Click handler that simply closes the dialog, using the fade-out set in finish.
     */
    public void toBack(View v) {
        finish();
    }

    /**
     * Adding 0.5 then truncating rounds positive values, e.g. 18 dp at density
     * 2.75 gives 49.5 + 0.5 = 50 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
