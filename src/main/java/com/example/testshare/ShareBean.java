package com.example.testshare;

import android.graphics.drawable.Drawable;

/**
 * One row of the share chooser: the app's label and icon, and the activity class and package
 * that the share is sent to.
 */
public class ShareBean {

	private String appName;
	private Drawable drawable;
	private String className;
	/**
	 * Both pkgContext and className are set alongside the label and icon. Neither is checked for
	 * null here.
	 */
	private String pkgContext;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getPkgContext() {
		return pkgContext;
	}

	public void setPkgContext(String pkgContext) {
		this.pkgContext = pkgContext;
	}
}
