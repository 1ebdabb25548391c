/*
 * Helps an activity recover from a failed Play games connection. resolveConnectionFailure tries
 * the result's own resolution first, then falls back to reconnecting or to an alert.
 * showActivityResultError turns a failed activity result into the same kind of alert, and both
 * paths end in one OK-only dialog.
 */
package in.countryconquest.gamehelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Sign-in helpers for the Play games client.
 */
public class BaseGameUtils {

	/**
	 * Starts the result's resolution and returns true when it has one. A resolution that cannot
	 * be sent reconnects instead; with no resolution fallbackErrorMessage is shown. Both return
	 * false.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				// true means the outcome comes back through onActivityResult with requestCode, so
				// the caller waits for that instead of retrying.
				return true;
			} catch (IntentSender.SendIntentException e) {
				client.connect();
				return false;
			}
		}
		showError(activity, fallbackErrorMessage);
		return false;
	}

	/**
	 * Shows the string errorDescriptionStringId for a failed activity result.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp,
			int errorDescriptionStringId) {
		showError(activity, activity.getString(errorDescriptionStringId));
	}

	static void showError(Activity activity, String message) {
		// The OK button has no listener, so pressing it only dismisses the dialog.
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).show();
	}
}
