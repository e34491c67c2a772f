/*
 * Builds and shows a share dialog for a piece of text. The constructor stores the texts and
 * creates a progress dialog. CreateDialog shows that progress dialog while it lists the installed
 * activities that accept a text/plain ACTION_SEND and turns each into a ShareBean row. It then
 * appends fixed Facebook and Twitter rows and either a Copy to Clipboard or a Download row, and
 * binds all rows to a ListView. A row click dismisses the dialog and, going by the row's label,
 * copies the text, starts a download, opens the Facebook or Twitter web share page, or sends the
 * text straight to the chosen app. The Context passed in must be an Activity, since it is cast to
 * one throughout.
 */
package com.example.testshare;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.qibla.R;
import com.solnedex.util.CustomProgressDialog;
import com.solnedex.util.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Every UI call goes through the ctx given to the constructor rather than through this object's
 * own Activity methods.
 */
public class ShareUtilities extends Activity 
{
		private Handler mRunOnUi = new Handler();
			private String ShareLink;
	        private String text;
	        private String caption;
	        private String link;
	        private int type;

	        private ProgressDialog mProgress;
	        private String ul;
	        int typeid;
	        private Context ctx;
	        private Activity current;
	        public CustomProgressDialog pg;

	        private String Orginal_text;
	       
	        private List<ResolveInfo> activities;
	        /**
	         * Rows shown in the list; the click handler looks rows up by the clicked index in this
	         * same list, so the adapter and the handler always agree on which row is which.
	         */
	        private ArrayList<ShareBean> acList;
	        
	        public ShareUtilities(Context context, Activity activity , String intial_text ,String caption
	                ,String link , int type ,String shareLink ,int typeid) {
	            this.ctx = context;
	            this.Orginal_text = intial_text ;
	            this.current = activity ;
	            // The shared text is the caller's text with the SHARE_CONTENT string appended;
	            // Orginal_text keeps the caller's text without it for the download path.
	            this.text = intial_text + context.getResources().getString(R.string.SHARE_CONTENT);
	            this.ShareLink = shareLink;
	            this.caption = context.getResources().getString(R.string.APP_NAME_SHARE);
	            this.link = link ;
	            this.type = type ;
	            this.typeid = typeid ;
	            // Created once here so that CreateDialog can show it while the package manager is
	            // queried and dismiss it once the share dialog is up.
	            pg = CustomProgressDialog.createDialog(ctx, "", "");
	            
	        }
	       
