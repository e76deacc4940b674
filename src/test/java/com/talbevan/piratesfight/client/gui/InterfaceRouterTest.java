/*
 * Drives the touch routing of PlayerControlPanel with real MotionEvents under Robolectric. Each
 * Area is a touchable container with a given zOrder that logs the callbacks reaching it. The tests
 * can therefore see which container takes a press, that the drag and release follow it, that a
 * refused press falls to the next container, and that an inactive panel or a removed child gets
 * nothing. JUnit builds a new instance for each test, so the panel and the Areas start fresh every
 * time.
 */
package com.talbevan.piratesfight.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterfaceRouterTest {

    static class Area extends TouchableContainer {
        final List<String> calls = new ArrayList<String>();
        boolean takes = true;

        /**
         * All Areas share the same bounds, so each test touch hits every one of them, and only
         * zOrder and acceptance decide which container gets it.
         */
        Area(int zOrder) {
            super(-1f, -1f, 2f, 2f, true, zOrder, GuiListener.LEFT_DOWN);
        }

        @Override
        public boolean onPointerDown(PointerInfo p) {
            calls.add("down " + p.getX());
            return takes;
        }

        /**
         * Only the first pointer's x is logged, which is enough for these one-finger touches.
         */
        @Override
        public boolean onPointersChanged(List pointers) {
            calls.add("changed " + ((PointerInfo) pointers.get(0)).getX());
            return true;
        }

        @Override
        public boolean onPointerMove(PointerInfo p) {
            calls.add("released " + p.getX());
            return true;
        }
    }

    /**
     * Scene, ProjectedVolume and Camera are built empty; only touch routing is used here.
     */
    private final PlayerControlPanel panel = new PlayerControlPanel(new Scene(), new ProjectedVolume(), new Camera());
    // a higher zOrder lies deeper
    private final Area beneath = new Area(2);
    private final Area above = new Area(1);

    private boolean touch(int action, float x) {
        // The event is recycled in finally, so the pooled object is returned even when the handler
        // throws.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 50f, 0);
        try {
            return panel.onTouchEvent(event);
        } finally {
            event.recycle();
        }
    }

    @Test
    public void touchGoesToTopMostContainerAndItsDragStaysThereUntilRelease() {
        // beneath is added first, yet above, with the lower zOrder, gets the touch. The order of
        // addChild does not decide routing.
        panel.addChild(beneath);
        panel.addChild(above);

        assertTrue(touch(MotionEvent.ACTION_DOWN, 10f));
        // The move at x 30 reaches above as a change rather than a new down, and the release at x
        // 40 reaches it as well, while beneath logs nothing.
        assertTrue(touch(MotionEvent.ACTION_MOVE, 30f));
        assertTrue(touch(MotionEvent.ACTION_UP, 40f));

        assertEquals("[down 10.0, changed 30.0, released 40.0]", above.calls.toString());
        assertEquals(0, beneath.calls.size());
    }

    @Test
    public void pressRefusedAboveFallsToContainerBeneath() {
        // Here above is added first and refuses its press. The press then goes to beneath, which
        // also gets the release, while above logs only its refused down.
        panel.addChild(above);
        panel.addChild(beneath);
        above.takes = false;

        // The panel still reports the event as handled, because beneath accepted it.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10f));
        touch(MotionEvent.ACTION_UP, 10f);

        assertEquals("[down 10.0]", above.calls.toString());
        assertEquals("[down 10.0, released 10.0]", beneath.calls.toString());
    }

    @Test
    public void inactivePanelAndRemovedContainerGetNoTouch() {
        panel.addChild(above);
        panel.addChild(beneath);
        panel.removeChild(above);
        panel.setActive(false);

        // An inactive panel returns false. beneath's log after reactivation holds a single down,
        // so this touch never reached it.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10f));

        panel.setActive(true);
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10f));
        assertEquals(0, above.calls.size());
        assertEquals("[down 10.0]", beneath.calls.toString());
    }

    @Test
    public void pressOnElementInContainerOfSameOrderGoesToTheElement() {
        // The player touches an element that fills a container of the same zOrder: the element takes the press.
        Area container = new Area(1);
        // The element has the same zOrder and bounds as its container but is its child, and the
        // press goes to the element alone.
        Area element = new Area(1);
        element.setX(0f);
        element.setY(0f);
        container.addChild(element);
        panel.addChild(container);

        assertTrue(touch(MotionEvent.ACTION_DOWN, 10f));

        assertEquals("[down 10.0]", element.calls.toString());
        assertEquals(0, container.calls.size());
    }
}
