/*
 * Maps rows of one shared goods table to market item objects (ships, cannons, sails, armor) and
 * writes server-supplied goods back into it. Each public load or lookup method opens a database
 * through the application's GameDatabaseHelper, runs a query filtered by the goods_type ordinal,
 * and turns each row into a bean with the matching read method. It closes the database and helper
 * before returning, so no connection outlives a call. replaceAll bulk-writes the table inside one
 * transaction. createTableSql and createTableSqlV1 hold the column list that the read and write
 * methods rely on.
 */
package com.talbevan.piratesfight.client.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.UniversalGoods;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.piratesfight.client.hints.Difficulty;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no per-call state beyond the cached application reference, so one instance can serve
 * repeated loads. Every method reopens and closes the database itself, so calls may come in any
 * order.
 */
public class ShipTypeDao{

    /**
     * Builds a ShipGoods from the cursor's current row; the caller must already have moved the
     * cursor onto a row. Besides copying columns, it makes five further lookups plus a magic-list
     * lookup through MagicToShipDao for every ship, so loading N ships costs about 6N extra
     * queries.
     */
    public ShipGoods readShipGoods(Cursor cursor){
        ShipGoods item = new ShipGoods();
        // getColumnIndex returns -1 for a column the query did not select, so every column read
        // below must exist in the result set. The SELECT * queries in this class guarantee that as
        // long as the schema keeps these names.
        int index = cursor.getColumnIndex("_id");
        int defGood = cursor.getColumnIndex("default_good");
        // Only "active" is looked up with getColumnIndexOrThrow, which throws
        // IllegalArgumentException at once if the column is missing rather than yielding -1.
        int active = cursor.getColumnIndexOrThrow("active");
        int titleIndex = cursor.getColumnIndex("title");
        int coinIndex = cursor.getColumnIndex("coin_cost");
        int euroIndex = cursor.getColumnIndex("euro_cost");
        int descriptionIndex = cursor.getColumnIndex("description");
        int levelShip = cursor.getColumnIndex("ship_level");
        int model = cursor.getColumnIndex("model");
        int pictureIndex = cursor.getColumnIndex("picture_id");
        int maxCannonBoard = cursor.getColumnIndex("max_cannon_board");
        int maxCannonBow = cursor.getColumnIndex("max_cannon_bow");
        int maxCannonFodder = cursor.getColumnIndex("max_cannon_fodder");
        int maxSpeed = cursor.getColumnIndex("max_speed");
        int maxHealth = cursor.getColumnIndex("max_health");
        int shipType = cursor.getColumnIndex("ship_type");
        int boarding = cursor.getColumnIndex("boarding_hit");
        int flexibility = cursor.getColumnIndex("flexibility");
        int flagModel = cursor.getColumnIndex("flag_model");

        item.setId(cursor.getInt(index));
        // Flags are stored as integers, 1 or 0 as written by replaceAll, so any positive value
        // reads as true. For example, 1 becomes true and 0 becomes false.
        item.setActive(cursor.getInt(active)>0);
        item.setEuroCost(cursor.getInt(euroIndex));
        item.setCoinCost(cursor.getInt(coinIndex));
        // The type is set from the reader being used rather than read from goods_type, since the
        // calling query has already filtered on that column.
        item.setGoodsType(GoodsType.SHIPS);
        item.setTitle(cursor.getString(titleIndex));
        item.setDescription(cursor.getString(descriptionIndex));
        item.setPictureId(cursor.getString(pictureIndex));
        item.setPathModel(cursor.getString(model));
        item.setLevel(cursor.getInt(levelShip));

        item.setMaxCannonBoard(cursor.getInt(maxCannonBoard));
        item.setMaxCannonBow(cursor.getInt(maxCannonBow));
        item.setMaxCannonFodder(cursor.getInt(maxCannonFodder));
        item.setMaxSpeed(cursor.getInt(maxSpeed));
        item.setMaxHealth(cursor.getInt(maxHealth));
        // ship_type holds an ordinal written by replaceAll, where a null type was stored as 0.
        // Difficulty.fromIndex maps it back, so a missing type comes back as whatever index 0 maps
        // to.
        item.setShipType(Difficulty.fromIndex(cursor.getInt(shipType)));

        item.setFlexibility(cursor.getInt(flexibility));
        item.setFlag(cursor.getString(flagModel));

        item.setBoardingHit(cursor.getInt(boarding));
        item.setDefaultGood(cursor.getInt(defGood) >0);

        // The ship's default equipment is attached by its _id, which was set from the row above;
        // these calls must come after setId. Any of them may yield null when no default item of
        // that kind exists for the ship.
        SailGoods sailGoods = getDefaultSailGoods(item.getId());
        ArmorGoods armorGoods = getDefaultArmorGoods(item.getId());
        CannonGoods cannonGoodsBoard = getDefaultBoardCannon(item.getId());
        CannonGoods cannonGoodsBow = getDefaultBowCannon(item.getId());
        CannonGoods cannonGoodsFodder = getDefaultFodderCannon(item.getId());

        item.setSailGoods(sailGoods);
        item.setArmorGoods(armorGoods);
        item.setCannonBoardGoods(cannonGoodsBoard);
        item.setCannonBowGoods(cannonGoodsBow);
        item.setCannonFodderGoods(cannonGoodsFodder);
        item.setMagicToShipList(new MagicToShipDao().findByShipId(item.getId()) );

        return item;
    }

