// Stand-in for Google Mobile Ads (not served by the registries here): no ad service is reached and
// every ad load fails with "no fill", so the app runs its own "not ready" path.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
