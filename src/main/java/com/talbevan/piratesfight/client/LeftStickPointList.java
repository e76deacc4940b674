/*
 * Wraps the left stick as a one-pointer list for onPointersMove. x is axis 0 and y is axis 1
 * negated, so axis 1 at 0.8 gives y −0.8.
 */
package com.talbevan.piratesfight.client;

import com.bda.controller.MotionEvent;
import com.talbevan.piratesfight.client.gui.PointerInfo;

import java.util.ArrayList;

class LeftStickPointList extends ArrayList<PointerInfo> {
	final GamepadListener listener;
	final MotionEvent event;
	
	LeftStickPointList(GamepadListener listener, MotionEvent event) {
		super();
		
		this.listener = listener;
		this.event = event;
		
        add(new PointerInfo(0,
        		event.getAxisValue(0),
        		-event.getAxisValue(0x1),
        		0, 0));
	}
}
