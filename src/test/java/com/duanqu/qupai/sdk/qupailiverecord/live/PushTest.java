/*
 * Drives the push recorder through the app and through its own classes under Robolectric, reading
 * private recorder state by reflection. The first test logs in as salesman and opens a push room.
 * It checks the recorder's status, flags and tap focus, then waits for the push to fail at
 * authentication and feeds a connection status change into the manager's listener. The other tests
 * build configs, flag controllers, event dispatchers and a recorder directly, to check map
 * parsing, flag bits, per-type delivery and zoom clamping.
 */
package com.duanqu.qupai.sdk.qupailiverecord.live;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.Surface;

import com.duanqu.qupai.android.camera.CameraClient;
import com.duanqu.qupai.logger.event.LiveEventBus;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEvent;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEventDispatcher;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEventSubscriber;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.Screens;
import com.rensafen.zhushou.ui.live.qupai.QPPushStreamManagerNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The map QPPushStreamManagerNew hands to prepare.
     */
    private static Map<String, Object> params(int resolution, int rotation) {
        // Resolution code 4 with rotation 0 yields 720x1280, and code 1 with rotation 90 yields
        // 640x360, as the config test asserts; the other entries are read back unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("camera-facing", 1);
        params.put("max-zoom-level", 3);
        params.put("output-resolution", resolution);
        params.put("max-video-bitrate", 800000);
        params.put("display-rotation", rotation);
        params.put("exposure-compensation", -1);
        return params;
    }

    private static DQLiveMediaRecorderExt recorder() {
        // Reads the private recorder of the push manager singleton, so these helpers only work
        // once a room has created it, and they depend on the field names staying as written.
        return ReflectionHelpers.getField(QPPushStreamManagerNew.getInstance(), "mMediaRecorder");
    }

    private static CameraClient camera(DQLiveMediaRecorderExt recorder) {
        return ReflectionHelpers.getField(recorder, "mCameraClient");
    }

    private static int status(DQLiveMediaRecorderExt recorder) {
        return ReflectionHelpers.getField(recorder, "mStatus");
    }

    @Test
    public void roomPreviewsFocusesAndItsPushStopsAtTheLicenceCheck() throws Exception {
        Screens.server();
        Activity home = Screens.login("salesman");
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        Screens.waitUntil(() -> rows.getChildCount() == 1);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_start_push_stream));
        Activity room = Screens.next(home);
        Screens.createSurface(room);
        Screens.idleFor(10);
        DQLiveMediaRecorderExt recorder = recorder();
        // Flag 5 is bits 1 and 4 set together, as the flag test shows, and focus starts at the
        // frame's centre, 0.5.
        assertEquals(1, status(recorder));
        assertEquals(5, ((DQLiveRecordConfig) ReflectionHelpers.getField(recorder, "mConfig")).getRecordFlg());
        assertEquals(0.5f, camera(recorder).focusX, 0f);

        long now = SystemClock.uptimeMillis();
        // The down and up events carry the same point, (80, 235), so they read as a tap on the
        // preview; the tap must move focus to 0.25 across and 0.5 down.
        room.findViewById(R.id.sv).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 80, 235, 0));
        room.findViewById(R.id.sv).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 80, 235, 0));
        assertEquals(0.25f, camera(recorder).focusX, 0.01f);
        assertEquals(0.5f, camera(recorder).focusY, 0.01f);

        Screens.comeBackTo(room);
        // The recorder keeps status 1 after the screen is left and returned to.
        assertEquals(1, status(recorder));

        Screens.type(room, R.id.et_nick_name, "今晚上新");
        Screens.click(room, R.id.tv_open_room);
        // The test waits for this exact failure log line rather than a fixed delay, because the
        // request fails asynchronously.
        Screens.waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(
                "request failed: java.lang.RuntimeException: Authentication failure,Please ensure the success of the authentication!")));

        // the push server refuses the stream: the recorder is let go, and the screen still pauses
        // and resumes
        ReflectionHelpers.<OnNetworkStatusListener>getField(QPPushStreamManagerNew.getInstance(), "mOnNetworkStatusListener")
                .onConnectionStatusChange(-1313558101);
        // After the refused connection and a return to the room, the status reads 4; the failure
        // toast appears only after the looper has run.
        Screens.comeBackTo(room);
        assertEquals(4, status(recorder));
        Screens.idleFor(10);
        assertEquals("视频发布失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configIsReadFromThePushManagersMap() {
        // The output size comes from the resolution code in the map, not from the 320x470
        // Resolution passed here.
        DQLiveRecordConfig portrait = DQLiveRecordConfig.newInstance(params(4, 0), new Resolution(320, 470), 0);
        assertEquals(720, portrait.getOutputSize().getWidth());
        assertEquals(1280, portrait.getOutputSize().getHeight());
        assertEquals(3f, portrait.getMaxZoomLevel(), 0f);
        assertEquals(800000, portrait.getMaxVideoBitRate());
        assertEquals(1, portrait.getCameraInitialFacing());
        assertEquals(-1, portrait.getExposureCompensation());
        // Rotation 90 gives a landscape output: width 640 over height 360.
        DQLiveRecordConfig landscape = DQLiveRecordConfig.newInstance(params(1, 90), new Resolution(320, 470), 0);
        assertEquals(640, landscape.getOutputSize().getWidth());
        assertEquals(360, landscape.getOutputSize().getHeight());
        assertEquals(90, landscape.getDisplayRotation());
    }

    @Test
    public void flagsSetAndClearTheirBitsAndTellTheController() {
        List<String> actions = new ArrayList<>();
        FlagController controller = new FlagController();
        // Each bit maps to a callback. Every addFlag or removeFlag reports that bit's new state,
        // so the list records three calls in call order.
        controller.put(1, isOn -> actions.add("beauty " + isOn));
        controller.put(4, isOn -> actions.add("focus " + isOn));
        DQLiveRecordConfig config = DQLiveRecordConfig.newInstance(params(4, 0), new Resolution(320, 470), 0);
        config.setFlagController(controller);
        config.addFlag(1);
        config.addFlag(4);
        // 1 | 4 = 5, and clearing bit 1 leaves 4.
        assertEquals(5, config.getRecordFlg());
        config.removeFlag(1);
        assertEquals(4, config.getRecordFlg());
        assertEquals("[beauty true, focus true, beauty false]", actions.toString());
    }

    @Test
    public void dispatcherDeliversOnlyToSubscribersOfTheType() {
        List<String> got = new ArrayList<>();
        DQLiveEventDispatcher dispatcher = new DQLiveEventDispatcher();
        // Subscribers are keyed by event type; the raise event reaches only the type-8 subscriber,
        // which reads the bitrate from the bundle.
        dispatcher.subscribe(new DQLiveEventSubscriber(8, event -> got.add("up " + event.getBundle().getInt("curr-bitrate"))));
        dispatcher.subscribe(new DQLiveEventSubscriber(9, event -> got.add("down")));
        LiveEventBus.getInstance().specifyDispatcher(dispatcher);
        Bundle bundle = new Bundle();
        bundle.putInt(DQLiveEvent.EventBundleKey.KEY_CURR_BITRATE, 600000);
        LiveEventBus.getInstance().dispatchEvent(DQLiveEvent.EventType.EVENT_BITRATE_RAISE, bundle);
        // With type 8 unsubscribed, the second dispatch reaches nobody, so got holds one entry.
        dispatcher.unSubscribe(8);
        LiveEventBus.getInstance().dispatchEvent(DQLiveEvent.EventType.EVENT_BITRATE_RAISE, bundle);
        assertEquals("[up 600000]", got.toString());
    }

    @Test
    public void zoomIsRelativeAndClampedToTheMaxZoomLevel() {
        // Built outside the push manager. init and prepare must run before setZoom so the camera
        // client exists.
        DQLiveMediaRecorderExt recorder = (DQLiveMediaRecorderExt) DQLiveMediaRecorderFactory.createMediaRecorder();
        recorder.init(RuntimeEnvironment.getApplication());
        recorder.prepare(params(4, 0), new Surface(new SurfaceTexture(0)));
        // Each setZoom multiplies the current ratio. First, 1 × 2 = 2. Next, 2 × 2 = 4 is clamped
        // to the max zoom level 3 from params. Last, 3 × 0.1 = 0.3 is raised to 1.
        recorder.setZoom(2f);
        assertEquals(2f, camera(recorder).zoomRatio, 0f);
        recorder.setZoom(2f);
        assertEquals(3f, camera(recorder).zoomRatio, 0f);
        recorder.setZoom(0.1f);
        assertEquals(1f, camera(recorder).zoomRatio, 0f);
        recorder.release();
    }
}
