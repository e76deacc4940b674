/*
 * Toggles stereo 3D on finger lift, keeping the check image, the Stereo3DOn preference, the
 * visibility of stereoRow3 and the screen's stereo3DOn field in step. StereoManager is switched
 * only where is3Davailable() is true; on other devices the preference and the row still change.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class Stereo3DTouch implements View.OnTouchListener {
	final ProfileScreen settings;
	
	Stereo3DTouch(ProfileScreen settings) {
		super();
		this.settings = settings;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // With the old value true, it shows the unselected image, stores false, disables
                // stereo where available and hides the extra row.
                if (settings.stereo3DOn == true) {
                	settings.checkBoxStereo3D.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("Stereo3DOn", false);
                    if(StereoManager.is3Davailable()){ 
                		StereoManager.set3Denable(false); 
                    }
                    settings.stereoRow3.setVisibility(View.GONE);
                } else {
                	// With the old value false, it stores true and shows the row before enabling
                	// stereo where available.
                	settings.checkBoxStereo3D.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("Stereo3DOn", true);
                    settings.stereoRow3.setVisibility(View.VISIBLE);
                  	if(StereoManager.is3Davailable()){ 
                		StereoManager.set3Denable(true); 
                	} 
                }
                // Flipped last because both branches read the old value.
                settings.stereo3DOn = !settings.stereo3DOn;
                break;
        }
        return true;
    }
}
