/*
 * Reacts on the UI thread to a sent support message, choosing a message and follow-up from the
 * returned support status.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;
import com.talbevan.warships.R;

class SupportSendUpdateTask implements Runnable {
    final SupportSendResponseHandler handler;

    final SupportSendResponse response;

    SupportSendUpdateTask(SupportSendResponseHandler handler, SupportSendResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // The input is cleared before the status is checked, so the text is gone even on
        // ONE_QUESTION_LIMIT or an unlisted status.
        handler.social.supportEditText.setText(null);
        switch (response.getSupportStatus()) {
            case SUCCESS:
                handler.social.app.showPopup(handler.social.activity, handler.social.resources.getString(R.string.supportMessageSuccess));
                // Only SUCCESS reloads the support view into supportLayout, passing 0 as the last
                // argument.
                handler.social.supportView.attach(handler.social.activity, handler.social.supportLayout, 0);
                break;
            case ONE_QUESTION_LIMIT:
                handler.social.app.showPopup(handler.social.activity, handler.social.resources.getString(R.string.supportMessageOneQuestionLimit));
                break;
        }
    }
}
