package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * Caches the child views of an ignore list row so a rebind skips findViewById lookups.
 */
class IgnoreViewHolder {
    TextView login;
    View sendMessage;
    View deleteFromIgnore;
}
