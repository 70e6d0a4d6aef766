// Stand-in for the Facebook Audience Network SDK (no ad network here): a banner view that never
// fills. Each request is logged, so a run shows what the app asked for.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {

	private final String placementId;
	private final AdSize size;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.placementId = placementId;
		this.size = size;
	}

	public void loadAd() {
		Log.i("FacebookAds", "banner " + size + " requested for " + placementId + ": no ad network, nothing shown");
	}

	public void destroy() {
		Log.i("FacebookAds", "banner " + placementId + " destroyed");
	}
}
