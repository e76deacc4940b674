/*
 * Routes messages by their what code to one of three dialogs on ShipsAndSettingsTab: 1 for the
 * startup dialogs, 2 for the incomplete-location dialog and 3 for the tutorial dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.os.Handler;
import android.os.Message;

class SettingsHandler extends Handler {
    final ShipsAndSettingsTab screen;

    /**
     * The implicit super() call binds this handler to the Looper of the thread that constructs it.
     */
    SettingsHandler(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code is ignored.
        if (msg.what == 1) {
            screen.showStartupDialogs();
        } else if (msg.what == 2) {
            screen.showNotCompleteLocationDialog();
        } else if (msg.what == 3) {
            screen.showTutorialDialog();
        }
    }
}
