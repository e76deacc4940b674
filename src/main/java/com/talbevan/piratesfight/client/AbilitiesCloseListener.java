/*
 * Click handler for the abilities close container: any click hides the abilities overlay through
 * the activity.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class AbilitiesCloseListener implements View.OnClickListener {
	final AbilitiesInflater inflater;
	
	AbilitiesCloseListener(AbilitiesInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public void onClick(View v) {
		inflater.activity.hideAbilities();
	}
}
