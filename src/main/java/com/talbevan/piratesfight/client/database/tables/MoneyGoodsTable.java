/*
 * Stores the market's gold offers (MoneyGoods) in a local SQLite table and reads them back.
 * saveGoods bulk-writes a list in one transaction, replacing rows that share an _id.
 * loadActiveGoods turns each row with active=1 into a bean through readGoods,
 * getLatestModifiedTime reports the newest modified_time, and deleteAll empties the table. Each
 * public database method takes the helper from the PiratesFightApp singleton, opens the database
 * itself and closes both before returning, so no connection is held between calls. Writes go to
 * tableName, while reads and the delete use queryTableName.
 */
package com.talbevan.piratesfight.client.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.List;

public class MoneyGoodsTable {

    /**
     * These names and create strings are static and non-final, so any code can reassign them. The
     * create strings hold only the parenthesised column list, not a full CREATE TABLE statement.
     */
    public static String tableName = "money_goods";
    public static String queryTableName = "";

    /**
     * _id is the key that saveGoods replaces on, and active holds 0 or 1 as written by saveGoods.
     */
    public static String createTableSql =
            " ( _id integer primary key " +
            ",active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,coins integer,modified_time text" +
            ");";

    public static String legacyTableName = "";

    public static String createTableSqlCompact =
            " ( _id integer primary key, active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,coins integer,modified_time text" +
            ");";

    /**
     * Fetched once per instance from the singleton, and every method gets its database helper
     * through it.
     */
    private PiratesFightApp app = PiratesFightApp.getInstance();

    /**
     * Maps the row under the cursor's current position, so the caller must already have moved the
     * cursor onto a row. Only active is looked up with getColumnIndexOrThrow, so a cursor lacking
     * that column fails here with IllegalArgumentException. modified_time is not copied onto the
     * bean.
     */
    public MoneyGoods readGoods(Cursor curs) {
        MoneyGoods goods = new MoneyGoods();

        int idColumn = curs.getColumnIndex("_id");
        int activeColumn = curs.getColumnIndexOrThrow("active");
        int levelPlayerColumn = curs.getColumnIndex("level_player");
        int euroCostColumn = curs.getColumnIndex("euro_cost");
        int coinCostColumn = curs.getColumnIndex("coin_cost");
        int titleColumn = curs.getColumnIndex("title");
        int descriptionColumn = curs.getColumnIndex("description");
        int pictureIdColumn = curs.getColumnIndex("picture_id");
        int coinsColumn = curs.getColumnIndex("coins");

        goods.setId(curs.getInt(idColumn));
        // Any positive stored value counts as active, and zero or a negative value counts as
        // inactive.
        goods.setActive(curs.getInt(activeColumn) > 0);
        // The goods type is not stored in this table, so every row read here becomes a GOLD offer.
        goods.setGoodsType(GoodsType.GOLD);
        goods.setEuroCost(curs.getInt(euroCostColumn));
        goods.setCoinCost(curs.getInt(coinCostColumn));
        goods.setTitle(curs.getString(titleColumn));
        goods.setDescription(curs.getString(descriptionColumn));
        goods.setPictureId(curs.getString(pictureIdColumn));

        goods.setCoins(curs.getInt(coinsColumn));

        return goods;
    }

    /**
     * Writes the whole list in one transaction. If any step throws before
     * setTransactionSuccessful, endTransaction in the finally block rolls back every row of this
     * call.
     */
    public void saveGoods(List<MoneyGoods> goods) {
        GameDatabaseHelper database = app.getDatabaseHelper();
        SQLiteDatabase db = database.getWritableDatabase();
        DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, tableName);

        try {
            // synchronous=OFF stops SQLite waiting on disk flushes during the bulk write. The
            // finally block sets it back to NORMAL even when the write fails.
            db.execSQL("PRAGMA synchronous=OFF");
            db.setLockingEnabled(false);
            db.beginTransaction();

            // One ContentValues is reused for all items and cleared after each insert, so no value
            // from one item carries over into the next.
            final ContentValues values = new ContentValues();

            for (final MoneyGoods g: goods) {
                values.put("_id", g.getId());
                values.put("active", g.isActive() ? 1 : 0);
                values.put("euro_cost", g.getEuroCost());
                values.put("coin_cost", g.getCoinCost());
                values.put("title", g.getTitle());
                values.put("description", g.getDescription());
                values.put("picture_id", g.getPictureId());
                values.put("coins", g.getCoins());
                values.put("modified_time", g.getModifiedTime());

                // replace runs INSERT OR REPLACE, so an item whose _id already exists overwrites
                // the old row. For example, saving _id 5 twice leaves one row holding the second
                // item's values.
                ih.replace(values);
                values.clear();
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.setLockingEnabled(true);
            db.execSQL("PRAGMA synchronous=NORMAL");

            // Closes the insert helper's prepared statement while the database is still open, then
            // closes the database and the helper.
            ih.close();

            db.close();
            database.close();
        }
    }

    /**
     * Returns beans for rows with active=1, or an empty list when none match. Exceptions while
     * reading are printed and swallowed, so after a failure the list holds only the rows read
     * before it.
     */
    public List<MoneyGoods> loadActiveGoods() {
        GameDatabaseHelper database = app.getDatabaseHelper();
        SQLiteDatabase db = database.getWritableDatabase();

        List<MoneyGoods> goods = new ArrayList<>();
        final Cursor cursor = db.rawQuery("SELECT * FROM " + queryTableName + " WHERE active=1", null);

        try {
            while (cursor.moveToNext()) {
                goods.add(readGoods(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
            database.close();
        }
        return goods;
    }

    /**
     * Returns the greatest modified_time by text order, or null when the table is empty or the
     * read fails. Text order matches time order only if every value uses one fixed-width format.
     */
    public String getLatestModifiedTime() {
        GameDatabaseHelper database = app.getDatabaseHelper();
        SQLiteDatabase db = database.getWritableDatabase();
        String result = null;

        final Cursor cursor = db.rawQuery("SELECT modified_time FROM " + queryTableName + " ORDER BY modified_time DESC LIMIT 1", null);

        try { if (cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
            database.close();
        }

        return result;
    }

    /**
     * Deletes every row because the where clause is null. Errors are printed, not thrown, so the
     * caller cannot tell whether anything was removed.
     */
    public void deleteAll() {
        GameDatabaseHelper database = app.getDatabaseHelper();
        SQLiteDatabase db = database.getWritableDatabase();

        try {
            db.delete(queryTableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (database != null) {
                database.close();
            }
        }
    }

}