    /**
     * Builds a CannonGoods from the current cursor row, with the same precondition as
     * readShipGoods, but without any further queries.
     */
    public CannonGoods readCannonGoods(Cursor cursor){
        CannonGoods cannonGoods = new CannonGoods();
        int indexId = cursor.getColumnIndex("_id");
        int activeIndex = cursor.getColumnIndexOrThrow("active");
        int defGood = cursor.getColumnIndex("default_good");
        int costIndex = cursor.getColumnIndex("coin_cost");
        int euroIndex = cursor.getColumnIndex("euro_cost");
        int titleIndex = cursor.getColumnIndex("title");
        int descriptionIndex = cursor.getColumnIndex("description");
        int pictureIndex = cursor.getColumnIndex("picture_id");
        int modelIndex = cursor.getColumnIndex("model");
        int levelCannonIndex = cursor.getColumnIndex("level_player");
        int levelShipIndex = cursor.getColumnIndex("ship_level");
        int shipIDIndex = cursor.getColumnIndex("ship_id");
        int visSizeIndex = cursor.getColumnIndex("visible_size");
        int maxSpeedIndex = cursor.getColumnIndex("max_speed");
        int maxHealthIndex = cursor.getColumnIndex("max_health");
        int shipTypeIndex = cursor.getColumnIndex("ship_type");
        int boardingIndex = cursor.getColumnIndex("boarding_hit");
        int flexIndex = cursor.getColumnIndex("flexibility");
        int cannonTypeIndex = cursor.getColumnIndex("cannon_type");
        int damageIndex = cursor.getColumnIndex("damage");
        int countIndex = cursor.getColumnIndex("count");
        int chargeTimeIndex = cursor.getColumnIndex("charge_time");
        int rangeIndex = cursor.getColumnIndex("range");
        int armoringIndex = cursor.getColumnIndex("armoring");
        int startIndex = cursor.getColumnIndex("start_angle");
        int endIndex = cursor.getColumnIndex("end_angle");
        int armorPiercingIndex = cursor.getColumnIndex("armor_piercing");
        int minSpreadAngelIndex = cursor.getColumnIndex("min_spread_angel");
        int maxSpreadAngelIndex = cursor.getColumnIndex("max_spread_angel");
        int minVerticalIndex = cursor.getColumnIndex("min_vertical_angel");
        int maxVerticalIndex = cursor.getColumnIndex("max_vertical_angel");
        int reductionSpeedIndex = cursor.getColumnIndex("reduction_speed");

        cannonGoods.setId(cursor.getInt(indexId));
        cannonGoods.setActive(cursor.getInt(activeIndex)>0);
        cannonGoods.setEuroCost(cursor.getInt(euroIndex));
        cannonGoods.setCoinCost(cursor.getInt(costIndex));
        cannonGoods.setGoodsType(GoodsType.CANNONS);
        cannonGoods.setTitle(cursor.getString(titleIndex));
        cannonGoods.setDescription(cursor.getString(descriptionIndex));
        cannonGoods.setPictureId(cursor.getString(pictureIndex));
        // charge_time and range are each copied twice: once into the plain setters and again into
        // the m-prefixed setters further down.
        cannonGoods.setRange(cursor.getInt(rangeIndex));
        cannonGoods.setChargeTime(cursor.getInt(chargeTimeIndex));
        cannonGoods.setCount(cursor.getInt(countIndex));
        // cannon_type stores CannonType's ordinal (null was written as 0). Reordering that enum
        // would change how existing rows are read and which rows the default-cannon queries
        // select.
        cannonGoods.setCannonType(CannonType.valueOf(cursor.getInt(cannonTypeIndex)));
        cannonGoods.setDamage(cursor.getInt(damageIndex));
        cannonGoods.setShipType(Difficulty.fromIndex(cursor.getInt(shipTypeIndex)));
        cannonGoods.setShipLevel(cursor.getInt(levelShipIndex));
        cannonGoods.setPathModel(cursor.getString(modelIndex));
        cannonGoods.setShipID(cursor.getInt(shipIDIndex));
        cannonGoods.setStartAngle(cursor.getInt(startIndex));
        cannonGoods.setEndAngle(cursor.getInt(endIndex));

        // The m-prefixed setters receive the stat columns shared by all equipment kinds; sails and
        // armor fill the same setters in their own readers.
        cannonGoods.setmHealth(cursor.getInt(maxHealthIndex));
        cannonGoods.setmSpeed(cursor.getInt(maxSpeedIndex));
        cannonGoods.setmArmoring(cursor.getString(armoringIndex));
        cannonGoods.setmBoarding(cursor.getInt(boardingIndex));
        cannonGoods.setmChargeTime(cursor.getInt(chargeTimeIndex));
        cannonGoods.setmFlexibility(cursor.getInt(flexIndex));
        cannonGoods.setmRange(cursor.getInt(rangeIndex));
        // Cannons take their visible radius from visible_size, whereas sails and armor read
        // vision_radius for the same setter.
        cannonGoods.setmVisibleRadius(cursor.getInt(visSizeIndex));
        cannonGoods.setDefaultGood(cursor.getInt(defGood) > 0);
        cannonGoods.setArmorPiercing(cursor.getInt(armorPiercingIndex));
        // The spread and vertical angles and reduction_speed are read as floats even though the
        // schema declares those columns integer. Under SQLite integer affinity, a value such as
        // 1.5 stays a REAL because it cannot be converted to an integer without loss.
        cannonGoods.setMinSpreadAngle(cursor.getFloat(minSpreadAngelIndex));
        cannonGoods.setMaxSpreadAngle(cursor.getFloat(maxSpreadAngelIndex));
        cannonGoods.setMinVerticalAngle(cursor.getFloat(minVerticalIndex));
        cannonGoods.setMaxVerticalAngle(cursor.getFloat(maxVerticalIndex));
        cannonGoods.setReductionSpeed(cursor.getFloat(reductionSpeedIndex));
        return cannonGoods;
    }

