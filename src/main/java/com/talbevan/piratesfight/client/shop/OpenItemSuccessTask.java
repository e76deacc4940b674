/*
 * Runs on the UI thread with the server's reply to an open-item request and turns its status into
 * feedback. Only OK changes state: the item is marked open, client data is requested, the next
 * tree request is reset and the tree reloaded, then a success popup appears. The other listed
 * statuses only show a popup, two of them choosing between a ship and an equipment text.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.warships.R;

class OpenItemSuccessTask implements Runnable {
	final OpenItemCallback callback;
	final ProgressActionResponse response;
	OpenItemSuccessTask(OpenItemCallback callback, ProgressActionResponse response) {
		this.callback = callback;
		this.response = response;
	}
	@Override
	public void run() {
		switch (response.getStatus()) {
		case OK:

			// The item is marked open locally at once, before the reloaded tree arrives.
			callback.owner.item.setStatus(TreeItemStatus.OPEN);
			callback.owner.shopPanel.activity
					.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS);

			// Resets the next-tree-request value to 0 before the tree is requested again below.
			MarketUtils.setNextTreeRequest(0l);

			// With no ship id on the current tree, 0 is sent as the id; otherwise the tree for
			// that same ship id is requested again.
			if (callback.owner.shopPanel.tree.getShipID() == null)
				callback.owner.shopPanel.requestTree(ProgressAction.GET_TREE, 0l);
			else {
				callback.owner.shopPanel.requestTree(ProgressAction.GET_TREE, callback.owner.shopPanel.tree
						.getShipID());
			}
			callback.owner.shopPanel.app.showPopup(callback.owner.shopPanel.activity,
					callback.owner.shopPanel.activity.getString(R.string.treeItemOpen));
			break;
		case ERROR:
			callback.owner.shopPanel.app.showPopup(callback.owner.shopPanel.activity,
					callback.owner.shopPanel.activity.getString(R.string.treeItemError));
			break;
		case TREE_NOT_EXIST:
			callback.owner.shopPanel.app.showPopup(callback.owner.shopPanel.activity,
					callback.owner.shopPanel.activity.getString(R.string.treeNotExist));
			break;
		case UNDEFINED_ACTION:
			callback.owner.shopPanel
					.app
					.showPopup(callback.owner.shopPanel.activity,
							callback.owner.shopPanel
									.activity.getString(R.string.treeItemUndefinedAction));
			break;
		case NOT_AVAILABLE_FOR_OPEN:
			// Text chosen by the current tree's ship id: null selects the ship message, a set id
			// the equipment message.
			if (callback.owner.shopPanel.tree.getShipID() == null)
				callback.owner.shopPanel
						.app
						.showPopup(
								callback.owner.shopPanel.activity,
								callback.owner.shopPanel
										.activity
										.getString(R.string.treeItemNotAvailableForOpenShip));
			else
				callback.owner.shopPanel
						.app
						.showPopup(
								callback.owner.shopPanel.activity,
								callback.owner.shopPanel
										.activity
										.getString(R.string.treeItemNotAvailableForOpenEquipment));
			break;
		case NOT_EXPERIENCE_FOR_OPEN:
			// Here the choice goes by the item's goods type instead: SHIPS gets the ship message,
			// any other type the equipment message.
			if (callback.owner.item.getGoodsType() == GoodsType.SHIPS)
				callback.owner.shopPanel
						.app
						.showPopup(
								callback.owner.shopPanel.activity,
								callback.owner.shopPanel
										.activity
										.getString(R.string.treeItemNotExperienceForOpenShip));
			else
				callback.owner.shopPanel
						.app
						.showPopup(
								callback.owner.shopPanel.activity,
								callback.owner.shopPanel
										.activity
										.getString(R.string.treeItemNotExperienceForOpenEquipment));
			break;
		}
	}
}
