/*
 * Draws a team's player list as a panel attached to the parent container, in one of two views. The
 * simple view is a strip of ship icons, five per row, and a toggle button over the strip opens the
 * full view. The full view shows one tappable row per player, with ship icon, name and ping, plus
 * a close row that returns to the simple view. The mode field drives refresh: SIMPLE and FULL
 * rebuild the view and then switch to their UPDATE_ counterpart, so later refresh calls only
 * restyle the views already built. setPlayers must run before any layout method, because every
 * layout reads the players list.
 */
package com.talbevan.piratesfight.client.scoreboard;

import android.os.SystemClock;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.gui.Color4;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Image;
import com.talbevan.piratesfight.client.gui.TextElement;
import com.talbevan.piratesfight.client.gui.layout.LayoutContainer;
import com.talbevan.piratesfight.client.gui.layout.LayoutStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains:
 * ship, player, ping
 * ship, player, ping
 *   ...
 *   
 * Simple mode:
 * ship, ship, ship, ship
 * or
 * ship, ship, ship, ship, ship
 *   ...
 */
public class ListItemWidget {

    /**
     * Starts at SIMPLE so the first refresh after setPlayers builds the icon strip.
     */
    DisplayMode mode = DisplayMode.SIMPLE;

    /**
     * Ship icons of the simple view keyed by player name, filled by layoutSimple and read by
     * updateShipColors; each rebuild replaces the entry for a name.
     */
    private Map shipIcons = new HashMap();

    /**
     * RowViews of the full view keyed by player name, filled by layoutFull and read by
     * updatePings.
     */
    private Map rowViews = new HashMap();

    /**
     * Holds the first five ship icons; in the two-row layout it is the top row.
     */
    private LayoutContainer primaryPanel;
    
    /**
     * Second icon row, created on the first simple layout with more than five players and reused
     * after that.
     */
    private LayoutContainer overflowPanel;
    
    private Container listPanel;

    /**
     * Covers the icon strip in the simple view and switches to the full view when tapped; the full
     * view leaves it out.
     */
    private Container toggleButton;

    /**
     * Time from SystemClock.elapsedRealtime, in milliseconds, of the last full build or ping
     * update; checkRefresh measures from it.
     */
    private long lastUpdate;

    private float width;
    
    private float rowHeight;

    /**
     * When true, the full view puts the ship column on the right and the ping column on the left.
     */
    private boolean mirrored;
    
    List players;

    GameRequest gameRequest;

    Container parent;

    public ListItemWidget(Container parent, String name, float x, float y, float width, float rowHeight,
            GuiListener listener, boolean mirrored) {
        this.width = width;
        this.rowHeight = rowHeight;
        this.parent = parent;
        this.mirrored = mirrored;

        listPanel = new Container(x, y, width, rowHeight, false, 20, listener);

        toggleButton = new FullModeButton(
                this, 0, 0, width, rowHeight, false, 10, listener);

        // Stays hidden until setPlayers gets a non-empty list.
        listPanel.setVisible(false);

        primaryPanel = new LayoutContainer(0, 0, 0.9f * width, 0.9f * rowHeight, true, 1,
        		GuiListener.CENTER,
                LayoutStrategy.SPREAD);

        listPanel.addChild(primaryPanel);
        parent.addChild(listPanel);
    }
    
    /**
     * Set new player list to display.
     */
    public synchronized void setPlayers(List players) {
        // Works on a copy, so later changes to the caller's list do not alter what is drawn until
        // the next setPlayers call.
        this.players = new ArrayList(players);

        // An empty list only hides the panel and leaves the views as they were, so no layout runs
        // with zero players.
        if (this.players == null || this.players.size() == 0) {
            listPanel.setVisible(false);
        } else {
            listPanel.setVisible(true);
            refresh();
        }
    }

    /**
     * Refresh players ship list.
     */
    public synchronized void refresh() {
        // In the UPDATE_ modes the existing views are only updated; nothing is rebuilt.
        switch (mode) {
        case SIMPLE:
            layoutSimple();
            break;
        case FULL:
            layoutFull();
            break;
        case UPDATE_FILL:
            updatePings();
            break;
        case UPDATE_SIMPLE:
            updateShipColors();
            break;
        }
    }

