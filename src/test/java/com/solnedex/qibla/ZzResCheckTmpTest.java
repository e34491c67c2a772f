package com.solnedex.qibla;

import static org.junit.Assert.*;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solnedex.util.CustomProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class ZzResCheckTmpTest {
	@Test public void all() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		a.setTheme(R.style.AppTheme);
		for (java.lang.reflect.Field f : R.layout.class.getFields()) {
			View v = LayoutInflater.from(a).inflate(f.getInt(null), new FrameLayout(a), false);
			System.out.println("OK layout " + f.getName() + " " + v.getClass().getSimpleName());
		}
		assertNotNull(BitmapFactory.decodeResource(a.getResources(), R.drawable.pointer));
		CustomProgressDialog d = CustomProgressDialog.createDialog(a, "", "");
		d.show();
		d.onWindowFocusChanged(true);
		assertTrue(((android.widget.ImageView) d.findViewById(R.id.blankImageView)).getBackground() instanceof AnimationDrawable);
		Typeface.createFromAsset(a.getAssets(), "DroidKufi-Regular.ttf");
		Typeface.createFromAsset(a.getAssets(), "Quicksand_Bold.ttf");
		java.io.InputStream in = a.getAssets().open("quran.pdf");
		System.out.println("pdf bytes " + in.available());
		for (int s : new int[]{R.style.TransparentDlgTest, R.style.DIALOG_THEAM}) new android.app.Dialog(a, s).show();
		System.out.println("BITLY=[" + a.getString(R.string.BITLY) + "]");
	}
}
