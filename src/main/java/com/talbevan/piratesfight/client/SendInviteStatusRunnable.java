/*
 * Maps an invite status to feedback on the UI thread. Every listed status except FLEET_NOT_EXIST
 * shows a popup string and dismisses the invite dialog. FLEET_NOT_EXIST instead opens the
 * activity's no-fleet dialog. A status that is not listed does nothing, so the invite dialog stays
 * open.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class SendInviteStatusRunnable implements Runnable{
    private final SendInviteHandler handler;
    private final SendInviteResponse response;

    SendInviteStatusRunnable(SendInviteHandler handler, SendInviteResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getStatus()) {
            // No popup and no dismissal happen here; the user is sent to the no-fleet dialog, and
            // the invite dialog remains open.
            case FLEET_NOT_EXIST:
                handler.activity.showNotExistFleetDialog();
                break;
            case INVITES_LIMIT:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusLimit));
                handler.dialog.dismiss();
                break;
            case FLEET_ALREADY_EXIST:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusAlreadyExist));
                handler.dialog.dismiss();
                break;
            case INVITE_ALREADY_EXIST:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusInviteAlreadyExist));
                handler.dialog.dismiss();
                break;
            case PLAYER_IS_IN_FLEET:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusInvitePlayerIsInFleet));
                handler.dialog.dismiss();
                break;
            case YOUR_FLEET_IS_FULL:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusYourFleetIsFull));
                handler.dialog.dismiss();
                break;
            case FLEET_IS_FULL:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusFleetIsFull));
                handler.dialog.dismiss();
                break;
            // INVITE_YOUR_SELF falls through to ERROR, so inviting oneself shows the generic fleet
            // error string.
            case INVITE_YOUR_SELF:
            case ERROR:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusFleetError));
                handler.dialog.dismiss();
                break;
            case IGNORE:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.ignored));
                handler.dialog.dismiss();
                break;
            // OK gets its own success string and, like the failure statuses, closes the dialog;
            // unlike a created fleet, nothing in the client data is changed here.
            case OK:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.inviteFleetStatusOK));
                handler.dialog.dismiss();
                break;
            case INVITE_ONLY_FRIENDS:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.inviteFleetOnlyFriends));
                handler.dialog.dismiss();
                break;
        }
    }
}
