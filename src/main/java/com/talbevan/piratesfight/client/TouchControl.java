/*
 * A touchable area that steers the player ship by touch. A press starts steering toward the
 * touched point with a short feedback tone. A change in active pointers re-steers toward the first
 * pointer. A move or a release ends the touch and clears the ship's move target. While the
 * activity's touchLocked is set, every handler returns false and changes nothing.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

import java.util.List;

class TouchControl extends TouchableContainer {
    final Activity3D activity;

    TouchControl(Activity3D activity3D, float left, float top, float width, float height, boolean pickable, int layer, GuiListener listener) {
        super(left, top, width, height, pickable, layer, listener);
        activity = activity3D;
    }

    @Override
    public boolean onPointerDown(PointerInfo event) {
        if (!activity.touchLocked) {
            activity.touching = true;
            // touchTime restarts from zero with each new press.
            activity.touchTime = 0;

            activity.handleTouch(event.getX(), event.getY(), 600, false);
            activity.touchFeedback.startTone(55);

            return true;
        }
        return false;
    }

    @Override
    public boolean onPointerUp(PointerInfo event) {
        // Lifting a finger is handled exactly like a move: both end the touch.
        return onPointerMove(event);
    }

    @Override
    public boolean onPointerMove(PointerInfo event) {
        if (!activity.touchLocked) {
            activity.touching = false;
            activity.releaseTouch(300);
            activity.playerShip.setMoveTarget((Vector2d) null);
            activity.refreshControls();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onPointersChanged(List activePointers) {
        if (!activity.touchLocked) {
            // Only the first pointer in the list steers, and the list must hold at least one
            // pointer.
            activity.handleTouch(((PointerInfo)activePointers.get(0)).getX(),
                ((PointerInfo)activePointers.get(0)).getY(), 600, false);
            return true;
        } else {
            return false;
        }
    }
}
