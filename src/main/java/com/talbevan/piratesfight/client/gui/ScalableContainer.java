/*
 * Touch container that turns two-finger input into a scale factor for onScale. A single pointer
 * goes to onSinglePointer. Both hooks report not handled unless a subclass overrides them.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

public class ScalableContainer extends TouchableContainer {
    /**
     * -1 means no starting distance is recorded yet; real distances are never negative.
     */
    private float distance = -1;

    public ScalableContainer(float x, float y, float width, float height, boolean visible, int zOrder, GuiListener basePoint) {
        super(x, y, width, height, visible, zOrder, basePoint);
    }

    @Override
    public boolean onPointerDown(PointerInfo pointer) {
        // A new pointer going down starts a fresh gesture.
        this.distance = -1;
        return true;
    }

    @Override
    public final boolean onPointersChanged(List pointers) {
        if(pointers.size() == 1)
            return onSinglePointer((PointerInfo) pointers.get(0));
        else {
            if(distance == -1)
                distance = ((PointerInfo) pointers.get(0)).distanceTo((PointerInfo) pointers.get(1));

            // Start distance over current distance: fingers 200 apart at the start and 100 apart
            // now give 2.0, while spreading to 400 gives 0.5. An empty list throws on get(0).
            return onScale(distance / ((PointerInfo)pointers.get(0)).distanceTo((PointerInfo)pointers.get(1)));
        }
    }

    public boolean onSinglePointer(PointerInfo pointerInfo) {
        return false;
    }

    public boolean onScale(float scale) {
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ScalableContainer{");
        sb.append("distance=").append(distance);
        sb.append('}');
        return sb.toString();
    }
}
