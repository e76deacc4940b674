package com.talbevan.paging;

/**
 * Whether the list is scrolled to its top, so that
 * earlier items may be loaded
 */
public enum UpdateState {
    /**
     * Set by PagedScrollListener.onScroll and read on each scroll-state change.
     */
    READY_UPDATE_UP,
    NO_READY_UPDATE_UP
}
