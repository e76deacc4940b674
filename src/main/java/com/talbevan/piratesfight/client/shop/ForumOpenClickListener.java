/*
 * Opens the forum screen when clicked, starting ForumActivity from the activity held by the owning
 * SocialTab.
 */
package com.talbevan.piratesfight.client.shop;

import android.content.Intent;
import android.view.View;

import com.talbevan.piratesfight.client.ForumActivity;

class ForumOpenClickListener implements View.OnClickListener {

    final SocialTab owner;

    ForumOpenClickListener(SocialTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the owner's activity as its context, so the forum opens as a
        // new activity on top of it.
        Intent intent = new Intent(owner.activity, ForumActivity.class);
        owner.activity.startActivity(intent);
    }
}
