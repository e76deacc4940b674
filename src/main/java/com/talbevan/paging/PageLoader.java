package com.talbevan.paging;

/**
 * PagedListAdapter casts its callbacks to this type, so any callbacks given to it must implement
 * this.
 */
public interface PageLoader extends ListCallbacks {

    /**
     * Fetch single page
     *
     * @param adapter current list adapter
     * @param offset  position of the first item to fetch
     */
    void loadPage(ListAdapterBase adapter, int offset);

    /**
     * Fetch multiple pages
     *
     * @param adapter current list adapter
     * @param offset  position of the first item to fetch
     * @param limit   number of items to fetch
     */
    void loadPages(ListAdapterBase adapter, int offset, int limit);
}
