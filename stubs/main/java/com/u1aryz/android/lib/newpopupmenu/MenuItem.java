// A small replacement for the popup-menu library's MenuItem, written from its caller: an id and a title.
package main.java.com.u1aryz.android.lib.newpopupmenu;

public class MenuItem {
	private final int itemId;
	final String title;

	MenuItem(int itemId, String title) {
		this.itemId = itemId;
		this.title = title;
	}

	public int getItemId() {
		return itemId;
	}
}
