/*
 * Binds FAQ entries to recycled list rows. Each row shows a bold "ord.question" heading and the
 * answer rendered from HTML, with ForumActivity's forum adapter supplying images. Clicking a row
 * reports its item to the list callbacks.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.ForumActivity;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;
import com.talbevan.warships.R;

/**
 * Shows forum FAQ items
 */
public class ForumFaqAdapter extends ListAdapterBase {

    public ForumFaqAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ForumFaqItemData faq = (ForumFaqItemData) getItem(position);

        ForumFaqViewHolder holder;
        // A new row is inflated and its TextViews cached in a holder; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_forum_faq, parent, false);

            holder = new ForumFaqViewHolder();
            holder.questionView = (TextView) convertView
                    .findViewById(R.id.question);
            holder.answerView = (TextView) convertView
                    .findViewById(R.id.answer);

            convertView.setTag(holder);
        } else {
            holder = (ForumFaqViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind, so a recycled row reports the FAQ it now shows,
        // not the one it was created for.
        convertView.setOnClickListener(new ForumFaqClickListener(this, faq, convertView));

        holder.questionView.setText(Html.fromHtml("<b>" + faq.getOrd() + "." + faq.getQuestion() + "</b>"));
        // The cast ties this adapter to ForumActivity, whose forum adapter is passed to
        // Html.fromHtml as the image getter.
        holder.answerView.setText(Html.fromHtml(faq.getAnswer(), ((ForumActivity) activity).getForumAdapter(), null));

        return convertView;
    }

}
