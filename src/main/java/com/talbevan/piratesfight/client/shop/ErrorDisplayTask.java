/*
 * Runnable that reports an ErrorResponse for a QuestTemplateCallback. It shows the error message
 * as a popup, hides the activity's progress indicator, then passes the error to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorDisplayTask implements Runnable {

    final QuestTemplateCallback holder;
    final ErrorResponse error;

    ErrorDisplayTask(QuestTemplateCallback holder, ErrorResponse error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public void run() {
        holder.owner.app.showPopup(holder.owner.activity, error.getMessage());
        holder.owner.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(error, holder.owner.activity);
    }

}
