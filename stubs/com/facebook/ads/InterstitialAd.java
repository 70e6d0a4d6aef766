// Stand-in for the Facebook Audience Network SDK (no ad network here): an interstitial that never
// fills. loadAd() answers the listener's onError on the main thread, as the SDK answers a failed
// request; show() shows nothing. Each call is logged, so a run shows what the app asked for.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private final String placementId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("FacebookAds", "interstitial requested for " + placementId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(InterstitialAd.this, new AdError("No fill: no ad network here"));
				}
			}
		});
	}

	public void show() {
		Log.i("FacebookAds", "interstitial " + placementId + " shown: no ad network, nothing shown");
	}

	public void destroy() {
		listener = null;
		Log.i("FacebookAds", "interstitial " + placementId + " destroyed");
	}
}
