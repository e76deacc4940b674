package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows each pressed pointer from press to release and tells the listener that took the press:
 * every move as onPointersChanged with all of that listener's pointers (in press order), the
 * release as onPointerMove, a cancel as onPointerUp.
 */
public class GestureTracker {
    /**
     * Pressed pointers in press order, and the listener holding each, at the same index.
     */
    private List pointers = new ArrayList();
    private List owners = new ArrayList();

    /**
     * Offers the press to the listener; if it takes it, the pointer stays with that listener.
     */
    public synchronized boolean press(TouchListener listener, PointerInfo pointer) {
        if (listener.onPointerDown(pointer)) {
            pointers.add(pointer);
            owners.add(listener);
            return true;
        }
        return false;
    }

    /**
     * The listener holding the pointer, or null when the pointer was not taken.
     */
    public synchronized TouchListener getListener(int pointerId) {
        int index = indexOf(pointerId);
        return index < 0 ? null : (TouchListener) owners.get(index);
    }

    public synchronized boolean move(int pointerId, float relX, float relY, float x, float y) {
        int index = indexOf(pointerId);
        if (index < 0) {
            return false;
        }
        ((PointerInfo) pointers.get(index)).set(pointerId, relX, relY, x, y);
        TouchListener listener = (TouchListener) owners.get(index);
        return listener.onPointersChanged(getPointers(listener));
    }

    public synchronized boolean release(int pointerId, float relX, float relY, float x, float y) {
        int index = indexOf(pointerId);
        if (index < 0) {
            return false;
        }
        PointerInfo pointer = ((PointerInfo) pointers.remove(index)).set(pointerId, relX, relY, x, y);
        return ((TouchListener) owners.remove(index)).onPointerMove(pointer);
    }

    /**
     * Ends every gesture at once, as when the system takes the touch away.
     */
    public synchronized void cancel() {
        while (!pointers.isEmpty()) {
            PointerInfo pointer = (PointerInfo) pointers.remove(0);
            ((TouchListener) owners.remove(0)).onPointerUp(pointer);
        }
    }

    /**
     * Drops the pointers of a listener that leaves the GUI, without telling it.
     */
    public synchronized void forget(TouchListener listener) {
        for (int i = owners.size() - 1; i >= 0; i--) {
            if (owners.get(i) == listener) {
                owners.remove(i);
                pointers.remove(i);
            }
        }
    }

    private List getPointers(TouchListener listener) {
        List result = new ArrayList();
        for (int i = 0; i < owners.size(); i++) {
            if (owners.get(i) == listener) {
                result.add(pointers.get(i));
            }
        }
        return result;
    }

    private int indexOf(int pointerId) {
        for (int i = 0; i < pointers.size(); i++) {
            if (((PointerInfo) pointers.get(i)).getPointerId() == pointerId) {
                return i;
            }
        }
        return -1;
    }
}
