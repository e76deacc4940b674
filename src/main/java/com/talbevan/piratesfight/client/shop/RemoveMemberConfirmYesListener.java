/*
 * Confirm button of the remove-member dialog. It passes the stored fleetId and the dialog to
 * FleetTabView.removeFleetMember and does not dismiss the dialog itself.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class RemoveMemberConfirmYesListener implements View.OnClickListener {

    final FleetTabView fragment;
    final long fleetId;
    final Dialog dialog;

    RemoveMemberConfirmYesListener(final FleetTabView fragment, final long fleetId, final Dialog dialog) {
        this.fragment = fragment;
        this.fleetId = fleetId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.removeFleetMember(fleetId, dialog);
    }
}
