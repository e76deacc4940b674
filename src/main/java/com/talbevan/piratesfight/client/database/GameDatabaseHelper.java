/*
 * Builds the SQL that creates the game's local tables and uses it to create, rebuild and extend
 * the SQLite database opened through this helper. initTableSchemas copies each table class's base
 * name into the name field that class's queries use, builds a "create table" statement from that
 * name, and records name-to-statement pairs in the shared static map tableSchemas.
 * ensureSchemasInitialized runs initTableSchemas lazily from each lifecycle callback. onCreate
 * runs every stored statement, onUpgrade drops every mapped table and calls onCreate, and onOpen
 * adds any missing table with "create table if not exists". The table classes read these static
 * fields, so their queries depend on one of these callbacks having run first.
 */
package com.talbevan.piratesfight.client.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbevan.piratesfight.client.database.tables.CannonBallGoodsDao;
import com.talbevan.piratesfight.client.database.tables.MagicGoodsDao;
import com.talbevan.piratesfight.client.database.tables.MagicToShipDao;
import com.talbevan.piratesfight.client.database.tables.MoneyGoodsTable;
import com.talbevan.piratesfight.client.database.tables.PirateGoodsTable;
import com.talbevan.piratesfight.client.database.tables.ShipTypeDao;
import com.talbevan.piratesfight.client.db.news.NewsTable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class GameDatabaseHelper
        extends SQLiteOpenHelper {
    private static long userId;
    private static String databaseName = "WARSHIPS";
    /**
     * Name and version go to SQLiteOpenHelper; raising databaseVersion makes the framework call
     * onUpgrade on an existing database, which drops and recreates every mapped table, so all
     * locally stored rows are lost on that change.
     */
    private static int databaseVersion = 2;

    // table name -> "create table" statement
    public static HashMap tableSchemas = new HashMap();

    /**
     * Fills each table class's static name and create-statement fields, then rebuilds the map; the
     * table classes build their query SQL from the name fields set here, so those names stay empty
     * until this has run.
     */
    public static void initTableSchemas() {
        NewsTable.queryTableName = NewsTable.tableName;
        // NewsTable's legacyTableName field receives a full create statement here, not a name, and
        // that statement is what the map stores for this table.
        NewsTable.legacyTableName = "create table " + NewsTable.queryTableName + NewsTable.createTableSql;

        ShipTypeDao.tableClause = ShipTypeDao.tableName;
        ShipTypeDao.defaultFilter = "create table " + ShipTypeDao.tableClause + ShipTypeDao.createTableSqlV1;

        CannonBallGoodsDao.activeTable = CannonBallGoodsDao.tableName;
        CannonBallGoodsDao.createTableSql = "create table " + CannonBallGoodsDao.activeTable + CannonBallGoodsDao.columnDefinitions;

        MagicGoodsDao.activeTable = MagicGoodsDao.tableName;
        MagicGoodsDao.createTableSql = "create table " + MagicGoodsDao.activeTable + MagicGoodsDao.columnDefinitions;

        MoneyGoodsTable.queryTableName = MoneyGoodsTable.tableName;
        MoneyGoodsTable.legacyTableName = "create table " + MoneyGoodsTable.queryTableName + MoneyGoodsTable.createTableSql;

        PirateGoodsTable.queryTableName = PirateGoodsTable.tableName;
        PirateGoodsTable.legacyTableName = "create table " + PirateGoodsTable.queryTableName + PirateGoodsTable.createTableSql;

        MagicToShipDao.activeTable = MagicToShipDao.tableName;
        MagicToShipDao.createTableSql = "create table " + MagicToShipDao.activeTable + MagicToShipDao.columnDefinitions;

        // Clearing first leaves the map holding only the pairs put below, however often this
        // method runs.
        tableSchemas.clear();
        tableSchemas.put(NewsTable.queryTableName, NewsTable.legacyTableName);
        tableSchemas.put(ShipTypeDao.tableClause, ShipTypeDao.defaultFilter);
        tableSchemas.put(MagicGoodsDao.activeTable, MagicGoodsDao.createTableSql);
        tableSchemas.put(MoneyGoodsTable.queryTableName, MoneyGoodsTable.legacyTableName);
        tableSchemas.put(PirateGoodsTable.queryTableName, PirateGoodsTable.legacyTableName);
        tableSchemas.put(CannonBallGoodsDao.activeTable, CannonBallGoodsDao.createTableSql);
        tableSchemas.put(MagicToShipDao.activeTable, MagicToShipDao.createTableSql);

    }

    public static void ensureSchemasInitialized() {
        // Calls initTableSchemas when any listed name field still holds the empty string it starts
        // with, so later calls do no work once the names are set.
        if (("".equals(NewsTable.queryTableName)) ||
                ("".equals(ShipTypeDao.tableClause)) ||
                ("".equals(MagicGoodsDao.activeTable)) ||
                ("".equals(MoneyGoodsTable.queryTableName)) ||
                ("".equals(PirateGoodsTable.queryTableName)) ||
                ("".equals(CannonBallGoodsDao.activeTable))) {
            initTableSchemas();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        ensureSchemasInitialized();
        // Runs on every open, after onCreate or onUpgrade when those apply; "if not exists" leaves
        // existing tables and their rows alone and only adds missing tables. It uses each class's
        // alternate column-definition field, not the statement in tableSchemas, so a cannon ball
        // table made here declares armor_piercing as float rather than double.
        db.execSQL("create table if not exists " + NewsTable.queryTableName + NewsTable.createTableSqlCompact);
        db.execSQL("create table if not exists " + ShipTypeDao.tableClause + ShipTypeDao.createTableSql);
        db.execSQL("create table if not exists " + CannonBallGoodsDao.activeTable + CannonBallGoodsDao.createTableSqlFloat);
        db.execSQL("create table if not exists " + MagicGoodsDao.activeTable + MagicGoodsDao.createTableSqlAlt);
        db.execSQL("create table if not exists " + MoneyGoodsTable.queryTableName + MoneyGoodsTable.createTableSqlCompact);
        db.execSQL("create table if not exists " + PirateGoodsTable.queryTableName + PirateGoodsTable.createTableSqlCompact);
        db.execSQL("create table if not exists " + MagicToShipDao.activeTable + MagicToShipDao.createTableSqlAlt);
    }

    public GameDatabaseHelper(Context context) {
        // A null cursor factory makes the framework use its default cursors.
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ensureSchemasInitialized();
        // Statements run in the map's HashMap iteration order, which is unspecified.
        for (String currentSchema : (Collection<String>)tableSchemas.values()) {
            db.execSQL(currentSchema);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ensureSchemasInitialized();
        // Both version numbers are ignored: every table keyed in the map is dropped whatever the
        // old version was, and onCreate then recreates them empty.
        Iterator iterator = tableSchemas.keySet().iterator();
        while (iterator.hasNext()) {
            String sqlStatement = "DROP TABLE IF EXISTS " + (String)iterator.next();
            db.execSQL(sqlStatement);
        }
        onCreate(db);
    }

    public static void setUserId(long currentUserId) {
        userId = currentUserId;
    }
}