    /**
     * Builds a SailGoods from the current cursor row. Only texture1 is read back, although
     * replaceAll also stores texture2 and texture3.
     */
    public SailGoods readSailGoods(Cursor cursor){
        SailGoods item = new SailGoods();
        int indexId = cursor.getColumnIndex("_id");
        int activeIndex = cursor.getColumnIndexOrThrow("active");
        int defGood = cursor.getColumnIndex("default_good");
        int costIndex = cursor.getColumnIndex("coin_cost");
        int euroIndex = cursor.getColumnIndex("euro_cost");
        int titleIndex = cursor.getColumnIndex("title");
        int descriptionIndex = cursor.getColumnIndex("description");
        int pictureIndex = cursor.getColumnIndex("picture_id");

        int modelIndex = cursor.getColumnIndex("model");
        int t1 = cursor.getColumnIndex("texture1");

        int levelShipIndex = cursor.getColumnIndex("ship_level");
        int shipIDIndex = cursor.getColumnIndex("ship_id");
        // vision_radius here feeds setmVisibleRadius; readCannonGoods uses visible_size for the
        // same setter.
        int visSizeIndex = cursor.getColumnIndex("vision_radius");
        int maxSpeedIndex = cursor.getColumnIndex("max_speed");
        int maxHealthIndex = cursor.getColumnIndex("max_health");
        int shipTypeIndex = cursor.getColumnIndex("ship_type");
        int boardingIndex = cursor.getColumnIndex("boarding_hit");
        int flexIndex = cursor.getColumnIndex("flexibility");
        int chargeTimeIndex = cursor.getColumnIndex("charge_time");
        int rangeIndex = cursor.getColumnIndex("range");
        int armoringIndex = cursor.getColumnIndex("armoring");
        int hitsIndex = cursor.getColumnIndex("hits");

        item.setId(cursor.getInt(indexId));
        item.setActive(cursor.getInt(activeIndex)>0);
        item.setDefaultGood(cursor.getInt(defGood) >0);
        item.setGoodsType(GoodsType.SAILS);
        item.setCoinCost(cursor.getInt(costIndex));
        item.setEuroCost(cursor.getInt(euroIndex));
        item.setTitle(cursor.getString(titleIndex));
        item.setDescription(cursor.getString(descriptionIndex));
        item.setPictureId(cursor.getString(pictureIndex));
        item.setShipLevel(cursor.getInt(levelShipIndex));
        item.setShipID(cursor.getInt(shipIDIndex));
        item.setShipType(Difficulty.fromIndex(cursor.getInt(shipTypeIndex)));
        // hits is read for sails as well as armor, using the same column.
        item.setHits(cursor.getInt(hitsIndex));

        item.setTexture(cursor.getString(t1));
        item.setPathModel(cursor.getString(modelIndex));

        item.setmSpeed(cursor.getInt(maxSpeedIndex));
        item.setmHealth(cursor.getInt(maxHealthIndex));
        item.setmArmoring(cursor.getString(armoringIndex));
        item.setmBoarding(cursor.getInt(boardingIndex));
        item.setmChargeTime(cursor.getInt(chargeTimeIndex));
        item.setmFlexibility(cursor.getInt(flexIndex));
        item.setmRange(cursor.getInt(rangeIndex));
        item.setmVisibleRadius(cursor.getInt(visSizeIndex));


        return item;
    }

