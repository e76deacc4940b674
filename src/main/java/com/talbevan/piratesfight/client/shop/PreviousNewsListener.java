/*
 * Steps the news viewer one item back by lowering newsTotal, the 1-based position that shows
 * element size minus newsTotal; the position never goes below 1.
 */
package com.talbevan.piratesfight.client.shop;

import android.text.Html;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.warships.R;

class PreviousNewsListener implements View.OnClickListener {
	final SocialTab panel;

	PreviousNewsListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		if (panel.newsList != null && !panel.newsList.isEmpty()) {
			// With 5 news items and newsTotal 3, it moves to 2 and shows index 3. Reaching 1 shows
			// index 4, the last element, and hides the left arrow. The right arrow shows again
			// whenever the position is below the size.
			if (panel.newsTotal - 1 > 0) {
				panel.newsTotal -= 1;
				panel.newsCount.setText(panel.resources.getString(R.string.pieceOfNews) + panel.newsTotal +
				panel.resources.getString(R.string.fromNews) + panel.newsList.size());
				panel.newsText.setText(Html.fromHtml(((News) panel.newsList.get(panel.newsList.size() - panel.newsTotal))
				.getTextNews(), panel.activity.getImageGetter(), null));
				if (panel.newsTotal == 1) {
					panel.newsArrowLeft.setVisibility(View.INVISIBLE);
				}
				if (panel.newsTotal < panel.newsList.size()) {
					panel.newsArrowRight.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
