/*
 * Renders private dialog messages as one line each, "login (date): content", coloured black when
 * isMe() is true and blue otherwise.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;
import com.talbevan.warships.R;

public class DialogMessageAdapter extends ListAdapterBase {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Unlike the other adapters here, convertView is ignored: a new row and holder are built
        // on every call, and the tag is set only for the lookup a few lines below.
        View view = inflater.inflate(R.layout.dialog_messages, parent, false);

        final Message item = (Message) getItem(position);

        final DialogMessageViewHolder holder = new DialogMessageViewHolder(this);
        holder.messageText = (TextView) view.findViewById(R.id.otherMessage);

        if(item.isMe()) {
            holder.messageText.setTextColor(Color.BLACK);
        } else {
            holder.messageText.setTextColor(Color.BLUE);
        }

        view.setTag(holder);

        // The text is read again through items.get(position); a null entry leaves the freshly
        // inflated text as it is.
        Message listItem =  (Message) items.get(position);

        if(listItem != null) {
            ((DialogMessageViewHolder)view.getTag()).messageText.setText(listItem.getLogin() + " (" + listItem.getMessageDate() + "): " + listItem.getMessageContent());
        }

        return view;
    }
}
