/*
 * Models a ship offer. Scalar stats come from attributes, while the bundled sail, armor and three
 * cannon goods are nested elements parsed into their own beans, and the magic entries are parsed
 * into a list. Each part is optional, so a missing attribute leaves its default and a missing
 * element leaves null. getCannonWithMaxDamage reads the three cannon beans to pick the strongest
 * slot, so its answer depends on which of them were set.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.hints.Difficulty;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A ship on sale, with the equipment it comes with (its default sail, armor and cannons) and the
 * magic it can carry. Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "shipGoods", strict = false)
public class ShipGoods extends Goods {

    @Attribute(name = "pathModel", required = false)
    private String pathModel;
    @Attribute(name = "level", required = false)
    private int level;
    /**
     * Upper limits on cannons per position (board, bow and fodder), matching the three cannon
     * elements below; nothing here compares them with those elements' counts.
     */
    @Attribute(name = "maxCannonBoard", required = false)
    private int maxCannonBoard;
    @Attribute(name = "maxCannonBow", required = false)
    private int maxCannonBow;
    @Attribute(name = "maxCannonFodder", required = false)
    private int maxCannonFodder;
    @Attribute(name = "maxSpeed", required = false)
    private int maxSpeed;
    @Attribute(name = "maxHealth", required = false)
    private int maxHealth;
    /**
     * Typed as Difficulty; the attribute text must name one of its constants, and absence gives
     * null.
     */
    @Attribute(name = "shipType", required = false)
    private Difficulty shipType;
    @Attribute(name = "flexibility", required = false)
    private int flexibility;
    /**
     * A plain string, null when absent.
     */
    @Attribute(name = "flag", required = false)
    private String flag;
    @Attribute(name = "boardingHit", required = false)
    private int boardingHit;
    @Attribute(name = "defaultGood", required = false)
    private boolean defaultGood;
    /**
     * The element names differ from the field names, so renaming an XML element means changing the
     * name in the annotation, not the field; a missing element leaves the field null.
     */
    @Element(name = "shipSailGoods", required = false)
    private SailGoods sailGoods;
    @Element(name = "shipArmorGoods", required = false)
    private ArmorGoods armorGoods;
    /**
     * The same CannonGoods type serves all three cannon positions; only the element name tells
     * them apart.
     */
    @Element(name = "shipCannonBoardGoods", required = false)
    private CannonGoods cannonBoardGoods;
    @Element(name = "shipCannonBowGoods", required = false)
    private CannonGoods cannonBowGoods;
    @Element(name = "shipCannonFodderGoods", required = false)
    private CannonGoods cannonFodderGoods;
    /**
     * Entries are parsed as MagicToShip inside a listMagicToShip wrapper element. Without that
     * element the field stays null rather than becoming an empty list, and because the List is
     * raw, readers must cast its items.
     */
    @ElementList(name = "listMagicToShip", type = MagicToShip.class, required = false)
    private List magicToShipList;

    public String getPathModel() {
        return pathModel;
    }

    public void setPathModel(String pathModel) {
        this.pathModel = pathModel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaxCannonBoard() {
        return maxCannonBoard;
    }

    public void setMaxCannonBoard(int maxCannonBoard) {
        this.maxCannonBoard = maxCannonBoard;
    }

    public int getMaxCannonBow() {
        return maxCannonBow;
    }

    public void setMaxCannonBow(int maxCannonBow) {
        this.maxCannonBow = maxCannonBow;
    }

    public int getMaxCannonFodder() {
        return maxCannonFodder;
    }

    public void setMaxCannonFodder(int maxCannonFodder) {
        this.maxCannonFodder = maxCannonFodder;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    public Difficulty getShipType() {
        return shipType;
    }

    public void setShipType(Difficulty shipType) {
        this.shipType = shipType;
    }

    public int getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(int flexibility) {
        this.flexibility = flexibility;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getBoardingHit() {
        return boardingHit;
    }

    public void setBoardingHit(int boardingHit) {
        this.boardingHit = boardingHit;
    }

    public boolean isDefaultGood() {
        return defaultGood;
    }

    public void setDefaultGood(boolean defaultGood) {
        this.defaultGood = defaultGood;
    }

    public SailGoods getSailGoods() {
        return sailGoods;
    }

    public void setSailGoods(SailGoods sailGoods) {
        this.sailGoods = sailGoods;
    }

    public ArmorGoods getArmorGoods() {
        return armorGoods;
    }

    public void setArmorGoods(ArmorGoods armorGoods) {
        this.armorGoods = armorGoods;
    }

    public CannonGoods getCannonBoardGoods() {
        return cannonBoardGoods;
    }

    public void setCannonBoardGoods(CannonGoods cannonBoardGoods) {
        this.cannonBoardGoods = cannonBoardGoods;
    }

    public CannonGoods getCannonBowGoods() {
        return cannonBowGoods;
    }

    public void setCannonBowGoods(CannonGoods cannonBowGoods) {
        this.cannonBowGoods = cannonBowGoods;
    }

    public CannonGoods getCannonFodderGoods() {
        return cannonFodderGoods;
    }

    public void setCannonFodderGoods(CannonGoods cannonFodderGoods) {
        this.cannonFodderGoods = cannonFodderGoods;
    }

    public List getMagicToShipList() {
        return magicToShipList;
    }

    public void setMagicToShipList(List magicToShipList) {
        this.magicToShipList = magicToShipList;
    }

    /**
     * The cannon slot with the highest total damage (damage times count); ties go to board, then
     * bow, as in Ship.
     */
    public CannonGoods getCannonWithMaxDamage() {
        // A null slot scores 0; otherwise its total is damage times count widened to float, e.g.
        // damage 12 and count 4 give 48.
        float board = cannonBoardGoods == null ? 0 : cannonBoardGoods.getDamage() * cannonBoardGoods.getCount();
        float bow = cannonBowGoods == null ? 0 : cannonBowGoods.getDamage() * cannonBowGoods.getCount();
        float fodder = cannonFodderGoods == null ? 0 : cannonFodderGoods.getDamage() * cannonFodderGoods.getCount();
        // Board wins any tie it is part of, then bow: board 30, bow 30, fodder 10 returns board,
        // and board 5, bow 20, fodder 20 returns bow. When every total is 0, including when all
        // three slots are null, the board slot is returned even if it is null.
        return (board >= bow && board >= fodder) ? cannonBoardGoods
                : (bow >= board && bow >= fodder) ? cannonBowGoods : cannonFodderGoods;
    }

}
