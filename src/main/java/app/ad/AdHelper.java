package app.ad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.notification2.ViewIds;

/**
 * The native-ad rows of a notification list. A row flagged deleted is an ad slot: while no native
 * ad has been loaded for the placements, the slot keeps its loading layout hidden and shows
 * nothing.
 */
public class AdHelper {

    public final RecyclerView.Adapter adapter;
    public final String[] placementIds;
    public Activity activity;

    public AdHelper(RecyclerView.Adapter adapter, String placementId, String backupId, String extraId) {
        this.adapter = adapter;
        this.placementIds = new String[]{placementId, backupId, extraId};
    }

    public void addAdToAdapter(Activity activity) {
        this.activity = activity;
    }

    public void updateOtherPlatformAdId(Activity activity) {
        this.activity = activity;
    }

    public void onDeletedAdvertisingViewBinded(RecyclerView.ViewHolder holder) {
        updateOtherPlatformAd((LinearLayout) holder.itemView.findViewById(ViewIds.ll_ad),
                (LinearLayout) holder.itemView.findViewById(ViewIds.ll_ad_loading), activity);
    }

    public void updateOtherPlatformAd(LinearLayout adLayout, LinearLayout loadingLayout, Activity activity) {
        loadingLayout.setVisibility(View.GONE);
    }
}
