/*
 * Runs a 4x4 sliding-merge puzzle for one country. A fling slides every tile toward one edge,
 * merges equal neighbours into their double, and drops a new tile of value 1 or 2 on a random
 * empty cell. The board lives in ImageId, with free and occupied index lists kept in step. Each
 * swipe runs MoveGrid, CheckCollision, MoveGrid again and then ShowGrid, which repaints the cells
 * from those lists. A country is won when tiles of value 4, 128 and 1024 stand in that order along
 * a row or column; the win is stored in shared preferences and the conquered count is sent to the
 * Play Games leaderboard. One nested DialogFragment builds every popup from dialogue_flag, and
 * animation-end callbacks chain the dialogs and theme effects.
 */
package in.country.countryconquest.secondworld;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import in.country.countryconquest.ConnectionDetector;
import in.country.countryconquest.Country_ListModel;
import in.country.countryconquest.HomePage;
import in.country.countryconquest.InterScreen;
import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;
import in.country.countryconquest.dialogues.Guide;
import in.country.countryconquest.firstworld.SimpleGestureFilter;
import in.country.utilities.FlakeView;
import in.country.utilities.Settings;
import in.country.utilities.TestView;
import in.country.utilities.TestView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The activity is its own gesture listener, its own listener for every view animation that
 * Initiate loads, and a Runnable. Of the gesture callbacks only onFling does work, and run() only
 * reapplies the theme effect.
 */
