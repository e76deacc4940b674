/*
 * Runnable that loads the drawable for a file's absolute path through SoftResources and shows it
 * in the given view, which must be an ImageView or the cast throws.
 */
package com.talbevan.warships;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;

import java.io.File;

class ImageViewUpdater implements java.lang.Runnable {

	final PiratesFightApp app;
	final View view;
	final File file;

	ImageViewUpdater(PiratesFightApp piratesfightapp, View view, File file) {
		this.app = piratesfightapp;
		this.view = view;
		this.file = file;
	}

	@Override
	public void run() {
		((ImageView) view).setImageDrawable(SoftResources.get(file.getAbsolutePath()));
		view.invalidate();
	}

}
