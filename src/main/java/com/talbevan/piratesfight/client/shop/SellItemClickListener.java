/*
 * Confirm handler for a tree item. It shows the progress indicator, opens the item through the
 * shop, then closes the dialog and re-enables the view that opened it.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class SellItemClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final TreeItem item;
    final Dialog dialog;
    final View view;

    SellItemClickListener(ShipsAndSettingsTab shop, TreeItem item, Dialog dialog, View view) {
        this.shop = shop;
        this.item = item;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The progress indicator is already on when openTreeItem runs.
        shop.activity.setProgressVisible(true);
        shop.openTreeItem(item);
        // The dialog closes and the view is re-enabled right after openTreeItem returns.
        dialog.dismiss();
        view.setEnabled(true);
    }
}
