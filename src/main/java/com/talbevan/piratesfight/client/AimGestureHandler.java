/*
 * Turns touches on the aiming area into aim and shot commands for the player's ship, storing the
 * press point and the dragged flag on the activity. A press records the start point, resets the
 * aim helper and begins aiming. Pointer updates move the on-screen joystick and, once the finger
 * has gone far enough, set the direction and power of the aim. Lifting the finger sends a shot
 * event and recenters the joystick. A move event either zeroes power while the target selector is
 * aiming, or fires an undragged or locked shot and then releases the aim.
 */
package com.talbevan.piratesfight.client;

import android.util.FloatMath;

import com.talbevan.aiming.ControlEvent;
import com.talbevan.physics.MathUtil;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

import java.util.List;

class AimGestureHandler extends TouchableContainer {

    final Activity3D activity;

    AimGestureHandler(Activity3D activity, float x, float y, float width, float height, boolean autoPointerUp, int picId, GuiListener listener) {
        super(x, y, width, height, autoPointerUp, picId, listener);
        this.activity = activity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        // onPointersChanged measures the drag distance from this point, so it must be stored
        // before any update arrives. Clearing dragged makes every press start as a tap.
        activity.touchStart.set(pi.getRelX(), pi.getRelY());
        activity.playerShip.getAimHelper().reset();
        activity.touchFeedback.startTone(57);
        activity.playerShip.getAimController().onPress(activity.touchStart);
        activity.dragged = false;
        return true;
    }

    @Override
    public boolean onPointerUp(PointerInfo pi) {
        // A shot event is sent on every lift. Power is zeroed only if the target selector is still
        // aiming.
        activity.playerShip.getCannonEvents().handleEvent(ControlEvent.SHOT);
        activity.joystick.setPosition(0.0f, 0.0f);

        if (activity.playerShip.getTargetSelector().isAiming()) {
            activity.playerShip.getTargetSelector().setPower(0.0f);
        }

        return true;
    }

    @Override
    public boolean onPointerMove(PointerInfo pi) {
        if (activity.playerShip.getTargetSelector().isAiming()) {
            activity.playerShip.getTargetSelector().setPower(0.0f);
        } else {
            if (!activity.dragged || activity.playerShip.getAimController().isLocked()) {
                activity.prepareShot();
                activity.playerShip.getTargetSelector().cancelAim();
                activity.playerShip.getCannonEvents().handleEvent(ControlEvent.SHOT);
            }
            activity.playerShip.getAimController().onRelease(null);
        }

        activity.joystick.setPosition(0.0f, 0.0f);

        return true;
    }

    @Override
    public boolean onPointersChanged(List pointers) {
        final PointerInfo p = (PointerInfo) pointers.get(0);

        float jx = p.getRelX();
        float jy = p.getRelY();

        final Vector2d aimTarget = new Vector2d(jx, jy);

        // The knob offset is the touch scaled by 0.5 × 0.8 and capped at length 0.2. For example,
        // a touch at (0.3, 0) gives (0.12, 0), and a touch at (1, 0) gives (0.4, 0), which is
        // clamped to (0.2, 0).
        Vector2d jp = new Vector2d(jx / 2.0f * 0.8f, jy / 2.0f * 0.8f);
        if (jp.length() > 0.2f) {
            jp.normalize().scale(0.2f);
        }
        activity.joystick.setPosition(jp.getX(), jp.getY());

        // This is the squared distance from the press point. Above 0.04, that is a distance over
        // 0.2, the gesture becomes a drag. Nothing in this class clears dragged again before the
        // next press.
        final float sqSize = (jx - activity.touchStart.x) * (jx - activity.touchStart.x) + (jy - activity.touchStart.y) * (jy - activity.touchStart.y);

        if (sqSize > 0.040000003f) {
            activity.dragged = true;
        }
        if (activity.dragged) {
            float length = (float) Math.sqrt(jx * jx + jy * jy);
            if (length > 1.0f) {
                jx /= length;
                jy /= length;
            }
            // The touch angle around the origin is converted by the aimer and wrapped before it
            // becomes the selector's direction.
            float angleRadians = (float) Math.atan2(jy, jx);

            if (activity.playerShip.getTargetSelector().isAiming()) {
                activity.playerShip.getTargetSelector().setDirection(MathUtil.wrapAngle(activity.playerShip.getAimer().toRightAngle(angleRadians)));
                // Power is the drag distance minus 0.04, divided by 0.5. A drag of 0.3 gives (0.3
                // − 0.04) / 0.5 = 0.52.
                activity.playerShip.getTargetSelector().setPower((FloatMath.sqrt(sqSize) - 0.040000003f) / 0.5f);
            }
            activity.playerShip.getAimController().onMove(aimTarget);
            activity.touchFeedback.startTone(58);

            // The cannon events are told on every drag update that the angle was chosen by the
            // user.
            activity.playerShip.getCannonEvents().handleEvent(ControlEvent.USER_DEFINED_ANGLE);
        } else if (activity.playerShip.getTargetSelector().isAiming()) {
            activity.playerShip.getTargetSelector().setPower(0.0f);
        }
        return true;
    }
}
