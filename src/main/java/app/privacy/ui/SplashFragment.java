/*
 * Shows a splash screen with the app's icon and name and a progress bar animated from 0 to 100.
 * The run takes 1000 ms for users who are ad-free or hold remove-ad credits, and 8000 ms
 * otherwise; reaching 100 calls onLoadingComplete. Separately, a handler fires onDelayFinished
 * 2000 ms after the view is built. So ad-free users see loading finish first, and others see the
 * delay finish first. Both callbacks are dropped when the view is destroyed.
 */
package app.privacy.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralledex.freebooster.AppUtils;


import com.ralledex.freebooster.R;

import app.analytics.AnalyticsTracker;
import app.billing.BillingManager;

/**
 * Both fragments read the same two argument keys, so newInstance and onCreate must stay in sync.
 */
public class SplashFragment extends Fragment {
    public int appNameRes;
    public int iconRes;
    public ImageView iconView;
    public TextView appNameView;
    public ProgressBar progressBar;
    public SplashListener listener;
    public ValueAnimator valueAnimator;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it,
     * normally the main thread.
     */
    public final Handler handler = new Handler();

    public interface SplashListener {
        void onLoadingComplete();
        void onDelayFinished();
    }
    public static SplashFragment newInstance(int iconRes, int appNameRes) {
        Bundle bundle = new Bundle();
        bundle.putInt("app_name", appNameRes);
        bundle.putInt("app_icon", iconRes);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appNameRes = getArguments().getInt("app_name");
        iconRes = getArguments().getInt("app_icon");
        AnalyticsTracker.getInstance().logEvent("app_splash_pv", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_privacy_fragment_loading, container, false);

        iconView = view.findViewById(R.id.iv_app);
        appNameView = view.findViewById(R.id.tv_app);
        iconView.setBackgroundResource(iconRes);
        appNameView.setText(appNameRes);
        progressBar = view.findViewById(R.id.pb_loading);
        progressBar.setMax(100);
        valueAnimator = ValueAnimator.ofInt(0, 100);

        final long loadingTime;
        if (BillingManager.INSTANCE.isAdFree() || BillingManager.INSTANCE.hasRemoveAdCredits()) {
            loadingTime = 1000;
        } else {
            loadingTime = 8000;
        }
        // The VIP badge needs the same ad-free condition as the short run, and stays hidden
        // whenever adFreeOverride is set.
        if (!BillingManager.INSTANCE.adFreeOverride && (BillingManager.INSTANCE.isAdFree() || BillingManager.INSTANCE.hasRemoveAdCredits())) {
            view.findViewById(R.id.iv_vip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_vip).setVisibility(View.VISIBLE);
        }
        valueAnimator.setDuration(loadingTime);
        valueAnimator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            progressBar.setProgress(progress);
            // The listener is read at each update, so one set after the animation starts still
            // receives the completion.
            if (progress == 100 && listener != null) {
                listener.onLoadingComplete();
            }
        });
        valueAnimator.start();

        // This timer does not wait for the animation; it runs in parallel and can fire while
        // progress is still under 100.
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onDelayFinished();
            }
        }, 2000);
        
        // Padding grows by the status and navigation bar heights on top of the layout's own
        // values.
        final int paddingLeft = view.getPaddingLeft();
        final int paddingTop = view.getPaddingTop();
        final int paddingRight = view.getPaddingRight();
        final int paddingBottom = view.getPaddingBottom();
        view.setPadding(paddingLeft, paddingTop + AppUtils.statusBarHeight(getContext()),
            paddingRight, paddingBottom + AppUtils.navigationBarHeight(getActivity()));

        return view;

    }

    @Override
    public void onDestroyView() {
        // A page left or recreated before its end calls its listener no more.
        valueAnimator.cancel();
        // A null token removes every pending message and runnable on this handler, not only the
        // delay callback.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
