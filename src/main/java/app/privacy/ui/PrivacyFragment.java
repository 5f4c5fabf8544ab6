/*
 * Shows the privacy consent screen with the app's icon and name and a linked privacy notice, and
 * records a page-view event on creation. Tapping start stores that consent is no longer needed and
 * logs an agree event. It then hands control to the listener, which the host must set before the
 * tap for anything further to happen. The root view is padded by the status and navigation bar
 * heights so the content clears both bars.
 */
package app.privacy.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralledex.freebooster.AppUtils;


import com.ralledex.freebooster.R;

import app.analytics.AnalyticsTracker;

public class PrivacyFragment extends Fragment {
    public int appNameRes;
    public int iconRes;
    public ImageView iconView;
    public TextView appNameView;
    public TextView privacyText;
    public PrivacyListener listener;

    public interface PrivacyListener {
        void onStart();
    }
    /**
     * The argument keys here must match the ones read back in onCreate.
     */
    public static PrivacyFragment newInstance(int iconRes, int appNameRes) {
        Bundle bundle = new Bundle();
        bundle.putInt("app_name", appNameRes);
        bundle.putInt("app_icon", iconRes);
        PrivacyFragment fragment = new PrivacyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance, because a missing arguments bundle would
        // throw here.
        appNameRes = getArguments().getInt("app_name");
        iconRes = getArguments().getInt("app_icon");
        AnalyticsTracker.getInstance().logEvent("app_privacy_pv", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_privacy_fragment_privacy, container, false);

        iconView = view.findViewById(R.id.iv_app);
        appNameView = view.findViewById(R.id.tv_app);
        iconView.setBackgroundResource(iconRes);
        appNameView.setText(appNameRes);
        
        Button btn_start = view.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(v -> {
            // apply writes the flag asynchronously, so the listener runs before the write is
            // guaranteed to reach disk.
            PrivacyPreferences.getInstance().preferences.edit().putBoolean("KEY_NEED_PRIVACY", false).apply();
            AnalyticsTracker.getInstance().logEvent("app_privacy_agree", null);
            if (listener != null) {
                listener.onStart();
            }
        });

        privacyText = view.findViewById(R.id.tv_privacy);
        privacyText.setText(AppUtils.privacyText(requireActivity(), R.string._privacy_app_privacy_info));
        // Without LinkMovementMethod, any links in the privacy text would render but not respond
        // to taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // The layout's own padding is kept and the bar heights are added on top; for example, a
        // 24px top padding with a 63px status bar becomes 87px.
        final int paddingLeft = view.getPaddingLeft();
        final int paddingTop = view.getPaddingTop();
        final int paddingRight = view.getPaddingRight();
        final int paddingBottom = view.getPaddingBottom();
        view.setPadding(paddingLeft, paddingTop + AppUtils.statusBarHeight(getContext()),
            paddingRight, paddingBottom + AppUtils.navigationBarHeight(getActivity()));

        return view;

    }
}
