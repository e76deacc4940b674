/*
 * Resolves image names found in HTML text to Drawables, looking first for a downloaded file under
 * the external "resources" directory and then falling back to a few bundled drawables. Each
 * Drawable gets square bounds chosen from the activity's display height, so the icon size follows
 * the screen. A name that matches neither lookup returns null. Serves the start screen and the
 * battle screen.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.warships.R;

public class HtmlImageGetter implements Html.ImageGetter {
    final Activity activity;

    public HtmlImageGetter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Downloaded resources first, bundled drawables as fallback; size depends on screen height
        Drawable d = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString() + "/" + source);
        // Height ladder: up to 320 px gives 30x30, up to 480 gives 40x40, up to 800 gives 60x60,
        // and anything taller gives 75x75. For example, a 720 px tall display gets 60x60. The last
        // two branches set the same size.
        if (d != null) {
            if (display.getHeight() <= 320) {
                d.setBounds(0, 0, 30, 30);
            } else if (display.getHeight() <= 480) {
                d.setBounds(0, 0, 40, 40);
            } else if (display.getHeight() <= 800) {
                d.setBounds(0, 0, 60, 60);
            } else if (display.getHeight() <= 1200) {
                d.setBounds(0, 0, 75, 75);
            } else {
                d.setBounds(0, 0, 75, 75);
            }
        } else {
            // Only three names map to bundled drawables here, so any other name that is not on
            // disk returns null.
            int imageId;
            if (source.equals("real_coin.png")) {
                imageId = R.drawable.gold_icon;
            } else if (source.equals("coin.png")) {
                imageId = R.drawable.silver_icon;
            } else if (source.equals("exp_in_battle.png")) {
                imageId = R.drawable.client_exp_icon;
            } else {
                return null;
            }

            // The fallback path repeats the downloaded path's height-to-size table exactly.
            d = SoftResources.get(imageId);
            if (display.getHeight() <= 320) {
                d.setBounds(0, 0, 30, 30);
            } else if (display.getHeight() <= 480) {
                d.setBounds(0, 0, 40, 40);
            } else if (display.getHeight() <= 800) {
                d.setBounds(0, 0, 60, 60);
            } else if (display.getHeight() <= 1200) {
                d.setBounds(0, 0, 75, 75);
            } else {
                d.setBounds(0, 0, 75, 75);
            }
        }

        return d;
    }
}
