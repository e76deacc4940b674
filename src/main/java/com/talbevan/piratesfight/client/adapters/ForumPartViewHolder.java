/*
 * Holds a forum part row's container and its four text views for reuse between binds.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

class ForumPartViewHolder {
    LinearLayout container;
    TextView titleView;
    TextView subtitleView;
    TextView valueView;
    TextView extraView;
}
