/*
 * Binds ContentsObBean items to rows that show each title, and turns a row tap into either a
 * download or the opening of a local PDF. getView inflates or reuses a row, keeps its views in a
 * ViewHolder, and attaches a click listener. That listener maps the item's URL to a file name in
 * the public Downloads directory. A missing file is sent to GlobalActions.Start_Download_Manager,
 * and an existing one is opened through showDocument in ViewerActivity.
 */
package com.elrotia.islamyat.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.ContentsObBean;
import com.solnedex.qibla.R;
import com.solnedex.qibla.ViewerActivity;
import com.solnedex.util.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ebookdroid.common.settings.books.Bookmark;

public class EbooksAdapter extends ArrayAdapter<ContentsObBean>{

	private LayoutInflater vi;
	private final Context context;
	private ArrayList<ContentsObBean> list;
	/**
	 * Progress dialog that is only passed on to the download call; this adapter never shows or
	 * dismisses it itself.
	 */
	CustomProgressDialog pg;

	
	public EbooksAdapter(Context context, int textViewResourceId,ArrayList<ContentsObBean> list,CustomProgressDialog pg) {
		super(context,textViewResourceId,list);
		this.context = context;
		vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.pg=pg;
	}

	static class ViewHolder{
		TextView nameTxt;
		ImageView img;
		RelativeLayout rl; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v=convertView;
		// Only a newly inflated row gets a ViewHolder and the font; a recycled convertView already
		// carries both through its tag.
		if(v==null){

			v=vi.inflate(R.layout.item_ebooks,parent,false);
			ViewHolder vh=new ViewHolder();
			assert v != null;
			vh.nameTxt=(TextView)v.findViewById(R.id.name);
			vh.img=(ImageView)v.findViewById(R.id.img);
			vh.rl=(RelativeLayout)v.findViewById(R.id.item);
			// The cast requires the adapter to be built with an Activity context; otherwise it
			// throws ClassCastException.
			GlobalActions.setFont((Activity) context, vh.nameTxt);
			v.setTag(vh);
		}

		ViewHolder vh=(ViewHolder)v.getTag();

		vh.nameTxt.setText(list.get(position).getTitle());
		// The listener is replaced on every bind, so a recycled row opens the item at its current
		// position, not the one it first showed.
		vh.rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Items with an empty URL do nothing when tapped.
				if (!list.get(position).getURL().equalsIgnoreCase("")) {
					File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), GlobalActions.getFileName(list.get(position).getURL()));
					Log.v("", "FileName&Path>>>>"+f.getPath()+">>>>"+GlobalActions.getFileName(list.get(position).getURL()));

					Bundle b=new Bundle();
					b.putString("ID", "1");
					b.putString("NAME", list.get(position).getTitle());
					// PDF_URL holds the local file path, not the remote URL; the bundle is built
					// before the existence check so both branches receive it.
					b.putString("PDF_URL",f.getPath()); 

					b.putString("Title", list.get(position).getTitle());

					//Starting Download Manager to download PDF File
					if(!f.exists())
						GlobalActions.Start_Download_Manager(context,list.get(position).getURL(),pg,1,b,Uri.fromFile(f));
					else
						showDocument(Uri.fromFile(f),null,b);

				}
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

	public void showDocument(Uri uri,Bookmark b,Bundle bundle) {

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtras(bundle);
		intent.setClass(context, ViewerActivity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

	private List<File> getListFiles(File parentDir) {
		ArrayList<File> inFiles = new ArrayList<File>();
		File[] files = parentDir.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				inFiles.addAll(getListFiles(file));
			} else {
				if(file.getName().endsWith(".csv")){
					inFiles.add(file);
				}
			}
		}
		return inFiles;
	}

}
