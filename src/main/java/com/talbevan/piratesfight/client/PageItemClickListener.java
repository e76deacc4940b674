/*
 * Jumps to the page chosen in the page picker for whichever list the activity currently shows. The
 * picker and the last-page view are hidden first. Each branch then either asks the server for the
 * page or scrolls to it, and records the page as the loader's page size.
 */
package com.talbevan.piratesfight.client;

import android.view.View;
import android.widget.AdapterView;

import com.talbevan.warships.R;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final ForumActivity activity;

    PageItemClickListener(ForumActivity activity){
        this.activity=activity;
    }

    // Pages hold 10 items each; a page not loaded yet is requested, otherwise the list jumps to it.
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.listView.setVisibility(View.GONE);
        activity.lastPageView.setVisibility(View.GONE);
        // POST and THEME also update the page label; PART and FAQ leave the label unchanged.
        switch (activity.currentState){
            case POST:
                // Example: position 2 starts at item 20. With 15 posts loaded, 15 <= 20, so with
                // page size 1 this calls loadPosts(10, 20, true). With 25 loaded, it selects item
                // 20 instead.
                if(activity.postLoader.getCount() <= position*10) {
                    activity.setProgressVisible(true);
                    activity.loadPosts(activity.postLoader.getPageSize()*10, position*10, true);
                }else {
                    activity.postLoader.getListView().setSelection(position*10);
                }
                activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(position + 1)));
                // The stored page size is the one-based page number, so position 2 gives 3. This
                // matches what the scroll listeners store.
                activity.postLoader.setPageSize(position+1);
                break;
            case THEME:
                if(activity.themeLoader.getCount() <= position*10) {
                    activity.setProgressVisible(true);
                    activity.loadThemes(activity.themeLoader.getPageSize()*10, position*10, true);
                }else {
                    activity.themeLoader.getListView().setSelection(position*10);
                }
                activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(position + 1)));
                activity.themeLoader.setPageSize(position+1);
                break;
            case PART:
                if(activity.partLoader.getCount() <= position*10) {
                    activity.setProgressVisible(true);
                    activity.loadTopics(activity.partLoader.getPageSize()*10, position*10, true);
                }else {
                    activity.partLoader.getListView().setSelection(position*10);
                }
                activity.partLoader.setPageSize(position+1);
                break;
            case FAQ:
                if(activity.faqLoader.getCount() <= position*10) {
                    activity.setProgressVisible(true);
                    activity.loadFaqItems(activity.faqLoader.getPageSize()*10, position*10, true);
                }else {
                    activity.faqLoader.getListView().setSelection(position*10);
                }
                activity.faqLoader.setPageSize(position+1);
                break;
        }
    }

}
