/*
 * Builds the abilities overlay and the communication-error view without attaching them, and stores
 * each view in an Activity3D field. ShowAbilitiesRunnable later adds both layouts as overlays, so
 * this run must come first for those fields to be set.
 */
package com.talbevan.piratesfight.client;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talbevan.warships.R;

class AbilitiesInflater implements Runnable {
	final Activity3D activity;
	final LayoutInflater inflater;
	
	AbilitiesInflater(Activity3D activity, LayoutInflater inflater) {
		this.activity = activity;
		this.inflater = inflater;
	}

	@Override
	public void run() {
		// The null parent keeps the layout detached until it is added as an overlay.
		activity.abilitiesLayout = (LinearLayout) inflater.inflate(R.layout.abilitys, null);
		((LinearLayout) activity.abilitiesLayout.findViewById(R.id.lyBtnAbilitysClose)).setOnClickListener(new AbilitiesCloseListener(this));
		
		activity.abilitiesListView = (ListView) activity.abilitiesLayout.findViewById(R.id.listViewAbilitys);
		
		activity.abilitiesCloseButton = (Button) activity.abilitiesLayout.findViewById(R.id.btnAbilitysClose);
		// Like the container wired just above, this button calls hideAbilities, so either control
		// closes the overlay.
		activity.abilitiesCloseButton.setOnClickListener(new AbilitiesCloseButtonListener(this));
		
		// The left and right controls are created here; ShowAbilitiesRunnable only calls show() on
		// them.
		activity.hud.addChild(activity.leftControls);
		activity.hud.addChild(activity.rightControls);
		
		// progress bar		
		activity.communicationErrorLayout = (LinearLayout) inflater.inflate(R.layout.layout_communication_error, null);	
		// The cast assumes the progress_bar background is an AnimationDrawable; any other drawable
		// throws ClassCastException.
		activity.progressAnimation = (AnimationDrawable) activity.communicationErrorLayout.findViewById(R.id.progress_bar).getBackground();
	}
}
