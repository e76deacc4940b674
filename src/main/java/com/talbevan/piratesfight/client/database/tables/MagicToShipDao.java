/*
 * Stores and reads links between ships and magic goods, each row holding a ship id, a magic id, a
 * limit and a folder. A lookup by ship id turns the matching rows into MagicToShip objects through
 * fromCursor, a batch insert adds a list of links for one ship in a single transaction, and the
 * whole table can be emptied. As in the goods classes, each call opens the database through the
 * application's helper and closes it before returning.
 */
package com.talbevan.piratesfight.client.database.tables;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MagicToShipDao {
    public  static String tableName = "magic_to_ship";
    public static String activeTable = "";
    /**
     * _id is autoincrement and is not bound by replaceForShip, so each inserted link gets a fresh
     * id.
     */
    public static String columnDefinitions = " ( _id integer primary key autoincrement, ship_id integer, magic_id integer,magic_limit text,folder text);";
    public static String createTableSql = "";
    public static String createTableSqlAlt = " ( _id integer primary key autoincrement, ship_id integer, magic_id integer,magic_limit text,folder text);";
    
    private PiratesFightApp app = PiratesFightApp.getInstance();
    
    /**
     * The _id index is looked up but not copied, so returned objects do not carry their row id.
     * magic_limit is a text column read with getInt, which yields the number for numeric text such
     * as "5".
     */
    public MagicToShip fromCursor(Cursor cursor) {
        MagicToShip magicToShip = new MagicToShip();
        int indexId = cursor.getColumnIndex("_id"); 
        int indexShipId = cursor.getColumnIndex("ship_id");        
        int indexMagicId = cursor.getColumnIndex("magic_id");
        int indexMagicLimit = cursor.getColumnIndex("magic_limit");
        int indexFolder = cursor.getColumnIndex("folder");
        
        magicToShip.setShipId(cursor.getLong(indexShipId));
        magicToShip.setMagicId(cursor.getLong(indexMagicId));
        magicToShip.setLimit(cursor.getInt(indexMagicLimit));
        magicToShip.setFolder(cursor.getString(indexFolder));
        
        return magicToShip;
    }
    
    public List findByShipId(long shipId) {
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
    	List magicToShip = new ArrayList();
    	        
    	// shipId is a long concatenated straight into the SQL, so the clause is plain digits, e.g.
    	// ship 7 gives "WHERE ship_id=7".
    	Cursor cursor = database.rawQuery("SELECT * FROM " 
                + activeTable + " " 
                + " WHERE ship_id=" + shipId, null);
        
        try { 
	        while (cursor.moveToNext()) {
	        	MagicToShip mts = fromCursor(cursor);
	        	magicToShip.add(mts);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	cursor.close();
        	database.close();
        	gameDatabaseHelper.close();
        }
                
        return magicToShip;
    }
    
    /**
     * Only inserts: rows already stored for the ship stay in place, and deleteAll is the only
     * deletion this class offers. The shipId argument is bound on every row, so any ship id held
     * by the list items is not used. With no catch block, an exception propagates after the
     * finally block rolls back the batch and closes the inserter, database and helper.
     */
    public void replaceForShip(long shipId, List magicToShip) {
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
    	DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, tableName);
    	// Column indexes are resolved once before the loop and reused for every row.
    	int shipIdIndex = inserter.getColumnIndex("ship_id");
    	int magicIdIndex = inserter.getColumnIndex("magic_id");
    	int magicLimitIndex = inserter.getColumnIndex("magic_limit");
    	int folderIndex = inserter.getColumnIndex("folder");
    	
        try {
        	database.execSQL("PRAGMA synchronous=OFF");
        	database.setLockingEnabled(false);
        	database.beginTransaction();
            
            Iterator iterator = magicToShip.iterator(); 
            while (iterator.hasNext()) { 
                MagicToShip mts = (MagicToShip)iterator.next();
                
                // prepareForInsert clears the previous row's bindings before the new ones are
                // bound and executed.
                inserter.prepareForInsert();
                inserter.bind(shipIdIndex, shipId);
                inserter.bind(magicIdIndex, mts.getMagicId());
                inserter.bind(magicLimitIndex, mts.getLimit());
                inserter.bind(folderIndex, mts.getFolder());
                inserter.execute();
            }
                
            database.setTransactionSuccessful();
        } finally {
        	database.endTransaction();
        	database.setLockingEnabled(true);
        	database.execSQL("PRAGMA synchronous=NORMAL");
        	
        	inserter.close();
        	database.close();
        	gameDatabaseHelper.close();
        }
    }
    
    public void deleteAll() {
    	GameDatabaseHelper gameDatabaseHelper = app.getDatabaseHelper();
    	SQLiteDatabase  database = gameDatabaseHelper.getWritableDatabase();
    	
    	try {
    		// Removes the links of every ship, not just one, because the where clause is null.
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
