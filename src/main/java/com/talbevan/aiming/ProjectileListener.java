/*
 * Callback that receives a single Projectile.
 */
package com.talbevan.aiming;

public interface ProjectileListener {
    void onProjectile(Projectile p);
}
