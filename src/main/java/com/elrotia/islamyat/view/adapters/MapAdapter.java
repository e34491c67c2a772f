/*
 * Binds PlacesBean items to list rows, reusing any view the list hands back. Each row shows the
 * place's name and its distance text. The name's font is set only when a row is first inflated.
 */
package com.elrotia.islamyat.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.PlacesBean;
import com.solnedex.qibla.R;

import java.util.ArrayList;

/**
 * List adapter for nearby mosques; each row shows the mosque's name and its distance label.
 */
public class MapAdapter extends ArrayAdapter<PlacesBean> {

	private LayoutInflater vi;
	private final Context context;
	private final int rowLayout;

	public MapAdapter(Context context, int rowLayout, ArrayList<PlacesBean> list) {
		super(context, rowLayout, list);
		this.context = context;
		this.rowLayout = rowLayout;
		// Fetched once here so that getView does not look up the inflater for every row.
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = vi.inflate(rowLayout, parent, false);
			// This cast needs the context to be an Activity. A recycled row keeps its font, so the
			// font is set only on newly inflated views.
			GlobalActions.setFont((Activity) context, (TextView) v.findViewById(R.id.name));
		}
		((TextView) v.findViewById(R.id.name)).setText(getItem(position).getName());
		((TextView) v.findViewById(R.id.desc)).setText(getItem(position).getDistance());
		return v;
	}

}
