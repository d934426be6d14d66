/*
 * Exercises the shared base library and widget classes under Robolectric, one behaviour per test.
 * The tests cover tracked async tasks and their cancellation, log and crash files, LoadingPage's
 * state views, the bubble animation on its surface, edge taps on CustomEditText, a danmaku lane's
 * slide, a list fade that must not stack, a translate animation's timing and the activity stack's
 * bookkeeping. Most tests poll or idle the looper, because results arrive through posted work.
 */
package com.evlavio.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.alibaba.view.AnimationViewWrapper;
import com.alibaba.view.BubblingImageView;
import com.alibaba.view.BubblingView;
import com.alibaba.view.ObjectBubblingAnimator;
import com.evlavio.base.ui.wedgit.LoadingPage;
import com.evlavio.base.utils.asynctask.BaseTask;
import com.evlavio.base.utils.asynctask.TurAsyncTask;
import com.evlavio.base.utils.log.crashlog.BaseLogActivityStack;
import com.evlavio.base.utils.log.logsave.LogSaveHelper;
import com.evlavio.base.utils.log.logsave.LogUtils;
import com.rensafen.zhushou.Screens;
import com.rensafen.zhushou.utils.XfermodeRecyclerUtils;
import com.rensafen.zhushou.weidgt.AnimationHelper;
import com.rensafen.zhushou.weidgt.CustomEditText;
import com.rensafen.zhushou.weidgt.danmu.DanmakuActionInter;
import com.rensafen.zhushou.weidgt.danmu.DanmakuChannel;
import com.rensafen.zhushou.weidgt.danmu.DanmakuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void taskRunsAndIsCancelledThroughItsTracker() throws Exception {
        // One tracker holds both tasks; cancelWithUIClz later cancels the one registered under
        // this test class.
        BaseTask.Tracker tracker = new BaseTask.Tracker();
        AtomicReference<String> result = new AtomicReference<>();
        new TurAsyncTask<String, Void, String>(tracker, BaseLibraryTest.class) {
            @Override
            protected String doInBackground(String... params) {
                // executeParallel passes "job" as params[0], so onSuccess receives "job done".
                return params[0] + " done";
            }

            @Override
            protected void onSuccess(String done) {
                result.set(done);
            }
        }.executeParallel("job");
        // onSuccess arrives through posted work, so the test polls instead of reading the result
        // straight away.
        Screens.waitUntil(() -> result.get() != null);
        assertEquals("job done", result.get());

        // The latch ensures the second task is already inside its sleep before the cancel.
        // Otherwise the cancel could land first and interrupted would stay false.
        CountDownLatch started = new CountDownLatch(1);
        AtomicBoolean interrupted = new AtomicBoolean();
        AtomicBoolean cancelled = new AtomicBoolean();
        new TurAsyncTask<Void, Void, Void>(tracker, BaseLibraryTest.class) {
            @Override
            protected Void doInBackground(Void... params) {
                started.countDown();
                try {
                    // The long sleep exists only to be interrupted; the test passes only if
                    // cancelling interrupts the worker thread.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    interrupted.set(true);
                }
                return null;
            }

            @Override
            protected void onCancelled(Void nothing) {
                cancelled.set(true);
            }
        }.executeParallel();
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // Cancelling by class reaches this task because it was built with BaseLibraryTest.class
        // and the same tracker.
        tracker.cancelWithUIClz(BaseLibraryTest.class);
        Screens.waitUntil(cancelled::get);
        assertTrue(interrupted.get());
    }

    @Test
    public void saveLogWritesItsEntryToTheLogFile() throws Exception {
        // External storage is shadowed as mounted before the log directory is looked up, so
        // LogUtils treats it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = LogUtils.getAppCacheDir(RuntimeEnvironment.getApplication(), "log");
        LogSaveHelper.getInstance().saveLog("LoginActivity", "login clicked", Log.INFO);
        // The entry is written asynchronously, so the test waits for it. Log.INFO is 4, which
        // appears in brackets before the tag.
        Screens.waitUntil(() -> logOf(dir).contains("[4] LoginActivity: login clicked"));

        // The crash text lands under an AndroidRuntime header in the file that saveCrashLog2File
        // names; the check reads every file in that file's folder.
        String crashFile = LogUtils.saveCrashLog2File(LogUtils.buildCrashLog("\nboom", RuntimeEnvironment.getApplication(), ""),
                RuntimeEnvironment.getApplication());
        assertTrue(logOf(new File(crashFile).getParentFile()).contains("#-------AndroidRuntime-------\nboom"));
    }

    private static String logOf(File dir) {
        StringBuilder sb = new StringBuilder();
        // Concatenates every file in the folder as UTF-8, so a check passes whichever file holds
        // the entry.
        for (File file : dir.listFiles()) {
            try {
                sb.append(new String(Files.readAllBytes(file.toPath()), "utf-8"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    @Test
    public void loadingPageMovesBetweenItsStates() {
        AtomicInteger requests = new AtomicInteger();
        LoadingPage page = new LoadingPage(RuntimeEnvironment.getApplication()) {
            @Override
            public View createLoadedView() {
                TextView loaded = new TextView(getContext());
                loaded.setText("loaded");
                return loaded;
            }

            @Override
            public void requestData() {
                requests.incrementAndGet();
            }

            @Override
            public void reFresh() {
            }
        };
        // Building the page calls requestData once, and child 0 is the one shown.
        assertEquals(1, requests.get());
        // visibleChildren lists the indexes of visible children. It gives 0 while loading, 1 on
        // ERROR, 2 on EMPTY and 3 on SUCCEED, with exactly one shown each time.
        assertEquals("0", visibleChildren(page));
        page.changeLayoutByState(LoadingPage.LoadResult.ERROR);
        assertEquals("1", visibleChildren(page));
        // The button on the error view requests data again, raising the count to 2.
        page.findViewById(R.id.page_bt).performClick();
        assertEquals(2, requests.get());
        page.changeLayoutByState(LoadingPage.LoadResult.EMPTY);
        assertEquals("2", visibleChildren(page));
        page.changeLayoutByState(LoadingPage.LoadResult.SUCCEED);
        assertEquals("3", visibleChildren(page));
        // The view from createLoadedView becomes child 3.
        assertEquals("loaded", ((TextView) page.getChildAt(3)).getText().toString());
    }

    private static String visibleChildren(LoadingPage page) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getVisibility() == View.VISIBLE) {
                sb.append(i);
            }
        }
        return sb.toString();
    }

    @Test
    public void bubbleMovesUpAlongItsPath() throws Exception {
        SurfaceView surface = new SurfaceView(RuntimeEnvironment.getApplication());
        BubblingView bubbling = new BubblingView(surface);
        BubblingImageView bubble = new BubblingImageView(RuntimeEnvironment.getApplication());
        bubble.setImageResource(android.R.drawable.star_big_on);
        // In a 100x400 rect, the bubble first draws with its top at y 350 and is added as the
        // container's only child.
        new AnimationViewWrapper(new Rect(0, 0, 100, 400), bubble, bubbling).startAnimation(false);
        assertEquals(1, bubbling.getChildCount());
        assertEquals(350f, drawnTop(bubble), 1f);

        // Drawing starts only once the surface exists. After half a second of real time, the
        // bubble must have risen above y 300.
        bubbling.surfaceCreated(surface.getHolder());
        Thread.sleep(500);
        float top = drawnTop(bubble);
        assertTrue("moved up to " + top, top < 300f);

        // a cancelled bubble leaves at the next tick and may float up again later
        bubble.getAnimation().cancel();
        // Each short sleep gives the drawing loop a tick: one to drop the cancelled bubble, one to
        // take the restarted one. stopDraw then clears every child at once.
        Thread.sleep(100);
        assertEquals(0, bubbling.getChildCount());
        new AnimationViewWrapper(new Rect(0, 0, 100, 400), bubble, bubbling).startAnimation(false);
        Thread.sleep(100);
        assertEquals(1, bubbling.getChildCount());
        bubbling.stopDraw();
        assertEquals(0, bubbling.getChildCount());

        // setPropertyName renames the animator's entry in its values map, which is checked by
        // reflection.
        ObjectBubblingAnimator animator = ObjectBubblingAnimator.ofFloat(bubble, "alpha", 0f, 1f);
        animator.setPropertyName("scale");
        assertTrue(ReflectionHelpers.<Map<String, ?>>getField(animator, "mValuesMap").containsKey("scale"));
    }

    private static float drawnTop(BubblingImageView bubble) {
        // A recording canvas keeps the y passed to drawBitmap; the value stays NaN if onDraw draws
        // no bitmap.
        float[] top = {Float.NaN};
        bubble.onDraw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float y, Paint paint) {
                top[0] = y;
            }
        });
        return top[0];
    }

    @Test
    public void editTextReportsTapsOnItsDrawablesAndDanmakuSlidesAcross() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomEditText edit = new CustomEditText(activity);
        activity.setContentView(edit, new ViewGroup.LayoutParams(300, 60));
        CustomEditText.setDrawableLeftRight(activity, edit, android.R.drawable.star_on, android.R.drawable.star_off);
        // The idle lets layout give the 300-wide edit text its width before taps are computed from
        // getWidth.
        Screens.idleFor(10);
        List<String> taps = new ArrayList<>();
        edit.setDrawableRightListener(view -> taps.add("right"));
        edit.setDrawableLeftListener(view -> taps.add("left"));
        // Taps 2 px inside the right and left edges hit the right and left drawables, in that
        // order; a tap at 150, mid-field, reports nothing.
        edit.onTouchEvent(tap(edit.getWidth() - 2));
        edit.onTouchEvent(tap(2));
        edit.onTouchEvent(tap(150));
        assertEquals("[right, left]", taps.toString());

        DanmakuChannel channel = new DanmakuChannel(activity);
        activity.setContentView(channel);
        AtomicInteger polled = new AtomicInteger();
        channel.setDanmakuActionInter(new DanmakuActionInter() {
            @Override
            public void pollDanmu() {
                polled.incrementAndGet();
            }

            @Override
            public void addDanmu(DanmakuEntity danmakuEntity) {
            }
        });
        channel.setDanmakuEntity(new DanmakuEntity("小红", "主播好"));
        channel.startAnimation();
        assertEquals(View.VISIBLE, channel.getVisibility());
        // Eight seconds of idle time let the slide finish. The lane polls exactly once and hides
        // again.
        Screens.idleFor(8000);
        assertEquals(1, polled.get());
        assertEquals(View.INVISIBLE, channel.getVisibility());
    }

    /**
     * A tap at x in the view, whose parent stands 100 pixels from the screen's left edge.
     */
    private static MotionEvent tap(float x) {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 100, 30, 0);
        // Moves the event's view coordinates back by the parent's 100 px, so getX reads the
        // view-local x.
        event.offsetLocation(-100, 0);
        return event;
    }

    @Test
    public void fadeStandsOnceOnAListSetUpTwice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The effect is applied twice to the same list, with a layout pass after each, and the
        // list must still hold one item decoration.
        XfermodeRecyclerUtils.init().doTopGradualEffect(list);
        list.requestLayout();
        Screens.idleFor(10);
        XfermodeRecyclerUtils.init().doTopGradualEffect(list);
        list.requestLayout();
        Screens.idleFor(10);
        assertEquals(1, list.getItemDecorationCount());
    }

    /**
     * A screen of a size that no other test uses, so only the app's start can have read it.
     */
    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void translateAnimationCrossesHalfTheScreenInHalfItsFullWidthTime() {
        // With width W from the display metrics, the animation runs from W to W/2. It is still
        // running at 3400 ms and has ended by 3500 ms, finishing at an x translation of W/2 to
        // within half a pixel.
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        Animation animation = AnimationHelper.createTranslateAnim(RuntimeEnvironment.getApplication(), width, width / 2);
        // initialize supplies the view and parent sizes a translate animation needs before
        // getTransformation, and start time 0 makes the later times absolute.
        animation.initialize(100, 100, width, 700);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(3400, transformation);
        assertFalse(animation.hasEnded());
        animation.getTransformation(3500, transformation);
        assertTrue(animation.hasEnded());
        float[] matrix = new float[9];
        transformation.getMatrix().getValues(matrix);
        assertEquals(width / 2, matrix[Matrix.MTRANS_X], 0.5f);
    }

    @Test
    public void activityStackListsAnActivityOnceAndUnregistersIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AtomicInteger size = new AtomicInteger();
        BaseLogActivityStack stack = new BaseLogActivityStack() {
            {
                // The same activity is registered twice but listed once. The size is read inside
                // the subclass initializer, where mActivityList is reachable.
                registerActivity(activity);
                registerActivity(activity);
                size.set(mActivityList.size());
            }
        };
        assertEquals(1, size.get());
        // unregisterActivity returns true while the activity is listed and false once it is gone.
        assertTrue(stack.unregisterActivity(activity));
        assertFalse(stack.unregisterActivity(activity));
    }
}
