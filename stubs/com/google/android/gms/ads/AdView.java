// Stand-in for Google Mobile Ads (not served by the registries here): no ad service is reached and
// every ad load fails with "no fill", so the app runs its own "not ready" path.
// The banner view stays empty: no ad is ever loaded into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "Banner " + adUnitId + " (" + adSize + "): no fill");
    }
}
