// Stand-in for the leaderboard SDK's leaderboard (the real SDK is not available): keeps each
// leaderboard's submitted scores in memory; no server is contacted.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {

	private static final Map<String, List<Long>> submitted = new HashMap<String, List<Long>>();

	public final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}

	public void submit(long score) {
		scores().add(score);
	}

	public List<Long> scores() {
		return submitted.computeIfAbsent(resourceID, id -> new ArrayList<Long>());
	}
}
