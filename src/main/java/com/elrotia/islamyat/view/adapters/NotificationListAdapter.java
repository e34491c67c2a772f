/*
 * Renders notifications as rows whose name is green while unread and white once read, and dims a
 * row's container while it is pressed. getView inflates a new row on every call. The adapter
 * itself acts as the touch listener for each row container.
 */
package com.elrotia.islamyat.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnedex.database.bean.NotificationBeanDB;
import com.solnedex.qibla.R;

import java.util.List;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class NotificationListAdapter extends ArrayAdapter<NotificationBeanDB> implements View.OnTouchListener{

	private Context ctx;
	private List<NotificationBeanDB> values;

	public NotificationListAdapter(Context context, List<NotificationBeanDB> list) {
		super(context, R.layout.list_item_notification, list);
		this.ctx = context;
		this.values = list;
	}


	static class ViewHolder{
		TextView name;
		ImageView status;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_notification, parent, false);
		
		RelativeLayout cont = (RelativeLayout)view.findViewById(R.id.container);
		cont.setOnTouchListener(this);
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(values.get(position).getItemName());
		
		if(!values.get(position).isRead()){
			name.setTextColor(ctx.getResources().getColor(R.color.green));
		}else{
			name.setTextColor(ctx.getResources().getColor(R.color.white));
		}

		return view;
	}


	@Override
	public int getCount() {
		return values.size();
	}


	@Override
	public NotificationBeanDB getItem(int position) {
		return values.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only clickable views react. ACTION_DOWN drops alpha to 0.1, and any other action, such
		// as ACTION_MOVE, ACTION_UP or ACTION_CANCEL, restores full opacity, so a slight move
		// during a press already undoes the dim.
		if(v.isClickable()){
			
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				v.setAlpha(0.1f);
			}else{
				v.setAlpha(1f);
			}
		}
		// Returning false leaves the event unconsumed, so the view's own click handling and the
		// list still receive it.
		return false;
	}
}
