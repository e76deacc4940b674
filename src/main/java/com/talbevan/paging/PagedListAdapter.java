/*
 * Lets the loaded window start partway through the source and grow in both directions. headOffset
 * is the source position of the first loaded item, and reportedTotal is the source total. getItem
 * requests the next page from count + headOffset. At the top of the list, PagedScrollListener
 * drives loadPrevious, which fetches earlier items through the PageLoader that callbacks must
 * implement. Those items arrive through prependItems, which keeps their order and sets a
 * selection.
 */
package com.talbevan.paging;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.talbevan.warships.R;

import java.util.List;

/**
 * Special list adapter for paged loading
 * of list items
 */
public abstract class PagedListAdapter extends ListAdapterBase {

    protected int reportedTotal;
    /**
     * Starts at -1, and loadPrevious does nothing until setHeadOffset gives a value above 0.
     */
    protected int headOffset = -1;
    protected int selectionIndex;
    /**
     * Written by PagedScrollListener on each scroll and read by it when the scroll state changes.
     */
    UpdateState scrollState = UpdateState.NO_READY_UPDATE_UP;

    protected PagedListAdapter(ListCallbacks callbacks) {
        super(callbacks);
    }

    public void loadPrevious() {
        // Steps back ten at a time. From headOffset 25 it loads the page at 15. From 18 the step
        // would leave 8, so it loads all 18 from 0. From 6 it loads those 6. Once headOffset
        // reaches 0, further calls stop.
        if (headOffset > 0 && !loading) {
            // The loading view moves to the top while earlier items load; prependItems removes it
            // again.
            listView.addHeaderView(footerView);
            // position to select once the earlier items have been prepended
            selectionIndex = (headOffset - 7 >= 0 ? 7 : headOffset);
            if (headOffset < 10 && headOffset > 0) {
                loadPages(0, headOffset);
                headOffset = 0;
            } else {
                headOffset -= 10;
                if (headOffset < 10 && headOffset > 0) {
                    loadPages(0, headOffset + 10);
                    headOffset = 0;
                } else {
                    loadPage(headOffset);
                }
            }
        }
    }

    public void loadPage(int offset) {
        // The cast requires callbacks to be a PageLoader.
        loading = true;
        ((PageLoader) callbacks).loadPage(this, offset);
    }

    public void loadPages(int offset, int limit) {
        loading = true;
        ((PageLoader) callbacks).loadPages(this, offset, limit);
    }

    @Override
    public Object getItem(int position) {
        int count = items.size();
        // Compares source positions. With headOffset 30, 20 items loaded and reportedTotal 100,
        // getItem(19) requests from 50.
        if (reportedTotal > count + headOffset && position == count - 1 && !loading) {
            loadMore(count + headOffset);
        }
        return items.get(position);
    }

    @Override
    public void setData(View parent, int totalCount, List data, boolean enableLoader) {
        items = data;
        inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (parent == null) {
            listView = (ListView) activity.findViewById(R.id.list);
        } else {
            listView = (ListView) parent.findViewById(R.id.list);
        }
        // This replaces any scroll listener that was set earlier through setOnScrollListener.
        setOnScrollListener(new PagedScrollListener(this));
        if (items.size() == 0 && enableLoader) {
            footerView = inflater.inflate(R.layout.loading, null);
            footerView.setOnClickListener(null);
            View temp = footerView.findViewById(R.id.progress_bar);
            progressDrawable = (AnimationDrawable) temp.getBackground();
            progressDrawable.start();
            listView.addFooterView(footerView);
        }
        listView.setAdapter(this);
        if (items.size() == 0 && enableLoader) {
            loadMore(-1);
        }
    }

    @Override
    public void prependItems(int totalCount, List data) {
        // Removes the header added by loadPrevious, not a footer.
        listView.removeHeaderView(footerView);
        if (data.size() == 0) {
            totalCount = items.size();
        }
        if (totalCount > 0) {
            reportedTotal = totalCount;
            // Walking from the last item back keeps data in its given order at the head: [a, b]
            // put before [x] gives [a, b, x].
            for (int ii = data.size() - 1; ii >= 0; ii--) {
                items.add(0, data.get(ii));
            }
            notifyDataSetChanged();
            listView.setSelection(selectionIndex);
        }
        loading = false;
    }

    public void setHeadOffset(int offset) {
        headOffset = offset;
    }

    @Override
    public int getTotalCount() {
        return reportedTotal;
    }

    /**
     * The inherited appendItems updates only totalCount, so reportedTotal changes only here and in
     * prependItems.
     */
    public void setReportedTotal(int reportedTotal) {
        this.reportedTotal = reportedTotal;
    }
}
