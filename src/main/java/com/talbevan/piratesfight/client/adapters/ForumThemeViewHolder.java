package com.talbevan.piratesfight.client.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a forum theme row's child views so a rebind skips findViewById lookups.
 */
class ForumThemeViewHolder {
    TextView title;
    TextView count;
    TextView lastUser;
    TextView lastUserDate;
    LinearLayout lastUserLayout;
}
