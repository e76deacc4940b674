/*
 * Applies the reply to an accepted fleet invite on the UI thread. On OK it marks the player as a
 * non-owner member, lowers the pending invite count, saves the client data and switches the tab to
 * the fleet view. Every other listed status only shows a matching popup, and ERROR also clicks the
 * invite button.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AcceptInviteRunnable implements Runnable {

    final AcceptInviteResponseListener callback;
    final AcceptInviteResponse response;

    AcceptInviteRunnable(AcceptInviteResponseListener callback, AcceptInviteResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {

        // Statuses without a case here are ignored.
        switch (response.getStatus()) {

            case OK:
                final ClientData data = PiratesFightApp.getInstance().getClientData();
                data.getFleetInfo().setInFleet(true);
                data.getFleetInfo().setOwner(false);
                // One invite is consumed and the counter is checked right after. For example, 1
                // pending becomes 0 and the inviteFleetView animation is cleared, while 3 becomes
                // 2 and the animation stays.
                data.decRequestCountFleetInvite();

                if (data.getRequestCountFleetInvite() <= 0) {
                    callback.owner.inviteFleetView.setAnimation(null);
                }

                // The flags are changed before updateAnimations and saveClientData, so both see the
                // player already in the fleet as a non-owner.
                callback.owner.activity.updateAnimations();
                callback.owner.app.saveClientData(data);
                callback.owner.inviteListController.refresh();
                callback.owner.showFleet();
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString
                        (R.string.inviteFleetStatusAccept));
                break;

            case INVITES_LIMIT:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString
                        (R.string.fleetStatusLimit));
                break;

            case FLEET_ALREADY_EXIST:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString
                        (R.string.fleetStatusAlreadyExist));
                break;

            case FLEET_NOT_EXIST:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString
                        (R.string.fleetStatusNotExist));
                break;

            case PLAYER_IS_IN_FLEET:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString
                        (R.string.fleetStatusPlayerIsInFleet));
                break;

            case YOUR_FLEET_IS_FULL:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString
                        (R.string.fleetStatusYourFleetIsFull));
                break;

            case FLEET_IS_FULL:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString
                        (R.string.fleetStatusFleetIsFull));
                break;

            // performClick runs the fleetInviteButton's own click listener as if the player had
            // tapped it, right after the popup call.
            case ERROR:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusAcceptCancelInviteFleetNotExist));
                callback.owner.fleetInviteButton.performClick();
                break;
        }
    }
}
