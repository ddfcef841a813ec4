/*
 * Power-saving settings screen: each toggle saves its state to shared preferences under a fixed
 * key, and an optional nightly schedule sets two daily alarms that broadcast start and stop
 * actions. On creation, initData reads the preferences and setData pushes them to the views before
 * any listener is attached, so that first pass writes nothing back. Brightness and rotate need the
 * write-settings permission, and mute needs notification policy access. Both permission screens
 * are opened with startActivityForResult and handled in onActivityResult by request code. The
 * fields startHour, startMin, stopHour and stopMin are shared by initData, the time picker, the
 * button labels and the alarm methods.
 */
package com.norlario.optimizer.activity;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norlario.optimizer.R;
import com.norlario.optimizer.databinding.BwActivityPowerSavingSettingsBinding;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Bw_PowerSavingActivity extends AppCompatActivity {
    /**
     * initView assigns the toggles from the layout, and setData and the listeners in onCreate
     * dereference them. initView must therefore run before either.
     */
    ToggleButton cbAutoExit, cbCharged, cbBt, cbAutoRun, cbLow, cbRam, cbMute, cbRotate, cbBrightness, cialog, cbRestore, cont;
    NotificationManager mNotificationManager;
    BwActivityPowerSavingSettingsBinding binding;
    /**
     * Schedule times in 24-hour form, defaulting to a start of 08:00 and a stop of 23:00. initData
     * overwrites them from preferences stored under the same names.
     */
    int startHour = 8, stopMin = 0, startMin = 0, stopHour = 23, startHourW = 8, stopMinW = 0, startMinW = 0, stopHourW = 23;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap on either time button. Both buttons
     * share it, so a tap on one within 1000 ms of a tap on the other is dropped too.
     */
    long mLastClickTime = 0;
    /**
     * PendingIntent request codes for the start alarm (333) and the stop alarm (777). setTimer and
     * cancelAlarm must pick the same code for a slot so they refer to the same alarm.
     */
    int startReqCode = 333, stopReqCode = 777;
    /**
     * 12-hour pattern with an AM/PM marker, which formatTime upper-cases. For example, 23:00 is
     * shown as "11:00 PM".
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
    String TAG = "adsLog";

    /**
     * Holds a loaded interstitial until it is shown. Null means no ad is ready, either because
     * loading has not finished, it failed, or the ad was already shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Builds a new banner, replaces whatever the container held, and sizes it from getAdSize
     * before requesting an ad. onCreate runs it through post so the container has been laid out
     * and reports a real width.
     */
    private final void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_powersaving));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Width in dp for an anchored adaptive banner: the container width in pixels divided by
     * density, or the full screen width when the container is not yet measured (width 0). For
     * example, 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Starts an asynchronous load. The callback later stores the ad, or sets the field to null on
     * failure, so showInterstitialAd only sees a finished ad.
     */
    void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitialad_powersaving), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Shows the ad only if one has loaded; otherwise it just logs. The shown-callback clears the
     * field so the same ad object is not shown twice.
     */
    void showInterstitialAd(){

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * The order matters: views are bound, then toggles are filled from preferences, and only then
     * are listeners attached, so the setChecked calls in setData trigger no saves here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BwActivityPowerSavingSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.post(this::loadBanner);
        loadInterstitialAd();
        toolbarSetup();

        initView();
        initData();
        setData();
        // initData has already loaded the stored times into these fields, so the labels show the
        // saved schedule.
        binding.btnStart.setText(formatTime(startHour, startMin));
        binding.btnEnd.setText(formatTime(stopHour, stopMin));

        cbBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Saved on every change; initData reads it back with a default of true.
                Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "bt", isChecked);

            }
        });

        cbBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The state is saved only while write permission is held. Without it, checking
                // opens the permission dialog and saves nothing, and unchecking is ignored.
                // onActivityResult with code 1 then sets the toggle to match the permission.
                if (checkSystemWritePermission()) {
                    Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "brightness", isChecked);
                } else {
                    if (isChecked)
                        permissionPopup();
                }

            }
        });
        cbRotate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same rule as brightness, stored under "rotate".
                if (checkSystemWritePermission()) {
                    Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "rotate", isChecked);
                } else {
                    if (isChecked)
                        permissionPopup();
                }

            }
        });
        cbRam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Saved on every change; initData reads it back with a default of true.
                Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "ram", isChecked);

            }
        });
        cbMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The preference is saved as true before policy access is known. onActivityResult
                // with request code 10 corrects it if access was refused. mNotificationManager is
                // assigned here and again in onActivityResult, which reads it.
                if (isChecked) {
                    mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Below API 23 there is no policy access check, so the preference is saved
                    // without opening any settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!mNotificationManager.isNotificationPolicyAccessGranted()) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            startActivityForResult(intent, 10);
                        }
                    }
                }
                // Runs on both check and uncheck, including when onActivityResult unchecks the
                // toggle.
                Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "mute", isChecked);
            }
        });

        binding.toggleAutoNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // initData then reloads the stored schedule times, so the alarms below use saved
                // values rather than the fields as they were.
                Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "auto_night", isChecked);
                initData();
                if (isChecked) {
                    // Slot 1 schedules the start alarm and slot 0 the stop alarm. Each time
                    // auto-night is turned on, both alarms are set again from the stored times.
                    setTimer(startHour, startMin, 1);
                    setTimer(stopHour, stopMin, 0);
                    binding.layoutAuto.setVisibility(View.VISIBLE);
                } else {
                    // Turning auto-night off also clears "weekend". cancelAlarm writes the same
                    // just-loaded times back, leaving them unchanged.
                    Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "weekend",false);
                    cancelAlarm(startHour, startMin, 1);
                    cancelAlarm(stopHour, stopMin, 0);
                    binding.layoutAuto.setVisibility(View.GONE);
                }
                // Refreshes every toggle from preferences. Because setChecked fires a listener
                // only when it changes a toggle's state, only toggles whose shown state differs
                // from the stored one react here.
                setData();
            }
        });


        binding.btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap less than 1000 ms after the last accepted tap is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The stop time can only be edited while auto-night is on; otherwise the tap is
                // accepted but does nothing.
                if (binding.toggleAutoNight.isChecked())
                    showTimePicker(0, stopHour, stopMin);
            }
        });
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                if (binding.toggleAutoNight.isChecked())
                    showTimePicker(1, startHour, startMin);
            }
        });

        binding.toggleFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Bw_SharedPrefsUtils.setBooleanPreference(Bw_PowerSavingActivity.this, "flash", isChecked);

            }
        });
    }

    private void toolbarSetup() {
        // After setSupportActionBar, getSupportActionBar returns this toolbar's action bar, so the
        // calls below work on it.
        setSupportActionBar(binding.layoutActionBar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.layoutActionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the interstitial, if loaded, is then shown with
        // this activity as its host.
        super.onBackPressed();
        showInterstitialAd();
    }

    private void initView() {
        cbBt = findViewById(R.id.toggleBt);
        cbRam = findViewById(R.id.toggleKill);
        cbRotate = findViewById(R.id.toggleRotate);
        cbBrightness = findViewById(R.id.toggleBrightness);
        cbMute = findViewById(R.id.toggleMute);

    }

    /**
     * Boxed mirrors of stored settings filled by initData. setData unboxes ram, bt, brightness,
     * rotate, mute, auto_night and flash into setChecked.
     */
    Boolean wifi, brightness, bt, rotate, dont, dialog, auto_optimize, auto_exit, restore, charged,
            low, mute, flash, night, ram,
    auto_night, weekend;
    private boolean isLow, isLowTen, isHigh;

    /**
     * On return from the write-settings screen (code 1), the brightness and rotate toggles are
     * reset to match the current permission, and their listeners save the new state when it
     * changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (checkSystemWritePermission()) {
                cbBrightness.setChecked(true);
                cbRotate.setChecked(true);
            } else {
                cbBrightness.setChecked(false);
                cbRotate.setChecked(false);
            }
        }
        // Code 10 comes from the mute listener. If access was granted, "mute" stays true. If it
        // was refused, the toggle is unchecked (its listener saves false) and false is also saved
        // directly.
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This instance may be a new one, made while the policy screen was shown.
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager.isNotificationPolicyAccessGranted()) {
                    Bw_SharedPrefsUtils.setBooleanPreference(this, "mute", true);

                } else {
                    cbMute.setChecked(false);
                    Bw_SharedPrefsUtils.setBooleanPreference(this, "mute", false);
                }
            }
        }
    }

    /**
     * Reads every stored setting into the fields, with a default for each missing key. setData,
     * the auto-night listener and showTimePicker call it first so the fields match preferences.
     */
    private void initData() {
        isLow = Bw_SharedPrefsUtils.getBooleanPreference(this, "is_low", true);
        flash = Bw_SharedPrefsUtils.getBooleanPreference(this, "flash", true);
        isLowTen = Bw_SharedPrefsUtils.getBooleanPreference(this, "is_low_ten", true);
        isHigh = Bw_SharedPrefsUtils.getBooleanPreference(this, "is_high", true);
        ram = Bw_SharedPrefsUtils.getBooleanPreference(this, "ram", true);

        wifi = Bw_SharedPrefsUtils.getBooleanPreference(this, "wifi", false);
        brightness = Bw_SharedPrefsUtils.getBooleanPreference(this, "brightness", true);
        bt = Bw_SharedPrefsUtils.getBooleanPreference(this, "bt", true);
        rotate = Bw_SharedPrefsUtils.getBooleanPreference(this, "rotate", true);

        dont = Bw_SharedPrefsUtils.getBooleanPreference(this, "dont", false);
        dialog = Bw_SharedPrefsUtils.getBooleanPreference(this, "dialog", true);
        auto_optimize = Bw_SharedPrefsUtils.getBooleanPreference(this, "auto_optimize", false);
        auto_exit = Bw_SharedPrefsUtils.getBooleanPreference(this, "auto_exit", true);
        restore = Bw_SharedPrefsUtils.getBooleanPreference(this, "restore", true);
        charged = Bw_SharedPrefsUtils.getBooleanPreference(this, "charged", true);
        // The field night mirrors the key "optimized".
        night = Bw_SharedPrefsUtils.getBooleanPreference(this, "optimized", false);
        mute = Bw_SharedPrefsUtils.getBooleanPreference(this, "mute", false);

        startHour = Bw_SharedPrefsUtils.getIntegerPreference(this, "startHour", 8);
        stopHour = Bw_SharedPrefsUtils.getIntegerPreference(this, "stopHour", 23);

        startMin = Bw_SharedPrefsUtils.getIntegerPreference(this, "startMin", 0);
        stopMin = Bw_SharedPrefsUtils.getIntegerPreference(this, "stopMin", 0);

        startHourW = Bw_SharedPrefsUtils.getIntegerPreference(this, "startHourW", 8);
        stopHourW = Bw_SharedPrefsUtils.getIntegerPreference(this, "stopHourW", 23);

        startMinW = Bw_SharedPrefsUtils.getIntegerPreference(this, "startMinW", 0);
        stopMinW = Bw_SharedPrefsUtils.getIntegerPreference(this, "stopMinW", 0);

        auto_night = Bw_SharedPrefsUtils.getBooleanPreference(this, "auto_night", false);
        weekend = Bw_SharedPrefsUtils.getBooleanPreference(this, "weekend", false);
    }

    /**
     * Returns true below API 23 without any check; from API 23 it returns the result of
     * Settings.System.canWrite.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(this);
            Log.d("permission", "Can Write Settings: " + retVal);
        }
        return retVal;
    }

    /**
     * The dialog cannot be dismissed without a choice. Allow opens the system write-settings page
     * for this package with request code 1, which onActivityResult handles. Deny finishes the
     * activity.
     */
    private void permissionPopup() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Permission Required")
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.permission))
                .setPositiveButton("Allow", (dialogInterface, i) -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1);
                })
                .setNegativeButton("Deny", (dialog, which) -> finish())
                .show();
    }

    /**
     * Without write permission, brightness and rotate are shown off whatever their stored values.
     * The preferences themselves are not changed here.
     */
    private void setData() {
        initData();
        if (!checkSystemWritePermission()) {
            rotate = false;
            brightness = false;
        }
        cbRam.setChecked(ram);
        cbBt.setChecked(bt);
        cbBrightness.setChecked(brightness);
        cbRotate.setChecked(rotate);
        cbMute.setChecked(mute);

        binding.toggleAutoNight.setChecked(auto_night);
        binding.toggleFlash.setChecked(flash);

        if (auto_night) {
            binding.layoutAuto.setVisibility(View.VISIBLE);
        } else {
            binding.layoutAuto.setVisibility(View.GONE);
        }
    }

    /**
     * slot 0 is the stop time (ACTION_STOP), 1 is the start time (ACTION_START).
     * initData reloads both times first, so the slot not being edited keeps its stored value when
     * all four are written back.
     */
    private void showTimePicker(int slot, int h, int m) {
        initData();
        // The picker opens at the given hour and minute in 12-hour mode (the false argument).
        new TimePickerDialog(Bw_PowerSavingActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Example: picking 22:30 for slot 0 sets stopHour to 22 and stopMin to 30,
                // reschedules the stop alarm, and labels the end button "10:30 PM".
                if (slot == 0) {
                    stopHour = hourOfDay;
                    stopMin = minute;
                    setTimer(stopHour, stopMin, slot);
                    binding.btnEnd.setText(formatTime(hourOfDay, minute));
                } else if (slot == 1) {
                    startHour = hourOfDay;
                    startMin = minute;
                    setTimer(startHour, startMin, slot);
                    binding.btnStart.setText(formatTime(hourOfDay, minute));
                }
                // setTimer has already stored the edited pair. These writes also store the other
                // pair, which still holds the values initData reloaded.
                Bw_SharedPrefsUtils.setIntegerPreference(getApplicationContext(), "stopHour", stopHour);
                Bw_SharedPrefsUtils.setIntegerPreference(getApplicationContext(), "stopMin", stopMin);
                Bw_SharedPrefsUtils.setIntegerPreference(getApplicationContext(), "startHour", startHour);
                Bw_SharedPrefsUtils.setIntegerPreference(getApplicationContext(), "startMin", startMin);

            }
        }, h, m, false).show();
    }

    /**
     * slot 0 schedules ACTION_STOP with request code 777; any other value schedules ACTION_START
     * with 333. cancelAlarm must use the same action and code so that its PendingIntent matches
     * this one.
     */
    private void setTimer(int hour, int min, int slot) {
        Intent i;
        int req;
        if (slot == 0) {
            i = new Intent(Bw_MainActivity.ACTION_STOP);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "stopHour", hour);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "stopMin", min);
            req = stopReqCode;
        } else {
            i = new Intent(Bw_MainActivity.ACTION_START);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "startHour", hour);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "startMin", min);
            req = startReqCode;
        }
        // Another setTimer call for the same slot builds an equal PendingIntent, so AlarmManager
        // replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), req, i, 0);
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        // The alarm is set to the next occurrence of the hour and minute: today's, or tomorrow's
        // when that time has already passed. Later triggers repeat about daily (inexact).
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Example: at 23:30 with a stop time of 23:00, cal is 23:00 today, which is earlier than
        // now, so one day is added and the first trigger is 23:00 tomorrow.
        if (cal.getTimeInMillis() < System.currentTimeMillis()) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Rebuilds a PendingIntent with the same action and request code that setTimer used, so
     * AlarmManager.cancel matches that alarm. Like setTimer, it also saves the given time for the
     * slot.
     */
    private void cancelAlarm(int hour, int min, int slot) {
        Intent intent;
        int req;
        if (slot == 0) {
            intent = new Intent(Bw_MainActivity.ACTION_STOP);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "stopHour", hour);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "stopMin", min);
            req = stopReqCode;
        } else {
            intent = new Intent(Bw_MainActivity.ACTION_START);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "startHour", hour);
            Bw_SharedPrefsUtils.setIntegerPreference(this, "startMin", min);
            req = startReqCode;
        }


        PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), req, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Takes the current date and time, replaces the hour and minute, and formats the result with
     * the 12-hour pattern. For example, (8, 5) gives "08:05 AM".
     */
    public String formatTime(final int hourOfDay, final int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        return simpleDateFormat.format(calendar.getTime()).toUpperCase();
    }
}
