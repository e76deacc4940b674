/*
 * Holds one ship as the server describes it, mapped to and from XML by Simple XML annotations.
 * Scalar values are attributes, and equipped cannons, armor and sails come as nested goods
 * elements. The goods elements feed the two derived getters, which compare the board, bow and
 * fodder cannon slots; a missing slot counts as zero. Two fields carry no annotation and live only
 * on the client: transShipExperience, which is clamped to zero or more, and isChecked, which
 * starts true. Everything else is plain state with getters and setters and no ordering between
 * calls.
 */
package com.talbevan.piratesfight.client.bean.tabs.shipyard;

import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.hints.Difficulty;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps to a <ship> element; each attribute-annotated field below is read from an attribute of that
 * element, and each element-annotated field from a child element.
 */
@Root(name = "ship")
public class Ship implements Serializable {

    /**
     * Attributes marked required make Simple XML reject a <ship> element that lacks them. Optional
     * ones keep their field default when absent.
     */
    @Attribute(name = "id", required = true)
    private long id;
    @Attribute(name = "idGoods", required = true)
    private long idGoods;
    
    /**
     * Optional, so a ship without this attribute reads as false.
     */
    @Attribute(name = "isDefaultShip", required = false)
    private boolean isDefaultShip;
    @Attribute(name = "levelPlayer", required = true)
    private long levelPlayer;
    @Attribute(name = "level", required = true)
    private int level;
    /**
     * Parsed from the attribute text into the Difficulty type, so the text must match one of its
     * values.
     */
    @Attribute(name = "shipType", required = true)
    private Difficulty shipType;
    @Attribute(name = "shipName", required = false)
    private String shipName;
    @Attribute(name = "maxHealth", required = false)
    private int maxHealth;
    @Attribute(name = "currentHealth", required = false)
    private int currentHealth;
    @Attribute(name = "changeHealthDate", required = true)
    private long changeHealthDate;
    @Attribute(name = "maxCannonBoard", required = true)
    private int maxCannonBoard;
    @Attribute(name = "maxCannonBow", required = true)
    private int maxCannonBow;
    @Attribute(name = "maxCannonFodder", required = true)
    private int maxCannonFodder;
    /**
     * The three cannon slots exist twice: as string attributes here and as full CannonGoods child
     * elements below. Only the CannonGoods elements feed getCannonWithMaxDamage and
     * getMaxChargeTime.
     */
    @Attribute(name = "cannonBoard", required = false)
    private String cannonBoard;
    @Attribute(name = "cannonBow", required = false)
    private String cannonBow;
    @Attribute(name = "cannonFodder", required = false)
    private String cannonFodder;
    /**
     * Optional; when absent the field stays null, and the derived getters treat that slot as
     * contributing zero.
     */
    @Element(name = "myCannonBoardGoods", type = CannonGoods.class, required = false)
    private CannonGoods cannonBoardGoods;
    @Element(name = "myCannonBowGoods", type = CannonGoods.class, required = false)
    private CannonGoods cannonBowGoods;
    @Element(name = "myCannonFodderGoods", type = CannonGoods.class, required = false)
    private CannonGoods cannonFodderGoods;
    @Attribute(name = "armor", required = false)
    private String armor;
    @Element(name = "myArmorGoods", type = ArmorGoods.class, required = false)
    private ArmorGoods armorGoods;
    @Attribute(name = "sails", required = false)
    private String sails;
    @Element(name = "mySailGoods", type = SailGoods.class, required = false)
    private SailGoods sailGoods;
    @Attribute(name = "maxSpeed", required = false)
    private int maxSpeed;
    @Attribute(name = "clientId", required = true)
    private long clientId;
    @Attribute(name = "shipModel", required = true)
    private String shipModel;
    /**
     * Read from an <ms> wrapper element (inline is false) whose <m> children each become one
     * String in the list.
     */
    @ElementList(entry = "m", name = "ms", inline = false, type = String.class, required = false)
    private List models;
    @Attribute(name = "flag", required = false)
    private String flag;
    @Attribute(name = "flexibility", required = false)
    private int flexibility;
    @Attribute(name = "boardingHit", required = false)
    private int boardingHit;
    /**
     * Raw List of MagicToShip entries read from a listMagicToShip wrapper; null when the element
     * is absent.
     */
    @ElementList(name = "listMagicToShip", type = MagicToShip.class, required = false)
    private List magicToShipList;
    /**
     * Boxed Integer rather than int, so a ship sent without this attribute gives null here instead
     * of 0; callers must check before unboxing.
     */
    @Attribute(name = "shipExperience", required = false)
    private Integer shipExperience;
    @Attribute(name = "firstWin", required = false)
    private boolean firstWin;
    
    /**
     * Has no annotation, so it is never read from or written to XML; it is set only through
     * setTransShipExperience.
     */
    private int transShipExperience;

    @Attribute(name = "priceRepair", required = false)
    private int priceRepair;

    public int getPriceRepair() {
        return priceRepair;
    }

    public void setPriceRepair(int priceRepair) {
        this.priceRepair = priceRepair;
    }

    public long getLevelPlayer() {
        return levelPlayer;
    }

    public void setLevelPlayer(long levelPlayer) {
        this.levelPlayer = levelPlayer;
    }

    public String getArmor() {
        return armor;
    }

    public void setArmor(String armor) {
        this.armor = armor;
    }

    public String getCannonBoard() {
        return cannonBoard;
    }

