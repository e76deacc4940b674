/*
 * Drives a Camera from a TargetProvider. Each update eases a smoothed 2D point toward the target's
 * x and negated y. When following, the eye orbits that point by the OrbitAngles offset; otherwise
 * the eye sits on the point and looks back along the offset. Results go to the Camera with height
 * as the second axis and negated y as the third. update, snapToTarget and setTarget synchronize on
 * the controller. trackVelocity and applyBounce turn successive smoothed positions into a pitch
 * nudge.
 */
package com.talbevan.engine.environment;

import com.rensabex.core.Camera;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class CameraController {

    protected TargetProvider target;

    // Smoothed target position from the previous velocity sample
    protected Vector2d lastTarget;

    protected Vector3d lookAt = new Vector3d();
    protected Vector3d eye = new Vector3d();
    protected Vector3d up = new Vector3d();
    protected Vector2d smoothedTarget = new Vector2d();
    protected OrbitAngles orbit;
    protected Camera camera;
    protected boolean following = true;
    protected Vector2d rawTarget = new Vector2d();
    protected Vector2d normal = new Vector2d();
    protected Vector2d eyeXY = new Vector2d();
    protected Vector2d offset = new Vector2d();
    protected Vector2d velocity;

    protected Vector2d delta = new Vector2d();

    public CameraController(Camera camera, float yaw, float pitch, float zoom) {
        this.velocity = new Vector2d();

        this.camera = camera;
        this.orbit = new OrbitAngles(0f, yaw, pitch, zoom);
    }

    public void setFollowing(boolean v) {
        following = v;
    }

    public synchronized void update(long gameTime, float dt) {
        if (target != null) {
            rawTarget.set(target.getPosition2().getX(), -target.getPosition2().getY());

            // The easing fraction is 1 - exp(-dt/100). With dt 100 it is about 0.632, so the point
            // covers 63% of the gap; dt 0 gives no motion.
            delta.set(rawTarget).sub(smoothedTarget).scale(1 - (float) Math.exp(-dt / 100));
            // The step is capped at 30 units. Example: a gap of 100 with dt 100 gives 63.2, which
            // is cut to 30.
            if (delta.length() > 30) {
                delta.normalize().scale(30);
            }
            smoothedTarget.add(delta);

            float z = target.getPosition2().getZ();
            if (following) {
                lookAt.set(smoothedTarget, z);
                eye.set(lookAt).add(orbit.getOffset());
                // The eye height is floored at 10 only in following mode.
                if (eye.z < 10) {
                    eye.z = 10;
                }
            } else {
                eye.set(smoothedTarget, z);
                lookAt.set(eye).sub(orbit.getOffset());
            }
            up.set(orbit.getUp());

            // Swaps axes: the camera's second coordinate is height z, and its third is the negated
            // y.
            camera.setPosition(eye.x, eye.z, -eye.y);
            camera.setTarget(lookAt.x, lookAt.z, -lookAt.y);
            camera.setUp(up.x, up.z, -up.y);
        }
    }

    protected void trackVelocity() {
        // The first call seeds lastTarget with the current point, so the first velocity is zero.
        if (lastTarget == null) {
            lastTarget = new Vector2d(smoothedTarget);
        }
        // Velocity is previous minus current, so it points opposite to the movement.
        velocity.set(lastTarget).sub(smoothedTarget);
        lastTarget.set(smoothedTarget);
    }

    protected void applyBounce() {
        eyeXY.set(eye.x, eye.y);
        offset.set(smoothedTarget).sub(eyeXY);

        normal.set(offset);
        float vecLen = normal.length();
        // This skips the division when the eye sits exactly above the smoothed point.
        if (vecLen > 0) {
            normal.scale(1 / vecLen);
            normal.normal();
            // The pitch change is -2 times the velocity component along the normal, divided by the
            // eye-to-target distance.
            orbitPitch(-2 * (velocity.dot(normal) / vecLen));
        }
    }

    /**
     * Not following reverses the direction of pitch and yaw changes.
     */
    public void orbitPitch(float diff) {
        orbit.addPitch(following ? diff : -diff);
    }

    public void orbitYaw(float diff) {
        orbit.addYaw(following ? diff : -diff);
    }

    public void setPitch(float pitch) {
        orbit.setPitch(pitch);
    }

    public void setYaw(float yaw) {
        orbit.setYaw(yaw);
    }

    /**
     * Requires a target to be set. It jumps the smoothed point with no easing, so the next update
     * starts with no gap.
     */
    public synchronized void snapToTarget() {
        smoothedTarget.set(target.getPosition2().getX(), -target.getPosition2().getY());
    }

    public float getZoom() {
        return orbit.getZoom();
    }

    public void setZoom(float zoom) {
        orbit.setZoom(zoom);
    }

    public void setYawLimits(float min, float max) {
        orbit.setYawLimits(min, max);
    }

    public void setZoomLimits(float min, float max) {
        orbit.setZoomLimits(min, max);
    }

    public float toLeftAngle(float gunYaw) {
        // 1.5707964 is π/2; the result is turned by the current orbit pitch and wrapped by
        // wrapAngle.
        return MathUtil.wrapAngle(gunYaw - 1.5707964F - getPitch());
    }

    public float getPitch() {
        return orbit.getPitch();
    }

    public float toRightAngle(float gunYaw) {
        // Mirror of toLeftAngle: adds π/2 and the pitch instead of subtracting them.
        return MathUtil.wrapAngle(1.5707964F + gunYaw + getPitch());
    }

    public synchronized void setTarget(TargetProvider target) {
        this.target = target;
    }

    /**
     * Squared distance from the smoothed point to the current target, in negated-y space. It
     * requires a non-null target.
     */
    public float getTargetDistanceSq() {
        return smoothedTarget.getSqrDistTo(target.getPosition2().getX(), -target.getPosition2().getY());
    }
}
