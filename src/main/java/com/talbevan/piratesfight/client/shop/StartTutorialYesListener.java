/*
 * Yes button of the "start the tutorial?" dialog: starts the tutorial and then closes the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class StartTutorialYesListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    StartTutorialYesListener(ShipsAndSettingsTab startupSettingsScreen, Dialog dialog) {
        this.screen = startupSettingsScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled before the tutorial starts, so a second tap cannot start it again
        // before the dialog closes.
        view.setEnabled(false);
        screen.activity.getUiHelper().startTutorial(screen.activity);
        dialog.dismiss();
    }
}
