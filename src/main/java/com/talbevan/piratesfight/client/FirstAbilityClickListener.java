/*
 * Selects the left ability of a row: row position p maps to index 2p, so row 3 selects ability 6.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class FirstAbilityClickListener implements View.OnClickListener {
	final AbilitiesAdapter adapter;
	final int position;
	
	FirstAbilityClickListener(final AbilitiesAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectAbility(position*2);
	}
}
