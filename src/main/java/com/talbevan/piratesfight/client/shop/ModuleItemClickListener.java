/*
 * Click handler for one module modification row built by ModuleListLoader; it carries that row's
 * view, status, tree node and good.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;

class ModuleItemClickListener implements View.OnClickListener {
    final ModuleListLoader loader;
    final View view;
    final TreeItemStatus status;
    final TreeItem item;
    final Goods goods;

    ModuleItemClickListener(ModuleListLoader loader, View view, TreeItemStatus status, TreeItem item, Goods goods) {
        this.loader = loader;
        this.view = view;
        this.status = status;
        this.item = item;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // The row is disabled before the info dialog opens, so a second tap cannot open another
        // dialog; it stays disabled until setEnabled(true) is called on it, as the dialog
        // listeners here do with their stored view.
        view.setEnabled(false);
        loader.holder.owner.showGoodsInfoDialog(status, item, goods, view);
    }
}
