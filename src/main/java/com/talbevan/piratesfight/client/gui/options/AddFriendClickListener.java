/*
 * Asks the user to confirm a friend request for the shown player. It builds a dialog without a
 * title, with the player's name in the title text, and wires the close, yes and no buttons to
 * helper listeners that receive this object and the dialog. The dialog is only shown while the
 * activity is still running.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.warships.R;

class AddFriendClickListener implements View.OnClickListener {
    final UserProfilePopup owner;
    final PlayerInfo info;

    AddFriendClickListener(UserProfilePopup owner, PlayerInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(final View view) {
        final Dialog dialog = new Dialog(owner.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new ConfirmDialogCloseListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(owner.activity.getResources()
                .getString(R.string.addFriend, info.getName()));

        dialog.findViewById(R.id.yes).setOnClickListener(new AddFriendConfirmListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new ConfirmDialogCloseListener(this, dialog));

        // Showing a dialog for an activity that is finishing can fail with a window error, so the
        // dialog is skipped in that case and simply never appears.
        if (!owner.activity.isFinishing()) {
            dialog.show();
        }
    }
}
