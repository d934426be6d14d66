package com.rensafen.zhushou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.rensafen.zhushou.ui.live.LiveAnimationManager;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudManager;
import com.rensafen.zhushou.weidgt.batter.GiftManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in server back at its seed, starting screens the way Android does, and
 * letting time pass on the main thread while background requests finish.
 */
public class Screens {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    public static StandInServer server() throws Exception {
        freshProcess();
        StandInServer server = StandInServer.start();
        server.reset();
        return server;
    }

    /**
     * Robolectric keeps static state between tests where Android would start a new process: the
     * singletons that hold IM and room state start anew, as do the IM replacement's local clients.
     */
    private static void freshProcess() {
        // ButterKnife re-enables clicks on a posted runnable, which a failed test can leave behind
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(LeanCloudManager.class, "mLeanCloudManager", ReflectionHelpers.callConstructor(LeanCloudManager.class));
        ReflectionHelpers.setStaticField(GiftManager.class, "mGiftManager", null);
        ReflectionHelpers.setStaticField(LiveAnimationManager.class, "sInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(AVIMClient.class, "CLIENTS").clear();
    }

    /**
     * The launcher activity, started from the manifest's MAIN/LAUNCHER intent.
     */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public static Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * The activity that the given one started last, now created, started and resumed.
     */
    public static Activity next(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * The user comes back to a screen that another one covered: it pauses and resumes.
     */
    public static void comeBackTo(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    /**
     * Android ends a screen that has finished: it pauses, stops and is destroyed.
     */
    public static void end(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().destroy();
    }

    /**
     * Logs in through the login screen and returns the screen it routes to.
     */
    public static Activity login(String username) throws Exception {
        Activity login = launch();
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        return next(login);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Android hands the live room's SurfaceView a surface once it is laid out; Robolectric's holder
     * has none, so the host's holder gives one.
     */
    public static void createSurface(Activity room) {
        SurfaceView surfaceView = room.findViewById(R.id.sv);
        final Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, surfaceView.getWidth(), surfaceView.getHeight());
        }
    }

    /**
     * Lets time pass on the main thread, 50 ms a step, until the condition holds (at most ten
     * seconds of real time for the background requests).
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idleFor(50);
            Thread.sleep(10);
        }
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Lets the main thread's clock run on, as when the user waits.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
