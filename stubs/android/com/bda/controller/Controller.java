/*
 * Stand-in for the game pad vendor's controller library (com.bda.controller), which no public
 * registry serves: the entry point the battle screen gets, starts and hands its ControllerListener.
 * The library talks to the pad's system service; with no such service here, init reports that
 * none was bound and the listener is kept but never called.
 */
package com.bda.controller;

import android.content.Context;
import android.os.Handler;

public final class Controller {

	private ControllerListener listener;

	private Handler handler;

	private Controller() {
	}

	public static Controller getInstance(Context context) {
		return new Controller();
	}

	/**
	 * Binds to the pad's service; true once bound. There is no service to bind to here.
	 */
	public boolean init() {
		return false;
	}

	/**
	 * The listener gets the pad's key, stick and state events on the handler's thread.
	 */
	public void setListener(ControllerListener listener, Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}
}
