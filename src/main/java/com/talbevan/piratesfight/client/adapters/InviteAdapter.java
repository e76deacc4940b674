/*
 * Shows fleet Invite entries, each with the owner's login in a formatted battle-invite string, an
 * optional message, and remove and submit controls. Row views are recycled through an
 * InviteViewHolder in the tag. Every bind attaches three new listeners for remove, submit and
 * login, each capturing this item and the holder, so the callback receives the invite plus the
 * sub-view that was tapped.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.fleet.Invite;
import com.talbevan.warships.R;

public class InviteAdapter extends ListAdapterBase {

    public InviteAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final Invite item = (Invite) getItem(position);

        final InviteViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fleet_invite_item, parent, false);
            holder = new InviteViewHolder(this);
            holder.removeButton = convertView.findViewById(R.id.removeInvite);
            holder.loginText = (TextView) convertView.findViewById(R.id.loginText);
            holder.inviteText = (TextView) convertView.findViewById(R.id.inviteText);
            holder.submitButton = convertView.findViewById(R.id.inviteSubmit);

            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }

        holder.removeButton.setOnClickListener(new InviteRemoveClickListener(this, item, holder));

        holder.submitButton.setOnClickListener(new InviteSubmitClickListener(this, item, holder));

        // Alternating background by position; odd rows clear it because a recycled view may still
        // carry the even-row panel.
        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        // The owner login is passed as the format argument of the battleInvite string resource.
        holder.loginText.setText(activity.getResources().getString(R.string.battleInvite,item.getOwnerLogin()));
        holder.loginText.setOnClickListener(new InviteLoginClickListener(this, item, holder));

        // An empty message hides the text view with GONE so it takes no space, and the VISIBLE
        // branch restores it on recycled rows; getMessage() must not be null here.
        if (item.getMessage().length() > 0) {
            holder.inviteText.setText(item.getMessage());
            holder.inviteText.setVisibility(View.VISIBLE);
        } else {
            holder.inviteText.setVisibility(View.GONE);
        }

        return convertView;
    }
}
