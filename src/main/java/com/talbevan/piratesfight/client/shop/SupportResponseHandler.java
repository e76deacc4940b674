/*
 * Receives a support conversation response and posts it to the UI thread. SupportUpdateTask turns
 * it into rows, or SupportErrorTask reports the error. No state is kept besides the SocialTab.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;

class SupportResponseHandler implements ServerResponseListener {
    final SocialTab social;

    SupportResponseHandler(SocialTab social) {
        this.social = social;
    }

    @Override
    public void onResponse(Object obj) {
        handleSupportResponse((SupportResponse) obj);
    }

    public void handleSupportResponse(SupportResponse response) {
        social.activity.runOnUiThread(new SupportUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        social.activity.runOnUiThread(new SupportErrorTask(this, response));
    }
}
