package com.talbevan.piratesfight.client.bean.resource;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Files of the downloaded resource tree on external storage. Paths inside the tree use "/" and
 * are relative to the directory that is listed, e.g. "models/ship.zip".
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The app's directory of that path on external storage, made when missing and marked with a
     * ".nomedia" file so that the media scanner leaves its pictures and sounds alone. Null when the
     * storage is not there or the directory cannot be made.
     */
    public static File createExternalDir(Context context, String path) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            return null;
        }
        File dir = new File(base, path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File noMedia = new File(dir, ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                // the directory is usable without the marker
            }
        }
        return dir;
    }

    /** Every file under the directory, with its path relative to it and its size. */
    public static ArrayList<ResourceFile> listArray(String path) {
        ArrayList<ResourceFile> files = new ArrayList<ResourceFile>();
        list(new File(path), "", files);
        return files;
    }

    private static void list(File dir, String prefix, ArrayList<ResourceFile> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                list(child, prefix + child.getName() + "/", files);
            } else {
                files.add(new ResourceFile(prefix + child.getName(), child.length()));
            }
        }
    }

    /** Deletes the file, or the directory with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The directory part of a path: "models/ship.zip" gives "models", "ship.zip" gives "". */
    public static String pathDir(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** The name part of a path: "models/ship.zip" gives "ship.zip". */
    public static String nameFile(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension without the dot: "models/ship.zip" gives "zip", "readme" gives "". */
    public static String getFileExtention(String path) {
        String name = nameFile(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Unpacks every entry of the archive into the directory, making its folders. */
    public static void unpackZip(File zip, String dir) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                String base = new File(dir).getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(base) && !targetPath.startsWith(base + File.separator)) {
                    throw new IOException("Entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
