/*
 * Shows a grid of continents in a JazzyGridView whose rows come from ContinentAdapter. Tapping a
 * row, or its invade button, turns the grid position into a continent number and starts
 * MainActivity with that number in the "ContinentValue" extra. The header texts get fonts from
 * assets, and tapping the third header opens map_overview instead. The grid's transition effect is
 * kept in mCurrentTransitionEffect, saved to the instance bundle and restored when the activity is
 * recreated. onResume rebuilds the adapter and applies the effect again.
 */
package in.country.countryconquest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.twotoasters.jazzylistview.JazzyGridView;

import in.country.countryconquest.secondworld.map_overview;

import java.util.HashMap;

public class ChooseContinent extends Activity implements View.OnClickListener,
		Animation.AnimationListener, AdapterView.OnItemClickListener {
	private static final String KEY_TRANSITION_EFFECT = "transition_effect";
	Typeface fonttype1, fonttype2;
	TextView t1, t2, t3, t4, t5, t6;
	Intent myintent;
	private JazzyGridView mGrid;
	private HashMap<String, Integer> mEffectMap;
	private int mCurrentTransitionEffect = 1;

	
	/**
	 * The grid order differs from the continent numbering: position 0 sends 3, 1 sends 2, 2 sends
	 * 1, 3 sends 4, 4 sends 0 and 5 sends 5, matching the order array in ContinentAdapter. Any
	 * other position adds no extra, so the shared myintent carries whatever value an earlier call
	 * put on it, if any.
	 */
	public void startNextActivity(int pos) {
		switch(pos)
		{
		case(0):
		{
			myintent.putExtra("ContinentValue", 3);
			break;
		}		
		case(1):
		{
			myintent.putExtra("ContinentValue", 2);
			break;
		}
		case(2):
		{
			myintent.putExtra("ContinentValue", 1);
			break;
		}
		case(3):
		{
			myintent.putExtra("ContinentValue", 4);
			break;
		}		
		case(4):
		{
			myintent.putExtra("ContinentValue", 0);
			break;
		}
		case(5):
		{
			myintent.putExtra("ContinentValue", 5);
			break;
		}
		default:
			break;
		}
		startActivity(myintent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chose_continent);
		t1 = (TextView) findViewById(R.id.headtop1);
		t2 = (TextView) findViewById(R.id.headsub1);
		t3 = (TextView) findViewById(R.id.headchoose1);
		// One intent is built here and reused by every startNextActivity call, so it must exist
		// before any click reaches that method.
		myintent = new Intent(this, MainActivity.class);
		fonttype1 = Typeface
				.createFromAsset(getAssets(), "fonts/MontereyFLF-Bold.ttf");
		fonttype2 = Typeface.createFromAsset(getAssets(), "fonts/josenbold.ttf");
		t1.setTypeface(fonttype1);
		t2.setTypeface(fonttype2);
		t3.setTypeface(fonttype2);
		t1.setTextColor(Color.parseColor("#939290"));
		t2.setTextColor(Color.parseColor("#939290"));
		t3.setTextColor(Color.WHITE);
		mGrid = (JazzyGridView) findViewById(R.id.listviewcontinents);
		mGrid.setAdapter(new ContinentAdapter(this, R.layout.griditem3));
		mGrid.setOnItemClickListener(this);
		// The default effect 1 is applied first, then replaced by the saved value when the
		// activity is being recreated.
		setupJazziness(mCurrentTransitionEffect);
		if (savedInstanceState != null) {
			mCurrentTransitionEffect = savedInstanceState.getInt(
					KEY_TRANSITION_EFFECT, 1);
			setupJazziness(mCurrentTransitionEffect);
		}
		t3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ChooseContinent.this,
						map_overview.class));
				
			}
		});

	}

	/**
	 * Passes the button's parent view to the grid to find which row holds the button, then takes
	 * the same path as tapping that row.
	 */
	public void Invade(View v) {
		int position = mGrid.getPositionForView((View) v.getParent());
		startNextActivity(position);
	}
	
	@Override
	public void onClick(View arg0) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation.equals(t1)) {

		} else if (animation.equals(t2)) {

		} else if (animation.equals(t3)) {

		} else if (animation.equals(t4)) {

		} else if (animation.equals(t5)) {

		} else if (animation.equals(t6)) {

		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the effect so the restore step in onCreate can apply it again after recreation.
		outState.putInt(KEY_TRANSITION_EFFECT, mCurrentTransitionEffect);
	}

	private void setupJazziness(int effect) {
		mCurrentTransitionEffect = effect;
		mGrid.setTransitionEffect(mCurrentTransitionEffect);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new adapter makes every row call getView again, so the conquered percentages are read
		// again from preferences each time the screen returns.
		mGrid.setAdapter(new ContinentAdapter(this, R.layout.griditem3));
		setupJazziness(mCurrentTransitionEffect);
	}


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startNextActivity(position);
    }
}
