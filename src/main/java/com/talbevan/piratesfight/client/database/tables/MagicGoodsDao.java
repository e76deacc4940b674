/*
 * Moves magic market goods between MagicGoods objects and rows of their table, in the same shape
 * as the cannon ball goods class. Writes go through one batched upsert per list, reads turn each
 * active row into an object through fromCursor, and the newest modified_time can be queried or the
 * table emptied. Each method takes the helper from the application object, opens the database, and
 * closes database and helper before returning, so nothing stays open between calls. Queries use
 * activeTable, which GameDatabaseHelper fills in the open callbacks that getWritableDatabase
 * triggers. Exceptions are printed and swallowed.
 */
package com.talbevan.piratesfight.client.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MagicGoodsDao {
    public static String tableName = "magic_goods";
    /**
     * Empty until GameDatabaseHelper.initTableSchemas copies tableName into it; every query and
     * delete here builds its SQL from this field, while saveAll's inserter uses tableName.
     */
    public static String activeTable = "";
    public static String columnDefinitions = " ( _id integer primary key ,active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,ab_type integer,model text,period integer,hit integer,speed_coef double,radius integer,count integer,sub_type integer,modified_time text);";
    /**
     * Filled by initTableSchemas and run by onCreate; createTableSqlAlt holds the same column list
     * and is run by onOpen with "if not exists".
     */
    public static String createTableSql = "";
    public static String createTableSqlAlt = " ( _id integer primary key ,active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,ab_type integer,model text,period integer,hit integer,speed_coef double,radius integer,count integer,sub_type integer,modified_time text);";

    private PiratesFightApp app = PiratesFightApp.getInstance();
    
    /**
     * Reads the current row without advancing the cursor. The active column must exist or
     * getColumnIndexOrThrow throws IllegalArgumentException; the other lookups give -1 for a
     * missing column. Any positive active value maps to true, speed_coef is narrowed to float, and
     * modified_time is not read back.
     */
    public MagicGoods fromCursor(Cursor cursor) {
        MagicGoods magicGoods = new MagicGoods();
        int indexId = cursor.getColumnIndex("_id");
        int indexActive = cursor.getColumnIndexOrThrow("active");
        int indexEuroCost= cursor.getColumnIndex("euro_cost");
        int indexCoinCost = cursor.getColumnIndex("coin_cost");
        int indexTitle = cursor.getColumnIndex("title");
        int indexDescription = cursor.getColumnIndex("description");
        int indexPictureId = cursor.getColumnIndex("picture_id");
        int indexAbilityType= cursor.getColumnIndex("ab_type");
        int indexModel = cursor.getColumnIndex("model");
        int indexPeriod = cursor.getColumnIndex("period");
        int indexHit = cursor.getColumnIndex("hit");
        int indexSpeedCoef = cursor.getColumnIndex("speed_coef");
        int indexRadius = cursor.getColumnIndex("radius");
        int indexCount = cursor.getColumnIndex("count");
        int indexSubType = cursor.getColumnIndex("sub_type");
        
        magicGoods.setId(cursor.getInt(indexId));
        magicGoods.setActive(cursor.getInt(indexActive) > 0);
        magicGoods.setGoodsType(GoodsType.MAGIC);
        magicGoods.setEuroCost(cursor.getInt(indexEuroCost));
        magicGoods.setCoinCost(cursor.getInt(indexCoinCost));
        magicGoods.setTitle(cursor.getString(indexTitle));
        magicGoods.setDescription(cursor.getString(indexDescription));
        magicGoods.setPictureId(cursor.getString(indexPictureId));
        // The stored number is the ordinal that saveAll wrote, so its meaning depends on the
        // declaration order of AbilityType's constants when the row was saved.
        magicGoods.setAbilityType(AbilityType.valueOf(cursor.getInt(indexAbilityType)));
        magicGoods.setCount(cursor.getInt(indexCount));
        magicGoods.setHit(cursor.getInt(indexHit));
        magicGoods.setModel(cursor.getString(indexModel));
        magicGoods.setPeriod(cursor.getInt(indexPeriod));
        magicGoods.setRadius(cursor.getInt(indexRadius));
        magicGoods.setSpeedCoef(cursor.getFloat(indexSpeedCoef));
        magicGoods.setSubType(cursor.getInt(indexSubType));
        
        return magicGoods;
    }
    
    /**
     * Upserts each item with INSERT OR REPLACE keyed on _id, so saving an item with id 3 over a
     * stored row 3 replaces all of that row's columns. Synchronous writes are off and the loop
     * runs in one transaction so SQLite commits once; the finally block restores NORMAL and closes
     * the inserter, database and helper.
     */
    public void saveAll(List magicGoods) {
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
    	DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, tableName);
    	
        try {
        	database.execSQL("PRAGMA synchronous=OFF");
        	database.setLockingEnabled(false);
        	database.beginTransaction();
        	
            ContentValues values = new ContentValues();
            Iterator iterator = magicGoods.iterator();
            while (iterator.hasNext()) { 
                MagicGoods magicGood = (MagicGoods)iterator.next();
                // Prints each item's title and active flag to standard output before it is
                // written.
                System.out.println("goods.getTitle()=" + magicGood.getTitle() + "goods.isActive()=" + magicGood.isActive());
                
                values.put("_id", magicGood.getId());
                values.put("active", magicGood.isActive() ? 1 : 0);
                values.put("euro_cost", magicGood.getEuroCost());
                values.put("coin_cost", magicGood.getCoinCost());
                values.put("title", magicGood.getTitle());
                values.put("description", magicGood.getDescription());
                values.put("picture_id", magicGood.getPictureId());
                // A null ability type throws here; the exception is caught below, so the
                // transaction is never marked successful and the whole batch rolls back.
                values.put("ab_type", magicGood.getAbilityType().ordinal());
                values.put("model", magicGood.getModel());
                values.put("period", magicGood.getPeriod());
                values.put("hit", magicGood.getHit());
                values.put("speed_coef", magicGood.getSpeedCoef());
                values.put("radius", magicGood.getRadius());
                values.put("count", magicGood.getCount());
                values.put("sub_type", magicGood.getSubType());
                values.put("modified_time", magicGood.getModifiedTime());
                inserter.replace(values);
                // Clearing lets the one ContentValues be reused for the next item.
                values.clear();
            }
                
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
    	List magicGoods = new ArrayList();
    	
        // Only rows whose active column is exactly 1 match; a failure part way through returns the
        // goods read so far.
        Cursor cursor = database.rawQuery("SELECT * FROM " + activeTable + " WHERE active=1",null);
        
        try {
	        while (cursor.moveToNext()) {
	        	MagicGoods magicGood = fromCursor(cursor);
	        	magicGoods.add(magicGood);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	cursor.close();
        	database.close();
        	gameDatabaseHelper.close();
        }
                
        return magicGoods;
    }
           
    public String getLatestModifiedTime() {
    	String modifiedTime = null;
    	    	
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
        // Ordering compares text, so "9" sorts after "10"; the result is null for an empty table
        // or a failed query.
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
    		// A null where clause removes every row; errors are printed and both database and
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