    /**
     * Builds an ArmorGoods from the current cursor row. armoring is copied into both setArmoring
     * and setmArmoring.
     */
    public ArmorGoods readArmorGoods(Cursor cursor){
        ArmorGoods item = new ArmorGoods();
        int indexId = cursor.getColumnIndex("_id");
        int activeIndex = cursor.getColumnIndexOrThrow("active");
        int defGood = cursor.getColumnIndex("default_good");
        int costIndex = cursor.getColumnIndex("coin_cost");
        int euroIndex = cursor.getColumnIndex("euro_cost");
        int titleIndex = cursor.getColumnIndex("title");
        int descriptionIndex = cursor.getColumnIndex("description");
        int pictureIndex = cursor.getColumnIndex("picture_id");
        int modelIndex = cursor.getColumnIndex("model");
        int levelShipIndex = cursor.getColumnIndex("ship_level");
        int shipIDIndex = cursor.getColumnIndex("ship_id");
        int visSizeIndex = cursor.getColumnIndex("vision_radius");
        int maxSpeedIndex = cursor.getColumnIndex("max_speed");
        int maxHealthIndex = cursor.getColumnIndex("max_health");
        int shipTypeIndex = cursor.getColumnIndex("ship_type");
        int boardingIndex = cursor.getColumnIndex("boarding_hit");
        int flexIndex = cursor.getColumnIndex("flexibility");
        int chargeTimeIndex = cursor.getColumnIndex("charge_time");
        int rangeIndex = cursor.getColumnIndex("range");
        int armoringIndex = cursor.getColumnIndex("armoring");
        int hitsIndex = cursor.getColumnIndex("hits");
        item.setId(cursor.getInt(indexId));
        item.setActive(cursor.getInt(activeIndex)>0);
        item.setEuroCost(cursor.getInt(euroIndex));
        item.setCoinCost(cursor.getInt(costIndex));
        item.setGoodsType(GoodsType.ARMORS);
        item.setTitle(cursor.getString(titleIndex));
        item.setDescription(cursor.getString(descriptionIndex));
        item.setPictureId(cursor.getString(pictureIndex));
        item.setHits(cursor.getInt(hitsIndex));
        item.setShipType(Difficulty.fromIndex(cursor.getInt(shipTypeIndex)));
        item.setShipLevel(cursor.getInt(levelShipIndex));
        item.setPathModel(cursor.getString(modelIndex));
        item.setArmoring(cursor.getString(armoringIndex));
        // ship_id is read as a long here but as an int in the sail and cannon readers. The column
        // has no declared type, so SQLite returns whatever numeric value replaceAll stored.
        item.setShipID(cursor.getLong(shipIDIndex));

        item.setmHealth(cursor.getInt(maxHealthIndex));
        item.setmSpeed(cursor.getInt(maxSpeedIndex));
        item.setmArmoring(cursor.getString(armoringIndex));
        item.setmBoarding(cursor.getInt(boardingIndex));
        item.setmChargeTime(cursor.getInt(chargeTimeIndex));
        item.setmFlexibility(cursor.getInt(flexIndex));
        item.setmRange(cursor.getInt(rangeIndex));
        item.setmVisibleRadius(cursor.getInt(visSizeIndex));
        item.setDefaultGood(cursor.getInt(defGood) >0);

        return item;
    }

