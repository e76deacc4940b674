/*
 * Rebuilds the training location buttons on the UI thread from a sub-location response, then hides
 * progress and swaps the battle content for the training view. Each button is labelled with its
 * one-based task number. It is then bound by the screen's bindLocationButton with its zero-based
 * index, the response's open flag and the current training level.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;
import com.talbevan.warships.R;

import java.util.List;

class SubLocationsRenderer implements Runnable {
	public void run() {
		// Old rows are removed first so that repeated responses do not stack rows.
		listener.screen.locationLayout.removeAllViews();
		// A null finished value keeps the training level from an earlier response.
		if (response.getFinished() != null)
			listener.screen.trainingLevel = response.getFinished();

		if (response.getSubLocations() != null) {
			List list = response.getSubLocations();
			// Each row holds two location buttons: left and right.
			for (int i = 0; i < list.size(); i += 2) {
				LinearLayout layout = (LinearLayout) listener.screen.inflater
						.inflate(R.layout.item_location, listener.screen.locationLayout, false);
				LinearLayout leftSide = (LinearLayout) layout.findViewById(R.id.leftSide);
				LinearLayout rightSide = (LinearLayout) layout.findViewById(R.id.rightSide);
				View leftView = listener.screen.inflater.inflate(R.layout.button_location, layout, false);
				TextView textView = (TextView) leftView.findViewById(R.id.level);
				textView.setText(listener.screen.resources.getString(R.string.task,
						new Object[] { Integer.valueOf(i + 1) }));
				listener.screen.bindLocationButton(leftView, i, response.isOpen(), listener.screen.trainingLevel,
						(SubLocationInfo) list.get(i));
				leftSide.addView(leftView);
				// With an odd count the last row gets only a left button. For example, 5 locations
				// give rows (1,2), (3,4) and (5).
				if (i + 1 < list.size()) {
					View rightView = listener.screen.inflater.inflate(R.layout.button_location, layout, false);
					TextView rightTextView = (TextView) rightView.findViewById(R.id.level);
					rightTextView.setText(listener.screen.resources.getString(R.string.task,
							new Object[] { Integer.valueOf(i + 2) }));
					listener.screen.bindLocationButton(rightView, i + 1, response.isOpen(),
							listener.screen.trainingLevel, (SubLocationInfo) list.get(i + 1));
					rightSide.addView(rightView);
				}
				listener.screen.locationLayout.addView(layout);
			}

		}
		// Progress is hidden and the training view shown even when the location list is null.
		listener.screen.activity.setProgressVisible(false);
		listener.screen.battleContentView.setVisibility(8);
		listener.screen.trainingView.setVisibility(View.VISIBLE);
	}

	SubLocationsRenderer(SubLocationListener listener, SubLocationResponse response) {
		this.listener = listener;
		this.response = response;
	}

	final SubLocationListener listener;
	final SubLocationResponse response;
}
