/*
 * Wraps the right stick as a one-pointer list for onPointersMove. x comes from axis 0xb and y from
 * axis 0xe negated, so 0.5 on 0xe gives y −0.5.
 */
package com.talbevan.piratesfight.client;

import com.bda.controller.MotionEvent;
import com.talbevan.piratesfight.client.gui.PointerInfo;

import java.util.ArrayList;

class RightStickPointList extends ArrayList<PointerInfo> {
	final GamepadListener listener;
	final MotionEvent event;
	
	RightStickPointList(GamepadListener listener, MotionEvent event) {
		super();
		
		this.listener = listener;
		this.event = event;
		
        add(new PointerInfo(0,
        		event.getAxisValue(0xb),
        		-event.getAxisValue(0xe),
        		0, 0));
	}
}
