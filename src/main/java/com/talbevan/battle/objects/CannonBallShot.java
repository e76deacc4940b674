/*
 * Builds an ordinary cannonball shot. computeShot fills a ClientShoot from the firing cannon (its
 * id and type, shot sequence as volley id, tick count as shot id) and from the controller's
 * selected ammunition. It then creates the ball, scaled by that ammunition's velocity factor, uses
 * up one ball and sends the shot through the owner.
 */
package com.talbevan.battle.objects;

import com.talbevan.aiming.AbstractShotSolver;
import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.Projectile;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;

class CannonBallShot extends AbstractShotSolver {
    final CannonController controller;

    CannonBallShot(CannonController controller, MovableUnit owner) {
        super(owner);
        this.controller = controller;
    }

    @Override
    public Projectile computeShot(Vector3d start, Vector3d targetPoint, Vector3d direction, Cannon cannon) {
        ClientShoot shoot = new ClientShoot();
        shoot.setBallType(BallType.CANNON_BALL);
        shoot.setDestinationWorld(targetPoint.clone());
        shoot.setCannonType(cannon.getType());
        shoot.setCannonId(cannon.getCannonId());
        shoot.setVolleyId(cannon.getShotSequence());
        shoot.setShotId(cannon.getTickCount());
        shoot.setShotTime(controller.owner.getClock().getServerTime());

        // The subtype is read before consumeBall runs, because consumeBall may move selectedBall
        // to other ammunition once this one runs out.
        shoot.setCannonBallSubType(controller.selectedBall.getSubType());

        // The ball is created before consumeBall for the same reason: read afterwards, the
        // velocity factor could belong to the next ammunition.
        Projectile ball = controller.owner.getBallFactory().createBall(start, direction, cannon, BallType.CANNON_BALL, 0, controller.side, controller.getObject3d().nativePtr, controller.selectedBall.getVelocityFactor());

        controller.consumeBall();
        controller.owner.sendShot(shoot);

        return ball;
    }
}
