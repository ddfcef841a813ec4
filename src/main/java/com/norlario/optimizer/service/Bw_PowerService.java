/*
 * Runs as a sticky foreground service on top of a battery-time service. It shows a full-screen
 * overlay with a message and image for charging, low or full battery, and keeps the latest charge
 * and discharge estimates. `onCreate` builds the overlay views and window parameters, registers
 * Bw_MainActivity's shared receiver and prepares an alarm-tone MediaPlayer. The static `activate`
 * methods fill in the overlay and attach it only when it is not already attached.
 * `removeScreenFilter` stops the tone and detaches the overlay. All of this lives in static
 * fields, so the `activate` methods need `onCreate` to have run first, or they hit null views.
 */
package com.norlario.optimizer.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlario.optimizer.R;
import com.norlario.optimizer.activity.Bw_MainActivity;
import com.norlario.optimizer.listeners.Bw_Callback;
import com.norlario.optimizer.listeners.Bw_OnSingleClickListener;
import com.github.abara.library.batterystats.service.BatteryTimeService;

public class Bw_PowerService extends BatteryTimeService {

    /**
     * Static view and window state, written by `createScreenFilter` and read by the static
     * methods. It stays null until the service has been created.
     */
    static WindowManager windowManager;
    static WindowManager.LayoutParams layoutParams;
    static RelativeLayout layoutTransparent, layoutCharger;
    static ImageView imgFilter;
    static TextView txtChargeType, txtLow;
    static LinearLayout layoutFull, layoutLow, layoutGreat;
    Bw_Callback callback;
    /**
     * Latest published estimates; the discharge parts are stored as absolute values.
     */
    public static int cHour, cMin, dDays, dHour, dMin;
    public static MediaPlayer mediaPlayer;

    /**
     * Shows the given text with the charging image. Unlike the low and full variants, it plays no
     * tone.
     */
    public static void activateChargerFilter(Context context, String text) {
        layoutCharger.setVisibility(View.VISIBLE);
        txtChargeType.setText(text);
        imgFilter.setImageResource(R.drawable.image);
        // A null parent means the overlay is not in the window yet. Adding a view that is already
        // attached would make WindowManager throw, so a repeat call only logs.
        if (layoutTransparent.getParent() == null) {
            Log.d("addWindow", text);
            windowManager.addView(layoutTransparent, layoutParams);
        } else {
            Log.d("addWindow", "No");
        }
    }


    public static void activateLowFilter(Context context) {
        // Starts the tone only when it exists and is idle, so repeated low-battery events do not
        // restart it.
        if (mediaPlayer != null && !mediaPlayer.isPlaying())
            mediaPlayer.start();

        layoutCharger.setVisibility(View.VISIBLE);
        // At 15% the overlay reads "Please connect your charger : 15%".
        txtChargeType.setText("Please connect your charger : " + Bw_MainActivity.getBatteryPercentage(context) + "%");
        imgFilter.setImageResource(R.drawable.low);
        if (layoutTransparent.getParent() == null) {
            Log.d("addWindow", "label");
            windowManager.addView(layoutTransparent, layoutParams);
        } else {
            Log.d("addWindow", "No");
        }
    }

