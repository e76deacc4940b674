package com.talbevan.piratesfight.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of a ship row so a rebind skips findViewById lookups.
 */
class ShipViewHolder {
    ImageView checkbox;
    ImageView shipImage;
    TextView title;
    TextView exp;
}
