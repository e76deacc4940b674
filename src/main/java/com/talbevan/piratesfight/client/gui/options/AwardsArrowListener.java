package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

/**
 * The right arrow beside the awards row: scrolls the row one page to the right.
 */
class AwardsArrowListener implements View.OnClickListener {
	final FightResultPanel owner;

	AwardsArrowListener(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.awardsScrollView.pageScroll(View.FOCUS_RIGHT);
	}
}
