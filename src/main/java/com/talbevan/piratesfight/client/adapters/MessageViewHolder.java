package com.talbevan.piratesfight.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of a dialog list row so a rebind skips findViewById lookups.
 */
class MessageViewHolder {
    final MessageAdapter adapter;
    ImageView removeButton;
    TextView dateText;
    TextView loginText;
    TextView contentText;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
