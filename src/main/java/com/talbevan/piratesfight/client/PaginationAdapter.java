/*
 * Feeds the forum's page picker. Each row shows one page label formatted through the page string.
 * The row at the last index of the current section's loader is styled grey, and the rest get the
 * shadow style. The activity's currentState chooses which of the four loaders sets that index.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talbevan.warships.R;

public class PaginationAdapter extends ArrayAdapter<String> {
	/**
	 * Used only for its layout inflater; resources and text styles come from forumActivity.
	 */
	private final Activity context;
	private final String[] pageLabels;
    final ForumActivity forumActivity;

	public PaginationAdapter(ForumActivity forumActivity, Activity context, String[] pageLabels) {
        super(context, R.layout.rowlayout,  pageLabels);
        this.forumActivity=forumActivity;
        this.context = context;
        this.pageLabels = pageLabels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View rowView = convertView;
        PaginationViewHolder holder;
        // A recycled convertView already carries its holder in the tag, so inflation and
        // findViewById happen only for new rows.
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // With a null parent the attach flag has no effect, and the root's layout params from
            // XML are not applied.
            rowView= inflater.inflate(R.layout.forum_pagination, null, true);
            holder = new PaginationViewHolder();
            holder.label = (TextView) rowView.findViewById(R.id.page);
            rowView.setTag(holder);
        }else{
            holder = (PaginationViewHolder) rowView.getTag();
        }

        holder.label.setText(forumActivity.getResources().getString(R.string.page, pageLabels[position]));

        // Both branches set a style on every bind because recycled rows keep their last style;
        // with getPageSize() returning 5, position 4 is grey and positions 0 to 3 are shadowed.
        switch (forumActivity.currentState){
            case POST:
                if(position==forumActivity.postLoader.getPageSize()-1){
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_grey);
                }else {
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_shadow);
                }
                break;
            case PART:
                if(position==forumActivity.partLoader.getPageSize()-1){
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_grey);
                }else {
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_shadow);
                }
                break;
            case FAQ:
                if(position==forumActivity.faqLoader.getPageSize()-1){
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_grey);
                }else {
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_shadow);
                }
                break;
            case THEME:
                if(position==forumActivity.themeLoader.getPageSize()-1){
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_grey);
                }else {
                    holder.label.setTextAppearance(forumActivity, R.style.text_style_2_shadow);
                }
                break;
        }

        return rowView;
    }
}
