/*
 * Shows the countries of one continent in a JazzyGridView and launches SecondGame for the tapped
 * country. onCreate reads the continent index from the "ContinentValue" extra and fills the grid
 * with a ListAdapter. Both the grid click listener and the Invade handler number the chosen
 * country as continent index times five plus position plus one, and pass that number on as
 * "CountryValue". The grid transition effect survives recreation through onSaveInstanceState.
 * onResume refills the grid each time the activity comes back to the front.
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
import android.widget.AdapterView;
import android.widget.TextView;

import com.twotoasters.jazzylistview.JazzyGridView;

import in.country.countryconquest.secondworld.SecondGame;
import in.country.countryconquest.secondworld.map_overview;

import java.util.HashMap;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener
{
	
	private static final String KEY_TRANSITION_EFFECT = "transition_effect";
	private JazzyGridView mGrid;
	private int mCurrentTransitionEffect = 1;
	private HashMap<String, Integer> mEffectMap;
	TextView t1,t2,t3;
	Typeface fonttype1,fonttype2;
	int continent_pos=1;
	Intent myintent1;
	
	/**
	 * Reuses the single intent built in onCreate; putExtra overwrites the previous "CountryValue",
	 * so each launch carries only the latest country. It must not be called before onCreate has
	 * created myintent1.
	 */
	public void StartNextActivity(int country_pos)
	{
		myintent1.putExtra("CountryValue", country_pos);
    	startActivity(myintent1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
				
		t1=(TextView) findViewById(R.id.headtop);
		t2=(TextView) findViewById(R.id.headsub);
		t3=(TextView) findViewById(R.id.headchoose);
		myintent1 = new Intent(MainActivity.this, SecondGame.class);
		fonttype1=Typeface.createFromAsset(getAssets(),"fonts/MontereyFLF-Bold.ttf");
		fonttype2=Typeface.createFromAsset(getAssets(),"fonts/josenbold.ttf");
		t1.setTypeface(fonttype1);
	    t2.setTypeface(fonttype2);
	    t3.setTypeface(fonttype2);
	    t1.setTextColor(Color.parseColor("#939290"));
	    t2.setTextColor(Color.parseColor("#939290"));
	    t3.setTextColor(Color.WHITE);
	    Intent intent=getIntent();
	    // Without the extra, the default 0 selects the first continent and replaces the field's
	    // initial 1.
	    continent_pos=intent.getIntExtra("ContinentValue", 0);
		// Creating the Grid View
		mGrid = ( JazzyGridView ) findViewById( R.id.listview );
		mGrid.setAdapter(new ListAdapter( this, R.layout.griditem3, continent_pos ) );
		// For the Adapter Listener
		mGrid.setOnItemClickListener( this );
		// Using Jazzy Grid View
		setupJazziness(mCurrentTransitionEffect);

		// The effect is applied a second time because the restored value is only known here; the
		// earlier call used the default 1.
		if (savedInstanceState != null ) {
			mCurrentTransitionEffect = savedInstanceState.getInt(KEY_TRANSITION_EFFECT, 1);
			setupJazziness(mCurrentTransitionEffect);
		}
		
		 t3.setOnClickListener(new View.OnClickListener()
		   {

			@Override
			public void onClick(View v) 
			{
		            Intent intent = new Intent(MainActivity.this,map_overview.class);
		            startActivity(intent);
		      }
	    	    });
		 
		
		 // This replaces the listener registered above, so grid taps reach this handler and not
		 // the activity's own onItemClick.
		 mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		   {
			
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		        {
		            setupJazziness(mCurrentTransitionEffect);
		            // Each continent owns five consecutive country numbers starting at
		            // continent*5+1; for example, continent 2 at position 0 gives 11.
		            int country_pos=continent_pos*5;
		            country_pos+=(position+1);
		            StartNextActivity(country_pos);
		    }
		});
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
	public void onSaveInstanceState(Bundle outState)
    {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_TRANSITION_EFFECT, mCurrentTransitionEffect);
	}

    /**
     * Helper Method for setting up jazzy
     * @param effect - Current effect state
     */
    private void setupJazziness(int effect) {
		mCurrentTransitionEffect = effect;
		mGrid.setTransitionEffect(mCurrentTransitionEffect);
	}
    

    // Item clicks are handled by the listener set in onCreate
	@Override
	public void onItemClick( AdapterView< ? > adapterView, View view, int position, long id )
	{
		
 	}

	public void Invade(View v)
	{
		// The clicked view sits inside a grid cell, so its parent is the cell whose adapter
		// position is looked up.
		int position=mGrid.getPositionForView((View) v.getParent());
		
		int country_pos=continent_pos*5;
         country_pos+=(position+1);
         StartNextActivity(country_pos);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// A fresh adapter is set on every resume, and onResume also runs after onCreate, so the
		// grid is filled twice on first start.
		mGrid.setAdapter(new ListAdapter(this, R.layout.griditem3, continent_pos ) );
		setupJazziness(mCurrentTransitionEffect);
	}

	
}
