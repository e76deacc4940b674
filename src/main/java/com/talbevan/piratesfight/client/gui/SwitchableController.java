/*
 * Wraps two controllers in slots and forwards calls to the active one. switchTo enables only the
 * chosen slot, and only while this wrapper is enabled, then hands it the previous aim point.
 * Input, update and draw are forwarded only while enabled. Since active starts null, a slot must
 * be set before most calls.
 */
package com.talbevan.piratesfight.client.gui;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class SwitchableController implements Controller {
    private Controller[] controllers = new Controller[2];
    private Controller active;
    private volatile boolean enabled =  true;

    /**
     * The cannonController argument is not used.
     */
    public SwitchableController(CannonController cannonController) {
    }

    public void setFirst(Controller first) {
        controllers[0] = first;
        // Setting the first slot always makes it active.
        switchTo(0);
    }

    public void setSecond(Controller second) {
        controllers[1] = second;
        // The second slot becomes active only when the first slot is empty.
        if (controllers[0] == null) {
            switchTo(1);
        }
    }

    public void switchTo(int index) {
        Controller prevActive = active;
        Controller next = controllers[index];
        // Choosing the already active slot changes nothing, including enable states.
        if(active != next) {

            active = next;
            // If this wrapper is disabled, every slot ends up disabled.
            for (int i = 0; i < controllers.length; i++) {
                Controller other = controllers[i];
                if(other != null)
                    other.setEnabled(other == next && enabled);
            }

            // No aim point is handed over on the first switch, when nothing was active yet.
            if(prevActive != null)
                active.setPosition(prevActive.getAimPoint());
        }
    }

    public void toggle() {
        // Slot 0 must be set. It is chosen when it reports enabled; otherwise slot 1 is chosen.
        if(controllers[0].isEnabled())
            switchTo(0);
        else
            switchTo(1);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Requires an active controller.
        active.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public Vector3d getAimPoint() {
        return active.getAimPoint();
    }

    @Override
    public Vector2d getTargetPosition() {
        return active.getTargetPosition();
    }

    @Override
    public boolean isTargetSelectionEnabled() {
        return enabled && active.isTargetSelectionEnabled();
    }

    @Override
    public void setPosition(Vector3d position) {
        for (int i = 0; i < controllers.length; i++) {
            Controller controller = controllers[i];
            // Both slots must be set, since each one receives the position.
            controller.setPosition(position);
        }
    }

    @Override
    public void onPress(Vector2d screenPoint) {
        if (enabled)
            active.onPress(screenPoint);
    }

    @Override
    public void onMove(Vector2d screenPoint) {
        if (enabled)
            active.onMove(screenPoint);
    }

    @Override
    public void onRelease(Vector2d screenPoint) {
        if (enabled)
            active.onRelease(screenPoint);
    }

    @Override
    public void update(long currentTimeMillis, int dt) {
        if (enabled)
            active.update(currentTimeMillis, dt);
    }

    @Override
    public void draw(long currentTime, int dt) {
        if (enabled)
            active.draw(currentTime, dt);
    }

    @Override
    public boolean isCentered() {
        // Being disabled counts as both centered and locked.
        return !enabled || active.isCentered();
    }

    @Override
    public boolean isLocked() {
        return !enabled || active.isLocked();
    }

    /**
     * True while the first slot is the one receiving input.
     */
    public boolean isFirstActive() {
        return active != null && active == controllers[0];
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
