/*
 * Handles taps on the posts of one theme. A tap on a post's login opens the author's profile, and
 * a long tap offers moderation for the theme's forum part. A load-more request fetches ten more
 * posts, with pagination disabled until the post list arrives.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.warships.R;

class PostActionHandler implements ListCallbacks {

    final ForumActivity activity;
    /**
     * Theme the posts belong to; its forum part decides moderation rights on long taps.
     */
    final ForumThemeData theme;

    PostActionHandler(ForumActivity activity, ForumThemeData theme){
        this.activity=activity;
        this.theme=theme;
    }

    @Override
    public void onItemClick(Object item, View view) {
        ForumPostData data = (ForumPostData)item;
        handlePostClick(data, view);
    }

    @Override
    public void onItemLongClick(Object item, View view) {
        ForumPostData data = (ForumPostData)item;
        handlePostLongClick(data, view);
    }

    @Override
    public void onLoadMore(ListAdapterBase listAdapterBase, int i) {
        activity.paginationText.setEnabled(false);
        activity.loadPosts(i, 10, false);
    }

    public void handlePostClick(ForumPostData postData, View view) {
        switch(view.getId()){
            case R.id.login:
                // A profile request is made only for a present author with a non-zero id other
                // than activity.userId. Progress is shown and the post layout hidden before the
                // request.
                if(postData.getUser()!=null) {
                    if(postData.getUser().getUserId() != 0L) {
                        if (activity.userId != postData.getUser().getUserId()) {
                            activity.setProgressVisible(true);
                            activity.forumPostLayout.setVisibility(View.GONE);
                            activity.requestClientProfile(postData.getUser().getUserId());
                        }}}break;
        }
    }

    public void handlePostLongClick(ForumPostData postData, View view) {
        if(ForumUtils.checkUserMd(theme.getForumPartId()))
            activity.showModeratePostDialog(postData, theme.getForumPartId());
    }
}
