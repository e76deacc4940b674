package com.talbevan.piratesfight.client.gui.options;

import android.view.ViewTreeObserver;
import android.view.View;

/**
 * Once the awards row is laid out, shows its right arrow only when the awards are wider than the
 * visible row. Runs once.
 */
class AwardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FightResultPanel owner;

	AwardLayoutListener(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onGlobalLayout() {
		owner.awardsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		boolean wider = owner.awardsLayout.getWidth() > owner.awardsScrollView.getWidth();
		owner.awardsArrowRight.setVisibility(wider ? View.VISIBLE : View.GONE);
	}
}
