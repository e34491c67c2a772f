// A small replacement for the popup-menu library's PopupMenu, written from its caller: a titled list dialog that reports the picked item.
package main.java.com.u1aryz.android.lib.newpopupmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

public class PopupMenu {
	private final Context context;
	private final ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	private String headerTitle;
	private OnItemSelectedListener listener;

	public interface OnItemSelectedListener {
		void onItemSelected(MenuItem item);
	}

	public PopupMenu(Context context) {
		this.context = context;
	}

	public void setHeaderTitle(String title) {
		headerTitle = title;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public MenuItem add(int itemId, int titleRes) {
		MenuItem item = new MenuItem(itemId, context.getString(titleRes));
		items.add(item);
		return item;
	}

	/**
	 * The anchor is ignored here: items show in a plain list dialog, not in a popup placed at the
	 * anchor view as the library does.
	 */
	public void show(View anchor) {
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = items.get(i).title;
		new AlertDialog.Builder(context).setTitle(headerTitle).setItems(titles, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null)
					listener.onItemSelected(items.get(which));
			}
		}).show();
	}
}
