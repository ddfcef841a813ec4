/*
 * Robolectric tests for the power-saving, battery history and settings screens, their ad
 * containers, and the status bar spacer view. They drive each screen through taps, pickers,
 * dialogs and activity results, then check the stored preferences, the scheduled alarms, the chart
 * data and the intents that were started. Shared setup puts the battery at 50% with zero discharge
 * estimates, and the history estimates below are worked out from those numbers. The private
 * helpers at the end fetch views, fill in the limits dialog and check that a refused save leaves
 * it open and saves no other high limit.
 */
package com.norlario.optimizer.activity;

import static com.norlario.optimizer.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Insets;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.ads.AdView;
import com.norlario.optimizer.Phone;
import com.norlario.optimizer.R;
import com.norlario.optimizer.database.Bw_DatabaseHelper;
import com.norlario.optimizer.service.Bw_PowerService;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;
import com.norlario.optimizer.views.Bw_BaseStatusBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The power-saving, history and settings screens, their ads, and the status bar view. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The battery level and the service's static discharge estimate both feed the history
        // screen's full-discharge figure, so each test starts from 50% and zero.
        Phone.onBattery(50);
        Bw_PowerService.dDays = Bw_PowerService.dHour = Bw_PowerService.dMin = 0;
    }

    @Test
    public void powerSavingTogglePersistsAndAutoModeSetsTheDailyAlarms() {
        Bw_PowerSavingActivity screen = Robolectric.setupActivity(Bw_PowerSavingActivity.class);
        ToggleButton bt = screen.findViewById(R.id.toggleBt);
        // The Bluetooth choice starts on. Turning it off is saved at once, and a new screen shows
        // it off.
        assertTrue(bt.isChecked());
        tap(bt);
        assertFalse(Bw_SharedPrefsUtils.getBooleanPreference(context, "bt", true));
        assertFalse(((ToggleButton) Robolectric.setupActivity(Bw_PowerSavingActivity.class).findViewById(R.id.toggleBt)).isChecked());

        View layoutAuto = screen.findViewById(R.id.layoutAuto);
        // The auto-mode section stays hidden until auto mode is on. Turning it on schedules two
        // alarms, each repeating daily and each due within the next 24 hours.
        assertEquals(View.GONE, layoutAuto.getVisibility());
        // Midnight has passed today, so its alarm is set for tomorrow's.
        Bw_SharedPrefsUtils.setIntegerPreference(context, "startHour", 0);
        tap(screen.findViewById(R.id.toggleAutoNight));
        assertEquals(View.VISIBLE, layoutAuto.getVisibility());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        }

        // The start time picker moves the start alarm and shows the new time.
        tap(screen.findViewById(R.id.btnStart));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 6:30 shows as "06:30 AM", with a leading zero and AM/PM, and saves the start
        // hour 6. There are still exactly two alarms, so the start alarm is replaced rather than
        // added.
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertEquals("06:30 AM", ((TextView) screen.findViewById(R.id.btnStart)).getText().toString());
        assertEquals(6, Bw_SharedPrefsUtils.getIntegerPreference(context, "startHour", 8));
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Turning auto mode off hides the section again and cancels both alarms.
        tap(screen.findViewById(R.id.toggleAutoNight));
        assertEquals(View.GONE, layoutAuto.getVisibility());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void powerSavingBrightnessAsksForTheWriteSettingsPermission() {
        Phone.setWriteSettings(false);
        Bw_PowerSavingActivity screen = Robolectric.setupActivity(Bw_PowerSavingActivity.class);
        ToggleButton brightness = screen.findViewById(R.id.toggleBrightness);
        // Without the write-settings permission the brightness toggle starts off. Turning it on
        // asks first and then opens the system screen for a result.
        assertFalse(brightness.isChecked());
        tap(brightness);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // Back from the system screen without the permission: the toggle shows it off again.
        shadowOf(screen).receiveResult(asked, 0, null);
        assertFalse(brightness.isChecked());
    }

    @Test
    public void powerSavingBackFromThePolicyScreenSavesMuteAndKeepsTheOtherChoices() {
        Phone.setWriteSettings(true);
        Bw_SharedPrefsUtils.setBooleanPreference(context, "brightness", false);
        // The controller keeps its handle across recreate, so the test can reach the new instance
        // that receives the result.
        ActivityController<Bw_PowerSavingActivity> controller = Robolectric.buildActivity(Bw_PowerSavingActivity.class).setup();
        tap(controller.get().findViewById(R.id.toggleMute));
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
        // The screen is made anew while the policy settings are shown, and access is granted there.
        controller.recreate();
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        // The result with request code 10 and RESULT_OK goes to the recreated instance. That
        // instance saves mute from the now-granted access and keeps brightness off, even though
        // write settings are allowed.
        controller.get().onActivityResult(10, Activity.RESULT_OK, null);
        assertTrue(Bw_SharedPrefsUtils.getBooleanPreference(context, "mute", false));
        assertFalse(Bw_SharedPrefsUtils.getBooleanPreference(context, "brightness", true));
        assertFalse(((ToggleButton) controller.get().findViewById(R.id.toggleBrightness)).isChecked());
    }

    @Test
    public void historyChartsTheRecordedLevelsAndShowsTheEstimates() {
        Bw_DatabaseHelper db = new Bw_DatabaseHelper(context);
        // Rows are charted in insertion order. The first insert's value, 80, is the first point's
        // y value, and the second's, 65, is the second's.
        db.insert("80", "9", "18");
        db.insert("65", "10", "18");
        Bw_BatteryHistoryActivity screen = Robolectric.setupActivity(Bw_BatteryHistoryActivity.class);
        List<Entry> values = ((LineChart) screen.findViewById(R.id.barchart)).getData().getDataSets().get(0).getValues();
        assertEquals(2, values.size());
        assertEquals(80f, values.get(0).getY(), 0f);
        assertEquals(65f, values.get(1).getY(), 0f);
        // The charge times vary, so only their suffixes are checked. With no estimates at all, the
        // discharge figure reads "Calculating...".
        assertTrue(text(screen, R.id.txtFullChargeAc).endsWith(" @Adapter Charging"));
        assertTrue(text(screen, R.id.txtFullChargeUsb).endsWith(" @USB Charging"));
        assertEquals("Calculating...", text(screen, R.id.txtFullDischarge));

        // A saved discharge estimate of 2 h at 50% is 4 h from full.
        Bw_SharedPrefsUtils.setLongPreference(context, "discharge", 2 * 3600 * 1000L);
        // A new screen is built for each estimate, so the figure is read when the screen is
        // created.
        assertEquals("4h 0m", text(Robolectric.setupActivity(Bw_BatteryHistoryActivity.class), R.id.txtFullDischarge));
        // The service's estimate of 1 d 1 h 30 m at 50% is 51 h from full.
        Bw_PowerService.dDays = 1;
        Bw_PowerService.dHour = 1;
        Bw_PowerService.dMin = 30;
        assertEquals("51h 0m", text(Robolectric.setupActivity(Bw_BatteryHistoryActivity.class), R.id.txtFullDischarge));
    }

    @Test
    public void historyChartsTheLatest24RowsInOrderAtTheirHours() {
        Bw_DatabaseHelper db = new Bw_DatabaseHelper(context);
        // 30 rows, level 10 + r at hour r % 24: the latest 24 start at 6:00 with level 16.
        for (int r = 0; r < 30; r++) {
            db.insert(String.valueOf(10 + r), String.valueOf(r % 24), "18");
        }
        Bw_BatteryHistoryActivity screen = Robolectric.setupActivity(Bw_BatteryHistoryActivity.class);
        List<Entry> values = ((LineChart) screen.findViewById(R.id.barchart)).getData().getDataSets().get(0).getValues();
        // There is one more label than points. Points start at x = 1, so label 0 is not a point's
        // label.
        assertEquals(24, values.size());
        assertEquals(25, screen.labels.size());
        // Point x comes from row r = x + 5, so its level is 10 + r = 15 + x. Row 6 is at hour 6,
        // and the last row, 29, is at 29 % 24 = 5, which gives the first and last labels.
        for (int x = 1; x <= 24; x++) {
            assertEquals(x, values.get(x - 1).getX(), 0f);
            assertEquals(15 + x, values.get(x - 1).getY(), 0f);
        }
        assertEquals("6:00 AM", screen.labels.get(1));
        assertEquals("5:00 AM", screen.labels.get(24));
    }

    @Test
    public void statusBarPlaceholderTakesTheStatusBarInset() {
        // A top system-window inset of 75 becomes the view's measured height when measured at a
        // fixed width of 400 with no height limit.
        Bw_BaseStatusBar bar = new Bw_BaseStatusBar(context);
        bar.onApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 75, 0, 0)).build());
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(75, bar.getMeasuredHeight());
    }

    @Test
    public void settingsLimitsDialogRefusesBadLimitsAndSavesGoodOnes() {
        Bw_SettingsActivity screen = Robolectric.setupActivity(Bw_SettingsActivity.class);
        tap(screen.findViewById(R.id.txtEdit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The limits dialog opens with the defaults: low 20 and high 90.
        assertEquals("20", limit(dialog, R.id.txtLow).getText().toString());
        assertEquals("90", limit(dialog, R.id.txtHigh).getText().toString());

        // Three refusals in turn: an empty field, a low limit that is not below the high one, and
        // a high limit above 90. Each shows its own toast and saves nothing.
        assertRefused(dialog, "", "80", "Please enter full and low battery details");
        assertRefused(dialog, "80", "80", "Less battery limit must be smaller than 80%");
        assertRefused(dialog, "30", "95", "High cannot be greater than 90%");

        // A valid pair closes the dialog, saves both limits and rewrites the alert text with the
        // new values.
        save(dialog, "30", "80");
        assertFalse(dialog.isShowing());
        assertEquals(30, Bw_SharedPrefsUtils.getIntegerPreference(context, "low", 20));
        assertEquals(80, Bw_SharedPrefsUtils.getIntegerPreference(context, "high", 90));
        assertEquals("Alert when battery is greater than 80% and less than 30%.", text(screen, R.id.txtAlertText));
    }

    @Test
    public void settingsTogglesRateShareAndPrivacy() {
        Bw_SettingsActivity screen = Robolectric.setupActivity(Bw_SettingsActivity.class);
        ToggleButton usb = screen.findViewById(R.id.toggleUsb);
        assertFalse(usb.isChecked());
        // The USB choice starts off, and one tap saves it as on.
        tap(usb);
        assertTrue(Bw_SharedPrefsUtils.getBooleanPreference(context, "usb", false));

        // Later only closes the rate dialog. Rate, from a newly opened dialog, opens the app's
        // store page.
        tap(screen.findViewById(R.id.lauoutRateRate));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.txtLater).performClick();
        assertFalse(rate.isShowing());
        tap(screen.findViewById(R.id.lauoutRateRate));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRate).performClick();
        assertEquals("market://details?id=com.norlario.optimizer", shadowOf(screen).getNextStartedActivity().getDataString());

        // Share sends text that ends with the app's store details path. Privacy opens a screen
        // that loads the policy from the app's assets.
        tap(screen.findViewById(R.id.layoutShare));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.norlario.optimizer"));

        tap(screen.findViewById(R.id.layoutPrivacy));
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        Bw_PrivacyPolicy policy = Robolectric.buildActivity(Bw_PrivacyPolicy.class, privacy).setup().get();
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf((android.webkit.WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void adScreensRunWithoutAdsAndBackClosesThem() {
        // Each screen that hosts an ad runs, without real ads, with an AdView placed in its
        // container, and back finishes it. The failure message names the screen that did not
        // finish.
        for (Class<? extends androidx.appcompat.app.AppCompatActivity> type : List.of(
                Bw_SettingsActivity.class, Bw_BatteryHistoryActivity.class, Bw_PowerSavingActivity.class)) {
            ActivityController<? extends androidx.appcompat.app.AppCompatActivity> controller = Robolectric.buildActivity(type).setup();
            Phone.idle();
            FrameLayout container = controller.get().findViewById(R.id.ad_view_container);
            assertTrue(container.getChildAt(0) instanceof AdView);
            controller.get().onBackPressed();
            assertTrue(type.getSimpleName(), controller.get().isFinishing());
        }
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static EditText limit(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static void save(Dialog dialog, String low, String high) {
        limit(dialog, R.id.txtLow).setText(low);
        limit(dialog, R.id.txtHigh).setText(high);
        dialog.findViewById(R.id.txtSave).performClick();
    }

    /**
     * Stores the pair through the dialog's Save button. A refusal must leave the dialog open and
     * the latest toast set, and no high limit other than 90 may be saved.
     */
    private void assertRefused(Dialog dialog, String low, String high, String toast) {
        save(dialog, low, high);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(90, Bw_SharedPrefsUtils.getIntegerPreference(context, "high", 90));
    }
}
