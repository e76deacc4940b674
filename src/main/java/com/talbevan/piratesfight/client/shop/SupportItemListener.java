/*
 * List callbacks for the support message list. Taps and long presses on a SupportMess do nothing.
 * Each request for another page is forwarded to the panel's loadSupportMessages with the page
 * number the list supplies.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.support.SupportMessage;

class SupportItemListener implements ListCallbacks {
	final SocialTab panel;

	SupportItemListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(Object item, View view) {
		onSupportClick((SupportMessage.SupportMess) item, view);
	}

	public void onSupportClick(final SupportMessage.SupportMess mess, View view) {
		return;
	}

	@Override
	public void onItemLongClick(Object item, View view) {
		onSupportHold((SupportMessage.SupportMess) item, view);
	}

	public void onSupportHold(final SupportMessage.SupportMess mess, View view) {
		return;
	}

	@Override
	public void onLoadMore(ListAdapterBase adapter, int page) {
		panel.loadSupport(page);
	}
}
