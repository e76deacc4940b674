/*
 * Creates a Projectile for a cannon from two points and an offset.
 */
package com.talbevan.aiming;

import com.talbevan.physics.Vector3d;

public interface ProjectileFactory {
    Projectile createProjectile(Vector3d p1, Vector3d p2, Vector3d offset, Cannon paramCannon);
}
