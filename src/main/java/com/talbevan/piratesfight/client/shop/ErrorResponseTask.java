package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
 * Reports a failed module request, runs the shared error action, then hides the progress indicator.
 */
class ErrorResponseTask implements Runnable {
    final ModuleCallback holder;
    final ErrorResponse error;

    ErrorResponseTask(ModuleCallback holder, ErrorResponse error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public void run() {
        holder.owner.app.showPopup(holder.owner.activity, error.getMessage());
        ClientUtils.onErrorAction(error, holder.owner.activity);
        // Cleared last, after both error steps.
        holder.owner.activity.setProgressVisible(false);
    }
}
