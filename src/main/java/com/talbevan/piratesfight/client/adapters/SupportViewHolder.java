package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

/**
 * Caches the child views of a support message row so a rebind skips findViewById lookups.
 */
class SupportViewHolder {
    final SupportMessageAdapter adapter;
    TextView supportText;

    SupportViewHolder(SupportMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
