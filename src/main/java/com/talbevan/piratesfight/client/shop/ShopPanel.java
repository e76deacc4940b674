/*
 * Runs the shop screen of a tab panel. The constructor resolves and wires every child view once.
 * After that, user actions swap visibility between the main menu and its sub-panels: experience
 * transfer, silver exchange, cannonballs, magic, ship info and the progress tree. The progress
 * tree is drawn as a TableLayout grid from a Tree that requestTree takes either from the
 * MarketUtils cache or from a server request handled by ProgressActionCallback. Purchases, sales
 * and installs go out through sendGoodItemRequest, and updateTree applies each response to the
 * shared ClientData and usually reloads the tree. Flags and field state (tree, treeVisible, the
 * open flags) decide what onBackPressed undoes. resetShopState clears most of that state each time
 * the panel is shown, hidden or returned to.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.adapters.ShipAdapter;
import com.talbevan.piratesfight.client.audio.SoundLoader;
import com.talbevan.piratesfight.client.bean.client.CannonBall;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeLink;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields used here but not declared here, such as app, activity, resources, inflater, display,
 * requestSender, titleView, subtitleView, iconView, headerView, headerContainer, resourcesDir,
 * preferences, audio, soundVolume and decimalFormat, come from the BasePanel hierarchy. Most
 * members are package-visible so that the separate listener and callback classes, which all
 * receive this panel, can call back into it.
 */
public class ShopPanel extends BasePanel {
	/**
	 * Set by showMagicGoods and cleared by back or by resetShopState.
	 */
	private boolean magicShopOpen;
	@SuppressWarnings("deprecation")
	View shopRootView;
	/**
	 * Container for the ship info tabs. initShipInfoViews looks up the pirates panel inside it, so
	 * initMainButtons, which assigns this field, must run first. onBackPressed uses isShown on it
	 * to detect that ship info is on screen.
	 */
	View shipInfoView;
	/**
	 * Main menu buttons. initMainButtons gives each one its own listener class constructed with
	 * this panel; treeButton is also clicked in code by openTreeFromMenu.
	 */
	private View expButton,treeButton,magicButton;
	private View cannonBallButton,piratesButton,silverButton;
	/**
	 * Set by openTreeFromMenu and openTreeFromExp. Each is read and cleared by onBackPressed,
	 * which then hands the back press to BasePanel. resetShopState does not clear them, so a flag
	 * stays set until a back press consumes it.
	 */
	private boolean treeOpenedFromMenu,treeOpenedFromExp;
    /**
     * shopContentMain is the main menu content, hidden while any sub-panel or tree is open and
     * shown again by resetShopState and several onBackPressed branches. shopContentWrapper is made
     * visible again when leaving ship info.
     */
    @SuppressWarnings("deprecation")
	View shopContentMain,shopContentWrapper;
    /**
     * Ship whose details updateShipModules and updateShipStats display. Both dereference it
     * without a null check, so it must be set before either runs.
     */
    ShipGoods selectedShipGoods;
    /**
     * Tab headers of the ship info view. Module starts selected; each tab has its own click
     * listener class.
     */
    View shipInfoBase,shipInfoModule,shipInfoPirates,shipInfoMagic;
    /**
     * Content views that go with the four ship info tabs. piratesInfoPanel is found inside
     * shipInfoView rather than through findView.
     */
    View shipInfoBaseView,shipInfoModulesView,piratesInfoPanel,shipInfoMagicView;
    /**
     * Stat fields written by updateShipStats.
     */
    private TextView heartView,speedView,flexibilityView,boardingView,damageView;

    /**
     * Bow cannon slot. The NA view marks a ship that cannot carry bow cannons; count and the x
     * label show only when a cannon is fitted.
     */
    private View cannonBowNa;
    private ImageView cannonBowImg;
    private TextView cannonBowCount,cannonBowX,cannonBowTitle;
    private ImageView cannonBowArrow;

    /**
     * Sail slot of the modules tab. Unlike the cannon slots it has no NA state, because every ship
     * is shown with sail goods.
     */
    private ImageView sailImg;
    private TextView sailTitle;
    /**
     * Whole slot containers. updateShipModules swaps their backgrounds between the plain panel,
     * for unusable or empty slots, and the selector drawable.
     */
    private View cannonBoardView,sailView,cannonBowView,armorView,cannonFodderView;
    /**
     * Experience transfer panel. requestExpShop and initShipList look up its children, including
     * the ship list, by id inside it.
     */
    View expView;
    /**
     * Board cannon slot, handled the same way as the bow slot.
     */
    private View cannonBoardNa;
    private ImageView cannonBoardImg;
    private TextView cannonBoardCount,cannonBoardX,cannonBoardTitle;
    private ImageView cannonBoardArrow;

    /**
     * Armor slot. There is no capacity check for it, only fitted or empty.
     */
    private ImageView armorImg;
    private TextView armorTitle;
    private ImageView armorArrow;

    /**
     * Fodder cannon slot, handled the same way as the bow slot.
     */
    private View cannonFodderNa;
    private ImageView cannonFodderImg;
    private TextView cannonFodderCount,cannonFodderX,cannonFodderTitle;
    private ImageView cannonFodderArrow;

	/**
	 * Cleared by resetShopState and onBackPressed. While it is true, a back press only hides the
	 * header container and the silver layout and leaves everything else as it is.
	 */
	boolean treeVisible;
    boolean shipInfoOpen,cannonBallOpen;
    /**
     * Tree now being drawn. A null ship id means the main ship tree; otherwise it is the inner
     * tree of one ship. Most tree methods dereference it directly. resetShopState sets it to null,
     * so the next tree opening goes through requestTree again.
     */
    Tree tree;
    float originX;
	float originY;
	// A tree item's touch, held back while the tree is dragged or pinched; replayed on lift.
	boolean pendingClick;
	View pendingClickView;
	/**
	 * Vertical and horizontal scroll containers that wrap the tree area.
	 */
	@SuppressWarnings("deprecation")
	ScrollView vScrollView;
	@SuppressWarnings("deprecation")
	HorizontalScrollView hScrollView;
	 View piratesInfoView;
	 @SuppressWarnings("deprecation")
	LinearLayout silverLayout;
	 /**
	  * Money views and the transfer amount field of the experience panel. requestExpShop looks up
	  * the same ids again as locals inside expView and hands those to its callback.
	  */
	 TextView gameMoneyView;
	 TextView realMoneyView;
	 EditText currentTransExpField;
	 /**
	  * Step arrows for the transfer amount. They start disabled, and requestExpShop passes them on
	  * to ProgressResponseCallback.
	  */
	 private View arrowLeftExp;
	 private View arrowRightExp;
	 /**
	  * checkAllButton starts selected, and initShipList selects it again whenever the ship list is
	  * rebuilt.
	  */
	 View checkAllButton,shopCannonBall;
	 /**
	  * Magic detail views. initMagicShopViews and initMagicPanelViews both assign them from the
	  * same ids, and the later lookup in initViews is the one that stays.
	  */
	 private TextView magicCountView,magicGoldQuantity,magicSilverQuantity;
	private ImageView magicModificationImg;
	private View magicGoldIcon;
	private View magicSilverIcon;
	private View buyMagicButton;
	private TextView magicDescView,cannonBallDescView;
	private View magicScroller;
    /**
     * Horizontal row of magic items, cleared and rebuilt on every fillMagicList call.
     */
    private LinearLayout magicsLayout;
    /**
     * Magic shop container. showMagicGoods shows it and hides the main menu.
     */
    @SuppressWarnings("deprecation")
	View magicView;
    /**
     * treeLayout receives the TableLayout built by showTreeView or showInnerTreeView. treeView is
     * the outer container: it carries the ScaleTouchListener and is made visible once a grid is in
     * place.
     */
    @SuppressWarnings("deprecation")
	LinearLayout treeLayout;
	@SuppressWarnings("deprecation")
	LinearLayout treeView;
	/**
	 * Three fixed slots for the magics installed on the selected ship. updateMagicToShipList fills
	 * their image, title and quantity views in order.
	 */
	@SuppressWarnings("deprecation")
	private View magicView1;
	@SuppressWarnings("deprecation")
	private View magicView2;
	@SuppressWarnings("deprecation")
	private View magicView3;
	@SuppressWarnings("deprecation")
	private ImageView magicImg1;
	@SuppressWarnings("deprecation")
	private TextView magicTitle1;
	@SuppressWarnings("deprecation")
	private TextView magicQuantity1;
	@SuppressWarnings("deprecation")
	private ImageView magicImg2;
	@SuppressWarnings("deprecation")
	private TextView magicTitle2;
	@SuppressWarnings("deprecation")
	private TextView magicQuantity2;
	@SuppressWarnings("deprecation")
	private ImageView magicImg3;
	@SuppressWarnings("deprecation")
	private TextView magicTitle3;
	@SuppressWarnings("deprecation")
	private TextView magicQuantity3;
	/**
	 * Adapter for the ship list in the experience panel. initShipList replaces it on each call.
	 */
	ShipAdapter shipAdapter;
	boolean shopOpenedFlag;
	/**
	 * Scroll container and row for the cannonball items built by fillCannonBalls.
	 */
	@SuppressWarnings("deprecation")
	private HorizontalScrollView cannonBallScroller;
	private LinearLayout cannonBallsLayout;
   /**
    * Detail views of the selected cannonball, written by showCannonBallInfo.
    */
   @SuppressWarnings("deprecation")
private ImageView cannonBallModificationImg;
private TextView cannonBallCountView;
private TextView cannonBallDamageQuantity;
private TextView cannonBallPenetrationQuantity;
private TextView cannonBallGoldQuantity;
private TextView cannonBallSilverQuantity;
private View cannonBallGoldIcon;
private View cannonBallSilverIcon;
private View buyCannonBallButton;
   /**
    * Set by openChangeMoney. onBackPressed checks it before any other flag, clears it and defers
    * to BasePanel.
    */
   private boolean changeMoneyOpen;

	/**
	 * The base constructor runs first so that findView can search the given view, and then every
	 * child is resolved and wired exactly once.
	 */
	public ShopPanel(TabsMainActivity activity, View view) {
		super(activity, view);
        initViews();
	}


    /**
     * Order matters: initMainButtons assigns shipInfoView, which initShipInfoViews then searches
     * inside.
     */
    private void initViews(){
        initMainButtons();
        initExpViews();
        initSilverViews();
        initScrollViews();
        initMagicShopViews();
        initPiratesViews();
        initCannonBallViews();
        // Must stay after initMainButtons because it reads shipInfoView.
        initShipInfoViews();
        initShipStatViews();
        initCannonModuleViews();
        initMagicPanelViews();
    }

    /**
     * Wires the four info tabs, each to its own listener class. The modules tab starts selected.
     */
    private void initShipInfoViews() {
        shipInfoModulesView =	findView(R.id.ship_info_modules_view);
        shipInfoBaseView = findView(R.id.ship_info_base_view);
        // Looked up in shipInfoView rather than the whole panel. A null shipInfoView here would
        // throw.
        piratesInfoPanel =	shipInfoView.findViewById(R.id.ship_info_pirates_view);
        shipInfoMagicView =	findView(R.id.ship_info_magic_view);
        shipInfoBase = findView(R.id.ship_info_base);
        shipInfoBase.setOnClickListener(new MenuTabClickListener(this));
        shipInfoModule = findView(R.id.ship_info_module);
        shipInfoModule.setSelected(true);
        shipInfoModule.setOnClickListener(new TabSwitchClickListener(this));
        shipInfoPirates = findView(R.id.ship_info_pirates);
        shipInfoPirates.setOnClickListener(new ShopPanelPiratesTabListener(this));
        shipInfoMagic = findView(R.id.ship_info_magic);
        shipInfoMagic.setOnClickListener(new MagicTabListener(this));
    }

    /**
     * Resolves the five stat text views that updateShipStats fills.
     */
    private void initShipStatViews() {
        heartView =	(TextView) findView(R.id.ship_info_base_heart);
        speedView =	(TextView) findView(R.id.ship_info_base_speed);
        flexibilityView =	(TextView) findView(R.id.ship_info_base_flexibility);
        boardingView = (TextView) findView(R.id.ship_info_base_boarding);
        damageView = (TextView) findView(R.id.ship_info_base_damage);
    }

    /**
     * Resolves the slot views of the modules tab. The arrow images of the bow, sail, board, armor
     * and fodder slots are set to GONE once here, and updateShipModules does not make them visible
     * again.
     */
    private void initCannonModuleViews() {
        cannonBowNa = findView(R.id.ship_info_modules_cannon_bow_na);
      	cannonBowImg =	(ImageView) findView(R.id.ship_info_modules_cannon_bow_img);
      	cannonBowCount =	(TextView) findView(R.id.ship_info_modules_cannon_bow_count);
      	cannonBowX =	(TextView) findView(R.id.ship_info_modules_cannon_bow_x);
      	cannonBowTitle = (TextView) findView(R.id.ship_info_modules_cannon_bow_title);
        cannonBowArrow = (ImageView) findView(R.id.ship_info_modules_cannon_bow_arrow);
        cannonBowArrow.setVisibility(View.GONE);
        sailImg = (ImageView) findView(R.id.ship_info_modules_sail_img);
        sailTitle =	(TextView) findView(R.id.ship_info_modules_sail_title);
      	findView(R.id.ship_info_modules_sail_arrow).setVisibility(View.GONE);
        cannonBoardView =	findView(R.id.ship_info_modules_cannon_board);
      	sailView =	findView(R.id.ship_info_modules_sail);
      	cannonBowView =	findView(R.id.ship_info_modules_cannon_bow);
      	armorView = findView(R.id.ship_info_modules_armor);
      	cannonFodderView =	findView(R.id.ship_info_modules_cannon_fodder);
      	cannonBoardNa =	findView(R.id.ship_info_modules_cannon_board_na);
      	cannonBoardImg = (ImageView) findView(R.id.ship_info_modules_cannon_board_img);
      	cannonBoardCount =	(TextView) findView(R.id.ship_info_modules_cannon_board_count);
      	cannonBoardX = (TextView) findView(R.id.ship_info_modules_cannon_board_x);
      	cannonBoardTitle = (TextView) findView(R.id.ship_info_modules_cannon_board_title);
      	cannonBoardArrow =	(ImageView) findView(R.id.ship_info_modules_cannon_board_arrow);
        cannonBoardArrow.setVisibility(View.GONE);
      	armorImg =	(ImageView) findView(R.id.ship_info_modules_armor_img);
      	armorTitle = (TextView) findView(R.id.ship_info_modules_armor_title);
      	armorArrow = (ImageView) findView(R.id.ship_info_modules_armor_arrow);
        armorArrow.setVisibility(View.GONE);
      	cannonFodderNa =	findView(R.id.ship_info_modules_cannon_fodder_na);
      	cannonFodderImg = (ImageView) findView(R.id.ship_info_modules_cannon_fodder_img);
      	cannonFodderCount = (TextView) findView(R.id.ship_info_modules_cannon_fodder_count);
      	cannonFodderX =	(TextView) findView(R.id.ship_info_modules_cannon_fodder_x);
        cannonFodderTitle = (TextView) findView(R.id.ship_info_modules_cannon_fodder_title);
        cannonFodderArrow = (ImageView) findView(R.id.ship_info_modules_cannon_fodder_arrow);
        cannonFodderArrow.setVisibility(View.GONE);
    }

    /**
     * Resolves the magic detail views a second time, together with the three installed-magic
     * slots; each slot's arrow is set to GONE.
     */
    private void initMagicPanelViews() {
        magicCountView = (TextView) findView(R.id.magicCount);
        magicModificationImg = (ImageView) findView(R.id.magic_modification_img);
        magicGoldQuantity = (TextView) findView(R.id.magic_gold_icon_quantity);
        magicSilverQuantity = (TextView) findView(R.id.magic_silver_icon_quantity);
        magicGoldIcon =	findView(R.id.magic_gold_icon);
        magicSilverIcon = findView(R.id.magic_silver_icon);
        buyMagicButton = findView(R.id.buyMagic);
        magicDescView =	(TextView) findView(R.id.magic_desc);

        magicView1 = findView(R.id.magic1);
        magicView2 = findView(R.id.magic2);
        magicView3 = findView(R.id.magic3);

        magicImg1 =	(ImageView) findView(R.id.magic_img_1);
        magicTitle1 = (TextView) findView(R.id.magic_title_1);
        magicQuantity1 = (TextView) findView(R.id.magic_quantity_1);
        findView(R.id.magic_arrow_1).setVisibility(View.GONE);
        magicImg2 =	(ImageView) findView(R.id.magic_img_2);
        magicTitle2 = (TextView) findView(R.id.magic_title_2);
        magicQuantity2 = (TextView) findView(R.id.magic_quantity_2);
        findView(R.id.magic_arrow_2).setVisibility(View.GONE);

        magicImg3 =	(ImageView) findView(R.id.magic_img_3);
        magicTitle3 = (TextView) findView(R.id.magic_title_3);
        magicQuantity3 = (TextView) findView(R.id.magic_quantity_3);
        findView(R.id.magic_arrows_3).setVisibility(View.GONE);
    }

    /**
     * Resolves the scroll views and the tree containers and attaches the touch listener that
     * handles dragging and pinching on treeView.
     */
    @SuppressWarnings("deprecation")
	private void initScrollViews() {
        vScrollView = (ScrollView) findView(R.id.vScroll);
        hScrollView = (HorizontalScrollView)findView(R.id.hScroll);
        treeLayout = (LinearLayout) findView(R.id.tree);
        treeView = (LinearLayout) findView(R.id.treeView);
        // The listener gets this panel; it works with the pendingClick fields and setScale, which
        // are package-visible or public for that purpose.
        treeView.setOnTouchListener(new ScaleTouchListener(this));
    }

    /**
     * Resolves the magic shop container, its scroller and item row, and the detail and buy views
     * that showMagicInfo updates.
     */
    private void initMagicShopViews()
    {
        magicView = findView(R.id.shop_magic);
        magicScroller = findView(R.id.magicScroller);
        magicsLayout = (LinearLayout) findView(R.id.magics);
        magicModificationImg = (ImageView) findView(R.id.magic_modification_img);
        magicCountView = (TextView) findView(R.id.magicCount);
        magicGoldIcon = findView(R.id.magic_gold_icon);
        magicSilverIcon = findView(R.id.magic_silver_icon);
        magicGoldQuantity = (TextView)findView(R.id.magic_gold_icon_quantity);
        magicSilverQuantity = (TextView)findView(R.id.magic_silver_icon_quantity);
        buyMagicButton = findView(R.id.buyMagic);
        magicDescView = (TextView)findView(R.id.magic_desc);

    }

    /**
     * Same id as piratesInfoPanel, but found by a search over the whole panel; onBackPressed and
     * resetShopState work with this reference.
     */
    private void initPiratesViews() {
        piratesInfoView =	findView(R.id.ship_info_pirates_view);
    }

    /**
     * Resolves the cannonball detail views, the item row and its scroller, and the cannonball shop
     * container.
     */
    @SuppressWarnings("deprecation")
	private void initCannonBallViews() {
        cannonBallModificationImg = (ImageView) findView(R.id.cannonball_modification_img);
	  	cannonBallCountView = (TextView) findView(R.id.cannonBallCount);
	  	cannonBallDamageQuantity = (TextView) findView(R.id.cannanBallDamageQuantity);
	  	cannonBallPenetrationQuantity = (TextView) findView(R.id.cannanBallarmorPenetrationQuantity);
	  	cannonBallGoldQuantity = (TextView) findView(R.id.cannonball_gold_icon_quantity);
	  	cannonBallSilverQuantity = (TextView) findView(R.id.cannonball_silver_icon_quantity);
	  	cannonBallGoldIcon = findView(R.id.cannonball_gold_icon);
	  	cannonBallSilverIcon =	findView(R.id.cannonball_silver_icon);
        buyCannonBallButton = findView(R.id.buyCannonball);
	  	cannonBallDescView =	(TextView)findView(R.id.cannonball_desc);
	  	cannonBallsLayout = (LinearLayout) findView(R.id.cannonBalls);
		cannonBallScroller = (HorizontalScrollView) findView(R.id.cannonBallScroller);
        // Container whose visibility onBackPressed and resetShopState toggle for the cannonball
        // shop.
        shopCannonBall = findView(R.id.shop_cannonball);
    }

    /**
     * Resolves the experience panel and its controls. The step arrows start disabled and the
     * select-all button starts selected.
     */
    private void initExpViews() {
        expView = findView(R.id.shop_exp);
        currentTransExpField =	(EditText) findView(R.id.currentTransExp);
        gameMoneyView = (TextView) findView(R.id.game_money);
        realMoneyView = (TextView) findView(R.id.real_money);
        arrowLeftExp =	findView(R.id.arrowLeftExp);
        arrowRightExp =	findView(R.id.arrowRightExp);
        // Arrows are enabled only later; until then clicks on them do nothing.
        arrowLeftExp.setEnabled(false);
        arrowLeftExp.setOnClickListener(new ExpDecreaseClickListener(this));
        arrowRightExp.setEnabled(false);
        arrowRightExp.setOnClickListener(new ExpIncreaseClickListener(this));
        checkAllButton = findView(R.id.checkAll);
        checkAllButton.setOnClickListener(new ShipSelectAllClickListener(this));
        checkAllButton.setSelected(true);
    }

