/*
 * Shows live battery facts, refreshed once a second between onResume and onPause, and a row of
 * toggles that re-read the phone's real state after every tap. The static members (receiver,
 * optimize, onBatteryChanged and their helpers) run without any screen open and need only a
 * Context. They share static state with the activity: myNotification, which onCreate sets, and the
 * two alert flags. Preferences link the parts: "optimized" drives the night toggle, and "bt",
 * "brightness", "rotate", "ram", "mute" and "flash" choose what optimize changes. While the
 * "first" preference is true (its default), launching hands over to the tutorial before anything
 * is inflated.
 */
package com.norlario.optimizer.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.norlario.optimizer.Audio.Bw_AudioVolumeObserver;
import com.norlario.optimizer.database.Bw_DatabaseHelper;
import com.norlario.optimizer.databinding.BwActivityMainBinding;
import com.norlario.optimizer.databinding.BwBrightnessPopupBinding;
import com.norlario.optimizer.databinding.BwSoundPopupBinding;
import com.norlario.optimizer.listeners.Bw_OnSingleClickListener;
import com.norlario.optimizer.notification.Bw_MyNotification;
import com.norlario.optimizer.service.Bw_PowerService;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Main screen: battery facts, quick toggles and the optimize action. Its static receiver, which
 * Bw_PowerService registers, records the hourly level, shows the alerts and runs the schedule.
 */
public class Bw_MainActivity extends AppCompatActivity {
    /** The daily start alarm's action, which Bw_PowerService's filter takes. */
    public static final String ACTION_START = "OPTIMIZE";
    /**
     * Stopping only clears the optimized flag. The settings that optimize changed are left as they
     * are.
     */
    public static final String ACTION_STOP = "STOP_OPTIMIZE";
    /**
     * Shown in place of a time while the service's estimate is still zero.
     */
    static final String CALCULATING = "Calculating...";
    /** Brightness that optimize sets, out of 255. */
    static final int LOW_BRIGHTNESS = 25;
    /**
     * The static receiver reads this. It stays null until an activity has run onCreate, which is
     * why onBatteryChanged checks for null. Each onCreate replaces it.
     */
    public static Bw_MyNotification myNotification;
    /** True while the level stays past the full or the low limit, so each crossing alerts once. */
    static boolean fullAlertShown, lowAlertShown;

