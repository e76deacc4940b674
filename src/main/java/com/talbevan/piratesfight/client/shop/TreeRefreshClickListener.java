/*
 * Reloads the progress tree. It clears the MarketUtils trees, hides the main content and the tree
 * view, then requests the tree again with ProgressAction.GET_TREE and 0L.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class TreeRefreshClickListener implements View.OnClickListener {
    final ShopPanel shop;

    TreeRefreshClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    public void onClick(View view) {
        MarketUtils.clearTrees();
        shop.shopContentMain.setVisibility(View.GONE);
        shop.treeView.setVisibility(View.GONE);
        shop.requestTree(ProgressAction.GET_TREE, 0L);
    }
}
