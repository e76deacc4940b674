package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

/**
 * The right arrow beside the drops row: scrolls the row one page to the right.
 */
class DropsArrowListener implements View.OnClickListener {
	final FightResultPanel owner;

	DropsArrowListener(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.dropsScrollView.pageScroll(View.FOCUS_RIGHT);
	}
}
