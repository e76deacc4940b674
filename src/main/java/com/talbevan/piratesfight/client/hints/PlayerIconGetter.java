/*
 * Supplies the drawables for img tags in HtmlToast's HTML. Only the source "player_lvl_icon.png"
 * is resolved, to the player level icon sized by screen width; any other source gives null. It
 * reads the display from HtmlToast's static activity.
 */
package com.talbevan.piratesfight.client.hints;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class PlayerIconGetter implements Html.ImageGetter {
    final HtmlToast owner;

    PlayerIconGetter(HtmlToast owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = null;
        if (source.equals("player_lvl_icon.png")) {
            Display screen = HtmlToast.activity.getWindowManager().getDefaultDisplay();
            d = SoftResources.get(R.drawable.player_lvl_icon);
            // Width thresholds pick the square icon size: above 1200 gives 45, above 800 gives 35,
            // above 480 gives 25, and otherwise 17. For example, a 1080-pixel-wide display gets
            // 35×35.
            if (screen.getWidth() > 1200) {
                d.setBounds(0, 0, 45, 45);
            } else if (screen.getWidth() > 800) {
                d.setBounds(0, 0, 35, 35);
            } else if (screen.getWidth() > 480) {
                d.setBounds(0, 0, 25, 25);
            } else {
                d.setBounds(0, 0, 17, 17);
            }
        }
        return d;
    }
}
