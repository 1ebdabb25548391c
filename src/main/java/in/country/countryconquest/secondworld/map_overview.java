/*
 * Screen pairing a continent list with a touchable map. A tap on the visible map is resolved by
 * sampling the pixel at the same spot of the mrefer image and matching it against six reference
 * colours; the match picks which PreferencesManager.ConquerDetails index to load. The loaded left
 * and right string lists feed two dialogueAdapter panels that slide in from each side. Animation
 * callbacks chain the rest: the end of the left slide-in brings up the OK button, tapping OK
 * slides it down, and that end slides both panels out, hiding the dialogue once slide_out_l
 * finishes.
 */
package in.country.countryconquest.secondworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.twotoasters.jazzylistview.JazzyListView;

import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;
import in.country.utilities.TestView3;

import java.util.HashMap;
import java.util.Random;

public class map_overview extends Activity implements AdapterView.OnItemClickListener,View.OnTouchListener,Animation.AnimationListener {

    private JazzyListView maList,leftpanel,rightpanel;
    private static final String KEY_TRANSITION_EFFECT = "transition_effect";
    /**
     * Transition effect index handed to JazzyListView; 3 is used unless a saved state holds
     * another value.
     */
    private int mCurrentTransitionEffect = 3;
    private HashMap<String,Integer> mEffectMap;
    ImageView map_original,map_refer;
    FrameLayout container;
    LinearLayout dialogue_layout;
    Animation slide_in_l,slide_in_r,slide_out_l,slide_out_r,slide_down,slide_up;
    TestView3 maview;
    TextView conq_per,ok;
    Random r;
    
    /**
     * Copies the view's drawing cache into a bitmap and reads one ARGB pixel. The cache is
     * switched off right after, so the copy has to be made first. x and y must lie inside the
     * bitmap, or getPixel throws IllegalArgumentException.
     */
    public int getHotspotColor(int hotspotId, int x, int y) {
        ImageView img = (ImageView) findViewById(hotspotId);
        img.setDrawingCacheEnabled(true);
        Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
        img.setDrawingCacheEnabled(false);
        return hotspots.getPixel(x, y);
    }

@Override
    protected void onCreate(final Bundle savedInstanceState)
    {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.map_overview);
    r=new Random();
    maList = (JazzyListView) this.findViewById(R.id.map_overview);
    leftpanel=(JazzyListView) this.findViewById(R.id.leftdialogue);
    rightpanel=(JazzyListView) this.findViewById(R.id.rightdialogue);
    
