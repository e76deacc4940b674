/*
 * One of the two arrows over the HUD's ammunition: a press switches the ship to the next ball
 * that has stock, forward or back with wraparound, and shows it as the item slot does (its
 * picture, its count, the damage it deals, and the subtype the requests carry).
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;

class AmmoSwitchButton extends ItemSelectButton {
    final boolean forward;

    AmmoSwitchButton(Activity3D activity, boolean forward, String imageId, float x, float y, float width, float height, boolean pickable, int layer, GuiListener listener) {
        super(activity, imageId, x, y, width, height, pickable, layer, listener);
        this.forward = forward;
    }

    @Override
    public boolean onPointerDown(PointerInfo event) {
        if (activity.playerShip != null) {
            activity.playerShip.switchBall(forward);
        }
        return super.onPointerDown(event);
    }
}
