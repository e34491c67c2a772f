/*
 * Holds one database row as seven text fields and four visibility flags. loadFromCursor copies the
 * cursor's current row in through the setters, and the getters then hand those values to callers;
 * a bean that was never loaded keeps null strings and false flags.
 */
package com.solnedex.database.bean;

import android.database.Cursor;

public class CommonBeanDB {

	private String id;
	private String title;
	private String view;
	private String status;
	private String shareLink;
	private String pkgNo;
	private String lastUpdateTime;


	/**
	 * These four flags are filled from the video_flag, voice_flag, img_flag and txt_flag columns,
	 * which are read as text and turned into booleans by loadFromCursor.
	 */
	private boolean vedioVisible;
	private boolean audioVisible;
	private boolean imageVisible;
	private boolean textVisible;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public boolean isVedioVisible() {
		return vedioVisible;
	}

	public void setVedioVisible(boolean vedioVisible) {
		this.vedioVisible = vedioVisible;
	}

	public boolean isAudioVisible() {
		return audioVisible;
	}

	public void setAudioVisible(boolean audioVisible) {
		this.audioVisible = audioVisible;
	}

	public boolean isImageVisible() {
		return imageVisible;
	}

	public void setImageVisible(boolean imageVisible) {
		this.imageVisible = imageVisible;
	}

	public boolean isTextVisible() {
		return textVisible;
	}

	public void setTextVisible(boolean textVisible) {
		this.textVisible = textVisible;
	}

	public String getPkgNo() {
		return pkgNo;
	}

	public void setPkgNo(String pkgNo) {
		this.pkgNo = pkgNo;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Loads the current cursor row with the following fields
	 * 
	 * id, title, view, pkg, update_date, share_link, status, video_flag,
	 * voice_flag, img_flag, txt_flag
	 * 
	 */

	public void loadFromCursor(Cursor cursor) {

		// The loop body runs at most once because of the break, so it works as an if: nothing is
		// read when the cursor is past its last row, and the cursor is never moved, so the caller
		// must place it on a row first.
		while (!cursor.isAfterLast()) {
			setId(cursor.getString(cursor.getColumnIndex("id")));
			setTitle(cursor.getString(cursor.getColumnIndex("title")));
			setView(cursor.getString(cursor.getColumnIndex("view")));
			setStatus(cursor.getString(cursor.getColumnIndex("status")));
			setShareLink(cursor.getString(cursor.getColumnIndex("share_link")));
			setPkgNo(cursor.getString(cursor.getColumnIndex("pkg")));
			setLastUpdateTime(cursor.getString(cursor.getColumnIndex("update_date")));
			// Boolean.parseBoolean gives true only for the text true in any letter case, so a
			// stored "1", "yes" or null all become false.
			setVedioVisible(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("video_flag"))));
			setAudioVisible(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("voice_flag"))));
			setImageVisible(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("img_flag"))));
			setTextVisible(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("txt_flag"))));
			break;
		}
	}

}
