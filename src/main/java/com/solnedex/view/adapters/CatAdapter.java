/*
 * Lists CategoryBean items in the item_view layout, showing each item's sub-category name in the
 * bold asset font.
 */
package com.solnedex.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.CategoryBean;
import com.solnedex.qibla.R;

import java.util.ArrayList;

/**
 * One row per category, showing its name.
 */
public class CatAdapter extends ArrayAdapter<CategoryBean> {

	public CatAdapter(Context context, ArrayList<CategoryBean> values) {
		super(context, R.layout.item_view, values);
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		if (rowView == null) {
			rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_view, parent, false);
			// Bold is applied only to newly inflated rows, and recycled rows keep it. The cast
			// needs the context to be an Activity.
			GlobalActions.setFontSolid((Activity) getContext(), (TextView) rowView.findViewById(R.id.txt_item_view));
		}
		((TextView) rowView.findViewById(R.id.txt_item_view)).setText(getItem(position).getSubCat_Name());
		return rowView;
	}
}
