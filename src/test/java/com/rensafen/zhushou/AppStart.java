/*
 * Runs the Launch test as a plain Java program rather than through a test task. JUnit runs it
 * under Robolectric, each failure's trace goes to stderr, and the process exits with 0 only when
 * every test passed.
 */
package com.rensafen.zhushou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The app's start (README): the host's part of launching it under Robolectric. The stand-in
 * server starts on 127.0.0.1 and the settings point at it, Robolectric creates McApplication from
 * the manifest, the launcher activity starts from its MAIN/LAUNCHER intent, the looper runs, and
 * the texts on screen are printed and drawn to target/start.png.
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            StandInServer.start();
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The activity class is looked up from the launch intent's component, so whichever
            // activity the manifest marks as launcher is built and set up with that same intent.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // For three seconds of wall time, each pass calls waitUntil with a condition that is
            // already true and then sleeps 50 ms, so work posted by startup and its network
            // replies gets run before the screen is read.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                Screens.waitUntil(() -> true);
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getName());
            printTexts(root);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw
            // produce real pixels for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        private static void printTexts(View view) {
            // A hidden view is skipped along with its whole subtree. Non-empty texts are printed
            // depth-first in child order.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
