/*
 * Turns a fleet-invite status into a popup message on the UI thread and closes the invite dialog.
 * Every known status maps to its own string resource, except INVITE_YOUR_SELF and ERROR, which
 * share the general fleet error message. A status with no case falls to default, which shows
 * nothing and leaves the dialog open so the user can still send or cancel.
 */
package com.talbevan.piratesfight.client.gui.options;

import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class InviteStatusRunnable implements Runnable {
    final InviteResponseCallback owner;
    final SendInviteResponse response;

    InviteStatusRunnable(InviteResponseCallback owner, SendInviteResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // A null status would throw NullPointerException when the switch runs, before any popup is
        // shown.
        switch (response.getStatus()) {
            case OK:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.inviteFleetStatusOK));
                // The dialog is dismissed after the popup is shown, so the result stays on screen
                // once the invite dialog closes.
                owner.dialog.dismiss();
                break;
            case INVITE_ALREADY_EXIST:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusInviteAlreadyExist));
                owner.dialog.dismiss();
                break;
            case FLEET_NOT_EXIST:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusInviteFleetNotExist));
                owner.dialog.dismiss();
                break;
            case PLAYER_IS_IN_FLEET:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusInvitePlayerIsInFleet));
                owner.dialog.dismiss();
                break;
            case YOUR_FLEET_IS_FULL:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusYourFleetIsFull));
                owner.dialog.dismiss();
                break;
            case FLEET_IS_FULL:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusFleetIsFull));
                owner.dialog.dismiss();
                break;
            // This case has no body and falls through, so inviting yourself gets the same message
            // as a general error.
            case INVITE_YOUR_SELF:
            case ERROR:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusFleetError));
                owner.dialog.dismiss();
                break;
            case INVITES_LIMIT:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusLimit));
                owner.dialog.dismiss();
                break;
            case INVITE_ONLY_FRIENDS:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.inviteFleetOnlyFriends));
                owner.dialog.dismiss();
                break;
            case IGNORE:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.ignored));
                owner.dialog.dismiss();
                break;
            case FLEET_ALREADY_EXIST:
                PiratesFightApp.getInstance().showPopup(owner.owner.activity,
                        owner.owner.activity.getResources().getString(R.string.fleetStatusAlreadyExist));
                owner.dialog.dismiss();
                break;
            // An unknown status is ignored on purpose: no message is shown and the dialog stays
            // open.
            default:
                break;
        }
    }
}
