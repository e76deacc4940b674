/*
 * Handles the confirm click of a single-field dialog. It closes the dialog, then sends the trimmed
 * text to the activity's createPost unless the text is empty or only whitespace.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CreateThemeClickListener implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;
    final EditText text;

    CreateThemeClickListener(ForumActivity activity, Dialog dialog, EditText text){
        this.activity=activity;
        this.dialog=dialog;
        this.text=text;
    }

    public void onClick(View view) {
        dialog.dismiss();
        if (text.getText().toString().trim().length() != 0)
            activity.createPost(text.getText().toString().trim());
    }
}
