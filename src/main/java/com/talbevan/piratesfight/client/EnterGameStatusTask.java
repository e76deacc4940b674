/*
 * Acts on the status of an enter-game reply on the UI thread. On OK it saves the location's X and
 * Z bounds and its type to preferences and opens the 3D activity. A ship that needs repair is
 * routed back to the controller's ship action or to its no-repair dialog, and the remaining
 * failure statuses show a popup from a string resource. Every handled status except OK hides the
 * tabs screen's progress indicator, and data and the controller are reached through the owner
 * callback's parent.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class EnterGameStatusTask implements Runnable {

    final BlockShipEnterCallback owner;

    final EnterGameResponse response;

    EnterGameStatusTask(BlockShipEnterCallback o, EnterGameResponse r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        // Statuses with no case here pass through the switch with no action, leaving any progress
        // indicator as it is.
        switch (response.getStatus()) {
            case OK: {
                // The bounds and type are written before startActivity, so any code in the new
                // activity that reads these keys sees this location's values.
                PreferencesHelper.putValue("LocationMinX", response.getLocationMinX());
                PreferencesHelper.putValue("LocationMaxX", response.getLocationMaxX());
                PreferencesHelper.putValue("LocationMinZ", response.getLocationMinZ());
                PreferencesHelper.putValue("LocationMaxZ", response.getLocationMaxZ());
                // The type is stored as its enum ordinal, so reordering LocationType's constants
                // changes what stored values mean.
                PreferencesHelper.putValue("LocationType", response.getLocationType().ordinal());

                // Progress is not hidden on this path; instead the tabs are marked active and the
                // fleet micro view is removed from layout with GONE before the switch.
                Intent startActivity = new Intent(owner.parent.activity, Activity3D.class);
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setTabsActive(true);
                    ((TabsMainActivity) owner.parent.activity).getFleetMicroView().setVisibility(View.GONE);
                }
                owner.parent.activity.startActivity(startActivity);
                break;
            }
            case SHIP_NOT_RECOVERY: {
                // The mode passed is always PLAY here, whatever mode started the entry, and the
                // repair price from the reply is passed on.
                owner.parent.owner.runShipAction(owner.parent.activity, owner.parent.locationId, LocationEnterMode.PLAY, response.getPriceRepair());
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
            case SHIP_NOT_RECOVERY_NO_MONEY: {
                // Instead of a repair offer, the controller's no-repair dialog is shown for this
                // status.
                owner.parent.owner.showNoRepairDialog(owner.parent.activity);
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
            case LOCATION_NOT_FOUND: {
                // Each failure status from here maps to its own string resource, shown through the
                // app singleton's popup before progress is hidden.
                PiratesFightApp.getInstance().showPopup(owner.parent.activity,
                        owner.parent.owner.resources.getString(R.string.locationNotFound));
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
            case LOCATION_IS_FULL: {
                PiratesFightApp.getInstance().showPopup(owner.parent.activity,
                        owner.parent.owner.resources.getString(R.string.locationIsFull));
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
            case TEAM_IS_FULL: {
                PiratesFightApp.getInstance().showPopup(owner.parent.activity,
                        owner.parent.owner.resources.getString(R.string.teamIsFull));
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
            case ERROR_OPENING_LOCATION: {
                PiratesFightApp.getInstance().showPopup(owner.parent.activity,
                        owner.parent.owner.resources.getString(R.string.ErrorOpeningLocation));
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
            case WRONG_HOST: {
                PiratesFightApp.getInstance().showPopup(owner.parent.activity,
                        owner.parent.owner.resources.getString(R.string.wrongHost));
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
            case SHIP_LEVEL: {
                // This status shows nothing; it only hides the progress indicator.
                if (owner.parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
                }
                break;
            }
        }
    }
}
