/*
 * A touchable image that either cancels the ship's aiming or fires its special ability, and always
 * returns true.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ToggleActionButton extends TouchableImage {
    final Activity3D activity;

    ToggleActionButton(Activity3D activity3D, String imageName, float x, float y, float width, float height, boolean pickable, int layer, GuiListener listener) {
        super(imageName, x, y, width, height,pickable, layer, listener);
        activity = activity3D;
    }

    @Override
    public boolean onPointerDown(PointerInfo event) {
        if (activity.playerShip != null) {
            // Cancelling the aim comes first: a press while aiming never activates the ability. A
            // press with no ship, no aim and no ability does nothing.
            if (activity.playerShip.getTargetSelector().isAiming()) {
                activity.playerShip.getTargetSelector().cancelAim();
            } else if (activity.playerShip.hasAbility()) {
                activity.playerShip.activateAbility();
            }
        }
        return true;
    }
}
