package com.solnedex.database.bean;

import android.database.Cursor;

/**
 * This Bean class is related to (cat_azkar) table in the database with the
 * following fields
 * 
 * ID, SubCat_Name
 * 
 */
public class CategoryBean {
	// This name correspond the table name that in the database (cat_azkar)
	public static final String TABLE_NAME = "cat_azkar";

	private int ID;
	private String SubCat_Name;

	public static String[] getColumns() {
		// These names are correspond column names that in the database
		String[] columns = { "id", "cat_name" };

		return columns;
	}

	public void loadFromCursor(Cursor cursor) {

		// Reads only the current row; an exhausted cursor leaves the fields unchanged.
		while (!cursor.isAfterLast()) {
			setID(cursor.getInt(cursor.getColumnIndex("id")));
			setSubCat_Name(cursor.getString(cursor.getColumnIndex("cat_name")));
			
			break;
		}
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getSubCat_Name() {
		return SubCat_Name;
	}

	public void setSubCat_Name(String subCat_Name) {
		SubCat_Name = subCat_Name;
	}

}
