/*
 * Runs a one-step tutorial that blocks entry to the main screen until the draw-over-other-apps
 * permission is granted. Pressing the toggle opens an explanation dialog. On API 23 and above, OK
 * opens the system overlay settings, and onActivityResult then checks the permission and sets the
 * toggle to match; once permission is granted, it locks the toggle and stores false under "first".
 * Next moves on to the main activity only while the toggle is checked.
 */
package com.norlario.optimizer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.norlario.optimizer.R;
import com.norlario.optimizer.listeners.Bw_OnSingleClickListener;
import com.norlario.optimizer.utils.Bw_SharedPrefsUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class Bw_TutorialActivity extends AppCompatActivity {
	TextView txtNext;
	ToggleButton toggleButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bw_activity_tutorial);
		initView();
		toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// isPressed filters out setChecked calls made from code, such as those in
				// onActivityResult and the Cancel button, so only a user tap opens the dialog.
				if(toggleButton.isPressed()) {
					overlayPermissionPopup();
				}
			}
		});
		txtNext.setOnClickListener(new Bw_OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if(toggleButton.isChecked()) {
					startActivity(new Intent(getApplicationContext(), Bw_MainActivity.class));
					finish();
				}
				else {
					Toast.makeText(getApplicationContext(), "Please grant the requested permission", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	private void initView() {
		txtNext = findViewById(R.id.txtNext);
		toggleButton = findViewById(R.id.toggleOverlay);
	}
	
	private void overlayPermissionPopup() {
		new MaterialAlertDialogBuilder(Bw_TutorialActivity.this)
				.setTitle("Permission Required")
				.setCancelable(false)
				.setMessage(getResources().getString(R.string.overlay))
				.setPositiveButton("OK", (dialog, which) -> {
					// Request code 2 is not compared in onActivityResult, which reacts to any
					// result it receives.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						startActivityForResult(
								new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 2);
					}
					else {
						// There is no overlay settings screen before API 23, so the result is handled at once.
						onActivityResult(2, RESULT_OK, null);
					}
				})
				.setNegativeButton("Cancel", (dialog, which) -> {
					// Cancel unchecks the toggle the user just turned on, so Next stays blocked.
					toggleButton.setChecked(false);
				}).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The permission state itself decides the outcome; resultCode is ignored.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(Settings.canDrawOverlays(this)) {
				toggleButton.setChecked(true);
				// Disabling the toggle once permission is granted stops the user from switching it
				// off again.
				toggleButton.setEnabled(false);
				Bw_SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "first", false);
			}
			else {
				toggleButton.setChecked(false);
				Bw_SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "true", false);
			}
		}
		else {
			// Below API 23 the permission is treated as granted.
			Bw_SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "first", false);
			toggleButton.setChecked(true);
		}
	}
}
