/*
 * Switches the battle controls between ability aiming and normal firing. When aiming starts it
 * releases the ship's aim controller, gives the fire button the fire texture and disables the A, B
 * and C buttons. When aiming stops it shows the current ammo picture and enables them again.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.aiming.AimListener;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.gui.GuiConstants;

class AbilityRechargeListener implements AimListener {

    final Activity3D activity;
    
    AbilityRechargeListener(Activity3D activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAimStarted(AbilityInfo a) {
        activity.playerShip.getAimController().onRelease(null);
        activity.fireButton.setTextureName("/battle/fire.png");
        activity.fireButton.setColor(GuiConstants.whiteColor);
        activity.buttonA.setActive(false);
        activity.buttonB.setActive(false);
        activity.buttonC.setActive(false);
    }

    @Override
    public void onAimStopped() {
        // The button picture comes from the ammo loaded at this moment, so it matches any ammo
        // switch made while aiming.
        activity.fireButton.setTextureName(activity.playerShip.getCurrentAmmo().getPictureId());
        activity.fireButton.setColor(GuiConstants.whiteColor);

        activity.buttonC.setActive(true);
        activity.buttonA.setActive(true);
        activity.buttonB.setActive(true);
    }
}
