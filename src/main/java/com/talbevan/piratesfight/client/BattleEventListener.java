/*
 * Reacts to shots reported for the player's ship. When onPlayerHit delivers a projectile, it
 * notifies the activity, starts recharging every ability of the ARTILLERY type, and dims the fire
 * button once the target selector's ability count reaches zero. Cannon changes are ignored.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.Projectile;
import com.talbevan.aiming.ShotListener;
import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.gui.GuiConstants;

class BattleEventListener implements ShotListener {

    final Activity3D activity;

    BattleEventListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onCannonChanged(MovableUnit unit, Cannon cannon) {
    }

    @Override
    public void onPlayerHit(MovableUnit unit, Projectile projectile) {
        // If the projectile is null, nothing is updated.
        if (projectile != null) {
            activity.onShotFired();
            for (AbilityInfo a : activity.abilities) {
                if (a.getAbilityType() == AbilityType.ARTILLERY) {
                    a.startRecharge();
                }
            }
            // The button is only dimmed here; this listener never restores its color.
            if (activity.playerShip.getTargetSelector().getAbility().getCount() == 0) {
                activity.fireButton.setColor(GuiConstants.translucentWhite);
            }
        }
    }
}
