/*
 * Stand-in for Google Play services, which no registry serves here: the signed-in player.
 */
package com.google.android.gms.games;

public class Player {
	private final String mName;

	Player(String name) {
		mName = name;
	}

	public String getDisplayName() {
		return mName;
	}
}
