/*
 * Reports whether the device has a connected active network, using the context given at
 * construction to reach the connectivity service.
 */
package in.country.countryconquest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the connectivity service whether the active network is connected.
 */
public class ConnectionDetector
{
	Context context;

	public ConnectionDetector(Context context)
	{
		this.context = context;
	}

	public boolean isConnectingToInternet()
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, and that counts as offline instead of throwing.
		return info != null && info.isConnected();
	}
}
