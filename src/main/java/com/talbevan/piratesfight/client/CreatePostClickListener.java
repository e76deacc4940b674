/*
 * Handles the confirm click of a dialog with two text fields. The dialog closes first. Both fields
 * are then read and handed to the activity's createTheme when neither is blank.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CreatePostClickListener implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;
    final EditText titleText;
    final EditText textText;

    CreatePostClickListener(ForumActivity activity, Dialog dialog, EditText titleText, EditText textText){
        this.activity=activity;
        this.dialog=dialog;
        this.titleText=titleText;
        this.textText=textText;
    }

    public void onClick(View view) {
        // The dialog is dismissed even when the input is rejected, so blank input is dropped
        // without any feedback.
        dialog.dismiss();
        String title = titleText.getText().toString().trim();
        String text = textText.getText().toString().trim();
        // The title and the text are checked after trimming. The values passed on are the
        // trimmed contents.
        if (title.length() != 0 && text.length() != 0)
            activity.createTheme(title, text);
    }
}
