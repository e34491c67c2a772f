/*
 * Carries one row with an int Id and five text fields, which loadFromCursor fills straight from
 * the cursor's current row.
 */
package com.solnedex.database.bean;

import android.database.Cursor;

public class QuranBean {

	/**
	 * These fields are package-private, so code in this package can read or set them without the
	 * accessors.
	 */
	int Id;
	String Name;
	String AyaCount;
	
	String Start_Page;
	String Download_Link;
	String Download_Status;
	
	
	public void loadFromCursor(Cursor c){
		// The break makes this read only the current row, at most once. Unlike ContentsObBean,
		// every column is assumed to exist, and AyaCount and Start_Page stay as text rather than
		// numbers.
		while (!c.isAfterLast()) {

			Id = c.getInt(c.getColumnIndex("Id"));
			Name= c.getString(c.getColumnIndex("Name"));
			AyaCount = c.getString(c.getColumnIndex("AyaCount"));
			Start_Page = c.getString(c.getColumnIndex("Start_Page"));
			Download_Link = c.getString(c.getColumnIndex("Download_Link"));
			Download_Status = c.getString(c.getColumnIndex("Download_Status"));
			
			break;
		}
	}
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAyaCount() {
		return AyaCount;
	}

	public void setAyaCount(String ayaCount) {
		AyaCount = ayaCount;
	}

	public String getStart_Page() {
		return Start_Page;
	}

	public void setStart_Page(String start_Page) {
		Start_Page = start_Page;
	}

	public String getDownload_Link() {
		return Download_Link;
	}

	public void setDownload_Link(String download_Link) {
		Download_Link = download_Link;
	}

	public String getDownload_Status() {
		return Download_Status;
	}

	public void setDownload_Status(String download_Status) {
		Download_Status = download_Status;
	}

}
