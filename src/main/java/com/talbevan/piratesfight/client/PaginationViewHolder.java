/*
 * Caches a pagination row's label so PaginationAdapter can skip view lookups on reuse.
 */
package com.talbevan.piratesfight.client;

import android.widget.TextView;

class PaginationViewHolder{
    public TextView label;
}
