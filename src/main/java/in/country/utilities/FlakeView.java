/*
 * Sets TestView up for snow with the snaw bitmap and movement mode 2. addFlakes passes that mode
 * on for every flake it adds.
 */
package in.country.utilities;

import android.content.Context;

import in.country.countryconquest.R;

/**
 * Falling snow over a screen: TestView's loop with the snaw bitmap and its snow movement (s_flag 2).
 * Like TestView, a resize drops the flakes, so only those added after layout stay.
 */
public class FlakeView extends TestView {

	public FlakeView(Context context) {
		super(context, R.drawable.snaw);
		s_flag = 2;
	}

	public void addFlakes(int count) {
		addFlakes(count, s_flag);
	}
}
