// Stand-in for Google Mobile Ads (not served by the registries here): no ad service is reached and
// every ad load fails with "no fill", so the app runs its own "not ready" path.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
