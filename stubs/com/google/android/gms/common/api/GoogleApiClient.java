/*
 * Stand-in for Google Play services, which no registry serves here. Sign-in is a service, so
 * this is a plain local one: connect() signs the local player in and calls onConnected; it
 * never fails, so the failure listener is taken but not called.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private ConnectionCallbacks mCallbacks;
	private boolean mConnected;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/**
	 * Calls onConnected before connect returns, unlike the real client, which connects
	 * asynchronously and reports later.
	 */
	public void connect() {
		mConnected = true;
		if (mCallbacks != null)
			mCallbacks.onConnected(null);
	}

	public boolean isConnected() {
		return mConnected;
	}

	public static class Builder {
		private final GoogleApiClient mClient = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			mClient.mCallbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return mClient;
		}
	}
}
