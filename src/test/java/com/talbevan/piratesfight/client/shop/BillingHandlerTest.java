/*
 * Runs the bank tab of the main activity under HostTestRunner. The test waits for the price list
 * to show two packs, checks each pack's quantity and price text, clicks a purchase and checks that
 * the purse did not change. It then switches to the Ships tab and shows that the header title
 * stays hidden. MainScreen.until polls a Condition up to a time limit and returns whether it held.
 */
package com.talbevan.piratesfight.client.shop;

import static com.talbevan.piratesfight.client.shop.ShopPanelTest.waitForPurse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.warships.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The bank tab against the stand-in server: the packs of pearls it sells, and a purchase, which
 * the billing stand-in always leaves unpaid.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class BillingHandlerTest {

    /**
     * JUnit runs MainScreen.settle after every test, whether it passed or failed.
     */
    @After
    public void settle() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void theBankListsThePacksAndAnUnpaidPurchaseBringsNoPearls() throws Exception {
        final TabsMainActivity main = MainScreen.open();
        main.findViewById(R.id.tab_bank).performClick();
        final ViewGroup packs = (ViewGroup) main.findViewById(R.id.bank_items);
        // The check is polled for up to 30 seconds, because the rows appear some time after the
        // click.
        assertTrue("packs", MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                return packs.getChildCount() == 2 && main.findViewById(R.id.price_list).isShown();
            }
        }));
        // Row 0 holds the 10-pearl pack and row 1 the 50-pearl pack, in that order.
        assertEquals("10", text(packs, 0, R.id.quantity));
        assertEquals("0.99 $", text(packs, 0, R.id.price));
        assertEquals("50", text(packs, 1, R.id.quantity));
        assertEquals("3.99 $", text(packs, 1, R.id.price));

        packs.getChildAt(0).findViewById(R.id.purchaseView).performClick();
        main.findViewById(R.id.tab_bank).performClick();
        // A condition that never holds turns until into a fixed one-second wait before the purse
        // is read. Its result is ignored because it is always false.
        MainScreen.until(1000, new MainScreen.Condition() {
            public boolean holds() {
                return false;
            }
        });
        // Both purse values must still be 0, so the unpaid purchase added nothing.
        waitForPurse(main, 0, 0);

        // the Ships tab hides the header's title, which the bank set, for good
        main.findViewById(R.id.tab_menu).performClick();
        // until returns false once its 2 seconds run out without the title showing.
        assertFalse(MainScreen.until(2000, () -> main.findViewById(R.id.title).isShown()));
    }

    /**
     * Returns the text of the view with that id inside the pack row at that index.
     */
    private static String text(ViewGroup packs, int index, int id) {
        return ((TextView) packs.getChildAt(index).findViewById(id)).getText().toString();
    }
}
