/*
 * Runs on the UI thread after an ignore request returns. Only when the status is OK does it merge
 * the sent item into the client's stored ignore list and save the client data. An item with none
 * of its three flags set is dropped rather than re-added.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreStatus;

import java.util.ArrayList;
import java.util.List;

class IgnoreListUpdater implements Runnable {

    final IgnoreRequestCallback parent;
    final IgnoreResponse response;


    IgnoreListUpdater(IgnoreRequestCallback parent, IgnoreResponse response) {

        this.parent = parent;
        this.response = response;

    }

    @Override
    public void run() {

        final ClientData data = parent.owner.app.getClientData();

        if (response.getIgnoreStatus() == IgnoreStatus.OK) {

            List<IgnoreItem> ignoreItems = data.getIgnoreItems();

            if (ignoreItems != null) {

                // Removal relies on IgnoreItem equality. An entry equal to the sent item is
                // dropped first, so an update replaces it instead of adding a duplicate.
                if (ignoreItems.contains(parent.item)) ignoreItems.remove(parent.item);

                if (parent.item.isPrivateMessage() || parent.item.isForumMessage() ||
                        parent.item.isBattleMessage()) {

                    ignoreItems.add(parent.item);

                }

            } else {

                // With no list yet, a new one is made. It holds the item only if some flag is set;
                // an all-false item leaves it empty.
                ignoreItems = new ArrayList<IgnoreItem>();

                if (parent.item.isPrivateMessage() || parent.item.isForumMessage() ||
                        parent.item.isBattleMessage()) {

                    ignoreItems.add(parent.item);

                }

            }

            data.setIgnoreItems(ignoreItems);

            // Saving happens only on OK; on any other status neither the list nor the saved data
            // change.
            parent.owner.app.saveClientData(data);

        }

    }
}
