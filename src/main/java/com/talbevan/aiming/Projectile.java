/*
 * Models one shot flying on a ballistic path from a fixed origin with a constant starting velocity
 * and constant gravity pulling along z. Its position is computed in closed form from clock time
 * since construction rather than by adding small steps. Each update keeps the previous position,
 * so a caller can test the segment flown during that tick. isWithinRadius tells whether the shot
 * is still inside its allowed distance from the origin. onFinish and onExpire are empty hooks that
 * subclasses may override.
 */
package com.talbevan.aiming;

import android.os.SystemClock;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.GameSide;

public class Projectile {
    protected long shotId;
    private float elapsed;
    private GameSide side;
    private float damage;
    private CannonType cannonType;
    private long launchTime;
    private float gravity;
    private float timeScale;
    private float radius;
    protected Vector3d position = new Vector3d();
    protected Vector3d previousPosition = new Vector3d();
    /**
     * The flight clock starts when the object is constructed, using milliseconds from
     * SystemClock.elapsedRealtime. It does not start at launchTime.
     */
    private long startTime = SystemClock.elapsedRealtime();
    protected Vector3d origin;
    protected Vector3d velocity;

    /**
     * origin and v are kept as the given references. position is its own vector, filled from
     * origin.
     */
    public Projectile(Vector3d origin, Vector3d v) {
        this.origin = origin;
        this.velocity = v;
        this.position.set(origin);
    }

    /**
     * elapsed is in scaled seconds. For example, 1500 ms since start with timeScale 2 gives
     * elapsed 3. With vz 10 and gravity 9.8, z becomes 30 - 44.1 = -14.1 plus origin.z.
     */
    public void update2(float scale, long now) {
        this.elapsed = (now - startTime) * timeScale * 0.001f;
        // The old position is saved before it is overwritten, so previousPosition and position
        // span exactly this tick's movement.
        this.previousPosition.set(position);
        this.position.set(velocity.x * elapsed + origin.x,
                velocity.y * elapsed + origin.y,
                velocity.z * elapsed - gravity * elapsed * elapsed * 0.5f
                        + origin.z);
    }

    public void onFinish(boolean hit) {
    }

    public void onExpire() {
    }

    public boolean isWithinRadius() {
        // radius stays 0 until setRadius is called. In that case only a position at distance 0
        // from the origin counts as inside.
        return origin.getXYDist(position) <= radius;
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    public GameSide getSide() {
        return side;
    }

    public long getShotId() {
        return shotId;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public Vector3d getPosition() {
        return position;
    }

    public Vector3d getPreviousPosition() {
        return previousPosition;
    }

    public void setPosition(Vector3d position) {
        // Replaces the field with the given vector instead of copying its values into the existing
        // one.
        this.position = position;
    }

    public void setSide(GameSide side) {
        this.side = side;
    }

    public CannonType getCannonType() {
        return cannonType;
    }

    public void setCannonType(CannonType cannonType) {
        this.cannonType = cannonType;
    }
}