    public static void activateFullFilter(Context context) {
        if (mediaPlayer != null && !mediaPlayer.isPlaying())
            mediaPlayer.start();

        layoutCharger.setVisibility(View.VISIBLE);
        txtChargeType.setText("Please disconnect your charger : " + Bw_MainActivity.getBatteryPercentage(context) + "%");
        imgFilter.setImageResource(R.drawable.high);
        if (layoutTransparent.getParent() == null) {
            Log.d("addWindow", "label");
            windowManager.addView(layoutTransparent, layoutParams);
        } else {
            Log.d("addWindow", "No");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("onCreate", "Service");
        createScreenFilter();
        addBroadcastReceiver();
        callback = new Bw_Callback() {
            @Override
            public void callback() {
                createScreenFilter();
            }
        };
        // `MediaPlayer.create` returns null if the alarm tone cannot be prepared, which is why
        // every use of `mediaPlayer` checks for null.
        mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
    }

    private void createScreenFilter() {
        // Builds fresh parameters and views on each call, replacing the static references.
        layoutParams = new WindowManager.LayoutParams();

        windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);

        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // A translucent format lets the transparent parts of the layout show what lies underneath.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        layoutTransparent = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.bw_screen_filter, null);
        layoutCharger = layoutTransparent.findViewById(R.id.layoutCharger);
        ImageView imgClose = layoutTransparent.findViewById(R.id.imgClose);
        imgFilter = layoutTransparent.findViewById(R.id.image);
        txtChargeType = layoutTransparent.findViewById(R.id.txtChargerType);
        // The close button goes through the single-click filter, so a double tap triggers only one
        // removal.
        imgClose.setOnClickListener(new Bw_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                removeScreenFilter();
            }
        });
        // A gray ripple over the circle drawable, then tinted with the app's background color.
        imgClose.setBackground(getBackgroundDrawable(Color.GRAY, this.getResources().getDrawable(R.drawable.circle)));
        imgClose.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.color_bg)));
    }

    //return a ripple background drawable with the given pressed color over the given content drawable
    public static RippleDrawable getBackgroundDrawable(int pressedColor, Drawable contentDrawable) {
        return new RippleDrawable(getPressedState(pressedColor), contentDrawable, null);
    }

    //return color state list for given press color
    public static ColorStateList getPressedState(int pressedColor) {
        // A single empty state set matches every state, so the ripple always uses `pressedColor`.
        return new ColorStateList(new int[][]{new int[]{}}, new int[]{pressedColor});
    }

    public static void removeScreenFilter() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Rewinds after pausing, so the next `start()` plays the tone from the beginning.
            mediaPlayer.seekTo(0);
        }
        // The null check covers a call made before the overlay was built. The parent check skips
        // `removeView` on a view that is not attached, which WindowManager would reject.
        if (layoutTransparent != null && layoutTransparent.getParent() != null) {
            windowManager.removeView(layoutTransparent);
        }
    }

    private void addBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addAction(Bw_MainActivity.ACTION_START);
        filter.addAction(Bw_MainActivity.ACTION_STOP);
        // One shared receiver serves all these actions, including the schedule's start and stop
        // broadcasts; onDestroy unregisters it.
        registerReceiver(Bw_MainActivity.receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Uses the activity's static notification with ID 1. Any exception, such as a null
            // notification, is swallowed, and the service keeps running without going foreground.
            startForeground(1, Bw_MainActivity.myNotification.builder.build());

        } catch (Exception e) {
        }
        // START_STICKY asks the system to recreate the service after it is killed;
        // `onStartCommand` may then receive a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the overlay and tone down before the receiver goes away, so no window outlives the
        // service.
        removeScreenFilter();
        try {
            unregisterReceiver(Bw_MainActivity.receiver);
        } catch (Exception e) {
        }
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    protected void onChargingTimePublish(int hoursUntilCharged, int minutesUntilCharged) {
        cHour = hoursUntilCharged;
        cMin = minutesUntilCharged;
    }

    @Override
    protected void onDischargeTimePublish(int daysUntilDischarged, int hoursUntilDischarged, int minutesUntilDischarged) {
        // `Math.abs` keeps the discharge parts non-negative; for example, an estimate of -2 hours
        // is stored as 2.
        dDays = Math.abs(daysUntilDischarged);
        dHour = Math.abs(hoursUntilDischarged);
        dMin = Math.abs(minutesUntilDischarged);
    }

    /**
     * No action while estimates are being calculated or when the battery is full.
     */
    @Override
    protected void onCalculatingChargingTime() {
    }

    @Override
    protected void onCalculatingDischargingTime() {

    }

    @Override
    protected void onFullBattery() {
    }
}
