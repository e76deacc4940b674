/*
 * Confirm button of the theme open/close dialog. A non-empty trimmed reason is sent with the theme
 * to activity.changeThemeState, and the dialog closes.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ThemeStateConfirmListener implements View.OnClickListener {
    final ForumActivity activity;
    final EditText editText;
    final ForumThemeData themeData;
    final Dialog dialog;

    ThemeStateConfirmListener(ForumActivity activity, EditText editText, ForumThemeData themeData, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.themeData = themeData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String str = editText.getText().toString().trim();
        // Empty or blank input keeps the dialog open. The error text depends on the current state:
        // a CLOSED theme gets the open-reason message, and any other state gets the close-reason
        // message.
        if (str.length() == 0) {
            PiratesFightApp.getInstance().showPopup(activity, activity.getResources().getString(themeData.getThemeState() == ForumThemeState.CLOSED ? R.string.openThemeEmptyError : R.string.closeThemeEmptyError));
        } else {
            activity.changeThemeState(themeData, str);
            dialog.dismiss();
        }
    }
}
