/*
 * On the chat box's editor action, trims the text, wraps it in a Message carrying the fleet tab's
 * userId, hands it to the tab to send, then empties the box and restores its hint.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.warships.R;

/**
 * Sends the typed chat message on an editor action
 */
class ChatEditorActionListener implements TextView.OnEditorActionListener {
    final FleetTabView owner;

    ChatEditorActionListener(FleetTabView paramFleetTabView) {
        owner = paramFleetTabView;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        String str = owner.chatMessage.getText().toString().trim();
        // Whitespace-only input is never sent; setting the text to empty just wipes the stray
        // spaces.
        if (str.equals("")) {
            owner.chatMessage.setText("");
            return false;
        } else {
            Message localMessage = new Message();
            localMessage.setTextMessage(str);
            localMessage.setSenderId(owner.userId);
            owner.sendChatMessage(localMessage);
            owner.chatMessage.setText("");
            owner.chatMessage.setHint(owner.resources.getString(R.string.text_edit_hint));
            // Both paths return false, so the event is left unconsumed for the text view.
            return false;
        }
    }
}
