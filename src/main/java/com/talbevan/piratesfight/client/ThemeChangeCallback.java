/*
 * Receives the reply to an open/close request for a forum theme and posts the outcome onto the UI
 * thread. It carries the state the theme had when the request was made, along with the theme's
 * data object, which ThemeChangeResultRunnable flips on success. Errors go to
 * ThemeChangeErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;

class ThemeChangeCallback implements ServerResponseListener {
    final ForumActivity activity;
    final ForumThemeState state;
    final ForumThemeData themeData;

    ThemeChangeCallback(ForumActivity activity, ForumThemeState state, ForumThemeData themeData) {
        this.activity = activity;
        this.state = state;
        this.themeData = themeData;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ForumThemeChangeStateResponse) response);
    }

    public void handleResponse(ForumThemeChangeStateResponse forumThemeChangeStateResponse) {
        activity.runOnUiThread(new ThemeChangeResultRunnable(this, forumThemeChangeStateResponse));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new ThemeChangeErrorRunnable(this, errorResponse));
    }
}
