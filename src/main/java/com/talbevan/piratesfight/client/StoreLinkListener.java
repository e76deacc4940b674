package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the game's page in the store, where a newer version can be installed.
 */
class StoreLinkListener implements View.OnClickListener {

    final StartActivity activity;

    StoreLinkListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talbevan.warships"));
        activity.startActivity(intent);
    }
}
