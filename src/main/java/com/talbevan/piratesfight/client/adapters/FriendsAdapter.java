/*
 * Binds friend entries to list rows. Each row has an add or delete icon depending on whether the
 * entry is already a friend, an optional status pointer image, the login, and a last-visit line
 * for friends who are offline. On every bind, the icon, the login and the send-message view each
 * get a new listener that reports an item click together with that view. One callback thus handles
 * all three actions and tells them apart by the view it receives.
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
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.warships.R;

public class FriendsAdapter extends ListAdapterBase {

    public FriendsAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = convertView;
        final FriendViewHolder holder;
        final Friend.FriendUnit item = (Friend.FriendUnit) getItem(position);

        if (view == null) {
            view = inflater.inflate(R.layout.row_friends, parent, false);
            holder = new FriendViewHolder();
            holder.pointer = (ImageView) view.findViewById(R.id.pointer);
            holder.login = (TextView) view.findViewById(R.id.friends_login);
            holder.friendIcon = (ImageView) view.findViewById(R.id.img_friend);
            holder.lastVisitDate = (TextView) view.findViewById(R.id.last_visit_date);
            holder.sendMessageIcon = (ImageView) view.findViewById(R.id.img_send_message);
            holder.selected = false;
            holder.row = view;
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }
        // Rows alternate backgrounds. Odd rows clear theirs so that a recycled view does not keep
        // the stripe.
        if (position % 2 == 0) {
            view.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            view.setBackgroundDrawable(null);
        }
        if (item.isFriend()) {
            holder.friendIcon.setImageDrawable(SoftResources.get(R.drawable.delete_icon));
        } else {
            holder.friendIcon.setImageDrawable(SoftResources.get(R.drawable.add_icon));
        }
        holder.friendIcon.setOnClickListener(new FriendAvatarClickListener(this, item, holder));
        String imgOnOff = item.getImgOnOff();
        if (imgOnOff != null) {
            // imgOnOff holds a drawable resource id as decimal text. Integer.parseInt throws
            // NumberFormatException if the text is not a number.
            holder.pointer.setImageDrawable(SoftResources.get(Integer.parseInt(imgOnOff)));
            holder.pointer.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the pointer's space in the row and also resets a recycled row that had
            // shown one.
            holder.pointer.setVisibility(View.GONE);
        }
        holder.login.setText(item.getFriendsLogin());
        holder.login.setOnClickListener(new FriendLoginClickListener(this, item, holder));

        // A friend who is offline gets the visit line. A friend who is online, and any entry that
        // is not a friend, get it hidden, which also resets recycled rows.
        if(item.isFriend()) {
            if (!item.isOnline()) {
                // The friend_last_visit_date string resource is formatted with the last visit date
                // as its argument.
                holder.lastVisitDate.setText(activity.getResources().getString(R.string.friend_last_visit_date, item.getLastVisitDate()));
                holder.lastVisitDate.setVisibility(View.VISIBLE);
            } else {
                holder.lastVisitDate.setVisibility(View.GONE);
            }
        } else {
            holder.lastVisitDate.setVisibility(View.GONE);
        }
        
        holder.sendMessageIcon.setOnClickListener(new FriendMessageClickListener(this, item, holder));

        return view;
    }
}
