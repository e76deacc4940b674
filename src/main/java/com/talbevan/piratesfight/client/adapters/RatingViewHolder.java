package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of a rating row so a rebind skips findViewById lookups.
 */
class RatingViewHolder {
    TextView numberText;
    ImageView numberImage;
    TextView userText;
    View rootView;
}
