/*
 * Steps the news viewer one item forward. newsTotal is a 1-based position counted from the end of
 * newsList, and position p shows element size minus p.
 */
package com.talbevan.piratesfight.client.shop;

import android.text.Html;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.warships.R;

class NextNewsListener implements View.OnClickListener {
	final SocialTab panel;

	NextNewsListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		if (panel.newsList != null && !panel.newsList.isEmpty()) {
			// With 5 news items and newsTotal 2, it moves to 3 and shows index 2. At 5 it shows
			// index 0 and hides the right arrow. The left arrow appears once the position passes
			// 1.
			if (panel.newsTotal + 1 <= panel.newsList.size()) {
				panel.newsTotal += 1;
				panel.newsCount.setText(panel.resources.getString(R.string.pieceOfNews) + panel.newsTotal +
				panel.resources.getString(R.string.fromNews) + panel.newsList.size());
				panel.newsText.setText(Html.fromHtml(((News) panel.newsList.get(panel.newsList.size() - panel.newsTotal))
				.getTextNews(), panel.activity.getImageGetter(), null));
				if (panel.newsTotal == panel.newsList.size()) {
					panel.newsArrowRight.setVisibility(View.INVISIBLE);
				}
				if (panel.newsTotal > 1) {
					panel.newsArrowLeft.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
