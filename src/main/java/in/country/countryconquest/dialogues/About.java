/*
 * Runs a step-by-step tutorial screen in which each Next tap or prompted swipe moves next_flag
 * through the info array and rewrites the text and backgrounds of sixteen tile views and the hint
 * line. The Next listener, onFling and onAnimationEnd all share next_flag. Next will not advance
 * while the entry before it is a swipe prompt, so only a matching fling can move past that prompt.
 * Hint text changes through a slide-out then slide-in animation pair, and the new text is set
 * between the two. Skip, or a Next tap that lands on a "Go" entry, closes the screen and may open
 * the home page.
 */
package in.country.countryconquest.dialogues;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.country.countryconquest.HomePage;
import in.country.countryconquest.R;
import in.country.countryconquest.firstworld.SimpleGestureFilter;
import in.country.countryconquest.secondworld.IntroView;

/**
 * Listens to its own animations so that the two slides can be chained, and to gestures so that it
 * receives flings from the detector built in onCreate.
 */
public class About extends Activity implements Animation.AnimationListener,GestureDetector.OnGestureListener {
	/**
	 * Read from the "activityflag" intent extra. 0 means closing only returns to the caller, and
	 * any other value also launches HomePage.
	 */
	int startActivity_flag=0;
	IntroView svgImage;
	TextView img1,img2,img3,img4,img5,img6,img7,img8,img9,img10,img11,img12,img13,img14,img15,img16,tuts;
	TextView next,skip;
	/**
	 * next_flag is the index of the next info entry to act on, and after a slide finishes the hint
	 * shows info[next_flag-1]. swipel_flag counts right swipes and swiped_flag counts down swipes,
	 * and each picks which of two tile layouts its swipe applies.
	 */
	int swipel_flag=0,swiped_flag=0,next_flag=0,nx_flag=0;
	Typeface fonttype,fonttype1,fonttype2;
	Animation slide_in_right,slide_out_left;
	LinearLayout topl,bottoml;
	String[] bgcolor1={"#E7D8AE","#CBE0E7","#ECCFCF","#C9EABF","#F0DC8A"};
	String[] bgcolor2={"#F1E777","#A9EAF1","#EBB5B5","#BAF2AC"};
	/**
	 * Each swipe prompt is followed by a blank entry that a swipe steps onto. The first "Go" is
	 * checked on the tap made at next_flag 18, and the second lets a tap at 19 still find "Go".
	 */
	String[] info={"In this Tuts,You have to join Alphabets","Swipe Right >","","Likewise you have to reach upto K","Swipe Right >",""
			,"Tuts Finished,Lets Enter into Conquering World","You have to conquer 30 countries to become World Emperor",
			"For ex. India's Flag Tricolor O-W-G","Moto is to join the tricolor Linearly either horizontal or vertical",
			"The Tricolor will be indicated by 1,2,3","Swipe Down >"," ","Join The Tricolor Linearly,in Horizontal or Vertical Direction","Swipe Down >"," ",
			"Also try three different THEMES in settings page",
			"Lets Start Your Invasion...Good Luck!","Go","Go"};
	private GestureDetector gd;
	private SimpleGestureFilter detector;
	
