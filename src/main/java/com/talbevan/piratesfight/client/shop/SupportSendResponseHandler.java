/*
 * Receives the reply to sending a support message and posts it to the UI thread.
 * SupportSendUpdateTask handles the status, while SupportSendErrorTask handles a failure.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;

class SupportSendResponseHandler implements ServerResponseListener {
    final SocialTab social;

    SupportSendResponseHandler(SocialTab social) {
        this.social = social;
    }

    @Override
    public void onResponse(Object obj) {
        handleSupportSendResponse((SupportSendResponse) obj);
    }

    public void handleSupportSendResponse(SupportSendResponse response) {
        social.activity.runOnUiThread(new SupportSendUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        social.activity.runOnUiThread(new SupportSendErrorTask(this, response));
    }
}
