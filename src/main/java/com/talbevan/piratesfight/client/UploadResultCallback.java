/*
 * Handles the server's reply to a file upload. The raw bytes are read as an Outcome name. OK
 * starts a download of the big avatar into the profile tab's avatar view. Any other outcome, or a
 * request error, shows a popup on the UI thread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.hints.Outcome;
import com.talbevan.warships.PiratesFightApp;

class UploadResultCallback implements ServerResponseListener {
    final TabsMainActivity activity;

    UploadResultCallback(TabsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleUploadResult((byte[]) o);
    }

    public void handleUploadResult(final byte[] in) {
        // new String(in) decodes with the platform default charset. Outcome.valueOf throws
        // IllegalArgumentException unless the text exactly matches a constant name, so text with
        // trailing whitespace fails.
        final String result = new String(in);
        Outcome outcome = Outcome.valueOf(result);
        switch (outcome) {
            case OK:
                activity.app.downloadAvatar(activity.sessionId, activity.requestSender, activity, activity.profileTabController.getAvatarView(), PiratesFightApp.avatarBigSuffix);
                break;
            default:
                activity.runOnUiThread(new ShowUploadErrorTask(this));
        }
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new ShowUploadErrorMessageTask(this, response));
    }
}
