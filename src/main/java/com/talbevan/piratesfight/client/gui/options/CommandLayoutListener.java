package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Once the team table is laid out, gives the title row's columns the widths of the table's
 * columns and then shows the table. Runs once per fill (FightResultPanel.layoutPending).
 */
class CommandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FightResultPanel owner;
	final LinearLayout root;
	final LinearLayout titleRow;

	CommandLayoutListener(FightResultPanel owner, LinearLayout root, LinearLayout titleRow) {
		this.owner = owner;
		this.root = root;
		this.titleRow = titleRow;
	}

	public void onGlobalLayout() {
		if (owner.layoutPending) {
			return;
		}
		owner.layoutPending = true;
		owner.commandStatistic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (owner.commandStatistic.getChildCount() > 0 && titleRow != null) {
			ViewGroup row = (ViewGroup) owner.commandStatistic.getChildAt(0);
			int columns = Math.min(row.getChildCount(), titleRow.getChildCount());
			for (int i = 0; i < columns; i++) {
				View title = titleRow.getChildAt(i);
				ViewGroup.LayoutParams params = title.getLayoutParams();
				params.width = row.getChildAt(i).getWidth();
				title.setLayoutParams(params);
			}
		}
		owner.commandStatistic.setVisibility(View.VISIBLE);
		root.requestLayout();
	}
}
