/*
 * Robolectric test that clicks the About screen's buttons and checks the intents it starts. Mail
 * starts an ACTION_SEND, and when nothing can handle it the screen starts nothing and shows a
 * toast. Each link button starts an ACTION_VIEW on its address.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The About screen's mail, web, Facebook and Twitter buttons. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppliactionActivityTest {

	@Test
	public void mailSendsOrToastsWithoutClientAndLinksOpenViewIntents() {
		AboutAppliactionActivity a = Robolectric.setupActivity(AboutAppliactionActivity.class);
		a.findViewById(R.id.btn_mail).performClick();
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "info@app-maker.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		// No app handles the mail intent: the screen stays and toasts.
		shadowOf(a.getApplication()).checkActivities(true);
		// With checkActivities on, starting an intent that no activity resolves throws, and the
		// screen turns that into the toast.
		a.findViewById(R.id.btn_mail).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
		// This is switched off again so that the link intents below are recorded even though
		// nothing resolves them.
		shadowOf(a.getApplication()).checkActivities(false);

		int[] ids = { R.id.btn_web, R.id.btn_fb, R.id.btn_twitter };
		String[] urls = { "http://www.app-maker.example", "http://www.facebook.com/example-page",
				"http://twitter.com/example_page" };
		// The ids and urls arrays are paired by index.
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			Intent view = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}
	}
}
