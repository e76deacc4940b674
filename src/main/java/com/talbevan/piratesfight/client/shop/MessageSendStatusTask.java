/*
 * UI-thread task that finishes a message send: it empties the dialog's text field, shows a popup
 * for the returned status, then closes the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.widget.EditText;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.warships.R;

class MessageSendStatusTask implements Runnable {
    final MessageSendCallback owner;
    final MessageStatus status;

    MessageSendStatusTask( MessageSendCallback callback, MessageStatus messageStatus ){
        owner = callback;
        status = messageStatus;
    }

    public void run() {
        ((EditText)owner.owner.dialog.findViewById(R.id.messageFormEditText)).setText("");
        // The field is cleared before the status is checked, so the typed text is gone even when
        // the send was refused as ignored, limited or spam.
        switch(status) {
            case SUCCESS: 
                owner.owner.screen.app.showPopup(owner.owner.screen.activity, owner.owner.screen.resources.getString(R.string.messageStatusSuccess));
                break;
            case IGNORE: 
                owner.owner.screen.app.showPopup(owner.owner.screen.activity, owner.owner.screen.resources.getString(R.string.messageStatusIgnore));
                break;
            case LIMIT:
                owner.owner.screen.app.showPopup(owner.owner.screen.activity, owner.owner.screen.resources.getString(R.string.messageStatusLimit));
                break;
            case SPAM:
                owner.owner.screen.app.showPopup(owner.owner.screen.activity, owner.owner.screen.resources.getString(R.string.messageStatusSpam));
                break;
            case INNER_ERROR:
                owner.owner.screen.app.showPopup(owner.owner.screen.activity, owner.owner.screen.resources.getString(R.string.messageStatusInnerError));
                break;
        }
        // The dialog is dismissed for every status, including any without a case, which closes it
        // with no popup.
        owner.owner.dialog.dismiss();
    }
};
