/*
 * Drives the battle view's sight button. Pressing it shows the selected texture. A pointer move in
 * range while the sight is unlocked resets the player ship's aim controller, aimer preset and aim
 * helper, and clears sight mode.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class BattleSightButton extends TouchableImage {
    final Activity3D battleActivity;

    BattleSightButton(Activity3D battleActivity, String textureName, float xScaled, float yScaled, float wScaled, float hScaled, boolean visible, int id, GuiListener listener){
        super(textureName, xScaled, yScaled, wScaled, hScaled, visible, id, listener);
        this.battleActivity=battleActivity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pointer) {
        setTextureName("battle/sight1_new_sel.png");
        return true;
    }

    @Override
    public boolean onPointerMove(PointerInfo pointer) {
        // Both conditions must hold. When the sight is locked, only the texture changes.
        if(pointer.isInRange() && !battleActivity.sightLocked){
            battleActivity.playerShip.getAimController().switchTo(0);
            battleActivity.playerShip.getAimer().switchPreset(0, false);
            battleActivity.playerShip.getAimHelper().reset();
            battleActivity.inSightMode = false;
        }
        // The normal texture returns on every move, in range or not, before the base class handles
        // the event.
        setTextureName("battle/sight1_new.png");
        return super.onPointerMove(pointer);
    }
}
