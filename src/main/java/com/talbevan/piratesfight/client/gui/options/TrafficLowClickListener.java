/*
 * Switches the connection to low traffic, one of two radio-style choices paired with
 * TrafficMaxClickListener. A stored ConnectionUdpTraffic of false means low.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class TrafficLowClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView trafficLowIcon;
	final ImageView trafficMaxIcon;
	
	TrafficLowClickListener(OptionsDialog owner, ImageView imgTrafficLow, ImageView imgTrafficMax) {
		this.owner = owner;
		this.trafficLowIcon = imgTrafficLow;
		this.trafficMaxIcon = imgTrafficMax;
	}

	public void onClick(View v) {
		// The icon view's selected state marks which choice is active. Clicking low while it is
		// already selected does nothing.
		if(!trafficLowIcon.isSelected()){
			trafficLowIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
			trafficLowIcon.setSelected(true);
			trafficMaxIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			trafficMaxIcon.setSelected(false);
			
			// Only a real change from max to low is saved. The new mode, which the activity
			// derives from the just-written preference, is then sent to the connection.
			if(owner.prefs.getBoolean("ConnectionUdpTraffic", true)){
				PreferencesHelper.putValue("ConnectionUdpTraffic", false);
				owner.activity.connection.applyTrafficMode(owner.activity.getTrafficMode());
			}
		}
	}
}