	/**
	 * Called with next_flag before the tap increments it, so the tap from 3 to 4, right after the
	 * first right swipe, switches the top layout to bgcolor1[1]. Any value other than 3, 7, 10 or
	 * 13 leaves the colour as it is.
	 */
	public void show(int next_flag)
	{
		switch(next_flag)
		{
		case 3:topl.setBackgroundColor(Color.parseColor(bgcolor1[1]));
			break;
		case 7:topl.setBackgroundColor(Color.parseColor(bgcolor1[2]));
		break;
		case 10:topl.setBackgroundColor(Color.parseColor(bgcolor1[3]));
		break;
		case 13:topl.setBackgroundColor(Color.parseColor(bgcolor1[4]));
		break;
		}
	}
	/**
	 * Must run after setContentView, because it looks the tiles up in the inflated layout. It
	 * gives all sixteen tiles one font and the hint a bolder one.
	 */
	public void initiate()
	{
		img1=(TextView)findViewById(R.id.image1);
		img2=(TextView)findViewById(R.id.image2);
		img3=(TextView)findViewById(R.id.image3);
		img4=(TextView)findViewById(R.id.image4);
		img5=(TextView)findViewById(R.id.image5);
		img6=(TextView)findViewById(R.id.image6);
		img7=(TextView)findViewById(R.id.image7);
		img8=(TextView)findViewById(R.id.image8);
		img9=(TextView)findViewById(R.id.image9);
		img10=(TextView)findViewById(R.id.image10);
		img11=(TextView)findViewById(R.id.image11);
		img12=(TextView)findViewById(R.id.image12);
		img13=(TextView)findViewById(R.id.image13);
		img14=(TextView)findViewById(R.id.image14);
		img15=(TextView)findViewById(R.id.image15);
		img16=(TextView)findViewById(R.id.image16);
		
		
		fonttype1=Typeface.createFromAsset(getAssets(),"fonts/josenbold.ttf");
		fonttype2=Typeface.createFromAsset(getAssets(),"fonts/josefinsemibold.ttf");
		fonttype=Typeface.createFromAsset(getAssets(),"fonts/josefinsemibold.ttf");
		img1.setTypeface(fonttype);
		img2.setTypeface(fonttype);
		img3.setTypeface(fonttype);
		img4.setTypeface(fonttype);
		img5.setTypeface(fonttype);
		img6.setTypeface(fonttype);
		img7.setTypeface(fonttype);
		img8.setTypeface(fonttype);
		img9.setTypeface(fonttype);
		img10.setTypeface(fonttype);
		img11.setTypeface(fonttype);
		img12.setTypeface(fonttype);
		img13.setTypeface(fonttype);
		img14.setTypeface(fonttype);
		img15.setTypeface(fonttype);
		img16.setTypeface(fonttype);
		tuts=(TextView)findViewById(R.id.tutshint);
		tuts.setTypeface(fonttype1);
		// Shown until the first Next tap, which replaces it with info[0] without any slide.
		tuts.setText("Welcome Alexandar ! ! !");
		}
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.tuts);
		getActionBar().hide();
		// Defaults to 0 when the extra is absent.
		startActivity_flag=getIntent().getIntExtra("activityflag", 0);
		next=(TextView)findViewById(R.id.next);
		skip=(TextView)findViewById(R.id.skip);
		slide_out_left= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left);
		slide_in_right= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
		// Without these listeners onAnimationEnd never fires, and the hint text would stay
		// unchanged after each slide.
		slide_out_left.setAnimationListener(this);
		slide_in_right.setAnimationListener(this);
		topl=(LinearLayout)findViewById(R.id.toplayout);
		svgImage=(IntroView)findViewById(R.id.intro);
		svgImage.setSvgResource(R.drawable.h_logo1);
		topl.setBackgroundColor(Color.parseColor(bgcolor1[0]));
		initiate();
		
		// Receives only the events passed to it from onTouchEvent, and reports flings back to
		// onFling.
		gd=new GestureDetector(this, this);
		next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Runs before the increment below, so the colour is chosen by the step being left.
				show(next_flag);
				// finish() does not end this method, so after a "Go" the rest of the handler still
				// runs and still increments next_flag.
				if(info[next_flag].equals("Go"))
				{
					// With flag 0 the screen just closes and the caller reappears. Otherwise
					// HomePage starts, and the zoom transition is set right after that call so it
					// applies to it.
					if(startActivity_flag==0)
					finish();
					else{
						finish();
					startActivity(new Intent(About.this,HomePage.class));
					overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in_full);
					}
				}
				// First tap: shows info[0] directly and moves to 1, with no animation.
				if(next_flag==0)
				{tuts.setText("" + info[next_flag]);
				next_flag++;
			
				}
				else if(!info[next_flag-1].equals("Swipe Right >") && !info[next_flag-1].equals("Swipe Down >"))
				{
					// Reached only when info[next_flag-1] is not a swipe prompt. For example, at
					// next_flag 2 with "Swipe Right >" showing, a tap leaves next_flag at 2, and
					// only a right fling moves it to 3. The slide's end handler then shows the new
					// entry.
					tuts.startAnimation(slide_out_left);
				next_flag++;
				}
				// Tiles change only when the value after this tap is 2, 4, 8, 9, 12 or 15. A tap
				// blocked by a swipe prompt re-runs the current case with the same values.
				switch(next_flag)
				{
				// Goes with "Swipe Right >" (info[1]) and lays out the first letter-joining puzzle
				// that the first right swipe rearranges.
				case 2:img1.setText("C");
					img2.setText("A");
					img3.setText("A");
					img10.setText("D");
					img11.setText("H");
					img13.setText("F");
					img14.setText("F");
					img1.setBackgroundResource(R.drawable.colorc);
					img2.setBackgroundResource(R.drawable.colora);
					img3.setBackgroundResource(R.drawable.colora);
					img10.setBackgroundResource(R.drawable.colord);
					img11.setBackgroundResource(R.drawable.colorhh);
					img13.setBackgroundResource(R.drawable.colorf);
					img14.setBackgroundResource(R.drawable.colorf);
				break;
				// Goes with info[3] and clears four tiles back to the plain edge_first background
				// before placing the next letters.
				case 4:img2.setText("");
					img4.setText("");
					img10.setText("");
					img14.setText("");
					img2.setBackgroundResource(R.drawable.edge_first);
					img4.setBackgroundResource(R.drawable.edge_first);
					img10.setBackgroundResource(R.drawable.edge_first);
					img14.setBackgroundResource(R.drawable.edge_first);
					img1.setText("B");
					img3.setText("A");
					img6.setText("D");
					img7.setText("C");
					img11.setText("J");
					img12.setText("J");
					img13.setText("H");
					img15.setText("F");
					img1.setBackgroundResource(R.drawable.colorb);
					img3.setBackgroundResource(R.drawable.colora);
					img6.setBackgroundResource(R.drawable.colord);
					img7.setBackgroundResource(R.drawable.colorc);
					img11.setBackgroundResource(R.drawable.colorj);
					img12.setBackgroundResource(R.drawable.colorj);
					img13.setBackgroundResource(R.drawable.colorhh);
					img15.setBackgroundResource(R.drawable.colorf);
				break;
				// Goes with info[7] and blanks every tile that an earlier step had filled, ending
				// the letter stage.
				case 8: img1.setText(" ");
					img3.setText(" ");
					img6.setText(" ");
					img7.setText(" ");
					img4.setText(" ");
					img8.setText(" ");
					img16.setText(" ");
					img11.setText(" ");
					img12.setText(" ");
					img13.setText(" ");
					img15.setText(" ");
					img14.setText(" ");

					
					img1.setBackgroundResource(R.drawable.edge_first);
					img3.setBackgroundResource(R.drawable.edge_first);
					img6.setBackgroundResource(R.drawable.edge_first);
					img7.setBackgroundResource(R.drawable.edge_first);
					img11.setBackgroundResource(R.drawable.edge_first);
					img12.setBackgroundResource(R.drawable.edge_first);
					img13.setBackgroundResource(R.drawable.edge_first);
					img14.setBackgroundResource(R.drawable.edge_first);
					img15.setBackgroundResource(R.drawable.edge_first);
					img4.setBackgroundResource(R.drawable.edge_first);
					img8.setBackgroundResource(R.drawable.edge_first);
					img16.setBackgroundResource(R.drawable.edge_first);
					break;
				// Goes with info[8], putting 1, 2 and 3 in the first three tiles on orange, white
				// and green backgrounds.
				case 9:img1.setText("1");
					img2.setText("2");
					img3.setText("3");
					img1.setBackgroundResource(R.drawable.main_color_orange);
					img2.setBackgroundResource(R.drawable.main_color_white);
					img3.setBackgroundResource(R.drawable.main_color_green1);
				
					break;
				// Goes with the first "Swipe Down >" (info[11]). It empties the 1-2-3 tiles and
				// then reuses img2 for a letter.
				case 12:img1.setText(" ");
				img2.setText(" ");
				img3.setText(" ");
				img1.setBackgroundResource(R.drawable.edge_first);
				img2.setBackgroundResource(R.drawable.edge_first);
				img3.setBackgroundResource(R.drawable.edge_first);
				img2.setText("A");
				img4.setText("G");
				img5.setText("C");
				img9.setText("C");
				img11.setText("B");
				img12.setText("F");
				img16.setText("F");
				img2.setBackgroundResource(R.drawable.colora);
				img4.setBackgroundResource(R.drawable.colorg);
				img5.setBackgroundResource(R.drawable.colorc);
				img9.setBackgroundResource(R.drawable.colorc);
				img11.setBackgroundResource(R.drawable.colorb);
				img12.setBackgroundResource(R.drawable.colorf);
				img16.setBackgroundResource(R.drawable.colorf);
				
				break;
				
				// Goes with the second "Swipe Down >" (info[14]) and mixes letters with the digits
				// 1 to 3, which the second down swipe rearranges.
				case 15:
					img1.setText("C");
					img2.setText("B");
					img4.setText("A");
					img5.setText("C");
					img7.setText("F");
					img9.setText("2");
					img11.setText("F");
					img13.setText("3");
					img14.setText("1");
					img15.setText(" ");
					img16.setText("3");
					img1.setBackgroundResource(R.drawable.colorc);
					img2.setBackgroundResource(R.drawable.colorb);
					img4.setBackgroundResource(R.drawable.colora);
					img5.setBackgroundResource(R.drawable.colorc);
					img7.setBackgroundResource(R.drawable.colorf);
					img9.setBackgroundResource(R.drawable.main_color_white);
					img11.setBackgroundResource(R.drawable.colorf);
					img13.setBackgroundResource(R.drawable.main_color_green1);
					img14.setBackgroundResource(R.drawable.main_color_orange);
					img15.setBackgroundResource(R.drawable.edge_first);
					img16.setBackgroundResource(R.drawable.main_color_green1);					

					break;
				}
				
			}
			
		});
		// Uses the same exit rule as "Go" but at any step, so the tutorial can be left before it
		// ends.
		skip.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				if(startActivity_flag==0)
				finish();
				else{
				finish();
				startActivity(new Intent(About.this,HomePage.class));
				overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in_full);
				}
			}
			
		});
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// next_flag was already incremented before slide_out_left started, so the entry just
		// reached is next_flag-1. Example: the tap that moves 1 to 2 shows info[1]. A swipe made
		// during the slide leaves next_flag-1 on a blank placeholder, so the swipe's hint stays.
		if(animation.equals(slide_out_left))
			{if(info[next_flag-1].trim().length() > 0) tuts.setText("" + info[next_flag-1]);
			// slide_in_right also ends here, but the equals check above ignores it, so the chain
			// stops after one slide-in.
			tuts.startAnimation(slide_in_right);
			}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * Passes events on unchanged. Activity.onTouchEvent only sees touches that no view consumed,
	 * so flings that start on views which take touches do not reach the detector.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me)
	   {
		 //for swipe event
           return super.dispatchTouchEvent(me);
	   }
	 
	 @Override 
	 public boolean onTouchEvent(MotionEvent event){ 
	     // The detector's result becomes the activity's return value for each unconsumed touch.
	     return gd.onTouchEvent(event);
	 }

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Distance in pixels, since MotionEvent coordinates are pixels. For example, a finger
		// going from y=100 to y=250 moves 150, which counts as a down swipe.
		final int SWIPE_MIN_DISTANCE = 90;
		// Vertical movement is tested first, so a fling that goes more than 90 up is dropped even
		// if it also moves sideways. A down-right diagonal counts only as down, so a right swipe
		// must stay within 90 vertically.
		if (((e1.getY() - e2.getY()) > SWIPE_MIN_DISTANCE)) {
			//swipe up is ignored
		}  
		else if  (((e2.getY() - e1.getY()) > SWIPE_MIN_DISTANCE)) {
			//swipe down
			if(next_flag != 0 && info[next_flag-1].equals("Swipe Down >"))
			{
						// swiped_flag 0 answers the prompt at info[11] (next_flag 12), and 1
						// answers info[14] (next_flag 15). "Press Next >" is set directly, without
						// the slide.
						switch(swiped_flag)
						{
						case 0: img2.setText(" ");
							img4.setText(" ");
							img5.setText(" ");
							img9.setText(" ");
							img11.setText(" ");
							img12.setText("G");
							img16.setText("2");
							img13.setText("1");
							img14.setText("A");
							img15.setText("B");
							img2.setBackgroundResource(R.drawable.edge_first);
							img4.setBackgroundResource(R.drawable.edge_first);
							img5.setBackgroundResource(R.drawable.edge_first);
							img9.setBackgroundResource(R.drawable.edge_first);
							img11.setBackgroundResource(R.drawable.edge_first);
							img12.setBackgroundResource(R.drawable.colorg);
							img13.setBackgroundResource(R.drawable.main_color_orange);
							img14.setBackgroundResource(R.drawable.colora);
							img15.setBackgroundResource(R.drawable.colorb);
							img16.setBackgroundResource(R.drawable.main_color_white);
							
							tuts.setText("Press Next >");
							break;
						case 1: img1.setText(" ");
							img2.setText(" ");
							img4.setText(" ");
							img7.setText(" ");
							img11.setText(" ");
							img1.setBackgroundResource(R.drawable.edge_first);
							img2.setBackgroundResource(R.drawable.edge_first);
							img4.setBackgroundResource(R.drawable.edge_first);
							img7.setBackgroundResource(R.drawable.edge_first);
							img11.setBackgroundResource(R.drawable.edge_first);
							img5.setText("1");
							img8.setText("A");
							img15.setText("2");
							img10.setText("B");
							img8.setBackgroundResource(R.drawable.colora);
							img10.setBackgroundResource(R.drawable.colorb);
							img5.setBackgroundResource(R.drawable.main_color_orange);
							img15.setBackgroundResource(R.drawable.main_color_white);
							tuts.setText("Press Next >");
							break;
						}
						// Moves next_flag-1 onto the blank entry after the prompt, so further down
						// swipes fail the prompt check until the next prompt shows.
						next_flag++;
						swiped_flag++;
			}
		}
		else if(!((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE) && (e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE
				&& next_flag != 0 && info[next_flag-1].equals("Swipe Right >"))
		{
					//swipe right
					switch(swipel_flag)
					{
					// Case 0 answers the prompt at next_flag 2 and case 1 answers it at next_flag
					// 5. Each shifts the letter tiles and asks for Next.
					case 0: img1.setText(" ");
						img2.setText(" ");
						img3.setText("C");
						img4.setText("B");
						img10.setText(" ");
						img11.setText("D");
						img13.setText(" ");
						img14.setText(" ");
						img12.setText("H");
						img16.setText("G");
						
						img1.setBackgroundResource(R.drawable.edge_first);
						img2.setBackgroundResource(R.drawable.edge_first);
						img3.setBackgroundResource(R.drawable.colorc);
						img4.setBackgroundResource(R.drawable.colorb);
						img10.setBackgroundResource(R.drawable.edge_first);
						img11.setBackgroundResource(R.drawable.colord);
						img12.setBackgroundResource(R.drawable.colorhh);
						img13.setBackgroundResource(R.drawable.edge_first);
						img14.setBackgroundResource(R.drawable.edge_first);
						img16.setBackgroundResource(R.drawable.colorg);
						tuts.setText("Press Next >");
						break;
					case 1: img1.setText("");
						img6.setText(" ");
						img3.setText("B");
						img4.setText("A");
						img7.setText("D");
						img8.setText("C");
						img11.setText(" ");
						img12.setText("K");
						img13.setText(" ");
						img14.setText("H");
						img15.setText("F");
						img16.setText("G");
						
						img1.setBackgroundResource(R.drawable.edge_first);
						img6.setBackgroundResource(R.drawable.edge_first);
						img3.setBackgroundResource(R.drawable.colorb);
						img4.setBackgroundResource(R.drawable.colora);
						img7.setBackgroundResource(R.drawable.colord);
						img8.setBackgroundResource(R.drawable.colorc);
						img12.setBackgroundResource(R.drawable.colork);
						img11.setBackgroundResource(R.drawable.edge_first);
						img13.setBackgroundResource(R.drawable.edge_first);
						img14.setBackgroundResource(R.drawable.colorhh);
						img15.setBackgroundResource(R.drawable.colorf);
						img16.setBackgroundResource(R.drawable.colorg);
						tuts.setText("Press Next >");
						break;
					
					}
					// Same role as the down branch: next_flag-1 lands on a blank entry, so a
					// second right swipe on the same prompt does nothing.
					swipel_flag++;
					next_flag++;
		}
			// Returns true whether or not any branch matched.
			return true;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
}
