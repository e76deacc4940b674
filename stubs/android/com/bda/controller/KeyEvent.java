/*
 * Stand-in for the game pad vendor's controller library (com.bda.controller), which no public
 * registry serves: a button event, with Android's key codes (96 A, 97 B, 99 X, 100 Y, 102 L1,
 * 103 R1, 108 START, 109 SELECT) and actions.
 */
package com.bda.controller;

public final class KeyEvent {

	public static final int ACTION_DOWN = 0;

	public static final int ACTION_UP = 1;

	private final int keyCode;

	private final int action;

	public KeyEvent(int keyCode, int action) {
		this.keyCode = keyCode;
		this.action = action;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public int getAction() {
		return action;
	}
}
