package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

/**
 * Caches the child views of a message row of one dialog so a rebind skips findViewById lookups.
 */
class DialogMessageViewHolder {
    final DialogMessageAdapter adapter;
    TextView messageText;

    DialogMessageViewHolder(DialogMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
