/*
 * Selects the right ability of a row: row position p maps to index 2p + 1, so row 3 selects
 * ability 7.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class SecondAbilityClickListener implements View.OnClickListener {
	final AbilitiesAdapter adapter;
	final int position;
	
	SecondAbilityClickListener(final AbilitiesAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectAbility(position*2 + 1);
	}
}
