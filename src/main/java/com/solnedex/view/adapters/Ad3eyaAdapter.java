/*
 * Adapts a list of Ad3eyaBean to rows of R.layout.item_view, each showing the bean's getAzkar_text
 * after unescape and trim. The list passed in backs both this class's count and item lookups and
 * the ArrayAdapter it extends. getView inflates a row only when none is offered for reuse, keeps
 * its TextView in a ViewHolder stored as the row's tag, and rebinds the text on every call.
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
import com.solnedex.database.bean.Ad3eyaBean;
import com.solnedex.qibla.R;

import java.util.ArrayList;

public class Ad3eyaAdapter extends ArrayAdapter<Ad3eyaBean>{
    private final Context context;
    ArrayList<Ad3eyaBean> values;
 
    public Ad3eyaAdapter(Context context, ArrayList<Ad3eyaBean> values) {
        super(context, R.layout.item_view,values);
        this.context = context;
    this.values = values;
    }
    
    static class ViewHolder {
    	TextView title;
    	}

    @SuppressWarnings("static-access")
    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
    	
	    	// The title is set on every bind, so a recycled row shows its new position's text.
	    	if (rowView == null) {
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            rowView = inflater.inflate(R.layout.item_view, null);
	            ViewHolder viewHolder = new ViewHolder();
	            assert rowView != null;
	            viewHolder.title = (TextView) rowView.findViewById(R.id.txt_item_view);
	     		viewHolder.title.setText(unescape(values.get(position).getAzkar_text()).trim());
	     		// The font is set only when a row is first inflated; a recycled row keeps the font
	     		// it already has.
	     		GlobalActions.setFontSolid((Activity) context, viewHolder.title);
	     		rowView.setTag(viewHolder);
	     		
	            
	        } else {
			    ViewHolder viewHolder = (ViewHolder) rowView.getTag();
			    viewHolder.title.setText(unescape(values.get(position).getAzkar_text()).trim());
			}
        
   
        return rowView;
    }

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Ad3eyaBean getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id matches the same item only while the list order
		// stays the same.
		return position;
	}

	/**
	 * All rows share one view type, so an empty list or one that grows later is accepted; recycled
	 * rows are rebound in getView.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * The pattern \\\\n matches a backslash followed by n, so those two literal characters in
	 * stored text become one newline, and \r likewise. Together with trim in getView, the literal
	 * text "  \nHi\n" ends up as "Hi".
	 */
	private String unescape(String description) {
		description = description.replaceAll("\\\\n","\n");
		description = description.replaceAll("\\\\r","\r");
		// Each of these calls swaps one fixed sequence for another, and the last one replaces its
		// sequence with nothing.
		description = description.replaceAll("\u00e2\u20ac\u00a6","\u2026");
		description = description.replaceAll("\u00e2\u20ac\u201c","\u2013");
		description = description.replaceAll("\u00e2\u20ac\u2122","\u2019");
		description = description.replaceAll("\u00e2\u20ac\u0153","\u201c");
		description = description.replaceAll("\u00e2\u20ac\u02dc","");
		return description;
	}
    
}
