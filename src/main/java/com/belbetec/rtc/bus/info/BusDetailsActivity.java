/*
 * Shows the details of the bus picked in MainActivity. It reads the static lists that MainActivity
 * fills, at the index held in MainActivity.bus_position, and puts the stops, timings, distance and
 * a from-to summary into four text views. It also adds a Facebook banner and loads a Facebook
 * interstitial, which is shown as soon as it loads; a load error hands over to a MobileCore
 * interstitial. Both Facebook ads are destroyed with the activity.
 */
package com.belbetec.rtc.bus.info;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mobilcore.MobileCore;

public class BusDetailsActivity extends ActionBarActivity implements InterstitialAdListener{

  com.google.android.gms.ads.AdView mAdView;
	TextView stops,summary,distance,timings,stops_head,summary_head,distance_head,timings_head;
	
	AdView adViewFB;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;

	/**
	 * Creates a new interstitial on each call, with this activity as listener, so the result
	 * arrives in onAdLoaded or onError below.
	 */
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
		// The null checks cover an activity destroyed before onCreate assigned these fields, and
		// the ads are released before super.onDestroy().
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
		setContentView(R.layout.activity_bus_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		loadInterstitialAdFB();
		
		adViewFB = new AdView(this, HomeActivity.bannerIDFB, AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.bus_details_relative);
        // Add the ad view to your activity layout
        layout.addView(adViewFB);
        // Request an ad
        adViewFB.loadAd();
        // These are the params of the container layout itself, not of the banner, so the height
        // set below sizes the whole container before its first layout pass.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		
		// collapse the ad container when there is no connection
		if(HomeActivity.haveNetworkConnection(getApplicationContext()))
		{
			params1.height = (int) getResources().getDimension(R.dimen.fb_ad_height);
		}
		else{
			
			params1.height = 0;
		}
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "arial.ttf");
		
		stops=(TextView)findViewById(R.id.stops);
		summary=(TextView)findViewById(R.id.summary);
		distance=(TextView)findViewById(R.id.distance);
		timings=(TextView)findViewById(R.id.timings);
		
		stops_head=(TextView)findViewById(R.id.textView2);
		summary_head=(TextView)findViewById(R.id.textView1);
		distance_head=(TextView)findViewById(R.id.dist);
		timings_head=(TextView)findViewById(R.id.textView3);
	
		
		// After the process is killed in the background the static lists are empty; the four texts
		// then come back from the saved state, as the layout freezes them.
		if (!MainActivity.src_dest.isEmpty()) {
			// bus_position is a string set by the spinner, so it is parsed on each lookup. A row
			// with columns A and B was stored as "AsplitB", and split("split") turns it back into
			// [A, B]. The index must be below the list size, or get throws.
			String[] my_routes=MainActivity.src_dest.get(Integer.parseInt(MainActivity.bus_position)).split("split");
		
			summary.setText("Welcome to Hyderabad Bus Route Information System."+"This Bus Service from  "+my_routes[0]+" to "+my_routes[1]);
		
		
			stops.setText(MainActivity.stops_list.get(Integer.parseInt(MainActivity.bus_position)));
			timings.setText(MainActivity.timings_list.get(Integer.parseInt(MainActivity.bus_position)));
		
		
			distance.setText("Distance   -   "+MainActivity.distance_list.get(Integer.parseInt(MainActivity.bus_position)));
		}
		
		stops.setTypeface(typeface);
		summary.setTypeface(typeface);
		distance.setTypeface(typeface);
		timings.setTypeface(typeface);
		
		stops_head.setTypeface(typeface);
		summary_head.setTypeface(typeface);
		distance_head.setTypeface(typeface);
		timings_head.setTypeface(typeface);
		
		
		

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Only the up button is handled here: it finishes the activity and returns true. Every
		// other item goes to the superclass, and its answer is returned.
		switch (item.getItemId()) {
				
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

	@Override
	public void onError(Ad ad, AdError error) {
		
		// A failed Facebook interstitial falls back to MobileCore, which is initialised with its
		// interstitial unit on every error and then shown at once.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.showInterstitial(this, null);
		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		
		interstitialAd_fb.show();
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}
}
