/*
 * Fans each aim and display call out to every registered listener, so one call drives a whole set
 * of cannon views at once.
 */
package com.talbevan.aiming;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.List;

public class CannonListenerGroup implements CannonListener {
	/**
	 * Raw list; entries are cast to CannonListener on each call, which holds because addListener
	 * only accepts that type.
	 */
	private List listeners = new ArrayList();

	public void addListener(CannonListener listener) {
		listeners.add(listener);
	}

    @Override
	public void setTargetPosition(Vector3d pw) {
		// Walks from the last listener to the first, so later-added listeners get each call before
		// earlier ones; every forwarding method keeps this order.
		for (int i = listeners.size() - 1; i >= 0; i--)
			((CannonListener) listeners.get(i)).setTargetPosition(pw);
	}

    @Override
    public void setAimOffset(Vector2d velocity) {
		for (int i = listeners.size() - 1; i >= 0; i--)
            ((CannonListener) listeners.get(i)).setAimOffset(velocity);
	}

    @Override
	public void setAimAngle(float deltaAngle) {
		for (int i = listeners.size() - 1; i >= 0; i--)
			((CannonListener) listeners.get(i)).setAimAngle(deltaAngle);
	}

    @Override
    public void setVisible(boolean visible) {
        for (int i = listeners.size() - 1; i >= 0; i--)
            ((CannonListener) listeners.get(i)).setVisible(visible);
    }

    @Override
	public void setSelected(boolean selected) {
		for (int i = listeners.size() - 1; i >= 0; i--)
			((CannonListener) listeners.get(i)).setSelected(selected);
	}

	/**
	 * Forwards exactly like setSelected, calling each listener's setSelected in reverse order.
	 */
	public void propagateSelected(boolean selected) {
		for (int i = listeners.size() - 1; i >= 0; i--)
			((CannonListener) listeners.get(i)).setSelected(selected);
	}
}
