// Stand-in for the ad SDK's banner view (the real SDK is not available): an empty view that shows
// no ads and calls no network.
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void requestFreshAd() {
	}

	public void setRequestInterval(int seconds) {
	}
}
