/*
 * Moves cannon ball market goods between CannonBallGoods objects and rows of their table. Writes
 * go through one batched upsert that stores a whole list in a single transaction, reads build one
 * object per row through fromCursor, and the newest modified_time can be queried or the table
 * emptied. Exceptions in the public methods are printed and swallowed, so callers see a failure
 * only as an empty or short list, a null time, or nothing saved.
 */
package com.talbevan.piratesfight.client.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes cannon ball goods rows. Each method gets a helper from app.getDatabaseHelper(),
 * opens the database, and closes both before returning, so no connection is kept between calls.
 * activeTable must be set by GameDatabaseHelper.initTableSchemas before the queries below run.
 */
public class CannonBallGoodsDao {
    public static String tableName = "cannon_ball_goods";
    /**
     * Empty until GameDatabaseHelper.initTableSchemas copies tableName into it; loadActive,
     * getLatestModifiedTime and deleteAll build their SQL from this field, not from tableName.
     */
    public static String activeTable = "";
    public static String columnDefinitions = " ( _id integer primary key,active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,damage_coef double,count integer,sub_type integer,armor_piercing double,modified_time text);";
    /**
     * Filled by initTableSchemas with "create table" plus the table name and columnDefinitions;
     * onCreate runs it.
     */
    public static String createTableSql = "";
    /**
     * Run by GameDatabaseHelper.onOpen with "if not exists"; it matches columnDefinitions except
     * that armor_piercing is declared float instead of double.
     */
    public static String createTableSqlFloat = " ( _id integer primary key,active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,damage_coef double,count integer,sub_type integer,armor_piercing float,modified_time text);";
    
    private PiratesFightApp app = PiratesFightApp.getInstance();
    
    /**
     * Reads the row the cursor is on without moving it. A missing active column makes
     * getColumnIndexOrThrow throw IllegalArgumentException, while the other lookups return -1 for
     * a missing column. Any positive active value maps to true, damage_coef and armor_piercing are
     * narrowed to float, and modified_time is not read, so the returned object carries no modified
     * time.
     */
    public CannonBallGoods fromCursor(Cursor cursor) {
        CannonBallGoods cannonBallGoods = new CannonBallGoods();
        int indexId = cursor.getColumnIndex("_id");
        int indexActive = cursor.getColumnIndexOrThrow("active");
        int indexEuroCost= cursor.getColumnIndex("euro_cost");
        int indexCoinCost = cursor.getColumnIndex("coin_cost");
        int indexTitle = cursor.getColumnIndex("title");
        int indexDescription = cursor.getColumnIndex("description");
        int indexPictureId = cursor.getColumnIndex("picture_id");
        int indexDamageCoef= cursor.getColumnIndex("damage_coef");
        int indexCount = cursor.getColumnIndex("count");
        int indexSubType = cursor.getColumnIndex("sub_type");
        int indexArmor = cursor.getColumnIndex("armor_piercing");
        
        cannonBallGoods.setId(cursor.getInt(indexId));
        cannonBallGoods.setActive(cursor.getInt(indexActive) > 0);
        cannonBallGoods.setGoodsType(GoodsType.CANNON_BALLS);
        cannonBallGoods.setEuroCost(cursor.getInt(indexEuroCost));
        cannonBallGoods.setCoinCost(cursor.getInt(indexCoinCost));
        cannonBallGoods.setTitle(cursor.getString(indexTitle));
        cannonBallGoods.setDescription(cursor.getString(indexDescription));
        cannonBallGoods.setPictureId(cursor.getString(indexPictureId));
        cannonBallGoods.setDamageCoef(cursor.getFloat(indexDamageCoef));
        cannonBallGoods.setCount(cursor.getInt(indexCount));
        cannonBallGoods.setSubType(cursor.getInt(indexSubType));
        cannonBallGoods.setArmorPiercing(cursor.getFloat(indexArmor));
        
        return cannonBallGoods;
    }
    
    /**
     * Upserts each item: InsertHelper.replace issues INSERT OR REPLACE keyed on the _id primary
     * key, so saving an item with id 5 twice leaves one row holding the second item's values. The
     * inserter is built on tableName rather than activeTable.
     */
    public void saveAll(List cannonBalls) {
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
    	DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, tableName);
    	
        try {
        	// Synchronous writes are switched off and the loop runs in one transaction so SQLite
        	// commits the batch once instead of per row; the finally block restores NORMAL.
        	database.execSQL("PRAGMA synchronous=OFF");
        	database.setLockingEnabled(false);
        	database.beginTransaction();
        	
            ContentValues values = new ContentValues();
            Iterator iterator = cannonBalls.iterator();
            while (iterator.hasNext()) { 
                CannonBallGoods cannonBall = (CannonBallGoods)iterator.next();
                
                // Every column is put for every item, and values is cleared after each replace so
                // the single ContentValues can serve the next item.
                values.put("_id", cannonBall.getId());
                values.put("active", cannonBall.isActive() ? 1 : 0);
                values.put("euro_cost", cannonBall.getEuroCost());
                values.put("coin_cost", cannonBall.getCoinCost());
                values.put("title", cannonBall.getTitle());
                values.put("description", cannonBall.getDescription());
                values.put("picture_id", cannonBall.getPictureId());
                values.put("damage_coef", cannonBall.getDamageCoef());
                values.put("count", cannonBall.getCount());
                values.put("sub_type", cannonBall.getSubType());
                values.put("armor_piercing", cannonBall.getArmorPiercing());
                values.put("modified_time", cannonBall.getModifiedTime());
                inserter.replace(values);
                values.clear();
            }
                
            // If any item throws, this is skipped and endTransaction in the finally block rolls
            // back every row inserted so far.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        	database.setLockingEnabled(true);
        	database.execSQL("PRAGMA synchronous=NORMAL");
        	
        	inserter.close();
        	database.close();
        	gameDatabaseHelper.close();
        }
    }
       
    public List loadActive() {
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
    	List cannonBalls = new ArrayList();
    	
        // getWritableDatabase above runs the helper's open callbacks, which fill activeTable
        // before this string is built. Only rows whose active column is exactly 1 match, and a
        // failure part way through returns the rows gathered so far.
        Cursor cursor = database.rawQuery("SELECT * FROM " + activeTable + " WHERE active=1",null);
        
        try {
	        while (cursor.moveToNext()) {
	        	CannonBallGoods cbg = fromCursor(cursor);
	        	cannonBalls.add(cbg);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	cursor.close();
        	database.close();
        	gameDatabaseHelper.close();
        }
                
        return cannonBalls;
    }
       
    public String getLatestModifiedTime() {
    	String modifiedTime = null;
    	
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
        // modified_time is a text column, so ORDER BY compares strings and "9" sorts after "10".
        // The first row's value is returned, or null when the table is empty or the query fails.
        Cursor cursor = database.rawQuery("SELECT modified_time FROM " 
                + activeTable + " ORDER BY modified_time DESC LIMIT 1", null);
                
        try {
            if (cursor.moveToNext()) {
            	modifiedTime = cursor.getString(0);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	cursor.close();
        	database.close();
        	gameDatabaseHelper.close();
        }
                
        return modifiedTime;
    }
    
    public void deleteAll() {
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
    	try {
    		// A null where clause deletes every row; errors are printed and the database and
    		// helper are still closed.
    		database.delete(activeTable, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
			
			if (gameDatabaseHelper != null) {
				gameDatabaseHelper.close();
			}
		}
    }

}
