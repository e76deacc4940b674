/*
 * Shows the outcome of a theme open/close request on the UI thread, chosen by the response state.
 * On success it also flips the theme's state in the shared ForumThemeData object.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ThemeChangeResultRunnable implements Runnable {
    final ThemeChangeCallback callback;
    final ForumThemeChangeStateResponse response;

    ThemeChangeResultRunnable(ThemeChangeCallback callback, ForumThemeChangeStateResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getState()) {
            // callback.state is the state before the request, so the new state is its opposite:
            // OPEN becomes CLOSED and anything else becomes OPEN. The popup names the new state.
            case 1:
                String str;
                if (callback.state == ForumThemeState.OPEN) {
                    str = callback.activity.getResources().getString(R.string.forumThemeStateClosed);
                    callback.themeData.setThemeState(ForumThemeState.CLOSED);
                } else {
                    str = callback.activity.getResources().getString(R.string.forumThemeStateOpen);
                    callback.themeData.setThemeState(ForumThemeState.OPEN);
                }
                PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(R.string.forumThemeState, str));
                break;
            // States 2 and 4 only show an error popup and leave the theme unchanged; any other
            // unhandled value shows nothing.
            case 2:
                PiratesFightApp.getInstance().showPopup(
                        callback.activity, callback.activity.getResources().getString(R.string.forumAccessError));
                break;
            case 4:
                PiratesFightApp.getInstance().showPopup(
                        callback.activity, callback.activity.getResources().getString(R.string.forumError));
                break;
        }
    }
}
