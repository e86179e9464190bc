// Stand-in for the leaderboard SDK's settings (the real SDK is not available): holds the four
// strings it is given.
package com.openfeint.api;

public class OpenFeintSettings {

	public final String name, key, secret, id;

	public OpenFeintSettings(String name, String key, String secret, String id) {
		this.name = name;
		this.key = key;
		this.secret = secret;
		this.id = id;
	}
}
