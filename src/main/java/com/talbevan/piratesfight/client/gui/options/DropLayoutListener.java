package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the drops row is laid out, shows its right arrow when the drops, counted before merging,
 * would be wider than the visible row. Runs once.
 */
class DropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FightResultPanel owner;
	final int size;

	DropLayoutListener(FightResultPanel owner, int size) {
		this.owner = owner;
		this.size = size;
	}

	public void onGlobalLayout() {
		owner.dropsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int itemWidth = owner.dropsLayout.getChildCount() > 0 ? owner.dropsLayout.getChildAt(0).getWidth() : 0;
		boolean wider = size * itemWidth > owner.dropsScrollView.getWidth();
		owner.dropsArrowRight.setVisibility(wider ? View.VISIBLE : View.GONE);
	}
}
