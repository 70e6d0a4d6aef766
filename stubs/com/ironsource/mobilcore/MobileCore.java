// Stand-in for the MobileCore ad SDK (no ad network here): its interstitials never show. Each call
// is logged, so a run shows what the app asked for.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { INTERSTITIAL }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS adUnit) {
		Log.i("MobileCore", "init " + adUnit + " for " + devHash);
	}

	public static void showInterstitial(Activity activity, Object callback) {
		Log.i("MobileCore", "interstitial requested: no ad network, nothing shown");
	}
}
