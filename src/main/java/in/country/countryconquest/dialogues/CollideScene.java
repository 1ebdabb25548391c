/*
 * Plays an intro scene on the UI thread. A Handler tick every 150 ms types the first line one
 * character at a time, then slides two atom images together, swaps to a centre image that zooms
 * in, and types the second line. isRun gates the ticks, and run_flag carries progress between the
 * tick and the animation callbacks. Once the second line is complete, a background thread waits
 * 0.5 s, closes this activity and opens About. The start label hides the intro layout and shows
 * the bottom layout.
 */
package in.country.countryconquest.dialogues;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;
import in.country.countryconquest.secondworld.IntroView;

public class CollideScene extends Activity implements Animation.AnimationListener
{
	FrameLayout introlayout,mainlayout;
	LinearLayout bottomlayout;
	IntroView intro;
	
	ImageView lef,rit,cen_img;
	TextView text1,text2,start;
	
	String str1 = "When Two Atom Collides ,";
	String str2 = "Formation of New Molecule...";
	
	Typeface fonttype1,fonttype2;
	
	/**
	 * A tick reposts itself only while this is true, so setting it false ends the chain after the
	 * current tick.
	 */
	boolean isRun = false;
	
	/**
	 * Progress state: 0 means still typing line one, 11 means the collision animations are
	 * running, 2 means the zoom has ended and line two may be typed, and 3 means finished.
	 */
	int run_flag = 0;
	int gadaflag = 0;
	
	Animation move,move1,zoomin,slidel,slider;
	Drawable mActionBarDrawable;
	
	Thread th1;
	
	PreferencesManager mypreference; 
	
	public void show(String message) 
	{
		Toast.makeText(getApplicationContext(), ""+message, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		// Each loaded Animation is a separate object, and this one listener serves all five, so
		// the comparison picks out which animation ended.
		if(animation.equals(move))
		{
			lef.setVisibility(View.INVISIBLE);
			rit.setVisibility(View.INVISIBLE);
			cen_img.setVisibility(View.VISIBLE);
			cen_img.startAnimation(zoomin);
		}
		if(animation.equals(zoomin))
		{
			// Setting 2 here is what allows the tick to start typing str2, so line two waits for
			// the zoom to finish.
			run_flag = 2;
			cen_img.setImageResource(R.drawable.atom3);
			
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
		
	}
	
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.c1);
		
		getActionBar().hide();
		
		lef = (ImageView) findViewById(R.id.first);
		rit = (ImageView) findViewById(R.id.second);
		cen_img = (ImageView) findViewById(R.id.centerglow);
		introlayout = (FrameLayout) findViewById(R.id.introlayout);
		mainlayout = (FrameLayout) findViewById(R.id.mainLayout);
		bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);
		intro= (IntroView) findViewById(R.id.intro);
		
		intro.setSvgResource(R.raw.home_logo2);
		
		text1 = (TextView) findViewById(R.id.centertext1);
		text2 = (TextView) findViewById(R.id.centertext2);
		start = (TextView) findViewById(R.id.start);
		
		fonttype1 = Typeface.createFromAsset(getAssets(), "fonts/josefinsemibold.ttf");
		fonttype2 = Typeface.createFromAsset(getAssets(), "fonts/josenbold.ttf");
		
		move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.movefir);
		move1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.movesec);
		zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_full);
		slidel = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
		slider = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
		
		move.setAnimationListener(CollideScene.this);
		move1.setAnimationListener(CollideScene.this);
		zoomin.setAnimationListener(CollideScene.this);
		slidel.setAnimationListener(CollideScene.this);
		slider.setAnimationListener(CollideScene.this);
		
		text1.setTypeface(fonttype2);
		text1.setTextSize(20);
		
		text2.setTypeface(fonttype2);
		text2.setTextSize(20);
		
		mypreference = new PreferencesManager(CollideScene.this);

		isRun = true;
		
		// The hand-off sits in finally, so finishing and opening About happen even if the 500 ms
		// sleep is interrupted.
		final Thread th = new Thread()
		{
            public void run()
            {
           	 try 
           	 {
           		 sleep(500);
           	 } 
           	 catch (Exception e)
           	 {

           	 }
           	 finally 
           	 {
           		isRun = false;
           		CollideScene.this.finish();
           		Intent Act = new Intent(CollideScene.this,About.class);
           		// About receives the value 1 under "activityflag".
           		Act.putExtra("activityflag", 1);
           		startActivity(Act);
           		overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in_full);
     
           	 }
            }
        };
		
		// Types the two lines one character per tick, playing the collision animation in between
		final Handler handler = new Handler();
        Runnable runnable = new Runnable() 
        {	
        	// These counters are fields of the runnable, so they keep their values across ticks; i
        	// indexes str1 and j indexes str2.
        	int i=0,j=0;
			@Override
			public void run() 
			{
				if(isRun)
				{
					// The repost happens before the work, so an exception caught below does not
					// stop the chain.
					handler.postDelayed(this, 150);
					
					try
					{
						// This check runs before the append, so the collision starts one tick
						// after the last character. For example, str1 has 24 characters, so ticks
						// 1–24 type it and tick 25, about 3.65 s after the first post, starts both
						// moves.
						if(i >= str1.length() && run_flag==0)
						{
							lef.setVisibility(View.VISIBLE);
							rit.setVisibility(View.VISIBLE);
							lef.startAnimation(move);
							rit.startAnimation(move1);
							run_flag = 11;
						}	
						
						if(i < str1.length())
						{
							text1.append(""+str1.charAt(i));
							i++;
						}
						
						if(run_flag == 2)
						{
							if(j<str2.length())
							{
								text2.setVisibility(View.VISIBLE);
								text2.append(""+str2.charAt(j));
								j++;
							}
						}
						
						// This fires on the tick that types the last character of str2, and it
						// stops the ticks, so th.start runs once. Before run_flag reaches 2, j is
						// 0, which keeps this from firing early only while str2 is non-empty.
						if(j>=str2.length())
						{
							run_flag = 3;
							isRun = false;
							th.start();
						 }
						
					}
					catch (Exception e) {
					}
					
				}
				
			}
		};
		// The first tick comes after 50 ms, and later ticks come every 150 ms.
		handler.postDelayed(runnable, 50);
		
		start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// This swaps the intro layout for the bottom layout and sets isRun again, which
				// affects only a chain that is still reposting.
				introlayout.setVisibility(View.INVISIBLE);
				bottomlayout.setVisibility(View.VISIBLE);
				
				mainlayout.setBackgroundColor(Color.parseColor("#FCF8EF"));
				
				isRun = true;
				
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Ends the typing chain, so a scene left before it is done opens no About.
		isRun = false;
		super.onDestroy();
	}

}
