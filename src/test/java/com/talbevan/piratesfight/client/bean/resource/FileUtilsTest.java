/*
 * Checks the resource-file helpers: unpacking a zip archive into the folder that holds it, listing
 * a folder tree as relative paths with sizes, splitting paths into folder, name and extension, and
 * reading the server's resource list XML, where an archive element carries its own list of
 * entries. Each test builds its own input, either in a JUnit temporary folder or as an inline
 * string, so the tests share no state.
 */
package com.talbevan.piratesfight.client.bean.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.simpleframework.xml.core.Persister;

public class FileUtilsTest {

    /**
     * TemporaryFolder gives each test a fresh root and removes it afterwards; listArray runs on
     * that root, so every listed name starts with "models/".
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anArchiveUnpacksIntoItsFolderAndListsByRelativePathAndSize() throws Exception {
        File models = folder.newFolder("models");
        File zip = new File(models, "ships.zip");
        // Two entries are written: one inside a subfolder, so unpacking must create brig/ itself,
        // and one at the top. Their sizes of 3 bytes and 1 byte are what the listing must report.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("brig/hull.obj"));
        out.write(new byte[]{1, 2, 3});
        out.closeEntry();
        out.putNextEntry(new ZipEntry("flag.png"));
        out.write(new byte[]{4});
        out.closeEntry();
        out.close();

        FileUtils.unpackZip(zip, models.getPath());
        // The archive is deleted before listing, so only the unpacked files are expected in the
        // result.
        assertTrue(zip.delete());

        ArrayList<ResourceFile> files = FileUtils.listArray(folder.getRoot().getPath());
        // Both sides are compared as sets, so the order of the listing is not asserted.
        assertEquals(new HashSet<ResourceFile>(Arrays.asList(
                new ResourceFile("models/brig/hull.obj", 3), new ResourceFile("models/flag.png", 1))),
                new HashSet<ResourceFile>(files));

        // a local file of another size is not the listed one, so it is fetched again
        assertFalse(files.contains(new ResourceFile("models/flag.png", 2)));

        // delete removes a folder that still holds files and subfolders, and returns true when it
        // succeeds.
        assertTrue(FileUtils.delete(models));
        assertFalse(models.exists());
    }

    @Test
    public void pathsSplitIntoFolderNameAndExtension() {
        // pathDir keeps everything before the last slash and returns "" when there is none;
        // nameFile keeps what follows the last slash, or the whole path when there is no slash.
        assertEquals("models/brig", FileUtils.pathDir("models/brig/ship.zip"));
        assertEquals("", FileUtils.pathDir("ship.zip"));
        assertEquals("ship.zip", FileUtils.nameFile("models/brig/ship.zip"));
        assertEquals("ship.zip", FileUtils.nameFile("ship.zip"));
        // Only a dot in the name part counts. "ship.v2.zip" gives "zip", while the dot in the
        // folder "models.d" gives no extension for "readme".
        assertEquals("zip", FileUtils.getFileExtention("models/ship.v2.zip"));
        assertEquals("", FileUtils.getFileExtention("models.d/readme"));
    }

    @Test
    public void theResourceListNamesArchivesWithTheirEntries() throws Exception {
        // The Simple XML Persister maps the nested elements. A file element's optional entries
        // child becomes that file's entry list.
        ResourceListResponse response = new Persister().read(ResourceListResponse.class,
                "<resource-list-response><resource-list>"
                        + "<file name='sounds/gong.ogg' size='10'/>"
                        + "<file name='models/ships.zip' size='99'><entries>"
                        + "<file name='flag.png' size='1'/></entries></file>"
                        + "</resource-list></resource-list-response>");

        assertEquals(2, response.getResourceList().size());
        ResourceFile archive = (ResourceFile) response.getResourceList().get(1);
        assertEquals("models/ships.zip", archive.getName());
        assertEquals(new ResourceFile("flag.png", 1), archive.getEntries().get(0));
        // A file element with no entries child gives null, not an empty list.
        assertEquals(null, ((ResourceFile) response.getResourceList().get(0)).getEntries());
    }
}
