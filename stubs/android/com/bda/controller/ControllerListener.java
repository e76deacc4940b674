/*
 * Stand-in for the game pad vendor's controller library (com.bda.controller), which no public
 * registry serves: the listener interface the battle screen's GamepadListener implements. The
 * library calls it with the pad's button, stick and connection events.
 */
package com.bda.controller;

public interface ControllerListener {

	void onKeyEvent(KeyEvent event);

	void onMotionEvent(MotionEvent event);

	void onStateEvent(StateEvent event);
}
