/*
 * Builds artillery shots from the ability held by the controller's target selector. If that
 * ability yields a charge, computeShot reports a ClientShoot with the ability's subtype, cannon id
 * and next volley id, and creates a CANNON_BALL projectile. Unlike AbilityShot, it sets no ball
 * type or cannon type on the shot. Otherwise it returns null.
 */
package com.talbevan.battle.objects;

import com.talbevan.aiming.AbstractShotSolver;
import com.talbevan.aiming.BallProjectile;
import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.Projectile;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;

class MagicShot extends AbstractShotSolver {
    final CannonController controller;

    MagicShot(CannonController controller, MovableUnit owner) {
        super(owner);
        this.controller = controller;
    }

    @Override
    public Projectile computeShot(Vector3d start, Vector3d targetPoint, Vector3d direction, Cannon cannon) {
        BallProjectile projectile = null;
        // getAbility() is read again on each later use, so it must return the same ability from
        // this charge check through the reads below.
        boolean b = controller.targetSelector.getAbility().tryDecCount();
        if (b) {
            ClientShoot shoot = new ClientShoot();
            shoot.setAbilitySubType(controller.targetSelector.getAbility().getSubType());
            shoot.setDestinationWorld(targetPoint.clone());
            shoot.setCannonId(controller.targetSelector.getAbility().getCannonInfo().getId());
            shoot.setVolleyId(controller.targetSelector.getAbility().incAndGetVolleyId());
            shoot.setShotId(0);

            shoot.setShotTime(controller.owner.getClock().getServerTime());

            controller.owner.sendShot(shoot);

            projectile = controller.owner.getBallFactory().createBall(start, direction, cannon, BallType.CANNON_BALL, 7, controller.side, controller.getObject3d().nativePtr, 1f);
        }

        // Null when no charge could be taken; no shot is sent in that case.
        return projectile;
    }
}
