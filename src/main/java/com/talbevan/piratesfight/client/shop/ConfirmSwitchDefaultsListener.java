/*
 * Confirms the switch to defaults. It resets the profile screen's settings and has the app apply
 * default settings through the screen's server connection and activity. It then rebuilds the
 * screen with initSettings and closes the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.warships.PiratesFightApp;

class ConfirmSwitchDefaultsListener implements View.OnClickListener {
	final DefaultSettingsClick switchListener;
	final Dialog dialog;
	
	ConfirmSwitchDefaultsListener(DefaultSettingsClick switchListener, Dialog dialog) {
		this.switchListener = switchListener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		switchListener.settings.resetSettings();			
		PiratesFightApp.getInstance().applyDefaultSettings(switchListener.settings.requestSender, switchListener.settings.activity, false, null);			
		switchListener.settings.initSettings();
	    dialog.dismiss();
	}
}
