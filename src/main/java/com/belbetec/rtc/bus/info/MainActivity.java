/*
 * Loads the bus table from the bus_1.csv asset on a background task, fills five parallel static
 * lists, and puts the bus numbers in a spinner. The button then opens BusDetailsActivity. The
 * spinner's selection is written both to the static bus_position, which BusDetailsActivity reads,
 * and to shared preferences. A progress dialog shown in onCreate stays up until the task's
 * onPostExecute cancels it. Like the other screens, it adds a Facebook banner and collapses its
 * container when there is no network.
 */
package com.belbetec.rtc.bus.info;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TabHost;

import au.com.bytecode.opencsv.CSVReader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mobilcore.MobileCore;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements InterstitialAdListener{

	ListView listroute;
	Dialog dialog;
	int row,col;
	ImageView correct;
	EditText input;
	private TabHost mTabHost;
	
	SharedPreferences sh;
	
	com.google.android.gms.ads.AdView mAdView;
	private Spinner SpinnerBusNumbers;
	ProgressDialog progressDialog;
	
	Button show_details;
	
	/**
	 * Holds the selected spinner position as a decimal string. It stays "1" until the spinner
	 * reports a selection, and BusDetailsActivity parses it as a list index.
	 */
	public static String bus_position="1";
	public static final String Mypreference = "preference";
	/**
	 * These five lists gain one entry per CSV row, all at the same index. They are static, and each
	 * load clears them before it adds every row, so an index names one row and each bus is listed once.
	 */
	public static ArrayList<String> bus_no_list = new ArrayList<String>();
	public static ArrayList<String> src_dest = new ArrayList<String>();
	public static ArrayList<String> distance_list = new ArrayList<String>();
	public static ArrayList<String> timings_list = new ArrayList<String>();
	public static ArrayList<String> stops_list = new ArrayList<String>();
	
	static String[][] bus_database=new String[6000][175];
	
	ArrayList route_map;
	
	private ArrayAdapter busnos;
	ImageView imgview;
	String tweet_input;
	SimpleAdapter adapter,adapter2;
	
	AdView adViewFB;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;

	private void loadInterstitialAdFB() {
        // Instantiate the interstitial ad
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), HomeActivity.interstitialIDFB);
        // Set the interstitial ad listener
        interstitialAd_fb.setAdListener(this);
        // Begin loading the interstitial ad
        interstitialAd_fb.loadAd();
    }
	
	@Override
	protected void onDestroy() {
		if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	}
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		
		
		 adViewFB = new AdView(this, HomeActivity.bannerIDFB, AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.main_relative);
        // Add the ad view to your activity layout
        layout.addView(adViewFB);
        // Request an ad
        adViewFB.loadAd();
        // Same as in the other screens: the height below is set on the container's own params, not
        // on the banner.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		
		// collapse the ad container when there is no connection
		if(HomeActivity.haveNetworkConnection(getApplicationContext()))
		{
			params1.height = (int) getResources().getDimension(R.dimen.fb_ad_height);
		}
		else{
			
			params1.height = 0;
		}
		
		show_details=(Button)findViewById(R.id.show_details);
		
		// No extras are passed; the chosen bus reaches the details screen only through the static
		// bus_position and lists.
		show_details.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getApplicationContext(), BusDetailsActivity.class));
				
			}
		});
		
		progressDialog = new ProgressDialog(MainActivity.this);
	    progressDialog.setTitle("Please Wait");
	    progressDialog.setMessage("Loading...");
	    // The dialog is shown before the task starts and cancelled in onPostExecute, so it covers
	    // the whole CSV load.
	    progressDialog.show();
	    
		SpinnerBusNumbers=(Spinner)findViewById(R.id.buses_spinner);
		
		sh=getSharedPreferences(Mypreference,MODE_PRIVATE);
		
		
		SpinnerBusNumbers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> arg0, View arg1,
	                int pos, long id) {
	        	// pos is zero-based and matches the index into the static lists, since the spinner
	        	// adapter is built from bus_no_list in row order.
	        	bus_position=""+pos;
	        	
	        	System.out.println(bus_position);
	        	
	        	SharedPreferences.Editor editor = sh.edit();
				editor.putString("bus_position",bus_position);
				// commit() writes the preference synchronously, on the UI thread.
				editor.commit();
	        	
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	            
	        }

	    });
		
		
		// The string argument is not read by doInBackground.
		new MyAsyncTask().execute("");
		
	}
    
    /**
     * The task appends each row to list; next holds the row just read and ends as null once the
     * reader is exhausted.
     */
    List<String[]> list = new ArrayList<String[]>();
    String[] next={};
    
    
    
    public class MyAsyncTask extends AsyncTask<String, String, String> {
    	
        @Override
		protected String doInBackground(String... params) {
        	
        	try {
        	
        		// If opening or reading fails, the IOException is only printed. Whatever rows were
        		// read before the failure, possibly none, still go through the loop below, and
        		// none gives empty lists and an empty spinner.
        		InputStreamReader csvFileRead= new InputStreamReader(getAssets().open("bus_1.csv"));
			    CSVReader reader = new CSVReader(csvFileRead);
			    try {
			    	while ((next = reader.readNext()) != null) {
			    	  list.add(next);

			    	}
			    } finally {
			    	// closes the asset stream under it too, also when reading throws
			    	reader.close();
			    }
        		
			} catch (IOException e) {
				e.printStackTrace();
				
			}
        	
        	// The lists are cleared just before refilling, so a new MainActivity does not append a
        	// second copy of every row.
        	bus_no_list.clear();
        	src_dest.clear();
        	distance_list.clear();
        	timings_list.clear();
        	stops_list.clear();
        	// Each row must have at least 48 fields, because indexes up to 47 are read; a shorter
        	// row throws ArrayIndexOutOfBoundsException in the background task.
        	for(int i=0;i<list.size();i++)
		    {
        		StringBuilder sb=new StringBuilder();
		     
		     bus_no_list.add(list.get(i)[0]);
		     // Source and destination are joined with the literal "split" so BusDetailsActivity
		     // can separate them again.
		     src_dest.add(list.get(i)[1]+"split"+list.get(i)[2]);
		     distance_list.add(list.get(i)[3]);
		     
		     timings_list.add(list.get(i)[7]);
		     
		     // columns 12 to 47 hold the stops, one per line
		     for(int k=12;k<=47;k++)
		     {
		    	 // Empty stop fields are skipped. For example, fields 12 = "X" and 13 = "Y" with
		    	 // the rest empty give "X\nY\n".
		    	 if(!"".equals(list.get(i)[k]))
		    	 sb.append(list.get(i)[k]+"\n");
			     
		     }
		     stops_list.add(sb.toString());
		     
		     
		    }
		     // The adapter is built here, off the UI thread, but it is attached to the spinner
		     // only inside runOnUiThread, because views must be touched on the UI thread.
		     busnos= new ArrayAdapter(MainActivity.this,android.R.layout.simple_spinner_item,bus_no_list);
        		
				busnos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
					
						SpinnerBusNumbers.setAdapter(busnos);
		    			
					}
					
				});
	        		
	        	return null;
        	
	        }

		  @Override
	     protected void onPostExecute( String result ) {
	    	
	    	 runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
					
						// Dismisses the dialog from onCreate once the lists and the spinner
						// adapter are ready.
						progressDialog.cancel();
		    			
					}
					
				});
	    	 
	    	 super.onPostExecute(result);
	     }

	     @Override
	     protected void onProgressUpdate(String... values) {
	            super.onProgressUpdate(values);
	     }


	}

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    	
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    	
    }

    @Override
    public void onError(Ad ad, AdError error) {
    	// On a Facebook ad error, MobileCore is initialised with its interstitial unit and shown
    	// at once.
    	MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.showInterstitial(this, null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
 
    }

    @Override
    public void onAdClicked(Ad ad) {
    	interstitialAd_fb.show();
    }
}
