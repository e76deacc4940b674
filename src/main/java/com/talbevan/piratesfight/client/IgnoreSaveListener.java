/*
 * Save button of the ignore dialog. It collects the three message-type flags from the selected
 * state of their views, sends the ignore item through activity.sendIgnore, and then closes the
 * dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreSaveListener implements View.OnClickListener {
    final ForumActivity activity;
    final IgnoreItem item;
    final long ignoreClientId;
    final View privateMessageBox;
    final View forumMessageBox;
    final View battleMessageBox;
    final String login;
    final Dialog dialog;

    IgnoreSaveListener(ForumActivity activity, IgnoreItem item, long ignoreClientId, View privateMessageBox, View forumMessageBox, View battleMessageBox, String login, Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.ignoreClientId = ignoreClientId;
        this.privateMessageBox = privateMessageBox;
        this.forumMessageBox = forumMessageBox;
        this.battleMessageBox = battleMessageBox;
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With no existing item a new one is built for ignoreClientId. Otherwise the existing item
        // is changed in place, keeping its own client id, and that same object is sent.
        if (item == null) {
            IgnoreItem item = new IgnoreItem();
            item.setIgnoreClientID(ignoreClientId);
            // A view counts as checked when isSelected() is true. All three flags are copied, so a
            // save with none selected still sends an item with every flag off.
            item.setPrivateMessage(privateMessageBox.isSelected());
            item.setForumMessage(forumMessageBox.isSelected());
            item.setBattleMessage(battleMessageBox.isSelected());
            item.setLogin(login);

            activity.sendIgnore(item);
        } else {
            item.setPrivateMessage(privateMessageBox.isSelected());
            item.setForumMessage(forumMessageBox.isSelected());
            item.setBattleMessage(battleMessageBox.isSelected());
            item.setLogin(login);
            activity.sendIgnore(item);
        }

        // The dismissal follows the send in both branches.
        dialog.dismiss();
    }
}
