/*
 * A home-screen widget provider whose only job is to make a tap on the widget open Bw_MainActivity
 * with the extra "optimize" set to "yes". On each update it inflates the widget layout and
 * attaches a PendingIntent to the layoutClick view. It then pushes those views to the provider's
 * ComponentName instead of iterating over appWidgetIds.
 */
package com.norlario.optimizer.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.norlario.optimizer.R;
import com.norlario.optimizer.activity.Bw_MainActivity;

/**
 * Implementation of App Widget functionality.
 */
public class Bw_OptimizeWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.bw_optimize_widget);
        // The fixed request code 555 with FLAG_UPDATE_CURRENT makes every update reuse one
        // PendingIntent, replacing its extras instead of creating another.
        remoteViews.setOnClickPendingIntent(R.id.layoutClick, PendingIntent.getActivity(context, 555,
                new Intent(context, Bw_MainActivity.class).putExtra("optimize", "yes"),
                PendingIntent.FLAG_UPDATE_CURRENT));
        ComponentName thisWidget = new ComponentName(context, Bw_OptimizeWidget.class);
        // Updating by ComponentName applies the same views to every placed instance of this
        // widget.
        AppWidgetManager.getInstance(context).updateAppWidget(thisWidget,remoteViews);
        // Instruct the widget manager to update the widget
    }
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // This override only delegates, so resizing a widget does not rebuild its views.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

}
