package com.talbevan.aiming;

import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.physics.Vector3d;

/** Creates projectiles through
 * {@link #computeShot(Vector3d, Vector3d, Vector3d, Cannon)}
 * and notifies the listener before and after. */
public abstract class AbstractShotSolver implements ProjectileFactory {
    /** Optional listener notified before and after each shot is computed. */
    private ShotListener hook;
    /** Shooter. */
    private MovableUnit shooter;

    /**
     * The shooter is passed to every hook call.
     */
    protected AbstractShotSolver(MovableUnit shooter) {
        this.shooter = shooter;
    }

    /**
     * Entry used by {@link Cannon#fireShot()}: notify hook, compute, notify hook.
     */
    @Override
    public final Projectile createProjectile(Vector3d pModel, Vector3d target, Vector3d hp, Cannon cannon) {
        // The hook is optional and runs around every shot.
        if (this.hook != null) this.hook.onCannonChanged(shooter, cannon);
        Projectile projectile = computeShot(pModel, target, hp, cannon);
        // Also called when computeShot returns null; Cannon then skips its listener. The method is
        // final so subclasses cannot skip the hook calls.
        if (this.hook != null) this.hook.onPlayerHit(shooter, projectile);
        return projectile;
    }

    public void setHook(ShotListener cb) {
        this.hook = cb;
    }

    /** Compute the outgoing shot. */
    public abstract Projectile computeShot(Vector3d pModel, Vector3d target, Vector3d hp, Cannon cannon);
}
