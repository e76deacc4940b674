package com.talbevan.piratesfight.client.shop;

import android.view.View;

class CloseScreenClickListener implements View.OnClickListener {

	

	CloseScreenClickListener(FleetTabView screen) {
		this.screen = screen;
	}

	/**
	 * The talk button toggles the microphone through the screen's voiceListener.
	 */
	public void onClick(View v) {
		screen.voiceListener.toggle();
	}

	final FleetTabView screen;
}