    /**
     * Application singleton, cached once; every database method asks it for a GameDatabaseHelper
     * through getDatabaseHelper.
     */
    private PiratesFightApp app;
    public ShipTypeDao() {
        app = PiratesFightApp.getInstance();
    }

    /**
     * Used only by replaceAll, as the table that InsertHelper writes into.
     */
    public static String tableName = "goods";
    /**
     * Used as the table name in every SELECT and in deleteAll, concatenated directly into the SQL
     * text.
     */
    public static String tableClause = "";

    /**
     * Returns every active cannon row as CannonGoods in a raw List. If a row fails to map, the
     * exception is printed and the rows read so far are still returned, so the list may be
     * partial.
     */
    public  List  loadCannons(){
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        List cannonGoodsRes = new ArrayList();
        // The goods_type filter uses the ordinal of GoodsType.CANNONS, matching the ordinal
        // replaceAll stores; active=1 skips rows written with active false (0).
        String sql = "SELECT * FROM " + tableClause+
                "  WHERE goods_type=" + GoodsType.CANNONS.ordinal()+" AND active=1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        try {

            // moveToNext starts from before the first row, so an empty result skips the loop and
            // returns an empty list.
            while (cursor.moveToNext()) {
                CannonGoods cannonGoods = readCannonGoods(cursor);
                cannonGoodsRes.add(cannonGoods);

            }

        } catch (Exception e) {
            // Mapping errors are only logged here; callers cannot tell a failed load from a short
            // one.
            e.printStackTrace();
        } finally {
            // The cursor, database and helper are all released here, whether the loop finished or
            // threw.
            if (cursor != null) {
                cursor.close();
                sqLiteDatabase.close();
                dbHelper.close();
            }
        }
        return cannonGoodsRes;
    }

    /**
     * Same flow as loadCannons, filtered on GoodsType.ARMORS and mapped with readArmorGoods.
     */
    public  List  loadArmors(){
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        List armorGoodsRes = new ArrayList();
        String sql = "SELECT * FROM " + tableClause+
                "  WHERE goods_type=" + GoodsType.ARMORS.ordinal()+" AND active=1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        try {

            while (cursor.moveToNext()) {
                ArmorGoods armorGoods = readArmorGoods(cursor);
                armorGoodsRes.add(armorGoods);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                sqLiteDatabase.close();
                dbHelper.close();
            }
        }
