/*
 * Turns the ban result carried by a BanClientResponse into a popup on the UI thread, with one
 * localized string for each result value. Nothing else changes: no list is refreshed and no state
 * is stored.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ClientBanResultRunnable implements Runnable {
    final ClientBanCallback callback;
    final BanClientResponse response;

    ClientBanResultRunnable(ClientBanCallback callback, BanClientResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Each of the five handled BanResult values shows its own message, and any value outside
        // these cases falls through the switch and shows nothing.
        switch (response.getBanResult()) {
            case OK:
                PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(R.string.banResultOk));
                break;
            case MODERATOR_ACCESS_ERROR:
                PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(
                        R.string.banResultModeratorAccessError));
                break;
            // The server rejected an empty ban reason; UserBanConfirmListener shows the same
            // string before sending when the reason trims to empty.
            case BAN_REASON_EMPTY:
                PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(
                        R.string.banResultReasonEmptyError));
                break;
            case USER_ALREADY_BAN:
                PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(
                        R.string.banResultUserAlreadyBan));
                break;
            case ERROR:
                PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(R.string.banResultError));
                break;
        }
    }
}
