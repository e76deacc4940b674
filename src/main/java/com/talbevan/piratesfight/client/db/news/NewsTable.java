/*
 * Keeps news messages in SQLite, one row per date string together with its text. saveNews inserts
 * a message unless hasNews finds a row with the same date, and loadAllNews returns every row with
 * the latest date first. convertNewsTables copies rows from other tables whose names begin with
 * "news" into the current table, rewriting short dd-MM dates into a full timestamp in the current
 * year. Each public method builds its own GameDatabaseHelper from the stored Context and closes
 * the database and helper when finished.
 */
package com.talbevan.piratesfight.client.db.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.piratesfight.client.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsTable {
    public static String tableName = "news";
    public static String queryTableName = "";

    /**
     * date has no unique constraint, so duplicates are kept out only by the hasNews check done
     * before each insert.
     */
    public static String createTableSql =
        " ( _id integer primary key autoincrement, date text, text_news text" +
        ");";
    
    public static String legacyTableName = "";

    public static String createTableSqlCompact =
        " ( _id integer primary key autoincrement, date text, text_news text" +
        ");";
    /**
     * Used to build a fresh GameDatabaseHelper on every public call.
     */
    Context context;
    
    public NewsTable(Context context) {
        this.context = context;
    }
    
    /**
     * Copies date and text_news from the current row and leaves _id out. It looks columns up by
     * name, so it also works on the older news tables read by convertNewsTable.
     */
    public News readNews(Cursor curs) {
        News news = new News();

        final int idColumn = curs.getColumnIndex("_id");
        final int dateColumn = curs.getColumnIndex("date");
        final int textColumn = curs.getColumnIndex("text_news");
        news.setDate(curs.getString(dateColumn));
        news.setTextNews(curs.getString(textColumn));

        return news;
    }


    /**
     * The date acts as the key: a message whose date already exists is silently dropped, even when
     * its text differs. An SQLException is logged and not rethrown.
     */
    public void saveNews(final News news) {
        final GameDatabaseHelper moduleHelper = new GameDatabaseHelper(context);
        final SQLiteDatabase db = moduleHelper.getWritableDatabase();
        try {
            if (!hasNews(db, news)) {
                final ContentValues values = new ContentValues();
                values.put("date", news.getDate());
                values.put("text_news", news.getTextNews());
                db.insert(queryTableName, null, values);
            }
        } catch (SQLException e) {
            Logger.error("Error inserting news to SQLiteDatabase", e);
        } finally {
            db.close();
            moduleHelper.close();
        }
    }

    /**
     * Counts rows with an equal date and returns true only for a positive count. Only the cursor
     * is closed here, and the caller's database stays open. A null date becomes the text "null"
     * through String.valueOf.
     */
    private boolean hasNews(final SQLiteDatabase db, final News news) {
        final String[] args = new String[] {
            String.valueOf(news.getDate())
        };

        final Cursor cur = db.rawQuery("select count(*) from " + queryTableName + " where date = ?", args);
        boolean result = true;
        if (cur.moveToFirst()) {
            if (cur.getInt(0) <= 0) {
                result = false;
            }
        } else {
            result = false;
        }
        cur.close();
        return result;
    }

    // Moves rows from older tables whose names start with "news" into the current news table.
    public void convertNewsTables() {
        final GameDatabaseHelper moduleHelper = new GameDatabaseHelper(context);
        final SQLiteDatabase db = moduleHelper.getWritableDatabase();

        Cursor cursor = null;
        try {
            // Lists the name of every table in the database from sqlite_master.
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (cursor.moveToFirst()) {
                do {
                    final String tableName = cursor.getString(0);
                    // Skips the table named exactly "news" and converts every other table whose
                    // name starts with it. Source tables are not dropped, so a later run reads
                    // them again, and hasNews then stops duplicate inserts.
                    if (tableName != null && tableName.startsWith("news") && !"news".equals(tableName)) {
                        convertNewsTable(db, tableName);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception ends the scan, so tables after the failing one are not converted.
            Logger.error("Error convertNews", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            moduleHelper.close();
        }

    }

    // Copies rows dated "dd-MM" into the current table, stamped with the current year.
    private void convertNewsTable(final SQLiteDatabase db, final String tableName) {
        final Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        // Parsing with dd-MM alone leaves the year at SimpleDateFormat's default, which is why the
        // current year is set on the Calendar straight after.
        final SimpleDateFormat formatShort = new SimpleDateFormat("dd-MM");
        final SimpleDateFormat formatLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);


        try {
            if (cursor.moveToFirst()) {
                do {
                    final News news = readNews(cursor);
                    // Only five-character dates are treated as dd-MM, and rows with any other
                    // length are not copied. For example, "31-12" becomes the current year
                    // followed by "-12-31 00:00:00".
                    if (news.getDate().length() == 5) {
                        cal.setTime(formatShort.parse(news.getDate()));
                        cal.set(Calendar.YEAR, year);
                        news.setDate(formatLong.format(cal.getTime()));

                        if (!hasNews(db, news)) {
                            final ContentValues values = new ContentValues();
                            values.put("date", news.getDate());
                            values.put("text_news", news.getTextNews());
                            db.insert(queryTableName, null, values);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (ParseException e) {
            Logger.error("Error convertNewsTable", e);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns all rows sorted by the date text in descending order, or an empty list. For dates in
     * the yyyy-MM-dd HH:mm:ss form written during conversion, that text order is also newest-first
     * in time.
     */
    public List<News> loadAllNews() {
        final GameDatabaseHelper moduleHelper = new GameDatabaseHelper(context);
        final SQLiteDatabase db = moduleHelper.getWritableDatabase();

        final List<News> news = new ArrayList<News>();
        final Cursor cursor = db.query(queryTableName, null, null, null, null, null, " date DESC");

        if (cursor.moveToFirst()) {
            do {
                news.add(readNews(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        moduleHelper.close();

        return news;
    }
}