    /**
     * Kept static so it can work with no screen open. Each branch reads its state from the
     * context, the preferences or the sticky battery broadcast, never from an activity field.
     */
    public static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                onBatteryChanged(context, intent);
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                // The plug type is read from the sticky battery broadcast. The AC alert defaults
                // to on and the USB alert to off, and wireless charging shows no charger alert.
                int plugged = batteryStatus(context).getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC && Bw_SharedPrefsUtils.getBooleanPreference(context, "ac", true)) {
                    Bw_PowerService.activateChargerFilter(context, "AC Charger Connected");
                } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB && Bw_SharedPrefsUtils.getBooleanPreference(context, "usb", false)) {
                    Bw_PowerService.activateChargerFilter(context, "USB Charger Connected");
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                Bw_PowerService.removeScreenFilter();
            } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
                // This shares the highLow switch with the level-based alerts in onBatteryChanged.
                if (Bw_SharedPrefsUtils.getBooleanPreference(context, "highLow", true)) {
                    Bw_PowerService.activateLowFilter(context);
                }
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                // Only the ringing state clears the filter. Off-hook and idle changes are ignored.
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                    Bw_PowerService.removeScreenFilter();
                }
            } else if (ACTION_START.equals(action)) {
                optimize(context);
            } else if (ACTION_STOP.equals(action)) {
                Bw_SharedPrefsUtils.setBooleanPreference(context, "optimized", false);
            }
        }
    };

    /**
     * Set only after the first-run check in onCreate.
     */
    BwActivityMainBinding binding;
    AudioManager audioManager;
    CameraManager cameraManager;
    /**
     * Only the torch callback changes this, so it reads false until a callback arrives after
     * onResume registers it.
     */
    boolean torchOn;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second. onPause removes it, and that also drops the pending repost, so
     * each post from onResume starts exactly one loop.
     */
    final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showBatteryInfo();
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Runs on the main handler given at registration, so it may touch views. It also follows torch
     * changes made outside this screen.
     */
    final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(@NonNull String cameraId, boolean enabled) {
            torchOn = enabled;
            binding.cbFlash.setChecked(enabled);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Bw_SharedPrefsUtils.getBooleanPreference(this, "first", true)) {
            startActivity(new Intent(this, Bw_TutorialActivity.class));
            finish();
            return;
        }
        binding = BwActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.layoutActionBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        // Kept static so the receiver can update the notification after this screen is gone.
        myNotification = new Bw_MyNotification(this);
        // Started as a foreground service so the start is allowed on API 26 and later, where the
        // service must then promote itself to the foreground.
        ContextCompat.startForegroundService(this, new Intent(this, Bw_PowerService.class));
        initListeners();
        // An "optimize" extra equal to "yes" runs the same path as the Optimize button.
        if ("yes".equals(getIntent().getStringExtra("optimize"))) {
            optimizeFromScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume, because the user may grant the overlay permission in
        // system settings and then return here.
        binding.layoutAllow.setVisibility(canDrawOverlays() ? View.GONE : View.VISIBLE);
        // The phone's state may have changed while this screen was away.
        showToggles();
        cameraManager.registerTorchCallback(torchCallback, handler);
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
        cameraManager.unregisterTorchCallback(torchCallback);
    }

    /**
     * super is not called, so Back opens the exit screen and this activity stays.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Bw_ExitActivity.class));
    }

    private boolean canDrawOverlays() {
        // The overlay permission is a runtime grant only from API 23 onward.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    private void initListeners() {
        // The navigation buttons go through Bw_OnSingleClickListener. The toggles below use plain
        // click listeners.
        binding.txtOptimize.setOnClickListener(new Bw_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                optimizeFromScreen();
            }
        });
        binding.txtPowerSettings.setOnClickListener(new Bw_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(Bw_MainActivity.this, Bw_PowerSavingActivity.class));
            }
        });
        binding.txtHistory.setOnClickListener(new Bw_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(Bw_MainActivity.this, Bw_BatteryHistoryActivity.class));
            }
        });
        binding.imgSettings.setOnClickListener(new Bw_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(Bw_MainActivity.this, Bw_SettingsActivity.class));
            }
        });
        binding.txtUsage.setOnClickListener(new Bw_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
            }
        });
        binding.txtAllow.setOnClickListener(new Bw_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The package URI opens the grant page for this app rather than the list of all
                // apps.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        });

        // Each toggle acts on tap and then shows the state the phone is really in, so a change
        // that needs a missing permission leaves it as it was.
        binding.cbWifi.setOnClickListener(v -> {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // setWifiEnabled returns false when the change is refused. Before Android 10 a refusal
            // just leaves the box as showToggles resets it.
            if (!wifiManager.setWifiEnabled(binding.cbWifi.isChecked()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 apps may not switch wifi themselves: the system panel does it.
                startActivity(new Intent(Settings.Panel.ACTION_WIFI));
            }
            showToggles();
        });
        binding.cbBlueTooth.setOnClickListener(v -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (binding.cbBlueTooth.isChecked()) {
                // enable and disable only start the change, so showToggles may still show the old
                // state until the adapter finishes.
                adapter.enable();
            } else {
                adapter.disable();
            }
            showToggles();
        });
        binding.cbAutoRotate.setOnClickListener(v -> {
            // Writing system settings needs the write-settings grant. Without it the tap opens
            // that grant screen and the box falls back.
            if (canWriteSettings(this)) {
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, binding.cbAutoRotate.isChecked() ? 1 : 0);
            } else {
                askWriteSettings();
            }
            showToggles();
        });
        binding.cbSync.setOnClickListener(v -> {
            ContentResolver.setMasterSyncAutomatically(binding.cbSync.isChecked());
            showToggles();
        });
        binding.cbMute.setOnClickListener(v -> {
            // Silent ringer mode needs notification policy access. Without it the tap opens that
            // settings screen instead.
            if (isPolicyAccessGranted(this)) {
                audioManager.setRingerMode(binding.cbMute.isChecked() ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
            } else {
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
            showToggles();
        });
        binding.cbFlash.setOnClickListener(v -> {
            setTorch(this, binding.cbFlash.isChecked());
            showToggles();
        });
        binding.cbBrightness.setOnClickListener(v -> {
            if (canWriteSettings(this)) {
                showBrightnessPopup();
            } else {
                askWriteSettings();
            }
            showToggles();
        });
        binding.cbSound.setOnClickListener(v -> {
            showSoundPopup();
            showToggles();
        });
        // Checking runs the full optimize. Unchecking only clears the flag and changes no setting
        // back.
        binding.cbNight.setOnClickListener(v -> {
            if (binding.cbNight.isChecked()) {
                optimizeFromScreen();
            } else {
                Bw_SharedPrefsUtils.setBooleanPreference(this, "optimized", false);
            }
        });
    }

    private void showToggles() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        binding.cbWifi.setChecked(wifiManager.isWifiEnabled());
        // getDefaultAdapter returns null on a phone without Bluetooth, which shows as unchecked.
        binding.cbBlueTooth.setChecked(adapter != null && adapter.isEnabled());
        // A missing setting counts as 0, that is, rotation off.
        binding.cbAutoRotate.setChecked(Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        binding.cbSync.setChecked(ContentResolver.getMasterSyncAutomatically());
        binding.cbMute.setChecked(audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
        binding.cbFlash.setChecked(torchOn);
        // Brightness and sound open their popups: they have no on or off state.
        binding.cbBrightness.setChecked(false);
        binding.cbSound.setChecked(false);
        // Mirrors the flag that optimize sets and the stop action or the night toggle clears.
        binding.cbNight.setChecked(Bw_SharedPrefsUtils.getBooleanPreference(this, "optimized", false));
    }

    private void askWriteSettings() {
        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    /**
     * The transparent window background lets the layout's own shape show through. The width fills
     * the screen and the height follows the content. The dialog is returned so callers can attach
     * close and dismiss handlers.
     */
    private Dialog showPopup(View view) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    private void showBrightnessPopup() {
        BwBrightnessPopupBinding popup = BwBrightnessPopupBinding.inflate(getLayoutInflater());
        // Falls back to 128 when the setting is missing. The bar's range of 0 to 255 matches the
        // setting's range, and the label scales it with integer division, for example 128 * 100 /
        // 255 = 50%.
        int brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        popup.seekBarBrightness.setMax(255);
        popup.seekBarBrightness.setProgress(brightness);
        popup.txtBrightness.setText(brightness * 100 / 255 + "%");
        popup.seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Manual mode is set on every move, because in automatic mode the system may
                // adjust the brightness value itself.
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
                popup.txtBrightness.setText(progress * 100 / 255 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Dialog dialog = showPopup(popup.getRoot());
        popup.imgClose.setOnClickListener(v -> dialog.dismiss());
    }

    private void showSoundPopup() {
        BwSoundPopupBinding popup = BwSoundPopupBinding.inflate(getLayoutInflater());
        // One observer per stream. The dismiss listener fires however the dialog closes, so all
        // three are unregistered and none keeps moving a bar that is no longer shown.
        Bw_AudioVolumeObserver[] observers = {
                bindVolume(popup.seekBarRingtone, AudioManager.STREAM_RING),
                bindVolume(popup.seekBarMedia, AudioManager.STREAM_MUSIC),
                bindVolume(popup.seekBarAlarm, AudioManager.STREAM_ALARM)};
        Dialog dialog = showPopup(popup.getRoot());
        dialog.setOnDismissListener(d -> {
            for (Bw_AudioVolumeObserver observer : observers) {
                observer.unregister();
            }
        });
        popup.imgClose.setOnClickListener(v -> dialog.dismiss());
    }

    /** The seek bar sets the stream's volume and follows changes made elsewhere while it is shown. */
    private Bw_AudioVolumeObserver bindVolume(SeekBar seekBar, int stream) {
        // The range is the stream's own volume steps, not a percentage, and each stream has its
        // own maximum.
        seekBar.setMax(audioManager.getStreamMaxVolume(stream));
        seekBar.setProgress(audioManager.getStreamVolume(stream));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // When the observer moves the bar, fromUser is false, so its update does not write
                // the volume back.
                if (fromUser) {
                    // Flags of 0 set the volume with no system volume panel and no sound.
                    audioManager.setStreamVolume(stream, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // setMax runs before setProgress so that a new volume is not clamped by an old maximum.
        Bw_AudioVolumeObserver observer = new Bw_AudioVolumeObserver(this);
        observer.register(stream, (currentVolume, maxVolume) -> {
            seekBar.setMax(maxVolume);
            seekBar.setProgress(currentVolume);
        });
        return observer;
    }

    private void showBatteryInfo() {
        // Reads the sticky broadcast on each call instead of listening for it. The refresh loop
        // calls this every second.
        Intent battery = batteryStatus(this);
        int level = levelOf(battery);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        binding.txtBatteryLevel.setText(level + "%");
        // The wave takes a fraction, so 76% is passed as 0.76.
        binding.waveHeader.setProgress(level / 100f);
        binding.txtPlugStatus.setText("Status: " + (status == BatteryManager.BATTERY_STATUS_FULL ? "Full"
                : status == BatteryManager.BATTERY_STATUS_CHARGING ? "Charging" : "Discharging"));
        binding.txtType.setText("Power source: " + (plugged == BatteryManager.BATTERY_PLUGGED_AC ? "AC"
                : plugged == BatteryManager.BATTERY_PLUGGED_USB ? "USB"
                : plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS ? "Wireless" : "Battery"));
        // Temperature arrives in tenths of a degree and voltage in millivolts, so 312 shows as
        // 31.2 °C and 4012 as 4.01 V.
        binding.txtTemperature.setText(String.format(Locale.US, "Temperature: %.1f °C",
                battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f));
        binding.txtVoltage.setText(String.format(Locale.US, "Voltage: %.2f V",
                battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f));
        binding.txtHealth.setText("Health: " + healthName(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));

        // Built from the service's hour and minute fields. For example, 1 h 30 m gives (60 + 30) *
        // 60 * 1000 = 5400000 ms.
        long charge = (Bw_PowerService.cHour * 60L + Bw_PowerService.cMin) * 60 * 1000;
        long discharge = getDischargeMillis();
        String chargeTime = charge == 0 ? CALCULATING : getTimeForTrackFormat(charge);
        String dischargeTime = discharge == 0 ? CALCULATING : getTimeForTrackFormat(discharge);
        // Saved for the history screen, and written only when it changes: this runs every second.
        if (discharge > 0 && discharge != Bw_SharedPrefsUtils.getLongPreference(this, "discharge", 0)) {
            Bw_SharedPrefsUtils.setLongPreference(this, "discharge", discharge);
        }
        binding.txtPlugTime.setText("Full charge in: " + chargeTime);
        binding.txtBatteryTime.setText("Battery lasts: " + dischargeTime);
        // Any plug type counts as charging here, wireless included.
        binding.txtTimeText.setText(plugged != 0 ? "Time until full charge" : "Time remaining on battery");
        binding.txtTime.setText(plugged != 0 ? chargeTime : dischargeTime);
    }

    /**
     * Any code not listed, including the 0 that is used when the extra is missing, reads as
     * Unknown.
     */
    static String healthName(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    /** Optimizes, then shows the boost steps, which close by themselves. */
    private void optimizeFromScreen() {
        // The changes are made before the boost screen starts. The box is checked directly because
        // showToggles is not called here.
        optimize(this);
        binding.cbNight.setChecked(true);
        startActivity(new Intent(this, Bw_BoostActivity.class));
    }

    /**
     * Applies each action enabled on the power-saving screen, with that screen's defaults, as far
     * as the granted permissions allow, and marks the phone as optimized.
     */
    public static void optimize(Context context) {
        if (Bw_SharedPrefsUtils.getBooleanPreference(context, "bt", true)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Bluetooth is switched off only when the phone has an adapter and it is on.
            if (adapter != null && adapter.isEnabled()) {
                adapter.disable();
            }
        }
        // Brightness and rotation both need the write-settings grant. Without it they are skipped
        // silently, since this also runs from the receiver with no screen to ask from.
        if (canWriteSettings(context)) {
            ContentResolver resolver = context.getContentResolver();
            if (Bw_SharedPrefsUtils.getBooleanPreference(context, "brightness", true)) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                // 25 out of 255 shows as 25 * 100 / 255 = 9% on the brightness popup.
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, LOW_BRIGHTNESS);
            }
            if (Bw_SharedPrefsUtils.getBooleanPreference(context, "rotate", true)) {
                Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        }
        if (Bw_SharedPrefsUtils.getBooleanPreference(context, "ram", true)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Covers every installed package except this app's own. The system acts only on
            // processes it counts as background.
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                if (!app.packageName.equals(context.getPackageName())) {
                    activityManager.killBackgroundProcesses(app.packageName);
                }
            }
        }
        // Unlike the other actions, muting defaults to off, and it is skipped when policy access
        // is missing.
        if (Bw_SharedPrefsUtils.getBooleanPreference(context, "mute", false) && isPolicyAccessGranted(context)) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }
        if (Bw_SharedPrefsUtils.getBooleanPreference(context, "flash", true)) {
            setTorch(context, false);
        }
        // Set last, and set even when missing permissions made some steps skip.
        Bw_SharedPrefsUtils.setBooleanPreference(context, "optimized", true);
    }

    /** Before API 23 the permission is granted at install time. */
    static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    static boolean isPolicyAccessGranted(Context context) {
        // The notification policy grant exists only from API 23. Below that, ringer changes need
        // no grant.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
    }

    /** Switches the torch of the first camera, where the phone has one. */
    static void setTorch(Context context, boolean on) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = cameraManager.getCameraIdList();
            // On a phone with no camera the list is empty and nothing happens.
            if (ids.length > 0) {
                cameraManager.setTorchMode(ids[0], on);
            }
        } catch (CameraAccessException e) {
            // The failure is only logged, so optimize carries on and still sets the optimized
            // flag.
            e.printStackTrace();
        }
    }

    /** Records the level for this hour, updates the notification and shows the full or low alert. */
    static void onBatteryChanged(Context context, Intent intent) {
        int level = levelOf(intent);
        boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;

        Calendar calendar = Calendar.getInstance();
        // The key is the hour of day, from 0 to 23.
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String percentage = String.valueOf(level);
        Bw_DatabaseHelper db = new Bw_DatabaseHelper(context);
        // deleteByHour and insert run only when getByPreviousRecord returns another value for this
        // hour, so a repeated broadcast at the same level writes nothing.
        if (!db.getByPreviousRecord(hour).equals(percentage)) {
            db.deleteByHour(hour);
            db.insert(percentage, hour, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        }

        // The receiver can fire before any activity has created the notification.
        if (myNotification != null) {
            myNotification.updateStatus("Battery " + level + "%");
        }

        boolean highLow = Bw_SharedPrefsUtils.getBooleanPreference(context, "highLow", true);
        // Full needs a plug and a level at or above the high limit (default 90). Low needs no plug
        // and a level at or below the low limit (default 20).
        boolean full = plugged && level >= Bw_SharedPrefsUtils.getIntegerPreference(context, "high", 90);
        boolean low = !plugged && level <= Bw_SharedPrefsUtils.getIntegerPreference(context, "low", 20);
        if (highLow && full && !fullAlertShown) {
            Bw_PowerService.activateFullFilter(context);
        }
        if (highLow && low && !lowAlertShown) {
            Bw_PowerService.activateLowFilter(context);
        }
        // The flags are stored even while highLow is off. So at 92% on the charger with alerts
        // off, turning alerts on shows nothing until the level drops below 90 or the phone is
        // unplugged and the limit is crossed again.
        fullAlertShown = full;
        lowAlertShown = low;
    }

    static Intent batteryStatus(Context context) {
        // A null receiver returns the current sticky battery intent without registering anything.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The battery level from 0 to 100, from the sticky battery broadcast. */
    public static int getBatteryPercentage(Context context) {
        return levelOf(batteryStatus(context));
    }

    static int levelOf(Intent battery) {
        // Integer arithmetic: level 152 on a scale of 200 gives 15200 / 200 = 76.
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    /** The service's discharge estimate in milliseconds, a day counting as 24 hours; 0 while it calculates. */
    public static long getDischargeMillis() {
        // For example, 1 day, 2 h and 5 m gives ((24 + 2) * 60 + 5) * 60000 = 93900000 ms.
        return ((Bw_PowerService.dDays * 24L + Bw_PowerService.dHour) * 60 + Bw_PowerService.dMin) * 60 * 1000;
    }

    /** A duration in hours and minutes, for example 5400000 ms as "1h 30m". */
    public static String getTimeForTrackFormat(long millis) {
        // Only whole minutes count and hours are never split into days, so 93900000 ms gives 1565
        // minutes, shown as 26h 5m.
        long minutes = millis / (60 * 1000);
        return minutes / 60 + "h " + minutes % 60 + "m";
    }
}
