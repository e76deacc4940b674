package com.talbevan.piratesfight.client.shop;

import android.view.View;

class CloseScreenClickListener implements View.OnClickListener {

	

	CloseScreenClickListener(FleetTabView screen) {
		this.screen = screen;
	}

	/**
	 * Closing is handed entirely to the screen's voiceListener.
	 */
	public void onClick(View v) {
		screen.voiceListener.onClose();
	}

	final FleetTabView screen;
}
