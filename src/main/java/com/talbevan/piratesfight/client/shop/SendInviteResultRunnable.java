/*
 * On the UI thread, maps each SendInviteResponse status to a popup with its localized message and
 * dismisses the invite dialog. FLEET_NOT_EXIST is the only branch that neither shows a popup nor
 * dismisses; it calls showNotExistDialog on the FleetTabView instead, so the invite dialog stays
 * open.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.warships.R;

class SendInviteResultRunnable implements Runnable {

    final SendInviteResponseListener callback; final SendInviteResponse response;

    SendInviteResultRunnable(SendInviteResponseListener callback, SendInviteResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Each case dismisses the dialog itself instead of once after the switch, because
        // FLEET_NOT_EXIST has to leave it open. A status with no case does nothing and also leaves
        // the dialog open.
        switch (response.getStatus()) {
            case ERROR:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusFleetError));
                callback.dialog.dismiss();
                break;
            case FLEET_NOT_EXIST:
                // No popup and no dismiss here; the invite dialog is still showing when
                // showNotExistDialog returns.
                callback.fragment.showNotExistDialog();
                break;
            case FLEET_ALREADY_EXIST:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusAlreadyExist));
                callback.dialog.dismiss();
                break;
            case FLEET_IS_FULL:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusFleetIsFull));
                callback.dialog.dismiss();
                break;
            case INVITES_LIMIT:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusLimit));
                callback.dialog.dismiss();
                break;
            case YOUR_FLEET_IS_FULL:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusYourFleetIsFull));
                callback.dialog.dismiss();
                break;
            // Inviting oneself uses the same fleetStatusFleetError string as ERROR, so the two
            // cases show the user the same text.
            case INVITE_YOUR_SELF:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusFleetError));
                callback.dialog.dismiss();
                break;
            case PLAYER_IS_IN_FLEET:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusInvitePlayerIsInFleet));
                callback.dialog.dismiss();
                break;
            case INVITE_ALREADY_EXIST:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusInviteAlreadyExist));
                callback.dialog.dismiss();
                break;
            // Success follows the same popup-then-dismiss pattern as the refusal statuses, so the
            // dialog closes after any handled outcome except FLEET_NOT_EXIST.
            case OK:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.inviteFleetStatusOK));
                callback.dialog.dismiss();
                break;
            case IGNORE:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.ignored));
                callback.dialog.dismiss();
                break;
            case INVITE_ONLY_FRIENDS:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.inviteFleetOnlyFriends));
                callback.dialog.dismiss();
                break;
        }
    }
}
