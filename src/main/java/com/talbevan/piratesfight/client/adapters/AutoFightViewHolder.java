package com.talbevan.piratesfight.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;
import com.talbevan.paging.ListAdapterBase;

/**
 * Caches the child views of an auto-fight player row so a rebind skips findViewById lookups. Both
 * auto-fight adapters use it.
 */
class AutoFightViewHolder {
    final ListAdapterBase adapter;
    ImageView shipType;
    TextView shipLevel;
    TextView name;
    TextView shipTitle;
    TextView ping;

    AutoFightViewHolder(ListAdapterBase adapter) {
        this.adapter = adapter;
    }
}
