/*
 * Applies a confirmed ignore change to the locally stored client data on the UI thread. It reads
 * the ignore list from PiratesFightApp's client data, replaces the item kept by
 * IgnoreRequestCallback, writes the list back and saves the data.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreStatus;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.List;

class IgnoreUpdateRunnable implements Runnable {
    final IgnoreRequestCallback callback;
    final IgnoreResponse response;

    IgnoreUpdateRunnable(IgnoreRequestCallback callback, IgnoreResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp instance = PiratesFightApp.getInstance();
        ClientData data = instance.getClientData();
        // Any status other than OK leaves both the list and the stored data untouched.
        if (response.getIgnoreStatus() == IgnoreStatus.OK) {
            List<IgnoreItem> list = data.getIgnoreItems();
            if (list != null) {
                // contains and remove match by equals, so an older entry equal to the item is
                // replaced. Re-adding puts it at the end: [A, B] with A updated becomes [B, A].
                if (list.contains(callback.item)) {
                    list.remove(callback.item);
                }
                // an item with every flag off is just dropped from the list
                if ((callback.item.isPrivateMessage()) || (callback.item.isForumMessage()) || (callback.item.isBattleMessage())) {
                    list.add(callback.item);
                }
            } else {
                list = new ArrayList<>();
                if ((callback.item.isPrivateMessage()) || (callback.item.isForumMessage()) || (callback.item.isBattleMessage())) {
                    list.add(callback.item);
                }
            }
            data.setIgnoreItems(list);
            instance.saveClientData(data);
        }
    }
}
