/*
 * Shows support conversation lines prefixed with who wrote them and the time, recycling rows
 * through a SupportViewHolder kept in the view tag.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.piratesfight.client.bean.support.SupportMessage.SupportMess;
import com.talbevan.warships.R;

public class SupportMessageAdapter extends ListAdapterBase {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final SupportMess item = (SupportMess) getItem(position);

        final SupportViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.support_messages, parent, false);
            holder = new SupportViewHolder(this);
            holder.supportText = (TextView) convertView.findViewById(R.id.support_text);

            convertView.setTag(holder);
        } else {
            holder = (SupportViewHolder) convertView.getTag();
        }

        // A non-zero support id marks a reply from support, shown in blue with the forum_support
        // string as sender; zero marks the user's own message, shown in black with the you string.
        // Setting the colour in both branches keeps a recycled row from holding the other colour.
        if(item.getSupportId() != 0) {
            holder.supportText.setTextColor(Color.BLUE);
            holder.supportText.setText(activity.getResources().getString(R.string.forum_support) + " (" + item.getTime() + "): " + item.getMessage());
        } else {
            holder.supportText.setTextColor(Color.BLACK);
            holder.supportText.setText(activity.getResources().getString(R.string.you) + " (" + item.getTime() + "): " + item.getMessage());
        }

        return convertView;
    }
}
