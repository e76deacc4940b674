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
        // The dialog closes whether or not anything is submitted.
        dialog.dismiss();
        String title = titleText.getText().toString();
        String text = textText.getText().toString().trim();
        // The title is checked as typed and the text after trimming. The values passed on are the
        // fields' raw contents.
        if (title.length() != 0 && text.length() != 0)
            activity.createTheme(titleText.getText().toString(), textText.getText().toString());
    }
}
