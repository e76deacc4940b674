/*
 * Base for handlers bound to a fixed set of control events; containsTarget reports whether an
 * event is one of them.
 */
package com.talbevan.aiming;

import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventHandler;
import com.talbevan.piratesfight.client.hints.events.EventKey;

abstract class TargetSetHandler extends EventHandler {
	private ControlEvent[] targets;

	@Override
	public boolean containsTarget(Event event) {
		return containsTarget((ControlEvent) event);
	}

	TargetSetHandler(EventKey key, ControlEvent ... tgt) {
		super(key);
		targets = tgt;
	}
	/**
	 * Matches by identity, not equals; an empty set matches nothing. The Event overload casts, so
	 * a non-ControlEvent throws ClassCastException.
	 */
	public boolean containsTarget(ControlEvent event) {
		boolean ret = false;
		for (int i = 0; i < targets.length; i++) {
			if (targets[i] == event) {
				ret = true;
				break;
			}
		}
		return ret;
	}
}
