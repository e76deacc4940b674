/*
 * Saves one downloaded resource stream under the external resources directory and unpacks it if
 * the source name ends in zip. It then bumps the download count, checks for completion and starts
 * the next queued file. The folder and file are first checked to resolve inside the resources
 * directory, and any failure is shown on the start screen.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.warships.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ResourceDownloadHandler extends StreamResponseListener {

	ResourceDownloadHandler(StartActivity activity, StringBuilder folder, StringBuilder fileName, StringBuilder sourceName,
			ServerConnection downloadQueue) {
		this.activity = activity;
		this.folder = folder;
		this.fileName = fileName;
		this.sourceName = sourceName;
		this.onDone = downloadQueue;
	}

	public void onResponse(Object paramObject) {
		handleStream((InputStream) paramObject);
	}

	public void handleStream(InputStream in) {
		try {
			String rootDir = "resources/";
			File mediaStorageDirectory = FileUtils.createExternalDir(activity, rootDir + folder);

			if (mediaStorageDirectory != null) {
				File outFile = new File(mediaStorageDirectory + "/" + fileName);
				File resourcesDir = FileUtils.createExternalDir(activity, "resources");
				// Canonical paths resolve ".." and links, so a folder such as "a/../../x" fails
				// this check and is reported as an IOException instead of being written.
				if (resourcesDir == null || !isInside(resourcesDir, mediaStorageDirectory) || !isInside(resourcesDir, outFile)) {
					throw new IOException("Invalid resource path: " + folder + "/" + fileName);
				}
				// A target that already exists as a directory is deleted instead of overwritten,
				// and the count and the queue are not advanced.
				if (!outFile.isDirectory()) {
					FileOutputStream out = new FileOutputStream(outFile);
					try {
						activity.copyStream(in, out);
					} finally {
						out.close();
					}
					activity.downloadedCount.getAndIncrement();

					// Zip detection uses the source name's extension, not the saved file name;
					// after unpacking into the same folder the archive is deleted.
					if (FileUtils.getFileExtention(sourceName.toString())
							.equals("zip"))
					{
						String path = (FileUtils.createExternalDir(activity, "resources")).toString() + "/";
						FileUtils.unpackZip(outFile, path + folder);
						outFile.delete();
					}
					activity.checkDownloadComplete();
					// The next file is fetched only after this one is fully written, so downloads
					// run one at a time through the same connection object.
					if (!activity.downloadQueue.isEmpty()) {
						activity.downloadNextFile(onDone);
					}
				} else {
					FileUtils.delete(outFile);
				}
			} else {
				activity.showMessageRes(R.string.cant_create_external_dir);
				Logger.error("dir is null", "");
			}
		} catch (IOException e) {
			activity.showText(e.getLocalizedMessage());
			Logger.error("resource downloads", e);
		}
	}

	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String path = file.getCanonicalPath();
		// Comparing against the base plus a separator stops a sibling such as "resources2" from
		// passing as inside "resources".
		return path.equals(basePath) || path.startsWith(basePath + File.separator);
	}

	public void onError(ErrorResponse errorResponse) {
		activity.showMessageRes(R.string.error_connection);
		if (errorResponse != null) {

			Logger.error("resource downloads on error", errorResponse.getMessage());
		} else {
			Logger.error("resource downloads on error", "");
		}
		// A failed request drops all remaining queued downloads.
		activity.downloadQueue.clear();
		activity.running = true;
	}

	final StartActivity activity;
	final StringBuilder folder;
	final StringBuilder fileName;
	final StringBuilder sourceName;
	final ServerConnection onDone;
}
