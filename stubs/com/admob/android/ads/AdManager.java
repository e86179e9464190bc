// Stand-in for the ad SDK's settings (the real SDK is not available): keeps the publisher id it
// is given; no ads are requested.
package com.admob.android.ads;

public class AdManager {

	static String publisherId;

	public static void setPublisherId(String id) {
		publisherId = id;
	}
}
