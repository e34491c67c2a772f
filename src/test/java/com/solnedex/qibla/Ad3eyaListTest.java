/*
 * Robolectric tests of the supplication list. The first follows the qibla screen's button to
 * category 26, checks its rows, then works the row popup through open, copy and share before
 * pressing back. The second opens a category with no rows and checks that rows added to the
 * adapter later are shown, including on a recycled view.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnedex.database.bean.Ad3eyaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Qibla's button lists category 26; the popup opens, copies and shares a row; back asks for the ad. */
@RunWith(RobolectricTestRunner.class)
public class Ad3eyaListTest {

	/**
	 * Clicks row 0, then clicks the given item of the dialog that opens: 0 opens, 1 copies and 2
	 * shares.
	 */
	private static void pick(Ad3eya_list list, ListView lst, int menuItem) {
		// performItemClick needs a view, so one is built fresh from the adapter for position 0.
		lst.performItemClick(lst.getAdapter().getView(0, null, lst), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuItem);
	}

	@Test
	public void category26RowsOpenCopyShareThenBack() {
		Qibla_Activity qibla = Robolectric.buildActivity(Qibla_Activity.class).setup().get();
		qibla.findViewById(R.id.btn_enter_main_screen).performClick();
		Intent open = shadowOf(qibla).getNextStartedActivity();
		assertEquals(Ad3eya_list.class.getName(), open.getComponent().getClassName());
		// The category id is passed as a string under the key extra1.
		assertEquals("26", open.getStringExtra("extra1"));

		Ad3eya_list list = Robolectric.buildActivity(Ad3eya_list.class, open).setup().get();
		ListView lst = (ListView) list.findViewById(R.id.lst_ad3eya_screen);
		// The data is expected to hold exactly four rows for category 26, and each row's id is
		// checked below.
		assertEquals(4, lst.getCount());
		for (int i = 0; i < 4; i++)
			assertEquals("26", ((Ad3eyaBean) lst.getItemAtPosition(i)).getCat_Id());
		// the first row's stored "\n" is shown as a line break
		String text = ((TextView) lst.getAdapter().getView(0, null, lst).findViewById(R.id.txt_item_view))
				.getText().toString();
		// The stored text holds a backslash and n, which the screen turns into a real line break.
		assertTrue(text.contains("\n") && !text.contains("\\n"));

		pick(list, lst, 0); // Open
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(ViewDoaa.class.getName(), view.getComponent().getClassName());
		ViewDoaa doaa = Robolectric.buildActivity(ViewDoaa.class, view).setup().get();
		// The full screen must show the same text as the row.
		assertEquals(text, ((TextView) doaa.findViewById(R.id.txtv_content)).getText().toString());

		pick(list, lst, 1); // Copy
		ClipboardManager cm = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy and share both append the BITLY string resource to the row's text.
		assertEquals(text + list.getString(R.string.BITLY), cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Copied to clipboard"));

		pick(list, lst, 2); // Share
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text + list.getString(R.string.BITLY), send.getStringExtra(Intent.EXTRA_TEXT));

		// back: the interstitial never loaded, so nothing is shown and the list closes
		list.onBackPressed();
		assertTrue(list.isFinishing());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void categoryWithoutRowsListsNothingThenShowsRowsAddedLater() {
		// The data has no rows for this category id, so the list starts empty.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Ad3eya_list.class).putExtra("extra1", "999");
		Ad3eya_list list = Robolectric.buildActivity(Ad3eya_list.class, open).setup().get();
		ListView lst = (ListView) list.findViewById(R.id.lst_ad3eya_screen);
		ArrayAdapter<Ad3eyaBean> adapter = (ArrayAdapter<Ad3eyaBean>) lst.getAdapter();
		assertEquals(0, adapter.getCount());
		for (String text : new String[] { "first", "second" }) {
			Ad3eyaBean b = new Ad3eyaBean();
			b.setAzkar_text(text);
			// Rows added to the live adapter appear without reopening the screen.
			adapter.add(b);
		}
		// a row recycled for another position shows that position's text
		View row = adapter.getView(0, null, lst);
		// Row 0's view is passed as convertView for position 1. The text must be rebound rather
		// than left as "first".
		TextView title = (TextView) adapter.getView(1, row, lst).findViewById(R.id.txt_item_view);
		assertEquals("second", title.getText().toString());
	}
}
