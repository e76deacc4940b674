/*
 * Applies a progress-action reply to the shop screen as a Runnable handed over by
 * ProgressResponseCallback, whose fields name the views it changes. It stores the transfer prices
 * and experience limits in MarketUtils and shows the totals. It then switches panels depending on
 * whether any listed ship exists locally.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.List;

class ProgressResponseUpdater implements Runnable {

	final ProgressResponseCallback owner;
	final ProgressActionResponse response;

	ProgressResponseUpdater(final ProgressResponseCallback ownerValue, final ProgressActionResponse responseValue) {
		owner = ownerValue;
		response = responseValue;
	}

	@Override
	public void run() {
		MarketUtils.setPriceTransGame(response.getPriceGame());
		MarketUtils.setPriceTransReal(response.getPriceReal());
		// Sums the experience of the ships named by the reply's ids; both the maximum and the
		// current transfer amount start at that sum.
		final int totalExp = owner.shop.calculateShipExp(response.getShipListIds());
		MarketUtils.setMaxShipExp(totalExp);
		MarketUtils.setCurrentShipExp(totalExp);
		// The minimum must be stored before the two price lines below, which divide by it. With a
		// total of 500 and a minimum of 100 the multiplier is 5, so each price is shown times 5.
		MarketUtils.setMinShipExp(response.getMinShipExp());
		owner.titleView.setText(String.valueOf(MarketUtils.getPriceTransGame() * (totalExp / MarketUtils.getMinShipExp())));
		owner.priceView.setText(String.valueOf(MarketUtils.getPriceTransReal() * (totalExp / MarketUtils.getMinShipExp())));
		owner.expField.setText(String.valueOf(totalExp));
		owner.coinView.setText(String.valueOf(totalExp));
		MarketUtils.setShipIdsList(response.getShipListIds());
		final List<Ship> localShipList = owner.shop.getMyShips(response.getShipListIds());
		// When no local ships match, the second panel replaces the first, and thirdPanel keeps
		// whatever enabled state it had.
		if (localShipList.isEmpty()) {
			owner.firstPanel.setVisibility(View.GONE);
			owner.secondPanel.setVisibility(View.VISIBLE);
		} else {
			owner.firstPanel.setVisibility(View.VISIBLE);
			owner.secondPanel.setVisibility(View.GONE);
			owner.thirdPanel.setEnabled(true);
		}
		// The adapter is updated in both cases, so an empty reply gives it a count of 0 and an
		// empty list.
		owner.shop.shipAdapter.appendItems(localShipList.size(), localShipList);
		owner.fourthPanel.setEnabled(true);
		owner.fifthPanel.setEnabled(true);
	}

}
