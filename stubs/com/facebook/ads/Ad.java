// Stand-in for the Facebook Audience Network SDK (no ad network here): an ad that a listener hears of.
package com.facebook.ads;

public interface Ad {
}
