/*
 * Binds ForumPartData entries to forum topic rows with an ordinal label, a title, the creator's
 * login and a user-type label, striping rows by position. Rows are recycled via a
 * ForumPartViewHolder in the view tag, and each bind attaches two new listeners, one on the row
 * and one on the title view, both holding this position's item. Creator-dependent fields fall back
 * to empty strings when the creator data or login is missing, so a recycled row never keeps stale
 * text.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.ForumActivity;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.warships.R;

public class ForumTopicAdapter extends ListAdapterBase {

    public ForumTopicAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final ForumPartData item = (ForumPartData) getItem(position);

        final ForumPartViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_forum_topic, parent, false);
            holder = new ForumPartViewHolder();
            holder.subtitleView = (TextView) convertView.findViewById(R.id.title);
            holder.titleView = (TextView) convertView.findViewById(R.id.ord);
            holder.container = (LinearLayout) convertView.findViewById(R.id.creatorLayout);
            holder.valueView = (TextView) convertView.findViewById(R.id.creator);
            holder.extraView = (TextView) convertView.findViewById(R.id.member);

            convertView.setTag(holder);
        } else {
            holder = (ForumPartViewHolder) convertView.getTag();
        }

        // Even positions get the forum_back_1 background and odd ones none; clearing it explicitly
        // matters because a recycled view may have been an even row.
        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.forum_back_1));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        convertView.setOnClickListener(new ForumPartOpenListener(this, item, convertView));

        holder.titleView.setText("\u2116" + String.valueOf(item.getOrd()));

        if (item.getForumUserData() != null && item.getForumUserData().getLogin() != null) {
            // Titles longer than 20 characters are cut to their first 20 before HTML parsing, and
            // that path passes no image getter; shorter titles are parsed with the ForumActivity's
            // forum adapter as image getter, so the activity must be a ForumActivity for the cast
            // to hold.
            if (item.getTitle().length() > 20) {
                holder.subtitleView.setText(Html.fromHtml(item.getTitle().substring(0, 20)));
            } else {
                holder.subtitleView.setText(Html.fromHtml(item.getTitle(), ((ForumActivity) activity).getForumAdapter(), null));
            }
        } else {
            holder.subtitleView.setText("");
        }

        holder.subtitleView.setOnClickListener(new ForumPartActionListener(this, item, convertView));

        if (item.getForumUserData() != null && item.getForumUserData().getLogin() != null) {
            // Logins longer than 10 characters are cut to 10, so a 14-character login shows only
            // its first 10.
            if (item.getForumUserData().getLogin().length() > 10) {
                holder.valueView.setText(item.getForumUserData().getLogin().substring(0, 10));
            } else {
                holder.valueView.setText(item.getForumUserData().getLogin());
            }
        } else {
            holder.valueView.setText("");
        }

        if (item.getForumUserData() != null) {
            holder.extraView.setText(item.getForumUserData().getUserType().getForumValue());
        } else {
            holder.extraView.setText("");
        }

        return convertView;
    }
}