	    	/**
	    	 * Starts empty and is set to the class name of the latest resolved activity whose
	    	 * class name contains "twitter"; the row filter in CreateDialog reads it.
	    	 */
	    	private String twitterClass = "";
	    	private String packageName ; 
	        @SuppressWarnings("deprecation")
	        public void CreateDialog()
	        {
	        	
	        int apid =0;
	    	// Final so that the click listener can dismiss it before acting on the chosen row.
	    	final Dialog builder = new Dialog(ctx,R.style.DIALOG_THEAM);
	    	  
	       	 // Shown only when it is not already up and the activity is not finishing; the same
	       	 // two checks guard the dismiss at the end of this method.
	       	 if(!pg.isShowing()&& !((Activity) ctx).isFinishing()) 
	       		 pg.show();
	       		
	    	  
	    	  LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	    View layout = inflater.inflate(R.layout.dialog_share,
	    	                                   (ViewGroup)((Activity)ctx).findViewById(R.id.toot));
	    	    TextView txt_title = (TextView) layout.findViewById(R.id.dilog_title);
	    	    GlobalActions.setFont((Activity) ctx, txt_title);

	    	    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
				
	    	    sendIntent.setType("text/plain");
	    	    // Each installed activity that can take a plain-text ACTION_SEND becomes one
	    	    // candidate row.
	    	    activities = ctx.getPackageManager().queryIntentActivities(sendIntent,0);
	    	    acList = new ArrayList<ShareBean>();
	    	    for (int i = 0; i < activities.size(); i++)
	    	    {
	    	    	ShareBean bean = new ShareBean();
		        	
		        	bean.setAppName(activities.get(i).activityInfo.applicationInfo.loadLabel(
		        			ctx.getPackageManager()).toString());
		        	
		        	bean.setDrawable(activities.get(i).activityInfo.applicationInfo.loadIcon(
		        			ctx.getPackageManager()));

		        	// The class and package names let the generic branch of the click handler
		        	// target this exact activity.
		        	bean.setClassName(activities.get(i).activityInfo.name);
		        	
		        	bean.setPkgContext(activities.get(i).activityInfo.packageName);
		        	
		        	Log.e("Law", "ClassName : "+bean.getClassName()+">>>>PkgContext : "+bean.getPkgContext());
		        	
		        	if(	activities.get(i).activityInfo.name.contains("twitter")
	    	    			)	
	    	    		{
	    	    		twitterClass = activities.get(i).activityInfo.name;
	    	    		packageName = activities.get(i).activityInfo.packageName; 
	    	    			}
		        	
		        	
		        // Whichever branch runs, a row is added only when its class name lacks "twitter".
		        // A matching activity has already set twitterClass just above, so it lands in the
		        // non-empty branch and is skipped. Twitter is then offered through the fixed row
		        // from addTwitterItemToList.
		        if (twitterClass != null) 	
	    	    			{
	    	    		if(twitterClass.equalsIgnoreCase(""))
	    	    			{
	    	    			if(! activities.get(i).activityInfo.name.contains("twitter"))
	    						acList.add(bean);
	    	    			}
	    	    		else if(twitterClass.equalsIgnoreCase(""))
	    	    			{
	    	    			if(activities.get(i).activityInfo.name.contains("twitter"))
	    						acList.add(bean);
	    	    		}
	    	    		else if(!twitterClass.equalsIgnoreCase(""))
	    	    		{
	    	    			if(!activities.get(i).activityInfo.name.contains("twitter"))
	    					acList.add(bean);
	    				
	    	    		}
	    	    			}
	    	    		else
	    	    			acList.add(bean);
		        
		       
	    	    }
	    	    
	    	    // These run after the loop because each one checks the rows gathered so far before
	    	    // adding its own.
	    	    addFacebookItemToList();
	    	    addTwitterItemToList();
	    	    // Added last, so this row always sits at the bottom of the list.
	    	    addDownlaodCopyToClipboardItemToList(typeid,text);
	    	    
	    	    ShareAdapter adapter = new ShareAdapter(ctx, acList);
	    	    
	    	    ListView list = (ListView) layout.findViewById(R.id.listView);

	    	    list.setAdapter(adapter);
	    	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    	        @Override
	    	        public void onItemClick(AdapterView<?> parent, View view,
	    	                int index, long id) {
	    	        	
	    	        	// The checks run in this order and match on a substring of the label, so
	    	        	// the first text that the label contains decides the action.
	    	        	if(acList.get(index).getAppName().contains("Copy to Clipboard"))
	    	        	{
	    	        		builder.dismiss();
	    	        		// The copied text includes the SHARE_CONTENT suffix.
	    	        		GlobalActions.Copy_text(ctx, text);
	    	        	}
	    	        	else if(acList.get(index).getAppName().contains("Download"))
	    	        	{
	    	        		// Without a network the share dialog stays open and a no-connection
	    	        		// message is shown; the download gets Orginal_text, which lacks the
	    	        		// suffix.
	    	        		if(GlobalActions.isNetworkAvailable(ctx)){
	    	        		builder.dismiss();
	    	        			GlobalActions.Start_Download_Manager(ctx, Orginal_text,pg,apid,null,null);
	    	        		}
		    	    	    else
		    	    	    	DialogUtil.CreateDialog("", ctx.getString(R.string.no_connection), false, ctx);
	    	        	}
	    	        	else if(acList.get(index).getAppName().contains("Facebook") && acList.get(index).getClassName() == null)
	    	        	{
	    	        		// The fixed row (no Facebook app installed) opens the web share page;
	    	        		// an installed Facebook app is sent to like any other app below.
	    	        		builder.dismiss();
	    	        		// Shares the trimmed BITLY string rather than the text.
	    	        		shareFacebook(ctx.getString(R.string.BITLY).trim());
	    	        	}
	    	        	else if(acList.get(index).getAppName().contains("Twitter"))
	    	        	{
	    	        		builder.dismiss();	       
	    	        		// Any row whose label contains Twitter goes to the web intent in
	    	        		// shareTwitter with the full text.
	    	        		shareTwitter(text);
	    	        		
	    	        	}
	    	        	
	    	        	else
	    	        	{
	    	        		builder.dismiss();
	    	        	 Intent intent = new Intent(Intent.ACTION_SEND);
	    	        	 // Naming both package and class makes the intent explicit, so the chosen
	    	        	 // app opens directly with no system chooser.
	    	        	 intent.setClassName(acList.get(index).getPkgContext(),
	    	        			 acList.get(index).getClassName());
	    	        		intent.setType("text/plain");
		    	        		intent.putExtra(Intent.EXTRA_SUBJECT, caption);
		    	        		intent.putExtra(Intent.EXTRA_TEXT, text);
		    	        		
		    	        	((Activity) ctx).startActivity(intent);

	    	        	}

	    	        	}
	    	    });

	    	    // A touch outside does not close the dialog; a row click or the back key does.
	    	    builder.setCanceledOnTouchOutside(false);
	    	    builder.setContentView(layout);
	    	    builder.show();
	    	    Activity current = ((Activity)ctx);
	    		
	    		  // Dismissed only after the share dialog is shown, so the progress spinner covers
	    		  // the whole build.
	    		  if(pg.isShowing() && ! current.isFinishing())
	    		      		 pg.dismiss();
	    		
	        
	        
	        }
	    	  private static final String[] PERMISSIONS ={ "publish_stream"  };
		
		    	  /**
		    	   * The fixed row sets no class name, which is how the click handler tells it
		    	   * apart from an installed Facebook app. It is added only when no row's label
		    	   * equals Facebook, ignoring case; for example, an app labelled "Facebook Lite"
		    	   * does not match, so both rows appear.
		    	   */
		    	  private void addFacebookItemToList()
		    	  {
		    		boolean isexist = false ;

		          	ShareBean fbItem = new ShareBean();
		          	fbItem.setAppName("Facebook");
		          	fbItem.setDrawable(ctx.getResources().getDrawable(R.drawable.icon_katana));
		          	
		          	for(int i= 0 ; i< acList.size() ; i++){
		          		if(acList.get(i).getAppName().equalsIgnoreCase("Facebook"))
		          			isexist = true;
		          	}
		          	if(isexist == false)
		          		acList.add(fbItem);
		    	  }

		    	  /**
		    	   * Added only when no row's label equals Twitter, ignoring case, in the same way
		    	   * as the Facebook row.
		    	   */
		    	  private void addTwitterItemToList()
		    	  {
		    		boolean isexist = false ;

		          	ShareBean twItem = new ShareBean();
		          	twItem.setAppName("Twitter");
		          	twItem.setDrawable(ctx.getResources().getDrawable(R.drawable.ic_launcher_twitter));
		          	for(int i= 0 ; i< acList.size() ; i++){
		          		if(acList.get(i).getAppName().equalsIgnoreCase("Twitter"))
		          			isexist = true;
		          	}
		          	if(isexist == false)
		          		acList.add(twItem);
		    	  }
		    	  /**
		    	   * Appends one row chosen by type: 1 gives Copy to Clipboard and any other value
		    	   * gives Download.
		    	   */
		    	  private void addDownlaodCopyToClipboardItemToList(int type , String url)
		    	  {
		    		 if(type == 1)
		    		 	{
		    			 ShareBean dwnItem = new ShareBean();
		    		          	dwnItem.setAppName("Copy to Clipboard");
		    		          	dwnItem.setDrawable(ctx.getResources().getDrawable(R.drawable.copy));
		    		          acList.add(dwnItem);
		    		 		
		    		 		}
		    		 else
		    		 		{
		    			 	ShareBean CpItem = new ShareBean();
		    		          	CpItem.setAppName("Download");
		    		         CpItem.setDrawable(ctx.getResources().getDrawable(R.drawable.download));
		    		          	acList.add(CpItem);
		    		 		
		    		 		}
		    	  }
		    	  public void shareTwitter(String text)
		    		{
			    	    try
		    	        { 
		    	        	// The text is percent-encoded into the intent URL's text parameter;
		    	        	// for example, "a b&c" becomes "a+b%26c".
		    	        	final String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s", urlEncode(text));
		    	        	final Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(tweetUrl));
		    	        	 
		    	        	// Lists every activity that can open the tweet URL, such as browsers
		    	        	// or a Twitter app.
		    	        	final List<ResolveInfo> matches = ((Activity) ctx).getPackageManager().queryIntentActivities(intent, 0);
		    	        	  
		    	        	for(final ResolveInfo info : matches)
		    	        	{
		    	        		// If a package starting with com.twitter can open the link, the
		    	        		// intent is pinned to it, and when several match the last one
		    	        		// wins; otherwise the system picks a handler or asks the user.
		    	        		if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) 
		    	        		{
		    	        			intent.setPackage(info.activityInfo.packageName);
		    	        		}
		    	        	}
		    	        	  
		    	        	((Activity) ctx).startActivity(intent);
		    	        }
		    	        catch (final Exception ec) 
		    	        {
		    	        	// A failure to start, such as no activity for the URL, is only logged,
		    	        	// and the user sees nothing.
		    	        	ec.printStackTrace();
		    	        }
		    	    }
		    	      
		    	  /**
		    	   * Opens the Facebook web sharer with the link percent-encoded as its u
		    	   * parameter; any failure is only logged.
		    	   */
		    	  public void shareFacebook(String link)
		    		{
			    	    try
		    	        {
		    	        	((Activity) ctx).startActivity(new Intent(Intent.ACTION_VIEW,
		    	        			Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + urlEncode(link))));
		    	        }
		    	        catch (final Exception ec)
		    	        {
		    	        	ec.printStackTrace();
		    	        }
		    	    }

		    	  /**
		    	   * Uses form-encoding rules, so spaces become + and other reserved bytes become
		    	   * %XX of their UTF-8 form. UTF-8 is a charset every Java platform must support,
		    	   * so the catch only turns the checked exception into an unchecked one.
		    	   */
		    	  public static String urlEncode(String s) {
		    	          try {
		    	            return URLEncoder.encode(s, "UTF-8");
		    	        } catch (UnsupportedEncodingException e) {
		    	            Log.wtf("", "UTF-8 should always be supported", e);
		    	            throw new RuntimeException("URLEncoder.encode() failed for " + s);
		    	        }
		    	      }
		    	  /**
		    	   * doInBackground runs off the main thread and only logs ShareLink; onPostExecute
		    	   * then runs on the main thread and starts the Twitter share from there.
		    	   */
		    	  private class LongOperation extends AsyncTask<String, Void, String> 
				    {
				        
				        
				        @Override
				        protected String doInBackground(String... params) 
				        { 
				            
				          try{
				          		 Log.v("Law", "ShareLink = "+ShareLink);
				          	}catch(Exception e){}
				        
				            return "Executed";
				        }

				        @Override
				        protected void onPostExecute(String result) 
				        {
				        	// ul is never assigned here, so the text starts with "null" before the
				        	// share suffix.
				        	shareTwitter(ul + ctx.getString(R.string.SHARE_CONTENT));
				        	
				           
				        }
				    }
	   
	    	  
}
