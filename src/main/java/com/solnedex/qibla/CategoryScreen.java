/*
 * Shows the categories for the id passed in the "extra1" intent extra and opens the chosen one in
 * a detail list. onCreate asks AppDelegate for the categories, logs each subcategory name and
 * binds the rows to a CatAdapter. A row click starts Ad3eya_list with that row's ID as a string
 * and keeps this screen on the back stack.
 */
package com.solnedex.qibla;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.CategoryBean;
import com.solnedex.delegate.AppDelegate;
import com.solnedex.view.adapters.CatAdapter;

import java.util.ArrayList;

public class CategoryScreen extends BaseActivity {
	
	private Context ctx = this;
	private AppDelegate delegate;
	private ListView lst;
	private CatAdapter adapter;
	private ArrayList<CategoryBean> dataFromDB;

	public CategoryScreen() {
		super(R.layout.activity_category);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		// Without extras the id stays empty and is still passed to getAzkarCategories.
		String id = "";
		if (extras != null) 
		{
			id = extras.getString("extra1");
		}
	
		lst = (ListView)findViewById(R.id.lst_cat_screen);
		delegate = AppDelegate.getAppDelegateInstance();
		try 
		{
			// If this load throws, the exception is printed and no adapter is set, so the list
			// shows no rows to click.
			dataFromDB = delegate.getAzkarCategories(ctx, id);
			for(int i = 0; i < dataFromDB.size(); i++)
			{
				Log.v("LAW", dataFromDB.get(i).getSubCat_Name());
			}
			adapter = new CatAdapter(ctx, dataFromDB);
			lst.setAdapter(adapter);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {
				// The position indexes dataFromDB directly, because the adapter was built from
				// that same list in the same order.
				GlobalActions.goToActivityWithoutFinish(ctx, Ad3eya_list.class,
						"" + dataFromDB.get(position).getID());
			}
		});
		
		
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// The interstitial is requested after super.onBackPressed() has already started closing
		// the screen.
		displayInterstitial();
	}

}
