/*
 * Robolectric tests that drive the launcher, tutorial, boost and exit screens through taps,
 * dialogs and activity results, then check what reached the phone: system settings, ringer mode,
 * Bluetooth, Wi-Fi, sync, torch and stored preferences. The shared setup first puts the battery,
 * the power service's static estimates, the first-run flag and a camera into a known state, and
 * most tests then build a fresh main activity on top of it. Several permission cases run twice:
 * once without the grant, to see the system settings screen requested and nothing changed, and
 * once with it, to see the change applied. The two private helpers at the end only fetch views by
 * id and read their text.
 */
package com.norlario.optimizer.activity;

import static com.norlario.optimizer.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieTask;
import com.norlario.optimizer.Phone;
import com.norlario.optimizer.R;
import com.norlario.optimizer.service.Bw_PowerService;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The main screen: first run, battery facts, quick toggles, optimize and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    /**
     * Managers come from the application context, and later assertions read the ringer mode and
     * torch state from them to see what the screen changed.
     */
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    private final CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

    /**
     * Static fields keep their values from one test to the next, so every test starts at 50% on
     * battery with zero charge and discharge estimates. Clearing the first-run flag sends plain
     * launches straight to the main screen. Camera "0" gives the torch toggle and optimize a
     * camera to act on.
     */
    @Before
    public void setUp() {
        Phone.onBattery(50);
        Bw_PowerService.cHour = Bw_PowerService.cMin = 0;
        Bw_PowerService.dDays = Bw_PowerService.dHour = Bw_PowerService.dMin = 0;
        Bw_SharedPrefsUtils.setBooleanPreference(context, "first", false);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    @Test
    public void firstRunGoesThroughTheTutorialToTheMainScreen() {
        // With the first-run flag set, the launcher finishes at once and forwards to the tutorial.
        // The tutorial is built from the exact intent the launcher started.
        Bw_SharedPrefsUtils.setBooleanPreference(context, "first", true);
        Bw_MainActivity launcher = Robolectric.buildActivity(Bw_MainActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Bw_TutorialActivity tutorial = Robolectric.buildActivity(Bw_TutorialActivity.class, next).setup().get();
        assertEquals(Bw_TutorialActivity.class.getName(), next.getComponent().getClassName());

        // Next is refused while the overlay permission is missing: only a toast appears and no
        // screen starts.
        tap(tutorial.findViewById(R.id.txtNext));
        assertEquals("Please grant the requested permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tutorial).getNextStartedActivity());

        ToggleButton toggle = tutorial.findViewById(R.id.toggleOverlay);
        toggle.setPressed(true);
        tap(toggle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog makes the tutorial ask for the overlay settings screen for a
        // result rather than with a plain start.
        Phone.idle();
        Intent asked = shadowOf(tutorial).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // The result comes back with code 0 (cancelled), yet the toggle turns checked. The
        // tutorial reads the permission again instead of trusting the result code. The granted
        // toggle is then locked, and the first-run flag is already cleared before Next is tapped.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(tutorial).receiveResult(asked, 0, null);
        assertTrue(toggle.isChecked());
        assertFalse(toggle.isEnabled());
        assertFalse(Bw_SharedPrefsUtils.getBooleanPreference(context, "first", true));

        // Next now opens the main screen. A new launcher stays open because the flag is cleared.
        tap(tutorial.findViewById(R.id.txtNext));
        assertEquals(Bw_MainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // Later launches stay on the main screen.
        assertFalse(Robolectric.setupActivity(Bw_MainActivity.class).isFinishing());
    }

    @Test
    public void firstRunBeforeApi23TakesTheOverlayAsGranted() {
        Bw_SharedPrefsUtils.setBooleanPreference(context, "first", true);
        // That platform has no overlay settings screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Bw_TutorialActivity tutorial = Robolectric.setupActivity(Bw_TutorialActivity.class);
        // SDK_INT is a static field shared by every later test, so its real value is saved here
        // and put back in the finally block even if an assertion fails.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            ToggleButton toggle = tutorial.findViewById(R.id.toggleOverlay);
            toggle.setPressed(true);
            tap(toggle);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Phone.idle();
            assertTrue(toggle.isChecked());
            assertFalse(Bw_SharedPrefsUtils.getBooleanPreference(context, "first", true));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void batteryFactsAndEstimatesFollowThePhone() {
        // Charging from AC at 64%, with the service's full-charge estimate at 1 h 30 m. The
        // discharge estimate is still zero from setUp, which shows as "Calculating...".
        Phone.battery(64, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        Bw_PowerService.cHour = 1;
        Bw_PowerService.cMin = 30;
        Bw_MainActivity main = Robolectric.setupActivity(Bw_MainActivity.class);
        assertEquals("64%", text(main, R.id.txtBatteryLevel));
        assertEquals("Status: Charging", text(main, R.id.txtPlugStatus));
        assertEquals("Power source: AC", text(main, R.id.txtType));
        assertEquals("Temperature: 31.2 °C", text(main, R.id.txtTemperature));
        assertEquals("Voltage: 4.01 V", text(main, R.id.txtVoltage));
        assertEquals("Health: Good", text(main, R.id.txtHealth));
        assertEquals("Full charge in: 1h 30m", text(main, R.id.txtPlugTime));
        assertEquals("Battery lasts: Calculating...", text(main, R.id.txtBatteryTime));
        assertEquals("Time until full charge", text(main, R.id.txtTimeText));
        assertEquals("1h 30m", text(main, R.id.txtTime));

        // Unplugged, with a discharge estimate: the screen follows while it is shown.
        Phone.battery(63, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // 1 day, 2 h and 5 m is shown as hours and minutes, 24 + 2 = 26h 5m. The same span is
        // saved in milliseconds: (26 × 60 + 5) × 60 × 1000 = 93,900,000.
        Bw_PowerService.dDays = 1;
        Bw_PowerService.dHour = 2;
        Bw_PowerService.dMin = 5;
        Phone.wait(Duration.ofSeconds(1));
        assertEquals("63%", text(main, R.id.txtBatteryLevel));
        assertEquals("Status: Discharging", text(main, R.id.txtPlugStatus));
        assertEquals("Power source: Battery", text(main, R.id.txtType));
        assertEquals("Time remaining on battery", text(main, R.id.txtTimeText));
        assertEquals("26h 5m", text(main, R.id.txtTime));
        assertEquals((26 * 60 + 5) * 60 * 1000L, Bw_SharedPrefsUtils.getLongPreference(context, "discharge", 0));

        // The allow row opens the overlay permission screen, and the usage link opens the system's
        // battery usage summary.
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.layoutAllow).getVisibility());
        tap(main.findViewById(R.id.txtAllow));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        tap(main.findViewById(R.id.txtUsage));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void quickTogglesShowAndChangeThePhoneState() {
        // Wi-Fi is on before the screen is built, so its box starts checked and one tap turns
        // Wi-Fi off.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Without the write-settings permission, toggles that write system settings must ask for
        // it instead of writing.
        Phone.setWriteSettings(false);
        Bw_MainActivity main = Robolectric.setupActivity(Bw_MainActivity.class);
        assertTrue(checkBox(main, R.id.cbWifi).isChecked());
        tap(checkBox(main, R.id.cbWifi));
        assertFalse(wifi.isWifiEnabled());

        tap(checkBox(main, R.id.cbBlueTooth));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // The starting sync state is not set, so the test only checks that a tap inverts whatever
        // it was.
        boolean sync = ContentResolver.getMasterSyncAutomatically();
        tap(checkBox(main, R.id.cbSync));
        assertEquals(!sync, ContentResolver.getMasterSyncAutomatically());

        // Without the permission the toggle asks for it and stays as the phone is.
        tap(checkBox(main, R.id.cbAutoRotate));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(checkBox(main, R.id.cbAutoRotate).isChecked());
        // Once the permission is granted, the same tap writes 1 to the accelerometer rotation
        // setting.
        Phone.setWriteSettings(true);
        tap(checkBox(main, R.id.cbAutoRotate));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0));

        // Muting needs notification policy access. Without it the tap opens the policy settings
        // and the ringer stays normal. With access, two taps go silent and back to normal.
        tap(checkBox(main, R.id.cbMute));
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        grantPolicyAccess();
        tap(checkBox(main, R.id.cbMute));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        tap(checkBox(main, R.id.cbMute));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // The torch goes on for camera "0", which setUp added, and the box follows the torch.
        tap(checkBox(main, R.id.cbFlash));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(checkBox(main, R.id.cbFlash).isChecked());

        // A new screen is built after the preference is set, so the night box's initial state
        // comes from the "optimized" flag. Unticking it clears the flag.
        Bw_SharedPrefsUtils.setBooleanPreference(context, "optimized", true);
        main = Robolectric.setupActivity(Bw_MainActivity.class);
        assertTrue(checkBox(main, R.id.cbNight).isChecked());
        tap(checkBox(main, R.id.cbNight));
        assertFalse(Bw_SharedPrefsUtils.getBooleanPreference(context, "optimized", true));
    }

    @Test
    public void brightnessPopupSetsTheScreenBrightness() {
        Bw_MainActivity main = Robolectric.setupActivity(Bw_MainActivity.class);
        tap(checkBox(main, R.id.cbBrightness));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((SeekBar) popup.findViewById(R.id.seekBarBrightness)).setProgress(204);
        // Moving the bar writes its raw progress straight to the system brightness. The label
        // shows it as a share of the 0–255 range, so 204 reads as 80%.
        assertEquals(204, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals("80%", ((TextView) popup.findViewById(R.id.txtBrightness)).getText().toString());
        popup.findViewById(R.id.imgClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void soundPopupSetsVolumesAndFollowsThemUntilClosed() {
        // The media bar opens at the current music volume of 5. One right-key step on the bar
        // raises the real volume to 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Bw_MainActivity main = Robolectric.setupActivity(Bw_MainActivity.class);
        tap(checkBox(main, R.id.cbSound));
        Dialog popup = ShadowDialog.getLatestDialog();
        SeekBar media = popup.findViewById(R.id.seekBarMedia);
        assertEquals(5, media.getProgress());
        media.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The alarm volume changed elsewhere: the system writes it to its settings.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        // Only a change notice on the alarm volume's settings URI is sent. The popup's bar follows
        // it to 2, which shows the popup observes those settings while it is open.
        resolver.notifyChange(Settings.System.getUriFor("volume_alarm"), null);
        Phone.idle();
        assertEquals(2, ((SeekBar) popup.findViewById(R.id.seekBarAlarm)).getProgress());

        popup.findViewById(R.id.imgClose).performClick();
        Phone.idle();
        assertFalse(popup.isShowing());
        // Closing the popup removes its observer, so nothing stays registered on the system
        // settings URI.
        assertTrue(shadowOf(resolver).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void optimizeFromTheScreenAppliesTheDefaultActionsAndShowsTheBoost() {
        // Bluetooth and the torch start on, and a second package is installed, so each default
        // action has something to undo or stop.
        BluetoothAdapter.getDefaultAdapter().enable();
        Bw_MainActivity.setTorch(context, true);
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.other";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(context.getPackageManager()).installPackage(other);

        Bw_MainActivity main = Robolectric.setupActivity(Bw_MainActivity.class);
        tap(main.findViewById(R.id.txtOptimize));
        // Optimizing from the screen starts the boost screen and at once turns Bluetooth off, sets
        // the fixed low brightness, turns auto-rotate off, stops the other package's background
        // processes and turns the torch off.
        assertEquals(Bw_BoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(Bw_MainActivity.LOW_BRIGHTNESS, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1));
        assertEquals("org.example.other", shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // Optimizing also sets the "optimized" flag, and the open screen's night box is checked to
        // match without being rebuilt.
        assertTrue(Bw_SharedPrefsUtils.getBooleanPreference(context, "optimized", false));
        assertTrue(checkBox(main, R.id.cbNight).isChecked());
    }

    @Test
    public void optimizeSkipsDisabledActionsAndThoseWithoutPermission() {
        // optimize is static and takes only a context, so it runs here without a screen. Bluetooth
        // is switched off in the preferences, the write-settings permission is missing, and mute
        // is on but has no policy access. All three are skipped.
        BluetoothAdapter.getDefaultAdapter().enable();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 180);
        Bw_SharedPrefsUtils.setBooleanPreference(context, "bt", false);
        Bw_SharedPrefsUtils.setBooleanPreference(context, "mute", true);
        Phone.setWriteSettings(false);
        Bw_MainActivity.optimize(context);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(180, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // Granting policy access is enough for a second run to silence the ringer, because the
        // mute choice was already saved.
        grantPolicyAccess();
        Bw_MainActivity.optimize(context);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void launchWithOptimizeYesOptimizesAndTheBoostClosesWhenItsAnimationEnds() {
        // The "optimize" extra set to "yes" makes the main screen optimize during launch and start
        // the boost screen.
        Intent launch = new Intent(context, Bw_MainActivity.class).putExtra("optimize", "yes");
        Bw_MainActivity main = Robolectric.buildActivity(Bw_MainActivity.class, launch).setup().get();
        assertTrue(Bw_SharedPrefsUtils.getBooleanPreference(context, "optimized", false));
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(Bw_BoostActivity.class.getName(), boost.getComponent().getClassName());

        // Setting Lottie's executor to Runnable::run makes its loading tasks run at once on the
        // calling thread, so the animation is ready before the clock moves.
        LottieTask.EXECUTOR = Runnable::run;
        Bw_BoostActivity screen = Robolectric.buildActivity(Bw_BoostActivity.class, boost).setup().get();
        // Robolectric runs the animation's frames, and the clock with them, to its end.
        Phone.wait(Duration.ofSeconds(4));
        assertEquals("Finishing..", text(screen, R.id.txtOptimize));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Bw_MainActivity main = Robolectric.setupActivity(Bw_MainActivity.class);
        // Back on the main screen does not finish it. It only opens the exit screen.
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(Bw_ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertFalse(main.isFinishing());

        Bw_ExitActivity ask = Robolectric.buildActivity(Bw_ExitActivity.class, exit).setup().get();
        // Back on the exit screen is ignored, and No closes the exit screen. Yes is tested on a
        // second instance built from the same intent, because the first is already finishing.
        ask.onBackPressed();
        assertFalse(ask.isFinishing());
        ask.findViewById(R.id.No).performClick();
        assertTrue(ask.isFinishing());
        Bw_ExitActivity again = Robolectric.buildActivity(Bw_ExitActivity.class, exit).setup().get();
        again.findViewById(R.id.Yes).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Grants the notification policy access that the mute paths check before changing the ringer
     * mode.
     */
    private void grantPolicyAccess() {
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
    }

    private static CheckBox checkBox(Bw_MainActivity main, int id) {
        return main.findViewById(id);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
