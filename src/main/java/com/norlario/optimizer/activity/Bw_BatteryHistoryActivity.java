/*
 * Shows estimated full-charge times over USB and an AC adapter, an estimated full-discharge time,
 * and a line chart of per-hour values read from Bw_DatabaseHelper's stats cursor, along with a
 * banner ad and an interstitial ad. onCreate drives everything in order: it sets up the toolbar,
 * defers the banner until the ad container has been laid out, starts loading the interstitial,
 * fills the three estimate texts and draws the chart. A loaded interstitial is kept in
 * mInterstitialAd and shown from onBackPressed, which the toolbar's up arrow also calls.
 */
package com.norlario.optimizer.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norlario.optimizer.R;
import com.norlario.optimizer.database.Bw_DatabaseHelper;
import com.norlario.optimizer.databinding.BwActivityBatteryHistoryBinding;
import com.norlario.optimizer.service.Bw_PowerService;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class Bw_BatteryHistoryActivity extends AppCompatActivity
{
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    BwActivityBatteryHistoryBinding binding;
    /**
     * entries and labels are rebuilt on each showBatteryGraph call; tempEntries and tempLabels are
     * filled only when the cursor holds more than 24 rows.
     */
    public ArrayList<Entry> entries = new ArrayList<>();
    public ArrayList<Entry> tempEntries = new ArrayList<>();
    public ArrayList<String> hours = new ArrayList<>();
    public ArrayList<String> labels= new ArrayList<>();
    public ArrayList<String> tempLabels = new ArrayList<>();
    SimpleDateFormat simpleDateFormat;
    String TAG = "adsLog";

    public Bw_BatteryHistoryActivity() {
        // Labels show the hour in 12-hour form with minutes, so hour 15 formats as 3:00 PM.
        simpleDateFormat = new SimpleDateFormat("h:mm a");
    }

    /**
     * Runs through adContainerView.post so the container has been laid out and getAdSize can read
     * its width; any earlier view in the container is replaced.
     */
    private void loadBanner()
    {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_history));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Returns an anchored adaptive banner size for the container's width in dp; if the container
     * still reports 0 px, the screen width is used instead. For example, 1080 px at density 2.625
     * gives 411 dp.
     */
    private AdSize getAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();


        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);

    }

    /**
     * Loads asynchronously; showInterstitialAd sees the result only through mInterstitialAd, which
     * is null after a failure.
     */
    void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitialad_history), adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the ad only if one has loaded; otherwise the call just logs.
     */
    void showInterstitialAd()
    {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    // Dropping the reference after showing means the same ad is never shown again;
                    // no new load is started, so later calls log that the ad isn't ready.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }

                @Override
                public void onAdImpression() {

                    super.onAdImpression();
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = BwActivityBatteryHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbarSetup();

        adContainerView = findViewById(R.id.ad_view_container);

        adContainerView.post(() -> loadBanner());

        loadInterstitialAd();

        binding.txtFullChargeUsb.setText(getChargingTime(false));
        binding.txtFullChargeAc.setText(getChargingTime(true));

        // When the service's dMin and dHour are both zero, the estimate falls back to the saved
        // discharge preference, and a 0 there shows Calculating... instead of a time.
        if (Bw_PowerService.dMin == 0 && Bw_PowerService.dHour == 0)
        {
            long discharge = Bw_SharedPrefsUtils.getLongPreference(this, "discharge", 0);
            if (discharge == 0)
            {
                binding.txtFullDischarge.setText("Calculating...");
            } else
            {
                // Scales the saved time to 100% by dividing by the current level first, so integer
                // division drops the remainder: 3,600,000 ms at 40% gives 90,000 × 100 = 9,000,000
                // ms, or 2.5 h. The level must not be 0, since long division by zero throws
                // ArithmeticException.
                long totalDischarge = discharge / Bw_MainActivity.getBatteryPercentage(this);
                totalDischarge *= 100;
                binding.txtFullDischarge.setText(Bw_MainActivity.getTimeForTrackFormat(totalDischarge));
            }
        } else
        {
            // Scales the service's estimate, whole days included, to 100% by the current level, as
            // above; 1 d 1 h 30 min at 50% gives 51 h.
            long totalDischarge = Bw_MainActivity.getDischargeMillis() / Bw_MainActivity.getBatteryPercentage(this) * 100;
            binding.txtFullDischarge.setText(Bw_MainActivity.getTimeForTrackFormat(totalDischarge));
        }
        showBatteryGraph();
    }

    /**
     * Plots one point per cursor row from db.getStats(): column 1, parsed as an int, is the y
     * value on a fixed 0 to 100 axis, and column 2, parsed as an hour of day, becomes the x label.
     * Both columns must hold integer text, or parseInt throws NumberFormatException. With up to 24
     * rows, all are drawn in cursor order; with more, only the last 24 rows are drawn.
     */
    private void showBatteryGraph()
    {
        LineChart lineChart = findViewById(R.id.barchart);

        Bw_DatabaseHelper db = new Bw_DatabaseHelper(getApplicationContext());

        Cursor res = db.getStats();

        int i = 1;
        entries.clear();
        labels.clear();
        // The blank first label makes label k match x = k, since x values start at 1 and the
        // formatter looks up labels by x as an index.
        labels.add("");
        if (res.getCount() <= 24)
        {
            while (res.moveToNext())
            {
                entries.add(new Entry(i++, Integer.parseInt(res.getString(1))));
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(res.getString(2)));
                // Only the row's hour is kept, with minutes set to 0; the date part of the
                // Calendar is never formatted.
                calendar.set(Calendar.MINUTE, 0);
                labels.add(simpleDateFormat.format(calendar.getTime()));
            }
        } else
        {
            while (res.moveToNext())
            {
                tempEntries.add(new Entry(i++, Integer.parseInt(res.getString(1))));
                tempLabels.add(res.getString(2));
            }
            // Both lists are reversed, so entry k and label k come from the same row, newest
            // first; tempEntries also keeps the rows from earlier calls because it is never
            // cleared.
            Collections.reverse(tempEntries);
            Collections.reverse(tempLabels);

            // Only the first 24 entries of the reversed list are shown, oldest first at x 1 to 24
            // so that each one stands at its label.
            for (int k = 23; k >= 0; k--)
            {
                entries.add(new Entry(24 - k, tempEntries.get(k).getY()));
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tempLabels.get(k)));
                calendar.set(Calendar.MINUTE, 0);
                labels.add(simpleDateFormat.format(calendar.getTime()));
            }
        }
        // All values are already held in entries and labels, so the cursor and database are closed
        // before the chart is built.
        res.close();
        db.close();

        LineDataSet dataSet = new LineDataSet(entries, "Cells");


        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(labels.toArray(new String[labels.size()]));
        xAxis.setValueFormatter(formatter);

        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.graph_gradient));
        dataSet.setFillAlpha(50);
        dataSet.setColor(getResources().getColor(R.color.color_graph_line));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawCircles(false);
        dataSet.setCubicIntensity(0.5F);
        // Transparent value text hides the number at each point; with circles also off, only the
        // filled curve remains.
        dataSet.setValueTextColor(Color.TRANSPARENT);


        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisMaximum(100F);
        leftAxis.setAxisMinimum(0F);


        lineChart.animateY(500);

        lineChart.getDescription().setEnabled(false);
    }

    /**
     * Estimates full-charge time from the capacity: mAh / 1.5 / 1000 hours for an adapter, and
     * three times that over USB. The level is multiplied in and then divided out again, so it only
     * affects rounding, but it must not be 0. Example: 3000 mAh at 50% gives 120 min, then 60 min,
     * or 3,600,000 ms, then /50 × 100 = 7,200,000 ms (2 h) for the adapter or 21,600,000 ms (6 h)
     * over USB. A capacity of 0 gives 0 for both.
     */
    public String getChargingTime(boolean adapter)
    {
        double batteryCapacity = getBatteryCapacity(this);
        int batteryLevel = Bw_MainActivity.getBatteryPercentage(this);

        float capacityMah = (float) batteryCapacity;
        float capacityAc = capacityMah / 1.5F;

        int minutesAc = (int) ((capacityAc / 1000) * 60);

        minutesAc = (batteryLevel * minutesAc) / 100;

        long totalTime = minutesAc * 60 * 1000;

        if (adapter)
        {
            totalTime = totalTime / batteryLevel;
            totalTime = totalTime * 100;
            return (Bw_MainActivity.getTimeForTrackFormat(totalTime) + " @Adapter Charging");
        } else
        {
            totalTime = totalTime * 3;
            totalTime = totalTime / batteryLevel;
            totalTime = totalTime * 100;
            return (Bw_MainActivity.getTimeForTrackFormat(totalTime)+" @USB Charging");
        }
    }

    /**
     * Reads the battery capacity through reflection on the hidden PowerProfile class, constructing
     * it with the context and invoking getBatteryCapacity. Any exception, such as a missing class
     * or method, blocked access or a non-Double result, is printed, and 0 is returned.
     */
    public double getBatteryCapacity(Context context)
    {
        Object powerProfile;
        double batteryCapacity = 0;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try
        {
            powerProfile =
                    Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(context);

            batteryCapacity = (double) Class.forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return batteryCapacity;
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed() finishes the activity first; the interstitial, if one has loaded,
        // is then shown on top.
        super.onBackPressed();
        showInterstitialAd();
    }

    private void toolbarSetup()
    {
        setSupportActionBar(binding.layoutActionBar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.layoutActionBar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The up arrow goes through onBackPressed, so it also closes the screen and shows
                // the interstitial.
                Bw_BatteryHistoryActivity.this.onBackPressed();
            }
        });

    }
}
