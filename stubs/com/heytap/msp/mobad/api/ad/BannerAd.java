/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** A banner whose view is a plain coloured strip that names its position. */
public class BannerAd {
    private final TextView adView;
    private final String posId;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new TextView(activity);
        adView.setBackgroundColor(0xFF1565C0);
        adView.setTextColor(0xFFFFFFFF);
        adView.setVisibility(View.GONE);
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        adView.setText("banner " + posId);
        adView.setVisibility(View.VISIBLE);
    }

    public void destroyAd() {
        adView.setVisibility(View.GONE);
    }
}
