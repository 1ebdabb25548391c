/*
 * Stand-in for Google Play services, which no registry serves here: why a sign-in failed, and
 * the intent that may resolve it.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {
	private final PendingIntent mResolution;

	// The host hands in its status code with the resolution; nothing here reads the code.
	public ConnectionResult(int statusCode, PendingIntent pendingIntent) {
		mResolution = pendingIntent;
	}

	public boolean hasResolution() {
		return mResolution != null;
	}

	/**
	 * Without a resolution this stub throws, whereas the real class just returns.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}
}
