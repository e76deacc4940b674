/*
 * Save handler for an ignore dialog. On click it copies the selected state of three check views
 * (private, forum and battle messages) and the login into an ignore item. It sends the item
 * through owner.sendIgnoreRequest and then closes the dialog. With no existing item it builds a
 * new one for clientId; otherwise it updates the given item in place.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreSaveClickListener implements View.OnClickListener {

    final BasePanel owner;
    final IgnoreItem item;
    final long clientId;
    final View privateMessageCheck;
    final View forumMessageCheck;
    final View battleMessageCheck;
    final String login;
    final Dialog dialog;

    IgnoreSaveClickListener(BasePanel owner, IgnoreItem item, long clientId, View privateMessageCheck,
                            View forumMessageCheck, View battleMessageCheck, String login, Dialog dialog) {

        this.owner = owner;
        this.item = item;
        this.clientId = clientId;
        this.privateMessageCheck = privateMessageCheck;
        this.forumMessageCheck = forumMessageCheck;
        this.battleMessageCheck = battleMessageCheck;
        this.login = login;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        // A null item leads to a fresh IgnoreItem keyed by clientId. The local variable shadows
        // the field, which stays null.
        if (item == null) {

            final IgnoreItem item = new IgnoreItem();
            item.setIgnoreClientID(clientId);

            item.setPrivateMessage(privateMessageCheck.isSelected());
            item.setForumMessage(forumMessageCheck.isSelected());
            item.setBattleMessage(battleMessageCheck.isSelected());
            item.setLogin(login);

            owner.sendIgnoreRequest(item);

        } else {

            // The existing item is changed in place, so any list holding this same object sees the
            // new flags before the server replies.
            item.setPrivateMessage(privateMessageCheck.isSelected());
            item.setForumMessage(forumMessageCheck.isSelected());
            item.setBattleMessage(battleMessageCheck.isSelected());
            item.setLogin(login);

            owner.sendIgnoreRequest(item);

        }

        // The dialog closes right after sending, whatever the request's outcome.
        dialog.dismiss();
    }
}
