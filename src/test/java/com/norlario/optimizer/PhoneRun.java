package com.norlario.optimizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would, under Robolectric; not a test (the test run leaves it out).
 * Run it with: mvn test -Dtest=PhoneRun
 * The phone's part: the sticky battery broadcast that a phone always has, the launcher activity
 * that the manifest names, and on a first run the system's overlay settings granting the
 * permission that the tutorial asks for. Each screen's visible texts are printed and its picture is
 * saved under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRun {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.onBattery(Integer.getInteger("level", 76));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch, 1);
        if (screen.isFinishing()) {
            // First run: the launcher hands over to the tutorial.
            System.out.println("   hands over to the next screen");
            screen = show(shadowOf(screen).getNextStartedActivity(), 2);
            View toggle = screen.findViewById(R.id.toggleOverlay);
            toggle.setPressed(true);
            toggle.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The user answers OK, and the system's overlay settings grant the permission.
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowSettings.setCanDrawOverlays(true);
            Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
            System.out.println("Opened: " + asked.getAction());
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.findViewById(R.id.txtNext).performClick();
            show(shadowOf(screen).getNextStartedActivity(), 3);
        }
    }

    private Activity show(Intent intent, int number) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        Activity activity = controller.get();
        System.out.println("== Screen " + number + ": " + activity.getClass().getSimpleName());
        if (activity.isFinishing()) {
            return activity;
        }
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + number + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        return activity;
    }

    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
