/*
 * Finds what a flying projectile hits: magic shots by a flat distance test against the target list
 * given to the constructor, and other non-artillery shots by sweeping a sphere through a collision
 * world of target objects. Objects enter and leave that world only through addTarget and
 * removeTarget, so the list and the world are kept up separately. One collider and one condition
 * are reused by every sweep and hit data is copied into new vectors before returning, so
 * overlapping calls would share that state.
 */
package com.talbevan.aiming;

import com.rensabex.geometry.gcollide;
import com.rensabex.geometry.gcondition;
import com.rensabex.geometry.gobject;
import com.talbevan.engine.GameEngine;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;

import java.util.List;

public class ShotCollider {
    private gobject world = new gobject();
    private gcollide collider = new gcollide();
    private gcondition condition = new gcondition();
    private GameEngine engine;

    /** The ships that can be hit. */
    private List targets;

    public ShotCollider(List target3Objects, GameEngine engine) {
        this.engine = engine;
        this.targets = target3Objects;
        // Default filter arguments; findHit overwrites them with the projectile's shot id and side
        // before each sweep.
        this.condition.setArgs(0,0,0,0);
        this.condition.setCondition(2,2,0,0);
        world.setPosition(0.0F,0.0F,0.0F);
        world.setRotation(0.0F,0.0F,0.0F);
        world.update();
    }

    public void addTarget(ShotInfo target) {
        world.addChild(target.getObject3d());
    }

    public void removeTarget(ShotInfo target) {
        world.removeChild(target.getObject3d());
    }

    /**
     * Find what a projectile hit. Magic shots hit the first opposing target within reach of the shot position;
     * artillery shots hit nothing here; other shots sweep a sphere from the previous to the current position.
     */
    public HitResult findHit(Projectile projectile, boolean selftarget) {
        if (projectile.getCannonType() == CannonType.MAGIC) {
            // Returns the first qualifying target in list order; later targets are not checked.
            for (int i = 0, l = targets.size(); i < l; i++) {
                ShotInfo target = (ShotInfo) targets.get(i);
                if (isOpposing(projectile, target)) {
                    float sqrDist = projectile.getPosition().sqrXYDist(target.getPosition());
                    // Reach is the target's range plus the projectile's damage, compared squared
                    // to skip a root; for example range 10 and damage 2 give reach 12, so squared
                    // distances up to 144 qualify.
                    if (sqrDist <= MathUtil.square(target.getRange() + projectile.getDamage()))
                        if (sqrDist > projectile.getPreviousPosition().sqrXYDist(target.getPosition()) || selftarget)
                            return new HitResult(target, projectile.getPosition().clone(), Vector3d.NULL);
                }
            }
        } else if (projectile.getCannonType() != CannonType.ARTILLERY) {
            // Loads this projectile's shot id and side into the shared condition used by the
            // sweep.
            condition.setArgs((int) projectile.getShotId(), projectile.getSide().ordinal(),0,0);
            // Damage serves as the radius of the swept sphere.
            return sweepSphere(projectile.getPreviousPosition(), projectile.getPosition(), projectile.getDamage(), condition);
        }
        // Artillery shots, and magic shots with no qualifying target, end here with no hit.
        return HitResult.NONE;
    }

    /** Sweep a moving sphere from prev to p and return the hit result. */
    public HitResult sweepSphere(Vector3d prev, Vector3d p, float damage, gcondition controllertype) {
        // A nonzero return means a hit, after which the collider holds the hit object's id, the
        // contact point and the exit point; zero yields NONE.
        if (world.moveSphere(prev, p, damage, collider, controllertype) != 0L) {
            return new HitResult(
                    engine.findById(new Long(collider.id)),
                    new Vector3d(collider.p.x, collider.p.y, collider.p.z),
                    new Vector3d(collider.lhit.x, collider.lhit.y, collider.lhit.z)
            );
        } else
            return HitResult.NONE;
    }

    /**
     * Works like sweepSphere, but moves along a path given by start position, velocity and
     * acceleration, as for a ballistic arc.
     */
    public HitResult sweepParabola(Vector3d pos, Vector3d vel, Vector3d acc, gcondition controllertype) {
        if (world.moveParabola(pos, vel, acc, collider, controllertype) != 0L) {
            return new HitResult(
                    engine.findById(new Long(collider.id)),
                    new Vector3d(collider.p.x, collider.p.y, collider.p.z),
                    new Vector3d(collider.lhit.x, collider.lhit.y, collider.lhit.z)
            );
        } else
            return HitResult.NONE;
    }

    /** Only targets of another side are hit. */
    private boolean isOpposing(Projectile projectile, ShotInfo target) {
        // Sides are compared by identity; a projectile never counts a target of its own side in
        // the magic test.
        return (projectile.getSide() != target.getSide());
    }
}
