/*
 * Connects the fleet member list to the paging adapter. A click is cast to Message and goes to
 * onItemBound; a long click goes to onItemClicked; both methods have empty bodies. onLoadMore
 * appends an empty list at position 0 whatever the offset, so loading more adds no rows.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.chat.Message;

import java.util.ArrayList;

final class FleetMemberUpdateListener implements ListCallbacks {
    final FleetTabView fleetTab;
    FleetMemberUpdateListener(FleetTabView fleetTab) {
        this.fleetTab = fleetTab;
    }
    @Override
    public void onItemClick(Object item, View view) {
        onItemBound((Message) item, view);
    }
    @Override
    public void onItemLongClick(Object item, View view) {
        onItemClicked((Message) item, view);
    }
    public void onItemBound(Message item, View view) {
        
    }
    public void onItemClicked(Message item, View view) {
        
    }
    @Override
    public void onLoadMore(ListAdapterBase adapter, int offset) {
        // The offset is ignored and nothing is added, because an empty list is appended.
        fleetTab.memberListController.appendItems(0, new ArrayList());
    }
}
