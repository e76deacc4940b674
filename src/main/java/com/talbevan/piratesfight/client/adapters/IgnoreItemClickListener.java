/*
 * Passes a click on an ignore-list row to the list callbacks as an item click, with the entry and
 * the row view captured at bind time.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreItemClickListener implements View.OnClickListener {

    final IgnoreAdapter adapter;
    final IgnoreItem item;
    final View view;

    IgnoreItemClickListener(IgnoreAdapter adapter, IgnoreItem item, View view) {
        this.adapter = adapter;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        adapter.callbacks.onItemClick(item, view);
    }
}
