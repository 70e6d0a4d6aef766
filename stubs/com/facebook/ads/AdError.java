// Stand-in for the Facebook Audience Network SDK (no ad network here): why an ad did not fill.
package com.facebook.ads;

public class AdError {

	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}
