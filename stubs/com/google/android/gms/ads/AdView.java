// Stand-in for Google Mobile Ads (no ad network here): the app only declares fields of this type.
package com.google.android.gms.ads;

public class AdView {
}
