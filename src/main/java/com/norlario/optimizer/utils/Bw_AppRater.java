/*
 * Shows a rating dialog built from a caller's layout and wires its two buttons. The dialog is
 * shown first, and the view lookups happen after that, so the two ids must name views inside the
 * layout passed in.
 */
package com.norlario.optimizer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Asks for a rating in a dialog built from the given layout: Later closes it, Rate opens this
 * package's store page.
 */
public final class Bw_AppRater {
    /**
     * Private because the class holds only one static method and is never instantiated.
     */
    private Bw_AppRater() {
    }

    public static void showRateDialogExclusive(final Activity activity, int layout, int laterId, int rateId) {
        final AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle("Enjoying the app? Please rate it.")
                .setView(layout)
                .show();
        // A dialog's findViewById finds content only after show() has built it, which is why the
        // listeners are attached after the builder's show().
        dialog.findViewById(laterId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(rateId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name comes from the running app, so this dialog points to whichever
                // package uses it. The market scheme is tried first.
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // No store app: the store's web page instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                dialog.dismiss();
            }
        });
    }
}
