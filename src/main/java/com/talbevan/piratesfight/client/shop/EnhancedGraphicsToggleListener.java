/*
 * Toggles enhanced graphics when a touch on its checkbox ends, then asks the 3-D preview
 * to reapply its graphics. Unlike the other toggles, each branch assigns enhancedGraphicsOn
 * directly instead of negating it afterwards.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class EnhancedGraphicsToggleListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    EnhancedGraphicsToggleListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_UP: {
                // Example: when the setting is on, the image becomes save_unselected, false is
                // saved under "enhancedGraphics" and the flag becomes false.
                if (screen.enhancedGraphicsOn) {
                    screen.enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("enhancedGraphics", false);
                    screen.enhancedGraphicsOn = false;
                } else {
                    screen.enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("enhancedGraphics", true);
                    screen.enhancedGraphicsOn = true;
                }
                // Runs in both branches, after the new value has been stored and assigned; it
                // takes no argument.
                screen.activity.getSurfaceContent().initWater();
                break;
            }
        }
        return true;
    }
}
