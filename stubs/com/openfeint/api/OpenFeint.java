// Stand-in for the leaderboard SDK's entry point (the real SDK is not available): keeps the
// settings it is initialised with in memory; no server is contacted.
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {

	public static OpenFeintSettings settings;

	public static void initialize(Context context, OpenFeintSettings settings,
			OpenFeintDelegate delegate) {
		OpenFeint.settings = settings;
	}
}
