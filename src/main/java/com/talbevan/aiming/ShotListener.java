/*
 * Callbacks for a unit hit by a projectile and for a unit's cannon changing.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.MovableUnit;

public interface ShotListener {
    public abstract void onPlayerHit(MovableUnit b, Projectile pr);

    public abstract void onCannonChanged(MovableUnit b, Cannon c);
}
