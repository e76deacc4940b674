/*
 * Resolves image names in the main tabs' HTML text to Drawables. It checks the downloaded
 * "resources" directory first, then a larger table of bundled icons for stats, currencies,
 * experience and ten levels. Downloaded images get the same height-based sizing as
 * HtmlImageGetter, while bundled fallbacks use a smaller size ladder. Names that are neither on
 * disk nor in the table return null.
 */
package com.talbevan.piratesfight.client;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.warships.R;

public class TabsMainImageGetter implements Html.ImageGetter {

    final TabsMainActivity activity;

    public TabsMainImageGetter(TabsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The display comes from the window manager on every call, unlike HtmlImageGetter, which
        // reads a display field kept on the activity.
        Display display = activity.getWindowManager().getDefaultDisplay();

        // Downloaded resources first, bundled drawables as fallback; size depends on screen height
        Drawable d = SoftResources.get(
                FileUtils.createExternalDir(activity, "resources").toString() + "/" + source);
        // Downloaded icons: a height up to 320 gives 30x30, up to 480 gives 40x40, up to 800 gives
        // 60x60, and taller gives 75x75.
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
            // When the file is not on disk, the name is matched against bundled drawables. This
            // table includes HtmlImageGetter's three names, and they map to the same drawables
            // here.
            int imageId;
            // Several names share one drawable. real_coin, progress_bar_real_coin, progress_money2
            // and gold_icon all give gold_icon. coin, progress_bar_coin, progress_money1 and
            // silver_icon give silver_icon. exp_in_battle, progress_exp2 and client_exp_icon give
            // client_exp_icon. progress_exp1 and ship_exp_icon give ship_exp_icon. Matching is
            // exact and case-sensitive, so a name with a path prefix or different case does not
            // match.
            if (source.equals("player_lvl_icon.png")) {
                imageId = R.drawable.player_lvl_icon;
            } else if (source.equals("progress_bar_real_coin.png")) {
                imageId = R.drawable.gold_icon;
            } else if (source.equals("progress_bar_coin.png")) {
                imageId = R.drawable.silver_icon;
            } else if (source.equals("accuracy_icon.png")) {
                imageId = R.drawable.accuracy_icon;
            } else if (source.equals("renew_icon.png")) {
                imageId = R.drawable.renew_icon;
            } else if (source.equals("range_icon.png")) {
                imageId = R.drawable.range_icon;
            } else if (source.equals("damage_icon.png")) {
                imageId = R.drawable.damage_icon;
            } else if (source.equals("armor_penetration_icon.png")) {
                imageId = R.drawable.armor_penetration_icon;
            } else if (source.equals("armor_icon.png")) {
                imageId = R.drawable.armor_icon;
            } else if (source.equals("speed_icon.png")) {
                imageId = R.drawable.speed_icon;
            } else if (source.equals("number_icon.png")) {
                imageId = R.drawable.number_icon;
            } else if (source.equals("heart_icon.png")) {
                imageId = R.drawable.heart_icon;
            } else if (source.equals("real_coin.png")) {
                imageId = R.drawable.gold_icon;
            } else if (source.equals("coin.png")) {
                imageId = R.drawable.silver_icon;
            } else if (source.equals("progress_money2.png")) {
                imageId = R.drawable.gold_icon;
            } else if (source.equals("progress_money1.png")) {
                imageId = R.drawable.silver_icon;
            } else if (source.equals("angle_icon.png")) {
                imageId = R.drawable.angle_icon;
            } else if (source.equals("flexibility_icon.png")) {
                imageId = R.drawable.flexibility_icon;
            } else if (source.equals("boarding_hit_icon.png")) {
                imageId = R.drawable.boarding_hit_icon;
            } else if (source.equals("progress_exp2.png")) {
                imageId = R.drawable.client_exp_icon;
            } else if (source.equals("progress_exp1.png")) {
                imageId = R.drawable.ship_exp_icon;
            } else if (source.equals("tree_exp_price.png")) {
                imageId = R.drawable.tree_exp_price;
            } else if (source.equals("exp_in_battle.png")) {
                imageId = R.drawable.client_exp_icon;
            } else if (source.equals("client_exp_icon.png")) {
                imageId = R.drawable.client_exp_icon;
            } else if (source.equals("gold_icon.png")) {
                imageId = R.drawable.gold_icon;
            } else if (source.equals("silver_icon.png")) {
                imageId = R.drawable.silver_icon;
            } else if (source.equals("ship_exp_icon.png")) {
                imageId = R.drawable.ship_exp_icon;
            } else if (source.equals("lvl_1.png")) {
                imageId = R.drawable.lvl_1;
            } else if (source.equals("lvl_2.png")) {
                imageId = R.drawable.lvl_2;
            } else if (source.equals("lvl_3.png")) {
                imageId = R.drawable.lvl_3;
            } else if (source.equals("lvl_4.png")) {
                imageId = R.drawable.lvl_4;
            } else if (source.equals("lvl_5.png")) {
                imageId = R.drawable.lvl_5;
            } else if (source.equals("lvl_6.png")) {
                imageId = R.drawable.lvl_6;
            } else if (source.equals("lvl_7.png")) {
                imageId = R.drawable.lvl_7;
            } else if (source.equals("lvl_8.png")) {
                imageId = R.drawable.lvl_8;
            } else if (source.equals("lvl_9.png")) {
                imageId = R.drawable.lvl_9;
            } else if (source.equals("lvl_10.png")) {
                imageId = R.drawable.lvl_10;
            } else {
                // Returning here keeps the sizing below from calling setBounds on a null Drawable.
                return null;
            }

            d = SoftResources.get(imageId);

            // Bundled icons use a smaller ladder than downloaded ones: 22, 30, 45, then 55 for
            // anything above 800. For example, a 1080 px tall display passes 320, 480 and 800 and
            // gets 55x55 here, but 75x75 on the downloaded path.
            if (display.getHeight() <= 320) {
                d.setBounds(0, 0, 22, 22);
            } else if (display.getHeight() <= 480) {
                d.setBounds(0, 0, 30, 30);
            } else if (display.getHeight() <= 800) {
                d.setBounds(0, 0, 45, 45);
            } else if (display.getHeight() <= 1200) {
                d.setBounds(0, 0, 55, 55);
            } else {
                d.setBounds(0, 0, 55, 55);
            }
        }

        return d;
    }
}
