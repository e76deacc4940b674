/*
 * Handles the server's resource list. It records the remote list, lists the local files and, for
 * each local zip, deletes the resources entry named by FileUtils.nameFile. It then asks the start
 * screen which files to download and starts them.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.bean.resource.ResourceListResponse;
import com.talbevan.warships.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class ResourceListHandler implements ServerResponseListener {

	ResourceListHandler(StartActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Object r) {
		handleResourceList((ResourceListResponse) r);
	}

	public void handleResourceList(ResourceListResponse resourceListResponse) {
		activity.remoteResources = new ArrayList(resourceListResponse.getResourceList());
		activity.pendingList = FileUtils.listArray((FileUtils.createExternalDir(activity, "resources")).toString());

		Iterator iterator = activity.pendingList.iterator();
		// The do/while with an explicit hasNext break is an ordinary pass over every local file.
		do {
			if (!iterator.hasNext())
				break;
			ResourceFile currentFile = (ResourceFile) iterator.next();
			if (FileUtils.getFileExtention(currentFile.getName()).equals("zip")) {
				FileUtils.delete(new File((FileUtils.createExternalDir(activity, "resources")).toString() + "/" + FileUtils.nameFile(currentFile.getName())));
			}
		} while (true);
		ArrayList downloadList = activity.computeFilesToDownload(activity.pendingList, activity.remoteResources);
		activity.startDownload(downloadList);
	}

	public void onError(ErrorResponse errorResponse) {
		activity.showMessageRes(R.string.error_connection);
		// On a connection error a message is shown and the download step is skipped entirely.
		activity.running = true;
	}

	final StartActivity activity;
}
