/*
 * Runs the shop tab under Robolectric in landscape as a user would, with each test given its purse
 * by the game server through openShop. The tests cover the ship and sail trees, the coin exchange,
 * moving experience, and buying magic and cannonballs. Views are pressed directly, or touched
 * through touch when they open a dialog, then the screen is polled with MainScreen.until.
 * waitForPurse, waitForPopup and treeItem are the polling helpers; money is checked on the screen
 * and holdings in PiratesFightApp's client data. These helpers are package-visible and are reused
 * by the other shop tests.
 */
package com.talbevan.piratesfight.client.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop tab against the stand-in server, as a user runs it: the shipyard's tree (open a ship
 * with experience, buy it with coins after a new berth, not enough money).
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class ShopPanelTest {

    /**
     * Runs after every test, failed or not, so that MainScreen settles before the next test opens
     * it.
     */
    @After
    public void settle() throws Exception {
        MainScreen.settle();
    }

    /** The items of the stand-in's trees: the ships in the main tree, the sloop's sails in its own. */
    private static final int SLOOP = 1;
    /**
     * Each of these is passed to treeItem, which looks it up as a view id inside the tree view.
     */
    private static final int BRIG = 3;
    private static final int SAIL = 1302;
    private static final int SILK_SAIL = 1310;

    @Test
    public void theShipyardOpensTheBrigWithExperienceAndBuysItWithCoins() throws Exception {
        // 1000 coins, 20 pearls and 100 experience: enough to open the brig, buy a berth and pay
        // for the ship.
        final TabsMainActivity main = openShop(1000, 20, 100);
        main.findViewById(R.id.shop_main_button_tree).performClick();
        View brig = treeItem(main, BRIG);

        // the brig is to be opened with the sloop's experience
        Dialog ship = touch(brig, R.id.shipTitle);
        assertEquals("Brig", text(ship, R.id.shipTitle));
        // Opening costs experience, so a yes dialog confirms it first.
        ship.findViewById(R.id.shipAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.treeItemOpen));

        // open now: buying it asks for a second berth first, then the price in coins
        ship = touch(treeItem(main, BRIG), R.id.shipTitle);
        assertEquals(main.getString(R.string.buy), text(ship, R.id.shipAction));
        // The account has one berth, already taken by its ship, so pressing buy first offers a new
        // berth.
        ship.findViewById(R.id.shipAction).performClick();
        assertEquals(main.getString(R.string.buyNewPlace), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.newPlaceBought));
        // The ship dialog stays open behind the berth dialog, so its action is pressed again to
        // reach the price.
        ship.findViewById(R.id.shipAction).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("300", text(price, R.id.virt_price_text_view));
        price.findViewById(R.id.virt_price).performClick();
        waitForPopup(main, main.getString(R.string.buy_item_ok));
        // Coins go from 1000 to 700 after the 300 price; pearls go from 20 to 10 after the berth.
        waitForPurse(main, 700, 10);
        assertEquals(2, PiratesFightApp.getInstance().getClientData().getShipList().size());

        // owned now, it sells for a fifth of its price
        ship = touch(treeItem(main, BRIG), R.id.shipTitle);
        assertEquals(main.getString(R.string.sale), text(ship, R.id.shipAction));
        ship.findViewById(R.id.shipAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.sold_item_ok));
        // The sale adds 60 coins, a fifth of 300, so the purse reads 700 + 60 = 760.
        waitForPurse(main, 760, 10);
        assertEquals(1, PiratesFightApp.getInstance().getClientData().getShipList().size());
    }

    @Test
    public void aShipsTreeOpensASailThatPearlsBuyAndTheOldSailGoesBackOn() throws Exception {
        // No coins, but 5 pearls and 100 experience: the sail is opened with experience and bought
        // with a pearl.
        TabsMainActivity main = openShop(0, 5, 100);
        main.findViewById(R.id.shop_main_button_tree).performClick();
        Dialog ship = touch(treeItem(main, SLOOP), R.id.shipTitle);
        // the only ship has nothing to do
        assertFalse(ship.findViewById(R.id.shipAction).isShown());
        // The inner tree replaces the main tree, so the sail ids below are found in the same tree
        // view.
        ship.findViewById(R.id.shipInnerTree).performClick();

        Dialog sail = touch(treeItem(main, SILK_SAIL), R.id.ammunitionTitle);
        assertEquals("Silk sail", text(sail, R.id.ammunitionTitle));
        assertEquals(main.getString(R.string.open), text(sail, R.id.ammunitionAction));
        sail.findViewById(R.id.ammunitionAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.treeItemOpen));

        sail = touch(treeItem(main, SILK_SAIL), R.id.ammunitionTitle);
        assertEquals(main.getString(R.string.buy), text(sail, R.id.ammunitionAction));
        sail.findViewById(R.id.ammunitionAction).performClick();
        // real_price pays in pearls.
        ShadowDialog.getLatestDialog().findViewById(R.id.real_price).performClick();
        waitForPopup(main, main.getString(R.string.buy_item_ok));
        // The sail cost 1 pearl, 5 to 4, and left the coins at 0.
        waitForPurse(main, 0, 4);
        // Buying also put the silk sail on the first ship.
        assertEquals("Silk sail", PiratesFightApp.getInstance().getClientData().getShipList().get(0).getSailGoods().getTitle());

        sail = touch(treeItem(main, SAIL), R.id.ammunitionTitle);
        // The plain sail is owned already, so its action is to hang it again rather than buy it.
        assertEquals(main.getString(R.string.hangIt), text(sail, R.id.ammunitionAction));
        sail.findViewById(R.id.ammunitionAction).performClick();
        waitForPopup(main, main.getString(R.string.put_on_ship_item_ok));
        // Hanging it back replaces the silk sail on the first ship.
        assertEquals("Sail", PiratesFightApp.getInstance().getClientData().getShipList().get(0).getSailGoods().getTitle());
    }

    @Test
    public void tooFewCoinsOfferTheExchangeWhichBuysCoinsWithPearls() throws Exception {
        // 20 pearls but no coins, so the brig can be opened and a berth bought, but the coin price
        // cannot be paid.
        TabsMainActivity main = openShop(0, 20, 100);
        main.findViewById(R.id.shop_main_button_tree).performClick();
        touch(treeItem(main, BRIG), R.id.shipTitle).findViewById(R.id.shipAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.treeItemOpen));
        Dialog ship = touch(treeItem(main, BRIG), R.id.shipTitle);
        ship.findViewById(R.id.shipAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.newPlaceBought));
        ship.findViewById(R.id.shipAction).performClick();
        // Paying in coins with 0 coins leads to the no-money dialog, not a purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.virt_price).performClick();

        assertTrue("no-money dialog", MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The dialog is recognised by having a no button, since the ship dialog before it
                // was also showing.
                return dialog.isShowing() && dialog.findViewById(R.id.no) != null;
            }
        }));
        assertEquals(main.getString(R.string.notEnoughCoinsAmmunition), text(ShadowDialog.getLatestDialog(), R.id.title));
        // Yes takes the user to the exchange instead of closing the shop.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        View exchange = main.findViewById(R.id.shop_silver);
        assertTrue(exchange.isShown());
        // findViewById returns the first coins_text under the exchange, so this reads the first
        // offer: 1000 coins.
        assertEquals("1000", ((TextView) exchange.findViewById(R.id.coins_text)).getText().toString());
        exchange.findViewById(R.id.change).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.real_price).performClick();
        // Pearls go 20 to 10 for the berth, then 10 to 0 for the exchange, which adds 1000 coins.
        waitForPurse(main, 1000, 0);
    }

    @Test
    public void experienceMovesFromTheShipsToTheFreeExperienceForCoins() throws Exception {
        // 100 coins and 100 experience on the ships, no pearls.
        final TabsMainActivity main = openShop(100, 0, 100);
        main.findViewById(R.id.shop_main_button_exp).performClick();
        // The submit button becomes usable only once the ships' 100 experience has been loaded.
        assertTrue("the ships' experience", MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                return main.findViewById(R.id.submitExp).isEnabled() && text(main, R.id.currentTransExp).equals("100");
            }
        }));
        main.findViewById(R.id.submitExp).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        // Moving 100 experience is priced at 50 coins.
        assertEquals("50", text(price, R.id.virt_price_text_view));
        price.findViewById(R.id.virt_price).performClick();
        waitForPopup(main, main.getString(R.string.trans_exp_ok));
        // 100 coins minus the 50 price leaves 50; the pearls stay at 0.
        waitForPurse(main, 50, 0);
        // All 100 experience is now shown as the account's free experience.
        assertEquals("100", text(main, R.id.ship_info_client_exp));
    }

    @Test
    public void magicAndCannonBallsAreBoughtWithCoinsAndPearls() throws Exception {
        // 100 coins and 5 pearls pay for one purchase in each currency.
        TabsMainActivity main = openShop(100, 5, 0);
        main.findViewById(R.id.shop_main_button_magic).performClick();
        main.findViewById(R.id.buyMagic).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("50", text(price, R.id.virt_price_text_view));
        price.findViewById(R.id.virt_price).performClick();
        waitForPopup(main, main.getString(R.string.buy_item_ok));
        // The magic cost 50 coins out of 100; the pearls are untouched.
        waitForPurse(main, 50, 5);
        assertEquals(1, PiratesFightApp.getInstance().getClientData().getMyMagicList().get(0).getCount());

        // Back returns to the shop's main buttons, where the cannonball section is reached.
        main.onBackPressed();
        main.findViewById(R.id.shop_main_button_cannonball).performClick();
        main.findViewById(R.id.buyCannonball).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.real_price).performClick();
        waitForPopup(main, main.getString(R.string.buy_item_ok));
        // The cannonballs cost 1 pearl, 5 to 4; the coins stay at 50.
        waitForPurse(main, 50, 4);
        // The first cannonball entry in the client data now counts 10.
        assertEquals(10, PiratesFightApp.getInstance().getClientData().getCannonBallList().get(0).getCount());
    }

    @Test
    public void theExchangeOpenedASecondTimeShowsEachOfferOnce() throws Exception {
        // the user opens the exchange, goes back and opens it again: one row per offer
        TabsMainActivity main = openShop(0, 0, 0);
        main.findViewById(R.id.shop_main_button_silver).performClick();
        main.onBackPressed();
        // Back left the exchange and brought the shop's buttons into view again.
        assertTrue(main.findViewById(R.id.shop_main_button_silver).isShown());
        main.findViewById(R.id.shop_main_button_silver).performClick();
        ViewGroup exchange = (ViewGroup) main.findViewById(R.id.shop_silver);
        assertTrue(exchange.isShown());
        // Opening the exchange twice must not add rows again: the child count equals the number of
        // money offers.
        assertEquals(MarketUtils.getMoneyGoodsList().size(), exchange.getChildCount());
    }

    /** Opens the main screen for a new account that earned these, and its shop tab. */
    static TabsMainActivity openShop(int coins, int pearls, int experience) throws Exception {
        TabsMainActivity main = MainScreen.open();
        // The reward goes to the account the main screen just logged in with, so it must come
        // after open.
        GameServer.start().reward(PiratesFightApp.getInstance().getClientData().getLogin(), coins, pearls, experience);
        main.findViewById(R.id.tab_shop).performClick();
        // Blocks until the purse shows the reward, so every test starts from known money.
        waitForPurse(main, coins, pearls);
        return main;
    }

    static void waitForPurse(final Activity main, final int coins, final int pearls) throws Exception {
        // Compares the screen's coin and pearl fields with the numbers' decimal strings, for
        // example 700 with "700", and fails with "purse" if they never match within the limit.
        assertTrue("purse", MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                return text(main, R.id.ship_info_silver).equals(String.valueOf(coins))
                        && text(main, R.id.ship_info_gold).equals(String.valueOf(pearls));
            }
        }));
    }

    /** Waits for the tree's item of that id. */
    static View treeItem(final Activity main, final int id) throws Exception {
        assertTrue("tree item " + id, MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                // Searches only inside the tree view, and accepts the item only once it is
                // actually shown.
                View item = main.findViewById(R.id.tree).findViewById(id);
                return item != null && item.isShown();
            }
        }));
        // Looks the item up once more, since the condition keeps no reference to the view it
        // found.
        return main.findViewById(R.id.tree).findViewById(id);
    }

    /** Touches the view as a finger does; answers the dialog that shows the view of that id. */
    static Dialog touch(View view, int shown) {
        // A down and an up event at the same moment, at point (1,1) in the view's own coordinates,
        // make a tap without any hold time.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is showing and contains the expected view, which tells
        // apart the dialogs different items open.
        assertTrue("dialog", dialog != null && dialog.isShowing() && dialog.findViewById(shown) != null);
        return dialog;
    }

    /** Waits for the popup hint with that text. */
    static void waitForPopup(Activity main, final String message) throws Exception {
        assertTrue("popup " + message, MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // Searches the popup's whole view tree, since the message's TextView can sit at
                // any depth.
                return popup != null && contains(popup.getContentView(), message);
            }
        }));
    }

    /**
     * A depth-first search for a TextView whose text equals the message exactly; it returns false
     * when nothing in the tree matches.
     */
    private static boolean contains(View view, String message) {
        if (view instanceof TextView && message.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(Dialog dialog, int id) {
        // The cast assumes the id is a TextView; when the dialog lacks that id, the lookup gives
        // null and this throws NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Same as the dialog form, but searches the activity's whole view hierarchy.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
