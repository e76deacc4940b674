/*
 * Supplies the drawables for img tags when forum HTML is rendered through Html.ImageGetter. A
 * source name is first looked up as a file in the app's external resources directory. If that
 * yields nothing, a fixed set of known icon file names maps to bundled drawables. Either way the
 * drawable gets square bounds sized by the display height, since Html needs bounds set to lay out
 * the image.
 */
package com.talbevan.piratesfight.client;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.warships.R;

public class ForumAdapter implements Html.ImageGetter {
    final ForumActivity activity;

    public ForumAdapter(ForumActivity forumActivity){
        activity=forumActivity;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The path is the external resources directory plus "/" plus the source exactly as given,
        // so "armor_icon.png" resolves to resources/armor_icon.png there.
        Drawable drawable = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString()+"/"+source);
        if(drawable!=null){
            // Side length steps with display height: up to 320 gives 30, up to 480 gives 40, up to
            // 800 gives 60, anything taller 75; a 720-pixel-high display gets 60 by 60.
            if(activity.display.getHeight() <= 320 )
                drawable.setBounds(0, 0, 30, 30);
            else if(activity.display.getHeight() <= 480 )
                drawable.setBounds(0, 0, 40, 40);
            else if(activity.display.getHeight() <= 800 )
                drawable.setBounds(0, 0, 60, 60);
            else if(activity.display.getHeight() <= 1200 )
                drawable.setBounds(0, 0, 75, 75);
            else
                drawable.setBounds(0, 0, 75, 75);
        }else{
            int id = -1;

            // Names are matched exactly and case-sensitively, and several coin names map to
            // differently named drawables.
            if(source.equals("player_lvl_icon.png")){
                id = R.drawable.player_lvl_icon;
            }else if(source.equals("progress_bar_real_coin.png")){
                id = R.drawable.gold_icon;
            }else if(source.equals("progress_bar_coin.png")){
                id = R.drawable.silver_icon;
            }else if(source.equals("accuracy_icon.png")){
                id = R.drawable.accuracy_icon;
            }else if(source.equals("renew_icon.png")){
                id = R.drawable.renew_icon;
            }else if(source.equals("range_icon.png")){
                id = R.drawable.range_icon;
            }else if(source.equals("damage_icon.png")){
                id = R.drawable.damage_icon;
            }else if(source.equals("armor_penetration_icon.png")){
                id = R.drawable.armor_penetration_icon;
            }else if(source.equals("armor_icon.png")){
                id = R.drawable.armor_icon;
            }else if(source.equals("speed_icon.png")){
                id = R.drawable.speed_icon;
            }else if(source.equals("number_icon.png")){
                id = R.drawable.number_icon;
            }else if(source.equals("heart_icon.png")){
                id = R.drawable.heart_icon;
            }else if(source.equals("real_coin.png")){
                id = R.drawable.progress_money2;
            }else if(source.equals("coin.png")){
                id = R.drawable.progress_money1;
            }else if(source.equals("angle_icon.png")){
                id = R.drawable.angle_icon;
            }else if(source.equals("flexibility_icon.png")){
                id = R.drawable.flexibility_icon;
            }else if(source.equals("boarding_hit_icon.png")){
                id = R.drawable.boarding_hit_icon;
            }
            // An unknown name returns null here, so no bounds are set and no drawable is supplied
            // for that tag.
            if(id==-1)
                return null;
            drawable = SoftResources.get(id);

            // Same size steps as for file-based drawables.
            if(activity.display.getHeight() <= 320 )
                drawable.setBounds(0, 0, 30, 30);
            else if(activity.display.getHeight() <= 480 )
                drawable.setBounds(0, 0, 40, 40);
            else if(activity.display.getHeight() <= 800 )
                drawable.setBounds(0, 0, 60, 60);
            else if(activity.display.getHeight() <= 1200 )
                drawable.setBounds(0, 0, 75, 75);
            else
                drawable.setBounds(0, 0, 75, 75);
        }
        return drawable;
    }
}
