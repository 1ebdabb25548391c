/*
 * Activity that only inflates the screenshot layout when it is created; it holds no state and
 * handles no input.
 */
package in.country.utilities;

import android.app.Activity;
import android.os.Bundle;

import in.country.countryconquest.R;

public class ScreenShot extends Activity{
	
	public ScreenShot() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.screenshot);
	}



}
