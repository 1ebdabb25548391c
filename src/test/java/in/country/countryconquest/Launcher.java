/*
 * Follows the chain of screens the app opens by itself after launch and prints each one's simple
 * name. The output shows the startup sequence for a first and a second launch.
 */
package in.country.countryconquest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app with Robolectric as the host, twice, as a phone's launcher would: it resolves the launcher activity
 * from the manifest, starts it, runs the main looper (and waits for the splash threads) and starts each screen the
 * app opens, printing its name, until a screen waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Both rounds share one application and its saved preferences, so the second launch can
		// take a different path from the first.
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("Launch " + launch + ":");
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			while (intent != null) {
				Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// setup runs create, start and resume, so the screen's own startup code can queue
				// the next activity.
				Robolectric.buildActivity(screen, intent).setup();
				System.out.println("  " + screen.getSimpleName());
				intent = null;
				// Up to 150 rounds of 100 ms real sleep plus 100 ms of looper time, about 15 s,
				// let background threads post a start. If nothing starts by then, the chain ends.
				for (int waited = 0; intent == null && waited < 150; waited++) {
					Thread.sleep(100);
					ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
					// Reading from the application shadow catches starts made through any context.
					intent = shadowOf(app).getNextStartedActivity();
				}
			}
		}
	}
}