    /**
     * Resolves the main menu containers and gives each main button its listener.
     */
    private void initMainButtons() {
        shopContentMain = findView(R.id.shop_content_main);
        shopContentWrapper = findView(R.id.shop_content_wrapper);
        shipInfoView =	findView(R.id.ship_info);
        expButton =	findView(R.id.shop_main_button_exp);
        // Each listener class is built with this panel so it can call the package methods here.
        expButton.setOnClickListener(new ShowExpTransferClickListener(this));
        treeButton =	findView(R.id.shop_main_button_tree);
        treeButton.setOnClickListener(new TreeRefreshClickListener(this));
        magicButton =	findView(R.id.shop_main_button_magic);
        magicButton.setOnClickListener(new ResetPanelClickListener(this));

        cannonBallButton =	findView(R.id.shop_main_button_cannonball);
        cannonBallButton.setOnClickListener(new ShipInfoClickListener(this));

        piratesButton =	findView(R.id.shop_main_button_pirates);
        piratesButton.setOnClickListener(new PiratesShopClickListener(this));

        silverButton =	findView(R.id.shop_main_button_silver);
        silverButton.setOnClickListener(new ChangeMoneyClickListener(this));
    }

    /**
     * The silver exchange list that fillSilverOptions fills and openChangeMoney shows.
     */
    @SuppressWarnings("deprecation")
	private void initSilverViews() {
        silverLayout = (LinearLayout) findView(R.id.shop_silver);
    }


	/**
	 * Fills the installed-magic slots from the ship at ClientUtils.getShipIndex(). Entries with a
	 * limit of zero or less are skipped, and each remaining entry takes the next slot. Only the
	 * first three kept entries are shown: the counter keeps rising past 2 but no case matches.
	 * Slots not reached keep their earlier content. For example, limits 0, 3, 2 put the second
	 * entry in slot 1 and the third in slot 2, and slot 3 is left as it was.
	 */
	final void updateMagicToShipList(){
        // A null ship list or an index outside its range throws here.
        Ship selected = app.getClientData().getShipList().get(ClientUtils.getShipIndex());
        List<MagicToShip> magicToShipList = selected.getMagicToShipList();
		MagicGoods goods;
        // A null list leaves all three slots unchanged.
        if(magicToShipList!=null){
            int i=0;
            for(MagicToShip elem : magicToShipList){
                // Only this condition moves the slot counter, so skipped entries leave no gaps.
                if(elem.getLimit()>0) {
                	// Catalogue entry for the magic, which supplies the title. A null result would
                	// throw at getTitle.
                	goods = MarketUtils.findMagicGoodsById(elem.getMagicId());
                    // Slot index 0, 1 and 2 map to the first, second and third slot views; higher
                    // values fall through with no effect.
                    switch (i) {
                        case 0:
                            magicImg1.setImageDrawable(SoftResources.get(resourcesDir + "/" + elem.getFolder()));
                            magicTitle1.setText(goods.getTitle());
                            magicTitle1.setTextAppearance(activity,R.style.text_style_2_grey);
                            // The quantity text is the magic_quantity string filled with the
                            // entry's limit and the count MarketUtils.findCountMagic gives for the
                            // same magic id.
                            magicQuantity1.setText(resources.getString(R.string.magic_quantity, elem.getLimit(), MarketUtils.findCountMagic(elem.getMagicId())));
                            magicQuantity1.setTextAppearance(activity,R.style.text_style_1_grey);
                            break;
                        case 1:
                            magicImg2.setImageDrawable(SoftResources.get(resourcesDir + "/" + elem.getFolder()));
                            magicTitle2.setText(goods.getTitle());
                            magicTitle2.setTextAppearance(activity,R.style.text_style_2_grey);
                            magicQuantity2.setText(resources.getString(R.string.magic_quantity, elem.getLimit(), MarketUtils.findCountMagic(elem.getMagicId())));
                            magicQuantity2.setTextAppearance(activity,R.style.text_style_1_grey);
                            break;
                        case 2:
                            magicImg3.setImageDrawable(SoftResources.get(resourcesDir + "/" + elem.getFolder()));
                            magicTitle3.setText(goods.getTitle());
                            magicTitle3.setTextAppearance(activity,R.style.text_style_2_grey);
                            magicQuantity3.setText(resources.getString(R.string.magic_quantity, elem.getLimit(), MarketUtils.findCountMagic(elem.getMagicId())));
                            magicQuantity3.setTextAppearance(activity,R.style.text_style_1_grey);
                            break;
                    }
                    // Counted only for kept entries, after the slot is written.
                    i++;
                }
            }
        }
    }

