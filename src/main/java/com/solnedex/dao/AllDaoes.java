/*
 * Serves the app's screens by reading rows from a local SQLite database into lists of bean
 * objects, and by inserting, updating and deleting rows. Each public data method builds a
 * DataBaseHelper from the given Context and has it create the database first when isDbExist is
 * false. It then hands the helper to a private overload of the same name, which opens the database
 * and calls a MainDao helper. The read methods walk the returned Cursor by position and fill a new
 * bean per row through loadFromCursor. They then close the cursor and the helper before returning
 * the list.
 */
package com.solnedex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solnedex.database.DataBaseHelper;
import com.solnedex.database.bean.Ad3eyaBean;
import com.solnedex.database.bean.CategoryBean;
import com.solnedex.database.bean.ContentsObBean;
import com.solnedex.database.bean.MainBeanDB;
import com.solnedex.database.bean.NotificationBeanDB;
import com.solnedex.database.bean.QuranBean;

import java.io.IOException;
import java.util.ArrayList;

public class AllDaoes extends MainDao {

    /**
     * create the database if it does not exist yet (using internal function :
     * createDataBase())
     *
     * @throws IOException
     */
    public void createDatabase(Context context) throws IOException {
        // Makes sure the database file exists; each data method below repeats the same isDbExist
        // check, so calling this first is not required for them.
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist) {
            myDbHelper.createDataBase();
            Log.i("Law", "Database is created :)");
        }
    }


    /**
     * Returns every row of MainCat as MainBeanDB objects, in the order the query returns them; an
     * empty table yields an empty list, not null.
     */
    public ArrayList<MainBeanDB> getMainCategories(Context context) throws IOException {


        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getMainCategories(myDbHelper);

        ArrayList<MainBeanDB> data = new ArrayList<MainBeanDB>();
        // getCount is fixed for the query and moveToPosition(a) jumps straight to row a, so rows 0
        // to count-1 are each loaded once; with 0 rows the loop body never runs.
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            MainBeanDB temp = new MainBeanDB();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        // Closed only after every row has been copied into a bean, because a closed cursor can no
        // longer be read.
        c.close();
        myDbHelper.close();
        return data;
    }

    /**
     * No selection, grouping or ordering is passed, so all rows and all columns of MainCat come
     * back.
     */
    private Cursor getMainCategories(DataBaseHelper myDbHelper) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        return queryByTableName(db, "MainCat");
    }

    /**
     * Returns the cat_azkar rows as CategoryBean objects; cat_id is passed on to the private
     * overload.
     */
    public ArrayList<CategoryBean> getAzkarCategories(Context context, String cat_id) throws IOException {


        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getAzkarCategories(myDbHelper, cat_id);

        ArrayList<CategoryBean> data = new ArrayList<CategoryBean>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            CategoryBean temp = new CategoryBean();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    /**
     * Reads cat_azkar through queryByTable, which selects every row of the table.
     */
    private Cursor getAzkarCategories(DataBaseHelper myDbHelper, String id) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        return queryByTable(db, "cat_azkar", id);
    }

    /**
     * Returns the azkar rows whose cat_id column equals the given cat_id, as Ad3eyaBean objects.
     */
    public ArrayList<Ad3eyaBean> getAzkar(Context context, String cat_id) throws IOException {


        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getAzkar(myDbHelper, cat_id);


        ArrayList<Ad3eyaBean> data = new ArrayList<Ad3eyaBean>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            Ad3eyaBean temp = new Ad3eyaBean();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    private Cursor getAzkar(DataBaseHelper myDbHelper, String cat_id) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        // The id-taking queryByTableName writes cat_id into the WHERE text without quotes, so it
        // must be a numeric string; e.g. "3" gives select * from azkar WHERE cat_id = 3.
        return queryByTableName(db, "azkar", cat_id);
    }


    /**
     * update a row in table
     *
     * @param context
     * @param table_name
     * @param cols
     * @param values
     * @param id
     * @throws IOException
     */
    public void updateTableInDB(Context context, String table_name, String[] cols, String[] values, int id)
            throws IOException {
        // Sets each cols[i] to values[i] on the row whose Id equals id; values needs at least as
        // many entries as cols.
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();
        updateTableInDB(context, myDbHelper, table_name, cols, values, id);
        myDbHelper.close();
    }


    private void updateTableInDB(Context context, DataBaseHelper myDbHelper, String table_name, String[] cols,
                                 String[] values, int id) throws IOException {
        SQLiteDatabase db = myDbHelper.openDataBase();

        // The int id is turned into text and bound to the ? placeholder; e.g. id 7 binds "7"
        // against Id = ?.
        UpdateTableWithWhere(db, table_name, cols, values, "Id = ?", id + "");

        db.close();
    }


    /**
     * insert into table
     *
     * @param context
     * @param table_name
     * @param cols
     * @param values
     * @throws IOException
     */
    public void insertIntoTable(Context context, String table_name, String[] cols, String[] values)
            throws IOException {
        // Inserts one row with cols[i] set to values[i]; MainDao inserts with CONFLICT_REPLACE, so
        // a row clashing on a unique key is replaced.
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();
        insertIntoTable(myDbHelper, table_name, cols, values);
        myDbHelper.close();
    }


    private void insertIntoTable(DataBaseHelper myDbHelper, String table_name, String[] cols, String[] values) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        insertToTable(db, table_name, cols, values);
        db.close();
    }


    /**
     * Loads every row of table_name as QuranBean objects; the name is concatenated into the SQL,
     * so it must name an existing table.
     */
    public ArrayList<QuranBean> getQuranFromTable(Context context, String table_name) throws IOException {

        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getDataFromTable(myDbHelper, table_name);

        ArrayList<QuranBean> data = new ArrayList<QuranBean>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            QuranBean temp = new QuranBean();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    private Cursor getDataFromTable(DataBaseHelper myDbHelper, String table_name) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        // No ORDER BY, so rows arrive in whatever order SQLite returns them.
        String qeuery = "Select * from " + table_name;
        return complexQeury(db, qeuery);
    }

    private Cursor getDataFromTableWhere(DataBaseHelper myDbHelper, String table_name, String id) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        // Keeps one ServiceId and drops rows marked 'DELETE'; id is inserted unquoted, e.g. 5
        // gives where ServiceId = 5 AND Status != 'DELETE', and rows with a NULL Status are also
        // left out since NULL != 'DELETE' is not true in SQL.
        String qeuery = "Select * from " + table_name + " where ServiceId = " + id + " AND Status != 'DELETE'";
        return complexQeury(db, qeuery);
    }

    private Cursor getDataFromTableWithLimit(DataBaseHelper myDbHelper, String table_name, int limit, int offset) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        // Paging: skips offset rows, then returns up to limit rows; e.g. limit 20, offset 40
        // returns rows 41 to 60.
        String qeuery = "Select * from " + table_name + " LIMIT " + String.valueOf(limit) + " OFFSET " + String.valueOf(offset);
        return complexQeury(db, qeuery);
    }

    private Cursor getDataFromTableWithCount(DataBaseHelper myDbHelper, String table_name) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        // Same Status filter as getDataFromTableWhere but across the whole table, sorted by Id
        // ascending.
        String qeuery = "Select * from " + table_name + " where Status != 'DELETE' ORDER BY Id  ";
        Log.v("DB", qeuery);
        return complexQeury(db, qeuery);
    }

    /**
     * Same loading loop as the other readers, with each row of table_name becoming a
     * ContentsObBean.
     */
    public ArrayList<ContentsObBean> getContentsFromTable(Context context, String table_name) throws IOException {

        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getDataFromTable(myDbHelper, table_name);

        ArrayList<ContentsObBean> data = new ArrayList<ContentsObBean>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            ContentsObBean temp = new ContentsObBean();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    /**
     * Returns only the non-deleted rows for one ServiceId; see getDataFromTableWhere for the SQL.
     */
    public ArrayList<ContentsObBean> getContentsServiceFromTable(Context context, String table_name, String id) throws IOException {

        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getDataFromTableWhere(myDbHelper, table_name, id);

        ArrayList<ContentsObBean> data = new ArrayList<ContentsObBean>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            ContentsObBean temp = new ContentsObBean();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    /**
     * Paged overload of getContentsFromTable; an offset past the last row gives an empty list.
     */
    public ArrayList<ContentsObBean> getContentsFromTable(Context context, String table_name, int limit, int offset) throws IOException {

        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getDataFromTableWithLimit(myDbHelper, table_name, limit, offset);

        ArrayList<ContentsObBean> data = new ArrayList<ContentsObBean>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            ContentsObBean temp = new ContentsObBean();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    /**
     * Returns the non-deleted rows of table_name ordered by Id, through getDataFromTableWithCount.
     */
    public ArrayList<ContentsObBean> getContentsFromTableAzkar(Context context, String table_name) throws IOException {

        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getDataFromTableWithCount(myDbHelper, table_name);

        ArrayList<ContentsObBean> data = new ArrayList<ContentsObBean>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            ContentsObBean temp = new ContentsObBean();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    /**
     * update a row in table
     *
     * @param context
     * @param table_name
     * @param cols
     * @param values
     * @throws IOException
     */
    public void updateTableInDB(Context context, String table_name, String[] cols, String[] values)
            throws IOException {
        // cols[0] and values[0] act as both the lookup key and a value written back, so the key
        // column keeps its value while the other columns change.
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();
        updateTableInDB(context, myDbHelper, table_name, cols, values);
        myDbHelper.close();
    }


    private void updateTableInDB(Context context, DataBaseHelper myDbHelper, String table_name, String[] cols,
                                 String[] values) throws IOException {
        SQLiteDatabase db = myDbHelper.openDataBase();
        // The first column is the key: only rows whose cols[0] equals values[0] are updated.
        UpdateTable(db, table_name, cols, values, cols[0] + "= ?");
        db.close();
    }

    /**
     * delete from table
     *
     * @param context
     * @param table_name
     * @param where
     * @param cols values bound to the where clause
     * @throws IOException
     */
    public void deletFromTable(Context context, String table_name, String where, String[] cols) throws IOException {
        // Deletes the rows matching where, with cols filling its ? placeholders in order, e.g. "Id
        // = ?" with {"4"}; a null where deletes every row.
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();
        deletFromTable(myDbHelper, table_name, where, cols);
        myDbHelper.close();
    }

    private void deletFromTable(DataBaseHelper myDbHelper, String table_name, String where, String[] cols) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        deleteFromTableNameAndWhere(db, table_name, where, cols);
        db.close();
    }


    /**
     * Returns all Notifications newest first, since the query orders by id descending.
     */
    public ArrayList<NotificationBeanDB> getNotificationList(Context context) throws IOException {


        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getNotificationList(myDbHelper);

        ArrayList<NotificationBeanDB> data = new ArrayList<NotificationBeanDB>();
        for (int a = 0; a < c.getCount(); a++) {
            c.moveToPosition(a);
            NotificationBeanDB temp = new NotificationBeanDB();
            temp.loadFromCursor(c);
            data.add(temp);
        }
        c.close();
        myDbHelper.close();
        return data;
    }

    private Cursor getNotificationList(DataBaseHelper myDbHelper) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        String query = "select * from Notifications  ORDER BY id desc";
        Log.v("Law", "getNotificationList Query :" + query);
        return complexQeury(db, query);
    }

    public int getNotificationMaxID(Context context) throws IOException {


        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        // max(id) is an aggregate, so it yields exactly one row even for an empty table, which
        // makes moveToPosition(0) land on a row.
        Cursor c = getNotificationMaxID(myDbHelper);
        c.moveToPosition(0);
        // The column is looked up by the alias max set in the query, so the alias and this name
        // must stay in step.
        int res = c.getInt(c.getColumnIndex("max"));

        c.close();
        myDbHelper.close();
        return res;
    }

    private Cursor getNotificationMaxID(DataBaseHelper myDbHelper) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        String query = "select max(id) as max from Notifications";
        Log.v("Law", "getNotificationCount Query :" + query);
        return complexQeury(db, query);
    }

    public int getUnReadNotificationsCount(Context context) throws IOException {

        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        Cursor c = getUnReadNotificationsCount(myDbHelper);
        c.moveToPosition(0);
        // Reads the alias count from the single row that count(id) returns.
        int res = c.getInt(c.getColumnIndex("count"));

        c.close();
        myDbHelper.close();
        return res;
    }

    /**
     * Removes every row of table_name through deleteAllRecords; any table name passed in is
     * emptied, not only Notifications.
     */
    public void deleteDataFromNotificationTable(Context context, String table_name) throws IOException {
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        if (!myDbHelper.isDbExist)
            myDbHelper.createDataBase();

        deleteDataFromNotificationTable(myDbHelper, table_name);
        myDbHelper.close();
    }


    private void deleteDataFromNotificationTable(DataBaseHelper myDbHelper, String table_name) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        deleteAllRecords(db, table_name);
        db.close();
    }

    private Cursor getUnReadNotificationsCount(DataBaseHelper myDbHelper) {
        SQLiteDatabase db = myDbHelper.openDataBase();
        // Only rows whose isread holds the text 'false' are counted; NULL or any other spelling
        // does not match.
        String query = "select count(id) as count from Notifications Where isread= 'false'";
        Log.v("Law", "getNotificationCount Query :" + query);
        return complexQeury(db, query);
    }





}
