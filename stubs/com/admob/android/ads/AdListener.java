// Stand-in for the ad SDK's listener (the real SDK is not available): no ads are served, so
// nothing calls these.
package com.admob.android.ads;

public interface AdListener {
	void onFailedToReceiveAd(AdView adView);

	void onFailedToReceiveRefreshedAd(AdView adView);

	void onReceiveAd(AdView adView);

	void onReceiveRefreshedAd(AdView adView);
}
