/*
 * Runs one stage of a 4x4 sliding-tile merge game where each tile holds a power-of-two value,
 * shown as a letter and a colour, and a 1024 tile finishes the stage. A fling reaches onFling
 * through the gesture detector and is saved for a single undo. The board is then packed by
 * MoveGrid, merged by CheckCollision, packed again, and redrawn by ShowGrid, after which a new
 * tile is placed on a random free cell. The board lives in ImageId, where 7 means empty, alongside
 * the freePlaces and occupiedPlaces index lists, and every move and merge must keep these in step.
 * dialogue_flag is set before a dialog is shown so that the nested DialogueSam knows which one to
 * build, and animation-end callbacks chain the win, game-over and menu effects into dialog and
 * screen changes.
 */
package in.country.countryconquest.firstworld;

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

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import in.country.countryconquest.InterScreen;
import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;
import in.country.countryconquest.dialogues.Guide;
import in.country.utilities.FlakeView;
import in.country.utilities.Settings;
import in.country.utilities.SnowView;
import in.country.utilities.SnowViewMain;
import in.country.utilities.TestView;
import in.country.utilities.TestView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The activity is its own listener for view animations and gestures, and it is also a Runnable. In
 * the code here run() is called directly. Among the gesture callbacks only onFling acts.
 */
