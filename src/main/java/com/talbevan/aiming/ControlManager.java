/*
 * Builds the aiming state machine on top of HintController. Each ActionBinding node pairs an
 * AimMode with a task: the three cannon modes share one TargetSyncTask and the three magic modes
 * share one StartAimTask. Each handler passed to addTransition gets its destination node and the
 * events it reacts to. Dispatching events and resetting state both run under one ReentrantLock.
 * Callers can hold that same lock across several calls with lockControl and unlockControl.
 */
package com.talbevan.aiming;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventKey;
import com.talbevan.piratesfight.client.hints.state.HintController;

import java.util.concurrent.locks.ReentrantLock;

public class ControlManager extends HintController {
    /**
     * The lock is reentrant, so a thread that already holds it through lockControl can still call
     * handleEvent or resetState without deadlocking.
     */
    private ReentrantLock lock = new ReentrantLock();

    @Override
    public void dispatch(Event evt) {
        // Events arriving through the base API are sent on through handleEvent so they take the
        // lock. An Event that is not a ControlEvent fails the cast with ClassCastException.
        handleEvent((ControlEvent) evt);
    }

    public ControlManager(CannonController game) {
        TargetSyncTask ts = new TargetSyncTask(this, game);
        StartAimTask sat = new StartAimTask(this, game);
        EventKey APO = new ActionBinding(this, AimMode.POINT_DEFINED_CANNON, ts);
        EventKey APT = new ActionBinding(this, AimMode.USER_DEFINED_CANNON, ts);
        EventKey APA = new ActionBinding(this, AimMode.AUTO_DEFINED_CANNON, ts);
        EventKey AMO = new ActionBinding(this, AimMode.DIRECTION_DEFINED_MAGIC, sat);
        EventKey AMT = new ActionBinding(this, AimMode.USER_DEFINED_MAGIC, sat);
        EventKey AMA = new ActionBinding(this, AimMode.AUTO_DEFINED_MAGIC, sat);
        // This node has the same mode as AMA but is entered from APA and leaves back to APA, while
        // AMA leaves to APO. Keeping two nodes is what lets the machine return to the mode it came
        // from.
        EventKey AMA2 = new ActionBinding(this, AimMode.AUTO_DEFINED_MAGIC, sat);
        // The point-defined cannon mode is where the machine starts.
        super.setStart(APO);
        APO.addTransition(new PowerAimHandler(this, APT, new ControlEvent[]{ControlEvent.USER_DEFINED_ANGLE}, game));
        APT.addTransition(new RangeAimHandler(this, APO, new ControlEvent[]{ControlEvent.SHOT}, game));
        APO.addTransition(new ShowAimHandler(this, APA, new ControlEvent[]{ControlEvent.TARGET_SELECTED}, game));
        APA.addTransition(new HideAimHandler(this, APO, new ControlEvent[]{ControlEvent.TARGET_CANCELED}, game));
        APO.addTransition(new FireOnTargetHandler(this, AMO, new ControlEvent[]{ControlEvent.USER_SELECT_MAGIC}, game));
        // Both cancelling magic and firing return from the magic direction mode to the start node.
        AMO.addTransition(new ToggleWeaponHandler(this, APO, new ControlEvent[]{ControlEvent.USER_CANCEL_MAGIC, ControlEvent.SHOT}, game));
        AMO.addTransition(new ShowDirectHandler(this, AMT, new ControlEvent[]{ControlEvent.USER_DEFINED_ANGLE}, game));
        AMT.addTransition(new ActivateSightHandler(this, APO, new ControlEvent[]{ControlEvent.USER_CANCEL_MAGIC, ControlEvent.SHOT}, game));
        AMO.addTransition(new ShowSightHandler(this, AMA, new ControlEvent[]{ControlEvent.TARGET_SELECTED}, game));
        AMA.addTransition(new HideSightHandler(this, APO, new ControlEvent[]{ControlEvent.USER_CANCEL_MAGIC, ControlEvent.SHOT}, game));
        APA.addTransition(new EnableDirectHandler(this, AMA2, new ControlEvent[]{ControlEvent.USER_SELECT_MAGIC}, game));
        AMA2.addTransition(new EnableWeaponHandler(this, APA, new ControlEvent[]{ControlEvent.USER_CANCEL_MAGIC, ControlEvent.SHOT}, game));
    }

    public void handleEvent(ControlEvent evt) {
        try {
            lock.lock();
            // Transition handlers and node tasks run while the lock is held, so they cannot
            // interleave with resetState or with a caller that holds lockControl.
            super.dispatch(evt);
        } finally {
            lock.unlock();
        }
    }

    public void resetState() {
        try {
            lock.lock();
            // Runs the current node's task again without changing node. The cast holds because
            // every node built in the constructor is an ActionBinding.
            ActionBinding action = ((ActionBinding) super.currentAction);
            action.execute();
        } finally {
            lock.unlock();
        }
    }

    public AimMode getState() {
        // Reports the mode of the node the machine is in now.
        ActionBinding action = ((ActionBinding) super.currentAction);
        return action.getMode();
    }

    public void lockControl() {
        // Must be paired with unlockControl on the same thread. ReentrantLock.unlock throws
        // IllegalMonitorStateException if the calling thread does not hold the lock.
        lock.lock();
    }

    public void unlockControl() {
        lock.unlock();
    }
}
