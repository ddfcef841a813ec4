package com.norlario.optimizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The phone's part in the tests: the battery broadcast, a user's tap and the passing of time. */
public final class Phone {
    private Phone() {
    }

    /** Sends the sticky battery broadcast that a phone always holds, as it does on every change. */
    public static Intent battery(int level, int plugged, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        idle();
        return intent;
    }

    /** What the user answers on the system's "modify system settings" screen. */
    public static void setWriteSettings(boolean granted) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    public static Intent onBattery(int level) {
        return battery(level, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
    }

    /** A tap, a little over a second after the previous one, as the app's single-click guard wants. */
    public static void tap(View view) {
        wait(Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
