package com.solnedex.database.bean;

import android.database.Cursor;

/**
 * This Bean class is related to (azkar) table in the database with the following fields
 * 
 * id, azkar_text, cat_id
 * 
 */
public class Ad3eyaBean {
	// This name correspond the table name that in the database (azkar)
	public static final String TABLE_NAME = "azkar";

	private int ID;
	private String azkar_text;
	/**
	 * Kept as a String even though it holds a category id.
	 */
	private String Cat_Id;

	public static String[] getColumns() {
		// These names are correspond column names that in the database
		String[] columns = { "id", "azkar_text", "cat_id" };

		return columns;
	}

	public void loadFromCursor(Cursor cursor) {

		// The loop body runs at most once because of the break, so only the current row is read;
		// the caller must position the cursor first, and a cursor already past the last row leaves
		// the bean unchanged.
		while (!cursor.isAfterLast()) {
			setID(cursor.getInt(cursor.getColumnIndex("id")));
			setAzkar_text(cursor.getString(cursor.getColumnIndex("azkar_text")));
			setCat_Id(cursor.getString(cursor.getColumnIndex("cat_id")));

			break;
		}
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getAzkar_text() {
		return azkar_text;
	}

	public void setAzkar_text(String azkar_text) {
		this.azkar_text = azkar_text;
	}

	public String getCat_Id() {
		return Cat_Id;
	}

	public void setCat_Id(String cat_Id) {
		Cat_Id = cat_Id;
	}

}
