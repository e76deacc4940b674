package com.talbevan.piratesfight.client.shop;

import static com.talbevan.piratesfight.client.shop.ShopPanelTest.text;
import static com.talbevan.piratesfight.client.shop.ShopPanelTest.touch;
import static com.talbevan.piratesfight.client.shop.ShopPanelTest.treeItem;
import static com.talbevan.piratesfight.client.shop.ShopPanelTest.waitForPopup;
import static com.talbevan.piratesfight.client.shop.ShopPanelTest.waitForPurse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menu tab's ships against the stand-in server: a new berth bought with pearls (or the
 * no-pearls dialog), and another ship chosen as the default one.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class ShipsAndSettingsTabTest {

    @Test
    public void aNewBerthTakesABoughtShipThatBecomesTheDefaultOne() throws Exception {
        final TabsMainActivity main = MainScreen.open();
        GameServer.start().reward(PiratesFightApp.getInstance().getClientData().getLogin(), 300, 10, 100);
        main.findViewById(R.id.tab_menu).performClick();
        waitForPurse(main, 300, 10);

        // the slot after the ship is a berth to buy
        ViewGroup ships = (ViewGroup) main.findViewById(R.id.ships);
        ships.getChildAt(2).performClick();
        assertEquals(main.getString(R.string.buyNewPlace), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.newPlaceBought));
        waitForPurse(main, 300, 0);

        // the brig, opened and bought in the shipyard
        main.findViewById(R.id.tab_shop).performClick();
        main.findViewById(R.id.shop_main_button_tree).performClick();
        touch(treeItem(main, 3), R.id.shipTitle).findViewById(R.id.shipAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForPopup(main, main.getString(R.string.treeItemOpen));
        touch(treeItem(main, 3), R.id.shipTitle).findViewById(R.id.shipAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.virt_price).performClick();
        waitForPurse(main, 0, 0);

        main.findViewById(R.id.tab_menu).performClick();
        final View brig = shipView(main, "Brig");
        brig.performClick();
        assertTrue("the brig is the default ship", MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                return brig.isSelected() && ClientUtils.getShipIndex() == 1;
            }
        }));
        assertEquals(false, shipView(main, "player" + PiratesFightApp.getInstance().getClientData().getId()).isSelected());
    }

    @Test
    public void aBerthWithoutPearlsOffersTheBank() throws Exception {
        final TabsMainActivity main = MainScreen.open();
        ((ViewGroup) main.findViewById(R.id.ships)).getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue("no-pearls dialog", MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                View title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
                return ShadowDialog.getLatestDialog().isShowing() && title instanceof TextView
                        && ((TextView) title).getText().toString().equals(main.getString(R.string.noPearls));
            }
        }));
    }

    /** The menu's view of the ship of that name, once the list shows it. */
    private static View shipView(final TabsMainActivity main, final String name) throws Exception {
        final View[] found = new View[1];
        assertTrue("ship " + name, MainScreen.until(30000, new MainScreen.Condition() {
            public boolean holds() {
                ViewGroup ships = (ViewGroup) main.findViewById(R.id.ships);
                for (int i = 0; i < ships.getChildCount(); i++) {
                    TextView title = (TextView) ships.getChildAt(i).findViewById(R.id.shipTitle);
                    if (title != null && title.getText().toString().equals(name)) {
                        found[0] = ships.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        }));
        return found[0];
    }
}