public class SecondGame extends Activity implements GestureDetector.OnGestureListener, Animation.AnimationListener, Runnable {
	TextView Grid1, Grid2, Grid3, Grid4, Grid5, Grid6, Grid7, Grid8, Grid9,
			Grid10, Grid11, Grid12, Grid13, Grid14, Grid15, Grid16,GridRefer;
	/**
	 * Both players are created in Initiate and released in onDestroy. moveSnd1 plays on every
	 * swipe and moveSnd2 on a swipe that merged, each only when snd_flag is 1.
	 */
	MediaPlayer moveSnd1, moveSnd2;
	TestView testView;
	TestView1 testView1;
	TextView restart, undo;
	Typeface fonttype,f;
	Typeface fontmoto;
	FrameLayout container;
	LinearLayout mainLayout, mainLayout1, maLayout;
	FrameLayout framelayout;
	private SimpleGestureFilter detector;
	ActionBar action;
	private GestureDetector gd;
	TextView gover;
	Animation slide_down, slide_up, animation;
	Animation startanim;
	private Animation blink;
	private Animation slideup;
	Animation rightup, leftdown,game_over_anim1,game_over_anim2,game_over_anim3,win_shake1;
	TextView myScore, myHighScore, scor, hscor, floatScore, exit1, credit,
			retry, motodes;
	private Animation zoomIn;
	FlakeView flakeView;
	HomePage myhome;
	FragmentManager manager;
	private Animation slideup1;
	AnimatorSet set;
	ImageView flag_icon, flyingimg;
	DialogueSam mydialog;
	ObjectAnimator animation1;
	AnimationSet set1;
	Random newrand;
	/**
	 * Static, so it is shared by every instance of the activity. MoveGrid declares a local cnt of
	 * the same name that hides this field inside its switch.
	 */
	public static int cnt = 0;
	/**
	 * Read from the launching intent's CountryValue extra. It is static so the static DialogueSam
	 * can read it without the activity. ColorCode lookups use country_pos - 1, while preference
	 * keys and Country_ListModel use it unchanged.
	 */
	public static int country_pos = 1;
	MenuItem mymenu;
	SharedPreferences SecondWorldWin;
	SharedPreferences.Editor SecondWorldWinEditor;
	ConnectionDetector cd;
	Drawable myActionDrawable;
	// 7 marks an empty cell; occupied cells hold powers of two
    int[] ImageId = { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7,7,7,7,7 };
    /**
     * Copy of ImageId taken at the start of every fling that is not blocked. The undo button
     * copies it back once and then clears undo_flag.
     */
    int[] undo_ImageId = { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7,7,7,7,7 };
	int[] bgim = { R.drawable.colora, R.drawable.colorb, R.drawable.colorc,
			R.drawable.colore, R.drawable.colorf, R.drawable.colorg,
			R.drawable.colorhh, R.drawable.colori, R.drawable.colorj,
			R.drawable.colork, R.drawable.colork };
    /**
     * Letters indexed by a tile's exponent from getImage, so value 8 (exponent 3) reads 'D'. Only
     * ShowGrids reads it.
     */
    char[] Image = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'O', 'P' };
    /**
     * Cell text for ordinary tiles, indexed by exponent. Exponents 2, 7 and 10 take their text
     * from bgimgplace in showColor and show, so those slots are not used there.
     */
    char[] bgtxt = {  'A', 'B', ' ', 'C', 'D', 'E', 'F', ' ', 'G', 'H', 'I', 'J', ' ' };
	/**
	 * Background resource per exponent. Initiate replaces this array with the country's palette
	 * from ColorCode, so cells are coloured per country.
	 */
	public static int[] bgimg = new int[20];
    /**
     * Labels for the three target tiles: slot 0 for exponent 2, slot 1 for 7 and slot 2 for 10,
     * matching the tcnt chosen in showColor and show.
     */
    public static char[] bgimgplace = new char[4];
	/**
	 * Set by the options dialog buttons (0 leaderboard, 1 guide, 2 settings, 3 exit) and read when
	 * the leftdown animation ends, to decide what opens after the dialog closes.
	 */
	int help_flag = 0;

    /**
     * Together the two lists hold each cell index 0–15 exactly once: free when ImageId is 7,
     * occupied otherwise. MoveGrid, CheckCollision, removeAndAnimate, undo and restore all update
     * both sides so the lists keep matching the array.
     */
    List<Integer> freePlaces = new ArrayList<Integer>();
    List<Integer> occupiedPlaces = new ArrayList<Integer>();
    List<Integer> randomCount = new ArrayList<Integer>();
    /**
     * Cells that received a sliding tile during the current swipe. ShowGrid draws them without the
     * blink, and onFling clears the list afterwards.
     */
    List<Integer>new_occupied=new ArrayList<Integer>();
    List<Integer>new_occupied_animate=new ArrayList<Integer>();
    /**
     * Cells that absorbed a merge during the current swipe. ShowGrid redraws them with the
     * blink-and-shake set, and onFling clears the list afterwards.
     */
    List<Integer>collided=new ArrayList<Integer>();
    
    List<Integer>undo_freePlaces = new ArrayList<Integer>();
    List<Integer>undo_occupiedPlaces = new ArrayList<Integer>();
    
	int win_flag = 0;
	/**
	 * 1 while a snapshot can be restored. It is set after every unblocked fling and cleared by
	 * undo, restart and restore, so two undos in a row show the single-undo dialog.
	 */
	int undo_flag = 1;
	/**
	 * Selects what DialogueSam builds: 0 restart, 1 options, 2 game over, 3 country won, 4 leave,
	 * 5 undo already used, 6 colour guide, 7 the conquered-30 screen, 8 restore saved game, 9
	 * first-entry tip; -1 means no dialog. Back, undo and animation callbacks also branch on it.
	 */
	int dialogue_flag = -1;
	int snd_flag = 0;
	int theme_flag = 0;
	int spcl_theme_flag = 0;
	/**
	 * Best score for this country read in onCreate. While it is 0, the high-score label follows
	 * the live score.
	 */
	int hscr = 0;
	PreferencesManager mypreferenceval = null;
	PreferencesManager mypreferenceval1 = null;
	Map randCout = new HashMap();
	Random rand, rand1, rand2;
	int int_rand1 = 0, int_rand2 = 0, int_img_rand1 = 0, int_img_rand2 = 0,
			int_rand, int_img_rand;
	SharedPreferences HighScore;
	SharedPreferences.Editor HighScoreEditor;
	/**
	 * 1 left, 2 right, 3 up, 4 down, as onFling decides. It keeps its last value when a fling
	 * passes no threshold, and its starting 0 makes MoveGrid and CheckCollision do nothing.
	 */
	int swipeId = 0;
	/**
	 * score grows by the exponent of each merged result, not its value. undo_score is the score
	 * saved with the last snapshot.
	 */
	int score = 0, highScore = 0,undo_score=0;
	int firstTime = 0;
	int tapId = 0;
	int randShift = 0;
	int jokkerFlag = 0, jokkerCount = 0, jokkerPlace = 0, air_flag = 0;
	long air_time = 0;
	/**
	 * liveflag turns false after a win or a stored game over, and onFling then ignores swipes.
	 * Restart and Retry set it back to true before calling Initial_Setup.
	 */
	boolean canrun = false, liveflag = true;
	int[] randJokkerPack = { 10, 11, 13, 14, 15, 16, 17, 18 };
	int randJokkkerCount = 0;
	PreferencesManager mypreference = null;
	PreferencesManager mypreference1 = null;
	Random ran = new Random();

	/**
	 * Counts the empty cells among the 16 and returns 1 only for exactly 15, meaning one tile: the
	 * board Initial_Setup leaves. A board after any swipe has at least two tiles and returns 0.
	 */
	public int canresume() {
		int flag = 0;
		for (int i = 0; i < 16; i++) {
			if (ImageId[i] == 7)
				flag++;
		}

		if (flag == 15)
			return 1;
		else
			return 0;
	}

	/**
	 * Reads the static client held by HomePage. Signed in here means that client exists and is
	 * connected.
	 */
	private boolean isSignedIn() {
		return (HomePage.mGoogleApiClient != null && HomePage.mGoogleApiClient
				.isConnected());
	}

	/**
	 * With a connection and a signed-in client it opens the Play Games leaderboard named by
	 * R.string.leaderboard_id. Without sign-in it shows a toast and starts connecting, so a later
	 * tap can succeed. Offline it shows a toast only.
	 */
	public void showLeaderBoard() {
		if (cd.isConnectingToInternet()) {

			if (isSignedIn()) {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
						HomePage.mGoogleApiClient,
						getString(R.string.leaderboard_id)), HomePage.RC_UNUSED);
			} else {
				Toast.makeText(getApplicationContext(), "Signing In, Kindly wait ",
						Toast.LENGTH_SHORT).show();
				if (cd.isConnectingToInternet()) {
					HomePage.mGoogleApiClient.connect();
				}
			}
		} else {
			Toast.makeText(getApplicationContext(), "No Internet Connection",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Writes the 16 cell values, each followed by '*', with the score. For example, a 1 in cell 0
	 * and a 2 in cell 15 give "1*7*7*7*7*7*7*7*7*7*7*7*7*7*7*2*". The saved-game flag is set
	 * first, and onCreateOptionsMenu and onResume read that flag.
	 */
	public void saveBackup(){
		String imageid="";
		for(int i=0;i<16;i++){
			imageid+=String.valueOf(ImageId[i])+"*";
		}
		String scr=String.valueOf(score);
	    mypreferenceval.SetSaveGameFlag(country_pos, 1);	
		mypreferenceval.SaveGame(country_pos,imageid, scr);
	}
	
	/**
	 * Restores the board saved by saveBackup. It rebuilds both index lists from the values,
	 * redraws every cell with the blink set and restores the score. undo_flag is 0, so undo stays
	 * unavailable until the next swipe.
	 */
	public void resumePlayFromBackup(){
		
		win_flag = 0;
		undo_flag = 0;
		dialogue_flag = -1;
		help_flag = 0;
		LinkedList<String>list=mypreferenceval.getSaveGame(country_pos);
		// split takes a regex, so the star is escaped. The trailing empty piece after the last '*'
		// is dropped by split, leaving 16 values.
		String []imgid=list.get(0).split("\\*");
		
		String sc=list.get(1);
		for(int i=0;i<16;i++){
			ImageId[i]=Integer.parseInt(imgid[i]);
		}
		occupiedPlaces.clear();
	    freePlaces.clear();
	    // Both lists are rebuilt from scratch so they match the restored array, whatever they held
	    // before.
	    for(int i=0;i<16;i++){
	    	if(ImageId[i]!=7)
		    	occupiedPlaces.add(i);
	    	else
	    		freePlaces.add(i);
	    }
	    
	    for(int i=0;i<16;i++){
		    showColor(i,1);
	    }
	    
	    setScore(Integer.parseInt(sc));
	    // Syncing undo_score keeps an undo pressed before the next swipe from dropping back to the
	    // old game's score.
	    undo_score = score;
	}
	
	/**
	 * Chooses one of four anchor views: ids 0–3 map to v1–v4 and any other id falls back to v1. It
	 * fires a single burst of 100 particles from the anchor.
	 */
	public void showDust(int id){
		int v_id=0;
		switch(id){
		case 0:
			v_id=R.id.v1;
			break;
		case 1:
			v_id=R.id.v2;
			break;
		case 2:
			v_id=R.id.v3;
			break;
		case 3:
			v_id=R.id.v4;
			break;
		case 4:
			v_id=R.id.v1;
			break;
		default:
			v_id=R.id.v1;
			break;
		}
		
		// Particles fade from alpha 255 to 50 between 1 s and 3 s of their life and scale from 0.5
		// to 2 over the first second. s and e bound the speed range.
		float s=0.2f,e=0.5f;
		new ParticleSystem(this, 1000, R.drawable.a1, 100000)
		.setSpeedByComponentsRange(-0.07f, 0.07f, -0.18f, -0.24f)
		.setAcceleration(0.00003f, 30)
		.setInitialRotationRange(0, 360)
		.addModifier(new AlphaModifier(255, 50, 1000, 3000))
		.addModifier(new ScaleModifier(0.5f, 2f, 0, 1000))
		.setSpeedRange(s, e)
		.oneShot(findViewById(v_id), 100); 
	}

	/**
	 * Creates a fresh PreferencesManager and reloads the sound, theme and special-theme flags.
	 * onCreate and onResume call it so changes made in Settings take effect when the player
	 * returns.
	 */
	public void getValues() {
		mypreferenceval = new PreferencesManager(this);
		snd_flag = mypreferenceval.getSoundFlag();
		theme_flag = mypreferenceval.getThemeFlag();
		spcl_theme_flag = mypreferenceval.getSpecialThemeFlag();
	}

	/**
	 * Theme 0 shows snaw through testView (mode 2), 1 shows ra through testView, and 2 shows lf
	 * through testView1. Each case clears the other view first so only one effect runs; themes 3
	 * and 4 clear both.
	 */
	public void setSpclTheme() {
		switch (theme_flag) {
		case 0:
			testView1.removeAll();
			testView.update(R.drawable.snaw, 2);
			break;
		case 1:
			testView1.removeAll();
			testView.update(R.drawable.ra, 1);
			break;
		case 2:
			testView.removeAll();
			testView1.update(R.drawable.lf, 1);
			break;
		case 3:
			testView1.removeAll();
			testView.removeAll();
			break;
		case 4:
			// Case 4 has no break but falls into default, which only breaks, so it behaves like
			// case 3.
			testView1.removeAll();
			testView.removeAll();
		default:
			break;
		}
	}

	/**
	 * Same colours as setBackground, but it also loads the matching drawable into
	 * myActionDrawable. Special theme 0 is light and 1 is dark; any other value leaves the
	 * background unchanged.
	 */
	public void setBackgroundResume() {
		switch (spcl_theme_flag) {
		case 0:
			framelayout.setBackgroundColor(Color.parseColor("#FCF8EF"));
			myActionDrawable = getResources().getDrawable(R.drawable.bgimg);
			break;
		case 1:
			framelayout.setBackgroundColor(Color.parseColor("#0c090a"));
			myActionDrawable = getResources().getDrawable(R.drawable.black_bg);
			break;
		default:
			break;
		}
	}

	public void setBackground() {
		switch (spcl_theme_flag) {
		case 0:
			framelayout.setBackgroundColor(Color.parseColor("#FCF8EF"));
			break;
		case 1:
			framelayout.setBackgroundColor(Color.parseColor("#0c090a"));
			break;
		default:
			break;
		}
	}

    /**
     * Maps a tile value to its power of two: 1→0, 8→3, 2048→11. Any other value, including the
     * empty marker 7, gives -1. The result indexes bgimg, bgtxt and Image, and it is also the
     * score gained by a merge.
     */
    public int getImage(int imageid){
        int id=-1;
        switch(imageid){
        case 1:
        	id=0;
        	break;
        case 2:
        	id=1;
        	break;
        case 4:
        	id=2;
        	break;
        case 8:
        	id=3;
        	break;
        case 16:
        	id=4;
        	break;
        case 32:
        	id=5;
        	break;
        case 64:
        	id=6;
        	break;
        case 128:
        	id=7;
        	break;
        case 256:
        	id=8;
        	break;
        case 512:
        	id=9;
        	break;
        case 1024:
        	id=10;
        	break;
        case 2048:
        	id=11;
        	break;
        }
        return id;
    }
	/**
	 * Sets the score outright and refreshes the label, without the floating "+N" that updateScore
	 * shows.
	 */
	public void setScore(int value) {
		score = value;
		myScore.setText("" + score);
	}

    /**
     * Adds a merge's gain and shows it as a floating label such as "3+", which the AnimatorSet
     * from createAnimation moves to y = 20. The listener added in onCreate hides and clears the
     * label when the move ends.
     */
    public void updateScore(int value){

    	score+=value;
 		myScore.setText(""+score);
    	// With no stored best for this country, the best-score label tracks the live score.
    	if(hscr==0){
    		myHighScore.setText(""+score);
    	}
		String st=(String.valueOf(value))+"+";
		floatScore.setText(""+st);
		floatScore.setVisibility(View.VISIBLE);
		set.start();
	}

	/**
	 * Clears only the text of one cell; the background and the board arrays stay as they are.
	 */
	public void AnimateWind(int pos) {
		switch (pos) {
		case 0:
			Grid1.setText("");
			break;
		case 1:
			Grid2.setText("");
			break;
		case 2:
			Grid3.setText("");
			break;
		case 3:
			Grid4.setText("");
			break;
		case 4:
			Grid5.setText("");
			break;
		case 5:
			Grid6.setText("");
			break;
		case 6:
			Grid7.setText("");
			break;
		case 7:
			Grid8.setText("");
			break;
		case 8:
			Grid9.setText("");
			break;
		case 9:
			Grid10.setText("");
			break;
		case 10:
			Grid11.setText("");
			break;
		case 11:
			Grid12.setText("");
			break;
		case 12:
			Grid13.setText("");
			break;
		case 13:
			Grid14.setText("");
			break;
		case 14:
			Grid15.setText("");
			break;
		case 15:
			Grid16.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Merges equal neighbours along the swipe direction, with the cell nearer the target edge
	 * absorbing its partner. Each merge doubles the kept value, frees the partner in both lists,
	 * records the kept cell in collided and adds the new exponent to the score. It returns 1 if
	 * any merge happened. It expects MoveGrid to have packed the tiles first.
	 */
	public int CheckCollision(int direction) {
		int Occured = 0;
		switch (direction) {
		case 1:
			// Left: each row starts at 0, 4, 8 and 12, and cell j absorbs j+1. Row [2,2,2,7]
			// becomes [4,7,2,7] and gains 2 points; the second MoveGrid then packs it to
			// [4,2,7,7].
			for (int i = 0; i <= 12; i = i + 4) {
				for (int j = i; j < i + 3; j++) {
					if ((ImageId[j] == ImageId[j + 1]) && (ImageId[j] != 7)) {
						ImageId[j] += ImageId[j + 1];
						ImageId[j + 1] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j + 1));
						freePlaces.add(j + 1);
						collided.add(j);
						// The gain is the merged tile's exponent: 2+2 = 4 gives getImage(4) = 2
						// points.
						updateScore(getImage(ImageId[j]));
						// A freed partner may have slid there this swipe, so it leaves
						// new_occupied and ShowGrid does not draw it as a live tile.
						if (new_occupied.contains(j+1))
							new_occupied.remove(new_occupied.indexOf(j+1));
						// Skipping the emptied partner lets a tile merge at most once per swipe.
						// Row [2,2,4,4] becomes [4,7,8,7] rather than chaining merges.
						j++;
						Occured = 1;
					}
				}
			}
			break;
		case 2:
			// Right: j walks from a row's last cell toward its second cell, and j absorbs j-1, so
			// merging starts at the right edge.
			for (int i = 0; i <= 12; i = i + 4) {
				for (int j = i + 3; j > i; j--) {
					if ((ImageId[j] == ImageId[j - 1]) && (ImageId[j] != 7)) {
						ImageId[j] += ImageId[j - 1];
						ImageId[j - 1] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j - 1));
						freePlaces.add(j - 1);
						collided.add(j);
						updateScore(getImage(ImageId[j]));
						if (new_occupied.contains(j-1))
							new_occupied.remove(new_occupied.indexOf(j-1));
						j--;
						Occured = 1;
					}
				}
			}
			break;
		case 3:
			// Up: for each column i, j walks i, i+4 and i+8, and j absorbs the cell below it at
			// j+4.
			for (int i = 0; i <= 3; i++) {
				for (int j = i; j < (i + 12); j += 4) {
					if ((ImageId[j] == ImageId[j + 4]) && (ImageId[j] != 7)) {
						ImageId[j] += ImageId[j + 4];
						ImageId[j + 4] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j + 4));
						freePlaces.add(j + 4);
						collided.add(j);
						if (new_occupied.contains(j+4))
							new_occupied.remove(new_occupied.indexOf(j+4));
						updateScore(getImage(ImageId[j]));
						j += 4;
						Occured = 1;
					}
				}
			}
			break;
		case 4:
			// Down: for each column, j walks from the bottom cell i+12 up to i+4, and j absorbs
			// the cell above it at j-4.
			for (int i = 0; i <= 3; i++) {
				for (int j = i + 12; j > i; j -= 4) {
					if ((ImageId[j] == ImageId[j - 4]) && (ImageId[j] != 7)) {
						ImageId[j] += ImageId[j - 4];
						ImageId[j - 4] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j - 4));
						freePlaces.add(j - 4);
						collided.add(j);
						if (new_occupied.contains(j-4))
							new_occupied.remove(new_occupied.indexOf(j-4));
						updateScore(getImage(ImageId[j]));
						j -= 4;
						Occured = 1;
					}
				}
			}
			break;
		}
		return Occured;
	}

	/**
	 * Packs tiles toward the swipe edge without merging. Cells are visited in lines parallel to
	 * the edge, starting at the edge. Each empty cell pulls the nearest tile from farther along
	 * its row or column, so one pass packs fully. It returns 1 if any tile moved. Example for
	 * left: [7,2,7,1] → [2,7,7,1] → [2,1,7,7].
	 */
	public int MoveGrid(int direction) {
		int moved = 0;
		int sub;
		switch (direction) {
		case 1:
			// Row counter for the left case, reset for each column. sub_end1[cnt] is the last cell
			// of the row being scanned; this local cnt hides the static field.
			int cnt=0;
			int []sub_end1={3,7,11,15};
			for (int i = 0; i < 3; i++) {
				sub=i+12;
				for (int j = i; j <= sub; j=j+4) {
					if (ImageId[j]==7){
						// Looks right along the same row, up to its last cell, for the first tile
						// to pull into the empty cell j.
						for (int k=j+1;k<=sub_end1[cnt];k++){
							if (ImageId[k]!=7){
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								freePlaces.add(k);
								// indexOf yields a position in the list, so these remove calls
								// take out the element at that position, which keeps the two lists
								// in step with the array.
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								// Marks j as freshly filled. The check avoids duplicates when the
								// second MoveGrid fills the same cell again.
								if (!new_occupied.contains(j)){
									new_occupied.add(j);
								}
								break;
							}
						}
					}
					cnt++;
				}
				cnt=0;
			}
			break;
		case 2:
			// sub_end2 holds the first cell of each row (0, 4, 8, 12); slot 0 keeps its default 0.
			// Columns 3, 2 and 1 are filled from the left, looking left down to the row's first
			// cell.
			cnt=0;
			int []sub_end2=new int [4];
			sub_end2[1]=4;
			sub_end2[2]=8;
			sub_end2[3]=12;
			for (int i = 3; i >0; i--) {
				sub=i+12;
				for (int j = i; j <=sub; j=j+4) {
					if (ImageId[j]==7){
						for (int k=j-1;k>=sub_end2[cnt];k--){
							if (ImageId[k]!=7){
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								if (!new_occupied.contains(j)){
									new_occupied.add(j);
								}
								break;
							}
						}
					}
					cnt++;
				}
				cnt=0;
			}
			break;
		// Up: rows 0–2 are filled in order. Each empty cell looks down its column as far as
		// sub_end3[cnt], the bottom cell of column cnt.
		case 3:
			cnt=0;
			int []sub_end3={12,13,14,15};
			for (int i = 0; i < 12; i=i+4) {
				sub=i+3;
				for (int j = i; j <= sub; j++) {
					if (ImageId[j]==7){
						for (int k=j+4;k<=sub_end3[cnt];k=k+4){
							if (ImageId[k]!=7){
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								if (!new_occupied.contains(j)){
									new_occupied.add(j);
								}
								break;
							}
						}
					}
					cnt++;
				}
				cnt=0;
			}
			break;
		// Down: rows 3, 2 and 1 are filled from above. sub_end4 gives each column's top cell
		// (0–3), with slot 0 left at its default 0.
		case 4:
			cnt=0;
			int []sub_end4=new int [4];
			sub_end4[1]=1;
			sub_end4[2]=2;
			sub_end4[3]=3;
			for (int i = 12; i>0; i=i-4) {
				sub=i+3;
				for (int j = i; j <= sub; j++) {
					if (ImageId[j]==7){
						for (int k=j-4;k>=sub_end4[cnt];k=k-4){
							if (ImageId[k]!=7){
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								if (!new_occupied.contains(j)){
									new_occupied.add(j);
								}
								break;
							}
						}
					}
					cnt++;
				}
				cnt=0;
			}
			break;
		}
		return moved;
	}

	/**
	 * Returns 1 for an equal vertical neighbour pair, 1 for an equal horizontal pair, so 0, 1 or 2
	 * in total; each loop stops at its first find. Empty cells compare equal as 7 == 7, so 0 means
	 * "no merge left" only on a full board, which is how checkWin and onFling use it.
	 */
	public int isPossibleMove() {
		int c = 0;
		for (int i = 0; i < 4; i++) {
			if (ImageId[i] == ImageId[i + 4]) {
				c++;
				break;
			}
			if (ImageId[i + 4] == ImageId[i + 8]) {
				c++;
				break;
			}
			if (ImageId[i + 8] == ImageId[i + 12]) {
				c++;
				break;
			}
		}
		for (int i = 0; i <= 12; i = i + 4) {
			if (ImageId[i] == ImageId[i + 1]) {
				c++;
				break;
			}
			if (ImageId[i + 1] == ImageId[i + 2]) {
				c++;
				break;
			}
			if (ImageId[i + 2] == ImageId[i + 3]) {
				c++;
				break;
			}
		}
		return c;
	}

	/**
	 * Switches the board frame to the win drawable and shakes one cell with win_shake1.
	 * onAnimationEnd opens the win dialog when that animation ends while dialogue_flag is 3.
	 */
	public void AnimateWin(int pos) {

		mainLayout.setBackgroundResource(R.drawable.edge_win);
		switch (pos) {
		case 0:
			Grid1.startAnimation(win_shake1);
			break;
		case 1:
			Grid2.startAnimation(win_shake1);
			break;
		case 2:
			Grid3.startAnimation(win_shake1);
			break;
		case 3:
			Grid4.startAnimation(win_shake1);
			break;
		case 4:
			Grid5.startAnimation(win_shake1);
			break;
		case 5:
			Grid6.startAnimation(win_shake1);
			break;
		case 6:
			Grid7.startAnimation(win_shake1);
			break;
		case 7:
			Grid8.startAnimation(win_shake1);
			break;
		case 8:
			Grid9.startAnimation(win_shake1);
			break;
		case 9:
			Grid10.startAnimation(win_shake1);
			break;
		case 10:
			Grid11.startAnimation(win_shake1);
			break;
		case 11:
			Grid12.startAnimation(win_shake1);
			break;
		case 12:
			Grid13.startAnimation(win_shake1);
			break;
		case 13:
			Grid14.startAnimation(win_shake1);
			break;
		case 14:
			Grid15.startAnimation(win_shake1);
			break;
		case 15:
			Grid16.startAnimation(win_shake1);
			break;
		default:
			break;
		}
	}

	/**
	 * Marks the country as conquered under key "SSCLevel" + position in the SSCList preferences;
	 * country 5, for example, writes SSCLevel5 = 1. commit writes at once rather than in the
	 * background.
	 */
	public void setPreference(int con_pos) {
		SharedPreferences SecondStageCountries = getSharedPreferences("SSCList",
				MODE_PRIVATE);

		SharedPreferences.Editor SSCEditor = SecondStageCountries.edit();
		String s = "SSCLevel" + con_pos;
		SSCEditor.putInt(s, 1);
		SSCEditor.commit();
	}

	/**
	 * Looks for exponents 2, 7 and 10 (values 4, 128, 1024) in three consecutive cells, top to
	 * bottom or left to right; the reverse order does not count. Every matching triple is shaken,
	 * and the result is 1 if any matched.
	 */
	public int winCheckFinal() {
		int isWin = 0;
		for (int i = 0; i < 4; i++) {
			// Vertical starts are the first two rows (j = i and i+4), so j+8 stays within the 16
			// cells.
			for (int j = i; j < i + 8; j += 4) {
				if ((getImage(ImageId[j]) == 2)
						&& (getImage(ImageId[j + 4]) == 7)
						&& (getImage(ImageId[j + 8]) == 10)) { /* WinCheckVertical */
					isWin = 1;
					AnimateWin(j);
					AnimateWin(j + 4);
					AnimateWin(j + 8);
					// This break leaves only the inner loop, so other columns are still checked
					// and shaken.
					break;
				}
			}
		}

		for (int i = 0; i < 16; i = i + 4) {
			// Horizontal starts are the first two cells of each row (j and j+1), so j+2 stays in
			// the same row.
			for (int j = i; j < i + 2; j++) { /* WinCheckHorizontal */
				if ((getImage(ImageId[j]) == 2)
						&& (getImage(ImageId[j + 1]) == 7)
						&& (getImage(ImageId[j + 2]) == 10)) {
					isWin = 1;
					AnimateWin(j);
					AnimateWin(j + 1);
					AnimateWin(j + 2);
					break;
				}
			}
		}
		return isWin;
	}

	/* Function to Check for win */
	public int win() {
		// Quick pre-check: the layout scan in winCheckFinal runs only when at least one tile of
		// each of the three target exponents is on the board.
		int flag[] = { 0, 0, 0 };
		int isWin = 0;
		for (int i = 0; i < 16; i++) {
			if (getImage(ImageId[i]) == 2)
				flag[0] = 1;
			if (getImage(ImageId[i]) == 7)
				flag[1] = 1;
			if (getImage(ImageId[i]) == 10)
				flag[2] = 1;
		}

		if ((flag[0] == 1) && (flag[1] == 1) && (flag[2] == 1)) {
			if (winCheckFinal() == 1)
				isWin = 1;
		}
		return isWin;
	}

	/**
	 * Returns 0 on a win. A win marks the level, raises the conquer rate, submits the conquered
	 * count when signed in and stores a higher best score. It returns 1 when the board is full,
	 * has no merge, jokkerFlag is 0 and the score beats the stored best; otherwise it returns 2.
	 */
	public int checkWin() {
		int ret=2;
		if (win() == 1) {
			setPreference(country_pos);
			mypreferenceval.updateConquerRate();
			int scr = mypreferenceval.is_World_Conquered();
			// The leaderboard gets the conquered-country count, not this game's score.
			if (cd.isConnectingToInternet() && isSignedIn())
				Games.Leaderboards.submitScore(HomePage.mGoogleApiClient,
						getString(R.string.leaderboard_id), scr);
			// This local hscr hides the field, so the best score shown on screen is not changed
			// here.
			int hscr = mypreferenceval.get_SecondStage_score(country_pos);
			if (score > hscr)
				mypreferenceval.set_SecondStage_score(score, country_pos);
			ret=0;
		} else {
			// A stuck board without a new best returns 2. The next fling's own full-board test
			// then opens the game-over dialog instead.
			if (occupiedPlaces.size() == 16 && jokkerFlag == 0) {
				int fl = isPossibleMove();
				if (fl == 0) {
					// game over
					int hscr = mypreferenceval
							.get_SecondStage_score(country_pos);
					if (score > hscr) {
						mypreferenceval.set_SecondStage_score(score,
								country_pos);
						ret=1;
					}
				}
			}
				
		}
		return ret;
	}

	public void removetext(){
		for(int i=0;i<16;i++){
			int canremove=getImage(ImageId [i]);
			if(canremove!=2 && canremove!=7 && canremove!=10){
				switch(i){
				default:
					break;
				}
			}
			
		}
	}
	/**
	 * Like show, but it writes the bgtxt letter after any target label, so that letter is the text
	 * that stays. The catch swallows every exception, which ends the method early for an empty
	 * cell whose index is -1.
	 */
	public void show_new_occupied(int position) {
		try{
			int tcnt = 0;
			boolean tflag = false;
			switch (getImage(ImageId[position])) {
			case 2:
				tcnt = 0;
				tflag = true;
				break;
			case 7:
				tcnt = 1;
				tflag = true;
				break;
			case 10:
				tcnt = 2;
				tflag = true;
				break;
			default:
				break;
			}
			switch (position) {
			case 0:
				if (tflag == true)
					Grid1.setText("" + bgimgplace[tcnt]);
				Grid1.startAnimation(zoomIn);
				Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid1.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 1:
				if (tflag == true)
					Grid2.setText("" + bgimgplace[tcnt]);
				Grid2.startAnimation(zoomIn);
				Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid2.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 2:
				if (tflag == true)
					Grid3.setText("" + bgimgplace[tcnt]);
				Grid3.startAnimation(zoomIn);
				Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid3.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 3:
				if (tflag == true)
					Grid4.setText("" + bgimgplace[tcnt]);
				Grid4.startAnimation(zoomIn);
				Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid4.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 4:
				if (tflag == true)
					Grid5.setText("" + bgimgplace[tcnt]);
				Grid5.startAnimation(zoomIn);
				Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid5.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 5:
				if (tflag == true)
					Grid6.setText("" + bgimgplace[tcnt]);
				Grid6.startAnimation(zoomIn);
				Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid6.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 6:
				if (tflag == true)
					Grid7.setText("" + bgimgplace[tcnt]);
				Grid7.startAnimation(zoomIn);
				Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid7.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 7:
				if (tflag == true)
					Grid8.setText("" + bgimgplace[tcnt]);
				Grid8.startAnimation(zoomIn);
				Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid8.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 8:
				if (tflag == true)
					Grid9.setText("" + bgimgplace[tcnt]);
				Grid9.startAnimation(zoomIn);
				Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid9.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 9:
				if (tflag == true)
					Grid10.setText("" + bgimgplace[tcnt]);
				Grid10.startAnimation(zoomIn);
				Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid10.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 10:
				if (tflag == true)
					Grid11.setText("" + bgimgplace[tcnt]);
				Grid11.startAnimation(zoomIn);
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid11.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 11:
				if (tflag == true)
					Grid12.setText("" + bgimgplace[tcnt]);
				Grid12.startAnimation(zoomIn);
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid12.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 12:
				if (tflag == true)
					Grid13.setText("" + bgimgplace[tcnt]);
				Grid13.startAnimation(zoomIn);
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid13.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 13:
				if (tflag == true)
					Grid14.setText("" + bgimgplace[tcnt]);
				Grid14.startAnimation(zoomIn);
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid14.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 14:
				if (tflag == true)
					Grid15.setText("" + bgimgplace[tcnt]);
				Grid15.startAnimation(zoomIn);
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid15.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			case 15:
				if (tflag == true)
					Grid16.setText("" + bgimgplace[tcnt]);
				Grid16.startAnimation(zoomIn);
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid16.setText(""+bgtxt[getImage(ImageId[position])]);
				break;
			default:
				break;
			}
		}catch(Exception e){}
	}
	/**
	 * Draws one cell from its value. Exponents 2, 7 and 10 show their bgimgplace label, other
	 * tiles show the bgtxt letter, and empty cells get no text and the edge_first background. Only
	 * a flag of 1 plays the blink-and-shake set; ShowGrid passes 2 for a still redraw.
	 */
	public void showColor(int position,int flag){
		int canDisText = getImage(ImageId[position]);
		int tcnt = 0;
		boolean tflag = false;
		// tcnt picks the bgimgplace slot in win order: 0 for exponent 2, 1 for 7, 2 for 10.
		switch (canDisText) {
		case 2:
			tcnt = 0;
			tflag = true;
			break;
		case 7:
			tcnt = 1;
			tflag = true;
			break;
		case 10:
			tcnt = 2;
			tflag = true;
			break;
		default:
			break;
		}
		switch (position) {
		case 0:
			if (tflag == true) {
				Grid1.setText("" + bgimgplace[tcnt]);
				Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid1.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid1.setText("");
				Grid1.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid1.startAnimation(set1);
			}
			break;
		case 1:
			if (tflag == true) {
				Grid2.setText("" + bgimgplace[tcnt]);
				Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid2.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid2.setText("");
				Grid2.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid2.startAnimation(set1);
			}
			break;
		case 2:
			if (tflag == true) {
				Grid3.setText("" + bgimgplace[tcnt]);
				Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid3.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid3.setText("");
				Grid3.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid3.startAnimation(set1);
			}
			break;
		case 3:
			if (tflag == true) {
				Grid4.setText("" + bgimgplace[tcnt]);
				Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid4.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid4.setText("");
				Grid4.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid4.startAnimation(set1);
			}
			break;
		case 4:
			if (tflag == true) {
				Grid5.setText("" + bgimgplace[tcnt]);
				Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid5.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid5.setText("");
				Grid5.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid5.startAnimation(set1);
			}
			break;
		case 5:
			if (tflag == true) {
				Grid6.setText("" + bgimgplace[tcnt]);
				Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid6.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid6.setText("");
				Grid6.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid6.startAnimation(set1);
			}
			break;
		case 6:
			if (tflag == true) {
				Grid7.setText("" + bgimgplace[tcnt]);
				Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid7.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid7.setText("");
				Grid7.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid7.startAnimation(set1);
			}
			break;
		case 7:
			if (tflag == true) {
				Grid8.setText("" + bgimgplace[tcnt]);
				Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid8.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid8.setText("");
				Grid8.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid8.startAnimation(set1);
			}
			break;
		case 8:
			if (tflag == true) {
				Grid9.setText("" + bgimgplace[tcnt]);
				Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid9.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid9.setText("");
				Grid9.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid9.startAnimation(set1);
			}
			break;
		case 9:
			if (tflag == true) {
				Grid10.setText("" + bgimgplace[tcnt]);
				Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid10.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid10.setText("");
				Grid10.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid10.startAnimation(set1);
			}
			break;
		case 10:
			if (tflag == true) {
				Grid11.setText("" + bgimgplace[tcnt]);
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid11.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid11.setText("");
				Grid11.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid11.startAnimation(set1);
			}
			break;
		case 11:
			if (tflag == true) {
				Grid12.setText("" + bgimgplace[tcnt]);
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid12.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid12.setText("");
				Grid12.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid12.startAnimation(set1);
			}
			break;
		case 12:
			if (tflag == true) {
				Grid13.setText("" + bgimgplace[tcnt]);
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid13.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid13.setText("");
				Grid13.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid13.startAnimation(set1);
			}
			break;
		case 13:
			if (tflag == true) {
				Grid14.setText("" + bgimgplace[tcnt]);
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid14.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid14.setText("");
				Grid14.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid14.startAnimation(set1);
			}
			break;
		case 14:
			if (tflag == true) {
				Grid15.setText("" + bgimgplace[tcnt]);
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid15.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid15.setText("");
				Grid15.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid15.startAnimation(set1);
			}
			break;
		case 15:
			if (tflag == true) {
				Grid16.setText("" + bgimgplace[tcnt]);
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			} else if (canDisText != -1) {
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				Grid16.setText("" + bgtxt[getImage(ImageId[position])]);
			} else {
				Grid16.setText("");
				Grid16.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag==1){
				Grid16.startAnimation(set1);
			}
			break;
		default:
			break;
		}	
	}

	/**
	 * Draws a newly spawned tile with the zoom-in animation. An empty cell yields index -1, and
	 * the background lookup throws; the catch then leaves the cell with its old background.
	 */
	public void show(int position) {
		try{
			int canDisText = getImage(ImageId[position]);
			int tcnt = 0;
			boolean tflag = false;
			switch (canDisText) {
			case 2:
				tcnt = 0;
				tflag = true;
				break;
			case 7:
				tcnt = 1;
				tflag = true;
				break;
			case 10:
				tcnt = 2;
				tflag = true;
				break;
			default:
				break;
			}
	
			switch (position) {
			case 0:
				if (tflag == true) {
					Grid1.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid1.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid1.startAnimation(zoomIn);
				Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;
			case 1:
				if (tflag == true) {
					Grid2.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid2.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid2.startAnimation(zoomIn);
				Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 2:
				if (tflag == true) {
					Grid3.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid3.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid3.startAnimation(zoomIn);
				Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 3:
				if (tflag == true) {
					Grid4.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid4.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid4.startAnimation(zoomIn);
				Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 4:
				if (tflag == true) {
					Grid5.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid5.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid5.startAnimation(zoomIn);
				Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 5:
				if (tflag == true) {
					Grid6.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid6.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid6.startAnimation(zoomIn);
				Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 6:
				if (tflag == true) {
					Grid7.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid7.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid7.startAnimation(zoomIn);
				Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 7:
				if (tflag == true) {
					Grid8.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid8.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid8.startAnimation(zoomIn);
				Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 8:
				if (tflag == true) {
					Grid9.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid9.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid9.startAnimation(zoomIn);
				Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 9:
				if (tflag == true) {
					Grid10.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid10.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid10.startAnimation(zoomIn);
				Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 10:
				if (tflag == true) {
					Grid11.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid11.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid11.startAnimation(zoomIn);
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 11:
				if (tflag == true) {
					Grid12.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid12.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid12.startAnimation(zoomIn);
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 12:
				if (tflag == true) {
					Grid13.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid13.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid13.startAnimation(zoomIn);
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 13:
				if (tflag == true) {
					Grid14.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid14.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid14.startAnimation(zoomIn);
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 14:
				if (tflag == true) {
					Grid15.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid15.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid15.startAnimation(zoomIn);
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			case 15:
				if (tflag == true) {
					Grid16.setText("" + bgimgplace[tcnt]);
				} else if (canDisText != -1) {
					Grid16.setText("" + bgtxt[getImage(ImageId[position])]);
				}
				Grid16.startAnimation(zoomIn);
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	
				break;
			default:
				break;
			}
		}catch(Exception e){}
	}

	/**
	 * Restores one cell to the empty look; the board arrays are not changed.
	 */
	public void Animate(int position) {
		switch (position) {
		case 0:
			Grid1.setText("");
			Grid1.setBackgroundResource(R.drawable.edge_first);
			break;
		case 1:
			Grid2.setText("");
			Grid2.setBackgroundResource(R.drawable.edge_first);
			break;
		case 2:
			Grid3.setText("");
			Grid3.setBackgroundResource(R.drawable.edge_first);
			break;
		case 3:
			Grid4.setText("");
			Grid4.setBackgroundResource(R.drawable.edge_first);
			break;
		case 4:
			Grid5.setText("");
			Grid5.setBackgroundResource(R.drawable.edge_first);
			break;
		case 5:
			Grid6.setText("");
			Grid6.setBackgroundResource(R.drawable.edge_first);
			break;
		case 6:
			Grid7.setText("");
			Grid7.setBackgroundResource(R.drawable.edge_first);
			break;
		case 7:
			Grid8.setText("");
			Grid8.setBackgroundResource(R.drawable.edge_first);
			break;
		case 8:
			Grid9.setText("");
			Grid9.setBackgroundResource(R.drawable.edge_first);
			break;
		case 9:
			Grid10.setText("");
			Grid10.setBackgroundResource(R.drawable.edge_first);
			break;
		case 10:
			Grid11.setText("");
			Grid11.setBackgroundResource(R.drawable.edge_first);
			break;
		case 11:
			Grid12.setText("");
			Grid12.setBackgroundResource(R.drawable.edge_first);
			break;
		case 12:
			Grid13.setText("");
			Grid13.setBackgroundResource(R.drawable.edge_first);
			break;
		case 13:
			Grid14.setText("");
			Grid14.setBackgroundResource(R.drawable.edge_first);
			break;
		case 14:
			Grid15.setText("");
			Grid15.setBackgroundResource(R.drawable.edge_first);
			break;
		case 15:
			Grid16.setText("");
			Grid16.setBackgroundResource(R.drawable.edge_first);
			break;
		default:
			break;
		}
	}

	/**
	 * Repaints after a swipe: free cells are cleared, merged cells blink, freshly filled cells
	 * redraw, then any other occupied cell redraws. Callers clear collided and new_occupied
	 * afterwards. The animType argument is not read.
	 */
	public void ShowGrid(int animType) {
		int i, j, k;
		for (i = 0; i < freePlaces.size(); i++)
			Animate(freePlaces.get(i));
		for (j = 0; j < collided.size(); j++)
			showColor(collided.get(j),1);
		for (k = 0; k < new_occupied.size(); k++)
			showColor(new_occupied.get(k),2);
		// Cells already drawn from new_occupied are skipped here so they are not drawn twice.
		for (i = 0; i < occupiedPlaces.size(); i++)
			if (new_occupied.contains(occupiedPlaces.get(i)) == false)
				showColor(occupiedPlaces.get(i),2);
	}
	/**
	 * Writes the Image letter of every non-empty cell and leaves empty cells untouched.
	 */
	public void ShowGrids(int animType) {
		if (ImageId[0] != 7) {
			Grid1.setText("" + Image[getImage(ImageId[0])]);
		}
		if (ImageId[1] != 7) {
			Grid2.setText("" + Image[getImage(ImageId[1])]);
		}
		if (ImageId[2] != 7) {
			Grid3.setText("" + Image[getImage(ImageId[2])]);
		}
		if (ImageId[3] != 7) {
			Grid4.setText("" + Image[getImage(ImageId[3])]);
		}
		if (ImageId[4] != 7) {
			Grid5.setText("" + Image[getImage(ImageId[4])]);
		}
		if (ImageId[5] != 7) {
			Grid6.setText("" + Image[getImage(ImageId[5])]);
		}
		if (ImageId[6] != 7) {
			Grid7.setText("" + Image[getImage(ImageId[6])]);
		}
		if (ImageId[7] != 7) {
			Grid8.setText("" + Image[getImage(ImageId[7])]);
		}
		if (ImageId[8] != 7) {
			Grid9.setText("" + Image[getImage(ImageId[8])]);
		}
		if (ImageId[9] != 7) {
			Grid10.setText("" + Image[getImage(ImageId[9])]);
		}
		if (ImageId[10] != 7) {
			Grid11.setText("" + Image[getImage(ImageId[10])]);
		}
		if (ImageId[11] != 7) {
			Grid12.setText("" + Image[getImage(ImageId[11])]);
		}
		if (ImageId[12] != 7) {
			Grid13.setText("" + Image[getImage(ImageId[12])]);
		}
		if (ImageId[13] != 7) {
			Grid14.setText("" + Image[getImage(ImageId[13])]);
		}
		if (ImageId[14] != 7) {
			Grid15.setText("" + Image[getImage(ImageId[14])]);
		}
		if (ImageId[15] != 7) {
			Grid16.setText("" + Image[getImage(ImageId[15])]);
		}
	}
	
	/**
	 * Binds the 16 cells and controls, loads fonts, animations and sounds, and loads the country
	 * palette. It must run after setContentView and after country_pos is set, as onCreate does.
	 */
	public void Initiate() {
		Grid1 = (TextView) findViewById(R.id.image1);
		Grid2 = (TextView) findViewById(R.id.image2);
		Grid3 = (TextView) findViewById(R.id.image3);
		Grid4 = (TextView) findViewById(R.id.image4);
		Grid5 = (TextView) findViewById(R.id.image5);
		Grid6 = (TextView) findViewById(R.id.image6);
		Grid7 = (TextView) findViewById(R.id.image7);
		Grid8 = (TextView) findViewById(R.id.image8);
		Grid9 = (TextView) findViewById(R.id.image9);
		Grid10 = (TextView) findViewById(R.id.image10);
		Grid11 = (TextView) findViewById(R.id.image11);
		Grid12 = (TextView) findViewById(R.id.image12);
		Grid13 = (TextView) findViewById(R.id.image13);
		Grid14 = (TextView) findViewById(R.id.image14);
		Grid15 = (TextView) findViewById(R.id.image15);
		Grid16 = (TextView) findViewById(R.id.image16);

		flag_icon = (ImageView) findViewById(R.id.flagicon);
		restart = (TextView) findViewById(R.id.restart1);
		undo = (TextView) findViewById(R.id.undo1);
		fonttype = Typeface.createFromAsset(getAssets(),
				"fonts/josefinsemibold.ttf");
		fontmoto = Typeface.createFromAsset(getAssets(), "fonts/sansbold.ttf");
		mainLayout = (LinearLayout) findViewById(R.id.mlayout1);
		mainLayout1 = (LinearLayout) findViewById(R.id.layout1);

		framelayout = (FrameLayout) findViewById(R.id.framelayout1);

		container = (FrameLayout) findViewById(R.id.framelayout1);

		slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down_win);
		slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up_win);
		// Registering the activity lets onAnimationEnd chain actions. When slide_up ends the
		// activity finishes, and when startanim ends the theme is reapplied.
		slide_up.setAnimationListener(this);
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_in);
		startanim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.f);
		blink = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);
		slideup = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake1);
		slideup1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.grow_from_bottom);
		win_shake1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake_win);
		rightup = AnimationUtils.makeInAnimation(getApplicationContext(), true);
		leftdown = AnimationUtils
				.makeOutAnimation(getApplicationContext(), true);
		game_over_anim1=AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake2);		
		game_over_anim2=AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.grow_from_topleft_to_bottomright);		
		game_over_anim3=AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce );		
		slideup.setAnimationListener(this);
		slideup1.setAnimationListener(this);
		win_shake1.setAnimationListener(this);
		startanim.setAnimationListener(this);
		game_over_anim1.setAnimationListener(this);
		game_over_anim2.setAnimationListener(this);
		game_over_anim3.setAnimationListener(this);
		slideup.setFillAfter(false);
		rightup.setAnimationListener(this);
		leftdown.setAnimationListener(this);
		TranslateAnimation right = new TranslateAnimation(0, 400, 0, 0);
		right.setDuration(500);
		Animation sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		sh.setFillAfter(false);
		// Combined blink and shake lasting 200 ms. showColor plays it on merged cells and on every
		// cell of a restored board.
		set1 = new AnimationSet(true);
		set1.setDuration(200);
		set1.addAnimation(blink);
		set1.addAnimation(sh);
		Grid1.setTypeface(fonttype);
		Grid2.setTypeface(fonttype);
		Grid3.setTypeface(fonttype);
		Grid4.setTypeface(fonttype);
		Grid5.setTypeface(fonttype);
		Grid6.setTypeface(fonttype);
		Grid7.setTypeface(fonttype);
		Grid8.setTypeface(fonttype);
		Grid9.setTypeface(fonttype);
		Grid10.setTypeface(fonttype);
		Grid11.setTypeface(fonttype);
		Grid12.setTypeface(fonttype);
		Grid13.setTypeface(fonttype);
		Grid14.setTypeface(fonttype);
		Grid15.setTypeface(fonttype);
		Grid16.setTypeface(fonttype);
		myScore = (TextView) findViewById(R.id.score);
		myHighScore = (TextView) findViewById(R.id.highscore);
		floatScore=(TextView)findViewById(R.id.scoreflow);
		scor = (TextView) findViewById(R.id.scr);
		hscor = (TextView) findViewById(R.id.hscr);
		motodes = (TextView) findViewById(R.id.mototext);
		myScore.setTypeface(fonttype);
		myHighScore.setTypeface(fonttype);
		floatScore.setTypeface(fonttype);

		scor.setTypeface(fonttype);
		hscor.setTypeface(fonttype);
		motodes.setTypeface(fonttype);
		motodes.setTextColor(Color.parseColor("#BBADA0"));

		mypreferenceval = new PreferencesManager(this);

		snd_flag = mypreferenceval.getSoundFlag();

		theme_flag = mypreferenceval.getThemeFlag();

		// These players are released in onDestroy.
		moveSnd1 = MediaPlayer.create(SecondGame.this, R.raw.clock);
		moveSnd2 = MediaPlayer.create(SecondGame.this, R.raw.mixsnd);

		int h_scr = mypreferenceval.get_SecondStage_score(country_pos);
		myHighScore.setText("" + h_scr);
		for (int i = 0; i < 6; i++) {
			randCout.put(i, 0);
		}
		// Palette and labels are chosen with country_pos - 1, so the first country, at position 1,
		// uses entry 0.
		bgimg = ColorCode.getColorValue(country_pos - 1);
		bgimgplace = ColorCode.getColorPosition(country_pos - 1);
	}

	/**
	 * Resets a game. It clears the flags that block play, empties all 16 cells and the undo
	 * snapshot, allows no undo before the first swipe, and places one tile of value 1 on a random
	 * cell. Callers set liveflag themselves.
	 */
	public void Initial_Setup() {
		win_flag = 0;
		undo_flag = 0;
		dialogue_flag = -1;
		help_flag = 0;
		score = 0;
		undo_score = 0;
		freePlaces.clear();
		for (int j = 0; j < 16; j++) {
			freePlaces.add(j);
			ImageId[j] = 7;
			undo_ImageId[j]=7;
			Animate(j);
		}
		occupiedPlaces.clear();
		// onFling draws spawn cells from rand, so Initial_Setup must run before the first fling,
		// as onCreate ensures.
		rand = new Random();
		rand1 = new Random();
		rand2 = new Random();
		newrand = new Random();
		// The single starting tile goes on any of cells 0–15. That one-tile board is the state
		// canresume checks for before offering a saved game.
		int_rand1 = rand.nextInt(16);
		occupiedPlaces.add(int_rand1);
		freePlaces.remove(freePlaces.indexOf(int_rand1));
		ImageId[int_rand1] = int_img_rand1 = 1;
		randCout.put(int_img_rand1,1);
		randCout.put(int_img_rand2,1);
		setScore(score);
	}
	/**
	 * Empties a whole row (rcFlag 1) or column (rcFlag 2). position counts from 1 and is the row
	 * or column number. Only ImageId and the two lists change; the cells are not redrawn.
	 */
	public void removeAndAnimate(int position,int rcFlag){
		int start=0,end=0,inc=0;
		if(rcFlag==1){
			switch(position){
			case 1:
				start=0;end=4;inc=1;
				break;
			case 2:
				start=4;end=8;inc=1;
				break;
			case 3:
				start=8;end=12;inc=1;
				break;
			case 4:
				start=12;end=16;inc=1;
				break;
			default:
				break;
			}
		}
		else if(rcFlag==2){
			switch(position){
			case 1:
				start=0;end=16;inc=4;
				break;
			case 2:
				// Column 2 starts at cell 1 and steps by 4 through 1, 5, 9 and 13; 17 ends the
				// loop.
				start=1;end=17;inc=4;
				break;
			case 3:
				start=2;end=18;inc=4;
				break;
			case 4:
				start=3;end=19;inc=4;
				break;
			default:
				break;
			}
		}
		// An unknown position or rcFlag leaves start and end at 0, so the loop does not run.
		for(int i=start;i<end;i+=inc){
			if(ImageId[i]!=7){
				ImageId[i]=7;
				freePlaces.add(i);
				occupiedPlaces.remove(occupiedPlaces.indexOf(i));
			}
		}
	}
	/**
	 * Turns a cell into the row or column that crosses it, depending on the swipe axis. Cell 9 on
	 * a horizontal swipe (1 or 2) gives row 9/4+1 = 3; on a vertical swipe (3 or 4) it gives
	 * column 9%4+1 = 2. Any other swipeID clears nothing.
	 */
	public void freeOccupiedPlaces(int position,int swipeID){
		int rcFlag=0,roworcolumnId=0;
		if(swipeID==1 || swipeID==2){
			roworcolumnId=position/4+1;
			rcFlag=1;
		}
		else if(swipeID==3||swipeID==4){
			roworcolumnId=position%4+1;
			rcFlag=2;
		}
		
		removeAndAnimate(roworcolumnId,rcFlag);
	}
	/**
	 * Sets up the screen, reads the country, builds the board and wires the restart and undo
	 * buttons. Its order matters: country_pos and hscr are read before Initiate, and Initiate
	 * binds the views that Initial_Setup redraws.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refer3);

		action = getActionBar();
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(R.color.myColor)));
		myhome = new HomePage();
		cd = new ConnectionDetector(this);
		// Missing extra gives 0, which makes ColorCode look up index -1.
		country_pos = getIntent().getIntExtra("CountryValue", 0);
		mypreferenceval = new PreferencesManager(this);
		hscr = mypreferenceval.get_SecondStage_score(country_pos);
		gd = new GestureDetector(this, this);
		Initiate();
		Initial_Setup();

		// Theme and sound flags are read again after Initial_Setup, so the setup drew with the
		// values Initiate loaded.
		getValues();
		if (hscr == 0) {
			myHighScore.setText("" + score);
		} else {
			myHighScore.setText("" + hscr);
		}
		ran = new Random();

		testView = new TestView(this, R.drawable.snaw);
		testView1 = new TestView1(this, R.drawable.snaw);
		container.addView(testView);
		container.addView(testView1);

		set = createAnimation();

		// The board is a square whose side is the screen width minus 60 pixels.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				screenWidth - 60, screenWidth - 60);
		parms.topMargin=5;
		mainLayout.setLayoutParams(parms);
		
		flag_icon.setImageResource(Country_ListModel.getFlag(country_pos));

		manager = getFragmentManager();
		mydialog = new DialogueSam();
		// On the first visit to this stage the preference is flipped to 1, so the star tip (dialog
		// 9) appears once.
		if(mypreferenceval.isFirstEntrySecondStage()==0){
			mypreferenceval.setFirstEntrySecondStage(1);
			dialogue_flag = 9;
			mydialog.show(manager, "dialog");
		}	
		
		// Hides and clears the floating "+N" label when its move ends, so the next gain starts
		// from a blank label.
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				floatScore.setVisibility(View.INVISIBLE);
				floatScore.setText("");
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

		// Only opens the confirmation. The dialog's yes button does the reset.
		restart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				dialogue_flag = 0;
				mydialog.show(manager, "dialog");
					
			}
		});
		
		// Undo after a win (dialogue_flag 3) opens the game-over dialog instead of undoing.
		// Otherwise the score reverts to undo_score at once, even when the board is not restored.
		undo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if (dialogue_flag != 3) {
					score = undo_score;
					setScore(score);
					if(liveflag==true){
						// One snapshot is kept, so a second undo before another swipe finds
						// undo_flag at 0 and opens the single-undo notice.
						if(undo_flag==1){
							occupiedPlaces.clear();
						    freePlaces.clear();
						    for(int i=0;i<16;i++){
						    	ImageId[i]=undo_ImageId[i];
						    	if(ImageId[i]!=7)
							    	occupiedPlaces.add(i);
						    	else
						    		freePlaces.add(i);
						    }
						    
						    for(int i=0;i<16;i++){
							    showColor(i,1);
						    }
						    undo_flag=0;
						}
						else{
							dialogue_flag = 5;
							mydialog.show(manager, "dialog");
						}
					}
				}
				else{
					dialogue_flag=2;
					mydialog.show(manager, "dialog");
				}
			}
		});
		
	}

	/**
	 * After a win it finishes and opens InterScreen, then falls through to the else and resets the
	 * flag. With the game-over flag it re-shows game over; with no dialog it asks to leave. Any
	 * other flag is reset to -1, so a second press then asks to leave.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		if(dialogue_flag==3){
			finish();
			startActivity(new Intent(this, InterScreen.class));
		}
		if (dialogue_flag == 2) {

			dialogue_flag = 2;
			mydialog.show(manager, "dialog");

		} else if (dialogue_flag == -1) {

			dialogue_flag = 4;
			mydialog.show(manager, "dialog");
			alert.dismiss();

		} else {
			dialogue_flag = -1;

		}
	}

	/**
	 * The star shows whether a saved game exists for this country, using the same flag that
	 * onMenuItemSelected toggles.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main1, menu);
		mymenu = menu.findItem(R.id.action_info1);
		if((mypreferenceval.getGameFlag(country_pos))==1){
			mymenu.setIcon(android.R.drawable.star_on);
		}
		else{
			mymenu.setIcon(android.R.drawable.star_off);
		}
		return true;
	}


	/**
	 * The star toggles saving, following the stored saved-game flag. A tap on the unlit star saves
	 * board and score and lights it; a tap on the lit star clears the saved-game flag and the star.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		// Opens the options dialog. Its buttons set help_flag, and the follow-up runs when the
		// leftdown animation ends.
		case R.id.action_guide1:
			dialogue_flag = 1;
			mydialog.show(manager, "dialog");
			break;
		case R.id.action_help1:
			// Opens the Guide activity with guide_val 2.
			Intent newIntent = new Intent(this, Guide.class);
			newIntent.putExtra("guide_val", 2);
			startActivity(newIntent);
			break;
		case R.id.action_info1:
			if((mypreferenceval.getGameFlag(country_pos))==0){
				Toast.makeText(getApplicationContext(), "Game Saved", Toast.LENGTH_SHORT).show();
				saveBackup();
				mymenu.setIcon(android.R.drawable.star_on);
			}
			else{
				Toast.makeText(getApplicationContext(), "Saved Game was Overrided", Toast.LENGTH_SHORT).show();
	    	    mypreferenceval.SetSaveGameFlag(country_pos, 0);
				mymenu.setIcon(android.R.drawable.star_off);
			}
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}


	/**
	 * Passes every event through unchanged; swipes reach the gesture detector through
	 * onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		return super.dispatchTouchEvent(me);
	}

	/**
	 * One-second animator that moves the floating score label to y = 20. updateScore starts it for
	 * each merge.
	 */
	private AnimatorSet createAnimation() {
		int top_Y = 20;

		animation1 = ObjectAnimator.ofFloat(floatScore,
				"y", top_Y);
		animation1.setDuration(1000);

		AnimatorSet set = new AnimatorSet();

		set.playTogether( animation1);

		return set;
	}

	/**
	 * Hands every touch to the GestureDetector, which calls onFling for swipes.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gd.onTouchEvent(event);
	}

	/**
	 * Dispatches by which animation ended, so several actions are chained here rather than where
	 * they started.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {

		
		// slide_up closes the win and final dialogs, and its end finishes the activity.
		if (arg0.equals(slide_up)) {
			finish();
		}
		// startanim plays on the flag icon in onResume. Its end applies the theme effect through
		// run(), called directly on the UI thread.
		if (arg0.equals(startanim)) {
			run();
		}
		
		// The win dialog waits for the win shake to end. The flag check stops it opening when
		// dialog 7 was chosen instead.
		if(arg0.equals(win_shake1) && dialogue_flag == 3){
			mydialog.show(manager, "dialog");
		}	
		// The game-over title animation leads to the credit line, and that leads to the retry and
		// exit buttons.
		if(arg0.equals(game_over_anim1)){
			credit.startAnimation(game_over_anim2);
		}
		if(arg0.equals(game_over_anim2)){
			retry.startAnimation(game_over_anim3);
			exit1.startAnimation(game_over_anim3);
		}
		if (arg0.equals(slideup)){
			floatScore.setText("");
		}
		
		// The options buttons slide out first. Then the dialog is dismissed and, from the options
		// dialog, the guide (help_flag 1) or Settings (help_flag 2) opens.
		if(arg0.equals(leftdown)){
			switch (dialogue_flag) {
			case 0:
				mydialog.dismiss();
				break;
			case 1:
				mydialog.dismiss();
				switch (help_flag) {
				case 1:
					dialogue_flag =6;
					mydialog.show(manager, "dialog");
					break;
				case 2:
					startActivity(new Intent(this, Settings.class));
					break;
				default:
					break;
				}
				break;
			case 2:
				mydialog.dismiss();
				break;
			default:
				break;
			}
		}
		

		if (arg0.equals(rightup)) {
			switch (dialogue_flag) {
			default:
				break;
			}
		}
		

	}

	/**
	 * Builds its content from dialogue_flag at creation time and reads the activity's fields, so
	 * the flag must be set before show(). Several cases also call dialog.show() themselves.
	 * Static, so the framework can rebuild it after a rotation.
	 */
	@SuppressLint("ValidFragment")
	public static class DialogueSam extends DialogFragment {
		/**
		 * The dialogue_flag this dialog was built from, kept across a rotation.
		 */
		int flag;

		/**
		 * Builds the popup for the current flag with a full-screen, title-less window and tinted
		 * backgrounds. Most cases wire their buttons straight to activity fields and methods.
		 */
		@Override
		@SuppressLint("ResourceAsColor")
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The fragment depends on being hosted by SecondGame; it reads and writes that
			// activity's fields directly.
			final SecondGame game = (SecondGame) getActivity();
			// On a rebuild the saved flag is used, because onResume resets the activity's
			// dialogue_flag to -1.
			flag = savedInstanceState == null ? game.dialogue_flag : savedInstanceState.getInt("dialogue_flag");
			Dialog dialog = new Dialog(getActivity());
			// requestFeature has to precede setContentView, which each case below calls.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			switch (flag) {
			// Restart confirmation. Yes revives swipes and resets the board; dialogue_flag stays
			// 0.
			case 0:
				dialog.setContentView(R.layout.dialogue_restart);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#40FCF8EF")));
				Typeface type = Typeface
						.createFromAsset(game.getAssets(), "fonts/josefinsemibold.ttf");
				TextView topic = (TextView) dialog.findViewById(R.id.topic1);
				TextView yes = (TextView) dialog.findViewById(R.id.yes);
				TextView no = (TextView) dialog.findViewById(R.id.no);
				topic.setTypeface(type);
				yes.setTypeface(type);
				no.setTypeface(type);

				yes.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						game.liveflag = true;
						game.Initial_Setup();
						dismiss();
					}
				});
				no.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dismiss();
					}
				});
				break;
			// Options menu. All four entries slide in with rightup; a tap stores help_flag and
			// slides them out with leftdown.
			case 1:
				dialog.setContentView(R.layout.dialogue_option);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#40FCF8EF")));
				dialog.show();
				Typeface type1 = Typeface.createFromAsset(game.getAssets(),
						"fonts/josefinsemibold.ttf");
				TextView leaderboard = (TextView) dialog.findViewById(R.id.setid1);
				TextView guide = (TextView) dialog.findViewById(R.id.setid2);
				TextView settings = (TextView) dialog.findViewById(R.id.setid3);
				TextView exit = (TextView) dialog.findViewById(R.id.setid4);

				leaderboard.setTypeface(type1);
				guide.setTypeface(type1);
				settings.setTypeface(type1);
				exit.setTypeface(type1);

				leaderboard.startAnimation(game.rightup);
				guide.startAnimation(game.rightup);
				settings.startAnimation(game.rightup);
				exit.startAnimation(game.rightup);

				leaderboard.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.help_flag = 0;
						// The conquered count is submitted before the leaderboard opens. When
						// online but not signed in, it only starts connecting.
						int scr = game.mypreferenceval.is_World_Conquered();
						if (game.cd.isConnectingToInternet()) {
							if (game.isSignedIn()) {
								Games.Leaderboards.submitScore(
										HomePage.mGoogleApiClient,
										getString(R.string.leaderboard_id), scr);
								game.showLeaderBoard();
							} else {

								HomePage.mGoogleApiClient.connect();
								}
						}

						leaderboard.startAnimation(game.leftdown);
						guide.startAnimation(game.leftdown);
						settings.startAnimation(game.leftdown);
						exit.startAnimation(game.leftdown);
					}
				});
				guide.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.help_flag = 1;
						leaderboard.startAnimation(game.leftdown);
						guide.startAnimation(game.leftdown);
						settings.startAnimation(game.leftdown);
						exit.startAnimation(game.leftdown);
					}
				});
				settings.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.help_flag = 2;
						leaderboard.startAnimation(game.leftdown);
						guide.startAnimation(game.leftdown);
						settings.startAnimation(game.leftdown);
						exit.startAnimation(game.leftdown);
					}
				});
				exit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.help_flag = 3;
						leaderboard.startAnimation(game.leftdown);
						guide.startAnimation(game.leftdown);
						settings.startAnimation(game.leftdown);
						exit.startAnimation(game.leftdown);
					}
				});
				break;
			// Game over. Its views are stored on the activity so onAnimationEnd can chain their
			// animations.
			case 2:
				dialog.setContentView(R.layout.game_over);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#40FCF8EF")));
				Typeface type2 = Typeface.createFromAsset(game.getAssets(),
						"fonts/josefinsemibold.ttf");
				game.gover = (TextView) dialog.findViewById(R.id.gameover);
				game.credit = (TextView) dialog.findViewById(R.id.con1);
				game.retry = (TextView) dialog.findViewById(R.id.con2);
				game.exit1 = (TextView) dialog.findViewById(R.id.con3);
				game.gover.setTypeface(type2);
				game.credit.setTypeface(type2);
				game.retry.setTypeface(type2);
				game.exit1.setTypeface(type2);

				String scr = "You have Earned " + String.valueOf(game.score)
						+ " points";
				game.credit.setText(scr);

				game.gover.startAnimation(game.game_over_anim1);
				
				game.retry.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
							// Retry restarts in place. Exit finishes the activity.
							dialog.dismiss();
							game.liveflag = true;
							game.Initial_Setup();
						
					}
				});
				game.exit1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						game.finish();
					}
				});
				break;
			// Country won: shows the flag, the name and the conquered share, and Go slides the
			// panel up, which finishes the activity.
			case 3:
				dialog.setContentView(R.layout.dil_tuts_first_con);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				Typeface t3 = Typeface.createFromAsset(game.getAssets(),
						"fonts/josenbold.ttf");
				Typeface type3 = Typeface.createFromAsset(game.getAssets(),
						"fonts/josefinsemibold.ttf");
				game.maLayout = (LinearLayout) dialog.findViewById(R.id.dropdownlayout);
				TextView tophead = (TextView) dialog.findViewById(R.id.tophead);
				TextView coun_name = (TextView) dialog
						.findViewById(R.id.contry_name);
				TextView conquer_per = (TextView) dialog
						.findViewById(R.id.conquer_head);
				Button go = (Button) dialog.findViewById(R.id.okay);
				ImageView img_win = (ImageView) dialog.findViewById(R.id.imageFlag);
				
				tophead.setTypeface(type3);
				coun_name.setTypeface(t3);
				conquer_per.setTypeface(type3);

				go.setTypeface(type3);

				
				// The share is out of 30 countries and truncates: 7 conquered gives 7/30*100 =
				// 23.3, shown as 23%.
				float per=game.mypreferenceval.is_World_Conquered();
				int p = (int) (((per / 30) * 100));
				String con_per = "Conquered : " + String.valueOf(p) + "%";
				conquer_per.setText("" + con_per);

				coun_name.setText(""+Country_ListModel.getName(
						country_pos));
				
				img_win.setImageResource(Country_ListModel.getFlag(country_pos));

				game.maLayout.startAnimation(game.slide_down);
				go.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						game.maLayout.startAnimation(game.slide_up);

					}
				});
				dialog.show();
				break;
			// Leave confirmation. Yes stores the score as the country's best if higher, then
			// finishes; No clears the flag so back works again.
			case 4:
				dialog.setContentView(R.layout.dialogue_back);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#40FCF8EF")));
				dialog.show();
				Typeface type4 = Typeface.createFromAsset(game.getAssets(),
						"fonts/josefinsemibold.ttf");
				TextView tee1 = (TextView) dialog.findViewById(R.id.topicc1);
				TextView tee2 = (TextView) dialog.findViewById(R.id.yes1);
				TextView tee3 = (TextView) dialog.findViewById(R.id.no1);
				tee1.setTypeface(type4);
				tee2.setTypeface(type4);
				tee3.setTypeface(type4);

				tee2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						int hscr = game.mypreferenceval
								.get_SecondStage_score(country_pos);
						if (game.score > hscr)
							game.mypreferenceval.set_SecondStage_score(game.score,
									country_pos);
						game.finish();

					}
				});
				tee3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						game.dialogue_flag = -1;
						dialog.dismiss();
					}
				});
				break;
			// Notice that only one undo is kept; OK clears the flag.
			case 5:
				dialog.setContentView(R.layout.single_undo);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#40FCF8EF")));
				dialog.show();
				Typeface type5 = Typeface.createFromAsset(game.getAssets(),
						"fonts/josefinsemibold.ttf");
				TextView t1 = (TextView) dialog.findViewById(R.id.topc1);
				TextView t2 = (TextView) dialog.findViewById(R.id.ys);
				t1.setTypeface(type5);
				t2.setTypeface(type5);

				t2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.dialogue_flag=-1;
						dialog.dismiss();
					}
				});
				break;
			// Colour guide: the palette entries for exponents 2, 7 and 10, labelled 1, 2 and 3,
			// which is the order the win check requires.
			case 6:
				dialog.setContentView(R.layout.guide);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#10FCF8EF")));
				dialog.show();
				TextView cntry_name = (TextView) dialog
						.findViewById(R.id.country_name);
				TextView col_to_fill = (TextView) dialog
						.findViewById(R.id.colrs_to_be_fill);
				TextView title_card = (TextView) dialog.findViewById(R.id.titlecard);
				TextView col1 = (TextView) dialog.findViewById(R.id.cntry_col1);
				TextView col2 = (TextView) dialog.findViewById(R.id.cntry_col2);
				TextView col3 = (TextView) dialog.findViewById(R.id.cntry_col3);
				Button done = (Button) dialog.findViewById(R.id.done);
				Typeface fonttype1 = Typeface.createFromAsset(game.getAssets(),
						"fonts/MontereyFLF-Bold.ttf");
				Typeface fonttype2 = Typeface.createFromAsset(game.getAssets(),
						"fonts/josefinsemibold.ttf");
				title_card.setTypeface(fonttype2);
				cntry_name.setTypeface(fonttype1);
				col_to_fill.setTypeface(fonttype2);
				done.setTypeface(fonttype2);
				col1.setTypeface(fonttype1);
				col2.setTypeface(fonttype1);
				col3.setTypeface(fonttype1);
				int bgcols[] = ColorCode.getColorValue(country_pos - 1);
				col1.setText("1");
				col2.setText("2");
				col3.setText("3");
				col1.setBackgroundResource(bgcols[2]);
				col2.setBackgroundResource(bgcols[7]);
				col3.setBackgroundResource(bgcols[10]);

				cntry_name.setText(""+Country_ListModel.getName(country_pos));
				done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.dialogue_flag=-1;
						dialog.dismiss();
					}
				});
				break;
			// Shown instead of the win dialog once the conquered count reaches 30. OK slides the
			// panel up, which finishes the activity.
			case 7:
				dialog.setContentView(R.layout.dil_tut_champion);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				final LinearLayout maLayout = (LinearLayout) dialog
						.findViewById(R.id.dropdownlayout);

				TextView greet_head1 = (TextView) dialog.findViewById(R.id.h1);
				TextView greet_head2 = (TextView) dialog.findViewById(R.id.h2);
				Button okdone=(Button)dialog.findViewById(R.id.okbutton);
				Typeface ft = Typeface.createFromAsset(game.getAssets(),
						"fonts/josenbold.ttf");
				Typeface font = Typeface.createFromAsset(game.getAssets(),
						"fonts/josefinsemibold.ttf");

				greet_head1.setTypeface(ft);
				greet_head2.setTypeface(font);

				okdone.setTypeface(font);
				maLayout.startAnimation(game.slide_down);
				okdone.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						maLayout.startAnimation(game.slide_up);
					}});
				break;
			// Restore offer. Both answers clear the saved-game flag and the star, so the save is
			// not offered again; only Yes loads it.
			case 8:
				dialog.setContentView(R.layout.refer1);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#40FCF8EF")));
				dialog.show();
				
				Typeface ftype = Typeface.createFromAsset(
						game.getAssets(), "fonts/josefinsemibold.ttf");
				TextView tit = (TextView) dialog.findViewById(R.id.titlecard);
				TextView stit = (TextView) dialog.findViewById(R.id.country_name);
				TextView yes1 = (TextView) dialog.findViewById(R.id.yes1);
				TextView no1 = (TextView) dialog.findViewById(R.id.no1);
				tit.setTypeface(ftype);
				stit.setTypeface(ftype);
				yes1.setTypeface(ftype);
				no1.setTypeface(ftype);

				yes1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.resumePlayFromBackup();
						game.mypreferenceval.SetSaveGameFlag(country_pos, 0);
						game.mymenu.setIcon(android.R.drawable.star_off);
						dialog.dismiss();
					}
				});
				no1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						game.mypreferenceval.SetSaveGameFlag(country_pos, 0);
						game.mymenu.setIcon(android.R.drawable.star_off);
						dialog.dismiss();
					}
				});
				break;
			// First-entry tip about the star.
			case 9:
				dialog.setContentView(R.layout.stage1);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#40FCF8EF")));
				dialog.show();
				Typeface ftypes = Typeface.createFromAsset(
						game.getAssets(), "fonts/josefinsemibold.ttf");
				TextView titl = (TextView) dialog.findViewById(R.id.titlecard);
				TextView stitl = (TextView) dialog.findViewById(R.id.country_name);
				TextView dones = (TextView) dialog.findViewById(R.id.done);
				stitl.setText("Click Star in the action bar, if you want to save your game");
				titl.setTypeface(ftypes);
				stitl.setTypeface(ftypes);
				dones.setTypeface(ftypes);

				dones.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				break;
			}

			return dialog;
		}

		/**
		 * Keeps the flag this dialog was built from, so a rebuild after rotation shows the same
		 * content.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("dialogue_flag", flag);
		}

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	/**
	 * Stops both theme effect views while the activity is not in front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		testView1.removeAll();
		testView.removeAll();
	}

	/**
	 * Reloads settings and clears any dialog state. It replays the flag animation, whose end
	 * restarts the theme, and applies the background.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		action = getActionBar();
		dialogue_flag = -1;
		getValues();
		if (hscr == 0) {
			myHighScore.setText("" + score);
		} else {
			myHighScore.setText("" + hscr);
		}
		flag_icon.startAnimation(startanim);

		setBackgroundResume();
		int can_resume = canresume();
		// offer to restore a saved game only on a fresh board
		if ((mypreferenceval.getGameFlag(country_pos)) == 1 && can_resume ==1) {
			dialogue_flag = 8;
			mydialog.show(manager, "dialog");
		}

	}

	/**
	 * Releases the two sound players created in Initiate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		moveSnd1.release();
		moveSnd2.release();
	}
	/**
	 * Same switch as setSpclTheme. onAnimationEnd calls it directly when the flag icon animation
	 * ends.
	 */
	@Override
	public void run() {
		switch (theme_flag) {
		case 0:
			testView1.removeAll();
			testView.update(R.drawable.snaw, 2);
			break;
		case 1:
			testView1.removeAll();
			testView.update(R.drawable.ra, 1);
			break;
		case 2:
			testView.removeAll();
			testView1.update(R.drawable.lf, 1);
			break;
		case 3:
			testView1.removeAll();
			testView.removeAll();
			break;
		case 4:
			testView1.removeAll();
			testView.removeAll();
		default:
			break;
		}
	}
	
	/**
	 * Gesture callbacks other than onFling do nothing.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Handles one swipe. It snapshots for undo, slides, merges and slides again, then repaints,
	 * plays sounds and spawns a tile if anything changed. Last it checks for a win or stuck board
	 * and opens the matching dialog. Swipes do nothing while liveflag is false.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int isCollide,isMoved;
		// Minimum travel in pixels. Vertical travel is tested first, so a fling 100 px up and 200
		// px left counts as up (3).
		float sensitivity = 90;
		if(liveflag==true){
			int fl = isPossibleMove();
			if (!(occupiedPlaces.size() == 16 && fl == 0)) {
				// With theme 2, the first fling bursts dust at spot 0. Later flings burst at a
				// random spot 0–3, passed on to testView1, only once 4000 ms have passed since the
				// last burst.
				if (theme_flag==2) {
					if (air_flag == 0) {
						air_time = System.currentTimeMillis();
						air_flag += 1;
						showDust(0);
					} else {
						if (System.currentTimeMillis() - air_time >= 4000) {
							int v = ran.nextInt(4);
	                        air_time=System.currentTimeMillis();
	                       
							showDust(v);
							testView1.update_val(v);
						}

					}
				}
                // The snapshot is taken before the direction is known, so undo after a swipe that
                // moved nothing restores the same board.
                for (int i = 0; i < 16; i++) {
                     undo_ImageId[i] = ImageId[i];
                 }
                undo_score=score;
			if ((e1.getY() - e2.getY()) > sensitivity) {
				swipeId = 3;
			} else if ((e2.getY() - e1.getY()) > sensitivity) {
				swipeId = 4;
			} else if ((e1.getX() - e2.getX()) > sensitivity) {
				swipeId = 1;
			} else if ((e2.getX() - e1.getX()) > sensitivity) {
				swipeId = 2;
			}
			if (snd_flag == 1)
				moveSnd1.start();
			// The first pack feeds isMoved. The second pack fills gaps left by merges; its result
			// is ignored because such slides only follow merges, which isCollide already reports.
			isMoved = MoveGrid(swipeId);
			isCollide=CheckCollision(swipeId);
			MoveGrid(swipeId);
			ShowGrid(swipeId);
	        // These lists describe a single swipe and must be empty before the next one.
	        collided.clear();
			new_occupied.clear();
			
			if (isCollide == 1 && snd_flag == 1)
				moveSnd2.start();

			// A new tile appears only after a real change, so a swipe into a wall does not spawn
			// one.
			if (isMoved==1 || isCollide==1|| occupiedPlaces.size()==0) {
				do {
					// Rerolls until a free cell comes up; a slide or merge leaves at least one, so
					// the loop ends.
					int_rand = rand.nextInt(16);
				} while (occupiedPlaces.contains(int_rand));
				Random r=new Random();
				// With five or fewer free cells an even draw from 0–99 (50 of 100) spawns a 2;
				// otherwise a 1 spawns.
				if(freePlaces.size()<=5){
					int rand_choice=r.nextInt(100);
					if(rand_choice%2==0){
						ImageId[int_rand] = 2;
					}
					else
						ImageId[int_rand] = 1;
				}
				else
					ImageId[int_rand] = 1;
				show(int_rand);
				occupiedPlaces.add(int_rand);
				// Integer.valueOf selects remove(Object), so the cell number itself is removed
				// rather than the element at that position.
				freePlaces.remove(Integer.valueOf(int_rand));
			}
			// Set even for a swipe that changed nothing, so undo is available after any unblocked
			// fling.
			undo_flag=1;	
			int win = checkWin();
			// A win stops play and waits for the win shake to open dialog 3. When the conquered
			// count reaches 30, dialog 7 opens at once instead.
			if (win==0) {
				liveflag = false;
				dialogue_flag = 3;
				if(mypreferenceval.is_World_Conquered()==30){
					dialogue_flag=7;
					mydialog.show(manager, "dialog");
				}
			} else if (win==1) {
				liveflag = false;
				dialogue_flag = 2;
				mydialog.show(manager, "dialog");
			}
		}
		else{
			// Full board with no merge left: game over.
			dialogue_flag = 2;
			mydialog.show(manager, "dialog");
			liveflag=false;
		}	
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