    map_original=(ImageView) this.findViewById(R.id.moriginal);
    map_refer=(ImageView) this.findViewById(R.id.mrefer);
    // The overview list always shows Listoverview's six rows.
    maList.setAdapter(new OverviewAdapter(this,R.layout.overview_sub));
    dialogue_layout=(LinearLayout) this.findViewById(R.id.dialog);
    container = (FrameLayout) findViewById(R.id.lin);
    slide_in_l=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
    slide_in_r=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
    slide_out_l=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
    slide_out_r=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);
    slide_up=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
    slide_down=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
    // All six animations report to this activity, and onAnimationEnd tells them apart by identity.
    slide_in_l.setAnimationListener(this);
    slide_in_r.setAnimationListener(this);
    slide_out_l.setAnimationListener(this);
    slide_out_r.setAnimationListener(this);
    slide_up.setAnimationListener(this);
    slide_down.setAnimationListener(this);
    ok=(TextView) this.findViewById(R.id.okay);
    
    // The TestView3 is built with snow1, added to the container, then updated with snow3 and 1.
    maview = new TestView3(this,R.drawable.snow1);
    container.addView(maview);
    maview.update(R.drawable.snow3,1);
    
    maList.setOnItemClickListener(this);
    map_original.setOnTouchListener(this);
    // OK stays hidden until the left panel finishes sliding in.
    ok.setVisibility(View.INVISIBLE);
    setupJazziness(mCurrentTransitionEffect);
	   
    // A saved effect replaces the default and is applied a second time.
    if(savedInstanceState != null) {
    	mCurrentTransitionEffect = savedInstanceState.getInt(KEY_TRANSITION_EFFECT, 3);
    	setupJazziness(mCurrentTransitionEffect);
    }
    
    ok.setOnClickListener(new View.OnClickListener() {       
 	   @Override
 	   public void onClick(View arg0) {
 	    // Only starts the slide-down; onAnimationEnd carries out the rest of the closing.
 	    ok.startAnimation(slide_down);
 	   }
 	  });}

    /**
     * Reports every menu item as handled without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    { return true;}
    
    
    
    private void setupJazziness(final int effect) 
    {
     mCurrentTransitionEffect = effect;
     
     maList.setTransitionEffect(mCurrentTransitionEffect);
    }
    
    

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
	}

	

	/**
	 * Finds the map as v itself or one of its children, and ignores touches on anything else.
	 * Returning true on ACTION_DOWN keeps this listener receiving the later ACTION_UP.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
        final int action = ev.getAction();
        final int evX = (int) ev.getX();
        final int evY = (int) ev.getY();
        ImageView imageView = (ImageView) v.findViewById(R.id.moriginal);
        
        if(imageView==null){
            return false;
        }
        Integer tagNum = (Integer) imageView.getTag();
        int hotspotNum = (tagNum == null) ? 0 : tagNum.intValue();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
                return true;
        case MotionEvent.ACTION_UP:
                 // A finger lifted off the map picks no continent.
                 if (evX < 0 || evY < 0 || evX >= map_refer.getWidth() || evY >= map_refer.getHeight())
                         break;
                 // Touch coordinates are relative to map_original but are read from mrefer, so
                 // both images need the same size and placement for the sample to land on the same
                 // spot.
                 int touchColor = getHotspotColor(R.id.mrefer, evX, evY);

                 // Each reference colour is tried in turn against the sampled one with a tolerance
                 // of 25 passed to ColorTool.closeMatch; the first match wins. With no match det
                 // stays the new empty object, so both panels open with no rows.
                 ColorTool ct = new ColorTool();
                 int tolerance = 25;
                 GetConquerDetails det = new GetConquerDetails();
                 PreferencesManager p=new PreferencesManager(getApplicationContext());
                 if (ct.closeMatch(Color.parseColor("#00CC00"), touchColor, tolerance)) {
                		det=  p.ConquerDetails(3);
                 } else if (ct.closeMatch(Color.parseColor("#008000"), touchColor, tolerance)) {
                		det=p.ConquerDetails(4);  
                 } else if (ct.closeMatch(Color.parseColor("#c10000"), touchColor, tolerance)) {
                	 	det=p.ConquerDetails(2);                   
                 }	else if (ct.closeMatch(Color.parseColor("#f33e01"), touchColor, tolerance)) {
                	det=p.ConquerDetails(1);                      
                 }else if (ct.closeMatch(Color.parseColor("#fed52e"), touchColor, tolerance)) {
                		det=p.ConquerDetails(0);                    
                 }else if (ct.closeMatch(Color.parseColor("#c04080"), touchColor, tolerance)) {
                	 	det=p.ConquerDetails(5);
                 }
                // The dialogue opens even when det is empty.
                dialogue_layout.setVisibility(View.VISIBLE);

                // The String arrays are empty placeholders sized to each list; dialogueAdapter
                // takes the text from det.left and det.right and uses 1 and 2 to pick its left or
                // right styling.
                leftpanel.setAdapter(new dialogueAdapter(this.getApplicationContext(),R.layout.text,new String[det.left.size()],det.left,1));	
                rightpanel.setAdapter(new dialogueAdapter(this.getApplicationContext(),R.layout.text1,new String[det.right.size()],det.right,2));
                
                leftpanel.startAnimation(slide_in_l);
                rightpanel.startAnimation(slide_in_r);
                
                return true;
        default:
                break;
        }
        // Moves other than down and up, and ups outside the reference bounds, are not consumed.
        return false;
	}
	    @Override
    protected void onResume()
    {
               super.onResume();

    }
    
	  /**
	   * Opens a fixed download page through whatever app handles ACTION_VIEW for that address.
	   */
	  public void onClickWglxy(View v){
		  Intent viewIntent =
		          new Intent(Intent.ACTION_VIEW,
		                  Uri.parse("http://downloads.example/app/download.html"));
		  startActivity(viewIntent);
		}

	  /**
	   * Shows msg as a long toast using the application context.
	   */
	  public void toast(String msg){

		 Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show(); 
		  
	  }
	  
      @Override
      public void onBackPressed() {
      super.onBackPressed();
        	
      
      // finish() runs after the default back handling.
      finish();
      
      }
      
      
 	 @Override
 	 public void onAnimationEnd(Animation animation) {
 		 // The end of the left slide-in reveals OK and slides it up.
 		 if(animation.equals(slide_in_l)){
 			ok.setVisibility(View.VISIBLE);
 			ok.startAnimation(slide_up);
 		 }
 		 if(animation.equals(slide_out_l)){
 	        	dialogue_layout.setVisibility(View.INVISIBLE);
 	        }
 		 if(animation.equals(slide_down)){
 			// The left panel leaves with slide_out_r and the right with slide_out_l, so the
 			// dialogue layout is hidden only when the right panel's animation ends.
 			leftpanel.startAnimation(slide_out_r);
 			rightpanel.startAnimation(slide_out_l);
 			ok.setVisibility(View.INVISIBLE);
 		 }
 		} 
 	 
 	 
 	     
      	@Override
	 	   public void onAnimationRepeat(Animation animation) {
	 	   }
	@Override
	public void onAnimationStart(Animation animation) {
	}



 
}
