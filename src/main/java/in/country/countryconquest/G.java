/*
 * Activity that only shows the g layout.
 */
package in.country.countryconquest;

import android.app.Activity;
import android.os.Bundle;

public class G extends Activity{
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.g);
	

}
}
