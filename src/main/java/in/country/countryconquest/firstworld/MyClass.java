/*
 * Activity that only inflates the rr layout when created and keeps no state of its own.
 */
package in.country.countryconquest.firstworld;

import android.app.Activity;
import android.os.Bundle;

import in.country.countryconquest.R;

public class MyClass extends Activity
{

@Override
protected void onCreate(Bundle savedInstanceState)
{  
	super.onCreate(savedInstanceState);
	setContentView(R.layout.rr);
	}

}
