/*
 * Shows the side controls and the HUD and closes the overlay panel. It then adds the detached
 * abilities and communication-error layouts that AbilitiesInflater built as overlays.
 */
package com.talbevan.piratesfight.client;

import android.view.View;
import android.view.ViewGroup;

class ShowAbilitiesRunnable implements Runnable {
	final Activity3D activity;
	
	ShowAbilitiesRunnable(Activity3D activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.leftControls.setVisible(true);
	    activity.rightControls.setVisible(true);
	    activity.hud.setVisible(true);
	    activity.setViewVisibility(activity.overlayPanel, View.GONE);
	    
	    // FILL_PARENT in both directions makes each overlay cover its whole container; the two
	    // layouts are added in this order.
	    activity.addOverlayView(activity.abilitiesLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	    activity.addOverlayView(activity.communicationErrorLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
}
