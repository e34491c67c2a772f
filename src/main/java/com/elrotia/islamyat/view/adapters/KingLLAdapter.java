/*
 * Shows ContentsObBean titles in a list and, when a row is tapped, opens
 * DescriptionKingLibActivity with that item's title and description. getView inflates
 * item_king_lib only for new rows and caches their views in a ViewHolder. On every bind it sets
 * the title and a fresh click listener tied to the current position.
 */
package com.elrotia.islamyat.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.ContentsObBean;
import com.solnedex.qibla.DescriptionKingLibActivity;
import com.solnedex.qibla.R;

import java.util.ArrayList;

public class KingLLAdapter extends ArrayAdapter<ContentsObBean>{

	private LayoutInflater vi;
	private final Context context;
	private ArrayList<ContentsObBean> list;

	
	public KingLLAdapter(Context context, int textViewResourceId,ArrayList<ContentsObBean> list) {
		super(context,textViewResourceId,list);
		this.context = context;
		vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
	}

	static class ViewHolder{
		TextView nameTxt;
		RelativeLayout rel; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v=convertView;
		if(v==null){

			v=vi.inflate(R.layout.item_king_lib,parent,false);
			ViewHolder vh=new ViewHolder();
			assert v != null;
			vh.nameTxt=(TextView)v.findViewById(R.id.name);
			vh.rel=(RelativeLayout)v.findViewById(R.id.item);
			// The cast needs an Activity context; the font is applied only on first inflation
			// because recycled rows keep it.
			GlobalActions.setFont((Activity) context, vh.nameTxt);
			v.setTag(vh);
		}

		ViewHolder vh=(ViewHolder)v.getTag();

		vh.nameTxt.setText(list.get(position).getTitle());
		vh.rel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Bundle b=new Bundle();
				// The title and description are read from the shared list at tap time, not at bind
				// time, so changes made to the list before the tap are what get sent.
				b.putString("title", list.get(position).getTitle());
				b.putString("desc", list.get(position).getDescription());
				GlobalActions.goToActivityWithoutFinish(context, DescriptionKingLibActivity.class, b);
				
			}
		});
		return v;
	}


	@Override
	public int getCount() {
		Log.i("list Size",""+list.size());
		return list.size();
	}


	@Override
	public ContentsObBean getItem(int position) {
		return list.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

}
