// Stand-in for Google Mobile Ads (not served by the registries here): no ad service is reached and
// every ad load fails with "no fill", so the app runs its own "not ready" path.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
