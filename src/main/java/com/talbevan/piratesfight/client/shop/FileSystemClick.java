/*
 * Click listener that reloads the owner's directory listing and then opens the file picker on
 * currentDir with the freshly loaded fileNames.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class FileSystemClick implements View.OnClickListener
{
	final ProfileScreen owner;

	FileSystemClick(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.loadDirectory();
		owner.showFilePicker(owner.currentDir.getAbsolutePath(), owner.fileNames);
	}
}
