package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

/**
 * Caches a FAQ row's child views so a rebind skips findViewById lookups.
 */
class ForumFaqViewHolder {
    TextView questionView;
    TextView answerView;
}
