/*
 * Robolectric walk through the supplications flow: AzkarActivity lists two rows, and clicking the
 * second starts DescriptionKingLibActivity with its title, which then shows the description. Its
 * header button opens a share dialog four times, once per entry, checking the entry names each
 * time. It then checks what the chosen entry did: the clipboard text, a tweet intent, a Facebook
 * web share intent, or an ACTION_SEND aimed at a fake app registered with the package manager.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.testshare.ShareBean;
import com.solnedex.database.bean.ContentsObBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The supplications list opens a description whose share dialog copies, tweets, shares to Facebook and sends. */
@RunWith(RobolectricTestRunner.class)
public class SupplicationsTest {

	@Test
	public void listOpensDescriptionAndShareDialogCopiesTweetsSharesAndSends() {
		AzkarActivity azkar = Robolectric.buildActivity(AzkarActivity.class).setup().get();
		ListView lst = (ListView) azkar.findViewById(R.id.lst);
		assertEquals(2, lst.getCount()); // row 3 is DELETE
		assertEquals(1, ((ContentsObBean) lst.getItemAtPosition(0)).getId());
		assertEquals(2, ((ContentsObBean) lst.getItemAtPosition(1)).getId());
		ContentsObBean row = (ContentsObBean) lst.getItemAtPosition(1);
		// getView with a null convertView inflates a fresh row; performClick runs whatever click
		// listener the adapter put on it.
		lst.getAdapter().getView(1, null, lst).performClick();
		Intent open = shadowOf(azkar).getNextStartedActivity();
		assertEquals(DescriptionKingLibActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(row.getTitle(), open.getStringExtra("title"));

		DescriptionKingLibActivity desc = Robolectric.buildActivity(DescriptionKingLibActivity.class, open).setup().get();
		assertEquals(row.getDescription(), ((TextView) desc.findViewById(R.id.desc)).getText().toString());
		// Expected share text: title, a blank line, the description, then SHARE_CONTENT with no
		// separator.
		String text = row.getTitle() + "\n\n" + row.getDescription() + desc.getString(R.string.SHARE_CONTENT);

		// A fake text/plain ACTION_SEND target gives the dialog an app row; its label "Notes"
		// comes from nonLocalizedLabel.
		ResolveInfo notes = new ResolveInfo();
		notes.activityInfo = new ActivityInfo();
		notes.activityInfo.packageName = "org.example.notes";
		notes.activityInfo.name = "org.example.notes.ShareActivity";
		notes.activityInfo.applicationInfo = new ApplicationInfo();
		notes.activityInfo.applicationInfo.packageName = "org.example.notes";
		notes.activityInfo.applicationInfo.nonLocalizedLabel = "Notes";
		shadowOf(desc.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);

		ClipboardManager cm = (ClipboardManager) desc.getSystemService(Context.CLIPBOARD_SERVICE);
		String[] names = { "Notes", "Facebook", "Twitter", "Copy to Clipboard" };
		// Each pick dismisses the dialog, so the loop clicks the header again and takes the newest
		// dialog; indexes 3 to 0 follow names.
		for (int pick : new int[] { 3, 2, 1, 0 }) {
			desc.findViewById(R.id.btn_info_header).performClick();
			Dialog share = ShadowDialog.getLatestDialog();
			ListView rows = (ListView) share.findViewById(R.id.listView);
			ListAdapter a = rows.getAdapter();
			assertEquals(names.length, a.getCount());
			for (int i = 0; i < names.length; i++)
				assertEquals(names[i], ((ShareBean) a.getItem(i)).getAppName());
			rows.performItemClick(a.getView(pick, null, rows), pick, pick);
			assertFalse(share.isShowing());
			// Taken for every pick but checked only where an activity should start; pick 3 goes to
			// the clipboard instead.
			Intent started = shadowOf(desc).getNextStartedActivity();
			if (pick == 3) {
				assertEquals(text, cm.getPrimaryClip().getItemAt(0).getText().toString());
			} else if (pick == 2) {
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertTrue(started.getDataString().startsWith("https://twitter.com/intent/tweet?"));
				// getQueryParameter decodes the URL, so this checks that the whole text survives
				// encoding.
				assertEquals(text, started.getData().getQueryParameter("text"));
			} else if (pick == 1) { // no Facebook app: its web share page with the store link
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertTrue(started.getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?"));
				assertEquals("https://play.google.com/store/apps/details?id=com.solnedex.qibla",
						started.getData().getQueryParameter("u"));
			} else {
				assertEquals(Intent.ACTION_SEND, started.getAction());
				assertEquals("org.example.notes.ShareActivity", started.getComponent().getClassName());
				assertEquals(text, started.getStringExtra(Intent.EXTRA_TEXT));
			}
		}
	}
}
