/*
 * Runnable with an empty body, posted when a resource load fails.
 */
package com.talbevan.warships;

class NoOpRunnable implements Runnable {

	final ResourceLoadCallback callback;

	NoOpRunnable(ResourceLoadCallback resourceloadcallback) {
		this.callback = resourceloadcallback;
	}

	@Override
	public void run() {
	}

}
