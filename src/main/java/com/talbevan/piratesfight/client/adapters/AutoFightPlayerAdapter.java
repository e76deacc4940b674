/*
 * Fills the auto-fight player list with one row per AutoFightCommand. The logged-in player's own
 * row uses a different layout from the other players' rows. A recycled row is reused only when its
 * saved "me" flag matches the item. A view holder in the plain tag saves the child lookups, and
 * each bind sets the ship type icon, the login and the ship title.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

/**
 * List adapter for auto fight players
 */
public class AutoFightPlayerAdapter extends ListAdapterBase {

    /**
     * The application instance, used for the current player's login when choosing a row's layout.
     */
    private PiratesFightApp app;

    /**
     * Create auto fight adapter
     * 
     * @param callbacks list callbacks
     */
    public AutoFightPlayerAdapter(ListCallbacks callbacks) {
        super(callbacks);
        app = PiratesFightApp.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View view = convertView;
        final AutoFightViewHolder holder;
        final AutoFightCommand item = (AutoFightCommand) getItem(position);

        // A row is the player's own when the logins are equal. app.getLogin() must not be null
        // here, or equals would throw a NullPointerException.
        final boolean me = app.getLogin().equals(item.getLogin());

        // The flag is stored under a keyed tag, apart from the holder in the plain tag. A recycled
        // view from the other layout, or one without the flag, fails this check and is inflated
        // again, so a "me" row is never reused for another player.
        if (view == null || !Boolean.valueOf(me).equals(
                view.getTag(R.layout.auto_fight_players_me_item))) {
            if (me) {
                view = inflater.inflate(R.layout.auto_fight_players_me_item,
                        parent, false);
                holder = new AutoFightViewHolder(this);
                holder.shipType = (ImageView) view.findViewById(R.id.shipType);
                holder.shipLevel = (TextView) view.findViewById(R.id.shipLvl);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.shipTitle = (TextView) view.findViewById(R.id.shipTitle);
                holder.ping = (TextView) view.findViewById(R.id.ping);
                view.setTag(holder);
            } else {
                view = inflater.inflate(R.layout.auto_fight_players_allies_item,
                        parent, false);
                holder = new AutoFightViewHolder(this);
                holder.shipType = (ImageView) view.findViewById(R.id.shipType);
                holder.shipLevel = (TextView) view.findViewById(R.id.shipLvl);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.shipTitle = (TextView) view.findViewById(R.id.shipTitle);
                holder.ping = (TextView) view.findViewById(R.id.ping);
                view.setTag(holder);
            }
            // The boolean is boxed to a Boolean, which the Boolean.valueOf(me).equals check above
            // compares against.
            view.setTag(R.layout.auto_fight_players_me_item, me);
        } else {
            holder = (AutoFightViewHolder) view.getTag();
        }

        // Only the three listed ship types set an image. Any other value leaves the icon that the
        // recycled row last showed.
        switch (item.getShipType()) {
            case LIGHT:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_light));
                break;
            case MIDDLE:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_middle));
                break;
            case HARD:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_hard));
                break;
        }

        holder.name.setText(item.getLogin());
        holder.shipTitle.setText(item.getShipTitle());

        return view;
    }

}
