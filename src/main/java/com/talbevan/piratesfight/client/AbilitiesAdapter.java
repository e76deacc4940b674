/*
 * Lays out abilities two per list row: row p shows abilities 2p and 2p+1, with text from
 * activity.abilityRows and pictures from the external resources directory. The row count comes
 * from the data list passed to SimpleAdapter. getView is fully overridden, so the from/to binding
 * is never applied. Each picture gets a click listener that keeps the row and turns it into an
 * ability index.
 */
package com.talbevan.piratesfight.client;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.warships.R;

import java.util.HashMap;
import java.util.List;

class AbilitiesAdapter extends SimpleAdapter {
	final Activity3D activity;
	
	public AbilitiesAdapter(Activity3D activity, Context context, List data,
			int resource, String[] from, int[] to) {
		
		super(context, data, resource, from, to);
		this.activity = activity;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. A new row is inflated with attachToRoot false because the
        // ListView attaches rows itself.
        if (convertView == null)
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ability_row, parent, false);

        // The left slot is filled only while 2p is a valid index. With 5 abilities, row 2 fills
        // slot 1 with ability 4 and skips slot 2, since index 5 is out of range.
        if (position*2 < activity.abilities.size()) {
        	TextView tv = (TextView) convertView.findViewById(R.id.textViewAbilityDescription1);
            tv.setText((CharSequence)((HashMap<?, ?>)activity.abilityRows.get(position)).get("textViewAbilityDescription1"));
            
            ImageView iv = (ImageView) convertView.findViewById(R.id.ivAbility1);
            // The path is the external "resources" directory, then a slash, then the ability's
            // picture file name.
            Drawable drawble = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString() + "/" + ((AbilityInfo) activity.abilities.get(position*2)).getPicture());
            activity.updateImageView(tv, iv, drawble);
            
            iv.setOnClickListener(new FirstAbilityClickListener(this, position));
        }
        
        if (position*2+1 < activity.abilities.size()) {
        	TextView tv = (TextView) convertView.findViewById(R.id.textViewAbilityDescription2);
            tv.setText((CharSequence)((HashMap<?, ?>)activity.abilityRows.get(position)).get("textViewAbilityDescription2"));
            
            ImageView iv = (ImageView) convertView.findViewById(R.id.ivAbility2);
            Drawable drawble = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString() + "/" + ((AbilityInfo) activity.abilities.get(position*2+1)).getPicture());
            activity.updateImageView(tv, iv, drawble);
            
            iv.setOnClickListener(new SecondAbilityClickListener(this, position));
        } else {
            convertView.findViewById(R.id.textViewAbilityDescription2).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.ivAbility2).setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }
}
