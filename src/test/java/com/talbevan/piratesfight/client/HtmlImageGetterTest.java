/*
 * Writes an 8 by 8 PNG into the external resources directory and asks HtmlImageGetter, built on a
 * plain Activity, for it by file name. The test checks the bounds of the drawable it returns.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The image getter of the messages' HTML serves any screen, the battle's as well as the start
 * screen's, and sizes pictures by the display's height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class HtmlImageGetterTest {

    @Test
    public void sizesDownloadedPicturesByTheDisplayOfAnyScreen() throws Exception {
        // Storage is marked mounted before the external directory is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SoftResources is initialised from this activity's resources before the getter is built.
        SoftResources.init(activity.getResources());
        File picture = new File(FileUtils.createExternalDir(activity, "resources"), "award.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        HtmlImageGetter getter = new HtmlImageGetter(activity);

        Drawable downloaded = getter.getDrawable("award.png");
        assertNotNull(downloaded);
        // The expected 40 by 40 bounds are not the picture's 8 by 8; under the mdpi config with a
        // 480dp height, the display is 480 px high.
        assertEquals(new Rect(0, 0, 40, 40), downloaded.getBounds());
    }
}
