/*
 * Binds forum themes to list rows. Each row shows the title rendered as HTML, the post count, the
 * last poster and the last change date, with backgrounds that alternate. Clicks and long clicks on
 * the row, and clicks on the last-user area, are passed to the list callbacks through listener
 * objects created on every bind, so they always refer to the row's current theme.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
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
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.hints.DateUtil;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

/**
 * List adapter for forum themes
 */
public class ForumThemeAdapter extends ListAdapterBase {

    /**
     * Create list adapter
     * 
     * @param callbacks callbacks to call
     */
    public ForumThemeAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View view = convertView;
        final ForumThemeViewHolder holder;
        final ForumThemeData item = (ForumThemeData) getItem(position);

        if (view == null) {
            view = inflater.inflate(R.layout.item_forum_themes, parent, false);
            holder = new ForumThemeViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.count = (TextView) view.findViewById(R.id.count);
            holder.lastUser = (TextView) view.findViewById(R.id.lastUser);
            holder.lastUserDate = (TextView) view.findViewById(R.id.lastUserDate);
            holder.lastUserLayout = (LinearLayout) view.findViewById(R.id.lastUserLayout);
            view.setTag(holder);
        } else {
            holder = (ForumThemeViewHolder) view.getTag();
        }
        // To draw stripes
        if (position % 2 == 0) {
            view.setBackgroundDrawable(SoftResources.get(R.drawable.forum_back_1));
        } else {
            view.setBackgroundDrawable(null);
        }
        // New listeners replace those left from the row's previous item.
        view.setOnClickListener(new ForumThemeClickListener(this, item, view));
        view.setOnLongClickListener(new ForumThemeLongClickListener(this, item, view));
        holder.lastUserLayout.setOnClickListener(new ForumThemeLastUserClickListener(this, item, holder));

        // The app's toDate converts the theme's last-change value before it is formatted for
        // display.
        String soberDate = DateUtil.formatDate(PiratesFightApp.getInstance().toDate(
                item.getLastModifyDate()));

        // The adapter must run inside ForumActivity, because this cast supplies that activity's
        // forum adapter as the ImageGetter for pictures in the HTML title.
        holder.title.setText((Html.fromHtml(item.getTitle(),
                ((ForumActivity) activity).getForumAdapter(), null)));
        holder.count.setText(String.valueOf(item.getPostCount()));
        if (item.getLastModifyUser() != null) {
            holder.lastUser.setText(item.getLastModifyUser().getLogin());
        } else {
            // Clearing the text stops a recycled row from showing the previous theme's poster.
            holder.lastUser.setText("");
        }
        holder.lastUserDate.setText(soberDate);

        return view;
    }

}
