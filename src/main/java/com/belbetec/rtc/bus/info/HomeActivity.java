package com.belbetec.rtc.bus.info;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Start screen: a four-row menu, plus a banner and an interstitial that load on open.
 */
public class HomeActivity extends ActionBarActivity implements InterstitialAdListener{

	RecyclerView recyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	/**
	 * These placement IDs are also read by MainActivity and BusDetailsActivity.
	 */
	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	
	InterstitialAd interstitial;
	com.google.android.gms.ads.AdView mAdView;
	// String array for Names
    static final String[] NAMES = new String[] {
    	"City Bus Routes Hyd","Recommended Apps","Rate This App",
    	"Share This App"
    };

    // int array for Icons of four apps
    static final int[] APPICONS = new int[] {
    	R.drawable.ic_launcher,R.drawable.moreapps_img,R.drawable.rate,
    	R.drawable.share
    };
    
    AdView adViewFB;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;

	private void loadInterstitialAdFB() {
        // Instantiate the interstitial ad
        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), interstitialIDFB);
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
	/**
	 * Returns true only if a WIFI or MOBILE network reports itself connected. Any other network
	 * type is ignored, and on those alone this returns false. Type names are compared ignoring
	 * case.
	 */
	public static boolean haveNetworkConnection(Context c) {

		boolean boolean_wifi = false, boolean_mobile = false;

		ConnectivityManager conmanager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] network_info = conmanager.getAllNetworkInfo();

		for (NetworkInfo net_info : network_info) {
			if (net_info.getTypeName().equalsIgnoreCase("WIFI"))

				if (net_info.isConnected())

					boolean_wifi = true;

			if (net_info.getTypeName().equalsIgnoreCase("MOBILE"))

				if (net_info.isConnected())

					boolean_mobile = true;

		}

		// This is the same as returning boolean_wifi || boolean_mobile.
		if (boolean_wifi || boolean_mobile)

			return true;

		else

			return false;

	}
	    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity_recommended_apps);
		
				loadInterstitialAdFB();
				
				adViewFB = new AdView(this, bannerIDFB, AdSize.BANNER_HEIGHT_50);
				// Find the Ad Container
		        RelativeLayout layout = (RelativeLayout)findViewById(R.id.home_relative);
		        // Add the ad view to your activity layout
		        layout.addView(adViewFB);
		        // Request an ad
		        adViewFB.loadAd();
		        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
				
				// collapse the ad container when there is no connection
				if(haveNetworkConnection(getApplicationContext()))
				{
					params1.height = (int) getResources().getDimension(R.dimen.fb_ad_height);
				}
				else{
					
					params1.height = 0;
				}
				
		recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		// The menu is the fixed four-entry NAMES array, so the list size never changes.
		recyclerView.setHasFixedSize(true);
		
		mLayoutManager = new LinearLayoutManager(HomeActivity.this);
		recyclerView.setLayoutManager(mLayoutManager);
		// NAMES and APPICONS are parallel: row i shows label i with icon i. MyDataAdapter
		// dispatches clicks on the label text, so renaming an entry means changing its case there
		// too.
		recyclerView.setAdapter(new MyDataAdapter(HomeActivity.this,NAMES,APPICONS));

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

	@Override
	public void onError(Ad ad, AdError error) {
		
		
	}

	@Override
	public void onAdLoaded(Ad ad) {

		// The interstitial is shown the moment it loads.
		interstitialAd_fb.show();
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}
	
	@Override
	public void onBackPressed() {
		// Back opens RecApps and closes this screen, rather than just leaving the app.
		startActivity(new Intent(getApplicationContext(), RecApps.class));
		finish();
		super.onBackPressed();
	}
}
