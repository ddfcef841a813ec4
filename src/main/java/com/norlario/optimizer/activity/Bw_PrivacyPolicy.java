/*
 * Shows the privacy policy page bundled in the app's assets in a WebView with JavaScript enabled,
 * under a toolbar whose navigation icon acts as back. onCreate finds the views, sets up the
 * toolbar, sets the status bar style and JavaScript, and then loads the page.
 */
package com.norlario.optimizer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlario.optimizer.R;

public class Bw_PrivacyPolicy extends AppCompatActivity {
    Toolbar toolbar;
    WebView webview;
    private WebSettings webSettings;

    @SuppressLint({"SetJavaScriptEnabled", "RestrictedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bw_activity_privacy_policy);

        toolbar = findViewById(R.id.layoutActionBar);
        webview = findViewById(R.id.web_view);
        webSettings = webview.getSettings();
        toolbarSetup();

        // The light status bar flag asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        webSettings.setJavaScriptEnabled(true);
        webview.loadUrl("file:///android_asset/privacypolicy.html");
    }

    /**
     * toolbar must already be assigned, because setSupportActionBar uses it and the navigation
     * listener is set on it.
     */
    private void toolbarSetup() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
