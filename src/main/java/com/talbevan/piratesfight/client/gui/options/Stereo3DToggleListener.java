/*
 * Handles a tap on the stereo 3D option by flipping the owner's stereo3DOn flag. The new value
 * drives four things: the checkbox icon, the stored "Stereo3DOn" preference, the StereoManager
 * switch, and whether the eye-distance seek bar can be seen.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class Stereo3DToggleListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView icon;
    final SeekBar seekBar;

    Stereo3DToggleListener(OptionsDialog owner, ImageView icon, SeekBar seekBar) {
        this.owner = owner;
        this.icon = icon;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        owner.stereo3DOn = !owner.stereo3DOn;
        icon.setImageDrawable(SoftResources.get(owner.stereo3DOn
                ? R.drawable.save_selected : R.drawable.save_unselected));
        PreferencesHelper.putValue("Stereo3DOn", owner.stereo3DOn);
        StereoManager.set3Denable(owner.stereo3DOn);

        // GONE hides the level slider while 3D is off and also removes it from the layout, so no
        // empty space is left.
        seekBar.setVisibility(owner.stereo3DOn ? View.VISIBLE : View.GONE);
    }
}
