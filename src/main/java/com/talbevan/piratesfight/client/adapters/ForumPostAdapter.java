/*
 * Binds forum posts to recycled rows with alternating backgrounds, the author's login, a formatted
 * date and the post text. The text becomes a fixed notice when the author is ignored for forum
 * messages or the post is banned, and is otherwise rendered from HTML using ForumActivity's image
 * getter. A long press on the row and a tap on the login both report the post to the list
 * callbacks.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.piratesfight.client.ForumActivity;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.hints.DateUtil;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

public class ForumPostAdapter extends ListAdapterBase {

    private PiratesFightApp app = PiratesFightApp.getInstance();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ForumPostData post = (ForumPostData) getItem(position);

        ForumPostViewHolder holder;
        if (convertView == null) {
            // 1. Inflate view
            convertView = inflater.inflate(R.layout.item_forum_post, parent, false);

            // 2. Fill out holder
            holder = new ForumPostViewHolder();
            holder.loginView = (TextView) convertView.findViewById(R.id.login);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.textView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (ForumPostViewHolder) convertView.getTag();
        }

        // Odd rows clear their background explicitly because a recycled row may still carry the
        // even-row drawable.
        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.forum_back_1));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        convertView.setOnLongClickListener(new ForumPostLongClickListener(this, post, convertView));

        // Posts without a user get an empty login and no click listener, so a recycled row does
        // not report the previous author.
        if (post.getUser() != null) {
            holder.loginView.setText(Html.fromHtml("<b>" + post.getUser().getLogin() + "</b>"));
            holder.loginView.setOnClickListener(new ForumPostClickListener(this, post, holder));
        } else {
            holder.loginView.setText("");
            holder.loginView.setOnClickListener(null);
        }
        // The raw post date is converted by app.toDate and then formatted by DateUtil.
        String date = DateUtil.formatDate(app.toDate(post.getDate()));
        holder.dateView.setText(date);

        if (post.getUser() != null) {
            IgnoreItem ignoreItem = app.findIgnoreItem(post.getUser().getUserId());

            // The ignore check runs before the ban check, and the early return leaves the ignore
            // notice in place.
            if (ignoreItem != null && ignoreItem.isForumMessage()) {
                holder.textView.setText(activity.getResources().getString(R.string.textIgnore));
                return convertView;
            }
        }

        if(post.isBan()) {
            holder.textView.setText(activity.getResources().getString(R.string.textModeratorRemove));
        } else {
            holder.textView.setText(Html.fromHtml(post.getText(), ((ForumActivity) activity).getForumAdapter(), null));
        }

        return convertView;
    }

}
