package com.talbevan.piratesfight.client.gui;

import android.view.MotionEvent;

import com.rensabex.input.Interface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Hands each touch to the top-most touch listener under it. A press goes to the active listeners
 * that are shown, in containers shown below the root, whose area holds the point (its local
 * coordinates from the Interface within -1..1; the touch areas over the battle, empty containers
 * that draw nothing, are invisible and take touches all the same), top-most first, until one
 * takes it; the GestureTracker then keeps that pointer with it until release. Touches no listener
 * takes go on to the Interface's own touch controls.
 */
public class InterfaceRouter {
    private final Interface interfaceRoot;
    private final List listeners = new ArrayList();
    private final GestureTracker tracker = new GestureTracker();
    private final float[] local = new float[2];

    public InterfaceRouter(Interface interfaceRoot) {
        this.interfaceRoot = interfaceRoot;
    }

    public synchronized void addTouchListener(TouchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeTouchListener(TouchListener listener) {
        listeners.remove(listener);
        tracker.forget(listener);
    }

    public synchronized boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        boolean handled = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                handled = press(event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    handled |= move(event.getPointerId(i), event.getX(i), event.getY(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                handled = release(event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_CANCEL:
                tracker.cancel();
                break;
        }
        if (!handled) {
            handled = interfaceRoot.processingTouch(event);
        }
        return handled;
    }

    private boolean press(int pointerId, float x, float y) {
        List candidates = new ArrayList(listeners);
        // top-most first
        Collections.sort(candidates, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return Float.compare(((TouchListener) b).getZ(), ((TouchListener) a).getZ());
            }
        });
        for (int i = 0; i < candidates.size(); i++) {
            TouchListener listener = (TouchListener) candidates.get(i);
            if (!listener.isActive() || !isShown((GuiElement) listener)) {
                continue;
            }
            PointerInfo pointer = locate(listener, pointerId, x, y);
            if (pointer.isInRange() && tracker.press(listener, pointer)) {
                return true;
            }
        }
        return false;
    }

    private boolean move(int pointerId, float x, float y) {
        TouchListener listener = tracker.getListener(pointerId);
        if (listener == null) {
            return false;
        }
        PointerInfo pointer = locate(listener, pointerId, x, y);
        return tracker.move(pointerId, pointer.getRelX(), pointer.getRelY(), x, y);
    }

    private boolean release(int pointerId, float x, float y) {
        TouchListener listener = tracker.getListener(pointerId);
        if (listener == null) {
            return false;
        }
        PointerInfo pointer = locate(listener, pointerId, x, y);
        return tracker.release(pointerId, pointer.getRelX(), pointer.getRelY(), x, y);
    }

    /**
     * Whether the element and the containers holding it, below the root, are shown; an empty
     * container draws nothing, so its own flag does not hide it.
     */
    private static boolean isShown(GuiElement element) {
        for (GuiElement e = element; e.container != null; e = e.container) {
            if (!e.isVisible() && !(e instanceof Container && ((Container) e).getChildren().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The screen point in the listener's own coordinates, -1..1 across its area.
     */
    private PointerInfo locate(TouchListener listener, int pointerId, float x, float y) {
        interfaceRoot.getObjectLocalCoords(listener.getNativePtr(), x, y, local);
        return new PointerInfo(pointerId, local[0], local[1], x, y);
    }
}
