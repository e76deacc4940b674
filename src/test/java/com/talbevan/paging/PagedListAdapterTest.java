/*
 * Tests PagedListAdapter on a ListView inside a parent view, with a Loader that records each
 * request as a string. Reading near the end of the loaded rows asks for more after them. Scrolling
 * to the top and stopping asks for an earlier page, 10 rows back. A remainder near the top is
 * fetched with an explicit offset and limit. Each test starts from a freshly attached adapter
 * whose first, empty load has already asked for offset -1.
 */
package com.talbevan.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.warships.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagedListAdapterTest {

    /** Records each request the adapter makes, as "more:offset", "page:offset" or "pages:offset,limit". */
    static class Loader implements PageLoader {
        /**
         * Requests in the order they were made; the tests check them by index and by count.
         */
        final List<String> calls = new ArrayList<String>();

        public void onItemClick(Object item, View view) {
        }

        public void onItemLongClick(Object item, View view) {
        }

        public void onLoadMore(ListAdapterBase adapter, int offset) {
            calls.add("more:" + offset);
        }

        public void loadPage(ListAdapterBase adapter, int offset) {
            calls.add("page:" + offset);
        }

        public void loadPages(ListAdapterBase adapter, int offset, int limit) {
            calls.add("pages:" + offset + "," + limit);
        }
    }

    static class Adapter extends PagedListAdapter {
        Adapter(ListCallbacks callbacks) {
            super(callbacks);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns a new row for every call; the tests look only at counts and requests, not at
            // row content.
            return new TextView(parent.getContext());
        }
    }

    Loader loader;
    Adapter adapter;

    @Before
    public void attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ListView list = new ListView(activity);
        list.setId(R.id.list);
        parent.addView(list);
        loader = new Loader();
        adapter = new Adapter(loader);
        // The 10 passed here sets the backward step: a head offset of 25 asks for page 15.
        adapter.attach(activity, parent, 10);
    }

    private static List<Object> rows(String... names) {
        // The names are copied into an ArrayList, which can grow, unlike the list from
        // Arrays.asList; the cast passes the names as one array.
        return new ArrayList<Object>(Arrays.asList((Object[]) names));
    }

    @Test
    public void pagesForwardFromTheHeadOffset() {
        // An empty list asks for its first part at once, with the offset -1.
        assertEquals(Arrays.asList("more:-1"), loader.calls);

        // With a head offset of 20 and 30 rows, rows 20 to 49 are loaded out of 100.
        adapter.setReportedTotal(100);
        adapter.setHeadOffset(20);
        List<Object> page = new ArrayList<Object>();
        for (int i = 0; i < 30; i++) {
            page.add("row" + (20 + i));
        }
        adapter.appendItems(100, page);

        // Row 10 is far from the end, so no request is made.
        adapter.getItem(10);
        assertEquals(1, loader.calls.size());
        // Reading the last loaded row asks for the items after row 49.
        adapter.getItem(29);
        // The next offset is 20 + 30 = 50.
        assertEquals("more:50", loader.calls.get(1));
        // While that load runs, reading it again asks nothing more.
        adapter.getItem(29);
        assertEquals(2, loader.calls.size());
    }

    @Test
    public void pagesBackwardWhenScrolledToTheTop() {
        adapter.appendItems(100, rows("c", "d"));
        adapter.setHeadOffset(25);

        PagedScrollListener scroll = new PagedScrollListener(adapter);
        // The first visible row is 1, not the top, so going idle asks for nothing.
        scroll.onScroll(adapter.getListView(), 1, 2, 2);
        // A scroll state of 0 is SCROLL_STATE_IDLE, which is when the listener decides whether to
        // load.
        scroll.onScrollStateChanged(adapter.getListView(), 0);
        assertEquals(1, loader.calls.size());
        scroll.onScroll(adapter.getListView(), 0, 2, 2);
        scroll.onScrollStateChanged(adapter.getListView(), 0);
        // 25 - 10 = 15.
        assertEquals("page:15", loader.calls.get(1));

        // The earlier rows go before the loaded ones, in their own order.
        adapter.prependItems(100, rows("a", "b"));
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.items);

        // A short remainder is fetched in one request from the top, and then nothing is left.
        adapter.loadPrevious();
        // After the prepend, 15 rows remain above, and they are asked for as a single request:
        // offset 0, limit 15.
        assertEquals("pages:0,15", loader.calls.get(2));
        adapter.prependItems(100, rows("z"));
        adapter.loadPrevious();
        // No new request follows, so the call count stays at 3.
        assertEquals(3, loader.calls.size());
    }

    @Test
    public void emptyPartKeepsTheLoadedItems() {
        adapter.appendItems(40, rows("a", "b"));
        assertEquals(2, adapter.getCount());
        adapter.setHeadOffset(4);
        adapter.loadPrevious();
        // A head offset of 4 is below the step of 10, so the request is offset 0, limit 4.
        assertEquals("pages:0,4", loader.calls.get(1));
        assertTrue(adapter.loading);
        adapter.prependItems(40, new ArrayList<Object>());
        assertEquals(2, adapter.getCount());
        // The empty result still clears the loading flag, so later loads are not blocked.
        assertFalse(adapter.loading);
    }

    @Test
    public void refreshEmptiesTheListViewBeforeTheFirstPageComes() {
        adapter.appendItems(2, rows("a", "b"));
        // The ListView counts the rows, so the adapter's data reaches the view.
        assertEquals(2, adapter.getListView().getCount());
        // Refreshing asks for the first part again, and the list shows no stale rows while it loads.
        adapter.refresh();
        // refresh asks for offset 0, unlike the -1 of the first, empty load.
        assertEquals("more:0", loader.calls.get(1));
        assertEquals(0, adapter.getListView().getCount());
    }
}
