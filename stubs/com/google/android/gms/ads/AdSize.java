// Stand-in for Google Mobile Ads (not served by the registries here): no ad service is reached and
// every ad load fails with "no fill", so the app runs its own "not ready" path.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    @Override
    public String toString() {
        return width + "x50";
    }
}
