/*
 * Renders one row per AutoFightCommand in a list backed by ListAdapterBase, showing a ship-type
 * icon, the player's login and the ship title. getView inflates the row layout only when no
 * recycled view is offered, caching its child views in an AutoFightViewHolder stored as the view's
 * tag, and later binds reuse that holder.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;
import com.talbevan.warships.R;

public class AutoFightAdapter extends ListAdapterBase {

    public AutoFightAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater comes from the activity field inherited from ListAdapterBase and is fetched
        // on every call, though only the inflate branch uses it.
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final AutoFightCommand autoFightItem = (AutoFightCommand) getItem(position);

        final AutoFightViewHolder viewHolder;

        // A recycled convertView already carries its holder in its tag, so the findViewById
        // lookups run once per row view, not once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.auto_fight_players_enemies_item, parent, false);

            viewHolder = new AutoFightViewHolder(this);
            viewHolder.shipType = (ImageView)convertView.findViewById(R.id.shipType);
            viewHolder.shipLevel = (TextView)convertView.findViewById(R.id.shipLvl);
            viewHolder.name = (TextView)convertView.findViewById(R.id.name);
            viewHolder.shipTitle = (TextView)convertView.findViewById(R.id.shipTitle);
            viewHolder.ping = (TextView)convertView.findViewById(R.id.ping);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AutoFightViewHolder)convertView.getTag();
        }

        // Icons are loaded through SoftResources by drawable id; for any other ship type the
        // default case leaves the image untouched, so a recycled row keeps whatever icon it last
        // showed.
        switch (autoFightItem.getShipType()) {
            case LIGHT :
                viewHolder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_light));
                break;
            case MIDDLE :
                viewHolder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_middle));
                break;
            case HARD :
                viewHolder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_hard));
                break;
            default:break;
        }

        viewHolder.name.setText(autoFightItem.getLogin());
        viewHolder.shipTitle.setText(autoFightItem.getShipTitle());

        return convertView;
    }
}
