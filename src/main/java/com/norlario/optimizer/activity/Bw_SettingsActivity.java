/*
 * Shows the charging-alert settings screen: it loads five stored preferences (AC, USB and high/low
 * alert switches plus the high and low percentages) into fields, mirrors them into the switches
 * and summary text, and writes each switch change straight back to shared preferences. An edit
 * dialog checks new high and low limits before saving them and rebuilding the summary. The screen
 * also holds an adaptive banner, sized once its container is laid out, and preloads an
 * interstitial that is shown when the user goes back. Other rows open the rating dialog, a
 * plain-text share chooser and the privacy policy screen.
 */
package com.norlario.optimizer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norlario.optimizer.R;
import com.norlario.optimizer.databinding.BwActivitySettingsBinding;
import com.norlario.optimizer.listeners.Bw_OnSingleClickListener;
import com.norlario.optimizer.utils.Bw_AppRater;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.internal.ViewUtils;

public class Bw_SettingsActivity extends AppCompatActivity {
	BwActivitySettingsBinding binding;
	/**
	 * Cached copies of the stored settings; initData refills them, so they match storage only
	 * right after it runs.
	 */
	boolean ac;
	boolean usb;
	boolean highLow;
	int high;
	int low;
	String TAG = "adsLog";
	/**
	 * Holds a preloaded interstitial: null until a load succeeds, reset to null if loading fails,
	 * and cleared again once the ad is shown.
	 */
	private InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = BwActivitySettingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		adContainerView = findViewById(R.id.ad_view_container);
		// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
		adContainerView.post(() -> loadBanner());
		// Starts the interstitial load early so an ad may be ready by the time the user presses
		// back.
		loadInterstitialAd();
		toolbarSetup();
		initData();
		// setData runs before any listener is attached below, so setting the switches from storage
		// does not write the same values back.
		setData();
		binding.toggleAc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each switch saves on every change, with no separate save step; the keys match
				// the ones read in initData.
				Bw_SharedPrefsUtils.setBooleanPreference(Bw_SettingsActivity.this, "ac", isChecked);
			}
		});
		binding.toggleUsb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Bw_SharedPrefsUtils.setBooleanPreference(Bw_SettingsActivity.this, "usb", isChecked);
			}
		});
		binding.toggleFullLow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Bw_SharedPrefsUtils.setBooleanPreference(Bw_SettingsActivity.this, "highLow", isChecked);
			}
		});
		binding.txtEdit.setOnClickListener(new Bw_OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Opens the dialog for editing the high and low percentage limits.
				showFullLowAlert();
			}
		});
		binding.lauoutRateRate.setOnClickListener(new Bw_OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				Bw_AppRater.showRateDialogExclusive(Bw_SettingsActivity.this, R.layout.bw_rate_us_popup, R.id.txtLater, R.id.txtRate);
			}
		});
		binding.layoutShare.setOnClickListener(new Bw_OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				shareApp();
			}
		});
		binding.layoutPrivacy.setOnClickListener(new Bw_OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				startActivity(new Intent(getApplicationContext(), Bw_PrivacyPolicy.class));
			}
		});
	}
	
	/**
	 * Builds a borderless 250dp-wide dialog prefilled with the stored limits. Save accepts the
	 * input only when both fields are non-empty, low is below high, and high is at most 90. For
	 * example, low 20 and high 85 are saved, while low 50 with high 40, or any high of 95, only
	 * shows a toast and leaves the dialog open.
	 */
	private void showFullLowAlert() {
		// Reloads the fields so the dialog starts from stored values rather than from a previous
		// edit.
		initData();
		View view = getLayoutInflater().inflate(R.layout.bw_full_low_alert, null);
		TextView txtSave, txtCancel;
		EditText txtLow, txtHigh;
		txtSave = view.findViewById(R.id.txtSave);
		txtCancel = view.findViewById(R.id.txtCancel);
		txtLow = view.findViewById(R.id.txtLow);
		txtHigh = view.findViewById(R.id.txtHigh);
		final Dialog dialog = new Dialog(Bw_SettingsActivity.this);
		txtLow.setText(low + "");
		txtHigh.setText(high + "");
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		txtSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (txtLow != null && txtLow.length() > 0 && txtHigh != null && txtHigh.length() > 0) {
					if (Integer.parseInt(txtLow.getText().toString()) < Integer.parseInt(txtHigh.getText().toString())) {
						if (Integer.parseInt(txtHigh.getText().toString()) <= 90) {
							Bw_SharedPrefsUtils.setIntegerPreference(getApplicationContext(), "high", Integer.parseInt(txtHigh.getText().toString()));
							Bw_SharedPrefsUtils.setIntegerPreference(getApplicationContext(), "low", Integer.parseInt(txtLow.getText().toString()));
							// Re-reads the values just saved so high and low match storage before
							// the summary text is rebuilt.
							initData();
							binding.txtAlertText.setText("Alert when battery is greater than " + high + "% and less than " + low + "%.");
							dialog.dismiss();
						}
						else {
							Toast.makeText(getApplicationContext(), "High cannot be greater than 90%", Toast.LENGTH_SHORT).show();
						}
					}
					else {
						Toast.makeText(getApplicationContext(), "Less battery limit must be smaller than " + txtHigh.getText().toString() + "%", Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(getApplicationContext(), "Please enter full and low battery details", Toast.LENGTH_SHORT).show();
				}
			}
		});
		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The no-title feature has to be requested before setContentView, because a window refuses
		// feature requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view, new ViewGroup.LayoutParams((int) ViewUtils.dpToPx(Bw_SettingsActivity.this, 250), ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}
	
	private void setData() {
		// Refreshes the fields from storage first, so the switches and summary show the saved
		// state.
		initData();
		binding.toggleAc.setChecked(ac);
		binding.toggleUsb.setChecked(usb);
		binding.toggleFullLow.setChecked(highLow);
		binding.txtAlertText.setText("Alert when battery is greater than " + high + "% and less than " + low + "%.");
	}
	
	/**
	 * These defaults apply until the user changes a setting: AC on, USB off, high/low alerts on,
	 * high 90, low 20.
	 */
	private void initData() {
		ac = Bw_SharedPrefsUtils.getBooleanPreference(Bw_SettingsActivity.this, "ac", true);
		usb = Bw_SharedPrefsUtils.getBooleanPreference(Bw_SettingsActivity.this, "usb", false);
		highLow = Bw_SharedPrefsUtils.getBooleanPreference(Bw_SettingsActivity.this, "highLow", true);
		high = Bw_SharedPrefsUtils.getIntegerPreference(Bw_SettingsActivity.this, "high", 90);
		low = Bw_SharedPrefsUtils.getIntegerPreference(Bw_SettingsActivity.this, "low", 20);
	}
	
	private void toolbarSetup() {
		setSupportActionBar(binding.layoutActionBar);
		// getSupportActionBar returns the toolbar registered just above, which is why these calls
		// can use it directly.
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
	
	private FrameLayout adContainerView;
	private AdView adView;
	
	/**
	 * Clears the container before adding the new ad view, so calling this again does not stack
	 * banners.
	 */
	private void loadBanner() {
		// Create a new ad view.
		adView = new AdView(Bw_SettingsActivity.this);
		adView.setAdUnitId(getString(R.string.banner_settings));
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}
	
	/**
	 * Converts the container's width from pixels to dp for the adaptive banner. For example, a
	 * 1080 px container at density 2.75 gives 1080 / 2.75 = 392.7, which is truncated to 392 dp.
	 * If the container has not been laid out yet and reports 0, the full screen width is used
	 * instead.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		float density = outMetrics.density;
		
		float adWidthPixels = adContainerView.getWidth();
		
		// If the ad hasn't been laid out, default to the full screen width.
		if(adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		
		int adWidth = (int) (adWidthPixels / density);
		
		// Get Adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Bw_SettingsActivity.this, adWidth);
	}
	
	
	/**
	 * Loading is asynchronous and the result arrives only in the callback, so mInterstitialAd can
	 * still be null when showInterstitialAd runs.
	 */
	void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		
		InterstitialAd.load(Bw_SettingsActivity.this,
				getString(R.string.interstitialad_settings),
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
					}
					
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.i(TAG, loadAdError.getMessage());
						mInterstitialAd = null;
					}
				}
		);
	}
	
	/**
	 * Shows the ad only if one has loaded; otherwise it only logs. No new load is started
	 * afterwards, so an activity instance shows at most one interstitial.
	 */
	void showInterstitialAd() {
		if(mInterstitialAd != null) {
			mInterstitialAd.show(Bw_SettingsActivity.this);
			mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				
				@Override
				public void onAdDismissedFullScreenContent() {
					// Called when fullscreen content is dismissed.
					Log.d("TAG", "The ad was dismissed.");
				}
				
				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					// Called when fullscreen content failed to show.
					Log.d("TAG", "The ad failed to show.");
				}
				
				@Override
				public void onAdShowedFullScreenContent() {
					// Called when fullscreen content is shown.
					mInterstitialAd = null;
					Log.d("TAG", "The ad was shown.");
				}
				
				
				@Override
				public void onAdImpression() {
					// Called when an impression is recorded for an ad.
					super.onAdImpression();
				}
			});
		}
		else {
			Log.d(TAG, "The interstitial ad wasn't ready yet.");
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showInterstitialAd();
	}
	
	//sharing application
	public void shareApp() {
		// Builds an ACTION_SEND intent carrying plain text with a store link built from this app's
		// package name, and lets the system choose the target app.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, "Hey, check out this awesome app : https://play.google.com/store/apps/details?id=" + getPackageName());
		intent.setType("text/plain");
		startActivity(intent);
	}
}