return armorGoodsRes;
    }

    /**
     * Same flow as loadCannons, filtered on GoodsType.SAILS and mapped with readSailGoods.
     */
    public  List loadSails(){
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        List sailGoodsRes = new ArrayList();
        String sql = "SELECT * FROM "  + tableClause+
                "  WHERE goods_type=" + GoodsType.SAILS.ordinal()+" AND active=1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        try {

            while (cursor.moveToNext()) {
               SailGoods sailGoods = readSailGoods(cursor);
                sailGoodsRes.add(sailGoods);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                sqLiteDatabase.close();
                dbHelper.close();
            }
        }
        return sailGoodsRes;
    }

    /**
     * Same flow as loadCannons for GoodsType.SHIPS. Each row triggers readShipGoods' extra
     * default-equipment lookups while this method's own cursor is still open.
     */
    public List loadShips(){
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        List shipsGoods = new ArrayList();
        String sql = "SELECT * FROM "   + tableClause+
                "  WHERE goods_type=" + GoodsType.SHIPS.ordinal()+" AND active=1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        try {

            while (cursor.moveToNext()) {
                ShipGoods item = readShipGoods(cursor);
                shipsGoods.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                sqLiteDatabase.close();
                dbHelper.close();
            }
        }
        return shipsGoods;
    }

    /**
     * Writes every element of glist as a row, replacing any existing row with the same _id.
     * Elements must be UniversalGoods, or the cast throws. Unlike the loaders, exceptions are not
     * caught here: they propagate after the finally block rolls the transaction back and closes
     * everything.
     */
    public void replaceAll(List glist){
        GameDatabaseHelper databaseHelper = app.getDatabaseHelper();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();

        // InsertHelper compiles its statement against tableName; its replace call works like
        // INSERT OR REPLACE. Because _id is the primary key, a list with two items sharing an id
        // leaves only the later one.
        DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(sqLiteDatabase, tableName);

        try {

            // Disables fsync waits for the bulk write; the finally block sets synchronous back to
            // NORMAL whether or not the loop succeeds.
            sqLiteDatabase.execSQL("PRAGMA synchronous=OFF");
            sqLiteDatabase.setLockingEnabled(false);

            // One transaction for the whole list, so either all rows land or, on any exception,
            // none do.
            sqLiteDatabase.beginTransaction();

            // A single ContentValues is reused for every item and cleared after each replace, so
            // values from one item never carry over to the next.
            ContentValues cv = new ContentValues();
            for(Object object : glist){
                UniversalGoods goods = (UniversalGoods)object;

                cv.put("_id", goods.getId());
                cv.put("active", goods.isActive()?1:0);
                // Enum-valued fields are stored as ordinals; the loaders and default lookups
                // compare against the same ordinals, so they must stay in step with the enum
                // declaration order.
                cv.put("goods_type", goods.getGoodsType().ordinal());
                cv.put("default_good", goods.isDefaultGood()?1:0);
                cv.put("coin_cost", goods.getCoinCost());
                cv.put("euro_cost", goods.getEuroCost());
                cv.put("title", goods.getTitle());
                cv.put("description", goods.getDescription());
                cv.put("picture_id",goods.getPictureId());
                cv.put("model",goods.getModel());
                cv.put("texture1",goods.getTexture1());
                cv.put("texture2",goods.getTexture2());
                cv.put("texture3",goods.getTexture3());
                cv.put("ship_level",goods.getShipLevel());
                cv.put("ship_id",goods.getShipID());
                cv.put("vision_radius",goods.getVisionRadius());
                cv.put("visible_size",goods.getVisibleSize());
                cv.put("hidden_size",goods.getHiddenSize());
                cv.put("max_cannon_board",goods.getMaxCannonBoard());
                cv.put("max_cannon_bow",goods.getMaxCannonBow());
                cv.put("max_cannon_fodder", goods.getMaxCannonFodder());
                cv.put("max_speed",goods.getMaxSpeed());
                cv.put("max_health",goods.getMaxHealth());
                // A null ship type or cannon type is stored as 0, the same value as the first enum
                // constant, so the two cannot be told apart when read back.
                cv.put("ship_type",goods.getShipType() ==null? 0: goods.getShipType().ordinal());
                cv.put("boarding_hit",goods.getBoardingHit());
                cv.put("flexibility",goods.getFlexibility());
                cv.put("repair_cost",goods.getRepairCost());
                cv.put("size",goods.getSize());
                cv.put("cannon_type", goods.getCannonType() ==null? 0 : goods.getCannonType().ordinal());
                cv.put("damage",goods.getDamage());
                cv.put("count",goods.getCount());
                cv.put("charge_time",goods.getChargeTime());
                cv.put("range",goods.getRange());
                cv.put("armoring",goods.getArmoring());
                cv.put("hits", goods.getHits());
                cv.put("flag_model",goods.getFlagModel());
                cv.put("time_out",goods.getTimeOut());
                cv.put("balance_value",goods.getBalanceValue());
                cv.put("start_angle",goods.getStartAngle());
                cv.put("end_angle",goods.getEndAngle());
                cv.put("noticeability",goods.getNoticeability());
                cv.put("modified_time",goods.getModifiedTime());

                cv.put("armor_piercing",goods.getArmorPiercing());
                cv.put("min_spread_angel",goods.getMinSpreadAngle());
                cv.put("max_spread_angel",goods.getMaxSpreadAngle());
                cv.put("min_vertical_angel",goods.getMinVerticalAngle());
                cv.put("max_vertical_angel",goods.getMaxVerticalAngle());
                cv.put("reduction_speed",goods.getReductionSpeed());

                // Executes the compiled statement with the current values; a row whose _id already
                // exists is replaced as a whole, not merged.
                ih.replace(cv);
                cv.clear();
            }

            // Reached only if every item was written; without it, endTransaction below discards
            // all the rows.
            sqLiteDatabase.setTransactionSuccessful();

        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran, then
            // restores locking and the synchronous setting before closing.
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.setLockingEnabled(true);
            sqLiteDatabase.execSQL("PRAGMA synchronous=NORMAL");

            ih.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
    }

    /**
     * Removes every row; passing a null where clause to delete means no filter. Failures are
     * printed and swallowed, and the database and helper are closed either way.
     */
    public void deleteAll() {
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try{
            sqLiteDatabase.delete(tableClause, null, null);
        }catch(Exception e){
            e.printStackTrace();
        }
        finally {

            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Returns the modified_time of the most recent row, or null when the table is empty or the
     * query fails.
     */
    public String getLastModifiedTime(){
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // modified_time is a text column, so ORDER BY ... DESC compares strings character by
        // character. The newest row is picked correctly only if the stored format sorts the same
        // way as time.
        String sql = "SELECT modified_time FROM " + tableClause + " ORDER BY modified_time DESC LIMIT 1";
        Cursor cursor = db.rawQuery(sql, null);

        String result = null;

        try {

            // LIMIT 1 means the loop runs at most once; result stays null when there are no rows.
            while (cursor.moveToNext()) {
                result = cursor.getString(0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
            }
            dbHelper.close();
        }
        return result;
    }

    /**
     * Looks up the sail marked default_good=1 for the given ship. It returns null when none exists
     * and, because of LIMIT 1, only one row even if several match.
     */
    public SailGoods getDefaultSailGoods(long shipId) {
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // shipId is a long concatenated into the SQL as a bare number, so no quoting is involved.
        String sql = "SELECT * FROM " + tableClause +
                " WHERE goods_type=" + GoodsType.SAILS.ordinal() + " AND default_good=1 AND ship_id=" + shipId+" LIMIT 1";
        Cursor cursor = db.rawQuery(sql, null);
        SailGoods result = null;
        try {

            // With LIMIT 1 this loop runs zero or one time; the mapped row becomes the result.
            while (cursor.moveToNext()) {
                SailGoods sailGoods = readSailGoods(cursor);
                result = sailGoods;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return result;
    }

    /**
     * Same lookup as getDefaultSailGoods, for armor rows; null when the ship has no default armor.
     */
    public ArmorGoods getDefaultArmorGoods(long shipId) {
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "SELECT * FROM " + tableClause +
                " WHERE goods_type=" + GoodsType.ARMORS.ordinal() + " AND default_good=1 AND ship_id=" + shipId+" LIMIT 1" ;
        Cursor cursor = db.rawQuery(sql, null);
        ArmorGoods result = null;
        try {

            while (cursor.moveToNext()) {
                ArmorGoods armorGoods = readArmorGoods(cursor);
                result = armorGoods;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return result;
    }

    /**
     * Returns the ship's default cannon whose cannon_type is the BOARD ordinal, or null if none
     * exists; bow and fodder cannons for the same ship are excluded by that filter.
     */
    public CannonGoods getDefaultBoardCannon(long shipId) {
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "SELECT * FROM " + tableClause +
                " WHERE goods_type=" + GoodsType.CANNONS.ordinal()
                + " AND cannon_type=" + CannonType.BOARD.ordinal()
                + " AND default_good=1 AND ship_id=" + shipId +" LIMIT 1";

        Cursor cursor = db.rawQuery(sql, null);
        CannonGoods result = null;
        try {

            while (cursor.moveToNext()) {
                CannonGoods cannonGoods = readCannonGoods(cursor);
                result = cannonGoods;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return result;
    }

    /**
     * Same as getDefaultBoardCannon, but filtered on the BOW ordinal of CannonType.
     */
    public CannonGoods getDefaultBowCannon(long shipId) {
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "SELECT * FROM " + tableClause +
                " WHERE goods_type=" + GoodsType.CANNONS.ordinal()
                + " AND cannon_type=" + CannonType.BOW.ordinal()
                + " AND default_good=1 AND ship_id=" + shipId +" LIMIT 1";

        Cursor cursor = db.rawQuery(sql, null);
        CannonGoods result = null;
        try {

            while (cursor.moveToNext()) {
                CannonGoods cannonGoods = readCannonGoods(cursor);
                result = cannonGoods;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return result;
    }

    /**
     * Same as getDefaultBoardCannon, but filtered on the FODDER ordinal of CannonType.
     */
    public CannonGoods getDefaultFodderCannon(long shipId) {
        GameDatabaseHelper dbHelper = app.getDatabaseHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "SELECT * FROM " + tableClause +
                " WHERE goods_type=" + GoodsType.CANNONS.ordinal()
                + " AND cannon_type=" + CannonType.FODDER.ordinal()
                + "  AND default_good=1 AND ship_id=" + shipId +" LIMIT 1";

        Cursor cursor = db.rawQuery(sql, null);
        CannonGoods result = null;
        try {

            while (cursor.moveToNext()) {
                CannonGoods cannonGoods = readCannonGoods(cursor);
                result = cannonGoods;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return result;
    }
    /**
     * Column list only, starting at the opening parenthesis; a table name is prefixed elsewhere to
     * form the CREATE TABLE statement. ship_id has no declared type, so SQLite stores its values
     * with no type conversion.
     */
    public static String createTableSqlV1 =
            " ( " +
                    "_id integer primary key, " +
                    "goods_type integer, " +
                    "default_good integer," +
                    "active integer," +
                    "coin_cost integer," +
                    "euro_cost integer," +
                    "title text," +
                    "description text," +
                    "picture_id text," +
                    "model text," +
                    "texture1 text," +
                    "texture2 text," +
                    "texture3 text," +
                    "ship_level integer," +
                    "ship_id," +
                    "vision_radius integer," +
                    "visible_size integer," +
                    "hidden_size integer," +
                    "max_cannon_board integer," +
                    "max_cannon_bow integer," +
                    "max_cannon_fodder integer," +
                    "max_speed integer," +
                    "max_health integer," +
                    "ship_type integer," +
                    "boarding_hit integer," +
                    "flexibility integer," +
                    "repair_cost integer," +
                    "size integer," +
                    "cannon_type integer," +
                    "damage integer," +
                    "count integer," +
                    "charge_time integer," +
                    "range integer," +
                    "armoring text," +
                    "hits integer," +
                    "flag_model text," +
                    "time_out integer," +
                    "balance_value integer,"+
                    "start_angle integer,"+
                    "end_angle integer,"+
                    "noticeability double,"+
                    "modified_time text," +
                    "mass integer, " +
                    "armor_piercing integer, " +
                    "min_spread_angel integer, " +
                    "max_spread_angel integer, " +
                    "min_vertical_angel integer, " +
                    "max_vertical_angel integer, " +
                    "reduction_speed integer" +
                    ");";

    /**
     * Not read by any method in this class.
     */
    public static String defaultFilter = "";

    /**
     * Same column list as createTableSqlV1, except armor_piercing is declared double instead of
     * integer. The column names here must match those used in replaceAll and the read methods; a
     * renamed column makes getColumnIndex return -1 there.
     */
    public static String createTableSql = " ( " +
            "_id integer primary key, " +
            "goods_type integer, " +
            "default_good integer," +
            "active integer," +
            "coin_cost integer," +
            "euro_cost integer," +
            "title text," +
            "description text," +
            "picture_id text," +
            "model text," +
            "texture1 text," +
            "texture2 text," +
            "texture3 text," +
            "ship_level integer," +
            "ship_id," +
            "vision_radius integer," +
            "visible_size integer," +
            "hidden_size integer," +
            "max_cannon_board integer," +
            "max_cannon_bow integer," +
            "max_cannon_fodder integer," +
            "max_speed integer," +
            "max_health integer," +
            "ship_type integer," +
            "boarding_hit integer," +
            "flexibility integer," +
            "repair_cost integer," +
            "size integer," +
            "cannon_type integer," +
            "damage integer," +
            "count integer," +
            "charge_time integer," +
            "range integer," +
            "armoring text," +
            "hits integer," +
            "flag_model text," +
            "time_out integer," +
            "balance_value integer,"+
            "start_angle integer,"+
            "end_angle integer,"+
            "noticeability double,"+
            "modified_time text," +
            "mass integer, " +
            "armor_piercing double, " +
            "min_spread_angel integer, " +
            "max_spread_angel integer, " +
            "min_vertical_angel integer, " +
            "max_vertical_angel integer, " +
            "reduction_speed integer" +
            ");";
}
