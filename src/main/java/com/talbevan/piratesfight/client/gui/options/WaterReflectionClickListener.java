/*
 * Handles a tap on the water-reflection option by flipping the shared flag on the owning
 * OptionsDialog. It then keeps three things in step with that flag: the checkbox icon, the stored
 * preference, and the renderer, which is asked to turn reflections on or off.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.rensabex.core.WaterWorldRenderer;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class WaterReflectionClickListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView icon;

    WaterReflectionClickListener(OptionsDialog owner, ImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, so every step below reads the new value rather than the old
        // one.
        owner.waterReflection = !owner.waterReflection;
        icon.setImageDrawable(SoftResources.get(owner.waterReflection
                ? R.drawable.save_selected : R.drawable.save_unselected));
        PreferencesHelper.putValue("waterReflection", owner.waterReflection);
        ((WaterWorldRenderer) owner.activity.getRenderer())
                .makeReflection(owner.waterReflection);
    }
}
