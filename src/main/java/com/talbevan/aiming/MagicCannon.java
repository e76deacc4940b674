/*
 * Recharging cannon of the magic type whose recharge indicator stays hidden and whose trajectory
 * line is drawn thick in one fixed color.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.piratesfight.client.bean.game.CannonType;

public class MagicCannon extends RechargingCannon {

    public MagicCannon(int id, MovableUnit owner) {
        super(id, owner, CannonType.MAGIC);
        recharge.setVisible(false);
        trajectory.setThickness(2.0F);
        trajectory.setColor(0xFF00FFFF);
    }

    @Override
    public void resetSpread() {
        // Re-applies the constructor's display settings after the base spread reset.
        super.resetSpread();
        recharge.setVisible(false);
        trajectory.setThickness(2.0F);
        trajectory.setColor(0xFF00FFFF);
    }
}
