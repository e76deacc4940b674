package com.talbevan.paging;

import android.view.View;

/**
 * T is the type of the list's items, as the adapter hands them to the click handlers.
 */
public interface ListCallbacks<T> {

    public void onItemClick(T item, View view);

    public void onItemLongClick(T item, View view);

    /**
     * The int passed here is the offset given to loadMore.
     */
    public void onLoadMore(ListAdapterBase adapter, int total);
}
