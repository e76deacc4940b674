/*
 * After a theme is created, this resets the page label to page 1. It then attaches the theme
 * loader to the forum theme layout again, passing R.string.empty.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.warships.R;

class ThemeCreatedUiUpdater implements Runnable {
    final ThemeCreateCallback callback;

    ThemeCreatedUiUpdater(ThemeCreateCallback callback){
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.activity.paginationText.setText(callback.activity.getResources().getString(R.string.page, "1"));
        callback.activity.themeLoader.attach(callback.activity, callback.activity.forumThemeLayout, R.string.empty);
    }
}
