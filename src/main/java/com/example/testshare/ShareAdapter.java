/*
 * Shows ShareBean items in the item_share layout, with one app icon and name per row. Each
 * position is bound into a recycled view whenever the list supplies one.
 */
package com.example.testshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnedex.qibla.R;

import java.util.ArrayList;

/**
 * Share chooser rows: the app's icon and name.
 */
public class ShareAdapter extends ArrayAdapter<ShareBean> {

	public ShareAdapter(Context context, ArrayList<ShareBean> list) {
		super(context, R.layout.item_share, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null)
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_share, parent, false);
		// A recycled view still holds the previous item's icon and text, so both are set on every
		// call, not only after inflating.
		ShareBean bean = getItem(position);
		((ImageView) v.findViewById(R.id.img_share)).setImageDrawable(bean.getDrawable());
		((TextView) v.findViewById(R.id.txt_share)).setText(bean.getAppName());
		return v;
	}
}
