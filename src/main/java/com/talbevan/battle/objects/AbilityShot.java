/*
 * Turns a cannon's volley into an ability shot. computeShot takes the ability that
 * CannonController left in pendingAbility and clears that field, so each queued request is used at
 * most once. If the ability still yields a charge, it reports a ClientShoot through the owner and
 * creates a ball with spread at the requested point. Otherwise it returns null and sends nothing.
 */
package com.talbevan.battle.objects;

import com.talbevan.aiming.AbstractShotSolver;
import com.talbevan.aiming.BallProjectile;
import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.Projectile;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;

class AbilityShot extends AbstractShotSolver {
    final CannonController controller;

    AbilityShot(CannonController controller, MovableUnit owner) {
        super(owner);
        this.controller = controller;
    }

    @Override
    public Projectile computeShot(Vector3d start, Vector3d targetPoint, Vector3d direction, Cannon cannon) {
        BallProjectile projectile = null;
        AbilityInfo abilityInfo = controller.pendingAbility;
        // The field is cleared before the charge check, so a request whose ability has no charge
        // left is dropped rather than retried on the next call.
        controller.pendingAbility = null;

        if (abilityInfo != null && abilityInfo.tryDecCount()) {
            ClientShoot shoot = new ClientShoot();
            shoot.setBallType(abilityInfo.getBallType());
            shoot.setAbilitySubType(abilityInfo.getSubType());
            shoot.setDestinationWorld(targetPoint.clone());
            shoot.setCannonType(cannon.getType());
            shoot.setCannonId(abilityInfo.getCannonInfo().getId());
            shoot.setVolleyId(abilityInfo.incAndGetVolleyId());
            // Ability shots carry shot id zero; the per-ability volley counter is the id that
            // advances from shot to shot.
            shoot.setShotId(0);
            shoot.setShotTime(controller.owner.getClock().getServerTime());

            controller.owner.sendShot(shoot);

            // The ball takes the ability's ball type and radius with velocity factor 1, and is
            // tagged with the controller's side and native scene node.
            projectile = controller.owner.getBallFactory().createBallWithSpread(start, direction, cannon, abilityInfo.getBallType(), 0, abilityInfo.getBallRadius(), controller.side, controller.getObject3d().nativePtr, 1f);
        }
        return projectile;
    }
}
