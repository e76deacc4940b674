/*
 * Switches the connection to max traffic, one of two radio-style choices paired with
 * TrafficLowClickListener. A stored ConnectionUdpTraffic of true, also the default, means max.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class TrafficMaxClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final ImageView trafficMaxIcon;
	final ImageView trafficLowIcon;
	
	TrafficMaxClickListener(OptionsDialog owner, ImageView trafficMaxIcon, ImageView trafficLowIcon) {
		this.owner = owner;
		this.trafficMaxIcon = trafficMaxIcon;
		this.trafficLowIcon = trafficLowIcon;
	}

	public void onClick(View v) {
		// The icon view's selected state marks which choice is active. Clicking max while it is
		// already selected does nothing.
		if(!trafficMaxIcon.isSelected()){
			trafficMaxIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
			trafficMaxIcon.setSelected(true);
			trafficLowIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			trafficLowIcon.setSelected(false);
			
			// Only a real change from low to max is saved. The mode the activity derives from the
			// updated preference is then applied to the connection.
			if(!owner.prefs.getBoolean("ConnectionUdpTraffic", true)){
				PreferencesHelper.putValue("ConnectionUdpTraffic", true);
				owner.activity.connection.applyTrafficMode(owner.activity.getTrafficMode());
			}
		}
	}
}
