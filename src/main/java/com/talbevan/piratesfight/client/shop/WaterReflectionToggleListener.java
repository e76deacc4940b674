/*
 * Toggles water reflection when a touch on its checkbox ends. Besides updating the checkbox image,
 * the "waterReflection" preference and the waterReflection flag on ShipsAndSettingsTab, it pushes
 * the new state straight into the activity's renderer.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class WaterReflectionToggleListener implements View.OnTouchListener{
    final ShipsAndSettingsTab owner;

    WaterReflectionToggleListener(ShipsAndSettingsTab owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                if(owner.waterReflection) {
                    owner.waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("waterReflection", false);
                } else {
                    owner.waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("waterReflection", true);
                }
                // The flip must come before the renderer call, because setWaterReflection is
                // passed the flag's new value; reversing the order would send the old state.
                owner.waterReflection = !owner.waterReflection;

                owner.activity.getSurfaceContent().setWaterReflection(owner.waterReflection);
                break;
            }
        }
        // Consumes all touch actions.
        return true;
    }
}
