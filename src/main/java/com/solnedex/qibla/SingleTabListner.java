/*
 * Declares one no-argument callback, onSingleTab, for implementers to be notified through.
 */
package com.solnedex.qibla;

public interface SingleTabListner {
	public void onSingleTab(); 

}
