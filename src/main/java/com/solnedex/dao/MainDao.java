/*
 * Gives subclasses SQL helpers that take an already-open SQLiteDatabase. The query helpers return
 * a Cursor for the caller to read and close. The insert and update helpers close the database in a
 * finally block, so the handle cannot be used after them. Some helpers bind values through ?
 * placeholders, while others write an id or name straight into the SQL text. Exceptions inside the
 * insert and update helpers are caught there and do not reach the caller.
 */
package com.solnedex.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class MainDao {

    protected Cursor queryByTableName(SQLiteDatabase db, String name) {
        // Null arguments mean all columns and no filter, grouping or ordering.
        return db.query(name, null, null, null, null, null, null);
    }

    protected Cursor queryByTableNameOrderBy(SQLiteDatabase db, String name, String position) {
        // position is written unquoted into CatId = ..., so it must be a numeric string; no ORDER
        // BY is applied.
        return db.query(name, null, "CatId = " + position, null, null, null, null);
    }

    protected Cursor queryByTableNameTodoOrderByIsDone(SQLiteDatabase db, String name) {
        // Sorts by IsDone, then TIME, both ascending, and breaks ties by OL_id descending.
        String query = "select * from " + name + " ORDER BY IsDone, TIME, OL_id DESC";
        return db.rawQuery(query, null);
    }

    protected Cursor queryByPKG(SQLiteDatabase db, String name, String[] cols, String Pkg) {
        // Pkg is appended without quotes, so a text value must already carry its SQL quotes; a
        // null cols returns all columns.
        return db.query(name, cols, "Pkg = " + Pkg, null, null, null, null);
    }

    protected Cursor queryByTableNameAndWhere(SQLiteDatabase db, String name, String[] cols, String[] vals) {
        // Builds "col = ?" terms joined by AND; e.g. cols {A, B} gives  WHERE A = ? AND B = ? , so
        // vals must hold one value per column in the same order.
        StringBuilder where = new StringBuilder(" WHERE ");
        int size = cols.length;
        for (int i = 0; i < size; i++) {
            where.append(cols[i] + " = ? ");
            if (i != cols.length - 1)
                where.append("AND ");
        }
        // Reads vals[0] for the log, so vals needs at least one entry or this line throws.
        Log.d("Law", "select * from " + name + where.toString() + "  " + vals[0]);
        return db.rawQuery("select * from " + name + where, vals);
    }

    protected Cursor queryByTableNameAndWhereWithLike(SQLiteDatabase db, String name, String col, String vals) {
        // Wraps vals in % wildcards and binds it, so any col value containing vals matches; a % or
        // _ inside vals still acts as a wildcard.
        return db.rawQuery("select * from " + name + " where " + col + " like ?", new String[]{"%" + vals + "%"});
    }


    /**
     * get choose value according to sql qeuery
     *
     * @param db
     * @param qeuery
     * @return
     */
    protected Cursor complexQeury(SQLiteDatabase db, String qeuery) {
        // qeuery must be complete SQL with no ? placeholders, since no bind arguments are passed.
        return db.rawQuery(qeuery, null);
    }

    /**
     * insert value to table name
     *
     * @param db
     * @param name
     * @param cols
     * @param valu
     */
    protected void insertToTable(SQLiteDatabase db, String name, String[] cols, String[] valu) {
        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < cols.length; i++) {
                cv.put(cols[i], valu[i]);
                Log.v("cols[i]", "" + cols[i]);
                Log.v("values[i]", "" + valu[i]);
            }
            // CONFLICT_REPLACE removes a row that clashes on a unique or primary key and inserts
            // the new one; errors are printed, not thrown, and the caller gets no result.
            db.insertWithOnConflict(name, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes db whether or not the insert worked, so callers must not use that handle
            // afterwards.
            db.close();
        }
    }

    /**
     * update table according to (where) col valu
     *
     * @param db
     * @param name
     * @param cols
     * @param valu
     * @param whereC
     */
    protected void UpdateTable(SQLiteDatabase db, String name, String[] cols, String[] valu, String whereC) {
        Log.i("Law", "-------- UpdateTable ---------");

        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < cols.length; i++) {
                cv.put(cols[i], valu[i]);
            }
            String whereClause = cols[0] + "= ?";
            // Only valu[0] is bound, so whereC must contain exactly one ? and it is matched
            // against the first value.
            db.update(name, cv, whereC, new String[]{valu[0]});
        } catch (Exception e) {
        } finally {
            Log.i("Finally", "UpdateTable");
            db.close();
        }
    }

    protected void UpdateTrixRow(SQLiteDatabase db, String name, String[] cols, String[] valu, int whereC) {
        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < cols.length; i++) {
                cv.put(cols[i], valu[i]);
                Log.i("cols[i]", "" + cols[i]);
                Log.i("values[i]", "" + valu[i]);
            }
            // whereC is an int, so the Id filter is built as text, e.g. 12 gives Id=12.
            db.update(name, cv, "Id=" + whereC, null);
        } catch (Exception e) {
        } finally {
            // Reads valu[0] inside finally, so an empty valu throws here even though errors in the
            // try block were swallowed.
            Log.i("Finally", "UpdateTableSUC" + "\t" + valu[0]);
            db.close();
        }
    }

    protected void UpdateTableWithWhere(SQLiteDatabase db, String name, String[] cols, String[] valu, String whereC, String whereVal) {
        Log.i("Law", "-------- UpdateTable ---------");
        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < cols.length; i++) {
                cv.put(cols[i], valu[i]);
            }
            // whereVal fills the single ? in whereC, e.g. "Id = ?" with "7".
            db.update(name, cv, whereC, new String[]{whereVal});
        } catch (Exception e) {
        } finally {
            Log.i("Finally", "UpdateTable");
            db.close();
        }
    }

    protected void UpdateCheckItemToDo(SQLiteDatabase db, String name, String[] cols, String[] valu, int whereC) {
        ContentValues cv = new ContentValues();

        try {
            for (int i = 0; i < cols.length; i++) {
                cv.put(cols[i], valu[i]);
                Log.i("cols[i]", "" + cols[i]);
                Log.i("values[i]", "" + valu[i]);
            }
            // Targets one row by OL_id, built as text the same way UpdateTrixRow builds its Id
            // filter.
            db.update(name, cv, "OL_id=" + whereC, null);
        } catch (Exception e) {
        } finally {
            Log.i("Finally", "UpdateTableSUC" + "\t" + valu[0]);
            db.close();
        }
    }

    public void deleteAllRecords(SQLiteDatabase db, String name) {
        // A null where clause deletes every row; the table itself remains.
        db.delete(name, null, null);
    }

    /**
     * delete row from table name
     *
     * @param db
     * @param name
     * @param position
     * @return
     */
    public boolean deleteItemTodo(SQLiteDatabase db, String name, int position) {
        Log.v("POS", "" + position);
        // True only when at least one row with that OL_id was removed.
        return db.delete(name, "OL_id=" + position, null) > 0;
    }

    public boolean deleteItemTrix(SQLiteDatabase db, String name, int position) {
        Log.v("POS", "" + position);
        // True only when at least one row with that Id was removed.
        return db.delete(name, "Id=" + position, null) > 0;
    }


    /**
     * delete rows from table name
     *
     * @param db
     * @param name
     * @param where
     * @param wvals
     */
    public void deleteFromTableNameAndWhere(SQLiteDatabase db, String name, String where, String[] wvals) {
        // wvals fill the ? placeholders of where in order; unlike the insert and update helpers,
        // db is left open.
        db.delete(name, where, wvals);
    }

    protected Cursor queryByTableName(SQLiteDatabase db, String name, String id) {
        Log.v("cat_id >>>>>>>>>>>>>> ", "select * from " + name + " WHERE cat_id");
        // id goes unquoted after cat_id =, so it must be a numeric string; the log line shows the
        // query without the id.
        return db.rawQuery("select * from " + name + " WHERE cat_id = " + id, null);
    }

    protected Cursor queryByTable(SQLiteDatabase db, String name, String id) {
        // Selects every row of name with no WHERE clause.
        return db.rawQuery("select * from " + name, null);
    }


}
