/*
 * Tests that drive the power service through Robolectric. setUp opens the main screen, takes the
 * service Intent it started, and builds and starts that service, so every test runs against a live
 * service and its receivers. Battery readings go in through the Phone helper. Results are read
 * back from shared preferences, the database helper, static fields of Bw_PowerService and the
 * shadow alarm, notification and widget managers. The overlay counts as shown while its layout has
 * a parent.
 */
package com.norlario.optimizer.service;

import static com.norlario.optimizer.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.norlario.optimizer.Phone;
import com.norlario.optimizer.R;
import com.norlario.optimizer.activity.Bw_BoostActivity;
import com.norlario.optimizer.activity.Bw_MainActivity;
import com.norlario.optimizer.activity.Bw_PowerSavingActivity;
import com.norlario.optimizer.database.Bw_DatabaseHelper;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;
import com.norlario.optimizer.widget.Bw_OptimizeWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

/** The service and its receiver: schedule, hourly record, alerts, notification and widget. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * The Robolectric application the code under test also uses, so preferences, broadcasts and
     * system services set or read here are the ones it sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the notification test can read the foreground notification this service posted.
     */
    private Bw_PowerService service;

    /** The main screen starts the service, as the app does. */
    @Before
    public void setUp() {
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it, so the default alarm tone is given a 5000 ms length for the full and low alerts'
        // sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        Phone.onBattery(50);
        Bw_SharedPrefsUtils.setBooleanPreference(app, "first", false);
        Robolectric.setupActivity(Bw_MainActivity.class);
        // Robolectric only records the main screen's service start, so the test takes that Intent
        // and builds the service from it with flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(Bw_PowerService.class, start).create().startCommand(0, 1).get();
        // The receivers registered in create missed the earlier reading, so it is sent again; this
        // is the 50 the hourly record test finds for the current hour.
        Phone.onBattery(50);
    }

    @Test
    public void scheduledAlarmsStartAndStopPowerSaving() throws Exception {
        // Bluetooth starts on so that the start alarm turning it off can be seen.
        BluetoothAdapter.getDefaultAdapter().enable();
        tap(Robolectric.setupActivity(Bw_PowerSavingActivity.class).findViewById(R.id.toggleAutoNight));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        PendingIntent start = null, stop = null;
        // The toggle is expected to schedule one start and one stop alarm; if either is missing
        // its variable stays null and send fails the test.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            String action = shadowOf(alarm.operation).getSavedIntent().getAction();
            if (Bw_MainActivity.ACTION_START.equals(action)) start = alarm.operation;
            if (Bw_MainActivity.ACTION_STOP.equals(action)) stop = alarm.operation;
        }
        start.send();
        Phone.idle();
        // Each preference check uses the opposite of the expected value as its default, so a flag
        // that was never written fails: here false, and true after the stop alarm.
        assertTrue(Bw_SharedPrefsUtils.getBooleanPreference(app, "optimized", false));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        stop.send();
        Phone.idle();
        assertFalse(Bw_SharedPrefsUtils.getBooleanPreference(app, "optimized", true));
    }

    @Test
    public void eachHourKeepsOneRowWithItsLatestLevel() {
        // The current hour of day as a string, the key the service records its hourly level under.
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        Bw_DatabaseHelper db = new Bw_DatabaseHelper(app);
        assertEquals("50", db.getByPreviousRecord(hour));
        // Yesterday's rows, one for each hour.
        for (int h = 0; h < 24; h++) {
            db.insert("70", String.valueOf(h), "17");
        }
        // Counts: one service row plus 24 inserted rows is 25; the repeated 50 and the drop to 49
        // must leave one row for this hour holding 49, so 24 rows in all.
        Phone.onBattery(50);
        Phone.onBattery(49);
        assertEquals(1, count(db.getByHour(hour)));
        assertEquals("49", db.getByPreviousRecord(hour));
        assertEquals(24, count(db.getStats()));
    }

    @Test
    public void storageHelpersReadBackWhatTheyWrite() {
        Bw_DatabaseHelper db = new Bw_DatabaseHelper(app);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Beside the row the service recorded for this hour.
        db.insert("70", "9", today);
        // The row just inserted is taken as the last one getStats returns, and column 0 is its ID.
        Cursor rows = db.getStats();
        rows.moveToLast();
        String id = rows.getString(0);
        rows.close();
        // Both the service's row for this hour and the inserted row count, so each query sees 2.
        assertEquals(2, count(db.getAllIds()));
        assertEquals(2, count(db.getByDate(today)));
        // The row keeps its ID and takes the new day and level; a missing row is reported.
        assertTrue(db.updateData(id, "1", "55"));
        Cursor row = db.getByID(id);
        assertTrue(row.moveToFirst());
        // Column 1 holds the level and column 3 the day, so updateData takes the ID, then the day,
        // then the level.
        assertEquals("55", row.getString(1));
        assertEquals("1", row.getString(3));
        row.close();
        assertFalse(db.updateData("999", "18", "55"));

        Bw_SharedPrefsUtils.setStringPreference(app, "name", "value");
        assertEquals("value", Bw_SharedPrefsUtils.getStringPreference(app, "name"));
    }

    @Test
    public void chargerAlertsFollowTheAcAndUsbSettings() {
        connect(BatteryManager.BATTERY_PLUGGED_AC);
        // With default settings an AC charger raises the overlay but a USB one does not.
        assertTrue(overlayShown());
        assertEquals("AC Charger Connected", Bw_PowerService.txtChargeType.getText().toString());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        Phone.idle();
        assertFalse(overlayShown());

        connect(BatteryManager.BATTERY_PLUGGED_USB);
        assertFalse(overlayShown());
        Bw_SharedPrefsUtils.setBooleanPreference(app, "usb", true);
        Bw_SharedPrefsUtils.setBooleanPreference(app, "ac", false);
        connect(BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("USB Charger Connected", Bw_PowerService.txtChargeType.getText().toString());
        // The overlay is cleared so the next check proves that AC, now switched off, raises
        // nothing new.
        Bw_PowerService.removeScreenFilter();
        connect(BatteryManager.BATTERY_PLUGGED_AC);
        assertFalse(overlayShown());
    }

    @Test
    public void fullAndLowAlertsShowOncePerCrossingAndCloseWithTheirSound() {
        Phone.battery(89, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        assertFalse(overlayShown());
        // The full alert fires when the level reaches 90 while charging, and it plays the alarm
        // tone.
        Phone.battery(90, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("Please disconnect your charger : 90%", Bw_PowerService.txtChargeType.getText().toString());
        assertTrue(Bw_PowerService.mediaPlayer.isPlaying());
        tap(Bw_PowerService.layoutTransparent.findViewById(R.id.imgClose));
        assertFalse(overlayShown());
        assertFalse(Bw_PowerService.mediaPlayer.isPlaying());
        // Still above 90, no new crossing, so the alert closed at 90 does not come back at 91.
        Phone.battery(91, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        assertFalse(overlayShown());

        Phone.onBattery(21);
        assertFalse(overlayShown());
        // The default low limit is 20: 21 shows nothing, 20 does.
        Phone.onBattery(20);
        assertEquals("Please connect your charger : 20%", Bw_PowerService.txtChargeType.getText().toString());
        // A ringing call takes the alert away.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        Phone.idle();
        assertFalse(overlayShown());
        // Already below the limit, so 19 is no new crossing.
        Phone.onBattery(19);
        assertFalse(overlayShown());

        // With the full and low alert switched off neither the crossing nor BATTERY_LOW shows one.
        Bw_SharedPrefsUtils.setBooleanPreference(app, "highLow", false);
        Phone.onBattery(50);
        Phone.onBattery(15);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        Phone.idle();
        assertFalse(overlayShown());
        Bw_SharedPrefsUtils.setBooleanPreference(app, "highLow", true);
        // With the setting back on, ACTION_BATTERY_LOW alone raises the alert without any level
        // crossing.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        Phone.idle();
        assertTrue(overlayShown());

        // The limits saved on the settings screen move the crossings.
        Bw_PowerService.removeScreenFilter();
        Bw_SharedPrefsUtils.setIntegerPreference(app, "low", 30);
        Phone.onBattery(50);
        // With the low limit at 30, going from 50 to 30 raises the alert that the default limit of
        // 20 would not.
        Phone.onBattery(30);
        assertTrue(overlayShown());
    }

    @Test
    public void notificationShowsTheLevelAndEstimatesReachTheService() {
        Phone.wait(Duration.ofMinutes(10));
        // The 49 is the first level change since the 50 from setUp, so it only marks where a step
        // starts and no time is measured yet.
        Phone.onBattery(49);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Battery 49%", notification.extras.getString(Notification.EXTRA_TITLE));

        // One whole step of 10 minutes per percent: 48% lasts 8 h.
        Phone.wait(Duration.ofMinutes(10));
        // Worked: 10 minutes between 49 and 48 gives 10 minutes per percent; 48 x 10 = 480
        // minutes, that is 8 h 0 min.
        Phone.onBattery(48);
        assertEquals(8, Bw_PowerService.dHour);
        assertEquals(0, Bw_PowerService.dMin);

        // Plugging in restarts the measurement. 61 marks the start, 62 two minutes later gives 2
        // minutes per percent, and (100 - 62) x 2 = 76 minutes, that is 1 h 16 min.
        Phone.battery(60, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        for (int level = 61; level <= 62; level++) {
            Phone.wait(Duration.ofMinutes(2));
            Phone.battery(level, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        }
        assertEquals(1, Bw_PowerService.cHour);
        assertEquals(16, Bw_PowerService.cMin);
    }

    @Test
    public void notificationTapOpensTheMainScreenThatOptimizes() throws Exception {
        // Sending the content Intent of the service's foreground notification must start the main
        // screen with the optimize extra.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        assertOptimizeLaunch(shadowOf(app).getNextStartedActivity());
    }

    /** The home screen's part: an update for the provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ShadowHomeScreen extends ShadowAppWidgetManager {
        /**
         * A provider-wide update is passed on to the overload that takes widget IDs, with the IDs
         * Robolectric holds for that provider, so the views reach the widget made by createWidget.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = ShadowHomeScreen.class)
    public void widgetTapOpensTheMainScreenThatOptimizes() {
        // The manifest must register Bw_OptimizeWidget as the first receiver of the widget update
        // action in this package.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        assertEquals(Bw_OptimizeWidget.class.getName(), app.getPackageManager().queryBroadcastReceivers(update, 0).get(0).activityInfo.name);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The widget is created with its layout and the provider's views are applied to it.
        // Clicking layoutClick must start the main screen.
        int id = shadowOf(widgets).createWidget(Bw_OptimizeWidget.class, R.layout.bw_optimize_widget);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.layoutClick).performClick();
        assertOptimizeLaunch(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Shared check for the notification and widget taps: the launch carries optimize=yes, and a
     * main screen built from it must set optimized and go on to the boost screen.
     */
    private void assertOptimizeLaunch(Intent launch) {
        assertEquals("yes", launch.getStringExtra("optimize"));
        Bw_MainActivity main = Robolectric.buildActivity(Bw_MainActivity.class, launch).setup().get();
        assertTrue(Bw_SharedPrefsUtils.getBooleanPreference(app, "optimized", false));
        assertEquals(Bw_BoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private void connect(int plugged) {
        // The charging reading goes before ACTION_POWER_CONNECTED, so the plug type, AC or USB, is
        // already current when the connect broadcast is handled.
        Phone.battery(50, plugged, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Phone.idle();
    }

    private static boolean overlayShown() {
        // The overlay layout has a parent only while it is attached to the window.
        return Bw_PowerService.layoutTransparent.getParent() != null;
    }

    private static int count(Cursor cursor) {
        // The cursor is closed once it is counted, so the database tests leave no open cursors.
        try (cursor) {
            return cursor.getCount();
        }
    }
}
