/*
 * Shows a list in a ListView that grows page by page and asks its ListCallbacks for more rows.
 * attach or setData binds to the list view with id R.id.list. When the list starts empty and the
 * loader is enabled, it adds an animated loading footer and requests offset 0. getItem requests
 * the next offset when the last loaded row is read and totalCount says more exist. The answer
 * comes back through appendItems or prependItems, which remove the footer and clear the loading
 * flag that blocks duplicate requests. Subclasses supply getView.
 */
package com.talbevan.paging;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class to allow simple handling of a list of
 * items that are loaded in parts
 */
public abstract class ListAdapterBase extends BaseAdapter {

    /**
     * Must be set before any load, because loadMore calls it without a null check.
     */
    public ListCallbacks callbacks;
    protected ListView listView;
    protected Activity activity;
    protected int pageSize;
    /**
     * Source total that getItem compares with items.size() to decide whether another page exists.
     */
    protected int totalCount;
    protected AnimationDrawable progressDrawable;
    protected LayoutInflater inflater;
    /**
     * Set by loadMore and cleared by appendItems or prependItems; while it is true, getItem makes
     * no new request.
     */
    protected boolean loading;
    protected List items;
    protected View footerView;

    public ListAdapterBase() {
    }

    public ListAdapterBase(ListCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setCallbacks(ListCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void attach(Activity activity, View parent, int pageSize) {
        this.activity = activity;
        // The empty list makes setData add the footer and load from offset 0.
        attach(activity, parent, pageSize, new ArrayList());
    }

    public void attach(Activity activity, View parent, int pageSize, List data) {
        this.activity = activity;
        setData(parent, pageSize, data, true);
    }

    public void attach(Activity activity, View parent, int pageSize, List data, boolean enableLoader) {
        this.activity = activity;
        setData(parent, pageSize, data, enableLoader);
    }

    /**
     * activity must already be set, because the inflater comes from it, and so does the list view
     * when parent is null.
     */
    public void setData(View parent, int totalCount, List data, boolean enableLoader) {
        items = data;
        inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (parent == null) {
            listView = (ListView) activity.findViewById(R.id.list);
        } else {
            listView = (ListView) parent.findViewById(R.id.list);
        }
        // Only an empty list with the loader enabled gets the footer and an immediate load; a
        // prefilled list is shown as it is.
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
            loadMore(0);
        }
        notifyDataSetChanged();
    }

    public void appendItems(int totalCount, List data) {
        // The footer is added only in setData and removed on every answer, so no loading row shows
        // for later pages.
        listView.removeFooterView(footerView);
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
        // An empty page sets totalCount to the current size, which stops getItem from asking
        // again. For example, 40 items and an empty page give totalCount 40, and 40 > 40 is false.
        // With no items at all, only the loading flag changes.
        if (data.size() == 0) {
            totalCount = items.size();
        }
        if (totalCount > 0) {
            this.totalCount = totalCount;
            items.addAll(data);
            notifyDataSetChanged();
        }
        loading = false;
    }

    public void prependItems(int totalCount, List data) {
        // Unlike appendItems, this leaves the progress animation running.
        listView.removeFooterView(footerView);
        if (data.size() == 0) {
            totalCount = items.size();
        }
        if (totalCount > 0) {
            this.totalCount = totalCount;
            // Inserting each item at index 0 in turn reverses data: [a, b] put before [x] gives
            // [b, a, x].
            for (Object item : data) {
                items.add(0, item);
            }
            notifyDataSetChanged();
        }
        loading = false;
    }

    public void refresh() {
        // the first page comes again in place of the rows shown, which appendItems would repeat
        items.clear();
        notifyDataSetChanged();
        loadMore(0);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        listView.setOnItemClickListener(l);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        listView.setOnScrollListener(l);
    }

    public ListView getListView() {
        return listView;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        int count = items.size();
        // With 20 of 50 items loaded, getItem(19) calls loadMore(20); other positions never
        // trigger a load.
        if (totalCount > count && position == count - 1 && !loading) {
            loadMore(count);
        }
        return items.get(position);
    }

    public void loadMore(int offset) {
        // The flag is set before the callback, so a synchronous answer through appendItems clears
        // it and is not overwritten afterwards.
        loading = true;
        callbacks.onLoadMore(this, offset);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        // Each step is skipped when its field was never set, so clear also works before attach.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
