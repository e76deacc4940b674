package com.talbevan.paging;

import android.view.View;

public interface ListCallbacks {

    public void onItemClick(Object item, View view);

    public void onItemLongClick(Object item, View view);

    /**
     * The int passed here is the offset given to loadMore.
     */
    public void onLoadMore(ListAdapterBase adapter, int total);
}
