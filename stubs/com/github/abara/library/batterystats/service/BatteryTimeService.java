// Stand-in for the battery-stats library's BatteryTimeService (not served by the registries here):
// a service that watches battery changes and estimates the time to full charge or to empty from
// the measured rate of level change. It needs two level changes in the same direction to measure
// a rate; until then it reports that it is calculating. A change of plugged state starts over.
package com.github.abara.library.batterystats.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;

public abstract class BatteryTimeService extends Service {
    private static final long MINUTE = 60 * 1000L;

    private int lastLevel = -1;
    private boolean lastCharging;
    private long lastStepTime = -1;
    private long millisPerPercent;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    private void onBatteryChanged(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        long now = SystemClock.elapsedRealtime();

        if (status == BatteryManager.BATTERY_STATUS_FULL || (charging && level >= 100)) {
            onFullBattery();
        }
        if (lastLevel < 0 || charging != lastCharging) {
            // First reading, or the charger was plugged in or out: the old rate no longer applies.
            lastStepTime = -1;
            millisPerPercent = 0;
        } else if (level != lastLevel) {
            // The first change only marks where a whole step starts; each later one measures it.
            if (lastStepTime >= 0) {
                millisPerPercent = (now - lastStepTime) / Math.abs(level - lastLevel);
            }
            lastStepTime = now;
        }
        lastLevel = level;
        lastCharging = charging;
        publish(level, charging);
    }

    private void publish(int level, boolean charging) {
        if (millisPerPercent <= 0) {
            if (charging) {
                onCalculatingChargingTime();
            } else {
                onCalculatingDischargingTime();
            }
            return;
        }
        long remainingMinutes = (charging ? 100 - level : level) * millisPerPercent / MINUTE;
        if (charging) {
            onChargingTimePublish((int) (remainingMinutes / 60), (int) (remainingMinutes % 60));
        } else {
            onDischargeTimePublish((int) (remainingMinutes / (24 * 60)), (int) (remainingMinutes / 60 % 24),
                    (int) (remainingMinutes % 60));
        }
    }

    protected abstract void onChargingTimePublish(int hoursUntilCharged, int minutesUntilCharged);

    protected abstract void onDischargeTimePublish(int daysUntilDischarged, int hoursUntilDischarged,
                                                   int minutesUntilDischarged);

    protected abstract void onCalculatingChargingTime();

    protected abstract void onCalculatingDischargingTime();

    protected abstract void onFullBattery();
}
