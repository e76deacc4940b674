/*
 * Tutorial options dialog that, each time it is shown, gives the default-settings button a handler
 * that asks for confirmation first.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.options.OptionsDialog;

class TutorialButtonStep extends OptionsDialog {
    final TutorialActivity3D activity;

    TutorialButtonStep(TutorialActivity3D activity, Activity3D parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void show() {
        // The listener is attached after super.show(), so it replaces any handler the base show
        // put on the button.
        super.show();
        defaultSettingsButton.setOnClickListener(new SwitchSettingsClickListener(this));
    }
}
