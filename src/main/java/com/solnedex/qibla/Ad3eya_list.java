/*
 * Lists supplication texts loaded from the database for the category id passed in the launching
 * intent, and offers open, copy and share actions on a tapped entry. onCreate loads an
 * interstitial ad, builds the popup menu and fills the list through AppDelegate and Ad3eyaAdapter.
 * A row tap stores that row's unescaped text in Content and shows the menu. onItemSelected then
 * acts on Content, so a tap must come before any menu action. Leaving with back displays the
 * interstitial.
 */
package com.solnedex.qibla;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.Ad3eyaBean;
import com.solnedex.delegate.AppDelegate;
import com.solnedex.view.adapters.Ad3eyaAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import main.java.com.u1aryz.android.lib.newpopupmenu.MenuItem;
import main.java.com.u1aryz.android.lib.newpopupmenu.PopupMenu;

public class Ad3eya_list extends BaseActivityOld implements PopupMenu.OnItemSelectedListener{
    private AppDelegate delegate;
    private Ad3eyaAdapter adapter;
    private ArrayList<Ad3eyaBean> dataFromDB;
    private Context ctx;
    private PopupMenu menu;
    private ListView lst;
    private String Content;

    public Ad3eya_list() {
        // Passes this screen's layout resource to BaseActivityOld. Content starts empty, and ctx
        // points at this activity.
        super(R.layout.ad3eyah_list);
        Content="";
        ctx= this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        AdRequest adRequest = new AdRequest.Builder().build();
		// interstitial is inherited; loading it here lets onBackPressed display it later.
		interstitial.loadAd(adRequest);
        Bundle extras = getIntent().getExtras();
        // id stays empty when the intent has no extras. If extras exist without an extra1 key,
        // Bundle.getString returns null instead.
        String id="";

        GlobalActions.setFont(this, ((TextView)findViewById(R.id.txt_main_screen)));
        if(extras !=null)
        {
             id = extras.getString("extra1");
        }
        lst = (ListView) findViewById(R.id.lst_ad3eya_screen);
        menu = new PopupMenu(this);
        menu.setHeaderTitle("Options" +"\t\t|\t\t"+"خيارات");
        menu.setOnItemSelectedListener(this);
        // The ids 0, 1 and 2 given here are the cases onItemSelected switches on, so the two must
        // stay in step.
        menu.add(0, R.string.open);
        menu.add(1, R.string.copy);
        menu.add(2, R.string.share);

        delegate = AppDelegate.getAppDelegateInstance();
        // A failure while loading leaves the list without an adapter; the exception is only
        // printed.
        try {
            dataFromDB = delegate.getAzkar(ctx, id);
            for(int i=0; i<dataFromDB.size(); i++){
                Log.v("LAW", dataFromDB.get(i).getAzkar_text());
            }
            adapter = new Ad3eyaAdapter(ctx, dataFromDB);
            lst.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long rowId) {
                GlobalActions.addClickCount(ctx);
                // Content is the state shared between this tap and the later menu choice.
                Content = unescape(adapter.getItem(pos).getAzkar_text());
                menu.show(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// super.onBackPressed runs first, so the interstitial is requested as this activity
    	// finishes.
    	displayInterstitial();
    }
    
	@SuppressLint("NewApi")
	@Override
    public void onItemSelected(MenuItem item) {
        GlobalActions.addClickCount(ctx);
        switch (item.getItemId()) {
            case 0:
				GlobalActions.goToActivityWithoutFinish(ctx, ViewDoaa.class,
						Content);
                break;

            case 1:
                // Below Honeycomb only the older text-based ClipboardManager exists; newer
                // versions take a ClipData with a label.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                {
                    ClipboardManager
                            clipboard =
                            (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copied and shared text both get the BITLY string resource appended after the
                    // entry's content.
                    clipboard.setText(Content+getResources().getString(R.string.BITLY));
                }
                else
                {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData
                            clip =
                            ClipData.newPlainText("Qibla Direction\t|\t \u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0647", Content+getResources().getString(R.string.BITLY));
                    clipboard.setPrimaryClip(clip);
                }
                GlobalActions.showToast(ctx,"Copied to clipboard"+"\t|\t \u062A\u0645 \u0627\u0644\u0646\u0633\u062E \u0627\u0644\u0649 \u0627\u0644\u062D\u0627\u0641\u0638\u0647");
                break;
            case 2:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, Content+getResources().getString(R.string.BITLY));
                try {
                    // A chooser lets the user pick the target app each time; a failure to start it
                    // is printed and ignored.
                    startActivity(Intent.createChooser(intent, "Share Via"+"\t|\t"+"نشر عن طريق"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }
    /**
     * Turns literal backslash-n and backslash-r pairs into real newline and carriage-return
     * characters. It then replaces several fixed three-character sequences with single punctuation
     * characters and deletes the last such sequence. For example, a stored 'a', backslash, 'n',
     * 'b' becomes 'a', newline, 'b'.
     */
    private String unescape(String description) {

        return description.replaceAll("\\\\n", "\\\n")
                .replaceAll("\\\\r", "\\\r")
                .replaceAll("\u00e2\u20ac\u00a6", "\u2026")
                .replaceAll("\u00e2\u20ac\u201c", "\u2013")
                .replaceAll("\u00e2\u20ac\u2122", "\u2019")
                .replaceAll("\u00e2\u20ac\u0153", "\u201C")
                .replaceAll("\u00e2\u20ac\u02dc", "");

    }
}
