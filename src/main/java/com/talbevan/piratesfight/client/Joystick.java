package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.Color4;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Image;
import com.talbevan.piratesfight.client.gui.PointerInfo;

import java.util.List;

/**
 * An on-screen stick: a knob that stands at the stick's offset from the centre. The aim area
 * moves the aim stick's knob as it is dragged; the game pad's left stick works the move stick
 * through the pointer calls, with the deflection as the pointer's relative place (-1 to 1). Held
 * off centre, the move stick sends the ship that way, turned by the camera's heading; let go, the
 * ship's move order is cleared.
 */
class Joystick extends Container {

    /**
     * How far from the knob's centre, in GL units, a full deflection puts it.
     */
    static final float KNOB_RANGE = 0.2f;

    /**
     * How far ahead of the ship, in world units, the move stick sends it; the order is renewed
     * with each change of the stick, so the ship keeps going while it is held.
     */
    static final float STEER_DISTANCE = 200f;

    final Activity3D activity;

    private final Image knob;

    Joystick(Activity3D activity, float x, float y, float size) {
        super(x, y, size, size, true, 2, GuiListener.CENTER);
        this.activity = activity;
        knob = new Image("battle/joystick.png", 0f, 0f, size / 2, size / 2, true, 3, GuiListener.CENTER);
        addChild(knob);
    }

    /**
     * Puts the knob at (x, y) from the stick's centre, in GL units.
     */
    public void setPosition(float x, float y) {
        knob.setX(x);
        knob.setY(y);
    }

    public void setColor(Color4 color) {
        knob.setColor(color);
    }

    public boolean onPointerDown(PointerInfo pointer) {
        setPosition(0f, 0f);
        return true;
    }

    /**
     * The stick moved: the knob follows, and the ship is sent STEER_DISTANCE ahead of it in the
     * stick's direction on screen, as the camera sees it.
     */
    public boolean onPointersChanged(List pointers) {
        PointerInfo pointer = (PointerInfo) pointers.get(0);
        Vector2d deflection = new Vector2d(pointer.getRelX(), pointer.getRelY());
        if (deflection.length() > 1f) {
            deflection.normalize();
        }
        setPosition(deflection.getX() * KNOB_RANGE, deflection.getY() * KNOB_RANGE);
        if (activity.playerShip != null && deflection.length() > 0f) {
            Vector2d heading = new Vector2d(Vector2d.ORT).rotate(-activity.playerShip.getAimer().toRightAngle(deflection.getAngle())).scale(STEER_DISTANCE);
            activity.handleTouch(activity.playerShip.getRoot().getPositionX() + heading.getX(),
                    activity.playerShip.getRoot().getPositionZ() - heading.getY(), 600, true);
        }
        return true;
    }

    /**
     * The stick was let go: the knob returns to the centre and the ship's move order is cleared.
     */
    public boolean onPointerUp(PointerInfo pointer) {
        setPosition(0f, 0f);
        if (activity.playerShip != null) {
            activity.playerShip.setMoveTarget((Vector2d) null);
            activity.refreshControls();
        }
        return true;
    }
}
