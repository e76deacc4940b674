/*
 * Stores the market's officer offers (PirateGoods) in SQLite and reads them back. Besides the
 * shared price, title and picture columns, each row carries a crew role and four ship or cannon
 * coefficients. saveGoods writes a list in one transaction as insert-or-replace keyed on _id,
 * loadActiveGoods turns every active=1 row into a bean through readGoods, getLatestModifiedTime
 * fetches the newest modified_time, and deleteAll clears the table. Each public database method
 * gets the helper from the PiratesFightApp singleton and closes the database and helper before
 * returning. saveGoods targets tableName, while the queries and deleteAll target queryTableName.
 */
package com.talbevan.piratesfight.client.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.piratesfight.client.hints.CrewRole;
import com.talbevan.warships.PiratesFightApp;

import java.util.ArrayList;
import java.util.List;

public class PirateGoodsTable {

    /**
     * Public, static and non-final, so other code can change the table names and column
     * definitions at run time.
     */
    public static String tableName = "pirate_goods";
    public static String queryTableName = "";

    /**
     * Both create strings hold the same parenthesised column list. All four coefficient columns
     * are declared integer, even though two of them are read back with getFloat.
     */
    public static String createTableSql =
            " ( _id integer primary key " +
            ",active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,pirate_type integer,cannon_accuracy_coef integer,cannon_charge_time_coef integer,ship_repair_coef integer,ship_speed_coef integer,modified_time text" +
            ");";

    public static String legacyTableName = "";

    public static String createTableSqlCompact =
            " ( _id integer primary key " +
            ",active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,pirate_type integer,cannon_accuracy_coef integer,cannon_charge_time_coef integer,ship_repair_coef integer,ship_speed_coef integer,modified_time text" +
            ");";

    /**
     * Taken from the singleton when the instance is built, and used by each method to reach the
     * database helper.
     */
    private PiratesFightApp app = PiratesFightApp.getInstance();

    /**
     * Builds a bean from the row the cursor currently points at, so the caller must position the
     * cursor first. Only active is required through getColumnIndexOrThrow, and modified_time is
     * not read into the bean.
     */
    public PirateGoods readGoods(Cursor curs) {
        PirateGoods goods = new PirateGoods();

        int idColumn = curs.getColumnIndex("_id");
        int activeColumn = curs.getColumnIndexOrThrow("active");
        int levelPlayerColumn = curs.getColumnIndex("level_player");
        int euroCostColumn = curs.getColumnIndex("euro_cost");
        int coinCostColumn = curs.getColumnIndex("coin_cost");
        int titleColumn = curs.getColumnIndex("title");
        int descriptionColumn = curs.getColumnIndex("description");
        int pictureIdColumn = curs.getColumnIndex("picture_id");
        int pirateTypeColumn = curs.getColumnIndex("pirate_type");
        int cannonAccuracyCoefColumn = curs.getColumnIndex("cannon_accuracy_coef");
        int cannonChargeTimeCoefColumn = curs.getColumnIndex("cannon_charge_time_coef");
        int shipRepairCoefColumn = curs.getColumnIndex("ship_repair_coef");
        int shipSpeedCoefColumn = curs.getColumnIndex("ship_speed_coef");

        goods.setId(curs.getInt(idColumn));
        // A stored 1 gives true, and 0 gives false.
        goods.setActive(curs.getInt(activeColumn) > 0);
        // The type comes from the table itself rather than from a column, so every row becomes an
        // OFFICERS offer.
        goods.setGoodsType(GoodsType.OFFICERS);
        goods.setEuroCost(curs.getInt(euroCostColumn));
        goods.setCoinCost(curs.getInt(coinCostColumn));
        goods.setTitle(curs.getString(titleColumn));
        goods.setDescription(curs.getString(descriptionColumn));
        goods.setPictureId(curs.getString(pictureIdColumn));

        // saveGoods stores the role as its enum ordinal, and this line turns that number back into
        // a CrewRole by index. Reordering the CrewRole constants therefore changes the number
        // written for a given role.
        goods.setPirateType(CrewRole.fromIndex(curs.getInt(pirateTypeColumn)));
        goods.setCannonAccuracyCoef(curs.getInt(cannonAccuracyCoefColumn));
        goods.setCannonChargeTimeCoef(curs.getInt(cannonChargeTimeCoefColumn));
        // The repair and speed coefficients are read as floats, while accuracy and charge time are
        // read as ints.
        goods.setShipRepairCoef(curs.getFloat(shipRepairCoefColumn));
        goods.setShipSpeedCoef(curs.getFloat(shipSpeedCoefColumn));

        return goods;
    }

    /**
     * Inserts the list in a single transaction. A failing item, such as one with a null pirate
     * type whose ordinal() call throws NullPointerException, ends the transaction unsuccessfully,
     * so every row of the call is rolled back.
     */
    public void saveGoods(List<PirateGoods> goods) {
        GameDatabaseHelper database = app.getDatabaseHelper();
        SQLiteDatabase db = database.getWritableDatabase();
        DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, tableName);

        try {
            // Disk syncing is switched off to speed up the batch and is restored to NORMAL in the
            // finally block whatever happens.
            db.execSQL("PRAGMA synchronous=OFF");
            db.setLockingEnabled(false);
            db.beginTransaction();

            // Reused for each item and cleared after every insert, so fields never leak from one
            // item into the next.
            final ContentValues values = new ContentValues();

            for (final PirateGoods g: goods) {
                values.put("_id", g.getId());
                values.put("active", g.isActive() ? 1 : 0);
                values.put("euro_cost", g.getEuroCost());
                values.put("coin_cost", g.getCoinCost());
                values.put("title", g.getTitle());
                values.put("description", g.getDescription());
                values.put("picture_id", g.getPictureId());

                values.put("pirate_type", g.getPirateType().ordinal());
                values.put("cannon_accuracy_coef", g.getCannonAccuracyCoef());
                values.put("cannon_charge_time_coef", g.getCannonChargeTimeCoef());
                values.put("ship_repair_coef", g.getShipRepairCoef());
                values.put("ship_speed_coef", g.getShipSpeedCoef());
                values.put("modified_time", g.getModifiedTime());

                // INSERT OR REPLACE keyed on _id, so saving an offer again updates it in place
                // rather than adding a second row.
                ih.replace(values);
                values.clear();
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.setLockingEnabled(true);
            db.execSQL("PRAGMA synchronous=NORMAL");

            // Releases the helper's compiled insert statement before the database itself is
            // closed.
            ih.close();

            db.close();
            database.close();
        }
    }

    /**
     * Collects every row whose active is 1 and returns an empty list when there are none. A read
     * error is printed and the rows gathered so far are returned.
     */
    public List<PirateGoods> loadActiveGoods() {
        GameDatabaseHelper database = app.getDatabaseHelper();
        SQLiteDatabase db = database.getWritableDatabase();
        List<PirateGoods> goods = new ArrayList<>();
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
     * Text-ordered maximum of modified_time, or null for an empty table or a failed query.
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
     * Removes all rows. An exception is printed and swallowed, and the finally block still closes
     * the connection.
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
