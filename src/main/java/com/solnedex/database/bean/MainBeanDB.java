package com.solnedex.database.bean;

import android.database.Cursor;

/**
 * This Bean class is related to (MainCat) table in the database with the
 * following fields
 * 
 * ID, Cat_Name
 * 
 */
public class MainBeanDB {
	// This name correspond the table name that in the database (MainCat)
	public static final String TABLE_NAME = "MainCat";

	private int ID;
	private String Cat_Name;

	public static String[] getColumns() {
		// These names are correspond column names that in the database
		String[] columns = { "ID", "Cat_Name" };

		return columns;
	}

	public void loadFromCursor(Cursor cursor) {

		// Reads only the current row; an exhausted cursor leaves the fields unchanged.
		while (!cursor.isAfterLast()) {
			setID(cursor.getInt(cursor.getColumnIndex("ID")));
			setCat_Name(cursor.getString(cursor.getColumnIndex("Cat_Name")));
			
			break;
		}
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getCat_Name() {
		return Cat_Name;
	}

	public void setCat_Name(String cat_Name) {
		Cat_Name = cat_Name;
	}

}
