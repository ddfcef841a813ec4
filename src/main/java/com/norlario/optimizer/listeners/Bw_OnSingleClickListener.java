/*
 * Drops repeated clicks. `onClick` forwards to `onSingleClick` only when more than one second of
 * uptime has passed since the previous click.
 */
package com.norlario.optimizer.listeners;

import android.os.SystemClock;
import android.view.View;

public abstract class Bw_OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL=1000;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {

        long currentClickTime= SystemClock.uptimeMillis();
        long elapsedTime=currentClickTime-mLastClickTime;
        // Updated before the check, so even an ignored click restarts the one-second window, and
        // steady rapid tapping stays suppressed.
        mLastClickTime=currentClickTime;

        // ignore clicks that come within the minimum interval
        if(elapsedTime<=MIN_CLICK_INTERVAL)
            return;

        onSingleClick(v);
    }
}
