/*
 * Toggles enhanced graphics on finger lift and applies the change to the GL view at once. Unlike
 * the other toggles, each branch sets the field explicitly instead of flipping it after the
 * branch.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class EnhancedGraphicsTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	EnhancedGraphicsTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (settings.enhancedGraphics) {
                	settings.enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("enhancedGraphics", false);
                    settings.enhancedGraphics = false;
                } else {
                	settings.enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("enhancedGraphics", true);
                    settings.enhancedGraphics = true;
                }
                // applyGraphics is called only after both the field and the preference hold the
                // new value.
                settings.activity.getSurfaceContent().initWater();
                break;
        }
        return true;
    }
}
