package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * Caches the child views of a fleet invite row so a rebind skips findViewById lookups.
 */
class InviteViewHolder {
    final InviteAdapter adapter;
    View removeButton;
    TextView loginText;
    TextView inviteText;
    View submitButton;

    InviteViewHolder(InviteAdapter adapter) {
        this.adapter = adapter;
    }
}
