/*
 * A touchable battle image that shows its selected texture while pressed. When a pointer move is
 * reported in range while owner.sightLocked is clear, it resets the player ship's aiming and
 * clears owner.inSightMode. The plain texture returns on every move.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class SightButton extends TouchableImage {
    final Activity3D owner;

    SightButton(Activity3D activity3D, String textureName, float x, float y, float width, float height, boolean isOnTop, int like, GuiListener guiListener) {
        super(textureName, x, y, width, height, isOnTop, like, guiListener);
        owner = activity3D;
    }

    @Override
    public boolean onPointerDown(PointerInfo pointerInfo) {
        setTextureName("battle/sight2_new_sel.png");
        // Returning true reports the press as handled.
        return true;
    }

    @Override
    public boolean onPointerMove(PointerInfo pointerInfo) {
        // Skipped while owner.sightLocked is set. The plain texture is restored either way.
        if ((pointerInfo.isInRange()) && (!owner.sightLocked)) {
            owner.playerShip.getAimController().switchTo(0);
            owner.playerShip.getAimer().switchPreset(1, false);
            owner.playerShip.getAimHelper().reset();
            owner.playerShip.getAimer().setEnabled(true);
            owner.inSightMode = false;
        }
        setTextureName("battle/sight2_new.png");
        // The base class's result is returned after the texture swap.
        return super.onPointerMove(pointerInfo);
    }
}
