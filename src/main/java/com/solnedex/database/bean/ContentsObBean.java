/*
 * Maps a row from any of several content tables into one bean. loadFromCursor sets a field only
 * when the cursor has the matching column, so a table lacking a column leaves that field at null,
 * or at 0 for the two ints.
 */
package com.solnedex.database.bean;

import android.database.Cursor;
import android.util.Log;

public class ContentsObBean {
	private int Id;
	private int ServiceId;
	private String Title;
	private String Description;
	private String Time;
	private String Price;
	private String LUpdateDate;
	private String Thumb;
	private String URL;
	private String Status;
	/**
	 * No column is read into Type; it holds a value only after setType is called.
	 */
	private String Type;
	
	public void loadFromCursor(Cursor c){
		
		// Runs at most once because of the final break, reading only the current row and leaving
		// the cursor where it is.
		while (!c.isAfterLast()) {
			
// Logs the column index of ServiceId on each load, which is -1 when the table has no such column.
Log.v("DATABASE", c.getColumnIndex("ServiceId")+"<<<<<<<DATABASE<<");
			
			if(c.getColumnIndex("Id")!=-1)
			setId(c.getInt(c.getColumnIndex("Id")));
			if(c.getColumnIndex("ServiceId")!=-1)
			   setServiceId(c.getInt(c.getColumnIndex("ServiceId")));
			if(c.getColumnIndex("Description")!=-1)
			   setDescription(c.getString(c.getColumnIndex("Description")));
			// Name and Title both feed Title; when a row has both, Title is checked second and its
			// value wins.
			if(c.getColumnIndex("Name")!=-1)
				   setTitle(c.getString(c.getColumnIndex("Name")));
			if(c.getColumnIndex("Title")!=-1)
				   setTitle(c.getString(c.getColumnIndex("Title")));
			if(c.getColumnIndex("Time")!=-1)
				   setTime(c.getString(c.getColumnIndex("Time")));
			// Insert_Date is stored as LUpdateDate, and ThumbURL below is stored as Thumb, so
			// these field names differ from the column names.
			if(c.getColumnIndex("Insert_Date")!=-1)
				   setLUpdateDate(c.getString(c.getColumnIndex("Insert_Date")));
			if(c.getColumnIndex("Price")!=-1)
				   setPrice(c.getString(c.getColumnIndex("Price")));
			if(c.getColumnIndex("ThumbURL")!=-1)
				   setThumb(c.getString(c.getColumnIndex("ThumbURL")));
			if(c.getColumnIndex("URL")!=-1)
				   setURL(c.getString(c.getColumnIndex("URL")));
			if(c.getColumnIndex("Status")!=-1)
				setStatus(c.getString(c.getColumnIndex("Status")));
			
			break;
		}
		
		
	}
	
	public void setStatus(String Status){
		this.Status = Status;
	}
	
	public String getStatus(){
		return this.Status;
	}
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getThumb() {
		return Thumb;
	}

	public void setThumb(String thumb) {
		Thumb = thumb;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getLUpdateDate() {
		return LUpdateDate;
	}

	public void setLUpdateDate(String lUpdateDate) {
		LUpdateDate = lUpdateDate;
	}

	public int getServiceId() {
		return ServiceId;
	}

	public void setServiceId(int serviceId) {
		ServiceId = serviceId;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

}
