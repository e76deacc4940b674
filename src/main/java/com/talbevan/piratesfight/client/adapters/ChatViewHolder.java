package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

/**
 * Caches the child views of a chat message row so a rebind skips findViewById lookups.
 */
class ChatViewHolder {
    final ChatMessageAdapter adapter;
    TextView messageText;

    ChatViewHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
