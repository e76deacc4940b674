/*
 * Click handler for the abilities close button; it does the same as AbilitiesCloseListener and
 * calls hideAbilities on any click.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class AbilitiesCloseButtonListener implements View.OnClickListener {
	final AbilitiesInflater inflater;
	
	AbilitiesCloseButtonListener(AbilitiesInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public void onClick(View v) {
		inflater.activity.hideAbilities();
	}
}