public class StartGame extends Activity implements Animation.AnimationListener,Runnable,GestureDetector.OnGestureListener{
/**
 * Picks which dust view onFling's dust effect uses; new tiles are placed with rand instead.
 */
Random ran = new Random();
/**
 * Grid1 to Grid16 show board indexes 0 to 15 in order. The move code treats an index as row times
 * 4 plus column, so indexes 0 to 3 form the first row and 0, 4, 8 and 12 the first column.
 */
TextView Grid1;
TextView Grid2;
TextView Grid3;
TextView Grid4;
TextView Grid5;
TextView Grid6;
TextView Grid7;
TextView Grid8;
TextView Grid9;
TextView Grid10;
TextView Grid11;
TextView Grid12;
TextView Grid13;
TextView Grid14;
TextView Grid15;
TextView Grid16;
//tile values per cell, 7 marks an empty cell
int []ImageId = {7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7};
/**
 * Snapshot of ImageId taken before each playable fling and at reset; the undo button copies its
 * first 16 entries back into ImageId.
 */
int []undo_ImageId = {7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7};
int []randJokkerPack={10,11,13,14,15,16,17,18};
/**
 * Cell backgrounds indexed by getImage's tier number: value 1 uses index 0, value 1024 uses index
 * 10.
 */
int [] bgimg = {R.drawable.colora,R.drawable.colorb,R.drawable.colorc,R.drawable.colore,R.drawable.colorf,R.drawable.colorg,R.drawable.colorhh,R.drawable.colori,R.drawable.colorj,R.drawable.colork,R.drawable.colork};
/**
 * Letter drawn on a cell, also indexed by tier number: value 1 shows 'A' and value 4 shows 'C'.
 */
char [] Image={'A','B','C','D','E','F','G','H','I','J','K','L','O','P'};
/**
 * Board indexes with no tile. Together with occupiedPlaces it should cover 0 to 15 with no index
 * in both lists, so any code that changes ImageId updates both lists in the same step.
 */
List<Integer> freePlaces = new ArrayList<Integer>();
/**
 * Cells that received a merge during the current fling; ShowGrid redraws them with the
 * blink-and-shake animation, and onFling empties the list afterwards.
 */
List<Integer> collided = new ArrayList<Integer>();
/**
 * Cells that received a slid tile during the current fling; CheckCollision drops a cell whose tile
 * was then merged away, and onFling empties the list after drawing.
 */
List<Integer> new_occupied = new ArrayList<Integer>();
/**
 * Board indexes holding a tile. A size of 16 together with isPossibleMove returning 0 is the
 * game-over test.
 */
List<Integer> occupiedPlaces = new ArrayList<Integer>();
List<Integer> randomCount = new ArrayList<Integer>();
List<Integer> undo_freePlaces = new ArrayList<Integer>();
List<Integer> undo_occupiedPlaces = new ArrayList<Integer>();
/**
 * dialogue_flag selects the dialog DialogueSam builds and also gates undo and some animation-end
 * steps; undo_flag is 1 while an undo is allowed; screen_width is replaced in onCreate by the
 * display width in pixels.
 */
int win_flag = 0,screen_width=480,undo_flag = 1,dialogue_flag = -1;
Random rand;
Random rand1;
Random rand2;
Random newrand;
/**
 * Initiate seeds keys 0 to 5 with 0 and Initial_Setup writes 1 under the first tile's value.
 */
Map randCout = new HashMap();
/**
 * Shows the points from a merge, such as "2+"; set moves it, and the end of set hides it again.
 */
TextView floatScore;
/**
 * score adds getImage of each merged value, so it sums tier numbers rather than tile values.
 * swipeId is 1 left, 2 right, 3 up and 4 down. air_flag and air_time pace the dust effect.
 * snd_flag 1 enables sounds.
 */
int int_rand1=0,int_rand2=0,int_img_rand1=0,int_img_rand2=0,swipeId = 0,score=0,undo_score,highScore=0,firstTime = 0,tapId = 0,randShift = 0,jokkerFlag = 0,jokkerCount =0,jokkerPlace = 0,help_flag=0,air_flag=0,snd_flag=0,theme_flag=0,spcl_theme_flag=0;
/**
 * Float-up animation for floatScore built in onCreate; updateScore starts it, so no merge may be
 * scored before onCreate assigns it.
 */
AnimatorSet set;
TextView myScore;
TextView myHighScore;
TextView motohead,motohead1,scorehead,bscorehead;
FlakeView flakeView,flakeView1,flakeView2,flakeView3;
TextView GridRefer;
int randJokkkerCount=0;
private Animation blink;
Animation animation;
/**
 * HighScore is the "myHighScore" preferences file with the keys "highscore" and "firsttime"; stage
 * is the "firststage" file, where setFirstStageFlag writes "stagekey".
 */
SharedPreferences HighScore;
SharedPreferences.Editor HighScoreEditor;
SharedPreferences stage;
SharedPreferences.Editor stageeditor;
Drawable myActionDrawable;
ObjectAnimator animation1;
LinearLayout mainLayout,maLayout,mainLayout1;
int int_rand;
int int_img_rand;
private SimpleGestureFilter detector;
/**
 * Turns raw touches from onTouchEvent into the gesture callbacks below; this activity is both its
 * context and its listener.
 */
private GestureDetector gd;
/**
 * Blink plus shake at 200 ms, built in Initiate and shared by every cell that showText redraws
 * with flag 1.
 */
AnimationSet set1;
/**
 * Reused for the dialogs shown here; what it builds depends on dialogue_flag at the moment show is
 * called.
 */
DialogueSam mydialog;
SnowViewMain snowView;
private Animation slideup,slideup1,shake_win,shake_win1;
FragmentManager manager;
Animation bounce; 
/**
 * credit, retry and exit1 are filled in by the game-over dialog so that onAnimationEnd can animate
 * them in stages; restart and undo are the on-screen buttons.
 */
TextView credit,retry,exit1,restart,undo;
long air_time=0;
ActionBar action;
/**
 * Two particle overlays stacked in the board's frame; run and setSpclTheme fill one of them
 * according to theme_flag and empty the other.
 */
TestView testFlake;
TestView1 testFlake1;
Animation game_over_anim1,game_over_anim2,game_over_anim3,leftdown,rightup,slide_up,slide_down;
private Animation zoomIn;
ImageView flyingimg,abcdhead;
/**
 * Falling-flake view that onCreate adds to the container and AnimateWin re-adds on top for the win
 * effect.
 */
SnowView snow;
Typeface fonttype;
FrameLayout framelayout,container;
/**
 * While liveflag is false, onFling ignores flings. It is set false on game over and on stage
 * finish, and set true again by a restart or a retry.
 */
boolean canrun=false,liveflag=true;
/**
 * moveSnd1 plays on an acted fling and moveSnd2 when that fling merged, both only with snd_flag 1;
 * onDestroy releases both.
 */
MediaPlayer moveSnd1,moveSnd2;
/**
 * mypreference is created in Initiate; mypreference1 is recreated on each getValues call, and
 * onFling uses it to mark the next stage.
 */
PreferencesManager mypreference = null;
PreferencesManager mypreference1 = null;
//---------------------------------------------------------------------------------------------------------------------------------------------
public void setbackground()
{
	// Reads the theme through mypreference, so Initiate must have run first. Only themes 0 and 3
	// recolour the frame, and any other value leaves it as it was. onResume calls setBackground
	// right after this, which replaces the colour when spcl_theme_flag is 0 or 1.
	int pref_flag = mypreference.getTheme();
	
	switch(pref_flag)
	{
	case 0:
		framelayout.setBackground(new ColorDrawable(Color.parseColor("#FCF8EF")));
		break;
	case 3:
		framelayout.setBackground(new ColorDrawable(Color.parseColor("#010101")));
		break;
	}
}

//---------------------------------------------------------------------------------------------------------------------------------------------
public void getValues()
{
	// Refreshes the sound, theme and special-theme flags from stored preferences. onResume calls
	// it, so choices made on another screen such as Settings take effect on return.
	mypreference1 = new PreferencesManager(this);
	snd_flag = mypreference1.getSoundFlag();
	theme_flag = mypreference1.getThemeFlag();
	spcl_theme_flag = mypreference1.getSpecialThemeFlag();
}
//---------------------------------------------------------------------------------------------------------------------------------------------

public void setSpclTheme(int flag)
{
	// Switches on the theme_flag field with the same mapping as run(): theme 0 puts
	// R.drawable.snaw on testFlake, theme 1 puts R.drawable.ra on testFlake, theme 2 puts
	// R.drawable.lf on testFlake1, and themes 3 and 4 empty both. The overlay that is not used is
	// emptied first.
	switch(theme_flag)
	{
	case 0:
		testFlake1.removeAll();
		testFlake.update(R.drawable.snaw, 2);
		break;
	case 1:
		testFlake1.removeAll();
		testFlake.update(R.drawable.ra, 1);
		break;
	case 2:
		testFlake.removeAll();
		testFlake1.update(R.drawable.lf, 1);
		break;
	case 3:
		testFlake1.removeAll();
		testFlake.removeAll();
		break;
	case 4:
		testFlake1.removeAll();
		testFlake.removeAll();
		break;
	}
}
//---------------------------------------------------------------------------------------------------------------------------------------------

public void setBackground()
{
	// Colours the frame by spcl_theme_flag, a light shade for 0 and a near-black one for 1, and
	// loads the matching drawable into myActionDrawable; any other value changes nothing.
	switch(spcl_theme_flag)
	{
	case 0:
		framelayout.setBackgroundColor(Color.parseColor("#FCF8EF"));
		myActionDrawable = getResources().getDrawable(R.drawable.bgimg);
		break;
	case 1:
		framelayout.setBackgroundColor(Color.parseColor("#0c090a"));
		myActionDrawable = getResources().getDrawable(R.drawable.black_bg);
		break;
	}
}
//---------------------------------------------------------------------------------------------------------------------------------------------

public void setBackgroundResume()
{
	// Like setBackground, but it also colours mainLayout1, uses a darker tone for special theme 1,
	// and leaves myActionDrawable as it was.
	switch(spcl_theme_flag)
	{
	case 0:
		framelayout.setBackgroundColor(Color.parseColor("#FCF8EF"));
		mainLayout1.setBackgroundColor(Color.parseColor("#FCF8EF"));
		break;
	case 1:
		framelayout.setBackgroundColor(Color.parseColor("#312418"));
		mainLayout1.setBackgroundColor(Color.parseColor("#312418"));
		break;
	}
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public int getImage(int imageid)
{
	int id=0;
	// Maps a tile value to its tier index, which is its exponent of two: 1 gives 0, 8 gives 3 and
	// 1024 gives 10. The empty marker 7, and any value that is not a power of two up to 2048,
	// gives -1, which showText draws as a blank cell.
	switch(imageid)
	{
	case 1:id=0;break;
	case 2:id=1;break;
	case 4:id=2;break;
	case 8:id=3;break;
	case 16:id=4;break;
	case 32:id=5;break;
	case 64:id=6;break;
	case 128:id=7;break;
	case 256:id=8;break;
	case 512:id=9;break;
	case 1024:id=10;break;
	case 2048:id=11;break;
	default:id=-1;break;
	}
	return id;
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public void setFirstStageFlag()
{
	// Records in the "firststage" file that this stage was completed; checkWin calls it when a
	// 1024 tile appears. commit writes synchronously on the calling thread.
	stage = getSharedPreferences("firststage",MODE_PRIVATE);
	stageeditor = stage.edit();
	stageeditor.putInt("stagekey", 1);
	stageeditor.commit();
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public void setScore(int value)
{
	// Sets the score outright without the float animation; Initial_Setup and undo use it.
	score = value;
	myScore.setText(""+score);
}
public void updateScore(int value)
{
	// While firstTime is 0, meaning no run has stored a best yet, the best-score label follows the
	// running score. The floating label then shows, for example, "3+" for a merge that made 8, and
	// set moves it.
	score+=value;
	myScore.setText(""+score);
	if(firstTime == 0)
	{
		myHighScore.setText(""+score);
	}
	String st = String.valueOf(value)+"+";
	floatScore.setText(""+st);
	floatScore.setVisibility(View.VISIBLE);
	set.start();
}
public void BoosterAnimate(int position)
{
	// Points GridRefer at the view for board index position and raises canrun; a position outside
	// 0 to 15 leaves GridRefer as it was.
	switch(position)
	{
	case 0:GridRefer=Grid1;break;
	case 1:GridRefer=Grid2;break;
	case 2:GridRefer=Grid3;break;
	case 3:GridRefer=Grid4;break;
	case 4:GridRefer=Grid5;break;
	case 5:GridRefer=Grid6;break;
	case 6:GridRefer=Grid7;break;
	case 7:GridRefer=Grid8;break;
	case 8:GridRefer=Grid9;break;
	case 9:GridRefer=Grid10;break;
	case 10:GridRefer=Grid11;break;
	case 11:GridRefer=Grid12;break;
	case 12:GridRefer=Grid13;break;
	case 13:GridRefer=Grid14;break;
	case 14:GridRefer=Grid15;break;
	case 15:GridRefer=Grid16;break;
	}
	canrun = true;
}
public void AnimateWind(int pos)
{
	// Blanks the cell at position with empty text and the empty-cell background, like Animate;
	// positions outside 0 to 15 do nothing.
	switch(pos)
	{
	case 0:Grid1.setText("");
	Grid1.setBackgroundResource(R.drawable.edge_first);
	break;
	case 1:Grid2.setText("");
	Grid2.setBackgroundResource(R.drawable.edge_first);
	break;
	case 2:Grid3.setText("");
	Grid3.setBackgroundResource(R.drawable.edge_first);
	break;
	case 3:Grid4.setText("");
	Grid4.setBackgroundResource(R.drawable.edge_first);
	break;
	case 4:Grid5.setText("");
	Grid5.setBackgroundResource(R.drawable.edge_first);
	break;
	case 5:Grid6.setText("");
	Grid6.setBackgroundResource(R.drawable.edge_first);
	break;
	case 6:Grid7.setText("");
	Grid7.setBackgroundResource(R.drawable.edge_first);
	break;
	case 7:Grid8.setText("");
	Grid8.setBackgroundResource(R.drawable.edge_first);
	break;
	case 8:Grid9.setText("");
	Grid9.setBackgroundResource(R.drawable.edge_first);
	break;
	case 9:Grid10.setText("");
	Grid10.setBackgroundResource(R.drawable.edge_first);
	break;
	case 10:Grid11.setText("");
	Grid11.setBackgroundResource(R.drawable.edge_first);
	break;
	case 11:Grid12.setText("");
	Grid12.setBackgroundResource(R.drawable.edge_first);
	break;
	case 12:Grid13.setText("");
	Grid13.setBackgroundResource(R.drawable.edge_first);
	break;
	case 13:Grid14.setText("");
	Grid14.setBackgroundResource(R.drawable.edge_first);
	break;
	case 14:Grid15.setText("");
	Grid15.setBackgroundResource(R.drawable.edge_first);
	break;
	case 15:Grid16.setText("");
	Grid16.setBackgroundResource(R.drawable.edge_first);
	break;
	}
}
public void AnimateWin(int pos)
{
	// Removing snow before adding it keeps the container from receiving it twice, which addView
	// rejects for a view that already has a parent, and placing it last makes it draw over the
	// frame's other children.
	container.removeView(snow);
	container.addView(snow);
	// Adds 600 flakes when fewer than 700 are present, so the count after topping up stays below
	// 1300.
	if(snow.getNumFlakes()<700)
	{
		snow.addFlakes(600);
	}
	// shake_win on the 1024 cell starts a chain in onAnimationEnd: shake_win1 runs on the board,
	// then the stage dialog opens if dialogue_flag is 3, which onFling sets right after checkWin
	// returns.
	switch(pos)
	{
	case 0:Grid1.startAnimation(shake_win);break;
	case 1:Grid2.startAnimation(shake_win);break;
	case 2:Grid3.startAnimation(shake_win);break;
	case 3:Grid4.startAnimation(shake_win);break;
	case 4:Grid5.startAnimation(shake_win);break;
	case 5:Grid6.startAnimation(shake_win);break;
	case 6:Grid7.startAnimation(shake_win);break;
	case 7:Grid8.startAnimation(shake_win);break;
	case 8:Grid9.startAnimation(shake_win);break;
	case 9:Grid10.startAnimation(shake_win);break;
	case 10:Grid11.startAnimation(shake_win);break;
	case 11:Grid12.startAnimation(shake_win);break;
	case 12:Grid13.startAnimation(shake_win);break;
	case 13:Grid14.startAnimation(shake_win);break;
	case 14:Grid15.startAnimation(shake_win);break;
	case 15:Grid16.startAnimation(shake_win);break;
	}
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public int CheckCollision(int direction)
{
	// Merges adjacent equal tiles along the swipe direction and returns 1 if any merged. It relies
	// on MoveGrid having packed the tiles first, so equal neighbours really touch, and it scans
	// from the edge the tiles move toward.
	int fl=0;
	switch(direction)
	{
	//-------------------------------------------LEFT SWIPE----------------------------------------------------------------------------------------------------
	case 1: for(int i=0;i<=12;i+=4)
			{
				// Left: for each row, cell j is compared with j+1 from the left. The j++ after a
				// merge skips the cell just emptied, so a new tile cannot merge twice. A row
				// 1,1,1,1 becomes 2,7,2,7 here and 2,2,7,7 after the second MoveGrid, never 4.
				for(int j=i;j<i+3;j++)
				{
					if(ImageId[j] == ImageId[j+1] && ImageId[j] != 7)
					{
						fl=1;
						ImageId[j] = ImageId[j] + ImageId[j+1];
						ImageId[j+1] = 7;
						// remove(int) removes by list position, so indexOf first finds where the
						// cell number sits and the number itself is what leaves the list.
						occupiedPlaces.remove(occupiedPlaces.indexOf(j+1));
						freePlaces.add(j+1);
						collided.add(j);
						// Points are getImage of the new value: two 1s make 2 and add 1, and two
						// 4s make 8 and add 3.
						updateScore(getImage(ImageId[j]));
						// A tile that slid into j+1 and then merged away is no longer a new
						// arrival, so it leaves new_occupied.
						if(new_occupied.contains(j+1))
							new_occupied.remove(new_occupied.indexOf(j+1));
						j++;
					}
				}
			}
			break;
	//--------------------------------------------RIGHT SWIPE------------------------------------------------------------------------------------------------
	case 2: for(int i=0;i<=12;i+=4)
			{
				// Right: same scheme from the right end of each row, comparing j with j-1; the sum
				// stays in the right-hand cell and j-- skips the emptied one.
				for(int j=i+3;j>i;j--)
				{
					if(ImageId[j] == ImageId[j-1] && ImageId[j] != 7)
					{
						fl=1;
						ImageId[j] = ImageId[j] + ImageId[j-1];
						ImageId[j-1] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j-1));
						freePlaces.add(j-1);
						collided.add(j);
						if(new_occupied.contains(j-1))
							new_occupied.remove(new_occupied.indexOf(j-1));
						updateScore(getImage(ImageId[j]));
						j--;
					}
				}
			}
			break;
	//--------------------------------------------UP SWIPE------------------------------------------------------------------------------------------------
	case 3: for(int i=0;i<=3;i++)
			{
				// Up: for each column from the top, cell j is compared with the cell below at j+4;
				// j+=4 skips the emptied cell.
				for(int j=i;j<i+12;j+=4)
				{
					if(ImageId[j] == ImageId[j+4] && ImageId[j] != 7)
					{
						fl=1;
						ImageId[j] = ImageId[j] + ImageId[j+4];
						ImageId[j+4] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j+4));
						freePlaces.add(j+4);
						collided.add(j);
						if(new_occupied.contains(j+4))
							new_occupied.remove(new_occupied.indexOf(j+4));
						updateScore(getImage(ImageId[j]));
						j+=4;
					}
				}
			 }
			break;
	//-----------------------------------------------DOWN SWIPE------------------------------------------------------------------------------------------
	case 4: for(int i=0;i<=3;i++)
			{
				// Down: for each column from the bottom, cell j is compared with j-4, and the sum
				// stays in the lower cell.
				for(int j=i+12;j>i;j-=4)
				{
					if(ImageId[j] == ImageId[j-4] && ImageId[j] != 7)
					{
						fl=1;
						ImageId[j] = ImageId[j] + ImageId[j-4];
						ImageId[j-4] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j-4));
						freePlaces.add(j-4);
						collided.add(j);
						if(new_occupied.contains(j-4))
							new_occupied.remove(new_occupied.indexOf(j-4));
						updateScore(getImage(ImageId[j]));
						j-=4;
					}
				}
			 }
			break;
	}
	return fl;
}
//------------------------------------------------------------MOVE GRID FUNCTION--------------------------------------------------------------------------------
public int MoveGrid(int direction)
{
	// Slides tiles toward the swipe edge without merging and returns 1 if any tile moved. It walks
	// one line at a time starting at the target edge. For each empty cell it pulls in the nearest
	// tile further along the same row or column, so after one pass each line is packed against
	// that edge.
	int cnt=0,moved=0,sub=0;
	switch(direction)
	{
	//----------------------------------------------LEFT SWIPE--------------------------------------------------------------------------------------------
	case 1:cnt=0;
			// Left: i is the column from 0 to 2, j visits that column in each row, and cnt, the
			// row number, picks the row's last index from sub_end1. Row 7,2,7,2: column 0 pulls
			// the 2 from index 1 to give 2,7,7,2, column 1 pulls the 2 from index 3 to give
			// 2,2,7,7, and column 2 finds nothing.
			int sub_end1[] = {3,7,11,15};
			for(int i=0;i<3;i++)
			{
				sub = i+12;
				for(int j=i;j<=sub;j=j+4)
				{
					if(ImageId[j] == 7)
					{
						for(int k=j+1;k<=sub_end1[cnt];k++)
						{
							if(ImageId[k] != 7)
							{
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								// The lists change together with ImageId, so the source k becomes
								// free and the target j becomes occupied, keeping the split equal
								// to the board.
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								// The contains check keeps out duplicates when the same cell is
								// filled by both MoveGrid calls of one fling.
								if(!new_occupied.contains(j))
									new_occupied.add(j);
								break;
							}
						}
					}
					cnt++;
				}
				cnt=0;
			}
			break;
	   //---------------------------------------------RIGHT SWIPE--------------------------------------------------------------------------------------
	case 2:cnt=0;
			// Right: i runs over columns 3 down to 1, and sub_end2 holds each row's first index,
			// which is the far end of the search.
			int sub_end2[] = {0,4,8,12};
			for(int i=3;i>0;i--)
			{
				sub = i+12;
				for(int j=i;j<=sub;j=j+4)
				{
					if(ImageId[j] == 7)
					{
						for(int k=j-1;k>=sub_end2[cnt];k--)
						{
							if(ImageId[k] != 7)
							{
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								if(!new_occupied.contains(j))
									new_occupied.add(j);
								break;
							}
						}
					}
					cnt++;
				}
				cnt=0;
			}
			break;
	//----------------------------------------------UP SWIPE--------------------------------------------------------------------------------------------
	case 3: cnt=0;
			// Up: i is the start index of rows 0 to 2, j walks across the row, and cnt, the column
			// number, picks that column's bottom index from sub_end3.
			int sub_end3[] = {12,13,14,15};
			for(int i=0;i<12;i+=4)
			{
				sub = i+3;
				for(int j=i;j<=sub;j++)
				{
					if(ImageId[j] == 7)
					{
						for(int k=j+4;k<=sub_end3[cnt];k+=4)
						{
							if(ImageId[k] != 7)
							{
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								if(!new_occupied.contains(j))
									new_occupied.add(j);
								break;
							}
						}
					}
					cnt++;
				}
				cnt=0;
			}
			break;
	
	// Down: rows are taken from start index 12 up to 4, and each empty cell searches upward to its
	// column's top index in sub_end4.
	case 4: cnt=0;
			int sub_end4[] = {0,1,2,3};
			for(int i=12;i>0;i-=4)
			{
				sub = i+3;
				for(int j=i;j<=sub;j++)
				{
					if(ImageId[j] == 7)
					{
						for(int k=j-4;k>=sub_end4[cnt];k-=4)
						{
							if(ImageId[k] != 7)
							{
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;
								if(!new_occupied.contains(j))
									new_occupied.add(j);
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
public int isPossibleMove()
{
	// Counts the directions in which a merge is possible. The first loop looks for equal non-empty
	// vertical neighbours and the second for horizontal ones, and each loop stops at its first
	// find, so the result is 0, 1 or 2. Empty cells are not considered, so callers pair a 0 with a
	// full board to detect game over.
	int i,c=0;
	for(i=0;i<4;i++)
	{
		if(ImageId[i] == ImageId[i+4] && ImageId[i]!=7)
		{
			c++;
			break;
		}
		if(ImageId[i+4] == ImageId[i+8] && ImageId[i+4]!=7)
		{
			c++;
			break;
		}
		if(ImageId[i+8] == ImageId[i+12] && ImageId[i+8]!=7)
		{
			c++;
			break;
		}
	}
	for(i=0;i<=12;i+=4)
	{
		if(ImageId[i] == ImageId[i+1] && ImageId[i]!=7)
		{
			c++;
			break;
		}
		if(ImageId[i+1] == ImageId[i+2] && ImageId[i+1]!=7)
		{
			c++;
			break;
		}
		if(ImageId[i+2] == ImageId[i+3] && ImageId[i+2]!=7)
		{
			c++;
			break;
		}
	}
	return c;
}
public int checkWin()
{
	// Returns 1 when a 1024 tile is on the board. It returns 2 when the board is full, no merge is
	// left and the score beats the stored best, and a 2 overrides a 1. A game over without a new
	// best returns 0 here and is caught by the test at the top of the next onFling.
	int wflag=0;
	int fl = isPossibleMove();
	int ret = 0;
	for(int i=0;i<16;i++)
	{
		if(ImageId[i] == 1024)
		{
			wflag = 1;
			AnimateWin(i);
			break;
		}
	}
	if(wflag == 1)
	{
			setFirstStageFlag();
			ret=1;
	}
	if(occupiedPlaces.size() == 16 && fl==0 && score > highScore)
	{
		// The new best is stored here, before onFling shows the game-over dialog.
		HighScoreEditor.putInt("highscore", score);
		HighScoreEditor.commit();
		liveflag = false;
		ret=2;
	}
	return ret;
}

public void show(int position)
{
	// Draws the tile just placed at position with its letter, background and zoom-in animation;
	// onFling calls it after placing a tile. An exception from the lookups shows a toast instead
	// of stopping the activity.
	try
	{
		switch(position)
		{
		case 0:Grid1.setText(""+Image[getImage(ImageId[position])]);
			   Grid1.startAnimation(zoomIn);
			   Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 1:Grid2.setText(""+Image[getImage(ImageId[position])]);
			   Grid2.startAnimation(zoomIn);
			   Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 2:Grid3.setText(""+Image[getImage(ImageId[position])]);
			   Grid3.startAnimation(zoomIn);
			   Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 3:Grid4.setText(""+Image[getImage(ImageId[position])]);
			   Grid4.startAnimation(zoomIn);
			   Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 4:Grid5.setText(""+Image[getImage(ImageId[position])]);
			   Grid5.startAnimation(zoomIn);
			   Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 5:Grid6.setText(""+Image[getImage(ImageId[position])]);
			   Grid6.startAnimation(zoomIn);
			   Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 6:Grid7.setText(""+Image[getImage(ImageId[position])]);
			   Grid7.startAnimation(zoomIn);
			   Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 7:Grid8.setText(""+Image[getImage(ImageId[position])]);
			   Grid8.startAnimation(zoomIn);
			   Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 8:Grid9.setText(""+Image[getImage(ImageId[position])]);
			   Grid9.startAnimation(zoomIn);
			   Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 9:Grid10.setText(""+Image[getImage(ImageId[position])]);
			   Grid10.startAnimation(zoomIn);
			   Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			   break;
		case 10:Grid11.setText(""+Image[getImage(ImageId[position])]);
				Grid11.startAnimation(zoomIn);
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;
		case 11:Grid12.setText(""+Image[getImage(ImageId[position])]);
				Grid12.startAnimation(zoomIn);
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;
		case 12:Grid13.setText(""+Image[getImage(ImageId[position])]);
				Grid13.startAnimation(zoomIn);
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;
		case 13:Grid14.setText(""+Image[getImage(ImageId[position])]);
				Grid14.startAnimation(zoomIn);
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;
		case 14:Grid15.setText(""+Image[getImage(ImageId[position])]);
				Grid15.startAnimation(zoomIn);
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;
		case 15:Grid16.setText(""+Image[getImage(ImageId[position])]);
				Grid16.startAnimation(zoomIn);
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;
		}
	}
	catch(Exception e)
	{
		Toast.makeText(getApplicationContext(), "Msg : "+e.toString(), Toast.LENGTH_SHORT).show();
	}
}
//----------------------------------------------------CLEAR BLANK GRIDS----------------------------------------------------------------------------------------
public void Animate(int position)
{
	// Blanks a cell with empty text and the empty-cell background; Initial_Setup uses it on all 16
	// cells and ShowGrid on the free cells after a fling.
	switch(position)
	{
	case 0:Grid1.setText("");
			Grid1.setBackgroundResource(R.drawable.edge_first);
			break;
	case 1:Grid2.setText("");
			Grid2.setBackgroundResource(R.drawable.edge_first);
			break;
	case 2:Grid3.setText("");
			Grid3.setBackgroundResource(R.drawable.edge_first);
			break;
	case 3:Grid4.setText("");
			Grid4.setBackgroundResource(R.drawable.edge_first);
			break;
	case 4:Grid5.setText("");
			Grid5.setBackgroundResource(R.drawable.edge_first);
			break;
	case 5:Grid6.setText("");
			Grid6.setBackgroundResource(R.drawable.edge_first);
			break;
	case 6:Grid7.setText("");
			Grid7.setBackgroundResource(R.drawable.edge_first);
			break;
	case 7:Grid8.setText("");
			Grid8.setBackgroundResource(R.drawable.edge_first);
			break;
	case 8:Grid9.setText("");
			Grid9.setBackgroundResource(R.drawable.edge_first);
			break;
	case 9:Grid10.setText("");
			Grid10.setBackgroundResource(R.drawable.edge_first);
			break;
	case 10:Grid11.setText("");
			Grid11.setBackgroundResource(R.drawable.edge_first);
			break;
	case 11:Grid12.setText("");
			Grid12.setBackgroundResource(R.drawable.edge_first);
			 break;
	case 12:Grid13.setText("");
			Grid13.setBackgroundResource(R.drawable.edge_first);
			 break;
	case 13:Grid14.setText("");
			Grid14.setBackgroundResource(R.drawable.edge_first);
			break;
	case 14:Grid15.setText("");
			Grid15.setBackgroundResource(R.drawable.edge_first);
			break;
	case 15:Grid16.setText("");
			Grid16.setBackgroundResource(R.drawable.edge_first);
			break;
	}
}
public void showText(int position,int flag)
{
	// num is -1 for an empty cell, which gets a single space and the empty background; otherwise
	// the cell gets its tier's letter and background. flag 1 also plays set1, as ShowGrid does for
	// merges and undo does for every cell; any other flag only redraws.
	int num=getImage(ImageId[position]);
	switch(position)
	{
	case 0:if(num!=-1)
		   {
			   Grid1.setText(""+Image[num]);
			   Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid1.setText(" ");
			   Grid1.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid1.startAnimation(set1);
		   }
		   break;
	case 1:if(num!=-1)
		   {
			   Grid2.setText(""+Image[num]);
			   Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid2.setText(" ");
			   Grid2.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid2.startAnimation(set1);
		   }
		   break;
	case 2:if(num!=-1)
		   {
			   Grid3.setText(""+Image[num]);
			   Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid3.setText(" ");
			   Grid3.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid3.startAnimation(set1);
		   }
		   break;
	case 3:if(num!=-1)
		   {
			   Grid4.setText(""+Image[num]);
			   Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid4.setText(" ");
			   Grid4.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid4.startAnimation(set1);
		   }
		   break;
	case 4:if(num!=-1)
		   {
			   Grid5.setText(""+Image[num]);
			   Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else 
		   {
			   Grid5.setText(" ");
			   Grid5.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid5.startAnimation(set1);
		   }
		   break;
	case 5:if(num!=-1)
		   {
			   Grid6.setText(""+Image[num]);
			   Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid6.setBackgroundResource(R.drawable.edge_first);
			   Grid6.setText(" ");
		   }
		   if(flag == 1)
		   {
			   Grid6.startAnimation(set1);
		   }
		   break;
	case 6:if(num!=-1)
		   {
			   Grid7.setText(""+Image[num]);
			   Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid7.setText(" ");
			   Grid7.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid7.startAnimation(set1);
		   }
		   break;
	case 7:if(num!=-1)
		   {
			   Grid8.setText(""+Image[num]);
			   Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid8.setText(" ");
			   Grid8.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid8.startAnimation(set1);
		   }
		   break;
	case 8:if(num!=-1)
		   {
			   Grid9.setText(""+Image[num]);
			   Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else 
		   {
			   Grid9.setText(" ");
			   Grid9.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid9.startAnimation(set1);
		   }
		   break;
	case 9:if(num!=-1)
		   {
			   Grid10.setText(""+Image[num]);
			   Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
		   }
		   else
		   {
			   Grid10.setText(" ");
			   Grid10.setBackgroundResource(R.drawable.edge_first);
		   }
		   if(flag == 1)
		   {
			   Grid10.startAnimation(set1);
		   }
		   break;
	case 10:if(num!=-1)
			{
				Grid11.setText(""+Image[num]);
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			}
			else
			{
				Grid11.setText(" ");
				Grid11.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag == 1)
			{
				Grid11.startAnimation(set1);
			}
			break;
	case 11:if(num!=-1)
			{
				Grid12.setText(""+Image[num]);
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			}
			else
			{
				Grid12.setText(" ");
				Grid12.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag == 1)
			{
				Grid12.startAnimation(set1);
			}
			break;
	case 12:if(num!=-1)
			{
				Grid13.setText(""+Image[num]);
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			}
			else
			{
				Grid13.setText(" ");
				Grid13.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag == 1)
			{
				Grid13.startAnimation(set1);
			}
			break;
	case 13:if(num!=-1)
			{
				Grid14.setText(""+Image[num]);
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			}
			else
			{
				Grid14.setText(" ");
				Grid14.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag == 1)
			{
				Grid14.startAnimation(set1);
			}
			break;
	case 14:if(num!=-1)
			{
				Grid15.setText(""+Image[num]);
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			}
			else
			{
				Grid15.setText(" ");
				Grid15.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag == 1)
			{
				Grid15.startAnimation(set1);
			}
			break;
	case 15:if(num!=-1)
			{
				Grid16.setText(""+Image[num]);
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			}
			else
			{
				Grid16.setText(" ");
				Grid16.setBackgroundResource(R.drawable.edge_first);
			}
			if(flag == 1)
			{
				Grid16.startAnimation(set1);
			}
			break;
	}
}
//---------------------------------------------SHOW ANIMATED FREE PLACES------------------------------------------------------------------------------------
public void ShowGrid(int animType)
{
	int i;
	// Repaints after a fling in a fixed order: it blanks the free cells, animates the merged
	// cells, redraws the slid cells, and then redraws the other occupied cells. It reads collided
	// and new_occupied, so onFling empties them only after this call.
	for(i=0;i<freePlaces.size();i++)
	{
		Animate(freePlaces.get(i));
	}
	for(i=0;i<collided.size();i++)
	{
		showText(collided.get(i),1);
	}
	for(i=0;i<new_occupied.size();i++)
	{
		showText(new_occupied.get(i),2);
	}
	for(i=0;i<occupiedPlaces.size();i++)
	{
		// Cells already drawn as new arrivals are skipped; merged cells are painted again here
		// without starting another animation.
		if(!new_occupied.contains(occupiedPlaces.get(i)))
			showText(occupiedPlaces.get(i),2);
	}
	
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public void ShowGrids(int animType)
{
	// Draws each non-empty cell with the zoom-in animation and leaves empty cells untouched, so a
	// caller that needs blanks, as Initial_Setup does, clears them first with Animate.
	if(ImageId[0] != 7)
	{
		Grid1.setText(""+Image[getImage(ImageId[0])]);
		Grid1.startAnimation(zoomIn);
		Grid1.setBackgroundResource(bgimg[getImage(ImageId[0])]);
	}
	if(ImageId[1] != 7)
	{
		Grid2.setText(""+Image[getImage(ImageId[1])]);
		Grid2.startAnimation(zoomIn);
		Grid2.setBackgroundResource(bgimg[getImage(ImageId[1])]);
	}
	if(ImageId[2] != 7)
	{
		Grid3.setText(""+Image[getImage(ImageId[2])]);
		Grid3.startAnimation(zoomIn);
		Grid3.setBackgroundResource(bgimg[getImage(ImageId[2])]);
	}
	if(ImageId[3] != 7)
	{
		Grid4.setText(""+Image[getImage(ImageId[3])]);
		Grid4.startAnimation(zoomIn);
		Grid4.setBackgroundResource(bgimg[getImage(ImageId[3])]);
	}
	if(ImageId[4] != 7)
	{
		Grid5.setText(""+Image[getImage(ImageId[4])]);
		Grid5.startAnimation(zoomIn);
		Grid5.setBackgroundResource(bgimg[getImage(ImageId[4])]);
	}
	if(ImageId[5] != 7)
	{
		Grid6.setText(""+Image[getImage(ImageId[5])]);
		Grid6.startAnimation(zoomIn);
		Grid6.setBackgroundResource(bgimg[getImage(ImageId[5])]);
	}
	if(ImageId[6] != 7)
	{
		Grid7.setText(""+Image[getImage(ImageId[6])]);
		Grid7.startAnimation(zoomIn);
		Grid7.setBackgroundResource(bgimg[getImage(ImageId[6])]);
	}
	if(ImageId[7] != 7)
	{
		Grid8.setText(""+Image[getImage(ImageId[7])]);
		Grid8.startAnimation(zoomIn);
		Grid8.setBackgroundResource(bgimg[getImage(ImageId[7])]);
	}
	if(ImageId[8] != 7)
	{
		Grid9.setText(""+Image[getImage(ImageId[8])]);
		Grid9.startAnimation(zoomIn);
		Grid9.setBackgroundResource(bgimg[getImage(ImageId[8])]);
	}
	if(ImageId[9] != 7)
	{
		Grid10.setText(""+Image[getImage(ImageId[9])]);
		Grid10.startAnimation(zoomIn);
		Grid10.setBackgroundResource(bgimg[getImage(ImageId[9])]);
	}
	if(ImageId[10] != 7)
	{
		Grid11.setText(""+Image[getImage(ImageId[10])]);
		Grid11.startAnimation(zoomIn);
		Grid11.setBackgroundResource(bgimg[getImage(ImageId[10])]);
	}
	if(ImageId[11] != 7)
	{
		Grid12.setText(""+Image[getImage(ImageId[11])]);
		Grid12.startAnimation(zoomIn);
		Grid12.setBackgroundResource(bgimg[getImage(ImageId[11])]);
	}
	if(ImageId[12] != 7)
	{
		Grid13.setText(""+Image[getImage(ImageId[12])]);
		Grid13.startAnimation(zoomIn);
		Grid13.setBackgroundResource(bgimg[getImage(ImageId[12])]);
	}
	if(ImageId[13] != 7)
	{
		Grid14.setText(""+Image[getImage(ImageId[13])]);
		Grid14.startAnimation(zoomIn);
		Grid14.setBackgroundResource(bgimg[getImage(ImageId[13])]);
	}
	if(ImageId[14] != 7)
	{
		Grid15.setText(""+Image[getImage(ImageId[14])]);
		Grid15.startAnimation(zoomIn);
		Grid15.setBackgroundResource(bgimg[getImage(ImageId[14])]);
	}
	if(ImageId[15] != 7)
	{
		Grid16.setText(""+Image[getImage(ImageId[15])]);
		Grid16.startAnimation(zoomIn);
		Grid16.setBackgroundResource(bgimg[getImage(ImageId[15])]);
	}
}
//------------------------------------------GET GRID ID'S-----------------------------------------------
public void Initiate()
{
		// Looks up the views and loads fonts, animations, sounds and preferences; it must run
		// before any method that draws cells, plays sounds or reads mypreference. The snow view is
		// created here but onCreate adds it to the container.
		Grid1=(TextView)findViewById(R.id.image1);
		Grid2=(TextView)findViewById(R.id.image2);
		Grid3=(TextView)findViewById(R.id.image3);
		Grid4=(TextView)findViewById(R.id.image4);
		Grid5=(TextView)findViewById(R.id.image5);
		Grid6=(TextView)findViewById(R.id.image6);
		Grid7=(TextView)findViewById(R.id.image7);
		Grid8=(TextView)findViewById(R.id.image8);
		Grid9=(TextView)findViewById(R.id.image9);
		Grid10=(TextView)findViewById(R.id.image10);
		Grid11=(TextView)findViewById(R.id.image11);
		Grid12=(TextView)findViewById(R.id.image12);
		Grid13=(TextView)findViewById(R.id.image13);
		Grid14=(TextView)findViewById(R.id.image14);
		Grid15=(TextView)findViewById(R.id.image15);
		Grid16=(TextView)findViewById(R.id.image16);
		abcdhead=(ImageView)findViewById(R.id.abcdheading);
		motohead = (TextView)findViewById(R.id.motoheading);
		// One typeface loaded from assets is shared by the cells, headings and score labels.
		fonttype = Typeface.createFromAsset(getAssets(),"fonts/josefinsemibold.ttf");
		motohead.setTypeface(fonttype);
		scorehead=(TextView)findViewById(R.id.scorehead);
		bscorehead=(TextView)findViewById(R.id.bestscorehead);
		container = (FrameLayout)findViewById(R.id.framelayout1);
		testFlake = new TestView(this,R.drawable.snaw);
		testFlake1 = new TestView1(this, R.drawable.snaw);
		// The overlays join the board's frame immediately so that run() in onCreate can fill them.
		container.addView(testFlake);
		container.addView(testFlake1);
		flakeView = new FlakeView(this);
		snow = new SnowView(this,screen_width);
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
		motohead.setTextColor(Color.parseColor("#BBADA0"));
		scorehead.setTypeface(fonttype);
		bscorehead.setTypeface(fonttype);
		mainLayout = (LinearLayout)findViewById(R.id.mainlayout1);
		//----------------------------------------------------------------------------------------------------------------------------------------------------
		mainLayout1 = (LinearLayout)findViewById(R.id.layout1);
		// framelayout and container both refer to the view R.id.framelayout1, so background
		// colours and overlays share one frame.
		framelayout = (FrameLayout)findViewById(R.id.framelayout1);
		//----------------------------------------------------------------------------------------------------------------------------------------------------
	    slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_win);
		slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_win);
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.f);
		slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake1);
		slideup1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_bottom);
		game_over_anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake2);
		game_over_anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_topleft_to_bottomright);
		game_over_anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		shake_win = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_win);
		shake_win1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_win1);
		rightup = AnimationUtils.makeInAnimation(getApplicationContext(), true);
		leftdown = AnimationUtils.makeOutAnimation(getApplicationContext(), true);
		// Every animation whose end drives the flow in onAnimationEnd is registered here; zoomIn,
		// blink and the shake placed in set1 are not.
		slide_down.setAnimationListener(this);
		slide_up.setAnimationListener(this);
		game_over_anim1.setAnimationListener(this);
		game_over_anim2.setAnimationListener(this);
		game_over_anim3.setAnimationListener(this);
		shake_win.setAnimationListener(this);
		shake_win1.setAnimationListener(this);
		slideup.setAnimationListener(this);
		slideup1.setAnimationListener(this);
		bounce.setAnimationListener(this);
		slideup.setFillAfter(false);
		rightup.setAnimationListener(this);
		leftdown.setAnimationListener(this);
		TranslateAnimation an = new TranslateAnimation(0,400,0,0);
		an.setDuration(500);
		Animation sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		sh.setFillAfter(false);
		//-------------------------------------------- SET ANIMATION --------------------------------------------------
		set1 = new AnimationSet(true);
		// AnimationSet(true) gives the blink and the shake one shared interpolator, and the set's
		// duration replaces each child's own duration with 200 ms.
		set1.setDuration(200);
		set1.addAnimation(blink);
		set1.addAnimation(sh);
		myScore=(TextView)findViewById(R.id.score);
		myHighScore=(TextView)findViewById(R.id.highscore);
		floatScore = (TextView)findViewById(R.id.scoreflow);
		restart=(TextView)findViewById(R.id.restart);
		undo=(TextView)findViewById(R.id.undo);
		myScore.setTypeface(fonttype);
		myHighScore.setTypeface(fonttype);
		floatScore.setTypeface(fonttype);
		mypreference = new PreferencesManager(this);
		snd_flag = mypreference.getSoundFlag();
		theme_flag = mypreference.getThemeFlag();
		// MediaPlayer.create returns a prepared player, so onFling can call start() directly.
		moveSnd1 = MediaPlayer.create(this, R.raw.clock);
		moveSnd2 = MediaPlayer.create(this, R.raw.mixsnd);
		// Keys 0 to 5 start at 0.
		for(int i=0;i<6;i++)
			randCout.put(i, 0);
	}
/**
 * Resets a game: all 16 cells empty and free, score 0, then one tile of value 1 at a random cell,
 * which the undo snapshot and undo score also take, so an undo before the first fling keeps it.
 * It must run after Initiate, because it writes to the grid views and the score labels.
 */
public void Initial_Setup()
{
	win_flag = 0;
	undo_flag=1;
	dialogue_flag = -1;
	help_flag=0;
	liveflag = true;
	score=0;
	undo_score=0;
	// freePlaces is rebuilt from scratch and occupiedPlaces is emptied, so a restart in mid-game
	// leaves no indexes from the old board.
	freePlaces.clear();
	for(int i=0;i<16;i++)
    {
    freePlaces.add(i);
    ImageId[i] = 7;
    undo_ImageId[i] = 7;
    Animate(i);
    }
	occupiedPlaces.clear();
	rand = new Random();
	rand1 = new Random();
	rand2 = new Random();
	newrand = new Random();
	// rand is kept in a field, and onFling reuses it to place new tiles.
	int_rand1=rand.nextInt(16);
    occupiedPlaces.add(int_rand1);
    freePlaces.remove(freePlaces.indexOf(int_rand1));
    int_img_rand1=1;
    ImageId[int_rand1] = int_img_rand1;
    undo_ImageId[int_rand1] = int_img_rand1;
    randCout.put(int_img_rand1, 1);
    randCout.put(int_img_rand2, 1);
	HighScore=getSharedPreferences("myHighScore",MODE_PRIVATE);
	HighScoreEditor = HighScore.edit();
	// firstTime is read before the stored flag becomes 1. On a first-ever run it therefore stays 0
	// for the session, and updateScore keeps the best label in step with the score. A restart
	// later in that session reads 1.
	firstTime = HighScore.getInt("firsttime", 0);
	highScore = HighScore.getInt("highscore", 0);
	try
	{
		if(firstTime == 1)
			myHighScore.setText(""+highScore);
		if(firstTime == 0)
		{
			HighScoreEditor.putInt("firsttime", 1);
			HighScoreEditor.commit();
		}
	}
	catch(Exception e)
	{
		Toast.makeText(getApplicationContext(), "Error : "+e.toString(), Toast.LENGTH_LONG).show();
	}
	// setScore is used rather than updateScore, so no float animation plays; on the first call
	// from onCreate, set does not exist yet.
	setScore(score);
	ShowGrids(5);
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public void removeAndAnimate(int position,int rcFlag)
{
	// Clears every tile in one row (rcFlag 1) or one column (rcFlag 2), numbered 1 to 4, and moves
	// those cells to freePlaces. Row 2 covers indexes 4 to 7, and column 3 covers 2, 6, 10 and 14,
	// with end as an exclusive bound. Any other position or flag leaves start, end and inc at 0,
	// so the loop does not run. No view is redrawn here.
	int start=0,end=0,inc=0;
	if(rcFlag == 1) //If Row id
	{
		switch(position)
		{
		case 1:start=0;end=4;inc=1;break;
		case 2:start=4;end=8;inc=1;break;
		case 3:start=8;end=12;inc=1;break;
		case 4:start=12;end=16;inc=1;break;
		}
	}
	else if(rcFlag == 2)
	{
		switch(position)
		{
		case 1:start=0;end=16;inc=4;break;
		case 2:start=1;end=17;inc=4;break;
		case 3:start=2;end=18;inc=4;break;
		case 4:start=3;end=19;inc=4;break;
		}
	}
	for(int i=start;i<end;i+=inc)
	{
		// Only occupied cells are handled, so a cell already in freePlaces is not added twice.
		if(ImageId[i] != 7)
		{
			ImageId[i] = 7;
			freePlaces.add(i);
			occupiedPlaces.remove(occupiedPlaces.indexOf(i));
		}
	}
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public void freeOccupiedPlaces(int position,int swipeID)
{
	// Turns a cell index and a swipe into the line to clear: a left or right swipe clears the
	// cell's row, and an up or down swipe clears its column. Index 6 swiped left gives row 6/4+1 =
	// 2 (indexes 4 to 7), and swiped up gives column 6%4+1 = 3 (2, 6, 10, 14).
	int roworcolumnId=0,rcFlag = 0;
	if(swipeID == 1 || swipeID == 2) //Left or Right
	{
		roworcolumnId = (position / 4) + 1;
		rcFlag = 1; //Row ID
	}
	else if(swipeID == 3 || swipeID == 4) //Up or Down
	{
		roworcolumnId = (position % 4) + 1;
		rcFlag = 2; //Column ID
	}
	removeAndAnimate(roworcolumnId,rcFlag);
}
//---------------------------------------------------------------------------------------------------------------------------------------------
public void showDust(int id)
{
    // Emits 100 particles once from one of four views: ids 0 to 3 map to view1 to view4, and 4 or
    // any other value falls back to view1. The particles fade from alpha 255 to 50 between 1 and 3
    // seconds and grow from half to double size during the first second.
    int v_id;
    float s = 0.2f,e=0.5f;
    switch(id)
    {
    case 0:v_id=R.id.view1;break;
    case 1:v_id=R.id.view2;break;
    case 2:v_id=R.id.view3;break;
    case 3:v_id=R.id.view4;break;
    case 4:v_id=R.id.view1;break;
    default:v_id=R.id.view1;break;
    }
    ParticleSystem ps = new ParticleSystem(this, 1000, R.drawable.a1, 100000);
    ps.setSpeedByComponentsRange(-0.07f, 0.07f, -0.18f, -0.24f)
    .setAcceleration(0.00003f, 30)
    .setInitialRotationRange(0, 360)
    .addModifier(new AlphaModifier(255, 50,1000, 3000))
    .addModifier(new ScaleModifier(0.5f, 2.0f,0, 1000))
            .setSpeedRange(s, e) 
        .oneShot(findViewById(v_id), 100); 
    }
//---------------------------------------------------------------------------------------------------------------------------------------------
@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firststage);
		getActionBar().setTitle(" ");
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(R.color.myColor)));
		Display display = getWindowManager().getDefaultDisplay();
		// Width in pixels, later used to size the square board.
		screen_width=display.getWidth();
		gd = new GestureDetector(this,this);
		// getValues runs first so that theme_flag and mypreference1 are set before run() and
		// onFling use them.
		getValues();
		Initiate();
		// Initial_Setup draws into the views that Initiate has just found, so this order is
		// required.
		Initial_Setup();
		// Makes the board square with sides 60 pixels shorter than the screen width, for example
		// 1020 by 1020 on a 1080-pixel screen.
		android.widget.LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(screen_width-60,screen_width-60);
		parms.topMargin = 5;
		mainLayout.setLayoutParams(parms);
		run();
		// set must exist before the first fling, because updateScore starts it on every merge.
		set = createAnimation();
		manager = getFragmentManager();
		mydialog=new DialogueSam();
		container.addView(snow);
		// The intro dialog opens only while the stored first-entry flag is 0, and the flag is set
		// to 1 before the dialog shows.
		if(mypreference.isFirstEntryDemo()==0)
		{
			mypreference.setFirstEntryDemo(1);
			dialogue_flag =6;
			mydialog.show(manager, "dialog");
		}
		set.addListener(new Animator.AnimatorListener(){

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// When the float-up ends, the label is hidden and emptied until the next merge.
				floatScore.setVisibility(View.INVISIBLE);
				floatScore.setText("");
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}});
		restart.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				dialogue_flag=0;
				mydialog.show(manager, "dialog");
			}});
		undo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Undo is refused while the stage-finished state, flag 3, is set. The score
				// returns to the value saved at the last fling whether or not the board can be
				// restored. The lists are rebuilt from the snapshot rather than copied, so they
				// match it exactly.
				if(dialogue_flag!=3)
				{
					score=undo_score;
					setScore(score);
					if(undo_flag==1)
					{
						occupiedPlaces.clear();
						freePlaces.clear();
						for(int i=0;i<16;i++)
						{
							ImageId[i]=undo_ImageId[i];
							if(ImageId[i]!=7)
							{
								occupiedPlaces.add(i);
							}
							else
							{
								freePlaces.add(i);
							}
						}
						for(int i=0;i<16;i++)
						{
							showText(i,1);
						}
						// One undo per fling: onFling sets undo_flag back to 1, and a second press
						// shows the undo-used dialog, flag 5.
						undo_flag=0;
					}
					else
					{
						dialogue_flag=5;
						mydialog.show(manager, "dialog");
					}
				  }
			}});
	}
	@Override
	public void onBackPressed()
	{
		// An empty AlertDialog is shown here and dismissed below. With flag 3 the activity
		// finishes and opens InterScreen; after that, both branches set flag 4 and request the
		// back dialog.
		AlertDialog alert = new AlertDialog.Builder(this).show();
		if(dialogue_flag == 3)
		{
			finish();
			startActivity(new Intent(this,InterScreen.class));
		}
		if(dialogue_flag == -1)
		{
			dialogue_flag=4;
			mydialog.show(manager, "dialog");
			alert.dismiss();
		}
		else
		{
			dialogue_flag=4;
			mydialog.show(manager, "dialog");
			alert.dismiss();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Help opens Guide with "guide_val" set to 1, and overview opens the options dialog; super
		// is called for any item.
		switch (item.getItemId())
        {
             case R.id.action_help:
				Intent guideIntent = new Intent(this,Guide.class);
				guideIntent.putExtra("guide_val", 1);
				startActivity(guideIntent);
				break;
             case R.id.overview:
            	 dialogue_flag = 1;
            	 mydialog.show(manager, "dialog");
                 break;
        }
		return super.onMenuItemSelected(featureId, item);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) 
	{
	    // Passes touches on unchanged, so child views get them first and unconsumed ones reach
	    // onTouchEvent.
	    return super.dispatchTouchEvent(me);
	}
	@Override		
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches that reach the activity go to the gesture detector, which calls onFling for a
		// swipe.
		return gd.onTouchEvent(event); 
	}
	@Override
	public void onAnimationEnd(Animation arg0) 
	{
		// One listener serves every registered animation, and each one is told apart by identity.
		// Each branch continues a chain: the stage panel's slide-up closes the screen, the title
		// bounce applies the theme overlays, the win shakes lead to the stage dialog, the
		// game-over texts animate in steps, and the options slide-out closes that dialog.
		if(arg0.equals(slide_up))
		{
			if(dialogue_flag == 3)
			{
				finish();
				startActivity(new Intent(this,InterScreen.class));
			}
		}
		if(arg0.equals(bounce))
		{
			run();
		}
		if(arg0.equals(shake_win))
		{
			mainLayout.startAnimation(shake_win1);
		}
		if(arg0.equals(shake_win1))
		{
			if(dialogue_flag==3)
			{
				mydialog.show(manager, "dialog");
			}
		}
		if(arg0.equals(game_over_anim1))
		{
			credit.startAnimation(game_over_anim2);
		}
		if(arg0.equals(game_over_anim2))
		{
			retry.startAnimation(game_over_anim3);
			exit1.startAnimation(game_over_anim3);
		}
		if(arg0.equals(slideup))
		{
			floatScore.setText("");
		}
		if(arg0.equals(leftdown))
		{
			switch(dialogue_flag)
			{
			case 0:
				mydialog.dismiss();
				break;
			case 1:mydialog.dismiss();
					// Of the option choices, only help_flag 2 goes further, opening Settings as
					// the dialog closes.
					switch(help_flag)
					{
					case 2:
						startActivity(new Intent(this,Settings.class));
						break;
					}
					break;
			case 2:mydialog.dismiss();
					break;
			}
		}
		if(arg0.equals(rightup))
		{
			switch(dialogue_flag)
			{
			case 1:
				break;
			}
		}
	}
	@Override
	public void onAnimationRepeat(Animation arg0)
	{
		
	}
	@Override
	public void onAnimationStart(Animation arg0) 
	{
		
	}
	private AnimatorSet createAnimation()
	{
		int top_Y = 0;
	    // With a single target value, ObjectAnimator starts from the label's current y and ends at
	    // 0, the top of its parent, over 500 ms.
	    animation1 = ObjectAnimator.ofFloat(floatScore, "y", top_Y);
	    animation1.setDuration(500);
	    AnimatorSet set = new AnimatorSet();
	    set.playTogether(animation1);
	    return set;
	}
	@Override
	protected void onResume()
	{
		// Runs on every return to the screen: the dialog state resets to -1, the flags are reread,
		// the backgrounds are reapplied, and the title bounce, whose end calls run(), refills the
		// overlays that onPause emptied.
		super.onResume();
		setbackground();
		dialogue_flag=-1;
		getValues();
		setBackground();
		abcdhead.startAnimation(bounce);
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Empties both overlays while the screen is hidden; the bounce started in onResume fills
		// them again.
		testFlake.removeAll();
		testFlake1.removeAll();
	}
	@Override
	protected void onDestroy()
	{
		// The two move sounds are created once per screen in Initiate.
		moveSnd1.release();
		moveSnd2.release();
		super.onDestroy();
	}
	@Override
	public void run() 
	{
		// Applies theme_flag to the overlays with the same mapping as setSpclTheme; it is called
		// from onCreate and when the title bounce ends.
		switch(theme_flag)
		{
		case 0:
		testFlake1.removeAll();
		testFlake.update(R.drawable.snaw, 2);
		break;
	case 1:
		testFlake1.removeAll();
		testFlake.update(R.drawable.ra, 1);
		break;
	case 2:
		testFlake.removeAll();
		testFlake1.update(R.drawable.lf, 1);
		break;
	case 3:
		testFlake1.removeAll();
		testFlake.removeAll();
		break;
	case 4:
		testFlake1.removeAll();
		testFlake.removeAll();
		break;
	}
		
	}
	@Override
	public boolean onDown(MotionEvent arg0) 
	{
		return false;
	}
	@Override
	public boolean onFling(MotionEvent me1, MotionEvent me2, float arg2, float arg3)
	{
		// The velocities are not read; the start and end points decide the direction against a
		// 90-pixel threshold. Vertical movement is tested first, so 100 up and 200 left counts as
		// up. If no axis passes, swipeId keeps its previous value, and while it is still 0 neither
		// MoveGrid nor CheckCollision matches a case.
		float sensitivity=90.0f;
		if(liveflag)
		{
			// Game over is tested before moving: a full board with no equal neighbours stops play
			// and shows the game-over dialog.
			int fl = isPossibleMove();
			if(occupiedPlaces.size() == 16 && fl==0)
			{
				Toast.makeText(getApplicationContext(), "Game Over", Toast.LENGTH_LONG).show();
				liveflag = false;
				dialogue_flag=2;
				mydialog.show(manager, "dialog");
			}
			else
			{
				
			//--------------------------------------------------------------DUST EFFECT----------------------------------------------------
			if(theme_flag==2)
			{
				// With theme 2, dust appears on the first fling and then at most once per 4000 ms,
				// from a random view 0 to 3.
				if(air_flag == 0)
				{
					air_time = System.currentTimeMillis();
					air_flag++;
					showDust(0);
				}
				else
				{
					if((System.currentTimeMillis() - air_time) >= 4000)
					{
						int v = ran.nextInt(4);
						air_time = System.currentTimeMillis();
						showDust(v);
						testFlake1.update_val(v);
					}
				}
			}
			//save state for undo
			for(int i=0;i<16;i++)
			{
				// Taken before moving, together with the score, so undo returns to the board as it
				// was before this fling.
				undo_ImageId[i]=ImageId[i];
			}
			undo_score=score;
			if((me1.getY() - me2.getY()) > sensitivity)
			{
				swipeId=3;
			}
			else if((me2.getY() - me1.getY()) > sensitivity)
			{
				swipeId=4;
			}
			else if((me1.getX() - me2.getX()) > sensitivity)
			{
				swipeId=1;
			}
			else if((me2.getX() - me1.getX()) > sensitivity)
			{
				swipeId=2;
			}
			if(snd_flag == 1)
				moveSnd1.start();
			// Pack, merge, pack: the first MoveGrid brings equal tiles together, CheckCollision
			// merges them and leaves gaps, and the second MoveGrid closes the gaps. Row 2,7,2,4
			// swiped left becomes 2,2,4,7, then 4,7,4,7, then 4,4,7,7. Only the first MoveGrid
			// result counts as a move.
			int isMoved=MoveGrid(swipeId);
			int isCollide=CheckCollision(swipeId);
			MoveGrid(swipeId);
			ShowGrid(swipeId);
			// Emptied only after ShowGrid has drawn from them.
			collided.clear();
			new_occupied.clear();
			if(isCollide==1 && snd_flag == 1)
			{
				moveSnd2.start();
			}
			// A new tile is placed only if the fling moved or merged something, or if the board is
			// empty.
			if(isMoved==1 || isCollide==1 || occupiedPlaces.size() == 0)
			{
				// Draws indexes until one that is not in occupiedPlaces comes up.
				while(true)
				{
					int_rand=rand.nextInt(16);
					if(occupiedPlaces.contains(int_rand))
					{
						int_rand=rand.nextInt(16);
					}
					else break;
				}
				Random r = new Random();
				// With five or fewer free cells, the new tile is 1 or 2 with equal odds, decided
				// by the parity of a draw from 0 to 99; otherwise it is 1.
				if(freePlaces.size()<=5)
				{
					int rand_choice = r.nextInt(100);
					if(rand_choice % 2 == 0)
					{
						ImageId[int_rand] = 2;
					}
					else
					{
						ImageId[int_rand] = 1;
					}
						
				}
					else
					{
						ImageId[int_rand] = 1;
					}
				show(int_rand);
				occupiedPlaces.add(int_rand);
				// Integer.valueOf selects the remove(Object) overload, so the cell number is
				// removed rather than the entry at that position.
				freePlaces.remove(Integer.valueOf(int_rand));
			}
			// Re-enables undo for the snapshot just taken.
			undo_flag=1;
			int win = checkWin();
			if(win == 2)
			{
				liveflag = false;
				dialogue_flag = 2;
				mydialog.show(manager, "dialog");
			}
			else if(win == 1)
			{
				// A 1024 tile marks the next stage in preferences and stops play; the stage dialog
				// is shown later, at the end of the win animation, which reads dialogue_flag 3.
				mypreference1.setSecondStageKey(1);
				dialogue_flag = 3;
				liveflag = false;
			}
			// Both branches report the fling as handled.
			return true;
		}
	}
		return true;
	}
	@Override
	public void onLongPress(MotionEvent arg0) 
	{
		
	}
	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) 
	{
		return false;
	}
	@Override
	public void onShowPress(MotionEvent me) 
	{
	}
	@Override
	public boolean onSingleTapUp(MotionEvent arg0)
	{
		return false;
	}

	/**
	 * Builds its dialog from the activity's dialogue_flag at creation time, so the flag must be
	 * set before show(). The values are: 0 restart, 1 options, 2 game over, 3 stage finished, 4
	 * back, 5 undo already used, 6 first-entry intro. -1 means none. Static, so the framework can
	 * rebuild it after a rotation.
	 */
	@SuppressLint("ValidFragment")
	public static class DialogueSam extends DialogFragment
	{
		/**
		 * The dialogue_flag this dialog was built from, kept across a rotation.
		 */
		int flag;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) 
		{
			final StartGame game = (StartGame) getActivity();
			// A dialog rebuilt after a rotation takes its flag from the saved state, because the
			// new activity starts with its own dialogue_flag.
			flag = savedInstanceState == null ? game.dialogue_flag : savedInstanceState.getInt("dialogue_flag");
			final Dialog dialog = new Dialog(getActivity());
			// requestFeature must come before setContentView, which each case below calls.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN  ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			switch(flag)
			{
			case 0:
					dialog.setContentView(R.layout.dialogue_restart);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));
					Typeface type = Typeface.createFromAsset(game.getAssets(),"fonts/josefinsemibold.ttf");
					TextView topic=(TextView)dialog.findViewById(R.id.topic1);
					TextView yes = (TextView)dialog.findViewById(R.id.yes);
					TextView no = (TextView)dialog.findViewById(R.id.no);
					topic.setTypeface(type);
					yes.setTypeface(type);
					no.setTypeface(type);
					// Yes resets the board in place through the activity instead of restarting it.
					yes.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View arg0) {
							game.liveflag=true;
							game.Initial_Setup();
							dismiss();
						}
					});
					no.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View arg0) {
							dismiss();
						}
					});
					break;
			// The four entries slide in with rightup. A click stores the choice in help_flag and
			// slides the entries out with leftdown, whose end in the activity's onAnimationEnd
			// dismisses this dialog.
			case 1: dialog.setContentView(R.layout.dialogue_option);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));
					dialog.show();
					Typeface type1 = Typeface.createFromAsset(game.getAssets(),"fonts/josefinsemibold.ttf");
					TextView leaderboard=(TextView)dialog.findViewById(R.id.setid1);
					TextView guide=(TextView)dialog.findViewById(R.id.setid2);
					TextView settings=(TextView)dialog.findViewById(R.id.setid3);
					TextView exit=(TextView)dialog.findViewById(R.id.setid4);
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
							game.help_flag=0;
							leaderboard.startAnimation(game.leftdown);
							guide.startAnimation(game.leftdown);
							settings.startAnimation(game.leftdown);
							exit.startAnimation(game.leftdown);
						}
					});
					
					guide.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							game.help_flag=1;
							leaderboard.startAnimation(game.leftdown);
							guide.startAnimation(game.leftdown);
							settings.startAnimation(game.leftdown);
							exit.startAnimation(game.leftdown);
						}
					});
					
					settings.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							game.help_flag=2;
							leaderboard.startAnimation(game.leftdown);
							guide.startAnimation(game.leftdown);
							settings.startAnimation(game.leftdown);
							exit.startAnimation(game.leftdown);
						}
					});
					exit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							game.help_flag=3;
							leaderboard.startAnimation(game.leftdown);
							guide.startAnimation(game.leftdown);
							settings.startAnimation(game.leftdown);
							exit.startAnimation(game.leftdown);
						}
					});
					break;
			case 2: dialog.setContentView(R.layout.game_over);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));
					Typeface type2 = Typeface.createFromAsset(game.getAssets(),"fonts/josefinsemibold.ttf");
					TextView gover=(TextView)dialog.findViewById(R.id.gameover);
					// The texts are kept on the activity so that onAnimationEnd can follow
					// game_over_anim1 with game_over_anim2 on credit and game_over_anim3 on retry
					// and exit1.
					game.credit=(TextView)dialog.findViewById(R.id.con1);
					game.retry=(TextView)dialog.findViewById(R.id.con2);
					game.exit1=(TextView)dialog.findViewById(R.id.con3);
					gover.setTypeface(type2);
					game.credit.setTypeface(type2);
					game.retry.setTypeface(type2);
					game.exit1.setTypeface(type2);
					// Shows, for example, "You have Earned 12 points".
					String scr="You have Earned "+String.valueOf(game.score)+" points";
					game.credit.setText(""+scr);
					gover.startAnimation(game.game_over_anim1);
					game.retry.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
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
			case 3:   dialog.setContentView(R.layout.dil_tuts_finish);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					// maLayout is kept on the activity because its slide animations end in
					// onAnimationEnd, where slide_up with flag 3 closes this screen and opens
					// InterScreen.
					game.maLayout = (LinearLayout)dialog.findViewById(R.id.dropdownlayout);
					Typeface type3 = Typeface.createFromAsset(game.getAssets(),"fonts/josefinsemibold.ttf");
					Typeface typ = Typeface.createFromAsset(game.getAssets(),"fonts/josenbold.ttf");
					TextView te1=(TextView)dialog.findViewById(R.id.heading1);
					TextView te2=(TextView)dialog.findViewById(R.id.heading2);
					Button okbutton = (Button)dialog.findViewById(R.id.okaybutton);
					te1.setTypeface(type3);
					te2.setTypeface(typ);
					okbutton.setTypeface(type3);
					game.maLayout.startAnimation(game.slide_down);
					okbutton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							game.maLayout.startAnimation(game.slide_up);
						}
					});
					break;
			// Yes finishes the activity; no resets the flag to -1 before dismissing.
			case 4:dialog.setContentView(R.layout.dialogue_back);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));
				dialog.show();
				Typeface type4=Typeface.createFromAsset(game.getAssets(),"fonts/josefinsemibold.ttf");
				TextView tee1=(TextView)dialog.findViewById(R.id.topicc1);
				TextView tee2=(TextView)dialog.findViewById(R.id.yes1);
				TextView tee3=(TextView)dialog.findViewById(R.id.no1);
				tee1.setTypeface(type4);
				tee2.setTypeface(type4);
				tee3.setTypeface(type4);
				tee2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						game.finish();
					}
				});
				tee3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						game.dialogue_flag=-1;
						dialog.dismiss();
					}
				});
				break;
			case 5: 
					// Tells the player that the single undo for this fling has already been used.
					dialog.setContentView(R.layout.single_undo);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));
					dialog.show();
					Typeface type5=Typeface.createFromAsset(game.getAssets(),"fonts/josefinsemibold.ttf");
					TextView t1=(TextView)dialog.findViewById(R.id.topc1);
					TextView t2=(TextView)dialog.findViewById(R.id.ys);
					t1.setTypeface(type5);
					t2.setTypeface(type5);
					t2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
				break;
			case 6: dialog.setContentView(R.layout.stage1);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));
					dialog.show();
					Typeface types=Typeface.createFromAsset(game.getAssets(),"fonts/josefinsemibold.ttf");
					TextView tit=(TextView)dialog.findViewById(R.id.titlecard);
					TextView stit=(TextView)dialog.findViewById(R.id.country_name);
					Button done=(Button)dialog.findViewById(R.id.done);
					tit.setTypeface(types);
					stit.setTypeface(types);
					done.setTypeface(types);
					// Done dismisses the intro and stores the first-entry flag again.
					done.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							game.mypreference.setFirstEntryDemo(1);
						}
					});
				break;
			}
			return dialog;
		}

		@Override
		public void onSaveInstanceState(Bundle outState)
		{
			super.onSaveInstanceState(outState);
			// Saves the flag this dialog was built from, which onCreateDialog reads back after a
			// rotation.
			outState.putInt("dialogue_flag", flag);
		}
	}
	
}
