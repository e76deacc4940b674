/*
 * Checks that SoftResources caches the picture it loads from a file path. After the file is
 * rewritten, a second get still returns the first picture, and only SoftBitmap.removeBitmap with
 * the same absolute path makes the next get read the new file.
 */
package com.talbevan.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoftResourcesTest {

    /**
     * Writes a blank PNG of the given size; PNG is lossless, so the quality argument of 100 has no
     * effect.
     */
    private static void writePng(File file, int width, int height) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void filePictureIsKeptUntilItsFileIsRemoved() throws IOException {
        // init must run before get, and it is given the application's resources.
        SoftResources.init(RuntimeEnvironment.getApplication().getResources());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        writePng(file, 2, 3);
        assertEquals(2, SoftResources.get(file.getAbsolutePath()).getIntrinsicWidth());

        // A new avatar in the same file shows only after its bitmap is removed, as
        // PiratesFightApp.saveAvatarFile does.
        writePng(file, 4, 5);
        // The width is still 2 even though the file now holds a 4 by 5 image.
        assertEquals(2, SoftResources.get(file.getAbsolutePath()).getIntrinsicWidth());
        SoftBitmap.removeBitmap(file.getAbsolutePath());
        assertEquals(4, SoftResources.get(file.getAbsolutePath()).getIntrinsicWidth());
    }
}
