/*
 * Projectile factory that ShotController's shared cannon uses when it fires. It creates a ball
 * through the world's ball factory from the shot's origin, destination and cannon, together with
 * the ball type and radius that ShotController sets before each volley. It then reports the ball
 * to the controller's onShotCreated.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.aiming.BallProjectile;
import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.Projectile;
import com.talbevan.aiming.ProjectileFactory;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.CannonType;

class ShotBallisticsHook implements ProjectileFactory {

  final ShotController owner;
  /**
   * ballType and radius are overwritten per shot by ShotController.handleShots just before the
   * volley begins.
   */
  public BallType ballType;
  public float      radius;

  ShotBallisticsHook(ShotController controller)
  {
      super();
      owner = controller;
  }

  @Override
  public Projectile createProjectile(Vector3d origin, Vector3d direction, Vector3d destination, Cannon cannon) {
    BattleShip owner1 = cannon.getOwner();

    // Artillery cannons pass 7 and every other type passes 0; the side and native 3D object
    // pointer come from the cannon's current owner, which is either a real ship or
    // ShotController's placeholder unit.
    BallProjectile projectile = owner.world.getBallFactory().createBallWithSpread(origin,destination,
        cannon,ballType,cannon.getType() == CannonType.ARTILLERY ? 7 : 0,radius,owner1.getSide(),owner1.getObject3d().nativePtr,1f);
    this.owner.onShotCreated((BallProjectile) projectile);
    return projectile;
  }
}
