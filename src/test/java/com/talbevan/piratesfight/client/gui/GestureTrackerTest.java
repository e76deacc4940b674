/*
 * Checks GestureTracker, which gives each pressed pointer to the listener that accepted its press,
 * reports every pointer that listener holds in one change call, and on cancel ends each held
 * pointer. Recorder logs each callback as a string, so a test can assert the exact order of the
 * calls. The recorder's words follow how the tracker reaches each callback in these tests: a
 * release arrives through onPointerMove and a cancel through onPointerUp.
 */
package com.talbevan.piratesfight.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GestureTrackerTest {

    /**
     * takes is what onPointerDown returns, so it decides whether this listener accepts a press.
     */
    static class Recorder implements TouchListener {
        final List<String> calls = new ArrayList<String>();
        final boolean takes;

        Recorder(boolean takes) {
            this.takes = takes;
        }

        @Override
        public boolean onPointerDown(PointerInfo p) {
            calls.add("down " + p.getX() + "," + p.getY());
            return takes;
        }

        @Override
        public boolean onPointersChanged(List pointers) {
            StringBuilder b = new StringBuilder("changed");
            for (Object o : pointers) {
                PointerInfo p = (PointerInfo) o;
                b.append(' ').append(p.getPointerId()).append(':').append(p.getX()).append(',').append(p.getY());
            }
            calls.add(b.toString());
            return true;
        }

        @Override
        public boolean onPointerMove(PointerInfo p) {
            calls.add("released " + p.getX() + "," + p.getY());
            return true;
        }

        @Override
        public boolean onPointerUp(PointerInfo p) {
            calls.add("cancelled " + p.getPointerId());
            return true;
        }

        /**
         * The remaining members are fixed values that the listener interface requires. This
         * listener always reports itself active and visible.
         */
        @Override
        public int getNativePtr() {
            return 1;
        }

        @Override
        public int getUniqueId() {
            return 1;
        }

        @Override
        public float getZ() {
            return 0;
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public boolean isVisible() {
            return true;
        }
    }

    @Test
    public void secondPointerJoinsTheListenersGestureAndCancelEndsBoth() {
        GestureTracker tracker = new GestureTracker();
        Recorder listener = new Recorder(true);
        // PointerInfo takes the pointer id first. The last two coordinates are the x and y the
        // recorder logs, as pointer 1's move to 50 shows.
        tracker.press(listener, new PointerInfo(0, 0f, 0f, 0f, 0f));
        tracker.press(listener, new PointerInfo(1, 0f, 0f, 100f, 0f));

        // The third logged call is a change that lists both held pointers, with pointer 1 now at x
        // 50 and pointer 0 still at the origin.
        tracker.move(1, 0f, 0f, 50f, 0f);
        // Cancel ends both pointers in id order, logged at indices 3 and 4, and drops the
        // tracker's record, so pointer 1 has no listener left.
        tracker.cancel();

        assertEquals("changed 0:0.0,0.0 1:50.0,0.0", listener.calls.get(2));
        assertEquals("[cancelled 0, cancelled 1]", listener.calls.subList(3, 5).toString());
        assertNull(tracker.getListener(1));
    }

    @Test
    public void refusedPressIsNotTracked() {
        GestureTracker tracker = new GestureTracker();
        Recorder listener = new Recorder(false);

        // press passes on the listener's refusal. The release of the same id then finds no
        // listener and returns false, so the log keeps only the down call.
        assertFalse(tracker.press(listener, new PointerInfo(0, 0f, 0f, 1f, 1f)));
        assertFalse(tracker.release(0, 0f, 0f, 1f, 1f));
        assertEquals(1, listener.calls.size());
    }
}
