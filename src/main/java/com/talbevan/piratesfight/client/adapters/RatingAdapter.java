/*
 * Shows a paged rating list of RatingItem rows, each with a rank number or an image in its place
 * plus a login, giving the current user's row its own background. loadMore adds the footer, sets
 * loading and asks the callbacks for the next page, while appendItems jumps to the user's row once
 * the first page arrives. For TOP10 ratings a load is requested only while the list is empty, so
 * that list is fetched once.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.paging.PagedListAdapter;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;
import com.talbevan.warships.R;

import java.util.List;

public class RatingAdapter extends PagedListAdapter {

    public RatingAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final RatingItem item = (RatingItem) getItem(position);

        final RatingViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.unit_rating, parent, false);
            holder = new RatingViewHolder();
            holder.numberText = (TextView) convertView.findViewById(R.id.number_in_rating);
            holder.numberImage = (ImageView) convertView.findViewById(R.id.number_in_rating_img);
            holder.userText = (TextView) convertView.findViewById(R.id.user_in_rating);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (RatingViewHolder) convertView.getTag();
        }

        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        // A number of "-1" shows the image instead of text; otherwise the text reads, for example,
        // "7. " for number 7.
        if("-1".equals(item.getNumber())) {
            holder.numberImage.setVisibility(View.VISIBLE);
            holder.numberText.setVisibility(View.GONE);
        } else {
            holder.numberImage.setVisibility(View.GONE);
            holder.numberText.setVisibility(View.VISIBLE);
            holder.numberText.setText(item.getNumber() + ". ");
        }

        holder.userText.setText(item.getLogin());

        // The user's own row overrides the stripe background set above and gets no listener; the
        // listener is cleared explicitly because a recycled view may still hold one from another
        // row.
        if(item.isMe()) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_sel));
            holder.userText.setOnClickListener(null);
        } else {
            holder.userText.setOnClickListener(new RatingUserClickListener(this, item, holder));
        }

        return convertView;
    }

    @Override
    public void loadMore(int position) {
        if (RatingUtils.getCurrentRatingType() != RatingType.RATING_TOP10 || (RatingUtils.getCurrentRatingType() == RatingType.RATING_TOP10 && getCount() == 0)) {
            listView.addFooterView(footerView);
            loading = true;

            callbacks.onLoadMore(this, position);
        }
    }

    @Override
    public void appendItems(int position, List items) {
        // Emptiness is captured before super.appendItems adds the page, so the scroll happens only
        // when the first page arrives.
        boolean isNull = this.items.size() == 0;
        super.appendItems(position, items);

        if (isNull) {
            scrollToSelf();
        }
    }

    public void scrollToSelf() {
        for (int i = 0; i < items.size(); i++) {
            RatingItem item = (RatingItem) getItem(i);
            if (item.isMe()) {
                // The selection lands two rows above the first isMe item, clamped at 0: a match at
                // index 5 selects 3, one at index 1 selects 0.
                int position = (i - 2) >= 0 ? i - 2 : 0;
                listView.setSelection(position);
                break;
            }
        }
    }
}
