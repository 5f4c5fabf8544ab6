/*
 * Base activity that owns one reusable LoadingDialog and closes itself on a local broadcast.
 * showLoadingDialog creates or retexts the dialog and records when it appeared.
 * dismissLoadingDialog then keeps it on screen for at least 500 ms, deferring the dismiss on the
 * shared main-thread handler when needed. The receiver is registered in onCreate and removed in
 * onDestroy, so subclasses must call through to both.
 */
package app.notify.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.notification2.ViewIds;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that shows a loading dialog and finishes itself
 * when the close broadcast is received.
 */
public class LoadingActivity extends AppCompatActivity {

    public CloseReceiver closeReceiver;
    public static final IntentFilter closeFilter = new IntentFilter("ACTION_CLOSE_OTHER_ACTIVITY");

    public LoadingDialog loadingDialog;
    /**
     * Reset only when the dialog goes from hidden to shown, so changing the message on a visible
     * dialog does not restart the 500 ms window.
     */
    public long shownAt = 0;

    /**
     * One dialog is reused per activity; each call shows its own message.
     */
    public void showLoadingDialog(int messageResId) {
        String message = getString(messageResId);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            ((TextView) loadingDialog.findViewById(ViewIds.tvcontent)).setText(message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            shownAt = System.currentTimeMillis();
        }
    }

    public static Handler handler = new Handler(Looper.getMainLooper());
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if(isFinishing()) {
                return;
            }
            long now = System.currentTimeMillis();
            // Example: a dialog shown 200 ms ago is dismissed after a 300 ms delay; at exactly 500
            // ms the delayed path runs with zero delay.
            long elapsed = now - shownAt;
            // keep the dialog on screen for at least 500 ms
            if(elapsed > 500) {
                loadingDialog.dismiss();
            }else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked because, during the delay, the activity may start finishing or
                        // the dialog may already be closed.
                        if(isFinishing()) {
                            return;
                        }
                        if(!loadingDialog.isShowing()) {
                            return;
                        }
                        loadingDialog.dismiss();
                    }
                }, 500 - elapsed);
            }
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        closeReceiver = new CloseReceiver();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // Any local broadcast with this action finishes every LoadingActivity currently registered
        // with closeFilter.
        manager.registerReceiver(closeReceiver, closeFilter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    public class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
