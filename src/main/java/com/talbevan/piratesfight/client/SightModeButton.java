/*
 * Battle button that puts the player's ship into sight mode. A press swaps in the selected
 * texture. A move that ends in range enters the mode once and flags the button as used, and every
 * move restores the normal texture.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class SightModeButton extends TouchableImage {
    private final Activity3D activity;

    SightModeButton(Activity3D activity, String name, float x, float y, float w, float h, boolean canFocused, int level, GuiListener listener) {
        super(name, x, y, w, h, canFocused, level, listener);
        this.activity = activity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pointerInfo) {
        setTextureName("battle/sight3_new_sel.png");
        return true;
    }

    @Override
    public boolean onPointerMove(PointerInfo pointerInfo) {
        // isInRange decides whether the move counts; when it is out of range, only the texture is
        // restored and the base class handles the move.
        if (pointerInfo.isInRange()) {
            // enter sight mode unless already in it
            if (!activity.inSightMode) {
                // Mode setup runs only while inSightMode is false; the other sight buttons clear it.
                activity.playerShip.getAimController().switchTo(1);
                activity.playerShip.getAimer().switchPreset(2, false);

                activity.playerShip.getAimHelper().reset();
                activity.sidePanel.setVisible(false);
                activity.inSightMode = true;
            }
            // The flag is set on every in-range move, even when the ship is already in sight mode.
            activity.sightButtonUsed = true;
        }
        // The texture is reset on every move, in range or not, and the base class's result becomes
        // the return value.
        setTextureName("battle/sight3_new.png");
        return super.onPointerMove(pointerInfo);
    }
}
