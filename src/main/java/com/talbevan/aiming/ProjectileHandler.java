/*
 * Callbacks that ProjectileManager calls each tick. checkCollision writes the contact into
 * hitPoint and returns NONE when nothing was touched. The other two methods report a miss or a
 * ship hit.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.BattleShip;
import com.talbevan.physics.Vector3d;

public abstract interface ProjectileHandler {
    public abstract HitSurface checkCollision(Vector3d p1, Vector3d p2, Projectile paramProjectile, Vector3d hitPoint);

    public abstract void onProjectileMiss(Projectile paramProjectile);

    public abstract void onTargetHit(BattleShip t, Projectile p, Vector3d hitPoint);
}
