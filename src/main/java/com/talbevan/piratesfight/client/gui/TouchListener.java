package com.talbevan.piratesfight.client.gui;

import java.util.List;

/**
 * A GUI element that takes touches from the InterfaceRouter. A pointer pressed on a listener
 * stays with it until it is lifted: onPointerDown on the press (true keeps the pointer),
 * onPointersChanged with all the listener's pointers when any of them moves, onPointerMove with
 * the pointer's last place when it is lifted, and onPointerUp when the gesture is cancelled.
 */
public interface TouchListener {
    boolean onPointerDown(PointerInfo pointerInfo);

    boolean onPointersChanged(List pointers);

    boolean onPointerMove(PointerInfo pointerInfo);

    boolean onPointerUp(PointerInfo pointerInfo);

    int getNativePtr();

    int getUniqueId();

    /**
     * Stacking depth; a higher z lies above a lower one.
     */
    float getZ();

    boolean isActive();

    boolean isVisible();
}
