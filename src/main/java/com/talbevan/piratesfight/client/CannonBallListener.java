/*
 * Saves the player's current ammo each time the cannon changes, and passes that saved ammo to the
 * activity's cannon-ball handling whenever a shot is reported. Until onCannonChanged has run, the
 * saved value is null.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.Projectile;
import com.talbevan.aiming.ShotListener;
import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;

class CannonBallListener implements ShotListener {

    final Activity3D activity;
    private CannonBallInfo cannonBall;

    CannonBallListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onCannonChanged(MovableUnit unit, Cannon cannon) {
        cannonBall = activity.playerShip.getCurrentAmmo();
    }

    @Override
    public void onPlayerHit(MovableUnit unit, Projectile projectile) {
        Activity3D.handleCannonBall(activity, cannonBall);
    }
}
