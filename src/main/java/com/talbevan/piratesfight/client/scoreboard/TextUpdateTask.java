/*
 * Runs on the UI thread and writes the text prepared by EntryRemovalTask into the activity's entry
 * list view.
 */
package com.talbevan.piratesfight.client.scoreboard;

class TextUpdateTask implements Runnable {
	
	final EntryRemovalTask owner;
	
	final StringBuilder text;
	
	TextUpdateTask(EntryRemovalTask owner, StringBuilder sb) {
		this.owner = owner;
		this.text = sb;
	}

	@Override
	public void run() {
		owner.activity.getEntryListView().setText(text.toString());
	}
}