    /**
     * Simple display - just ship icons.
     */
    public synchronized void layoutSimple() {
        // Setting the mode first means every later refresh just recolors icons until a button sets
        // SIMPLE or FULL again.
        mode = DisplayMode.UPDATE_SIMPLE;

        // The panel is detached while its children are rebuilt and attached again at the end of
        // the method.
        parent.removeChild(listPanel);

        // Clears any full-view rows and puts back the icon row and the toggle button.
        listPanel.removeAllChildren();
        
        listPanel.addChild(primaryPanel);
        listPanel.addChild(toggleButton);
        
        primaryPanel.removeAllChildren();

        // With seven players, for example, the top row sits at +rowHeight/2 and holds five icons,
        // and the second row at -rowHeight/2 holds the other two.
        if (players.size() > 5) {
            primaryPanel.setY(rowHeight / 2);

        	if (overflowPanel == null) {
                overflowPanel = new LayoutContainer(0, -rowHeight / 2,
                        0.9f * width, 0.9f * rowHeight, true, 1,
                        GuiListener.CENTER,
                        LayoutStrategy.SPREAD);
        	}
        	overflowPanel.removeAllChildren();
        	
            listPanel.addChild(overflowPanel);
            
            // The panel and the toggle button are doubled in height so both rows stay inside the
            // tappable area.
            listPanel.setHeight(2 * rowHeight);
            
            // Half the panel height plus 0.01 is taken from the GL height, so the gap above the
            // panel is the same for one or two rows.
            listPanel.setY(GLSettings.getGLHeight() - rowHeight - 0.01f);
        
            toggleButton.setHeight(2 * rowHeight);
        } else {
            listPanel.setHeight(rowHeight);
            listPanel.setY(GLSettings.getGLHeight() - rowHeight / 2 - 0.01f);
            
            primaryPanel.setY(0);

            toggleButton.setHeight(rowHeight);
        }

        for (int i = 0; i < players.size(); i++) {
            PlayerInfo pi = (PlayerInfo)players.get(i);
            String icon = "";
            switch (pi.getShipType()) {
                case LIGHT:
                    icon = "battle/ship_light_new.png";
                    break;
                case MIDDLE:
                    icon = "battle/ship_middle_new.png";
                    break;
                case HARD:
                    icon = "battle/ship_hard_new.png";
                    break;
                case ARTILLERY:
                    icon = "battle/ship_artillery_new.png";
                    break;
            }

            Image ship = new Image(icon, 0, 0,
                    0.135f,
                    0.09310345f, true, 1,
                    GuiListener.LEFT_CENTER);

            // The icon is indexed by name so updateShipColors can restyle it later without a
            // rebuild.
            shipIcons.put(pi.getName(), ship);

            // The condition holds when getAlive() is false, so ships of players who are not alive
            // are drawn at half alpha.
            if (!Boolean.TRUE.booleanValue() == pi.getAlive().booleanValue()) {
                ship.setColor(new Color4(1, 1, 1, 0.5f));
            }
            
            // the first five ships go to the top line, the rest to the second one
            if (i < 5) {
                primaryPanel.addChild(ship);
            } else {
                overflowPanel.addChild(ship);
            }
        }

        parent.addChild(listPanel);
    }

