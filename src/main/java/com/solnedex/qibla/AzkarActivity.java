/*
 * Shows the rows of the Supplications table in a list. onCreate sends an analytics event, finds
 * the list view, and loads content only when the table has rows. GetDbContent then creates
 * KingLLAdapter on the first load or appends to it on later loads. insertToTable writes one
 * ContentsObBean into the same table.
 */
package com.solnedex.qibla;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.ContentsObBean;
import com.solnedex.delegate.AppDelegate;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrotia.islamyat.view.adapters.KingLLAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class AzkarActivity extends BaseActivity implements View.OnClickListener{
	ArrayList<ContentsObBean> jsonContent;
	private ListView lst;
	Context ctx;
	KingLLAdapter adapter;
	AppDelegate dbHandler;
	int Type;
	private int PageIndex = 1;
	private Boolean Is_FirstRequest = true;
	String TABLE_NAME = "Supplications";
	int LastId=20,toId =0;
	Boolean isLoading = false,firstTime=true;
   private PendingIntent pendingIntent;
    public GoogleAnalytics easyTracker;
	public AzkarActivity() {
		super(R.layout.activity_azkar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx= this;
		dbHandler = AppDelegate.getAppDelegateInstance();
		easyTracker = GoogleAnalytics.getInstance(this);
		Tracker googleTracker = easyTracker.newTracker(getString(R.string.ga_trackingId));
		googleTracker.send(new HitBuilders.EventBuilder()
		 .setCategory(this.getClass().getSimpleName())
		 .setAction(this.getClass().getSimpleName())
		 .setLabel(this.getClass().getSimpleName())
		 .build());
		setupUI();
		try {
			// Rows are counted with getContentsFromTable, but the displayed rows come from
			// getContentsFromTableAzkar. An empty table leaves lst with no adapter.
			if (dbHandler.getContentsFromTable(ctx, TABLE_NAME).size() > 0) {
				GetDbContent();
			}
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		}

	public void setupUI() {
		lst = (ListView) findViewById(R.id.lst);
		}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onBackPressed() {
		// The click is counted before the activity finishes.
		GlobalActions.addClickCount(ctx);
		super.onBackPressed();
	}

	public void insertToTable(ContentsObBean data){
		// Column names and values are parallel arrays: values[i] goes into colsAzkar[i], so
		// reordering one means reordering the other. Numeric fields become strings through +"",
		// and Update_Date is stored as an empty string.
		String[] colsAzkar = {"Id","Name","Description",
				"Time","Insert_Date","Update_Date",
				"Status"};
		String[] values = new String[colsAzkar.length];
			values[0] = data.getId()+"";
			values[1] = data.getTitle();
			values[2] = data.getDescription();
			values[3] = data.getTime();
			values[4] = data.getLUpdateDate()+"";
			values[5] = "";
			values[6] = data.getStatus()+"";
		String[] cols = colsAzkar;
		try {
			dbHandler.insertIntoTable(ctx, TABLE_NAME, cols,
					values);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	private void GetDbContent(){
		
		ArrayList<ContentsObBean> content;
		try {
			content = dbHandler.getContentsFromTableAzkar(ctx, TABLE_NAME);
			for (int i = 0; i < content.size(); i++) {
				Log.v("",TABLE_NAME+">>>"+content.get(i).getId()+">>>"+content.get(i).getTitle());
			}
			
			// A null adapter means this is the first load: the adapter is created and toId becomes
			// its count, so 12 rows gives toId 12. Later calls append each row and set toId to the
			// new total at the last item. With an empty result, toId keeps its old value.
			if (adapter == null) {
				adapter = new KingLLAdapter(ctx, 0, content);
				toId  = adapter.getCount();
				lst.setAdapter(adapter);
			} else {
				for (int i = 0; i < content.size(); i++) {
						adapter.add(content.get(i));
					if ((content.size() - 1) == i) {
						toId = adapter.getCount();
					}
				}
				adapter.notifyDataSetChanged();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onStart() {
	    super.onStart();
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	public void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