    public void setCannonBoard(String cannonBoard) {
        this.cannonBoard = cannonBoard;
    }

    public String getCannonBow() {
        return cannonBow;
    }

    public void setCannonBow(String cannonBow) {
        this.cannonBow = cannonBow;
    }

    public String getCannonFodder() {
        return cannonFodder;
    }

    public void setCannonFodder(String cannonFodder) {
        this.cannonFodder = cannonFodder;
    }

    public long getChangeHealthDate() {
        return changeHealthDate;
    }

    public void setChangeHealthDate(long changeHealthDate) {
        this.changeHealthDate = changeHealthDate;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int currentHealth) {
        this.currentHealth = currentHealth;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    public long getIdGoods() {
        return idGoods;
    }
    
    public void setIdGoods(long idGoods) {
        this.idGoods = idGoods;
    }

    public boolean isDefaultShip() {
        return isDefaultShip;
    }

    public void setDefaultShip(boolean isDefaultShip) {
        this.isDefaultShip = isDefaultShip;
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

    public int getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public List getModels() {
        return models;
    }

    /**
     * Replaces the list reference itself; the parameter's capital M is just its name.
     */
    public void setModels(List Models) {
        this.models = Models;
    }

    public String getSails() {
        return sails;
    }

    public void setSails(String sails) {
        this.sails = sails;
    }

    public String getShipModel() {
        return shipModel;
    }

    public void setShipModel(String shipModel) {
        this.shipModel = shipModel;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public Difficulty getShipType() {
        return shipType;
    }

    public void setShipType(Difficulty shipType) {
        this.shipType = shipType;
    }
    
    /**
     * Picks the cannon slot whose total damage, damage times count, is highest. Ties go to board
     * first, then bow. If no cannon goods are set, all totals are 0 and the board slot, which is
     * null, is returned.
     */
    public CannonGoods getCannonWithMaxDamage () {
        float boardCannonDamage = 0;
        float bowCannonDamage = 0;
        float fodderCannonDamage = 0;
        
        // A null slot keeps its total at 0, so it can still tie for the maximum; in that case the
        // null reference for that slot is what gets returned.
        if (cannonBoardGoods != null) {
            boardCannonDamage = cannonBoardGoods.getDamage() * cannonBoardGoods.getCount();
        }
        
        if (cannonBowGoods != null) {
            bowCannonDamage = cannonBowGoods.getDamage() * cannonBowGoods.getCount();
        }
        
        if (cannonFodderGoods != null) {
            fodderCannonDamage = cannonFodderGoods.getDamage() * cannonFodderGoods.getCount();
        }
        
        // Example: board 10 damage × 2 = 20, bow 15 × 1 = 15, fodder absent = 0, so the board
        // goods are returned. With bow 20 as well, board still wins the tie.
        return (boardCannonDamage >= bowCannonDamage && boardCannonDamage >= fodderCannonDamage) 
                ? cannonBoardGoods
                : (bowCannonDamage >= boardCannonDamage && bowCannonDamage >= fodderCannonDamage) 
                    ? cannonBowGoods 
                    : cannonFodderGoods;
    }
    
    /**
     * Returns the longest charge time among the three cannon slots, counting a null slot as 0. It
     * returns 0 when no cannon goods are set.
     */
    public int getMaxChargeTime () {
        int boardChargeTime = 0;
        int bowChargeTime = 0;
        int fodderChargeTime = 0;

        if (cannonBoardGoods != null) {
            boardChargeTime = cannonBoardGoods.getChargeTime();
        }

        if (cannonBowGoods != null) {
            bowChargeTime = cannonBowGoods.getChargeTime();
        }

        if (cannonFodderGoods != null) {
            fodderChargeTime = cannonFodderGoods.getChargeTime();
        }

        // Example: board 3, bow 5, fodder 2 gives 5. This is the same tie-breaking chain as the
        // damage comparison, but it returns the number, not the goods.
        return (boardChargeTime >= bowChargeTime && boardChargeTime >= fodderChargeTime) 
                ? boardChargeTime
                : (bowChargeTime >= boardChargeTime && bowChargeTime >= fodderChargeTime) 
                    ? bowChargeTime
                    : fodderChargeTime;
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

    public SailGoods getSailGoods() {
        return sailGoods;
    }

    public void setSailGoods(SailGoods sailGoods) {
        this.sailGoods = sailGoods;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(int flexibility) {
        this.flexibility = flexibility;
    }

    public int getBoardingHit() {
        return boardingHit;
    }

    public void setBoardingHit(int boardingHit) {
        this.boardingHit = boardingHit;
    }

    public List getMagicToShipList() {
        return magicToShipList;
    }

    public void setMagicToShipList(List magicToShipList) {
        this.magicToShipList = magicToShipList;
    }

    public Integer getShipExperience() {
        return shipExperience;
    }

    public void setShipExperience(Integer shipExperience) {
        this.shipExperience = shipExperience;
    }

    public boolean isFirstWin() {
        return firstWin;
    }

    public void setFirstWin(boolean firstWin) {
        this.firstWin = firstWin;
    }

	/**
	 * Not annotated, so it is never serialized to XML. Each new Ship starts checked.
	 */
	private boolean isChecked = true;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getTransShipExperience() {
		return transShipExperience;
	}

	public void setTransShipExperience(int shipExperience) {
		// Negative input is clamped: -5 is stored as 0, while 12 is stored unchanged.
		this.transShipExperience = (shipExperience < 0) ? 0 : shipExperience;
	}
}
