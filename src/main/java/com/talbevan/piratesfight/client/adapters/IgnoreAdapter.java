/*
 * Binds ignore-list entries to rows that show the login, with backgrounds that alternate. Each row
 * has three click targets: the row itself, a send-message view and a remove-from-ignore view. New
 * listeners are created on every bind so they refer to the row's current entry. The row listener
 * receives the row view, and the two icon listeners receive the holder.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.warships.R;

public class IgnoreAdapter extends ListAdapterBase {

    public IgnoreAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View view = convertView;
        final IgnoreViewHolder holder;
        final IgnoreItem item = (IgnoreItem) getItem(position);

        if (view == null) {
            view = inflater.inflate(R.layout.row_ignore, parent, false);
            holder = new IgnoreViewHolder();
            holder.login = (TextView) view.findViewById(R.id.ignore);
            // These two children are kept as plain Views, since the adapter only attaches click
            // listeners to them.
            holder.sendMessage = (View) view.findViewById(R.id.img_send_message);
            holder.deleteFromIgnore = (View) view.findViewById(R.id.img_delete_from_ignore);
            view.setTag(holder);
        } else {
            holder = (IgnoreViewHolder) view.getTag();
        }
        view.setOnClickListener(new IgnoreItemClickListener(this, item, view));
        // Odd rows clear the background so that a recycled view does not keep the stripe from an
        // even position.
        if (position % 2 == 0) {
            view.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            view.setBackgroundDrawable(null);
        }
        holder.sendMessage.setOnClickListener(new IgnoreFirstClickListener(this, item, holder));
        holder.deleteFromIgnore.setOnClickListener(new IgnoreSecondClickListener(this, item, holder));
        holder.login.setText(item.getLogin());

        return view;
    }
}
