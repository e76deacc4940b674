/*
 * Acts on the server's answer to an enter-game request on the UI thread, with one branch per
 * status. On OK it stores the location bounds and type in preferences, switches TabsMainActivity
 * into tab mode with its fleet view hidden, and starts Activity3D. Every other handled status
 * hides the progress indicator and then either offers a repair, shows the no-money dialog, or
 * shows a localized popup. owner.owner is the object whose resources, repair action and dialogs
 * are used.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class EnterGameResponseRunnable implements Runnable {

    final EnterGameResponseCallback owner;
    final EnterGameResponse response;

    EnterGameResponseRunnable(EnterGameResponseCallback owner,
                              EnterGameResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getStatus()) {
            case OK:
                // The X and Z bounds are written before Activity3D is started, so they are already
                // in preferences when that activity opens.
                PreferencesHelper.putValue("LocationMinX", response.getLocationMinX());
                PreferencesHelper.putValue("LocationMaxX", response.getLocationMaxX());

                PreferencesHelper.putValue("LocationMinZ", response.getLocationMinZ());
                PreferencesHelper.putValue("LocationMaxZ", response.getLocationMaxZ());

                // The type is saved by enum ordinal, so reordering the enum's constants would
                // change what the stored values mean.
                PreferencesHelper.putValue("LocationType", response.getLocationType().ordinal());

                Intent intent = new Intent(owner.activity, Activity3D.class);

                // The OK branch leaves the progress indicator unchanged, unlike every other
                // branch.
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setTabsActive(true);
                    ((TabsMainActivity)owner.activity).getFleetMicroView().setVisibility(View.GONE);
                }

                owner.activity.startActivity(intent);
                break;
            case SHIP_NOT_RECOVERY:
                // The ship needs repair: runShipAction receives LAST_LOCATION mode and the repair
                // price from the response.
                owner.owner.runShipAction(owner.activity, 0, LocationEnterMode.LAST_LOCATION, 
                        response.getPriceRepair());
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
            case SHIP_NOT_RECOVERY_NO_MONEY:
                // There is no money for repair, so the no-repair dialog is shown instead of a
                // repair offer.
                owner.owner.showNoRepairDialog(owner.activity);
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
            // These five popup cases differ only in which string resource is shown before progress
            // is hidden.
            case LOCATION_NOT_FOUND:
                PiratesFightApp.getInstance().showPopup(owner.activity,
                        owner.owner.resources.getString(R.string.locationNotFound));
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
            case LOCATION_IS_FULL:
                PiratesFightApp.getInstance().showPopup(owner.activity,
                        owner.owner.resources.getString(R.string.locationIsFull));
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
            case TEAM_IS_FULL:
                PiratesFightApp.getInstance().showPopup(owner.activity,
                        owner.owner.resources.getString(R.string.teamIsFull));
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
            case ERROR_OPENING_LOCATION:
                PiratesFightApp.getInstance().showPopup(owner.activity,
                        owner.owner.resources.getString(R.string.ErrorOpeningLocation));
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
            case WRONG_HOST:
                PiratesFightApp.getInstance().showPopup(owner.activity,
                        owner.owner.resources.getString(R.string.wrongHost));
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
            // SHIP_LEVEL shows no message and only hides progress. A status with no case here does
            // nothing at all, including leaving progress as it is.
            case SHIP_LEVEL:
                if(owner.activity instanceof TabsMainActivity){
                    ((TabsMainActivity)owner.activity).setProgressVisible(false);
                }
                break;
        }
    }
}
