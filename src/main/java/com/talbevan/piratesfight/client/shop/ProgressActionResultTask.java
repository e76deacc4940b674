/*
 * Turns a progress-action response into feedback on the shop screen, running as a Runnable. It
 * reads the response status once and shows the matching string resource through the app. On OK it
 * refreshes client data and opens ship info; every failure status instead clears the activity's
 * loading state. All UI access goes through owner.shop, so that shop's activity, app and resources
 * must be set before run.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.warships.R;

class ProgressActionResultTask implements Runnable
{
	/**
	 * Supplies the shop used for every step, and the item whose goods type picks the text on
	 * NOT_EXPERIENCE_FOR_OPEN.
	 */
	final ProgressCallback owner;
	final ProgressActionResponse response;

	ProgressActionResultTask(ProgressCallback owner, ProgressActionResponse response)
	{
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run()
	{
		// A status that no case lists matches nothing, so no message appears and loading is left
		// as it was.
		switch (response.getStatus())
		{
			case OK:
				// The OK branch never calls setLoading(false); after the message it only refreshes
				// data and presses the ship info button.
				owner.shop.activity.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS);
				owner.shop.app.showPopup(owner.shop.activity, owner.shop.resources.getString(R.string.treeItemOpen));
				owner.shop.clickShipInfoButton();
				break;

			case ERROR:
				owner.shop.app.showPopup(owner.shop.activity, owner.shop.resources.getString(R.string.treeItemError));
				owner.shop.activity.setProgressVisible(false);
				break;

			case NOT_AVAILABLE_FOR_OPEN:
				owner.shop.app.showPopup(owner.shop.activity, owner.shop.resources.getString(R.string.treeItemNotAvailableForOpenEquipment));
				owner.shop.activity.setProgressVisible(false);
				break;

			case NOT_EXPERIENCE_FOR_OPEN:
				// Ships get their own text; any other goods type gets the equipment text.
				if (owner.item.getGoodsType() == GoodsType.SHIPS)
					owner.shop.app.showPopup(owner.shop.activity, owner.shop.resources.getString(R.string.treeItemNotExperienceForOpenShip));
				else
					owner.shop.app.showPopup(owner.shop.activity, owner.shop.resources.getString(R.string.treeItemNotExperienceForOpenEquipment));
				owner.shop.activity.setProgressVisible(false);
				break;

			case TREE_NOT_EXIST:
				owner.shop.app.showPopup(owner.shop.activity, owner.shop.resources.getString(R.string.treeNotExist));
				owner.shop.activity.setProgressVisible(false);
				break;

			case UNDEFINED_ACTION:
				owner.shop.app.showPopup(owner.shop.activity, owner.shop.resources.getString(R.string.treeItemUndefinedAction));
				owner.shop.activity.setProgressVisible(false);
				break;
		}
	}
}
