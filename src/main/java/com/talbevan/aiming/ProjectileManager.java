/*
 * Owns the projectiles in flight and advances them each tick. For each projectile, update moves
 * it, asks the handler whether the segment it just flew touches a surface, and if so moves it to
 * that contact point. It then asks ShotCollider for a ship hit. A ship hit reports onTargetHit; a
 * surface contact without a ship reports a miss. With neither, the projectile leaves only once it
 * is out of radius. add and update synchronize on the same monitor, so projectiles added from
 * another thread never change the list in the middle of a pass.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.BattleShip;
import com.talbevan.physics.Vector3d;

import java.util.ArrayList;
import java.util.List;

public class ProjectileManager {
    private List projectiles = new ArrayList();
    /**
     * A single scratch vector reused for every projectile and every tick; the handler writes each
     * contact point into it.
     */
    private Vector3d hitPoint = new Vector3d();
    private ProjectileHandler handler;
    private ShotCollider hitTester;

    public ProjectileManager(ProjectileHandler h, ShotCollider t) {
        handler = h;
        hitTester = t;
    }

    public ShotCollider getHitTester() {
        return hitTester;
    }

    public synchronized void add(Projectile p) {
        projectiles.add(p);
    }

    /**
     * time must come from the same clock as SystemClock.elapsedRealtime, because each Projectile
     * subtracts its own start time from it. tz is passed through as the update scale.
     */
    public synchronized void update(long time, float tz) {
        int size = projectiles.size();
        // Removing an item also decrements i and size. For example, with size 3 and a removal at i
        // 1, i drops to 0 and then steps to 1, which is the former element 2, and size becomes 2.
        for (int i = 0; i < size; i++) {
            Projectile p = (Projectile) projectiles.get(i);
            p.update2(tz, time);
            HitSurface surface = handler.checkCollision(p.getPreviousPosition(), p.getPosition(), p, hitPoint);
            boolean coll = surface != HitSurface.NONE;
            if (coll) {
                // The projectile is moved to the contact point before findHit, so the collider
                // judges the impact position rather than the overshoot.
                p.setPosition(hitPoint);
            }
            HitResult res = hitTester.findHit(p, coll);
            // A ship hit wins over plain surface contact. onFinish(true) runs before onTargetHit,
            // and onExpire runs after it.
            if (res.hasTarget()) {
                projectiles.remove(i);
                p.onFinish(true);
                handler.onTargetHit((BattleShip) res.getTarget(), p, res.getExitPoint());
                p.onExpire();
                i--;
                size--;
            } else if (coll) {
                projectiles.remove(i--);
                size--;
                p.onFinish(false);
                handler.onProjectileMiss(p);
                p.onExpire();
            } else {
                // Without any contact, the projectile is dropped only once it leaves its radius.
                // It gets onFinish(false) but no handler callback and no onExpire.
                if (!p.isWithinRadius()) {
                    projectiles.remove(i--);
                    size--;
                    p.onFinish(false);
                }
            }
        }
    }
}
