/*
 * Lists private Message entries as mail rows with date, login, content and a remove icon, striped
 * by position. Row views are recycled through a MessageViewHolder in the tag. Each bind wires
 * three new listeners that report the captured item together with a distinguishing view, the whole
 * row, the login text or the remove button, so the shared callback decides what to do from the
 * view it receives.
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
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;
import com.talbevan.warships.R;

public class MessageAdapter extends ListAdapterBase {

    public MessageAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final Message item = (Message) getItem(position);

        final MessageViewHolder holder;

        if (convertView == null) {
            // Inflation and id lookups run only for a new view; recycled rows reuse the holder
            // from the tag.
            convertView = inflater.inflate(R.layout.row_mail, parent, false);
            holder = new MessageViewHolder(this);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.removeDialog);
            holder.dateText = (TextView) convertView.findViewById(R.id.message_date);
            holder.loginText = (TextView) convertView.findViewById(R.id.login);
            holder.contentText = (TextView) convertView.findViewById(R.id.message_content);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Even positions get the info panel background; odd positions clear it so a recycled even
        // row does not keep it.
        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        // Listeners are replaced on every bind because the view may have served another message
        // before.
        convertView.setOnClickListener(new MessageRowClickListener(this, item, convertView));

        holder.loginText.setOnClickListener(new MessageLoginClickListener(this, item, holder));

        holder.removeButton.setOnClickListener(new MessageDeleteClickListener(this, item, holder));

        // A null field clears that view's text.
        if (item.getMessageDate() != null) {
            holder.dateText.setText(item.getMessageDate());
        } else {
            holder.dateText.setText("");
        }

        if (item.getLogin() != null) {
            holder.loginText.setText(item.getLogin());
        } else {
            holder.loginText.setText("");
        }

        if (item.getMessageContent() != null) {
            holder.contentText.setText(item.getMessageContent());
        } else {
            holder.contentText.setText("");
        }

        return convertView;
    }
}
