/*
 * Converts a support conversation response into rows for the support view on the UI thread, one
 * row per message, in the server's order.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.support.SupportMessage;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;

import java.util.ArrayList;
import java.util.List;

class SupportUpdateTask implements Runnable {
    final SupportResponseHandler handler;

    final SupportResponse response;

    SupportUpdateTask(SupportResponseHandler handler, SupportResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        List<SupportMessage.SupportMess> list = new ArrayList<SupportMessage.SupportMess>(response.getSupportMessageList().size());
        for (SupportMessage message : response.getSupportMessageList()) {
            SupportMessage.SupportMess mess = new SupportMessage.SupportMess();
            // A message from the player stores its client id as selfId, and a support reply stores
            // it as supportId. Time and text are copied either way, so only which id field is set
            // tells the two apart.
            if (!message.isSupportResponse()) {
                mess.setSelfId(message.getClientId());
                mess.setTime(message.getDate());
                mess.setMessage(message.getText());
            } else {
                mess.setSupportId(message.getClientId());
                mess.setTime(message.getDate());
                mess.setMessage(message.getText());
            }
            list.add(mess);
        }
        // The view gets the server's overall count together with this response's rows.
        handler.social.supportView.appendItems(response.getAllCount(), list);
    }
}
