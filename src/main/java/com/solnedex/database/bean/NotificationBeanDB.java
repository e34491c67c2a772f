package com.solnedex.database.bean;

import android.database.Cursor;

/**
 * This Bean class is related to (Notifications) table in the database with the following fields
 * 
 * id, name, isread
 * 
 */
public class NotificationBeanDB {

	private String itemName;
	/**
	 * The isread column holds the text 'true' or 'false'.
	 */
	private boolean read;

	/**
	 * The cursor must already be on a row; this method never moves it.
	 */
	public void loadFromCursor(Cursor cursor) {

		// Reads only the current row; an exhausted cursor leaves the fields unchanged.
		while (!cursor.isAfterLast()) {
			setItemName(cursor.getString(cursor.getColumnIndex("name")));
			// parseBoolean gives true only for "true", ignoring case. null or any other text gives
			// false.
			setRead(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isread"))));
			break;
		}
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

}
