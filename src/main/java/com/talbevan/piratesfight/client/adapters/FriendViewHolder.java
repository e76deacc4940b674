package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of a friend row so a rebind skips findViewById lookups. row is the row
 * view itself, for listeners that get only the holder.
 */
class FriendViewHolder {
    ImageView pointer;
    TextView login;
    ImageView friendIcon;
    TextView lastVisitDate;
    ImageView sendMessageIcon;
    boolean selected;
    View row;
}
