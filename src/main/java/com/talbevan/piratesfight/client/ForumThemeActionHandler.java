/*
 * Handles taps on the forum theme list. A tap on the row opens the theme, and a tap on the
 * last-user area opens that user's profile. A long tap offers moderation, and a load-more request
 * fetches ten more themes. Pagination is disabled before loading; ThemeListUiUpdater enables it
 * again when the theme list arrives.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.warships.R;

class ForumThemeActionHandler implements ListCallbacks {

    final ForumActivity activity;

    ForumThemeActionHandler(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item, View view) {
        ForumThemeData data = (ForumThemeData)item;
        handleThemeClick(data, view);
    }

    @Override
    public void onItemLongClick(Object item, View view) {
        ForumThemeData data = (ForumThemeData)item;
        handleThemeLongClick(data, view);
    }

    @Override
    public void onLoadMore(ListAdapterBase listAdapterBase, int i) {
        activity.paginationText.setEnabled(false);
        activity.loadThemes(i, 10, false);
    }

    public void handleThemeClick(ForumThemeData themeData, View view) {
        // View.NO_ID means the tap carried no child id, which is taken as a tap on the row itself.
        switch (view.getId()) {
            case (View.NO_ID):
                activity.paginationText.setEnabled(false);
                // The theme id is stored in ForumUtils and the picker views are hidden before the
                // activity opens the theme.
                ForumUtils.setCurrentThemeId(themeData.getId());
                activity.listView.setVisibility(View.GONE);
                activity.lastPageView.setVisibility(View.GONE);
                activity.openTheme(themeData);
                break;
            case (R.id.lastUserLayout):
                // A profile is requested only when the last editor is present, has a non-zero id
                // and differs from activity.userId. Otherwise the tap does nothing.
                if(themeData.getLastModifyUser()!=null) {
                    if(themeData.getLastModifyUser().getUserId() != 0L) {
                        if (activity.userId != themeData.getLastModifyUser().getUserId()) {
                            activity.setProgressVisible(true);
                            activity.forumThemeLayout.setVisibility(View.GONE);
                            activity.themeLayout.setVisibility(View.GONE);
                            activity.requestClientProfile(themeData.getLastModifyUser().getUserId());
                        }}}break;
        }
    }

    public void handleThemeLongClick(ForumThemeData themeData, View view) {
        // The moderation dialog appears only when ForumUtils.checkUserMd approves the theme's
        // forum part.
        if (ForumUtils.checkUserMd(themeData.getForumPartId()))
            activity.showModerateThemeDialog(themeData);
    }
}
