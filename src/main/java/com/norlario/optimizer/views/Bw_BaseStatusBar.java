/*
 * A full-width View whose measured height matches the top system window inset, reserving space the
 * size of the status bar. On Lollipop and later, the constructor requests fullscreen layout so
 * insets reach the view. onApplyWindowInsets then stores the top inset and consumes it, and
 * onMeasure uses the stored value. getStatusBarHeight reads the platform dimension separately and
 * does not touch mStatusBarHeight.
 */
package com.norlario.optimizer.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class Bw_BaseStatusBar extends View {

    private int mStatusBarHeight;

    public Bw_BaseStatusBar(Context context) {
        this(context, null);
    }

    public Bw_BaseStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Letting the layout extend under the status bar is what makes the window report a
            // nonzero top inset.
            setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The platform resource is looked up by name, and an id of 0 means it was not found, so
        // the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The height is the status bar's top inset. Before insets arrive, mStatusBarHeight
            // stays 0.
            mStatusBarHeight = insets.getSystemWindowInsetTop();
            // The returned insets are marked consumed, with their system window values zeroed.
            insets = insets.consumeSystemWindowInsets();
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes the spec's size whatever its mode, and heightMeasureSpec is ignored
        // entirely.
        setMeasuredDimension(width, mStatusBarHeight);
    }

}