    /**
     * Filled view and interactive.
     */
    public synchronized void layoutFull() {
        // Switching to UPDATE_FILL makes later refresh calls only update pings and colors;
        // resetting lastUpdate restarts the timer that checkRefresh uses.
        mode = DisplayMode.UPDATE_FILL;
        lastUpdate = SystemClock.elapsedRealtime();

        parent.removeChild(listPanel);

        int size = players.size();

        listPanel.removeAllChildren();

        // One band per player plus one for the close row; with three players the panel is 4 ×
        // rowHeight tall.
        listPanel.setHeight((size + 1) * rowHeight);
        listPanel.setY(GLSettings.getGLHeight() - (size + 1) * rowHeight / 2 - 0.01f);

        // Rows step down from the top band; with three players they sit at 1.5, 0.5 and -0.5
        // rowHeight, and the close row ends at -1.5.
        float rowPos = size * rowHeight / 2;
        for (int i = 0; i < size; i++) {
            PlayerInfo pi = (PlayerInfo)players.get(i);
            String icon = "";
            switch (pi.getShipType()) {
                case LIGHT:
                    icon = "battle/ship_light_new.png";
                    break;
                case MIDDLE:
                    icon = "battle/ship_middle_new.png";
                    break;
                case HARD:
                    icon = "battle/ship_hard_new.png";
                    break;
                case ARTILLERY:
                    icon = "battle/ship_artillery_new.png";
                    break;
            }

            // Each row carries its index, so a tap reports which player row was touched.
            Container row = new PlayerRowButton(this, 0, rowPos, 0.9f * width, 0.9f * rowHeight, true, 1,
                    GuiListener.CENTER, i);

            // Each column is inset from the edge of the 0.9-width row by half the 0.135 icon
            // width, with ship and ping on opposite sides.
            float shipColumnPos = (mirrored ? (0.9f * width / 2 - 0.0675f)
                    : 0 - 0.9f * width / 2 + 0.0675f);
            float playerColumnPos = (mirrored ? (0 - 0.9f * width / 2 + 0.0675f)
                    : 0.9f * width / 2 - 0.0675f);

            Image ship = new Image(icon, shipColumnPos, 0,
                    0.135f,
                    0.09310345f, true, 1,
                    GuiListener.CENTER);

            if (!Boolean.TRUE.booleanValue() == pi.getAlive().booleanValue()) {
                ship.setColor(new Color4(1, 1, 1, 0.5f));
            }

            TextElement pilotName = new TextElement(0, 0,
                    pi.getNameCutt(), "comic.ttf", 0.13f,
                    GuiConstants.whiteColor4, true, 1, GuiListener.CENTER);

            TextElement ping = new TextElement(playerColumnPos, 0,
            		String.valueOf(pi.getPing()), "comic.ttf", 0.13f,
                    GuiConstants.whiteColor4, true, 1, GuiListener.CENTER);

            row.addChild(ship);
            row.addChild(pilotName);
            row.addChild(ping);
            
            // Keeps the ship icon and the ping label of this row so updatePings can change them in
            // place.
            rowViews.put(pi.getName(), new RowViews(this, ship, ping));
            
            rowPos = rowPos - rowHeight;

            listPanel.addChild(row);
        }

        // The close row sits below the last player; tapping it returns to the simple view.
        Container closeRow = new SimpleModeButton(
        		this, 0, rowPos, 0.9f * width, 0.9f * rowHeight, true, 1,
                GuiListener.CENTER);

        float shipColumnPos = (mirrored ? (0.9f * width / 2 - 0.0675f)
                : 0 - 0.9f * width / 2 + 0.0675f);
        // The test is inverted and the branches swapped, which gives the same ping column as the
        // player rows, so the "ping" header sits above the ping values.
        float playerColumnPos = (!mirrored ? (0.9f * width / 2 - 0.0675f)
                : 0 - 0.9f * width / 2 + 0.0675f);

        TextElement headerElement = new TextElement(playerColumnPos, 0,
        		"ping", "comic.ttf", 0.11f, GuiConstants.whiteColor4, true, 1, GuiListener.CENTER);

        closeRow.addChild(new Image("battle/close_icon_new.png", shipColumnPos, 0, 0.135f,
                0.13125001f, true, 1, GuiListener.CENTER));

        closeRow.addChild(headerElement);

        listPanel.addChild(closeRow);

        parent.addChild(listPanel);
    }

    /**
     * Update players ship colors by their alive state.
     */
    public synchronized void updateShipColors() {
        // Unlike the layout pass, this also restores full alpha for players who are alive again;
        // players without a stored icon are skipped.
        for (Object o : players) {
            PlayerInfo pi = (PlayerInfo)o;
            Image ship = (Image)shipIcons.get(pi.getName());
            if (ship != null)
              if (!Boolean.TRUE.booleanValue() == pi.getAlive().booleanValue()) {
                  ship.setColor(new Color4(1, 1, 1, 0.5f));
              } else {
                  ship.setColor(new Color4(1, 1, 1, 1));
              }
        }
    }

    /**
     * Update ships ping on view.
     */
    public synchronized void updatePings() {
        // Resetting the time here means checkRefresh waits another five seconds after each ping
        // update.
        lastUpdate = SystemClock.elapsedRealtime();
        for (Object o : players) {
            PlayerInfo pi = (PlayerInfo)o;
            RowViews rowViews = (RowViews)this.rowViews.get(pi.getName());
            if (rowViews != null) {
                rowViews.pingLabel.setText(String.valueOf(pi.getPing()));

                if (!Boolean.TRUE.booleanValue() == pi.getAlive().booleanValue()) {
                	rowViews.shipIcon.setColor(new Color4(1, 1, 1, 0.5f));
                } else {
                	rowViews.shipIcon.setColor(new Color4(1, 1, 1, 1));
                }
            }
        }
    }

    /**
     * Called when a player row is tapped; the subclasses act on it, and here it does nothing.
     */
    public void onItemSelected(int row) {
    }

    /**
     * Set game request.
     */
    public void setGameRequest(GameRequest gameRequest) {
        this.gameRequest = gameRequest;
    }
    
    /**
     * Requests the player list again when the full view is older than five seconds.
     */
    public void checkRefresh(long time) {
        // For example, if lastUpdate is 10000 and time is 15001, the gap of 5001 is over 5000, so
        // players are requested, but only while the full view is open and a request object is set.
        if (time - lastUpdate > 5000
                && (mode == DisplayMode.FULL || mode == DisplayMode.UPDATE_FILL)
                && gameRequest != null) {
            gameRequest.setGetPlayers(true);
        }
    }
}
