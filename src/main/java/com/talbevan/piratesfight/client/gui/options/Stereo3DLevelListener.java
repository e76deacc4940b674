/*
 * Turns seek-bar movement into a stereo eye-distance value, saves it, and applies it at once when
 * 3D is available.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.widget.SeekBar;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

class Stereo3DLevelListener implements SeekBar.OnSeekBarChangeListener {
    final OptionsDialog owner;

    Stereo3DLevelListener(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is mapped so that the eye distance is always at least 1.0. For example,
        // progress 0 gives 1.0 and progress 5 gives 1.5.
        float progressF = (i / (float) 10) + 1;
        // The value is saved even when 3D is unavailable, so the setting is kept for later use.
        PreferencesHelper.putValue("stereo3DLevel", progressF);

        if (StereoManager.is3Davailable()) {
            StereoManager.SetEyeDistance(progressF);
        }
    }

    /**
     * Only the value change matters, so the touch start and stop callbacks are left empty.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
