/*
 * Robolectric tests that run a GLSurface inside a small activity and use a recording content to
 * check the order of its callbacks and the timing of its Work frames. The activity resumes the
 * surface after its own resume and pauses it before its own pause. The content is set on the
 * surface once the surface is the content view. Time moves only when the tests advance the main
 * looper's clock with idleFor, and the frames are expected to arrive as that clock moves. One test
 * checks that preload comes before create, that dt matches the gap between frames, and that
 * pausing stops the frames; the other checks that a frame cap spaces them out.
 */
package com.rensabex.gles20.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLSurfaceTest {

    /** Records what the surface asks of its content. */
    static class Content implements SurfaceContent {
        /**
         * Callback names in the order they arrive, so a test can compare their positions with
         * indexOf.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * Robolectric's uptime clock moves only as the looper is idled, so the gaps between these
         * times are exact and can be compared with dt.
         */
        final List<Long> workTimes = new ArrayList<Long>();
        /**
         * The dt of each Work call, at the same index as its time in workTimes.
         */
        final List<Integer> workDts = new ArrayList<Integer>();

        @Override public void onPreload() { calls.add("preload"); }
        @Override public void onCreate() { calls.add("create"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void Draw() { }

        @Override
        public void Work(int dt) {
            calls.add("work");
            workTimes.add(SystemClock.uptimeMillis());
            workDts.add(dt);
        }

        @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
        @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return false; }
        @Override public boolean onTouchEvent(MotionEvent event) { return false; }
    }

    public static class SurfaceActivity extends Activity {
        GLSurface surface;
        final Content content = new Content();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            surface = new GLSurface(this, false);
            setContentView(surface);
            surface.SetSurfaceContent(content);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // The surface runs only between the activity's own resume and pause, because it is
            // resumed after super.onResume and paused before super.onPause.
            surface.onResume();
        }

        @Override
        protected void onPause() {
            surface.onPause();
            super.onPause();
        }
    }

    @Test
    public void contentIsCreatedThenWorksWithGrowingTime() {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // built the surface and set the content.
        ActivityController<SurfaceActivity> controller = Robolectric.buildActivity(SurfaceActivity.class).setup();
        Content content = controller.get().content;
        // Runs every task that falls due within 200 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        int create = content.calls.indexOf("create");
        // If no create was recorded, indexOf gives -1 and get(-2) throws, so this also fails a run
        // with no create.
        assertEquals("preload", content.calls.get(create - 1));
        assertTrue(create < content.calls.indexOf("work"));
        // More than five frames must fit in 200 ms of looper time.
        assertTrue(content.workTimes.size() > 5);
        // Each Work gets the time since the one before.
        for (int i = 1; i < content.workTimes.size(); i++) {
            assertTrue(content.workTimes.get(i) > content.workTimes.get(i - 1));
            // The loop starts at 1 because the first frame has no earlier time to compare with;
            // for example, frames at 1016 and 1032 must carry dt 16.
            assertEquals(content.workTimes.get(i) - content.workTimes.get(i - 1), (long) content.workDts.get(i));
        }

        // Paused, the content gets no more frames.
        controller.pause();
        // The frame count at the moment of pausing; idling afterwards must not add to it.
        int frames = content.workTimes.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(frames, content.workTimes.size());
        // The last call recorded is the pause, so no Work follows it.
        assertEquals("pause", content.calls.get(content.calls.size() - 1));
    }

    @Test
    public void maxFpsSpacesTheFrames() {
        ActivityController<SurfaceActivity> controller = Robolectric.buildActivity(SurfaceActivity.class).setup();
        Content content = controller.get().content;
        // A cap of 20 frames per second means 1000 / 20 = 50 ms between frames.
        controller.get().surface.setMaxFps(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int n = content.workDts.size();
        assertTrue(n > 3);
        // Checking starts at the third dt, so the first two gaps are not held to the 50 ms limit.
        for (int i = 2; i < n; i++) {
            assertTrue(content.workDts.get(i) >= 50);
        }
    }
}
