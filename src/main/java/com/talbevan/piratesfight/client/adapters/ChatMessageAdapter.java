/*
 * Shows chat Message items as single text rows of the form "login : text", reusing recycled row
 * views through a ChatViewHolder kept in the view tag.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.warships.R;

public class ChatMessageAdapter extends ListAdapterBase {

    public ChatMessageAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final Message item = (Message) getItem(position);

        final ChatViewHolder holder;

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.eskadra_item, parent, false);

            holder = new ChatViewHolder(this);
            holder.messageText = (TextView) convertView.findViewById(R.id.message);

            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder)convertView.getTag();
        }

        // A new listener is attached on every bind so a recycled row reports the message it now
        // shows, not the one it was first built for; the click reaches the shared callbacks with
        // the whole row as the view.
        convertView.setOnClickListener(new ChatMessageClickListener(this, item, convertView));

        holder.messageText.setText(item.getLogin() + " : " + item.getTextMessage());

        return convertView;
    }
}
