package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

/**
 * Caches a forum post row's child views so a rebind skips findViewById lookups.
 */
class ForumPostViewHolder {
    TextView loginView;
    TextView dateView;
    TextView textView;
}
