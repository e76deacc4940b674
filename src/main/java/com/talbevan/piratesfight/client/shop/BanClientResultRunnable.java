/*
 * Shows one localized message per ban outcome on the UI thread. Unlike the fleet-creation result,
 * it closes no dialog, because BanDialogYesListener dismisses the ban dialog itself right after
 * calling banClient.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.warships.R;

class BanClientResultRunnable implements Runnable {
    final BanClientResponseListener parent;
    final BanClientResponse response;

    BanClientResultRunnable(
            final BanClientResponseListener banClientResponseListener,
            final BanClientResponse response) {
        this.parent = banClientResponseListener;
        this.response = response;
    }

    @Override
    public void run() {
        // A null getBanResult would throw NullPointerException at this switch, and no message
        // would be shown.
        switch (response.getBanResult()) {
            case OK:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.banResultOk));
                break;
            case MODERATOR_ACCESS_ERROR:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.banResultModeratorAccessError));
                break;
            case BAN_REASON_EMPTY:
                // BAN_REASON_EMPTY shows the same text that BanDialogYesListener uses when it
                // refuses a blank reason locally.
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.banResultReasonEmptyError));
                break;
            case USER_ALREADY_BAN:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.banResultUserAlreadyBan));
                break;
            case ERROR:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.banResultError));
                break;
            // Any result not listed is ignored, and no message is shown.
            default:
                break;
        }
    }

}