    /**
     * Fills the modules tab for selectedShipGoods. The header shows title, level and the catalogue
     * picture. Each cannon slot then goes to one of three states: unusable when the ship's maximum
     * is 0, fitted when a cannon is set, and empty otherwise. The armor slot is only fitted or
     * empty.
     */
    final void updateShipModules() {
        titleView.setText(selectedShipGoods.getTitle());
        subtitleView.setText(resources.getString(R.string.ship_level_info,selectedShipGoods.getLevel()));
        // The picture comes from the catalogue entry with the same id, not from selectedShipGoods.
        // The cast assumes findGoods returns a ShipGoods for the SHIPS type, and a null result
        // would throw at getPictureId.
        ShipGoods shipGoods = (ShipGoods) MarketUtils.findGoods(selectedShipGoods.getId(),GoodsType.SHIPS);
        iconView.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + shipGoods.getPictureId()));
        // Sail goods are used without a null check, so every ship shown here must carry sail
        // goods.
        SailGoods sailGoods = selectedShipGoods.getSailGoods();
        sailImg.setImageDrawable(SoftResources.get(resourcesDir + "/" + sailGoods.getPictureId()));
        sailTitle.setText(sailGoods.getTitle());
        sailTitle.setTextAppearance(activity,R.style.text_style_2_grey);
    	
    	CannonGoods cannonBowGoods = selectedShipGoods.getCannonBowGoods();
    	CannonGoods cannonBoardGoods = selectedShipGoods.getCannonBoardGoods();
    	CannonGoods cannonFodderGoods = selectedShipGoods.getCannonFodderGoods();
        // Maximum 0 means the ship has no bow mount. The NA marker shows, count and x label hide,
        // the image is cleared and the slot gets the generic bow title on a plain background.
        if(selectedShipGoods.getMaxCannonBow()==0){
            cannonBowNa.setVisibility(View.VISIBLE);
            cannonBowCount.setVisibility(View.GONE);
            cannonBowX.setVisibility(View.GONE);
            cannonBowImg.setImageDrawable(null);
            cannonBowTitle.setText(resources.getString(R.string.ship_info_modules_bow));
            cannonBowTitle.setTextAppearance(activity,R.style.text_style_2_grey);
            cannonBowView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            // The ship can mount bow cannons and one is fitted: its picture, title and count are
            // shown with the x label.
            if (cannonBowGoods != null) {
                cannonBowImg.setImageDrawable(SoftResources.get(resourcesDir + "/" + cannonBowGoods.getPictureId()));
                cannonBowTitle.setText(cannonBowGoods.getTitle());
                cannonBowTitle.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonBowCount.setText(String.valueOf(cannonBowGoods.getCount()));
                cannonBowCount.setVisibility(View.VISIBLE);
                cannonBowCount.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonBowX.setVisibility(View.VISIBLE);
                cannonBowX.setTextAppearance(activity,R.style.text_style_1_grey);
            } else {
                // The ship can mount bow cannons but none is fitted: the generic cannon slot
                // picture is shown with the empty title.
                cannonBowImg.setImageResource(R.drawable.slot_cannon);
                cannonBowTitle.setText(R.string.empty);
                cannonBowTitle.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonBowCount.setVisibility(View.GONE);
                cannonBowX.setVisibility(View.GONE);
            }
            // Usable slots, fitted or empty, get the selector background, and the NA marker is
            // hidden.
            cannonBowView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
            cannonBowNa.setVisibility(View.GONE);
        }

        // Board slot, with the same three states as the bow slot above.
        if(selectedShipGoods.getMaxCannonBoard()==0){
            cannonBoardNa.setVisibility(View.VISIBLE);
            cannonBoardCount.setVisibility(View.GONE);
            cannonBoardX.setVisibility(View.GONE);
            cannonBoardImg.setImageDrawable(null);
            cannonBoardTitle.setText(resources.getString(R.string.ship_info_modules_board));
            cannonBoardTitle.setTextAppearance(activity,R.style.text_style_2_grey);
            cannonBoardView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            if (cannonBoardGoods != null) {
                cannonBoardImg.setImageDrawable(SoftResources.get(resourcesDir + "/" + cannonBoardGoods.getPictureId()));
                cannonBoardTitle.setText(cannonBoardGoods.getTitle());
                cannonBoardTitle.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonBoardCount.setText(String.valueOf(cannonBoardGoods.getCount()));
                cannonBoardCount.setVisibility(View.VISIBLE);
                cannonBoardCount.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonBoardX.setVisibility(View.VISIBLE);
                cannonBoardX.setTextAppearance(activity,R.style.text_style_1_grey);
            } else {
                cannonBoardImg.setImageResource(R.drawable.slot_cannon);
                cannonBoardTitle.setText(R.string.empty);
                cannonBoardTitle.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonBoardCount.setVisibility(View.GONE);
                cannonBoardX.setVisibility(View.GONE);
            }
            cannonBoardView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
            cannonBoardNa.setVisibility(View.GONE);
        }
        // Fodder slot, with the same three states as the bow slot.
        if(selectedShipGoods.getMaxCannonFodder()==0){
            cannonFodderNa.setVisibility(View.VISIBLE);
            cannonFodderCount.setVisibility(View.GONE);
            cannonFodderX.setVisibility(View.GONE);
            cannonFodderImg.setImageDrawable(null);
            cannonFodderTitle.setText(resources.getString(R.string.ship_info_modules_fodder));
            cannonFodderTitle.setTextAppearance(activity,R.style.text_style_2_grey);
            cannonFodderView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            if (cannonFodderGoods != null) {
                cannonFodderImg.setImageDrawable(SoftResources.get(resourcesDir + "/" + cannonFodderGoods.getPictureId()));
                cannonFodderTitle.setText(cannonFodderGoods.getTitle());
                cannonFodderTitle.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonFodderCount.setText(String.valueOf(cannonFodderGoods.getCount()));
                cannonFodderCount.setVisibility(View.VISIBLE);
                cannonFodderCount.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonFodderX.setTextAppearance(activity,R.style.text_style_1_grey);
                cannonFodderX.setVisibility(View.VISIBLE);
            } else {
                cannonFodderImg.setImageResource(R.drawable.slot_cannon);
                cannonFodderTitle.setText(R.string.empty);
                cannonFodderTitle.setTextAppearance(activity,R.style.text_style_2_grey);
                cannonFodderCount.setVisibility(View.GONE);
                cannonFodderX.setVisibility(View.GONE);
            }
            cannonFodderView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
            cannonFodderNa.setVisibility(View.GONE);
        }

        // Armor has no capacity rule. A fitted armor shows its picture and title on the selector
        // background; without one the slot shows the armor placeholder on a plain background.
        ArmorGoods armorGoods = selectedShipGoods.getArmorGoods();
        if(armorGoods!=null){
            armorImg.setImageDrawable(SoftResources.get(resourcesDir + "/" + armorGoods.getPictureId()));
            armorTitle.setText(armorGoods.getTitle());
            armorTitle.setTextAppearance(activity,R.style.text_style_2_grey);
            armorView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
        } else {
            armorImg.setImageResource(R.drawable.slot_armor);
            armorTitle.setText(R.string.empty);
            armorTitle.setTextAppearance(activity,R.style.text_style_2_shadow);
            // This switches the arrow from the GONE set in initCannonModuleViews to INVISIBLE, so
            // it takes up its space while staying hidden.
            armorArrow.setVisibility(View.INVISIBLE);
            armorView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        }
    }


    /**
     * Fills the base stats tab for selectedShipGoods: header, catalogue picture, then health,
     * speed, flexibility, boarding and a damage figure taken from the cannon with the highest
     * damage.
     */
    final void updateShipStats() {
        titleView.setText(selectedShipGoods.getTitle());
        subtitleView.setText(resources.getString(R.string.ship_level_info,selectedShipGoods.getLevel()));
        // Same catalogue lookup and cast as in updateShipModules.
        ShipGoods shipGoods = (ShipGoods) MarketUtils.findGoods(selectedShipGoods.getId(),GoodsType.SHIPS);
        iconView.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + shipGoods.getPictureId()));
        heartView.setText(String.valueOf(selectedShipGoods.getMaxHealth()));
        speedView.setText(String.valueOf(selectedShipGoods.getMaxSpeed()));
        flexibilityView.setText(String.valueOf(selectedShipGoods.getFlexibility()));
        boardingView.setText(String.valueOf(selectedShipGoods.getBoardingHit()));
        // If the ship has no such cannon, damageView is left with whatever text it had before.
        CannonGoods cannonWithMaxDamage = selectedShipGoods.getCannonWithMaxDamage();
        if (cannonWithMaxDamage != null) {
            // With one cannon the text is a single figure. Otherwise it is a range from one
            // cannon's damage to the whole volley: damage 15 with count 4 gives "15-60".
            if (cannonWithMaxDamage.getCount() == 1) {
                damageView.setText(String.valueOf(cannonWithMaxDamage.getCount()*cannonWithMaxDamage.getDamage()));
            } else {
                damageView.setText(String.valueOf(cannonWithMaxDamage.getDamage() + "-" + cannonWithMaxDamage.getCount()*cannonWithMaxDamage.getDamage()));
            }
        }
    }

	/**
	 * Builds a new ShipAdapter for the list inside expView, with ShipExpSelectionListener as its
	 * callbacks. Select-all is selected again so the button matches a fresh list.
	 */
	final void initShipList() {
		shipAdapter = new ShipAdapter(activity);
		shipAdapter.setCallbacks(new ShipExpSelectionListener(this));
		// Attaches the adapter to the list view found inside expView; the last argument is passed
		// through as 0.
		shipAdapter.attach(activity, expView.findViewById(R.id.list), 0);
		checkAllButton.setSelected(true);
	}

    /**
     * Adds one row per GOLD offer, filtered without a ship. Each row shows the euro cost and the
     * coins it buys, and its button carries that offer. Earlier rows in silverLayout are removed first.
     */
    final void fillSilverOptions() {
        silverLayout.removeAllViews();
        ClientData clientData = app.getClientData();
        List<MoneyGoods> moneyGoodsList = MarketUtils.getMoneyGoodsList();
        moneyGoodsList = MarketUtils.filterGoodsData(moneyGoodsList, GoodsType.GOLD, null, clientData);
        for (MoneyGoods goods : moneyGoodsList) {
            View itemView = inflater
                    .inflate(R.layout.change_money_item, silverLayout, false);
            TextView goldText = (TextView) itemView.findViewById(R.id.gold_text);
            // The gold text shows the offer's euro cost and the coins text the coins it gives.
            goldText.setText(String.valueOf(goods.getEuroCost()));
            TextView coinsText = (TextView) itemView.findViewById(R.id.coins_text);
            coinsText.setText(String.valueOf(goods.getCoins()));
            View changeButton = itemView.findViewById(R.id.change);
            changeButton.setOnClickListener(new MoneyGoodsClickListener(this,goods));
            silverLayout.addView(itemView);
        }
    }
	/**
	 * Shows one cannonball offer in the detail area and points the buy button at it. The damage
	 * and armor-piercing coefficients are shown as percent changes from 1: damageCoef 1.25 gives
	 * "+25%", 0.8 gives "-20%", and exactly 1 gives "+0%". A price of 0 in either currency hides
	 * both that amount and its icon.
	 */
	void showCannonBallInfo(final CannonBallGoods cannonBallGoods) {
		// The title is the goods title, a space, the count MarketUtils.getCountBall returns for
		// the subtype, and the count_cannonball suffix.
		titleView.setText(cannonBallGoods.getTitle() + " " + MarketUtils.getCountBall(cannonBallGoods.getSubType()) + resources.getString(R.string.count_cannonball));
		cannonBallModificationImg.setImageDrawable(SoftResources.get(resourcesDir+"/"+cannonBallGoods.getPictureId()));
		cannonBallDescView.setText(Html.fromHtml(cannonBallGoods.getDescription()));
		// Below 1 the rounded value is negative and carries its own minus sign; from 1 upward a
		// plus is added by hand.
		if (cannonBallGoods.getDamageCoef() < 1f) {
			cannonBallDamageQuantity.setText(String.valueOf(Math.round((cannonBallGoods.getDamageCoef() - 1f) * 100f)) + "%");
		} else {
			cannonBallDamageQuantity.setText("+" + Math.round((cannonBallGoods.getDamageCoef() - 1f) * 100f) + "%");
		}
		// Same percent rule for armor piercing: 1.1 gives "+10%".
		if (cannonBallGoods.getArmorPiercing() < 1f) {
			cannonBallPenetrationQuantity.setText(String.valueOf(Math.round((cannonBallGoods.getArmorPiercing() - 1f) * 100f)) + "%");
		} else {
			cannonBallPenetrationQuantity.setText("+" + Math.round((cannonBallGoods.getArmorPiercing() - 1f) * 100f) + "%");
		}
		// The count shown is the goods count, meaning how many come in this offer.
		cannonBallCountView.setText(String.valueOf(cannonBallGoods.getCount()));
		// Each currency is shown only when its price is nonzero, so an offer priced only in coins
		// shows just the silver amount.
		if (cannonBallGoods.getEuroCost() != 0) {
			cannonBallGoldQuantity.setText(String.valueOf(cannonBallGoods.getEuroCost()));
			cannonBallGoldQuantity.setVisibility(View.VISIBLE);
			cannonBallGoldIcon.setVisibility(View.VISIBLE);
		} else {
			cannonBallGoldQuantity.setVisibility(View.GONE);
			cannonBallGoldIcon.setVisibility(View.GONE);
		}
		if (cannonBallGoods.getCoinCost() != 0) {
			cannonBallSilverQuantity.setText(String.valueOf(cannonBallGoods.getCoinCost()));
			cannonBallSilverQuantity.setVisibility(View.VISIBLE);
			cannonBallSilverIcon.setVisibility(View.VISIBLE);
		} else {
			cannonBallSilverQuantity.setVisibility(View.GONE);
			cannonBallSilverIcon.setVisibility(View.GONE);
		}

        // A new listener replaces the old one on each call, so the button always buys the offer
        // shown last.
        buyCannonBallButton.setOnClickListener(new CannonBallClickListener(this,cannonBallGoods));

	}
	/**
	 * The cannonball item that is currently highlighted. fillCannonBalls sets it to the first real
	 * item; the click listener is given each item view so it can move the highlight.
	 */
	View selectedCannonBallView =  null;
	/**
	 * Rebuilds the cannonball row from the catalogue, filtered for the current ship and client.
	 * Each cell is a sixth of the screen width. The first offer is selected and shown. Placeholder
	 * cells fill the row up to six. For example, four offers on a 1200 px wide screen give four
	 * 200 px items and two grey placeholders, each followed by a separator, which makes 12
	 * children.
	 */
	@SuppressWarnings("deprecation")
	final void fillCannonBalls() {
		cannonBallsLayout.removeAllViews();
        ClientData client = app.getClientData();
        Ship ship = client.getShipList().get(ClientUtils.getShipIndex());
        List<CannonBallGoods> cannonBallGoodsList = MarketUtils.getCannonBallGoodsList();
        cannonBallGoodsList = MarketUtils.filterGoodsData(cannonBallGoodsList, GoodsType.CANNON_BALLS, ship, client);
		// Display.getWidth and getHeight are deprecated, which is why this method suppresses
		// deprecation warnings.
		int width = display.getWidth();
	    // Item images are a seventh of the screen height wide and fill the cell height.
	    int height = (display.getHeight()/7);
	    // Fixed minimum number of cells in the row; offers beyond six simply make the row wider
	    // inside its horizontal scroller.
	    int cannonBallsCount = 6;
		for (int i = 0; i < cannonBallGoodsList.size(); i++) {
			final CannonBallGoods cannonBallGoods = cannonBallGoodsList.get(i);
			final View cannonBallView = inflater.inflate(R.layout.cannonball_item,cannonBallsLayout,false);
			// FrameLayout params are used even though the parent is a LinearLayout; the width is
			// set explicitly either way.
			cannonBallView.setLayoutParams(new FrameLayout.LayoutParams(width/cannonBallsCount,FrameLayout.LayoutParams.WRAP_CONTENT));
			// Only the first offer is auto-selected. With an empty list nothing is selected and
			// the detail views keep their earlier content.
			if (i == 0) {
				showCannonBallInfo(cannonBallGoods);
				cannonBallView.setSelected(true);
				selectedCannonBallView = cannonBallView;
				// The selected cell hides its menu_down_back child, which is how selection is
				// shown here besides setSelected.
				selectedCannonBallView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
			}
			cannonBallView.setOnClickListener(new CannonBallMenuClickListener(this,cannonBallGoods,cannonBallView));
			ImageView cannonBallImg = (ImageView) cannonBallView.findViewById(R.id.cannonBallImg);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height, FrameLayout.LayoutParams.MATCH_PARENT);
			cannonBallImg.setLayoutParams(params);
			((TextView)cannonBallView.findViewById(R.id.cannonBallTitle)).setText(cannonBallGoods.getTitle());
			cannonBallImg.setBackgroundDrawable(SoftResources.get((resourcesDir + "/" + cannonBallGoods.getPictureId())));
			cannonBallsLayout.addView(cannonBallView);

            // A separator follows every cell, including the last one.
            View view = inflater.inflate(R.layout.view_separator,cannonBallsLayout,false);
            cannonBallsLayout.addView(view);
		}
		// Runs only when there are fewer than six offers. The placeholders have the down-panel
		// background, no listener and no content.
		for (int i = cannonBallGoodsList.size(); i < cannonBallsCount; i++) {
			final View cannonBallView = inflater.inflate(R.layout.cannonball_item,cannonBallsLayout,false);
			cannonBallView.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_panel));
			cannonBallView.setLayoutParams(new FrameLayout.LayoutParams(width/cannonBallsCount,FrameLayout.LayoutParams.WRAP_CONTENT));
			cannonBallsLayout.addView(cannonBallView);

            View view = inflater.inflate(R.layout.view_separator,cannonBallsLayout,false);
            cannonBallsLayout.addView(view);
		}
	
	}

	/**
	 * Shows one magic offer in the detail area, using the same currency rule as the cannonball
	 * details: a zero price hides that amount and its icon. It also points the buy button at this
	 * offer.
	 */
	void showMagicInfo(final MagicGoods magicGoods) {
		// The title adds the count MarketUtils.findCountMagic returns for this id and reuses the
		// count_cannonball suffix string.
		titleView.setText(magicGoods.getTitle() + " " + MarketUtils.findCountMagic(magicGoods.getId())+ resources.getString(R.string.count_cannonball));
		magicCountView.setText(String.valueOf(magicGoods.getCount()));
		magicModificationImg.setImageDrawable(SoftResources.get(resourcesDir+"/"+magicGoods.getPictureId()));
		magicDescView.setText(Html.fromHtml(magicGoods.getDescription()));
		if (magicGoods.getEuroCost() != 0) {
			magicGoldQuantity.setText(String.valueOf(magicGoods.getEuroCost()));
			magicGoldQuantity.setVisibility(View.VISIBLE);
			magicGoldIcon.setVisibility(View.VISIBLE);
		} else {
			magicGoldQuantity.setVisibility(View.GONE);
			magicGoldIcon.setVisibility(View.GONE);
		}
		if (magicGoods.getCoinCost() != 0) {
			magicSilverQuantity.setText(String.valueOf(magicGoods.getCoinCost()));
			magicSilverQuantity.setVisibility(View.VISIBLE);
			magicSilverIcon.setVisibility(View.VISIBLE);
		} else {
			magicSilverQuantity.setVisibility(View.GONE);
			magicSilverIcon.setVisibility(View.GONE);
		}
		// Replaced on every call, so buying always targets the magic shown last.
		buyMagicButton.setOnClickListener(new MagicClickListener(this,magicGoods));
	}
    /**
     * The magic item that is currently highlighted, set by fillMagicList and handed to each item's
     * click listener.
     */
    @SuppressWarnings("deprecation")
	View selectedMagicView = null;
    /**
     * Rebuilds the magic row for the current ship. With selectedGoods null the first offer is
     * selected; otherwise the offer with the same id is. If no id matches, nothing is selected and
     * the details are not refreshed. Only the first three offers are active; later ones are drawn
     * disabled. Placeholders pad the row to six cells.
     */
    @SuppressWarnings("deprecation")
	final void fillMagicList(MagicGoods selectedGoods) {
        magicsLayout.removeAllViews();
        ClientData client = app.getClientData();
        Ship ship = client.getShipList().get(ClientUtils.getShipIndex());
        List<MagicGoods> magicGoodsList = MarketUtils.getMagicGoodsList();
        // Catalogue list filtered for the current ship and client; its order decides which offers
        // fall inside the first three.
        magicGoodsList = MarketUtils.filterGoodsData(magicGoodsList, GoodsType.MAGIC, ship, client);
        int width = display.getWidth();
        int height = (display.getHeight()/7);
        // Minimum cell count, as in fillCannonBalls.
        int magicsCount = 6;
        int i = 0;
        for (MagicGoods magicGoods : magicGoodsList) {
            final View magicView = inflater.inflate(R.layout.magic_item,magicsLayout,false);
            magicView.setLayoutParams(new FrameLayout.LayoutParams(width/magicsCount,FrameLayout.LayoutParams.WRAP_CONTENT));
            // Null means no preset choice, so the first offer in list order is taken.
            if(selectedGoods == null){
                if (i == 0) {
                    showMagicInfo(magicGoods);
                    magicView.setSelected(true);
                    selectedMagicView = magicView;
                    selectedMagicView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
                }
            } else {
                // Selection by id equality; at most one item is expected to match.
                if (selectedGoods.getId() == magicGoods.getId()) {
                    showMagicInfo(magicGoods);
                    magicView.setSelected(true);
                    selectedMagicView = magicView;
                    selectedMagicView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
                }
            }
            ImageView magicImg = (ImageView) magicView.findViewById(R.id.magicImg);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height, FrameLayout.LayoutParams.MATCH_PARENT);
            magicImg.setLayoutParams(params);
            TextView magicTitle = (TextView) magicView.findViewById(R.id.magicTitle);
            // Offers at positions 0 to 2 get their normal picture, a shadowed title and a click
            // listener. Position 3 onward gets no listener. For example, five offers give three
            // active items, two disabled ones and one placeholder.
            if(i<3){
                magicImg.setBackgroundDrawable(SoftResources.get((resourcesDir + "/" + magicGoods.getPictureId())));
                magicTitle.setTextAppearance(activity,R.style.text_style_1_shadow);
                magicView.setOnClickListener(new MagicMenuClickListener(this,magicGoods, magicView));
            } else {
                magicView.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_panel));
                // The disabled picture name comes from inserting "_dis" before the extension:
                // "magic_x.png" becomes "magic_x_dis.png". String.replace rewrites every ".png" it
                // finds in the name.
                String imgName = magicGoods.getPictureId().replace(".png", "_dis.png");
                magicImg.setBackgroundDrawable(SoftResources.get((resourcesDir + "/" + imgName)));
                magicTitle.setTextAppearance(activity,R.style.text_style_1_grey);
            }
            magicTitle.setText(magicGoods.getTitle());
            magicsLayout.addView(magicView);
            View view = inflater.inflate(R.layout.view_separator,magicsLayout,false);
            magicsLayout.addView(view);
            i++;
        }
        // Pads the row with empty cells up to six, each sized like a real item and followed by a
        // separator.
        for (int l = magicGoodsList.size(); l < magicsCount; l++) {
            View magicView = inflater.inflate(R.layout.magic_item,magicsLayout,false);
            magicView.setLayoutParams(new FrameLayout.LayoutParams(width/magicsCount,FrameLayout.LayoutParams.WRAP_CONTENT));
            magicView.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_panel));
            ImageView magicImg = (ImageView) magicView.findViewById(R.id.magicImg);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height, FrameLayout.LayoutParams.MATCH_PARENT);
            magicImg.setLayoutParams(params);
            magicsLayout.addView(magicView);
            View view = inflater.inflate(R.layout.view_separator,magicsLayout,false);
            magicsLayout.addView(view);
        }
    }


    /**
     * Opens the magic shop with an optional preselected offer. The flag makes the next back press
     * go to BasePanel.
     */
    public void showMagicGoods(MagicGoods magicGoods)
    {
        this.magicShopOpen = true;
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        // The list must be filled before the container is shown so that the details already show
        // the selection.
        fillMagicList(magicGoods);
        shopContentMain.setVisibility(View.GONE);
        magicView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the silver exchange: sets the flag checked first by onBackPressed, titles the header
     * and rebuilds the offer rows before showing them.
     */
    public void openChangeMoney(){
        changeMoneyOpen = true;
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        titleView.setText(resources.getString(R.string.changeMoney));
        fillSilverOptions();
        // The header container is forced visible because other paths, such as ship trees, hide it.
        headerContainer.setVisibility(View.VISIBLE);
        silverLayout.setVisibility(View.VISIBLE);
        shopContentMain.setVisibility(View.GONE);
    }

	/**
	 * Sends a GET_SHIPS progress request for the experience panel. The editor, submit button and
	 * arrows are wired before the request is queued, and all the views the response fills go to
	 * ProgressResponseCallback. The submit button starts disabled.
	 */
	final void requestExpShop() {
		ProgressActionRequest request = new ProgressActionRequest(ProgressAction.GET_SHIPS);
		// These locals are looked up inside expView and, for some ids, shadow the fields of the
		// same name.
		TextView gameMoneyView = (TextView) expView.findViewById(R.id.game_money);
		TextView realMoneyView = (TextView) expView.findViewById(R.id.real_money);
		final TextView maxTransExpView = (TextView) expView.findViewById(R.id.maxTransExp);
		final EditText currentTransExpField = (EditText) expView.findViewById(R.id.currentTransExp);
		final View emptyView = expView.findViewById(R.id.empty);
		final View fullView = expView.findViewById(R.id.shop_exp_content);
		// Handles the keyboard action of the amount field.
		currentTransExpField.setOnEditorActionListener(new ShipExpEditorActionListener(this,currentTransExpField));
		final View submitExpButton = expView.findViewById(R.id.submitExp);
		// Disabled until the response handling or the user's input enables it.
		submitExpButton.setEnabled(false);
		submitExpButton.setOnClickListener(new ShipExpButtonClickListener(this,currentTransExpField, submitExpButton));
		View arrowLeftExp = expView.findViewById(R.id.arrowLeftExp);
		View arrowRightExp = expView.findViewById(R.id.arrowRightExp);
		// Queued rather than run in place; nothing here waits for the reply.
		requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, request, ProgressActionResponse.class, new ProgressResponseCallback(this, gameMoneyView, realMoneyView, currentTransExpField, maxTransExpView, fullView, emptyView, submitExpButton, arrowLeftExp, arrowRightExp)));
	}

	/**
	 * Returns the client's ships whose goods id is in shipIds and whose experience is above zero,
	 * ordered by ShipComparator. A null or empty shipIds gives an empty list. The nested loop adds
	 * a ship once for each time its id appears, so a repeated id yields the same ship twice.
	 */
	List<Ship> getMyShips(List<Long> shipIds) {
		List<Ship> ships = new ArrayList<Ship>();
		if (shipIds != null && !shipIds.isEmpty()) {
			List<Ship> shipList = app.getClientData().getShipList();
			for (Ship ship : shipList) {
				// The inner loop is over the requested ids, so the result follows the client's
				// list order until sorting.
				for (Long shipId : shipIds) {
					if (ship.getIdGoods() == shipId && ship.getShipExperience() > 0) {
						ships.add(ship);
					}
				}
			}
		}
		// Sorting also runs on an empty list, where it has no effect.
		Collections.sort(ships, new ShipComparator(this));
		return ships;
	}

	/**
	 * Sums the experience of the client's ships that are both listed in checkedShipIdList and
	 * marked checked. For example, with A having 120 and checked and B having 80 and unchecked,
	 * both listed, the result is 120. Null or empty input gives 0, and a repeated id counts its
	 * ship again.
	 */
	int calculateShipExp(List<Long> checkedShipIdList) {
		int shipExp = 0;
		if (checkedShipIdList != null && !checkedShipIdList.isEmpty()) {
            List<Ship> checkedShips = new ArrayList<Ship>();
			for (Ship ship : app.getClientData().getShipList()) {
				for (Long shipId : checkedShipIdList) {
					// Both conditions are needed: a listed ship that is not checked adds nothing.
					if (ship.getIdGoods() == shipId && ship.isChecked()) {
                        shipExp+=ship.getShipExperience();
						checkedShips.add(ship);
					}
				}
			}
		}
		// The sum is an int, accumulated in client list order.
		return shipExp;
	}
	/**
	 * Confirms a transfer of minShipExp experience. The title embeds two experience icons through
	 * HTML img tags that the activity's image getter resolves. Each currency's price scales with
	 * minShipExp divided by MarketUtils.getMinShipExp(): with a minimum of 100 and minShipExp of
	 * 300, each price is three times its unit price. Choosing either price starts the matching
	 * transfer listener.
	 */
	void showExpTransferDialog(int minShipExp,final View submitExpButton) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.price_dialog);
	    TextView title = (TextView) dialog.findViewById(R.id.title);
	    // Only the source side carries the amount; the target side is just the icon.
	    String transFrom = "<img src=\"progress_exp1.png\"/> " + minShipExp;
	    String transTo = "<img src=\"progress_exp2.png\"/> ";
	    // Passing the activity's image getter is what turns the img tags into icons inside the
	    // text.
	    title.setText(Html.fromHtml(resources.getString(R.string.shipTransConfirm, transFrom, transTo), activity.getImageGetter(), null));
	    dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener6(this,dialog));
		View virtPrice = dialog.findViewById(R.id.virt_price);
		View realPrice = dialog.findViewById(R.id.real_price);
		TextView virtPriceTextView = (TextView) dialog.findViewById(R.id.virt_price_text_view);
		TextView realPriceTextView = (TextView) dialog.findViewById(R.id.real_price_text_view);
		// Game-money price; the line below gives the real-money price with the same multiplier.
		virtPriceTextView.setText(String.valueOf(MarketUtils.getPriceTransGame() * (minShipExp / MarketUtils.getMinShipExp())));
		realPriceTextView.setText(String.valueOf(MarketUtils.getPriceTransReal() * (minShipExp / MarketUtils.getMinShipExp())));
		virtPrice.setOnClickListener(new SendExpGameMoneyListener(this,submitExpButton, minShipExp,dialog));
		realPrice.setOnClickListener(new SendExpRealMoneyListener(this,submitExpButton, minShipExp, dialog));
		// Skips showing a window over an activity that is already closing, since such a dialog
		// would have nothing to attach to.
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Leaving the panel puts it back to the main menu state, so it reopens clean.
	 */
	@Override
	public void onHide() {
		super.onHide();
        resetShopState();
	}

    /**
     * Puts the panel back to the main menu: every sub-panel and the tree are hidden, main content
     * is shown, the header is emptied but kept visible, and the tree is dropped. changeMoneyOpen
     * and the two treeOpenedFrom flags are not cleared here.
     */
    private void resetShopState() {
        expView.setVisibility(View.GONE);
        piratesInfoView.setVisibility(View.GONE);
        shopCannonBall.setVisibility(View.GONE);
        magicView.setVisibility(View.GONE);
        silverLayout.setVisibility(View.GONE);
        shopContentMain.setVisibility(View.VISIBLE);
        shopContentWrapper.setVisibility(View.VISIBLE);
        shipInfoView.setVisibility(View.GONE);
        treeView.setVisibility(View.GONE);
        // Title and subtitle are emptied and the icon and header backgrounds removed, so no
        // earlier item stays in the header.
        titleView.setText(null);
        // With tree null the next tree opening has to go through requestTree, which uses the cache
        // or the server.
        tree = null;
        subtitleView.setText(null);
        iconView.setBackgroundDrawable(null);
        headerView.setBackgroundDrawable(null);
        // Visible here even though several tree paths hide it.
        headerContainer.setVisibility(View.VISIBLE);
        treeVisible = false;
        magicShopOpen = false;
    }

    /**
     * Returning to the panel resets it the same way as showing or hiding it.
     */
    @Override
	public void onReturn() {
		super.onReturn();
        resetShopState();
	}

	/**
	 * Every time the panel is shown it starts from the main menu.
	 */
	@Override
	public void onShow() {
		super.onShow();
        resetShopState();
	}

	/**
	 * Loads the tree for a ship, or the main tree when shipGoodId is 0. The cached tree is used
	 * only while MarketUtils.getNextTreeRequest() is still at or after the current time and a tree
	 * is cached for that id. Otherwise a progress indicator is shown and a request goes to the
	 * server, with ProgressActionCallback carrying the action and id.
	 */
	void requestTree(ProgressAction progressAction, long shipGoodId) {
	  // For example, if the next allowed request time is 30 seconds away and the tree is cached,
	  // nothing is sent and the grid is drawn at once.
	  if (MarketUtils.getNextTreeRequest() >= System.currentTimeMillis() && MarketUtils.getTree(shipGoodId) != null) {
		  tree = MarketUtils.getTree(shipGoodId);
		  // Id 0 picks the main ship tree layout; any other id picks the inner layout of that
		  // ship.
		  if (shipGoodId == 0) {
			    showTreeView();
			  } else {
			    showInnerTreeView();
			  }
	  } else {
		  // Shown before queuing the request so the user sees the wait at once.
		  activity.setProgressVisible(true);
	      ProgressActionRequest request = new ProgressActionRequest(progressAction);
	      // The main tree request carries no ship id at all rather than an explicit 0.
	      if (shipGoodId != 0) {
	    	  request.setShipID(shipGoodId);
	      }
	      // The reply arrives later through the callback; this method returns right after queuing.
	      requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, request, ProgressActionResponse.class, new ProgressActionCallback(this, progressAction, shipGoodId)));
	  }
	}

	/**
	 * Draws the main ship tree as a grid. Tree items sit at even row and column positions and
	 * connector arrows at odd ones. Each cell shows the first state that applies: the current
	 * ship, then a purchased ship, then the item status OPEN, AVAILABLE_FOR_OPEN or CLOSE. Before
	 * building, the shipyard tutorial hint is shown once per install.
	 */
	final void showTreeView() {
		// The preference is written right after, so the hint appears only the first time this
		// runs.
		if (!preferences.getBoolean("tutorialShipyard", false)) {
      	  final Dialog dialog = new Dialog(activity, R.style.MyDialog);
  	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  	      dialog.setContentView(R.layout.hint_dialog);
  	      dialog.findViewById(R.id.close).setOnClickListener(new ConfirmDismissListener(this,dialog));
  	      TextView title = (TextView)dialog.findViewById(R.id.title);
  	      title.setText(resources.getString(R.string.tutorialShipyard));
  	      dialog.findViewById(R.id.yes).setOnClickListener(new ShipyardHintYesListener(this,dialog));
  	      if (!activity.isFinishing()) {
  			dialog.show();
  		}
  	      // Written even when the dialog was skipped because the activity was closing.
  	      PreferencesHelper.putValue("tutorialShipyard", true);
        }
	  // Removes the previous grid without asking for a layout pass; the addView at the end does
	  // that.
	  treeLayout.removeAllViewsInLayout();
	  View view;
      TreeItem treeItem;
	  ClientData clientreqData = app.getClientData();
	  // A fresh table on each call; nothing from the previous grid is reused.
	  TableLayout treeTable = new TableLayout(activity);
	  treeTable.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
	  // Tree width and height are doubled plus one to leave room for connector cells. For example,
	  // 2 rows and 3 columns give rows 5 and cols 7: items at rows 0, 2, 4 and columns 0, 2, 4, 6,
	  // with down arrows in rows 1 and 3.
	  int cols = tree.getCountColumn()+tree.getCountColumn()+1;
	  int rows = tree.getCountRow()+tree.getCountRow()+1;
	  // Only even rows hold items; the odd rows in between are added after each item row.
	  for (int row = 0; row < rows; row+=2) {
		  TableRow tableRow = new TableRow(activity);
		  tableRow.setGravity(Gravity.CENTER_VERTICAL);
		  tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		  // Each step adds an item cell at col and an arrow cell at col + 1. With cols 7 the last
		  // item sits at 6 and its arrow cell at 7, so every row has 8 cells, matching the
		  // down-arrow rows.
		  for (int col = 0; col <= cols; col+=2) {
			  // Inflated without a parent, so the cell takes its layout params from the TableRow
			  // when added.
			  view = inflater.inflate(R.layout.tree_item, null);
			  treeItem = findTreeItem(tree,row,col);
			  // Empty positions become INVISIBLE rather than GONE so that they still take space
			  // and keep the columns lined up.
			  if (treeItem == null) {
				  view.setVisibility(View.INVISIBLE);
			  } else {
				  // The tree item id, narrowed to int, becomes the view id of the cell.
				  view.setId((int)treeItem.getId());
				  Goods goods = MarketUtils.findGoods(treeItem.getGoodID(),treeItem.getGoodsType());
                  // A tree item whose goods are missing from the catalogue is logged, with a new
                  // exception only as a stack trace, and drawn as an empty cell. Its arrow cell is
                  // still added so the row stays aligned, and continue skips the title step.
                  if (goods == null){
                      Logger.error("treeItem.getGoodID()="+treeItem.getGoodID()+",treeItem.getGoodsType()="+treeItem.getGoodsType(),new NullPointerException());
                      view.setVisibility(View.INVISIBLE);
                      tableRow.addView(view);
                      // Same arrow cell as at the end of the loop body; it has to be repeated here
                      // because continue skips that code.
                      view = inflater.inflate(R.layout.tree_item_arrow_left_right, null);
                      showArrowsLeftRight(view, row, col + 1);
                      tableRow.addView(view);
                      continue;
                  }
				  TextView goodTitle = (TextView) view.findViewById(R.id.good_title);
				  ImageView shipType = (ImageView) view.findViewById(R.id.ship_type);
				  View coinsOrExp = view.findViewById(R.id.coins_or_exp);
				  ImageView treeExp = (ImageView) view.findViewById(R.id.tree_exp);
				  TextView priceCoins = (TextView) view.findViewById(R.id.price_coins_or_exp);
				  View pearlsView = view.findViewById(R.id.pearlsView);
				  TextView priceGold = (TextView)view.findViewById(R.id.pearlsPrice);
				  ImageView shipLvl = (ImageView) view.findViewById(R.id.ship_lvl);
				  ImageView treeCurrentGood = (ImageView) view.findViewById(R.id.tree_current_good);
				  ImageView shipImg = (ImageView) view.findViewById(R.id.ship_img);
				  // The listener is given the cell, its goods and the tree item, so one handler
				  // serves every cell.
				  view.setOnTouchListener(new GoodsTouchListener(this,view,goods,treeItem));
				  // The ship currently in use. It gets the current-good marker, and if it has
				  // experience that experience is shown instead of a price; with none the price
				  // box is hidden. The cast to ShipGoods holds because the main tree shows ships
				  // here.
				  if (MarketUtils.isSet(goods)) {
					  	view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
						coinsOrExp.setBackgroundDrawable(null);
						treeCurrentGood.setImageDrawable(SoftResources.get(R.drawable.tree_current_good));
						treeCurrentGood.setVisibility(View.VISIBLE);
						// Same cast as in the purchased branch below; icons, image and the
						// experience check then follow the same steps there.
						ShipGoods shipGoods = (ShipGoods) goods;
						setShipIcons(shipGoods, shipType, shipLvl);
        				shipImg.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + shipGoods.getPictureId()));
        				// The ship image is at least as large as the cell background's own size;
        				// that background was set just above, so getBackground is not null here.
        				shipImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                        shipImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
        				// The owned ship with this goods id supplies the experience figure; if
        				// several match, the last one written wins.
        				for (Ship ship : clientreqData.getShipList()) {
        	                if (ship.getIdGoods() == goods.getId()) {
        	  				  	// Zero experience hides the whole price or experience box rather
        	  				  	// than showing 0.
        	  				  	if (ship.getShipExperience() != 0) {
        	  				  		treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_have));
        	  				  		priceCoins.setText(String.valueOf(ship.getShipExperience()));
	     							coinsOrExp.setBackgroundDrawable(null);
	     			        	  	} else {
	     			        	  		coinsOrExp.setVisibility(View.GONE);
	     			        	  	}
        	                	}
        	                }
                } else if (MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
  						coinsOrExp.setBackgroundDrawable(null);
  						treeCurrentGood.setImageDrawable(SoftResources.get(R.drawable.tree_bought_good));
  						treeCurrentGood.setVisibility(View.VISIBLE);
  						view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
  						ShipGoods shipGoods = (ShipGoods) goods;
						setShipIcons(shipGoods, shipType, shipLvl);
  						shipImg.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + shipGoods.getPictureId()));
  						shipImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                        shipImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
  						for (Ship ship : clientreqData.getShipList()) {
  			                if (ship.getIdGoods() == goods.getId()) {
  							  	if (ship.getShipExperience() != 0) {
  							  		treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_have));
  							  		priceCoins.setText(String.valueOf(ship.getShipExperience()));
     								coinsOrExp.setBackgroundDrawable(null);
     			        	  	} else {
     			        	  		coinsOrExp.setVisibility(View.GONE);
     			        	  	}
  			                	}
  			                }
                } else {
                    // Items the client does not own are drawn by their tree status.
                    switch (treeItem.getStatus()) {
                        case OPEN:
                            view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
								// OPEN: a ship item that carries experience shows that experience.
								// Any other item shows money prices: the coin price, hidden when
								// 0, and the pearl price, shown only when nonzero. Each turns red
								// when it exceeds the client's balance.
								if (treeItem.getShipExperience() != 0 && goods.getGoodsType() == GoodsType.SHIPS) {
									coinsOrExp.setBackgroundDrawable(null);
									treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_price));
									priceCoins.setText(String.valueOf(treeItem.getShipExperience()));
								} else {
									// Money path: the box gets the price button background.
									coinsOrExp.setBackgroundResource(R.drawable.tree_button1);
									if (goods.getCoinCost() == 0) {
										coinsOrExp.setVisibility(View.GONE);
									} else {
										treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_money1));
                                        // For example, with a cost of 1500 coins and 1200 owned,
                                        // the price turns red but is still shown.
                                        if(goods.getCoinCost()>clientreqData.getCoins()){
                                            priceCoins.setTextColor(Color.RED);
                                        }
                                        priceCoins.setText(String.valueOf(goods.getCoinCost()));
									}
									// The pearl box is revealed only here, so items priced only in
									// coins never show it.
									if (goods.getEuroCost() != 0) {
										pearlsView.setVisibility(View.VISIBLE);
                                        if(goods.getEuroCost()>clientreqData.getPearls()){
                                            priceGold.setTextColor(Color.RED);
                                        }
                                        priceGold.setText(String.valueOf(goods.getEuroCost()));
									}
								}
                            // Only ships get type and level icons and a picture in this state;
                            // other goods types are left without an image.
                            switch (goods.getGoodsType()) {
                               case SHIPS:
                                   ShipGoods shipGoods = (ShipGoods) goods;
           						   setShipIcons(shipGoods, shipType, shipLvl);
                                   shipImg.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + shipGoods.getPictureId()));
                                   shipImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                                   shipImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
                                   break;
                            }
                            break;
                        // Item can be unlocked with experience. Any goods type gets its picture
                        // here, and the pearl box is hidden.
                        case AVAILABLE_FOR_OPEN:
                            coinsOrExp.setBackgroundResource(R.drawable.tree_button1);
                            pearlsView.setVisibility(View.GONE);
                            view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_av_open));
                            treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_price));
                            // The price shown is the unlock price in experience, not a money
                            // price.
                            priceCoins.setText(String.valueOf(treeItem.getExperiencePrice()));
                            shipImg.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + goods.getPictureId()));
                            shipImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                            shipImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
                            // The experience that counts is that of the ship unlocking the item,
                            // plus the client's free experience. For example, price 500 with ship
                            // 300 and free 150 gives 450, which is below 500, so the price turns
                            // red. With no owning ship found it is always red.
                            Ship shipForItem = findShipForItem(treeItem);
                            if (shipForItem == null || (shipForItem.getShipExperience() + clientreqData.getFreeExperience()) < treeItem.getExperiencePrice()) {
                                priceCoins.setTextColor(Color.RED);
                            }
                            switch (goods.getGoodsType()) {
                                case SHIPS:
          							setShipIcons((ShipGoods) goods, shipType, shipLvl);
                                    break;
                            }
                            break;
                        // Locked item: grey button, grey price and title.
                        case CLOSE:
                            coinsOrExp.setBackgroundResource(R.drawable.tree_button2);
                            treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_have));
                            view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_close));
                            priceCoins.setText(String.valueOf(treeItem.getExperiencePrice()));
                            priceCoins.setTextColor(Color.GRAY);
                            goodTitle.setTextColor(Color.GRAY);
                            switch (goods.getGoodsType()) {
                                case SHIPS:
                                    ShipGoods shipGoods = (ShipGoods) goods;
                                    setShipIcons(shipGoods, shipType, shipLvl);
                                    // The grey picture name comes from inserting "_grey" before
                                    // ".png". It is loaded from a file with
                                    // Drawable.createFromPath rather than through SoftResources,
                                    // and createFromPath gives null when the file cannot be
                                    // decoded.
                                    String imgName = shipGoods.getPictureId().replace(".png", "_grey.png");
                                    shipImg.setBackgroundDrawable(Drawable.createFromPath((resourcesDir + "/" + imgName)));
                                    shipImg.setMinimumWidth((int) view.getBackground().getIntrinsicWidth());
                                    shipImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
                                    break;
                            }
                            break;
                    }
                }
				  // Set for every found goods, whatever branch drew the rest of the cell.
				  goodTitle.setText(goods.getTitle());
			  }
              // Each item cell is followed by its left/right arrow cell at col + 1.
              tableRow.addView(view);
              view = inflater.inflate(R.layout.tree_item_arrow_left_right, null);
              showArrowsLeftRight(view, row, col + 1);
              tableRow.addView(view);
          }
          treeTable.addView(tableRow);
          // Adds the connector row between two item rows; after the last item row, row + 1 equals
          // rows and nothing is added.
          if (row + 1 < rows) {
              tableRow = new TableRow(activity);
              tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
              // One down-arrow cell for every column, item or arrow, so this row has the same
              // width as the item rows.
              for (int col = 0; col <= cols; col++) {
                  view = inflater.inflate(R.layout.tree_item_arrow, null);
                  showArrowDown(view, row + 1, col);
                  tableRow.addView(view);
              }
              treeTable.addView(tableRow);
          }
      }
	  // The finished table is added at once, and the container shown only after it is complete.
	  treeLayout.addView(treeTable);
	  treeView.setVisibility(View.VISIBLE);
	}

    /**
     * Draws a single ship's tree of equipment with the same grid scheme as showTreeView. Each cell
     * shows the first state that applies: installed on this ship, then purchased, then by status.
     * shipGoods is the catalogue ship with the tree's ship id, and it is passed to the install
     * checks and the touch listener.
     */
    final void showInnerTreeView() {
        treeLayout.removeAllViewsInLayout();
        ClientData clientreqData = app.getClientData();
        View view;

        // The last matching catalogue entry is kept. It stays null if none matches, and null is
        // then what the install checks and the listener receive.
        ShipGoods shipGoods = null;
        for (ShipGoods goods :  MarketUtils.getShipGoodsList()) {
            if (goods.getId() == tree.getShipID()){
                shipGoods = goods;
            }
        }

        TableLayout treeTable = new TableLayout(activity);
        treeTable.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        int cols = tree.getCountColumn() + tree.getCountColumn() + 1;
        int rows = tree.getCountRow() + tree.getCountRow() + 1;
        for (int row = 0; row < rows; row += 2) {
            TableRow tableRow = new TableRow(activity);
            tableRow.setGravity(Gravity.CENTER_VERTICAL);
            tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            for (int col = 0; col <= cols; col += 2) {
                view = inflater.inflate(R.layout.tree_inner_item, null);
                TreeItem treeItem = findTreeItem(tree, row, col);
                if (treeItem == null) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setId((int) treeItem.getId());
                    Goods goods = MarketUtils.findGoods(treeItem.getGoodID(),treeItem.getGoodsType());
                    if (goods == null){
                        Logger.error("treeItem.getGoodID()="+treeItem.getGoodID()+",treeItem.getGoodsType()="+treeItem.getGoodsType(),new NullPointerException());
                        view.setVisibility(View.INVISIBLE);
                        tableRow.addView(view);
                        view = inflater.inflate(R.layout.tree_item_arrow_left_right, null);
                        showArrowsLeftRight(view, row, col + 1);
                        tableRow.addView(view);
                        continue;
                    }
                    TextView goodTitle = (TextView) view.findViewById(R.id.good_title);
                    TextView cannonType = (TextView) view.findViewById(R.id.cannon_type);
                    TextView cannonCount = (TextView) view.findViewById(R.id.cannon_count);
                    View coinsOrExp = view.findViewById(R.id.coins_or_exp);
                    ImageView treeExp = (ImageView) view.findViewById(R.id.tree_exp);
                    TextView priceCoins = (TextView) view.findViewById(R.id.price_coins_or_exp);
                    View pearlsView = view.findViewById(R.id.pearlsView);
                    TextView priceGold = (TextView)view.findViewById(R.id.pearlsPrice);
                    ImageView treeCurrentGood = (ImageView) view.findViewById(R.id.tree_current_good);
                    View goodImg = view.findViewById(R.id.good_img);
                    // A listener class separate from the main tree's, which also receives the
                    // tree's ship.
                    view.setOnTouchListener(new TreeItemTouchListener(this,view,goods,treeItem,shipGoods));
                    // Installed on this ship: current-good marker, picture, cannon texts for
                    // cannons, and no price box at all.
                    if (MarketUtils.isItemHangInSelectedShip(goods,shipGoods)) {
                        view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
                        coinsOrExp.setBackgroundDrawable(null);
                        treeCurrentGood.setImageDrawable(SoftResources.get(R.drawable.tree_current_good));
                        treeCurrentGood.setVisibility(View.VISIBLE);
                        goodImg.setBackgroundDrawable(SoftResources.get(resourcesDir+"/"+goods.getPictureId()));
                        goodImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                        goodImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
                        switch (goods.getGoodsType()){
                            case CANNONS:
                                setCannonTexts((CannonGoods)goods,cannonType,cannonCount);
                                break;
                        }
                        // Prices are hidden because the item is already installed.
                        coinsOrExp.setVisibility(View.GONE);
                    } else if (MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
                        coinsOrExp.setBackgroundDrawable(null);
                        view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
                        goodImg.setBackgroundDrawable(SoftResources.get(resourcesDir+"/"+goods.getPictureId()));
                        goodImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                        goodImg.setMinimumHeight((int) view.getBackground().getIntrinsicHeight());
                        // Only ships and cannons need more than the picture in this state.
                        switch (goods.getGoodsType()){
                            case SHIPS:
                                if(MarketUtils.isSet(goods)) {
                                    treeCurrentGood.setImageDrawable(SoftResources.get(R.drawable.tree_current_good));
                                } else {
                                    treeCurrentGood.setImageDrawable(SoftResources.get(R.drawable.tree_bought_good));
                                }
                                treeCurrentGood.setVisibility(View.VISIBLE);
                                break;
                            case CANNONS:
                                setCannonTexts((CannonGoods)goods,cannonType,cannonCount);
                                break;
                        }
                        coinsOrExp.setVisibility(View.GONE);
                    } else {
                        // Items the client does not own are drawn by status, as in the main tree.
                        switch (treeItem.getStatus()) {
                            // OPEN always shows money prices here; there is no ship-experience
                            // path as in the main tree. A coin price of 0 hides the box, and
                            // prices above the balance turn red.
                            case OPEN:
                                view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
                                coinsOrExp.setBackgroundResource(R.drawable.tree_button1);
                                if (goods.getCoinCost() == 0) {
                                    coinsOrExp.setVisibility(View.GONE);
                                } else {
                                    treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_money1));
                                    if(goods.getCoinCost()>clientreqData.getCoins()){
                                        priceCoins.setTextColor(Color.RED);
                                    }
                                    priceCoins.setText(String.valueOf(goods.getCoinCost()));
                                }
                                if (goods.getEuroCost() != 0) {
                                    pearlsView.setVisibility(View.VISIBLE);
                                    if(goods.getEuroCost()>clientreqData.getPearls()){
                                        priceGold.setTextColor(Color.RED);
                                    }
                                    priceGold.setText(String.valueOf(goods.getEuroCost()));
                                }
                                goodImg.setBackgroundDrawable(SoftResources.get(resourcesDir+"/"+goods.getPictureId()));
                                goodImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                                goodImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
                                switch (goods.getGoodsType()){
                                    case CANNONS:
                                        setCannonTexts((CannonGoods)goods,cannonType,cannonCount);
                                        break;
                                }
                                break;
                            // Same experience rule as the main tree: ship experience plus free
                            // experience must reach the unlock price, or the price turns red.
                            case AVAILABLE_FOR_OPEN:
                                coinsOrExp.setBackgroundResource(R.drawable.tree_button1);
                                pearlsView.setVisibility(View.GONE);
                                view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_av_open));
                                treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_price));
                                priceCoins.setText(String.valueOf(treeItem.getExperiencePrice()));
                                // The owning ship here is the tree's ship, because findShipForItem
                                // takes its inner-tree path whenever the tree has a ship id.
                                Ship shipForItem = findShipForItem(treeItem);
                                if (shipForItem == null || (shipForItem.getShipExperience() + clientreqData.getFreeExperience()) < treeItem.getExperiencePrice()) {
                                    priceCoins.setTextColor(Color.RED);
                                }
                                goodImg.setBackgroundDrawable(SoftResources.get(resourcesDir+"/"+goods.getPictureId()));
                                goodImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                                goodImg.setMinimumHeight((int)view.getBackground().getIntrinsicHeight());
                                switch (goods.getGoodsType()) {
                                    case CANNONS:
                                        setCannonTexts((CannonGoods)goods,cannonType,cannonCount);
                                        break;
                                }
                                break;
                            // Locked: grey button, price, title and picture; for cannons the count
                            // and type texts are greyed too.
                            case CLOSE:
                                coinsOrExp.setBackgroundResource(R.drawable.tree_button2);
                                treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_have));
                                view.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_close));
                                priceCoins.setText(String.valueOf(treeItem.getExperiencePrice()));
                                priceCoins.setTextColor(Color.GRAY);
                                // Grey picture named by inserting "_grey" before ".png" and loaded
                                // from the resources folder on disk.
                                String imgName = goods.getPictureId().replace(".png", "_grey.png");
                                goodImg.setBackgroundDrawable(Drawable.createFromPath((resourcesDir+"/"+imgName)));
                                goodImg.setMinimumWidth((int)view.getBackground().getIntrinsicWidth());
                                goodImg.setMinimumHeight((int) view.getBackground().getIntrinsicHeight());
                                goodTitle.setTextColor(Color.GRAY);
                                switch (goods.getGoodsType()) {
                                    case CANNONS:
                                        setCannonTexts((CannonGoods)goods,cannonType,cannonCount);
                                        cannonCount.setTextColor(Color.GRAY);
                                        cannonType.setTextColor(Color.GRAY);
                                        break;
                                }
                                break;
                        }
                    }
                    goodTitle.setText(goods.getTitle());
                }
                tableRow.addView(view);
                view = inflater.inflate(R.layout.tree_item_arrow_left_right, null);
                showArrowsLeftRight(view, row, col + 1);
                tableRow.addView(view);
            }
            treeTable.addView(tableRow);
            if (row + 1 < rows) {
                tableRow = new TableRow(activity);
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                for (int col = 0; col <= cols; col++) {
                    view = inflater.inflate(R.layout.tree_item_arrow, null);
                    showArrowDown(view, row + 1, col);
                    tableRow.addView(view);
                }
                treeTable.addView(tableRow);
            }
        }
        treeLayout.addView(treeTable);
        treeView.setVisibility(View.VISIBLE);
    }
	


	/**
	 * Scales a view about a given point. The pivot is set before the scale so the change is
	 * centred on the midpoint, and X and Y scale separately.
	 */
	public void setScale(View view, Float scaleX, Float scaleY, PointF midPoint) {
	        // The View pivot and scale setters are missing on old platform versions; calling them
	        // there raises NoSuchMethodError, which is caught.
	        try {
	            view.setPivotX(midPoint.x);
	            view.setPivotY(midPoint.y);
	            view.setScaleX(scaleX);
	            view.setScaleY(scaleY);
	        } catch (NoSuchMethodError e) {
	            // view scaling is not available on older platforms
	        }
	    }
    /**
     * Writes the cannon count label and slot type of a cannon into two text views.
     */
    private void setCannonTexts(CannonGoods cannonGoods, TextView cannonType, TextView cannonCountTxt){
        // Counts 1 to 10 map to their own strings. Any other count leaves the text as it was,
        // which for a freshly inflated cell is the layout default.
        switch (cannonGoods.getCount()) {
            case 1:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x1));
                break;
            case 2:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x2));
                break;
            case 3:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x3));
                break;
            case 4:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x4));
                break;
            case 5:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x5));
                break;
            case 6:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x6));
                break;
            case 7:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x7));
                break;
            case 8:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x8));
                break;
            case 9:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x9));
                break;
            case 10:
                cannonCountTxt.setText(resources.getString(R.string.cannon_x10));
                break;
        }
        // Only fodder and bow have labels; board cannons leave the type text unchanged.
        switch (cannonGoods.getCannonType()) {
            case FODDER:
                cannonType.setText(resources.getString(R.string.cannon_type_fodder));
                break;
            case BOW:
                cannonType.setText(resources.getString(R.string.cannon_type_bow));
                break;
        }
    }

    /**
     * Sets the ship class icon and level badge on a tree cell. A type other than the four handled,
     * or a level outside 1 to 10, leaves the image as inflated.
     */
    private void setShipIcons(ShipGoods shipGoods,ImageView shipType,ImageView shipLvl){

        switch (shipGoods.getShipType()) {
            case LIGHT:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_light_ship));
                break;
            case ARTILLERY:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_canonir_ship));
                break;
            case MIDDLE:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_middle_ship));
                break;
            case HARD:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_hard_ship));
                break;
        }
        // Levels 1 to 10 each have their own badge drawable.
        switch (shipGoods.getLevel()) {
            case 1:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_1));
                break;
            case 2:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_2));
                break;
            case 3:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_3));
                break;
            case 4:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_4));
                break;
            case 5:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_5));
                break;
            case 6:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_6));
                break;
            case 7:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_7));
                break;
            case 8:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_8));
                break;
            case 9:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_9));
                break;
            case 10:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_10));
                break;
        }
    }

    /**
     * Opens the inner tree of a ship given by its goods id. Main content and header are hidden,
     * the client's own ship id is recorded in MarketUtils as the selected market ship, and the
     * tree is requested.
     */
    void openShipTree(long shipGoodId) {
  		shopContentMain.setVisibility(View.GONE);
  		headerContainer.setVisibility(View.GONE);
  		List<Ship> ships = PiratesFightApp.getInstance().getClientData().getShipList();
  		// The first owned ship with this goods id is recorded; if none is owned, the recorded
  		// selection stays as it was.
  		for (Ship ship : ships) {
  			if (ship.getIdGoods() == shipGoodId) {
  				MarketUtils.setMarketSelectedShipId(ship.getId());
  				break;
  			}
  		}
  		// Always a GET_TREE for the given id, so the cache rules of requestTree apply.
  		requestTree(ProgressAction.GET_TREE, shipGoodId);
  	}

	  /**
	   * The flag is set before the click so that back handling already sees the tree as opened
	   * from the menu.
	   */
	  public void openTreeFromMenu() {
	      this.treeOpenedFromMenu = true;
	      // performClick runs the tree button's listener at once, so this opens the tree the same
	      // way a tap would.
	      treeButton.performClick();
	  }

	  /**
	   * Marks the tree as opened from the experience panel, so the next back press goes to
	   * BasePanel, then opens it like any ship tree.
	   */
	  public void openTreeFromExp(long shipGoodId) {
	    this.treeOpenedFromExp = true;
	    openShipTree(shipGoodId);
	  }

	/**
	 * Action dialog for a ship cell of the main tree. Info and inner-tree buttons are always
	 * wired. The action button offers buy for an OPEN ship and open for one that is available or
	 * closed. A ship already in use or owned instead gets sale, and only while the client owns
	 * more than one ship.
	 */
	void showShipDialog(final ShipGoods shipGoods, final TreeItem treeItem) {
	    final Dialog dialog = new Dialog(activity, R.style.MyDialog);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.tree_ship_dialog);
	    dialog.findViewById(R.id.close).setOnClickListener(new TreeShipDialogCloseListener(this,dialog));
	    TextView shipTitle = (TextView) dialog.findViewById(R.id.shipTitle);
	    shipTitle.setText(shipGoods.getTitle());
	    dialog.findViewById(R.id.shipInfo).setOnClickListener(new ShipPanelOpenListener(this,shipGoods,dialog));
	    dialog.findViewById(R.id.shipInnerTree).setOnClickListener(new ShipIdActionListener(this,shipGoods,dialog));
	    TextView shipAction = (TextView) dialog.findViewById(R.id.shipAction);
	    // Neither in use nor owned, so the choice depends only on tree status.
	    if (!MarketUtils.isSet(shipGoods) && !MarketUtils.isPurchaseGood(shipGoods.getGoodsType(), shipGoods.getId())) {
	        // AVAILABLE_FOR_OPEN and CLOSE share the open action; the unlock dialog reached
	        // through it decides whether the experience is enough.
	        switch (treeItem.getStatus()) {
                case OPEN:
                    shipAction.setText(resources.getString(R.string.buy));
                    shipAction.setVisibility(View.VISIBLE);
                    shipAction.setOnClickListener(new ShipBuyLimitListener(this,shipGoods,treeItem,dialog));
                    break;
                case AVAILABLE_FOR_OPEN:
                case CLOSE:
                    shipAction.setText(resources.getString(R.string.open));
                    shipAction.setVisibility(View.VISIBLE);
                    shipAction.setOnClickListener(new TreeResetListener(this,shipGoods,treeItem,dialog));
                    break;
            }
	    } else if (PiratesFightApp.getInstance().getClientData().getShipList().size() > 1) {
	    	shipAction.setText(resources.getString(R.string.sale));
	    	shipAction.setVisibility(View.VISIBLE);
	    	shipAction.setOnClickListener(new ShipTreeActionListener(this,shipGoods,treeItem,dialog));
	    }
	    dialog.show();
	}

	/**
	 * Action dialog for an item in a ship's tree. The info button opens details. The action button
	 * offers hang-it, buy or open depending on ownership and status, or stays hidden.
	 */
	void showInnerShipDialog(final Goods goods, final TreeItem treeItem,ShipGoods selectedShipGoods) {
	    final Dialog dialog = new Dialog(activity, R.style.MyDialog);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.tree_inner_ship_dialog);
	    dialog.findViewById(R.id.close).setOnClickListener(new TreeInnerShipDialogCloseListener(this,dialog));
	    TextView ammunitionTitle = (TextView) dialog.findViewById(R.id.ammunitionTitle);
	    ammunitionTitle.setText(goods.getTitle());
	    dialog.findViewById(R.id.ammunitionInfo).setOnClickListener(new GoodsSelectListener(this,goods,treeItem,dialog));
	    TextView ammunitionAction = (TextView) dialog.findViewById(R.id.ammunitionAction);
	    // Hang-it needs all four: the item is not on the ship yet, the client owns the item, the
	    // client owns the tree's ship, and the item is not itself a ship.
	    if (!MarketUtils.isItemHangInSelectedShip(goods,selectedShipGoods) && MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId()) && MarketUtils.isPurchaseGood(GoodsType.SHIPS, tree.getShipID()) && goods.getGoodsType()!= GoodsType.SHIPS) {
	    	ammunitionAction.setText(resources.getString(R.string.hangIt));
	    	ammunitionAction.setVisibility(View.VISIBLE);
	        ammunitionAction.setOnClickListener(new PutOnShipListener(this,goods, treeItem,dialog));
	    } else {
	    	// Otherwise OPEN offers buy only for unowned items, so an owned item on an unowned
	    	// ship shows no action. Available or closed items offer open.
	    	switch (treeItem.getStatus()) {
		    case OPEN:
		    	if (!MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
		    		ammunitionAction.setText(resources.getString(R.string.buy));
		    	    ammunitionAction.setVisibility(View.VISIBLE);
				    ammunitionAction.setOnClickListener(new BuyLimitCheckListener(this,goods,treeItem,dialog));
		    	}
		    	break;
		    case AVAILABLE_FOR_OPEN:
		    case CLOSE:
		    	ammunitionAction.setText(resources.getString(R.string.open));
		    	ammunitionAction.setVisibility(View.VISIBLE);
			    ammunitionAction.setOnClickListener(new TreeItemRemoveListener(this,goods, treeItem,dialog));
		    	break;
			}
	    }
	    dialog.show();
	}


    /**
     * Details dialog for a tree item. The submit button is set by status: buy for an unowned OPEN
     * item, open for AVAILABLE_FOR_OPEN, and hidden for CLOSE or owned items. The stats compare
     * against the client's own ship when the client owns the tree's ship, and against the
     * catalogue ship otherwise.
     */
    void showGoodInfoDialog(final TreeItem treeItem, final Goods goods) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.good_info_container);
        dialog.findViewById(R.id.close).setOnClickListener(new HideDialogListener(this,dialog));
        TextView goodInfoTitle = (TextView) dialog.findViewById(R.id.good_info_title);
        goodInfoTitle.setText(goods.getTitle()+":");
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new GoodInfoCancelListener(this,dialog));
        // Submit is only relabelled and wired here; for CLOSE and owned OPEN items it is hidden.
        switch (treeItem.getStatus()) {
            case OPEN:
                if (!MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
                    submit.setText(resources.getString(R.string.buy));
                    submit.setOnClickListener(new ConfirmBuyListener(this,dialog,goods,treeItem));
                }else {
                    submit.setVisibility(View.GONE);
                }
                break;
            case AVAILABLE_FOR_OPEN:
            	submit.setText(resources.getString(R.string.open));
                submit.setOnClickListener(new ConfirmTreeItemListener(this,dialog,goods,treeItem));
                break;
            case CLOSE:
                submit.setVisibility(View.GONE);
                break;
        }
        // Owning the tree's ship means its real fit is known; otherwise the catalogue ship's
        // default fit is the baseline.
        if (MarketUtils.isPurchaseGood(GoodsType.SHIPS, tree.getShipID())) {
            fillStatsFromShip(dialog, goods);
        } else {
            fillStatsFromSelectedShip(dialog,goods);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

	/**
	 * Fills the details dialog for an armor, cannon or sail, comparing it with the part in the
	 * same slot of the client's ship for the tree. Each stat row is made visible only when filled.
	 * A compared value is shown as the new value with the difference in parentheses, for example
	 * "12 (+2)". Some rows print a zero difference as "(0)" and others as "(+0)", depending on
	 * whether they test > 0 or >= 0.
	 */
	private void fillStatsFromShip(Dialog dialog, Goods goods) {
        View armor = dialog.findViewById(R.id.armor);
	    View speed = dialog.findViewById(R.id.speed);
	    View flexibility = dialog.findViewById(R.id.flexibility);
	    View health = dialog.findViewById(R.id.health);
	    View boarding = dialog.findViewById(R.id.boarding);
        View damage = dialog.findViewById(R.id.damage);
        View chargeTime = dialog.findViewById(R.id.charge_time);
	    View range = dialog.findViewById(R.id.range);
	    View accuracy = dialog.findViewById(R.id.accuracy);
	    View angleView = dialog.findViewById(R.id.angle);
        View cannonTypeView = dialog.findViewById(R.id.cannonTypeAmmunition);
        View cannonCountView = dialog.findViewById(R.id.cannonCount);
        TextView valueArmor = (TextView) dialog.findViewById(R.id.valueArmor);
	    TextView valueSpeed = (TextView) dialog.findViewById(R.id.valueSpeed);
	    TextView valueFlexibility = (TextView) dialog.findViewById(R.id.valueFlexibility);
	    TextView valueHealth = (TextView) dialog.findViewById(R.id.valueHealth);
	    TextView valueBoarding = (TextView) dialog.findViewById(R.id.valueBoarding);
        TextView valueChargeTime = (TextView) dialog.findViewById(R.id.valueChargeTime);
	    TextView valueRange = (TextView) dialog.findViewById(R.id.valueRange);
	    TextView valueAccuracy = (TextView) dialog.findViewById(R.id.valueAccuracy);
	    TextView valueAngle = (TextView) dialog.findViewById(R.id.valueAngle);
        TextView valueDamage = (TextView) dialog.findViewById(R.id.valueDamage);
        TextView valueCannonType = (TextView) dialog.findViewById(R.id.valueCannonType);
        TextView valueQuantity = (TextView) dialog.findViewById(R.id.valueQuantity);
        View minMaxVertialAngle = dialog.findViewById(R.id.minMaxVerticalAngle);
        View reductionSpeed = dialog.findViewById(R.id.reductionSpeed);
        View armorPiercing = dialog.findViewById(R.id.armorPiercing);
        TextView valueMinMaxVertialAngle = (TextView) dialog.findViewById(R.id.valueMinMaxVerticalAngle);
        TextView valueReductionSpeed = (TextView) dialog.findViewById(R.id.valueReductionSpeed);
        TextView valueArmorPiercing = (TextView) dialog.findViewById(R.id.valueArmorPiercing);
		// The owned ship with the tree's goods id; if several match, the last one is used.
		Ship currentShip = null;
		List<Ship> ships = PiratesFightApp.getInstance().getClientData().getShipList();
		for (Ship ship : ships) {
			if (ship.getIdGoods() == tree.getShipID()) {
				currentShip = ship;
			}
		}
		// shipIndex and shipCount serve as scratch values for differences, and fromIndex and
		// toIndex as angle ends; the names do not describe those uses.
		int shipCount,shipIndex,fromIndex,toIndex;
		// Other goods types fall through and leave every stat row as the layout defines it.
		switch (goods.getGoodsType()) {
            case ARMORS:
                ArmorGoods armorGoods = (ArmorGoods) goods;
                ArmorGoods currentArmorGoods = currentShip.getArmorGoods();
                if (armorGoods.getArmoring() != null && armorGoods.getArmoring().length() > 0) {
                    valueArmor.setText(armorGoods.getArmoring());
                    armor.setVisibility(View.VISIBLE);
                }
                // A difference is shown only when the ship has armor and this armor is not the one
                // set; otherwise just the value appears.
                if (currentArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                    // For example, new armor speed 12 against current 10 gives "12 (+2)"; 9 gives
                    // "9 (-1)".
                    shipIndex = armorGoods.getmSpeed() - currentArmorGoods.getmSpeed();
                    if (shipIndex > 0) {
                        valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()) + " (+" + shipIndex + ")");
                    } else {
                        valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()) + " (" + shipIndex + ")");
                    }
                }else {
                    valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()));
                }
                speed.setVisibility(View.VISIBLE);
                if (currentArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                    shipIndex = armorGoods.getmHealth() - currentArmorGoods.getmHealth();
                    // Health uses >= 0, so an equal value shows "(+0)".
                    if (shipIndex >= 0) {
                        valueHealth.setText(String.valueOf(armorGoods.getmHealth()) + " (+" + shipIndex + ")");
                    } else {
                        valueHealth.setText(String.valueOf(armorGoods.getmHealth()) + " (" + shipIndex + ")");
                    }
                } else {
                    valueHealth.setText(String.valueOf(armorGoods.getmHealth()));
                }
                health.setVisibility(View.VISIBLE);
                // Modifier rows such as boarding, charge time, flexibility and range appear only
                // when the armor changes that stat.
                if (armorGoods.getmBoarding() != 0) {
                    if (currentArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        shipIndex = armorGoods.getmBoarding() - currentShip.getArmorGoods().getmBoarding();
                        if (shipIndex > 0) {
                            valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()) + " (+" + shipIndex + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()) + " (" + shipIndex + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()));
                    }
                    boarding.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmChargeTime() != 0) {
                    if (currentArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        shipIndex = armorGoods.getmChargeTime() - currentShip.getArmorGoods().getmChargeTime();
                        // Charge times are kept in milliseconds and shown in whole seconds. The
                        // difference is divided after subtracting, and int division drops the
                        // fraction: 2500 against 1000 gives "2(+1)".
                        shipIndex = shipIndex / 1000;
                        if (shipIndex > 0) {
                            valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime() / 1000) + "(+" + shipIndex + ")");
                        } else {
                            valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime() / 1000) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime() / 1000));
                    }
                    chargeTime.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmFlexibility() != 0) {
                    if (currentArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        shipIndex = armorGoods.getmFlexibility() - currentArmorGoods.getmFlexibility();
                        if (shipIndex > 0) {
                            valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()) + " (+" + shipIndex + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()) + " (" + shipIndex + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()));
                    }
                    flexibility.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmRange() != 0) {
                    if (currentArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        shipIndex = armorGoods.getmRange() - currentArmorGoods.getmRange();
                        if (shipIndex > 0) {
                            valueRange.setText(String.valueOf(armorGoods.getmRange()) + "(+" + shipIndex + ")");
                        } else {
                            valueRange.setText(String.valueOf(armorGoods.getmRange()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueRange.setText(String.valueOf((armorGoods.getmRange())));
                    }
                    range.setVisibility(View.VISIBLE);
                }
                break;
            // Cannons are compared with the ship's cannon in the same slot, and only when it
            // exists, is not the one set and has the same cannon type.
            case CANNONS:
                CannonGoods cannonGoods = (CannonGoods) goods;
                CannonGoods currentShipCannon = null;
                // The slot chosen here becomes the comparison baseline for all the cannon rows
                // below.
                switch (cannonGoods.getCannonType()) {
                    case FODDER:
                        valueCannonType.setText(resources.getString(R.string.fodder));
                        currentShipCannon = currentShip.getCannonFodderGoods();
                        // For example, 4 fodder cannons against 2 fitted gives "4(+2)".
                        if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                            shipIndex = cannonGoods.getCount() - currentShipCannon.getCount();
                            if (shipIndex > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" + shipIndex + ")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(" + shipIndex + ")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                    case BOW:
                        valueCannonType.setText(resources.getString(R.string.bow));
                        currentShipCannon = currentShip.getCannonBowGoods();
                        if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                            shipIndex =  cannonGoods.getCount() - currentShipCannon.getCount();
                            if (shipIndex > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" + shipIndex + ")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(" + shipIndex + ")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                    case BOARD:
                        valueCannonType.setText(resources.getString(R.string.board));
                        currentShipCannon = currentShip.getCannonBoardGoods();
                        if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                            shipIndex = cannonGoods.getCount() - currentShipCannon.getCount();
                            if (shipIndex > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" + shipIndex + ")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(" + shipIndex + ")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                }
                cannonTypeView.setVisibility(View.VISIBLE);
                cannonCountView.setVisibility(View.VISIBLE);
                // Start and end angles may be null and count as 0.
                fromIndex = cannonGoods.getStartAngle()!= null ? cannonGoods.getStartAngle() : 0;
                toIndex = cannonGoods.getEndAngle()!= null ? cannonGoods.getEndAngle() : 0;
                // Firing arc: end minus start, or 60 when both ends are 0. For example, start -30
                // and end 45 give 75.
                shipIndex = fromIndex == 0 && toIndex == 0 ? 60 : toIndex - fromIndex;
                // Accuracy shows the minimum and maximum spread, each with its own difference cut
                // to an int.
                if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float min = cannonGoods.getMinSpreadAngle() - currentShipCannon.getMinSpreadAngle();
                    float max = cannonGoods.getMaxSpreadAngle() - currentShipCannon.getMaxSpreadAngle();
                    String stringMin =  min > 0 ? "+" + (int) min : String.valueOf((int) min);
                    String stringMax =  max > 0 ? "+" + (int) max : String.valueOf((int) max);
                    // For example, spreads 2/6 against 3/5 give "2(-1)/6(+1)".
                    valueAccuracy.setText((int) cannonGoods.getMinSpreadAngle() + "(" + stringMin + ")" + "/" + (int) cannonGoods.getMaxSpreadAngle() + "(" + stringMax +")");
                } else {
                    valueAccuracy.setText(cannonGoods.getMinSpreadAngle() +  "/" + cannonGoods.getMaxSpreadAngle());
                }
                accuracy.setVisibility(View.VISIBLE);
                if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float min = cannonGoods.getMinVerticalAngle() - currentShipCannon.getMinVerticalAngle();
                    float max = cannonGoods.getMaxVerticalAngle() - currentShipCannon.getMaxVerticalAngle();
                    String stringMin = min > 0 ? "+" + (int) min : String.valueOf((int) min);
                    String stringMax = max > 0 ? "+" + (int) max : String.valueOf((int) max);
                    valueMinMaxVertialAngle.setText((int)cannonGoods.getMinVerticalAngle() + "(" + stringMin +")" + "/" + (int)cannonGoods.getMaxVerticalAngle() + "(" +stringMax+")");
                } else {
                    valueMinMaxVertialAngle.setText(cannonGoods.getMinVerticalAngle() + "/" + cannonGoods.getMaxVerticalAngle());
                }
                minMaxVertialAngle.setVisibility(View.VISIBLE);
                if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float reduction = cannonGoods.getReductionSpeed() - currentShipCannon.getReductionSpeed();
                    // The reduction difference is printed in parentheses without an added plus
                    // sign.
                    valueReductionSpeed.setText(String.valueOf((int)cannonGoods.getReductionSpeed()) + "(" + (int)reduction + ")");
                } else {
                    valueReductionSpeed.setText(String.valueOf((int)cannonGoods.getReductionSpeed()));
                }
                reductionSpeed.setVisibility(View.VISIBLE);
                if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float armorPiercingDiff = cannonGoods.getArmorPiercing() -currentShipCannon.getArmorPiercing();
                    if (armorPiercingDiff >= 0) {
                        valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()) + "(+" + armorPiercingDiff + ")");
                    } else {
                        valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()) + "(" + armorPiercingDiff + ")");
                    }
                } else {
                    valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()));
                }
                armorPiercing.setVisibility(View.VISIBLE);
                if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    // Charge time is in milliseconds, shown in seconds through the shared decimal
                    // format, with the difference formatted the same way.
                    shipCount = cannonGoods.getChargeTime() - currentShipCannon.getChargeTime();
                    if (shipCount > 0) {
                        // For example, 2500 against 2000 gives the format of 2.5 with the
                        // difference 0.5 marked by a plus.
                        valueChargeTime.setText(decimalFormat.format((double)cannonGoods.getChargeTime() / 1000) + "(+" + decimalFormat.format((double)shipCount / 1000) + ")");
                    } else {
                        valueChargeTime.setText(decimalFormat.format((double)cannonGoods.getChargeTime() / 1000) + "(" + decimalFormat.format((double)shipCount / 1000) + ")");
                    }
                } else {
                    valueChargeTime.setText(String.valueOf(decimalFormat.format((double)cannonGoods.getChargeTime() / 1000)));
                }
                chargeTime.setVisibility(View.VISIBLE);
                if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    shipCount = cannonGoods.getRange() - currentShipCannon.getRange();
                    if (shipCount >= 0) {
                        valueRange.setText(String.valueOf(cannonGoods.getRange()) + "(+" + shipCount + ")");
                    } else {
                        valueRange.setText(String.valueOf(cannonGoods.getRange()) + "(" + shipCount + ")");
                    }
                } else {
                    valueRange.setText(String.valueOf(cannonGoods.getRange()));
                }
                range.setVisibility(View.VISIBLE);
                if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    // Damage is compared on the whole volley, damage times count. For example, 10
                    // x 3 against 12 x 2 gives 30 - 24 = 6 and the text "10-30(+6)".
                    shipCount = cannonGoods.getDamage() * cannonGoods.getCount() - currentShipCannon.getDamage() * currentShipCannon.getCount();
                    if (shipCount >= 0) {
                        // A single cannon shows one figure: 20 x 1 against 12 x 2 gives -4 and
                        // "20(-4)".
                        if (cannonGoods.getCount() == 1) {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(+" + shipCount + ")");
                        } else {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage() * cannonGoods.getCount()  + "(+" + shipCount + ")");
                        }
                    } else {
                        if (cannonGoods.getCount() == 1) {
                            if (shipCount < 0) {
                                valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(" + shipCount + ")");
                            } else {
                                valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(+" + shipCount + ")");
                            }
                        } else {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + (cannonGoods.getDamage() * cannonGoods.getCount()) + "(" + shipCount + ")");
                        }
                    }
                } else {
                    // Without a baseline the range form is always used, so a single cannon of 20
                    // shows "20-20".
                    valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage() * cannonGoods.getCount());
                }
                damage.setVisibility(View.VISIBLE);
                // Arc comparison: the current cannon's arc is worked out with the same 60 default.
                // shipIndex becomes the difference, and the value printed is difference plus
                // current, which is the new arc again.
                if (!MarketUtils.isSet(cannonGoods) && currentShipCannon != null && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                    fromIndex = 0;
                    toIndex = 0;
                    if (currentShipCannon != null) {
                        if (currentShipCannon.getStartAngle() != null) {
                            fromIndex = currentShipCannon.getStartAngle();
                        }
                    }

                    if (currentShipCannon != null) {
                        if (currentShipCannon.getEndAngle() != null) {
                            toIndex = currentShipCannon.getEndAngle();
                        }
                    }
                    // For example, a new arc of 75 against an arc with both ends 0, which counts
                    // as 60, gives "75(+15)".
                    int currentAngle = fromIndex == 0 && toIndex == 0 ? 60: toIndex - fromIndex;
                    // After this line shipIndex holds the difference, not the new cannon's arc.
                    shipIndex = shipIndex - currentAngle;
                    if (shipIndex >= 0) {
                        valueAngle.setText(String.valueOf(shipIndex + currentAngle) + "(+" + shipIndex + ")");
                    } else {
                        valueAngle.setText(String.valueOf(shipIndex + currentAngle) + "(" + shipIndex + ")");
                    }
                } else {
                    valueAngle.setText(String.valueOf(shipIndex));
                }
                angleView.setVisibility(View.VISIBLE);
                // The stat modifiers a cannon carries are shown only when nonzero, each compared
                // with the same baseline cannon.
                if (cannonGoods.getmHealth() != 0) {
                    if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                        shipIndex = cannonGoods.getmHealth() - currentShipCannon.getmHealth();
                        if (shipIndex >= 0) {
                            valueHealth.setText(String.valueOf(cannonGoods.getmHealth()) + "(+" + shipIndex + ")");
                        } else {
                            valueHealth.setText(String.valueOf(cannonGoods.getmHealth()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueHealth.setText(String.valueOf(cannonGoods.getmHealth()));
                    }
                    health.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmSpeed() != 0) {
                    if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                        shipIndex = cannonGoods.getmSpeed() - currentShipCannon.getmSpeed();
                        if (shipIndex >= 0) {
                            valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()) + "(+" + shipIndex + ")");
                        } else {
                            valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()));
                    }
                    speed.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmFlexibility() != 0) {
                    if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                        shipIndex = cannonGoods.getmFlexibility() - currentShipCannon.getmFlexibility();
                        if (shipIndex >= 0) {
                            valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()) + "(+" + shipIndex + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()));
                    }
                    flexibility.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmBoarding() != 0) {
                    if (currentShipCannon != null && !MarketUtils.isSet(cannonGoods) && currentShipCannon.getCannonType() == cannonGoods.getCannonType()) {
                        shipIndex = cannonGoods.getmBoarding() - currentShipCannon.getmBoarding();
                        if (shipIndex >= 0) {
                            valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()) + "(+" + shipIndex + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()));
                    }
                    boarding.setVisibility(View.VISIBLE);
                }
                // Armoring text is shown as given, without a comparison.
                if (cannonGoods.getmArmoring() != null && cannonGoods.getmArmoring().length() > 0) {
                    valueArmor.setText(cannonGoods.getmArmoring());
                    armor.setVisibility(View.VISIBLE);
                }
                break;
            // Sails are compared with the ship's current sail whenever this sail is not the set
            // one; the ship's sail is read without a null check.
            case SAILS:
                SailGoods sailGoods = (SailGoods) goods;
                // Speed and health rows always appear for sails; the other modifiers only when
                // nonzero.
                if (!MarketUtils.isSet(sailGoods)) {
                    shipIndex = sailGoods.getmSpeed() - currentShip.getSailGoods().getmSpeed();
                    if (shipIndex >= 0) {
                        valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()) + "(+" + shipIndex + ")");
                    } else {
                        valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()) + "(" + shipIndex + ")");
                    }
                } else {
                    valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()));
                }
                speed.setVisibility(View.VISIBLE);
                if (!MarketUtils.isSet(sailGoods)) {
                    shipIndex = sailGoods.getmHealth() - currentShip.getSailGoods().getmHealth();
                    if (shipIndex >= 0) {
                        valueHealth.setText(String.valueOf(sailGoods.getmHealth()) + "(+" + shipIndex + ")");
                    } else {
                        valueHealth.setText(String.valueOf(sailGoods.getmHealth()) + "(" + shipIndex + ")");
                    }
                } else {
                    valueHealth.setText(String.valueOf(sailGoods.getmHealth()));
                }
                health.setVisibility(View.VISIBLE);
                if (sailGoods.getmBoarding() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        shipIndex = sailGoods.getmBoarding() - currentShip.getSailGoods().getmBoarding();
                        if (shipIndex > 0) {
                            valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()) + "(+" + shipIndex + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()));
                    }
                    boarding.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmChargeTime() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        shipIndex = sailGoods.getmChargeTime() - currentShip.getSailGoods().getmChargeTime();
                        // Same millisecond-to-whole-second rule as for armor: the difference is
                        // divided by 1000 after subtracting.
                        shipIndex = shipIndex / 1000;
                        if (shipIndex > 0) {
                            valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000) + "(+" + shipIndex + ")");
                        } else {
                            valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000));
                    }
                    chargeTime.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmRange() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        shipIndex = sailGoods.getmRange() - currentShip.getSailGoods().getmRange();
                        if (shipIndex > 0) {
                            valueRange.setText(String.valueOf(sailGoods.getmRange()) + "(+" + shipIndex + ")");
                        } else {
                            valueRange.setText(String.valueOf(sailGoods.getmRange()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueRange.setText(String.valueOf(sailGoods.getmRange()));
                    }
                    range.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmFlexibility() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        shipIndex = sailGoods.getmFlexibility() - currentShip.getSailGoods().getmFlexibility();
                        if (shipIndex > 0) {
                            valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()) + "(+" + shipIndex + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()));
                    }
                    flexibility.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmArmoring() != null && sailGoods.getmArmoring().length() > 0) {
                    valueArmor.setText(sailGoods.getmArmoring());
                    armor.setVisibility(View.VISIBLE);
                }
                break;
        }

	}

    /**
     * Same dialog filling as fillStatsFromShip, but the baseline is the catalogue ship with the
     * tree's ship id, since the client does not own it. Most rows skip the comparison when the
     * item is already hung on that catalogue ship. Accuracy, armor piercing, vertical angle and
     * reduction instead check isSet and the cannon type.
     */
    private void fillStatsFromSelectedShip(Dialog dialog, Goods goods) {
        View armor = dialog.findViewById(R.id.armor);
        View speed = dialog.findViewById(R.id.speed);
        View flexibility = dialog.findViewById(R.id.flexibility);
        View health = dialog.findViewById(R.id.health);
        View boarding = dialog.findViewById(R.id.boarding);
        View damage = dialog.findViewById(R.id.damage);
        View chargeTime = dialog.findViewById(R.id.charge_time);
        View range = dialog.findViewById(R.id.range);
        View accuracy = dialog.findViewById(R.id.accuracy);
        View angle = dialog.findViewById(R.id.angle);
        View cannonTypeView = dialog.findViewById(R.id.cannonTypeAmmunition);
        View cannonCountView = dialog.findViewById(R.id.cannonCount);
        TextView valueArmor = (TextView) dialog.findViewById(R.id.valueArmor);
        TextView valueSpeed = (TextView) dialog.findViewById(R.id.valueSpeed);
        TextView valueFlexibility = (TextView) dialog.findViewById(R.id.valueFlexibility);
        TextView valueHealth = (TextView) dialog.findViewById(R.id.valueHealth);
        TextView valueBoarding = (TextView) dialog.findViewById(R.id.valueBoarding);
        TextView valueChargeTime = (TextView) dialog.findViewById(R.id.valueChargeTime);
        TextView valueRange = (TextView) dialog.findViewById(R.id.valueRange);
        TextView valueAccuracy = (TextView) dialog.findViewById(R.id.valueAccuracy);
        TextView valueAngle = (TextView) dialog.findViewById(R.id.valueAngle);
        TextView valueDamage = (TextView) dialog.findViewById(R.id.valueDamage);
        TextView valueCannonType = (TextView) dialog.findViewById(R.id.valueCannonType);
        TextView valueQuantity = (TextView) dialog.findViewById(R.id.valueQuantity);
        View minMaxVertialAngle = dialog.findViewById(R.id.minMaxVerticalAngle);
        View reductionSpeed = dialog.findViewById(R.id.reductionSpeed);
        View armorPiercing = dialog.findViewById(R.id.armorPiercing);
        TextView valueMinMaxVertialAngle = (TextView) dialog.findViewById(R.id.valueMinMaxVerticalAngle);
        TextView valueReductionSpeed = (TextView) dialog.findViewById(R.id.valueReductionSpeed);
        TextView valueArmorPiercing = (TextView) dialog.findViewById(R.id.valueArmorPiercing);

        // The last matching catalogue entry is kept; it is dereferenced below without a null
        // check.
        ShipGoods selectedShipGoods = null;
        for (ShipGoods goods1 : MarketUtils.getShipGoodsList()) {
            if (goods1.getId() == tree.getShipID()){
                selectedShipGoods = goods1;
            }
        }
        int shipCount,shipIndex,fromIndex,toIndex;
        // Goods types other than armor, cannons and sails leave the dialog rows untouched.
        switch (goods.getGoodsType()) {
            case ARMORS:
                ArmorGoods armorGoods = (ArmorGoods) goods;
                ArmorGoods selectedArmorGoods = selectedShipGoods.getArmorGoods();
                if (armorGoods.getArmoring() != null && armorGoods.getArmoring().length() > 0) {
                    valueArmor.setText(armorGoods.getArmoring());
                    armor.setVisibility(View.VISIBLE);
                }
                // A difference is shown only when the catalogue ship has armor and this armor is
                // not already hung on it.
                if (selectedArmorGoods != null && !MarketUtils.isItemHangInSelectedShip(armorGoods,selectedShipGoods)) {
                    shipIndex = armorGoods.getmSpeed() - selectedArmorGoods.getmSpeed();
                    if (shipIndex > 0) {
                        valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()) + " (+" + shipIndex + ")");
                    } else {
                        valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()) + " (" + shipIndex + ")");
                    }
                }else {
                    valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()));
                }
                speed.setVisibility(View.VISIBLE);
                if (selectedArmorGoods != null && !MarketUtils.isItemHangInSelectedShip(armorGoods,selectedShipGoods)) {
                    shipIndex = armorGoods.getmHealth() - selectedArmorGoods.getmHealth();
                    if (shipIndex >= 0) {
                        valueHealth.setText(String.valueOf(armorGoods.getmHealth()) + " (+" + shipIndex + ")");
                    } else {
                        valueHealth.setText(String.valueOf(armorGoods.getmHealth()) + " (" + shipIndex + ")");
                    }
                } else {
                    valueHealth.setText(String.valueOf(armorGoods.getmHealth()));
                }
                health.setVisibility(View.VISIBLE);
                if (armorGoods.getmBoarding() != 0) {
                    if (selectedArmorGoods != null && !MarketUtils.isItemHangInSelectedShip(armorGoods,selectedShipGoods)) {
                        shipIndex = armorGoods.getmBoarding() - selectedArmorGoods.getmBoarding();
                        if (shipIndex > 0) {
                            valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()) + " (+" + shipIndex + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()) + " (" + shipIndex + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()));
                    }
                    boarding.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmChargeTime() != 0) {
                    if (selectedArmorGoods != null && !MarketUtils.isItemHangInSelectedShip(armorGoods,selectedShipGoods)) {
                        shipIndex = armorGoods.getmChargeTime() - selectedArmorGoods.getmChargeTime();
                        shipIndex = shipIndex / 1000;
                        if (shipIndex > 0) {
                            valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime()/1000) + "(+"+shipIndex+")");
                        } else {
                            valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime()/1000) + "("+shipIndex+")");
                        }
                    } else {
                        valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime()/1000));
                    }
                    chargeTime.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmFlexibility() != 0) {
                    if (selectedArmorGoods != null && !MarketUtils.isItemHangInSelectedShip(armorGoods,selectedShipGoods)) {
                        shipIndex = armorGoods.getmFlexibility() - selectedArmorGoods.getmFlexibility();
                        if (shipIndex > 0) {
                            valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()) + " (+" + shipIndex + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()) + " (" + shipIndex + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()));
                    }
                    flexibility.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmRange() != 0) {
                    if (selectedArmorGoods != null && !MarketUtils.isItemHangInSelectedShip(armorGoods,selectedShipGoods)) {
                        shipIndex = armorGoods.getmRange() - selectedArmorGoods.getmRange();
                        if (shipIndex > 0) {
                            valueRange.setText(String.valueOf(armorGoods.getmRange()) + "(+" + shipIndex + ")");
                        } else {
                            valueRange.setText(String.valueOf(armorGoods.getmRange()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueRange.setText(String.valueOf(armorGoods.getmRange()));
                    }
                    range.setVisibility(View.VISIBLE);
                }
                break;
            case CANNONS:
                CannonGoods cannonGoods = (CannonGoods) goods;
                CannonGoods selectedCannonGoods = null;
                // The baseline cannon comes from the catalogue ship's slot matching this cannon's
                // type.
                switch (cannonGoods.getCannonType()) {
                    case FODDER:
                        valueCannonType.setText(resources.getString(R.string.fodder));
                        selectedCannonGoods = selectedShipGoods.getCannonFodderGoods();
                        if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                            shipIndex = cannonGoods.getCount() - selectedCannonGoods.getCount();
                            if (shipIndex > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" +shipIndex+")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "("+shipIndex+")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                    case BOW:
                        valueCannonType.setText(resources.getString(R.string.bow));
                        selectedCannonGoods = selectedShipGoods.getCannonBowGoods();
                        if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                            shipIndex = cannonGoods.getCount() - selectedCannonGoods.getCount();
                            if (shipIndex > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" +shipIndex+")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "("+shipIndex+")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                    case BOARD:
                        valueCannonType.setText(resources.getString(R.string.board));
                        selectedCannonGoods = selectedShipGoods.getCannonBoardGoods();
                        if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                            shipIndex = cannonGoods.getCount() - selectedCannonGoods.getCount();
                            if (shipIndex > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" +shipIndex+")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "("+shipIndex+")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                }
                cannonTypeView.setVisibility(View.VISIBLE);
                cannonCountView.setVisibility(View.VISIBLE);

                fromIndex = cannonGoods.getStartAngle()!= null ? cannonGoods.getStartAngle() : 0;
                toIndex = cannonGoods.getEndAngle()!= null ? cannonGoods.getEndAngle() : 0;
                shipIndex = fromIndex == 0 && toIndex == 0 ? 60 : toIndex - fromIndex ;
                // This row and three others below use isSet with a cannon type check rather than
                // the hung-on-ship check used by the remaining rows.
                if (selectedCannonGoods != null && !MarketUtils.isSet(cannonGoods) && selectedCannonGoods.getCannonType() == cannonGoods.getCannonType()) {
                    float min = cannonGoods.getMinSpreadAngle() - selectedCannonGoods.getMinSpreadAngle();
                    float max = cannonGoods.getMaxSpreadAngle() - selectedCannonGoods.getMaxSpreadAngle();
                    String stringMin =  min > 0 ? "+" + (int) min : String.valueOf((int) min);
                    String stringMax =  max > 0 ? "+" + (int) max : String.valueOf((int) max);
                    valueAccuracy.setText((int) cannonGoods.getMinSpreadAngle() + "(" + stringMin + ")" + "/" + (int) cannonGoods.getMaxSpreadAngle() + "(" + stringMax +")");
                } else {
                    valueAccuracy.setText(cannonGoods.getMinSpreadAngle() +  "/" + cannonGoods.getMaxSpreadAngle());
                }
                accuracy.setVisibility(View.VISIBLE);
                // Charge time in seconds through the decimal format, with the difference from the
                // catalogue cannon.
                if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                    shipCount = cannonGoods.getChargeTime() - selectedCannonGoods.getChargeTime();
                    if (shipCount > 0) {
                        valueChargeTime.setText(decimalFormat.format((double)cannonGoods.getChargeTime() / 1000) + "(+" + decimalFormat.format((double)shipCount / 1000) + ")");
                    } else {
                        valueChargeTime.setText(decimalFormat.format((double)cannonGoods.getChargeTime() / 1000) + "(" + decimalFormat.format((double)shipCount / 1000) + ")");
                    }
                } else {
                    valueChargeTime.setText(String.valueOf(decimalFormat.format((double)cannonGoods.getChargeTime() / 1000)));
                }
                chargeTime.setVisibility(View.VISIBLE);
                if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                    shipCount = cannonGoods.getRange() - selectedCannonGoods.getRange();
                    if (shipCount >= 0) {
                        valueRange.setText(String.valueOf(cannonGoods.getRange()) + "(+" + shipCount + ")");
                    } else {
                        valueRange.setText(String.valueOf(cannonGoods.getRange()) + "(" + shipCount + ")");
                    }
                } else {
                    valueRange.setText(String.valueOf(cannonGoods.getRange()));
                }
                range.setVisibility(View.VISIBLE);
                if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                    // Volley damage difference, damage times count for each cannon, as in
                    // fillStatsFromShip.
                    shipCount = cannonGoods.getDamage() * cannonGoods.getCount() - selectedCannonGoods.getDamage() * selectedCannonGoods.getCount();
                    if (shipCount >= 0) {
                        if (cannonGoods.getCount() == 1) {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(+" + shipCount + ")");
                        } else {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage()*cannonGoods.getCount() + "(+" + shipCount + ")");
                        }
                    } else {
                        if (cannonGoods.getCount() == 1) {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(" + shipCount + ")");
                        } else {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage()*cannonGoods.getCount() + "(" + shipCount + ")");
                        }
                    }
                } else {
                    valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage()*cannonGoods.getCount());
                }
                damage.setVisibility(View.VISIBLE);
                // Armor piercing difference printed as a float, with a plus for zero or more.
                if (selectedCannonGoods != null && !MarketUtils.isSet(cannonGoods) && selectedCannonGoods.getCannonType() == cannonGoods.getCannonType()) {
                    float armorPiercingf = cannonGoods.getArmorPiercing() - selectedCannonGoods.getArmorPiercing();
                    if (armorPiercingf >= 0) {
                        valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()) + "(+" + armorPiercingf + ")");
                    } else {
                        valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()) + "(" + armorPiercingf + ")");
                    }
                } else {
                    valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()));
                }
                armorPiercing.setVisibility(View.VISIBLE);
                if (selectedCannonGoods != null && !MarketUtils.isSet(cannonGoods) && selectedCannonGoods.getCannonType() == cannonGoods.getCannonType()) {
                    float min = cannonGoods.getMinVerticalAngle() - selectedCannonGoods.getMinVerticalAngle();
                    float max = cannonGoods.getMaxVerticalAngle() - selectedCannonGoods.getMaxVerticalAngle();
                    String stringMin = min > 0 ? "+" + (int) min : String.valueOf((int) min);
                    String stringMax = max > 0 ? "+" + (int) max : String.valueOf((int) max);
                    valueMinMaxVertialAngle.setText((int) cannonGoods.getMinVerticalAngle() + "(" + stringMin + ")" + "/" + (int) cannonGoods.getMaxVerticalAngle() + "(" + stringMax + ")");
                } else {
                    valueMinMaxVertialAngle.setText(cannonGoods.getMinVerticalAngle() + "/" + cannonGoods.getMaxVerticalAngle());
                }
                minMaxVertialAngle.setVisibility(View.VISIBLE);
                if (selectedCannonGoods != null && !MarketUtils.isSet(cannonGoods) && selectedCannonGoods.getCannonType() == cannonGoods.getCannonType()) {
                    float reduction = cannonGoods.getReductionSpeed() - selectedCannonGoods.getReductionSpeed();
                    valueReductionSpeed.setText(String.valueOf((int)cannonGoods.getReductionSpeed()) + "(" + (int)reduction + ")");
                } else {
                    valueReductionSpeed.setText(String.valueOf((int)cannonGoods.getReductionSpeed()));
                }
                reductionSpeed.setVisibility(View.VISIBLE);
                // Arc comparison against the catalogue cannon, with the same 60 default for an arc
                // whose ends are both 0.
                if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                    fromIndex = 0;
                    toIndex = 0;
                    if (selectedCannonGoods != null) {
                        if (selectedCannonGoods.getStartAngle() != null) {
                            fromIndex = selectedCannonGoods.getStartAngle();
                        }
                    }

                    if (selectedCannonGoods != null) {
                        if (selectedCannonGoods.getEndAngle() != null) {
                            toIndex = selectedCannonGoods.getEndAngle();
                        }
                    }
                    // For example, a catalogue arc from -20 to 40 gives 60; a new arc of 90 then
                    // prints "90(+30)".
                    int currentAngle = fromIndex == 0 && toIndex == 0 ? 60: toIndex - fromIndex;
                    shipIndex = shipIndex - currentAngle;
                    if (shipIndex >= 0) {
                        valueAngle.setText(String.valueOf(shipIndex + currentAngle) + "(+" + shipIndex + ")");
                    } else {
                        valueAngle.setText(String.valueOf(shipIndex + currentAngle) + "(" + shipIndex + ")");
                    }
                } else {
                    valueAngle.setText(String.valueOf(shipIndex));
                }
                angle.setVisibility(View.VISIBLE);
                if (cannonGoods.getmHealth() != 0) {
                    if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                        shipIndex = cannonGoods.getmHealth() - selectedCannonGoods.getmHealth();
                        if (shipIndex >= 0) {
                            valueHealth.setText(String.valueOf(cannonGoods.getmHealth()) + "(+" + shipIndex + ")");
                        } else {
                            valueHealth.setText(String.valueOf(cannonGoods.getmHealth()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueHealth.setText(String.valueOf(cannonGoods.getmHealth()));
                    }
                    health.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmSpeed() != 0) {
                    if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                        shipIndex = cannonGoods.getmSpeed() - selectedCannonGoods.getmSpeed();
                        if (shipIndex >= 0) {
                            valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()) + "(+" + shipIndex + ")");
                        } else {
                            valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()));
                    }
                    speed.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmFlexibility() != 0) {
                    if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                        shipIndex = cannonGoods.getmFlexibility() - selectedCannonGoods.getmFlexibility();
                        if (shipIndex >= 0) {
                            valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()) + "(+" + shipIndex + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()));
                    }
                    flexibility.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmBoarding() != 0) {
                    if (selectedCannonGoods != null && !MarketUtils.isItemHangInSelectedShip(cannonGoods,selectedShipGoods)) {
                        shipIndex = cannonGoods.getmBoarding() - selectedCannonGoods.getmBoarding();
                        if (shipIndex >= 0) {
                            valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()) + "(+" + shipIndex + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()));
                    }
                    boarding.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmArmoring() != null && cannonGoods.getmArmoring().length() > 0) {
                    valueArmor.setText(cannonGoods.getmArmoring());
                    armor.setVisibility(View.VISIBLE);
                }
                break;
            // Sails compare with the catalogue ship's sail whenever this sail is not the one hung
            // on it.
            case SAILS:
                SailGoods sailGoods = (SailGoods) goods;
                // Speed and health rows always show; other sail modifiers only when nonzero.
                if (!MarketUtils.isItemHangInSelectedShip(sailGoods,selectedShipGoods)) {
                    shipIndex = sailGoods.getmSpeed() - selectedShipGoods.getSailGoods().getmSpeed();
                    if (shipIndex >= 0) {
                        valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()) + "(+" + shipIndex + ")");
                    } else {
                        valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()) + "(" + shipIndex + ")");
                    }
                } else {
                    valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()));
                }
                speed.setVisibility(View.VISIBLE);
                if (!MarketUtils.isItemHangInSelectedShip(sailGoods,selectedShipGoods)) {
                    shipIndex = sailGoods.getmHealth() - selectedShipGoods.getSailGoods().getmHealth();
                    if (shipIndex >= 0) {
                        valueHealth.setText(String.valueOf(sailGoods.getmHealth()) + "(+" + shipIndex + ")");
                    } else {
                        valueHealth.setText(String.valueOf(sailGoods.getmHealth()) + "(" + shipIndex + ")");
                    }
                } else {
                    valueHealth.setText(String.valueOf(sailGoods.getmHealth()));
                }
                health.setVisibility(View.VISIBLE);
                if (sailGoods.getmBoarding() != 0) {
                    if (!MarketUtils.isItemHangInSelectedShip(sailGoods,selectedShipGoods)) {
                        shipIndex = sailGoods.getmBoarding() - selectedShipGoods.getSailGoods().getmBoarding();
                        if (shipIndex > 0) {
                            valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()) + "(+" + shipIndex + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()));
                    }
                    boarding.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmChargeTime() != 0) {
                    if (!MarketUtils.isItemHangInSelectedShip(sailGoods,selectedShipGoods)) {
                        shipIndex = sailGoods.getmChargeTime() - selectedShipGoods.getSailGoods().getmChargeTime();
                        shipIndex = shipIndex / 1000;
                        if (shipIndex > 0) {
                            valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000) + "(+" + shipIndex + ")");
                        } else {
                            valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000));
                    }
                    chargeTime.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmRange() != 0) {
                    if (!MarketUtils.isItemHangInSelectedShip(sailGoods,selectedShipGoods)) {
                        shipIndex = sailGoods.getmRange() - selectedShipGoods.getSailGoods().getmRange();
                        if (shipIndex > 0) {
                            valueRange.setText(String.valueOf(sailGoods.getmRange()) + "(+" + shipIndex + ")");
                        } else {
                            valueRange.setText(String.valueOf(sailGoods.getmRange()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueRange.setText(String.valueOf(sailGoods.getmRange()));
                    }
                    range.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmFlexibility() != 0) {
                    if (!MarketUtils.isItemHangInSelectedShip(sailGoods,selectedShipGoods)) {
                        shipIndex = sailGoods.getmFlexibility() - selectedShipGoods.getSailGoods().getmFlexibility();
                        if (shipIndex > 0) {
                            valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()) + "(+" + shipIndex + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()) + "(" + shipIndex + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()));
                    }
                    flexibility.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmArmoring() != null && sailGoods.getmArmoring().length() > 0) {
                    valueArmor.setText(sailGoods.getmArmoring());
                    armor.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Confirmation dialog for unlocking a tree item with experience. The price is paid from the
     * owning ship's experience first, and any remainder from the client's free experience. For
     * example, price 500 and ship experience 300 show 300 from the ship and 200 free. Yes confirms
     * the unlock through OpenTreeItemListener; no only dismisses.
     */
    void openTreeByTitle(String title, final TreeItem treeItem) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.open_item_dialog);
	    dialog.findViewById(R.id.close).setOnClickListener(new ExitDialogListener(this,dialog));
	    TextView learn = (TextView) dialog.findViewById(R.id.learn);
	    learn.setText(resources.getString(R.string.learn, title));
	    TextView ship_price = (TextView) dialog.findViewById(R.id.ship_price);
	    TextView free_price = (TextView) dialog.findViewById(R.id.free_price);
	    // The owning ship is found the same way as for the red price marking in the tree.
	    Ship ship = findShipForItem(treeItem);
	    if (ship != null && ship.getShipExperience() > 0) {
	    	// Ship experience covers the whole price, so only the ship line is filled.
	    	if (treeItem.getExperiencePrice() <= ship.getShipExperience()) {
	    		String shipExpStr = "<img src=\"ship_exp_icon.png\"/> " + treeItem.getExperiencePrice();
	    		ship_price.setText(Html.fromHtml(resources.getString(R.string.ship_exp, shipExpStr), activity.getImageGetter(), null));
	    	} else {
	    		String shipExpStr = "<img src=\"ship_exp_icon.png\"/> " + ship.getShipExperience();
	    		ship_price.setText(Html.fromHtml(resources.getString(R.string.ship_exp, shipExpStr), activity.getImageGetter(), null));
	    		// The remainder is the price minus the ship's experience; it is shown as free
	    		// experience followed by a question mark.
	    		String clientExpStr = "<img src=\"client_exp_icon.png\"/> " + (treeItem.getExperiencePrice() - ship.getShipExperience());
	            free_price.setText(Html.fromHtml(resources.getString(R.string.client_exp_1, clientExpStr) + " ?", activity.getImageGetter(), null));
	    	}
	    } else {
	    	String clientExpStr = "<img src=\"client_exp_icon.png\"/> " + treeItem.getExperiencePrice();
	    	ship_price.setText(Html.fromHtml(resources.getString(R.string.client_exp_2, clientExpStr) + " ?", activity.getImageGetter(), null));
	    }
	    // Each button listener is given the dialog, so the listener itself closes it.
	    dialog.findViewById(R.id.yes).setOnClickListener(new OpenTreeItemListener(this,dialog,treeItem));
	    dialog.findViewById(R.id.no).setOnClickListener(new CancelDismissListener(this,dialog));
	    if (!activity.isFinishing()) {
	    	dialog.show();
		}
	}

	/**
	 * Makes a down arrow visible when the items above and below this connector cell are linked;
	 * otherwise the layout's default visibility stays.
	 */
	private void showArrowDown(View arrowDownView, int row, int col) {
		ImageView leftImg = (ImageView) arrowDownView.findViewById(R.id.show_arrow_down);
		if (canShowArrowDown(row, col)) {
			leftImg.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Left and right arrows are decided separately, so a cell can show both, one or neither.
	 */
	private void showArrowsLeftRight(View arrowsLeftRightView, int row, int col) {
		ImageView leftImg = (ImageView) arrowsLeftRightView.findViewById(R.id.show_arrow_left);
		ImageView rightImg = (ImageView) arrowsLeftRightView.findViewById(R.id.show_arrow_right);
		if (canShowArrowLeft(row, col)) {
			leftImg.setVisibility(View.VISIBLE);
		}
		if (canShowArrowRight(row, col)) {
			rightImg.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Down means a link from the item at row - 1 to the item at row + 1. The reverse direction
	 * gives no arrow.
	 */
	private boolean canShowArrowDown(int row, int col) {
		TreeItem treeItem1 = findTreeItem(tree,row - 1,col);
		TreeItem treeItem2 = findTreeItem(tree,row + 1,col);
		return treeItem1 != null && treeItem2 != null && isLinked(treeItem1,treeItem2);
	}

	/**
	 * Left means a link from the item on the right to the item on the left. If there is none, the
	 * diagonal from upper-right to lower-left is checked instead.
	 */
	private boolean canShowArrowLeft(int row, int col) {
        TreeItem treeItem1 = findTreeItem(tree, row, col + 1);
        TreeItem treeItem2 = findTreeItem(tree, row, col - 1);
        if (treeItem1 == null || treeItem2 == null || !isLinked(treeItem1, treeItem2)) {
            // The diagonal pair sits one row up and one row down of the arrow cell.
            treeItem1 = findTreeItem(tree, row - 1, col + 1);
            treeItem2 = findTreeItem(tree, row + 1, col - 1);
            if (treeItem1 == null || treeItem2 == null || !isLinked(treeItem1, treeItem2)) {
                return false;
            }
        }
        return true;
    }

	/**
	 * Mirror of canShowArrowLeft: a link from left to right, or from upper-left to lower-right.
	 */
	private boolean canShowArrowRight(int row, int col) {
        TreeItem treeItem1 = findTreeItem(tree, row, col - 1);
        TreeItem treeItem2 = findTreeItem(tree, row, col + 1);
        if (treeItem1 == null || treeItem2 == null || !isLinked(treeItem1, treeItem2)) {
            treeItem1 = findTreeItem(tree, row - 1, col - 1);
            treeItem2 = findTreeItem(tree, row + 1, col + 1);
            if (treeItem1 == null || treeItem2 == null || !isLinked(treeItem1, treeItem2)) {
                return false;
            }
        }
        return true;
    }

	/**
	 * Undoes one level of navigation; the first matching branch wins. The order is: exchange flag,
	 * tree flag, tree opened from experience, tree opened from menu, magic shop flag, then
	 * whichever sub-panel is shown, then an inner tree, which goes back to the main tree, then a
	 * hidden main menu, which is shown again. Only when none applies does BasePanel handle it.
	 */
	@Override
	public void onBackPressed() {
	  // Clears the flag and lets BasePanel act; silverLayout is not hidden in this branch.
	  if (changeMoneyOpen) {
	    this.changeMoneyOpen = false;
	    super.onBackPressed();
        } else if (treeVisible){
            this.treeVisible = false;
            headerContainer.setVisibility(View.GONE);
            silverLayout.setVisibility(View.GONE);
        } else if (this.treeOpenedFromExp) {
	      this.treeOpenedFromExp = false;
	      super.onBackPressed();
	    } else if (this.treeOpenedFromMenu) {
	      this.treeOpenedFromMenu = false;
	      super.onBackPressed();
	    } else if (this.magicShopOpen) {
	        this.magicShopOpen = false;
	      super.onBackPressed();
	    } else if (this.shipInfoView.isShown()) {
	    	shopContentWrapper.setVisibility(View.VISIBLE);
	        this.headerContainer.setVisibility(View.GONE);
	        headerView.setBackgroundDrawable(null);
	        titleView.setText(null);
	        subtitleView.setVisibility(View.GONE);
	        iconView.setVisibility(View.GONE);
	    	this.shipInfoView.setVisibility(View.GONE);
	    } else if (this.piratesInfoView.isShown()) {
	    	headerView.setBackgroundDrawable(null);
	    	titleView.setText(null);
	    	shopContentMain.setVisibility(View.VISIBLE);
	        this.piratesInfoView.setVisibility(View.GONE);
	    } else if (expView.isShown()) {
	    	shopContentMain.setVisibility(View.VISIBLE);
			expView.setVisibility(View.GONE);
	    	headerView.setBackgroundDrawable(null);
	    	titleView.setText(null);
	    }else if (silverLayout.isShown()) {
	    	shopContentMain.setVisibility(View.VISIBLE);
			silverLayout.setVisibility(View.GONE);
	    	headerView.setBackgroundDrawable(null);
	    	titleView.setText(null);
	    }else if (shopCannonBall.isShown()) {
	    	shopContentMain.setVisibility(View.VISIBLE);
			shopCannonBall.setVisibility(View.GONE);
	    	headerView.setBackgroundDrawable(null);
	    	titleView.setText(null);
	    } else if (magicView.isShown()) {
	    	shopContentMain.setVisibility(View.VISIBLE);
			magicView.setVisibility(View.GONE);
	    	headerView.setBackgroundDrawable(null);
	    	titleView.setText(null);
	    } else if (tree != null && tree.getShipID() != null) {
	      shopContentMain.setVisibility(View.GONE);
	      requestTree(ProgressAction.GET_TREE, 0);
	    } else if (!shopContentMain.isShown()){
	      shopContentMain.setVisibility(View.VISIBLE);
	      headerContainer.setVisibility(View.VISIBLE);
	      treeView.setVisibility(View.GONE);
	    } else {
	      super.onBackPressed();
	    }
	}

    /**
     * True only for a link stored from treeItem1 to treeItem2; the check is directed and scans
     * every link of the tree.
     */
    private boolean isLinked(TreeItem treeItem1, TreeItem treeItem2) {
        for (TreeLink treeLink : tree.getTreeLinks()) {
            // Ids are compared with ==; an identity comparison would apply if these getters
            // returned boxed values.
            if (treeLink.getFromTreeItemID() == treeItem1.getId() && treeLink.getToTreeItemID() == treeItem2.getId()) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Linear search for the item at a grid position: convertX is matched to the row and convertY
	 * to the column. Returns the first match, or null when nothing is there, including positions
	 * outside the grid.
	 */
	private TreeItem findTreeItem(Tree tree, int row, int col) {
		for (TreeItem treeItem : tree.getTreeItems()) {
	        // Every grid cell calls this, so drawing costs the number of cells times the number of
	        // items.
	        if (treeItem.getConvertX() == row && treeItem.getConvertY() == col) {
	        	return treeItem;
	        }
	    }
		return null;
	}

	/**
	 * Finds the client's ship whose experience pays for an item. In the main tree this is the ship
	 * of the item that links to this one; in an inner tree it is the tree's own ship. Returns null
	 * if the goods or the ship is not found.
	 */
	private Ship findShipForItem(TreeItem treeItem) {
		ClientData clientData = app.getClientData();
		// A null ship id marks the main tree.
		if (tree.getShipID() == null) {
			long fromTreeItemId = 0l;
			for (TreeLink treeLink : tree.getTreeLinks()) {
				// The parent item is the source of a link ending at this item. If several links
				// end here, the last one in the list wins, and 0 stays when none do.
				fromTreeItemId = treeLink.getToTreeItemID() == treeItem.getId() ? treeLink.getFromTreeItemID() : fromTreeItemId;
			}
			TreeItem treeItemFrom = null;
			for (TreeItem treeItem2 : tree.getTreeItems()) {
				// Again the last item with that id wins.
				treeItemFrom = treeItem2.getId() == fromTreeItemId ? treeItem2 : treeItemFrom;
			}
			// The parent's goods come from the catalogue; if they are missing this is logged and
			// null returned.
			Goods goods = MarketUtils.findGoods(treeItemFrom.getGoodID(),treeItemFrom.getGoodsType());
            if (goods == null){
                Logger.error("treeItem.getGoodID()="+treeItemFrom.getGoodID()+",treeItem.getGoodsType()="+treeItemFrom.getGoodsType(),new NullPointerException());
                return null;
            }
			for (Ship ship : clientData.getShipList()) {
				if (ship.getIdGoods() == goods.getId()) {
					return ship;
				}
			}
		} else {
            Goods goods = MarketUtils.findGoods(tree.getShipID(),GoodsType.SHIPS);
            if (goods == null){
                Logger.error("treeItem.getGoodID()="+tree.getShipID()+",treeItem.getGoodsType()="+GoodsType.SHIPS,new NullPointerException());
                return null;
            }
            for (Ship ship : clientData.getShipList()) {
                if (ship.getIdGoods() == goods.getId()) {
                    return ship;
                }
            }
        }
		return null;
	}

	/**
	 * Buy dialog for a tree item's goods. Prices above the client's coins or pearls turn red, and
	 * a currency whose price is 0 is hidden. Each price button is wired to its own buy listener
	 * with the goods and tree item id.
	 */
	void addTreeItem(Goods goods, final long treeAd) {
		ClientData clientData =  app.getClientData();
	    Dialog dialog = new Dialog(activity, R.style.MyDialog);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.price_dialog);
	    dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener4(this,dialog));
	    TextView title = (TextView) dialog.findViewById(R.id.title);
	    title.setText(resources.getString(R.string.buyGood, goods.getTitle()));
	    TextView realPriceView = (TextView) dialog.findViewById(R.id.real_price_text_view);
	    realPriceView.setText(String.valueOf(goods.getEuroCost()));
		// Red marks unaffordable, but the option stays clickable.
		if(goods.getEuroCost()>clientData.getPearls()){
			realPriceView.setTextColor(Color.RED);
		}
	    TextView virtPriceView = (TextView) dialog.findViewById(R.id.virt_price_text_view);
	    virtPriceView.setText(String.valueOf(goods.getCoinCost()));
		if(goods.getCoinCost()>clientData.getCoins()){
			virtPriceView.setTextColor(Color.RED);
		}
	    LinearLayout shipPriceView = (LinearLayout) dialog.findViewById(R.id.virt_price);
	    // The listener is attached before the possible hiding, so a hidden option is still wired
	    // but cannot be tapped.
	    shipPriceView.setOnClickListener(new BuyGoodsListener(this,dialog,goods,treeAd));
	    // Coin option hidden for goods priced only in pearls; the pearl option below is hidden in
	    // the opposite case.
	    if (goods.getCoinCost() == 0) {
	    	shipPriceView.setVisibility(View.GONE);
	    }
	    LinearLayout realPriceView2 = (LinearLayout) dialog.findViewById(R.id.real_price);
	    realPriceView2.setOnClickListener(new RealMoneyBuyListener(this,dialog, goods,treeAd));
        if (goods.getEuroCost() == 0) {
			realPriceView2.setVisibility(View.GONE);
		}
	    if (!activity.isFinishing()) {
	    	dialog.show();
		}
	}

	/**
	 * Confirms the sale of a ship for a fifth of its coin price; yes goes to SellShipListener with
	 * the goods and tree item id.
	 */
	void showSaleDialog(Goods goods, final long treeAd) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.confirm_dialog);
	    dialog.findViewById(R.id.close).setOnClickListener(new ShopCloseListener(this, dialog));
	    // The cast drops the fraction: a coin cost of 1234 gives 246.8, shown as 246.
	    int priceSale = (int)(goods.getCoinCost() * 0.2);
	    TextView title = (TextView) dialog.findViewById(R.id.title);
	    title.setText(Html.fromHtml(resources.getString(R.string.ship_sale, "<img src=\"silver_icon.png\"/>" + priceSale), activity.getImageGetter(), null));
	    dialog.findViewById(R.id.yes).setOnClickListener(new SellShipListener(this, dialog, goods,treeAd));
	    dialog.findViewById(R.id.no).setOnClickListener(new DialogCloseListener(this, dialog));
	    if (!activity.isFinishing()) {
	    	dialog.show();
		}
	}

	/**
	 * Builds and enqueues a shop request, and the result comes back through BuyItemCallback.
	 */
	public void sendGoodItemRequest(final GoodsType goodsType,final MoneyType moneyType,final Goods goods,final int count,final ShopAction shopAction,final long treeItemId,final Ship selectedShip) {
		GoodItemRequest request = new GoodItemRequest();
        request.setGoodsId(goods.getId());
        request.setGoodsType(goodsType);
        request.setMoneyType(moneyType);
        request.setCount(count);
        request.setTypeOperation(shopAction);
        // Without a ship the request carries ship id 0.
        request.setShipId(selectedShip != null ? selectedShip.getId() : 0L);
        request.setTreeItemId(treeItemId);
        requestSender.enqueue(new ServerRequest(ServerConnection.goodItemUrl,request, GoodItemResponse.class, new BuyItemCallback(this, shopAction, selectedShip, goods, request, moneyType, goodsType)));
	}

	/**
	 * Builds a purchase or install request. A ship is attached only for a tree item inside an
	 * inner tree; there it is the first owned ship with the tree's goods id. In every other case
	 * the request carries no ship.
	 */
	void purchaseGoods(GoodsType goodsType, MoneyType moneyType,Goods goods, int count, ShopAction shopAction, long treeItemId) {
        ClientData clientData = app.getClientData();
        Ship ship = null;
        // treeItemId 0 or a main tree, where the ship id is null, leaves ship null.
        if (treeItemId != 0 && tree.getShipID() != null) {
            for (Ship ship1 : clientData.getShipList()) {
                if (ship1.getIdGoods() == tree.getShipID()) {
                    ship = ship1;
                    break;
                }
            }
        }
        sendGoodItemRequest(goodsType,moneyType,goods,count,shopAction,treeItemId,ship);
	}
	/**
	 * Sends a fleet action whose result is handled by FleetActionCallback5.
	 */
	void sendFleetAction(FleetAction fleetAction) {
		FleetActionRequest request = new FleetActionRequest();
		request.setFleetAction(fleetAction);
		requestSender.enqueue(new ServerRequest(ServerConnection.fleetActionUrl,request, FleetActionResponse.class, new FleetActionCallback5(this)));
	}

	/**
	 * Applies a successful shop response to local client data, by action. BUY updates the ship
	 * list or the installed parts, the owned ammunition and magic, or the money, then plays a
	 * sound. PUT_ON_SHIP installs the part. SALE replaces the ship list. Most paths reload the
	 * tree. Every path ends by asking for a full client data refresh.
	 */
	void updateTree(ShopAction shopAction,ClientData clientData,Ship ship,Goods goods,GoodItemRequest request,GoodItemResponse response) {
		switch (shopAction) {
			// Each bought item is recorded in MarketUtils as purchased so the tree and dialogs
			// show it as owned.
			case BUY:
                app.showPopup(activity, resources.getString(R.string.buy_item_ok));
				// A ship purchase brings a new ship list from the server, which is saved right
				// away.
				if (request.getGoodsType() == GoodsType.SHIPS) {
					clientData.setShipList(response.getShipList());
					app.saveClientData(clientData);
					// The selected ship index moves to the default ship; if several are marked the
					// last wins, and if none is, the index stays.
					for (int i = 0; i < clientData.getShipList().size(); i++) {
						if (clientData.getShipList().get(i).isDefaultShip()) {
							ClientUtils.setShipIndex(i);
						}
					}
				}
				
				switch (request.getGoodsType()) {
				case SHIPS:
					audio.playEffect(SoundLoader.INSTALL_SHIP, soundVolume);
					// The same tree is reloaded, main or inner, so the new ship shows as owned.
					requestTree(ProgressAction.GET_TREE, tree.getShipID() != null ? tree.getShipID() : 0l);
					break;
				// Cannon, armor and sail purchases install at once on the ship passed in, which is
				// dereferenced here without a null check.
				case CANNONS:
					CannonGoods cannonGoods = (CannonGoods) goods;
					MarketUtils.addPurchasedGood(cannonGoods.getGoodsType(), cannonGoods.getId());
					// The ship gets a new object with the copied fields rather than the catalogue
					// instance itself.
					CannonGoods cannonGoods1 = new CannonGoods();
					cannonGoods1.setChargeTime(cannonGoods.getChargeTime());
					cannonGoods1.setCount(cannonGoods.getCount());
					cannonGoods1.setDamage(cannonGoods.getDamage());
					cannonGoods1.setId(cannonGoods.getId());
					cannonGoods1.setPictureId(cannonGoods.getPictureId());
					cannonGoods1.setRange(cannonGoods.getRange());
					cannonGoods1.setTitle(cannonGoods.getTitle());
					cannonGoods1.setCannonType(cannonGoods.getCannonType());
					cannonGoods1.setShipLevel(cannonGoods.getShipLevel());
					cannonGoods1.setmHealth(cannonGoods.getmHealth());
					cannonGoods1.setmSpeed(cannonGoods.getmSpeed());
					cannonGoods1.setmFlexibility(cannonGoods.getmFlexibility());
					cannonGoods1.setmBoarding(cannonGoods.getmBoarding());
					cannonGoods1.setmChargeTime(cannonGoods.getmChargeTime());
					cannonGoods1.setmRange(cannonGoods.getmRange());
					cannonGoods1.setmArmoring(cannonGoods.getmArmoring());
                    cannonGoods1.setmVisibleRadius(cannonGoods.getmVisibleRadius());
					// The slot is chosen by cannon type, and the ship's model path for that slot
					// is set too.
					switch (cannonGoods.getCannonType()) {
					case FODDER:
						ship.setCannonFodderGoods(cannonGoods1);
						ship.setCannonFodder(cannonGoods.getPathModel());
						break;
					case BOW:
						ship.setCannonBowGoods(cannonGoods1);
						ship.setCannonBow(cannonGoods.getPathModel());
						break;
					case BOARD:
						ship.setCannonBoardGoods(cannonGoods1);
						ship.setCannonBoard(cannonGoods.getPathModel());
						break;
					}
					audio.playEffect(SoundLoader.INSTALL_CANNON, soundVolume);
					// The tree is reloaded only when the menu tab is not active, so a purchase
					// made from the menu does not redraw a hidden tree.
					if (!activity.isMenuTabActive()) {
						requestTree(ProgressAction.GET_TREE, tree.getShipID() != null ? tree.getShipID() : 0l);
					}
					break;
				// Armor purchase: the same copy, install and reload pattern as cannons.
				case ARMORS:
					ArmorGoods armorGoods = (ArmorGoods) goods;
					MarketUtils.addPurchasedGood(armorGoods.getGoodsType(), armorGoods.getId());
					ArmorGoods armorGoods1 = new ArmorGoods();
					armorGoods1.setId(armorGoods.getId());
					armorGoods1.setPictureId(armorGoods.getPictureId());
					armorGoods1.setTitle(armorGoods.getTitle());
					armorGoods1.setArmoring(armorGoods.getArmoring());
					armorGoods1.setShipLevel(armorGoods.getShipLevel());
					armorGoods1.setHits(armorGoods.getHits());
					armorGoods1.setmHealth(armorGoods.getmHealth());
					armorGoods1.setmSpeed(armorGoods.getmSpeed());
					armorGoods1.setmFlexibility(armorGoods.getmFlexibility());
					armorGoods1.setmBoarding(armorGoods.getmBoarding());
					armorGoods1.setmChargeTime(armorGoods.getmChargeTime());
					armorGoods1.setmRange(armorGoods.getmRange());
					armorGoods1.setmArmoring(armorGoods.getmArmoring());
                    armorGoods1.setmVisibleRadius(armorGoods.getmVisibleRadius());
					ship.setArmorGoods(armorGoods1);
					ship.setArmor(armorGoods.getPathModel());
					audio.playEffect(SoundLoader.INSTALL_ARMOR, soundVolume);
					if (!activity.isMenuTabActive()) {
						requestTree(ProgressAction.GET_TREE, tree.getShipID() != null ? tree.getShipID() : 0l);
					}
					break;
				// Sail purchase: the same pattern; the texture is copied as well.
				case SAILS:
					SailGoods sailGoods = (SailGoods) goods;
					MarketUtils.addPurchasedGood(sailGoods.getGoodsType(), sailGoods.getId());
					SailGoods sailGoods1 = new SailGoods();
					sailGoods1.setId(sailGoods.getId());
					sailGoods1.setHits(sailGoods.getHits());
					sailGoods1.setPictureId(sailGoods.getPictureId());
					sailGoods1.setTitle(sailGoods.getTitle());
					sailGoods1.setShipLevel(sailGoods.getShipLevel());
					sailGoods1.setmHealth(sailGoods.getmHealth());
					sailGoods1.setmSpeed(sailGoods.getmSpeed());
					sailGoods1.setmFlexibility(sailGoods.getmFlexibility());
					sailGoods1.setmBoarding(sailGoods.getmBoarding());
					sailGoods1.setTexture(sailGoods.getTexture());
					sailGoods1.setmChargeTime(sailGoods.getmChargeTime());
					sailGoods1.setmRange(sailGoods.getmRange());
					sailGoods1.setmArmoring(sailGoods.getmArmoring());
                    sailGoods1.setmVisibleRadius(sailGoods.getmVisibleRadius());
					ship.setSailGoods(sailGoods1);
					ship.setSails(sailGoods.getPathModel());
					audio.playEffect(SoundLoader.INSTALL_SAIL, soundVolume);
					if (!activity.isMenuTabActive()) {
						requestTree(ProgressAction.GET_TREE, tree.getShipID() != null ? tree.getShipID() : 0l);
					}
					break;
				// Cannonballs stack by subtype. For example, owning 20 and buying an offer of 10
				// gives 30. A new subtype adds an entry, and a null list is replaced by a new one
				// holding the purchase.
				case CANNON_BALLS:
					CannonBallGoods cannonBallGoods = (CannonBallGoods) goods;
					MarketUtils.addPurchasedGood(cannonBallGoods.getGoodsType(),cannonBallGoods.getId());
	                if (clientData.getCannonBallList() != null) {
	                	boolean cannonBallExist = false;
	                	for (CannonBall cannonBall : clientData.getCannonBallList()) {
	                		if (cannonBall.getSubType() == cannonBallGoods.getSubType()) {
	                			cannonBall.setCount(cannonBall.getCount() + cannonBallGoods.getCount());
	                			cannonBallExist = true;
	                			break;
	                		}
	                	}
	                	// Only a subtype not already owned gets a new entry.
	                	if (!cannonBallExist) {
	                		CannonBall cannonBall = new CannonBall();
	                		cannonBall.setPictureId(cannonBallGoods.getPictureId());
	    					cannonBall.setArmorPiercing(cannonBallGoods.getArmorPiercing());
	    					cannonBall.setDamageCoef(cannonBallGoods.getDamageCoef());
	    					cannonBall.setCount(cannonBallGoods.getCount());
	    					cannonBall.setSubType(cannonBallGoods.getSubType());
	    					clientData.getCannonBallList().add(cannonBall);
	                	}
	                } else {
	                	CannonBall cannonBall = new CannonBall();
	                	cannonBall.setPictureId(cannonBallGoods.getPictureId());
    					cannonBall.setArmorPiercing(cannonBallGoods.getArmorPiercing());
    					cannonBall.setDamageCoef(cannonBallGoods.getDamageCoef());
    					cannonBall.setCount(cannonBallGoods.getCount());
    					cannonBall.setSubType(cannonBallGoods.getSubType());
						List<CannonBall> cannonBalls = new LinkedList<CannonBall>();
						cannonBalls.add(cannonBall);
						clientData.setCannonBallList(cannonBalls);
	                }
					audio.playEffect(SoundLoader.INSTALL_CANNONBALL, soundVolume);
					if (!activity.isMenuTabActive()) {
						showCannonBallInfo(cannonBallGoods);
					}
					break;
				// Magic stacks by subtype in the same way, adding the offer's count to the owned
				// entry.
				case MAGIC:
					MagicGoods magicGoods = (MagicGoods) goods;
					MarketUtils.addPurchasedGood(magicGoods.getGoodsType(),magicGoods.getId());
		            if (clientData.getMyMagicList() != null) {
		            	boolean magicExist = false;
		            	for (MagicGoods magicGoods1 : clientData.getMyMagicList()) {
		            		if (magicGoods1.getSubType() == magicGoods.getSubType()) {
		            			magicGoods1.setCount(magicGoods1.getCount() + magicGoods.getCount());
		            			magicExist = true;
		            			break;
		            		}
		            	}
		            	if (!magicExist) {
	                		MagicGoods magicGoods1 = new MagicGoods();
	                		magicGoods1.setTitle(magicGoods.getTitle());
	                		magicGoods1.setId(magicGoods.getId());
	                		magicGoods1.setPictureId(magicGoods.getPictureId());
	                		magicGoods1.setCount(magicGoods.getCount());
	                		magicGoods1.setSubType(magicGoods.getSubType());
	                		magicGoods1.setHit(magicGoods.getHit());
	                		magicGoods1.setPeriod(magicGoods.getPeriod());
	                		magicGoods1.setSpeedCoef(magicGoods.getSpeedCoef());
	                		magicGoods1.setAbilityType(magicGoods.getAbilityType());
	                		magicGoods1.setRadius(magicGoods.getRadius());
	                		clientData.getMyMagicList().add(magicGoods1);
	                	}
	                } else {
	                	MagicGoods magicGoods1 = new MagicGoods();
	                	magicGoods1.setTitle(magicGoods.getTitle());
	                	magicGoods1.setId(magicGoods.getId());
	                	magicGoods1.setPictureId(magicGoods.getPictureId());
	                	magicGoods1.setCount(magicGoods.getCount());
	                	magicGoods1.setSubType(magicGoods.getSubType());
	                	magicGoods1.setHit(magicGoods.getHit());
	                	magicGoods1.setPeriod(magicGoods.getPeriod());
	                	magicGoods1.setSpeedCoef(magicGoods.getSpeedCoef());
	                	magicGoods1.setAbilityType(magicGoods.getAbilityType());
	                	magicGoods1.setRadius(magicGoods.getRadius());
						List<MagicGoods> magicGoodsList = new LinkedList<MagicGoods>();
						magicGoodsList.add(magicGoods1);
						clientData.setMyMagicList(magicGoodsList);
	                }
					audio.playEffect(SoundLoader.INSTALL_MAGIC, soundVolume);
					if (!activity.isMenuTabActive()) {
						showMagicInfo(magicGoods);
					}
					break;
                // Silver exchange: the offer's coins are added and its euro cost taken from pearls
                // locally. For example, 1000 coins and 40 pearls with an offer of 500 coins for 10
                // pearls become 1500 and 30.
                case GOLD:
                    MoneyGoods moneyGoods = (MoneyGoods) goods;
                    clientData.setCoins(clientData.getCoins() + moneyGoods.getCoins());
                    clientData.setPearls(clientData.getPearls() - moneyGoods.getEuroCost());
                    audio.playEffect(SoundLoader.INSTALL_GOLD, soundVolume);
                    break;
				}
				break;
	        // Installing an owned part. Unlike BUY, only the goods object of the slot is replaced;
	        // the ship's model paths are not set here.
	        case PUT_ON_SHIP:
                app.showPopup(activity, resources.getString(R.string.put_on_ship_item_ok));
                // Installing a ship replaces the whole ship list from the response and saves it.
                switch (goods.getGoodsType()) {
				case SHIPS:
					clientData.setShipList(response.getShipList());
					app.saveClientData(clientData);
					break;
				case CANNONS:
					CannonGoods cannonGoods = (CannonGoods) goods;
					CannonGoods cannonGoods1 = new CannonGoods();
					cannonGoods1.setCannonType(cannonGoods.getCannonType());
					cannonGoods1.setChargeTime(cannonGoods.getChargeTime());
					cannonGoods1.setCount(cannonGoods.getCount());
					cannonGoods1.setDamage(cannonGoods.getDamage());
					cannonGoods1.setId(cannonGoods.getId());
					cannonGoods1.setRange(cannonGoods.getRange());
					cannonGoods1.setPictureId(cannonGoods.getPictureId());
					cannonGoods1.setTitle(cannonGoods.getTitle());
					cannonGoods1.setmHealth(cannonGoods.getmHealth());
					cannonGoods1.setmSpeed(cannonGoods.getmSpeed());
					cannonGoods1.setmFlexibility(cannonGoods.getmFlexibility());
					cannonGoods1.setmBoarding(cannonGoods.getmBoarding());
					cannonGoods1.setmChargeTime(cannonGoods.getmChargeTime());
					cannonGoods1.setmRange(cannonGoods.getmRange());
					cannonGoods1.setmArmoring(cannonGoods.getmArmoring());
                    cannonGoods1.setmVisibleRadius(cannonGoods.getmVisibleRadius());
					// The slot is chosen by cannon type, as for a purchase.
					switch (cannonGoods.getCannonType()) {
					case FODDER:
						ship.setCannonFodderGoods(cannonGoods1);
						break;
					case BOW:
						ship.setCannonBowGoods(cannonGoods1);
						break;
					case BOARD:
						ship.setCannonBoardGoods(cannonGoods1);
						break;
					}
					audio.playEffect(SoundLoader.INSTALL_CANNON, soundVolume);
					break;
				case ARMORS:
					ArmorGoods armorGoods = (ArmorGoods) goods;
					ArmorGoods armorGoods1 = new ArmorGoods();
					armorGoods1.setId(armorGoods.getId());
					armorGoods1.setArmoring(armorGoods.getArmoring());
					armorGoods1.setHits(armorGoods.getHits());
					armorGoods1.setPictureId(armorGoods.getPictureId());
					armorGoods1.setShipLevel(armorGoods.getShipLevel());
					armorGoods1.setTitle(armorGoods.getTitle());
					armorGoods1.setmHealth(armorGoods.getmHealth());
					armorGoods1.setmSpeed(armorGoods.getmSpeed());
					armorGoods1.setmFlexibility(armorGoods.getmFlexibility());
					armorGoods1.setmBoarding(armorGoods.getmBoarding());
					armorGoods1.setmChargeTime(armorGoods.getmChargeTime());
					armorGoods1.setmRange(armorGoods.getmRange());
					armorGoods1.setmArmoring(armorGoods.getmArmoring());
                    armorGoods1.setmVisibleRadius(armorGoods.getmVisibleRadius());
					ship.setArmorGoods(armorGoods1);
					audio.playEffect(SoundLoader.INSTALL_ARMOR, soundVolume);
					break;
				case SAILS:
					SailGoods sailGoods = (SailGoods) goods;
					SailGoods sailGoods1 = new SailGoods();
					sailGoods1.setId(sailGoods.getId());
					sailGoods1.setHits(sailGoods.getHits());
					sailGoods1.setPictureId(sailGoods.getPictureId());
					sailGoods1.setShipLevel(sailGoods.getShipLevel());
					sailGoods1.setTitle(sailGoods.getTitle());
					sailGoods1.setmHealth(sailGoods.getmHealth());
					sailGoods1.setmSpeed(sailGoods.getmSpeed());
					sailGoods1.setmFlexibility(sailGoods.getmFlexibility());
					sailGoods1.setmBoarding(sailGoods.getmBoarding());
					sailGoods1.setmChargeTime(sailGoods.getmChargeTime());
					sailGoods1.setmRange(sailGoods.getmRange());
					sailGoods1.setmArmoring(sailGoods.getmArmoring());
                    sailGoods1.setmVisibleRadius(sailGoods.getmVisibleRadius());
					sailGoods1.setTexture(sailGoods.getTexture());
					ship.setSailGoods(sailGoods1);
					audio.playEffect(SoundLoader.INSTALL_SAIL, soundVolume);
					break;
				}
				// One reload check for every install type, skipped while the menu tab is active.
				if (!activity.isMenuTabActive()) {
					requestTree(ProgressAction.GET_TREE, tree.getShipID() != null ? tree.getShipID() : 0l);
				}
				break;
			// Removal and default-ship changes only show a message; local data waits for the
			// refresh at the end.
			case REMOVED_FROM_SHIP:
                app.showPopup(activity, resources.getString(R.string.removed_from_ship_item_ok));
				break;
			case SHIP_TO_DEFAULT:
                app.showPopup(activity, resources.getString(R.string.ship_to_default));
				break;
			// After a sale the ship list comes from the server, the selected index moves to the
			// default ship, the good is no longer recorded as purchased, and the tree reloads.
			case SALE:
                app.showPopup(activity, resources.getString(R.string.sold_item_ok));
				clientData.setShipList(response.getShipList());
				for (int i = 0; i < clientData.getShipList().size(); i++) {
					if (clientData.getShipList().get(i).isDefaultShip()) {
						ClientUtils.setShipIndex(i);
					}
				}
                // Removing the purchase record makes the tree and dialogs show the ship as not
                // owned again.
                MarketUtils.removePurchasedGood(goods.getGoodsType(),goods.getId());
				requestTree(ProgressAction.GET_TREE, tree.getShipID() != null ? tree.getShipID() : 0l);
				break;
		}
		// Asks the activity for a refresh of all client data except goods after every action, so
		// server values can replace the local changes above.
		activity.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS);
	}
}
