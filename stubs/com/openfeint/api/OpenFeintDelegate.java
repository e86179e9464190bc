// Stand-in for the leaderboard SDK's delegate (the real SDK is not available): no server, so no
// callbacks.
package com.openfeint.api;

public interface OpenFeintDelegate {
}
