/*
 * Activity that, on creation, only sets the ref layout. It also declares two static lists of help
 * drawables, three in the first and five in the second, together with a type value, two text views
 * and a typeface.
 */
package in.country.countryconquest;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

public class Guides extends FragmentActivity {
	private static final String TAG = Guides.class.getSimpleName();
	private static final int[] resource1 = new int[] { R.drawable.help1,
			R.drawable.help2, R.drawable.help3, };
	private static final int[] resource2 = new int[] { R.drawable.hel1,
			R.drawable.hel2, R.drawable.hel3, R.drawable.hel4, R.drawable.hel5, };
	int res_type = 1;
	TextView skip, gotit;
	Typeface fonttype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ref);

	}
}
