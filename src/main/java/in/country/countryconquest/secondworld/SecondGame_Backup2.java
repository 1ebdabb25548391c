/*
 * Runs a 4x4 sliding-tile merge game on Android. ImageId holds the tiles as powers of two, with 7
 * marking an empty cell, and freePlaces and occupiedPlaces track which of the 16 cells are empty
 * or filled. Each swipe from SimpleGestureFilter goes through onSwipe, which maps the gesture to
 * an internal direction, merges neighbouring equal tiles with CheckCollision, compacts them with
 * MoveGrid, spawns a new tile and calls checkWin. Drawing goes through ShowGrid and show, which
 * take the background from bgimg by the tile's tier from getImage and label some tiers with
 * characters from bgimgplace. Scores are kept in SharedPreferences, and the colour tables come
 * from ColorCode by the country position in the launching intent, so onCreate must set country_pos
 * before Initiate runs.
 */
package in.country.countryconquest.secondworld;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.country.countryconquest.R;
import in.country.countryconquest.firstworld.SimpleGestureFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves as both the listener handed to SimpleGestureFilter and the listener for the score and
 * flying-image animations, so onSwipe and onAnimationEnd are called back on this activity.
 */
public class SecondGame_Backup2 extends Activity implements SimpleGestureFilter.SimpleGestureListener, Animation.AnimationListener
{
	/**
	 * Only rand is drawn from for tile positions, in Initial_Setup and onSwipe; onSwipe makes a
	 * fresh Random for the new tile's value.
	 */
	Random rand,rand1,rand2,newrand;
	
	private Animation zoomIn,slideup,slideup1,blink;
	/**
	 * Grid1 to Grid16 are the board cells in row-major order: board index n is shown by the view
	 * GridN with N = n + 1, so index 5 is row 1, column 1 counting from 0.
	 */
	TextView Grid1,Grid2,Grid3,Grid4,Grid5,Grid6,Grid7,Grid8,Grid9,Grid10,Grid11,Grid12,Grid13,Grid14,Grid15,Grid16,GridRefer;
	ImageView flyingimg;
	TextView myScore,myHighScore,floatScore;
	int int_rand,int_img_rand;
	/**
	 * Board state: indices 0-15 are the 4x4 cells, row-major (index = row*4 + column), and the
	 * loops only reach those. A tile holds a power of two from 1 up; 7 is not a power of two, so
	 * the empty marker never equals a tile value.
	 */
	int [] ImageId = new int[]{7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7};
	int [] bgim = new int[] {R.drawable.colora,R.drawable.colorb,R.drawable.colorc,R.drawable.colore,R.drawable.colorf,R.drawable.colorg,R.drawable.colorhh,R.drawable.colori,R.drawable.colorj,R.drawable.colork,R.drawable.colork };
	/**
	 * Background per tier (0-11 from getImage); Initiate replaces it with the ColorCode table for
	 * the current country.
	 */
	public static int[] bgimg = new int[20];
	/**
	 * Letters indexed by tier, read by ShowGrids.
	 */
	char[] Image = new char[]{'A','B','C','D','E','F','G','H','I','J','K','L','O','P'};
	/**
	 * Labels for tiers 4, 8 and 11 (values 16, 256 and 2048), read through indices 0, 1 and 2;
	 * Initiate fills it from ColorCode.
	 */
	public static char [] bgimgplace = new char[4];

	/**
	 * Invariant: each board index 0-15 is in exactly one of these lists, matching whether ImageId
	 * holds 7. The updates use remove(indexOf(x)), so if x is missing from the expected list,
	 * indexOf gives -1 and remove throws.
	 */
	List<Integer> freePlaces = new ArrayList<Integer>();
	List<Integer> occupiedPlaces = new ArrayList<Integer>();

	List<Integer> randomCount = new ArrayList<Integer>();
	Map randCout = new HashMap();

	int int_rand1=0,int_rand2=0,int_img_rand1=0,int_img_rand2=0;
	private SimpleGestureFilter detector;
	/**
	 * swipeId keeps the internal direction of the latest swipe (1 left, 2 right, 3 top, 4 bottom),
	 * as used by CheckCollision and MoveGrid; firstTime is the stored first-run flag, read once in
	 * Initiate.
	 */
	int swipeId=0,score=0,highScore=0,firstTime=0,tapId = 0,randShift=0,jokkerFlag=0,jokkerCount=0,jokkerPlace=0;
	public static int cnt=0,country_pos=1;
	SharedPreferences HighScore,SecondWorldWin;
	SharedPreferences.Editor HighScoreEditor,SecondWorldWinEditor;
	/**
	 * liveflag turns false once checkWin ends the match, after which onSwipe ignores gestures.
	 */
	boolean canrun=false,liveflag=true;
	int [] randJokkerPack = new int[]{10,11,13,14,15,16,17,18};
	int randJokkkerCount=0;

	/**
	 * Maps a tile value to its tier, the power of two it is: 1 gives 0, up to 2048 giving 11, and
	 * 16 gives 4. Any other value, including the empty marker 7, falls to the default 0, so an
	 * empty cell and a tile of 1 share tier 0.
	 */
	public int getImage(int imageid)
	{
		int id;
		switch(imageid)
		{
			case 1://for A
				id=0;
				break;
			case 2://for B
				id=1;
				break;
			case 4://for C
				id=2;
				break;
			case 8://for D
				id=3;
				break;
			case 16://for E
				id=4;
				break;
			case 32://for F
				id=5;
				break;
			case 64://for G
				id=6;
				break;
			case 128://for H
				id=7;
				break;
			case 256://for I
				id=8;
				break;
			case 512://for J
				id=9;
				break;
			case 1024://for K
				id=10;
				break;
			case 2048://for L
				id=11;
				break;
			default:
				id=0;
				break;
		}
		return id;
	}// getImage

	/**
	 * Adds value to the score and floats the text "value+" with slideup, whose end clears that
	 * text in onAnimationEnd. Merges pass the tier of the new tile, so two 8s merging into 16 add
	 * 4 points.
	 */
	public void updateScore(int value)
	{
		score+=value;
		myScore.setText(""+score);
		// firstTime is only read at start, so during the whole first run the shown high score
		// follows the current score; only checkWin writes the stored value.
		if(firstTime==0)
			myHighScore.setText(""+score);
		String st=String.valueOf(value)+"+";
		floatScore.setText(""+st);
		floatScore.startAnimation(slideup);
	}

	/**
	 * Blinks the cell at board index pos and gives it the empty look. CheckCollision calls it on
	 * the cell that receives a merge, and MoveGrid's redraw paints the new value afterwards; an
	 * index outside 0-15 does nothing.
	 */
	public void AnimateWind(int pos)
	{
		switch(pos)
		{
			case 0:Grid1.startAnimation(blink);
			Grid1.setText("");
			Grid1.setBackgroundResource(R.drawable.edge);
			break;
			case 1:Grid2.startAnimation(blink);
			Grid2.setText("");
			Grid2.setBackgroundResource(R.drawable.edge);
			break;
			case 2:Grid3.startAnimation(blink);
			Grid3.setText("");
			Grid3.setBackgroundResource(R.drawable.edge);
			break;
			case 3:Grid4.startAnimation(blink);
			Grid4.setText("");
			Grid4.setBackgroundResource(R.drawable.edge);
			break;
			case 4:Grid5.startAnimation(blink);
			Grid5.setText("");
			Grid5.setBackgroundResource(R.drawable.edge);
			break;
			case 5:Grid6.startAnimation(blink);
			Grid6.setText("");
			Grid6.setBackgroundResource(R.drawable.edge);
			break;
			case 6:Grid7.startAnimation(blink);
			Grid7.setText("");
			Grid7.setBackgroundResource(R.drawable.edge);
			break;
			case 7:Grid8.startAnimation(blink);
			Grid8.setText("");
			Grid8.setBackgroundResource(R.drawable.edge);
			break;
			case 8:Grid9.startAnimation(blink);
			Grid9.setText("");
			Grid9.setBackgroundResource(R.drawable.edge);
			break;
			case 9:Grid10.startAnimation(blink);
			Grid10.setText("");
			Grid10.setBackgroundResource(R.drawable.edge);
			break;
			case 10:Grid11.startAnimation(blink);
			Grid11.setText("");
			Grid11.setBackgroundResource(R.drawable.edge);
			break;
			case 11:Grid12.startAnimation(blink);
			Grid12.setText("");
			Grid12.setBackgroundResource(R.drawable.edge);
			break;
			case 12:Grid13.startAnimation(blink);
			Grid13.setText("");
			Grid13.setBackgroundResource(R.drawable.edge);
			break;
			case 13:Grid14.startAnimation(blink);
			Grid14.setText("");
			Grid14.setBackgroundResource(R.drawable.edge);
			break;
			case 14:Grid15.startAnimation(blink);
			Grid15.setText("");
			Grid15.setBackgroundResource(R.drawable.edge);
			break;
			case 15:Grid16.startAnimation(blink);
			Grid16.setText("");
			Grid16.setBackgroundResource(R.drawable.edge);
			break;
		}//switch
	}

	/**
	 * Points GridRefer at the cell for board index position and sets canrun; an index outside 0-15
	 * leaves GridRefer unchanged but still sets canrun.
	 */
	public void BoosterAnimate(int position)
	{
		switch(position)
		{
			case 0:GridRefer=Grid1;
			break;
			case 1:GridRefer=Grid2;
			break;
			case 2:GridRefer=Grid3;
			break;
			case 3:GridRefer=Grid4;
			break;
			case 4:GridRefer=Grid5;
			break;
			case 5:GridRefer=Grid6;
			break;
			case 6:GridRefer=Grid7;
			break;
			case 7:GridRefer=Grid8;
			break;
			case 8:GridRefer=Grid9;
			break;
			case 9:GridRefer=Grid10;
			break;
			case 10:GridRefer=Grid11;
			break;
			case 11:GridRefer=Grid12;
			break;
			case 12:GridRefer=Grid13;
			break;
			case 13:GridRefer=Grid14;
			break;
			case 14:GridRefer=Grid15;
			break;
			case 15:GridRefer=Grid16;
			break;
			default:
				break;

		}
		canrun = true;
	}

	/**
	 * Merges equal tiles that already sit in neighbouring cells along the swipe axis, before any
	 * compaction, so a row 2,7,2,7 does not merge on this swipe. Directions 1 and 3 keep the
	 * merged tile at the lower index (left or top), and 2 and 4 at the higher one (right or
	 * bottom). Each merge frees one cell, updates both place lists and scores the new tier;
	 * returns 1 if anything merged, else 0.
	 */
	public int CheckCollision(int direction)
	{
		int i,j,flag=0,sub;
		switch(direction)
		{
			//Collide towards left-right
			case 1:for(i=0;i<=12;i+=4)
			{
				// i is each row start (0, 4, 8, 12); j covers the first three cells of that row,
				// so j+1 stays in the same row.
				sub=i+3;
				for(j=i;j<sub;j++)
				{
					if(ImageId[j]==ImageId[j+1] && ImageId[j]!=7)
					{
						AnimateWind(j);// Animate
						ImageId[j]=ImageId[j]+ImageId[j+1];
						ImageId[j+1]=7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j+1));
						freePlaces.add(j+1);
						updateScore(getImage(ImageId[j]));
						flag=1;
						// Skips the cell just emptied, so a tile takes part in at most one merge
						// per swipe: the row 1,1,1,1 becomes 2,7,2,7, not 4.
						j++;
					}//if
				}//for
			}//for
			break;

			//Collide towards right-left
			case 2: for(i=0;i<=12;i+=4)
			{
				sub=i+3;
				for(j=i;j<sub;j++)
				{
					if(ImageId[j]==ImageId[j+1] && ImageId[j]!=7)
					{
						AnimateWind(j+1);// Animate
						// Doubling the right cell equals adding the left one, since both match.
						// The scan still runs left to right, so the row 1,1,1,7 becomes 7,2,1,7.
						ImageId[j+1]=ImageId[j+1]+ImageId[j+1];
						ImageId[j]=7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j));
						freePlaces.add(j);
						updateScore(getImage(ImageId[j+1]));
						j++;
						flag=1;
					}//if
				}//for
			}
			break;
			//Collide towards top-down
			case 3: for(i=0;i<=3;i++)
			{
				// i is each column (0-3); j walks rows 0-2 of it, so j+4 stays on the board.
				sub =i+12;
				for(j=i;j<sub;j+=4)
				{
					if(ImageId[j]==ImageId[j+4] && ImageId[j]!=7)
					{
						AnimateWind(j);// Animate
						ImageId[j]=ImageId[j]+ImageId[j+4];
						ImageId[j+4]=7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j+4));
						freePlaces.add(j+4);
						updateScore(getImage(ImageId[j]));
						// Jumps past the emptied cell below, as the row cases do, so each tile
						// merges at most once.
						j+=4;
						flag=1;
					}//if
				}//for
			}
			break;
			// Collide towards down-top
			case 4: for(i=0;i<=3;i++)
			{
				sub=i+12;
				for(j=i;j<sub;j+=4)
				{
					if(ImageId[j]==ImageId[j+4] && ImageId[j]!=7)
					{
						AnimateWind(j+4);// Animate
						ImageId[j+4]=ImageId[j+4]+ImageId[j];
						ImageId[j]=7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j));
						freePlaces.add(j);
						updateScore(getImage(ImageId[j+4]));
						j+=4;
						flag=1;
					}//if
				}//for
			}
			break;
		}//switch
		return flag;
	}//CheckCollision

	/**
	 * Compacts tiles toward the swipe side without merging: each empty cell, from the near edge
	 * inward, takes the nearest tile beyond it in the same row or column. It then redraws the
	 * whole board and returns 1 if any tile moved. Worked case, row 7,7,1,2 to the left: cell 0
	 * takes the 1 from cell 2, then cell 1 takes the 2 from cell 3, giving 1,2,7,7.
	 */
	public int MoveGrid(int direction)
	{
		int i=0,j=0,sub;
		// This local cnt shadows the static field. It counts the rows or columns within one pass
		// and indexes the sub_end tables, and it is reset after each pass.
		int cnt = 0,k,flag=0;
		// sub_end1 and sub_end2 hold the last and first index of each row, and sub_end3 and
		// sub_end4 the bottom and top index of each column; they bound the search for a tile to
		// pull in.
		int sub_end1[] = {3,7,11,15};
		int sub_end2[] ={0,4,8,12};
		int sub_end3[] = {12,13,14,15};
		int sub_end4[] ={0,1,2,3};
		switch(direction)
		{
			//bring to extreme-left
			case 1:
			// Columns 0-2 only, since the rightmost column has nothing further right to pull from;
			// j walks down the column one row per step.
			for(i=0;i<3;i++)
			{//for1
				sub=i+12;
				for(j=i;j<=sub;j+=4)
				{//for2
					if(ImageId[j]==7)
					{//iF
						for(k=j+1;k<=sub_end1[cnt];k++)
						{//for3
							if(ImageId[k]!=7)
							{// if 2
								ImageId[j]=ImageId[k];
								ImageId[k]=7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								flag=1;
								break;
							}//if 2
						}//for 3
					}//iF
					cnt++;
				}//for 2
				cnt=0;
			}//for 1
			break;

			//bring to extreme-right
			case 2:
			cnt = 0;
			// Columns 3 down to 1, the mirror of the left case; column 0 has nothing further left.
			for(i=3;i>0;i--)
			{
				sub=i+12;
				for(j=i;j<=sub;j+=4)
				{
					if(ImageId[j]==7)
					{
						for(k=j-1;k>=sub_end2[cnt];k--)
						{
							if(ImageId[k]!=7)
							{
								ImageId[j]=ImageId[k];
								ImageId[k]=7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								flag=1;
								break;
							}//if
						}//for
					}//if
					cnt++;
				}//for
				cnt=0;
			}//for
			break;

			//bring to extreme-top
			case 3: cnt = 0;
			// Rows 0-2 from the top, with j across the row and cnt naming the column; the search
			// steps down by 4.
			for(i=0;i<12;i+=4)
			{
				sub=i+3;
				for(j=i;j<=sub;j++)
				{
					if(ImageId[j]==7)
					{
						for(k=j+4;k<=sub_end3[cnt];k+=4)
						{
							if(ImageId[k]!=7)
							{
								ImageId[j]=ImageId[k];
								ImageId[k]=7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								flag=1;
								break;
							}//if
						}//for
					}//if
					cnt++;
				}//for
				cnt=0;
			}
			break;

			//bring to extreme-down
			case 4:
			cnt = 0;
			// Rows 3 down to 1, searching upward by 4 for a tile.
			for(i=12;i>0;i-=4)
			{
				sub = i+3;
				for(j=i;j<=sub;j++)
				{
					if(ImageId[j]==7)
					{
						for(k=j-4;k>=sub_end4[cnt];k-=4)
						{
							if(ImageId[k]!=7)
							{
								ImageId[j]=ImageId[k];
								ImageId[k]=7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								flag=1;
								break;
							}//if
						}//for
					}//if
					cnt++;
				}//for
				cnt=0;
			}//for
			break;
		}//switch
		// When called from onSwipe, this single redraw shows the result of both the merges and the
		// compaction.
		ShowGrid(swipeId);
		return flag;
	}//MoveGrid

	/**
	 * Looks for equal neighbour pairs: the first loop checks vertical pairs column by column, the
	 * second checks horizontal pairs row by row, and each stops at its first hit. Returns 0, 1 or
	 * 2, one count per axis that has a pair. Empty cells (7) also match each other, and callers
	 * only act on the result when all 16 cells are occupied, where no 7 is left.
	 */
	public int isPossibleMove()
	{
		int c=0,i;
		for(i=0;i<4;i++)
		{
			if(ImageId[i] == ImageId[i+4])
			{ c++;break;}
			else if(ImageId[i+4] == ImageId[i+8])
			{ c++;break; }
			else if(ImageId[i+8] == ImageId[i+12])
			{ c++;break; }
		}
		for(i=0;i<=12;i+=4)
		{
			if(ImageId[i] == ImageId[i+1])
			{c++;break;}
			else if(ImageId[i+1] == ImageId[i+2])
			{c++;break;}
			else if(ImageId[i+2] == ImageId[i+3])
			{c++;break;}
		}//for
		return c;
	}

	/**
	 * At most one tile left means a win. A full board with jokkerFlag 0 and no equal neighbours
	 * ends the match. Either way, further swipes are stopped, and the method returns 1 and saves
	 * the score only when the score beats the stored high score; otherwise it returns 0.
	 */
	public int checkWin()
	{
	
		if((occupiedPlaces.size()==0)||(occupiedPlaces.size()==1))
		{
			Toast.makeText(getApplicationContext(), "Congrat You Won!!!", Toast.LENGTH_LONG).show();
			liveflag=false;
			if(score>highScore)
			{
				HighScoreEditor.putInt("highscore", score);
				// commit writes synchronously, so the new high score is stored before the toast
				// shows.
				HighScoreEditor.commit();
				Toast.makeText(getApplicationContext(), "New Score Acheivement", Toast.LENGTH_LONG).show();
				return 1;
			}//iff
		}
		else if (occupiedPlaces.size()==16 && jokkerFlag==0)
		{
			// The board is full here, so no empty-cell matches can occur; 0 means no swipe can
			// merge or move anything.
			int fl= isPossibleMove();
			if(fl==0){
				Toast.makeText(getApplicationContext(), "Match Finished!!!", Toast.LENGTH_LONG).show();
				liveflag=false;
				if(score>highScore)
				{
					HighScoreEditor.putInt("highscore", score);
					HighScoreEditor.commit();
					Toast.makeText(getApplicationContext(), "New Score Acheivement", Toast.LENGTH_LONG).show();
					return 1;
				}
			}
		}//iff

		return 0;
	}

	/**
	 * Blanks the text of every cell except those of tier 4, 8 or 11 (values 16, 256 and 2048),
	 * which are the tiers show labels from bgimgplace. An empty cell reads as tier 0, so its text
	 * is cleared.
	 */
	public void removetext()
	{
		int canremove,i;
		for(i =0 ;i<16;i++)
		{
			canremove = getImage(ImageId[i]);

			if(canremove==4 || canremove==8 || canremove==11)
			{

			}
			else{
				switch(i)
				{
					case 0:Grid1.setText("");
					break;
					case 1:Grid2.setText("");
					break;
					case 2:Grid3.setText("");
					break;
					case 3:Grid4.setText("");
					break;
					case 4:Grid5.setText("");
					break;
					case 5:Grid6.setText("");
					break;
					case 6:Grid7.setText("");
					break;
					case 7:Grid8.setText("");
					break;
					case 8:Grid9.setText("");
					break;
					case 9:Grid10.setText("");
					break;
					case 10:Grid11.setText("");
					break;
					case 11:Grid12.setText("");
					break;
					case 12:Grid13.setText("");
					break;
					case 13:Grid14.setText("");
					break;
					case 14:Grid15.setText("");
					break;
					case 15:Grid16.setText("");
					break;
				}
			}


		}

	}
	/**
	 * Draws one occupied cell: it fades the cell in with zoomIn and sets the background
	 * bgimg[tier]. It first runs removetext over the whole board, so when ShowGrid draws n tiles
	 * that sweep runs n times. Any exception inside, such as an index past the end of bgimg or
	 * bgimgplace, is caught and dropped, leaving the cell as far as it got.
	 */
	public void show(int position)
	{
		int tempImg,tflag=0,tcnt=0;
		removetext();
		try
		{
			tempImg = getImage(ImageId[position]);
			switch (tempImg)
			{
				case 4:
					tflag=1;
					tcnt=0;
					break;
				case 8:
					tflag=1;
					tcnt=1;
					break;
				case 11:
					tflag=1;
					tcnt=2;
					break;

			}

			// Worked case: a cell holding 256 has tier 8, so tcnt is 1 and the cell shows the
			// label bgimgplace[1] over bgimg[8].
			switch(position){
				case 0:
					if(tflag==1)Grid1.setText(""+bgimgplace[tcnt]);
					Grid1.startAnimation(zoomIn);
					Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 1:
					if(tflag==1)Grid2.setText(""+bgimgplace[tcnt]);
					Grid2.startAnimation(zoomIn);
					Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;

				case 2:
					if(tflag==1)Grid3.setText(""+bgimgplace[tcnt]);
					Grid3.startAnimation(zoomIn);
					Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;

				case 3:
					if(tflag==1)Grid4.setText(""+bgimgplace[tcnt]);
					Grid4.startAnimation(zoomIn);
					Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;

				case 4:
					if(tflag==1)Grid5.setText(""+bgimgplace[tcnt]);
					Grid5.startAnimation(zoomIn);
					Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 5:
					if(tflag==1)Grid6.setText(""+bgimgplace[tcnt]);
					Grid6.startAnimation(zoomIn);
					Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 6:
					if(tflag==1)Grid7.setText(""+bgimgplace[tcnt]);
					Grid7.startAnimation(zoomIn);
					Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 7:
					if(tflag==1)Grid8.setText(""+bgimgplace[tcnt]);
					Grid8.startAnimation(zoomIn);
					Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 8:
					if(tflag==1)Grid9.setText(""+bgimgplace[tcnt]);
					Grid9.startAnimation(zoomIn);
					Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 9:
					if(tflag==1)Grid10.setText(""+bgimgplace[tcnt]);
					Grid10.startAnimation(zoomIn);
					Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 10:
					if(tflag==1)Grid11.setText(""+bgimgplace[tcnt]);
					Grid11.startAnimation(zoomIn);
					Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 11:
					if(tflag==1)Grid12.setText(""+bgimgplace[tcnt]);
					Grid12.startAnimation(zoomIn);
					Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;

				case 12:
					if(tflag==1)Grid13.setText(""+bgimgplace[tcnt]);
					Grid13.startAnimation(zoomIn);
					Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 13:
					if(tflag==1)Grid14.setText(""+bgimgplace[tcnt]);
					Grid14.startAnimation(zoomIn);
					Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 14:
					if(tflag==1)Grid15.setText(""+bgimgplace[tcnt]);
					Grid15.startAnimation(zoomIn);
					Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
				case 15:
					if(tflag==1)Grid16.setText(""+bgimgplace[tcnt]);
					Grid16.startAnimation(zoomIn);
					Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
					break;
			}
		}
		catch (Exception se){}
	}


	/**
	 * Resets the cell at board index position to the empty look without animation; ShowGrid uses
	 * it for every cell in freePlaces.
	 */
	public void Animate(int position)
	{
		switch(position){
			case 0:
				Grid1.setText("");
				Grid1.setBackgroundResource(R.drawable.edge);
				break;
			case 1:
				Grid2.setText("");
				Grid2.setBackgroundResource(R.drawable.edge);
				break;
			case 2:
				Grid3.setText("");
				Grid3.setBackgroundResource(R.drawable.edge);
				break;
			case 3:
				Grid4.setText("");
				Grid4.setBackgroundResource(R.drawable.edge);
				break;
			case 4:
				Grid5.setText("");
				Grid5.setBackgroundResource(R.drawable.edge);
				break;
			case 5:
				Grid6.setText("");
				Grid6.setBackgroundResource(R.drawable.edge);
				break;
			case 6:
				Grid7.setText("");
				Grid7.setBackgroundResource(R.drawable.edge);
				break;
			case 7:
				Grid8.setText("");
				Grid8.setBackgroundResource(R.drawable.edge);
				break;
			case 8:
				Grid9.setText("");
				Grid9.setBackgroundResource(R.drawable.edge);
				break;
			case 9:
				Grid10.setText("");
				Grid10.setBackgroundResource(R.drawable.edge);
				break;
			case 10:
				Grid11.setText("");
				Grid11.setBackgroundResource(R.drawable.edge);
				break;
			case 11:
				Grid12.setText("");
				Grid12.setBackgroundResource(R.drawable.edge);
				break;
			case 12:
				Grid13.setText("");
				Grid13.setBackgroundResource(R.drawable.edge);
				break;
			case 13:
				Grid14.setText("");
				Grid14.setBackgroundResource(R.drawable.edge);
				break;
			case 14:
				Grid15.setText("");
				Grid15.setBackgroundResource(R.drawable.edge);
				break;
			case 15:
				Grid16.setText("");
				Grid16.setBackgroundResource(R.drawable.edge);
				break;
		}



	}
	/**
	 * Repaints the board from the two place lists: free cells get the empty look, and show draws
	 * the occupied ones. A cell listed in neither list keeps whatever it showed.
	 */
	public void ShowGrid(int animType)
	{

		int i=0;
		for(i=0;i<freePlaces.size();i++)
		{
			Animate(freePlaces.get(i));
		}
		for(i=0;i<occupiedPlaces.size();i++)
		{
			show(occupiedPlaces.get(i));
		}


	}//ShowGrid

	/**
	 * Writes each non-empty cell's tier letter from Image. The test for 7 stops empty cells, which
	 * would map to tier 0, from showing the first letter.
	 */
	public void ShowGrids(int animType)
	{
		if(ImageId[0]!=7)Grid1.setText(""+Image[getImage(ImageId[0])]);
		if(ImageId[1]!=7)Grid2.setText(""+Image[getImage(ImageId[1])]);
		if(ImageId[2]!=7)	Grid3.setText(""+Image[getImage(ImageId[2])]);
		if(ImageId[3]!=7)	Grid4.setText(""+Image[getImage(ImageId[3])]);
		if(ImageId[4]!=7)Grid5.setText(""+Image[getImage(ImageId[4])]);
		if(ImageId[5]!=7)Grid6.setText(""+Image[getImage(ImageId[5])]);
		if(ImageId[6]!=7)Grid7.setText(""+Image[getImage(ImageId[6])]);
		if(ImageId[7]!=7)Grid8.setText(""+Image[getImage(ImageId[7])]);
		if(ImageId[8]!=7)Grid9.setText(""+Image[getImage(ImageId[8])]);
		if(ImageId[9]!=7)Grid10.setText(""+Image[getImage(ImageId[9])]);
		if(ImageId[10]!=7)Grid11.setText(""+Image[getImage(ImageId[10])]);
		if(ImageId[11]!=7)Grid12.setText(""+Image[getImage(ImageId[11])]);
		if(ImageId[12]!=7)Grid13.setText(""+Image[getImage(ImageId[12])]);
		if(ImageId[13]!=7)Grid14.setText(""+Image[getImage(ImageId[13])]);
		if(ImageId[14]!=7)Grid15.setText(""+Image[getImage(ImageId[14])]);
		if(ImageId[15]!=7)Grid16.setText(""+Image[getImage(ImageId[15])]);


	}//ShowGrids



	/**
	 * Binds the views, loads the animations and reads the stored scores. It must run after
	 * setContentView and after country_pos is set, because it picks the colour tables by
	 * country_pos - 1.
	 */
	public void Initiate()
	{
		Grid1 = (TextView)findViewById(R.id.image1);
		Grid2 = (TextView)findViewById(R.id.image2);
		Grid3 = (TextView)findViewById(R.id.image3);
		Grid4 = (TextView)findViewById(R.id.image4);
		Grid5 = (TextView)findViewById(R.id.image5);
		Grid6 = (TextView)findViewById(R.id.image6);
		Grid7 = (TextView)findViewById(R.id.image7);
		Grid8 = (TextView)findViewById(R.id.image8);
		Grid9 = (TextView)findViewById(R.id.image9);
		Grid10 = (TextView)findViewById(R.id.image10);
		Grid11 = (TextView)findViewById(R.id.image11);
		Grid12 = (TextView)findViewById(R.id.image12);
		Grid13 = (TextView)findViewById(R.id.image13);
		Grid14 = (TextView)findViewById(R.id.image14);
		Grid15 = (TextView)findViewById(R.id.image15);
		Grid16 = (TextView)findViewById(R.id.image16);

		flyingimg = (ImageView)findViewById(R.id.flyingimage);
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		// This second load replaces the first one, so zoomIn ends up as the platform fade_in.
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
		blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		slideup1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_bottom);

		// Only the two slide animations report to onAnimationEnd, which clears what they showed.
		slideup.setAnimationListener(this);
		slideup1.setAnimationListener(this);

		myScore = (TextView)findViewById(R.id.score);
		myHighScore = (TextView)findViewById(R.id.highscore);
		floatScore = (TextView)findViewById(R.id.scoreflow);

		HighScore = getSharedPreferences("myHighScore", MODE_PRIVATE);
		HighScoreEditor = HighScore.edit();

		// The stored firsttime flag reads 0 until the first launch writes 1, so the stored high
		// score appears from the second launch on.
		firstTime=HighScore.getInt("firsttime", 0);
		highScore = HighScore.getInt("highscore", 0);
		try{
			if(firstTime==1)myHighScore.setText(""+highScore);
			if(firstTime==0)
			{
				HighScoreEditor.putInt("firsttime", 1);
				HighScoreEditor.commit();
			}
		}catch(Exception e){Toast.makeText(getApplicationContext(), "Error : "+e.toString(), Toast.LENGTH_LONG).show();}

		// Keys 0-5 of randCout start at 0.
		for(int i=0;i<6;i++)
		{
			randCout.put(i, 0);
		}
		// Both tables are static and are replaced here on each launch.
		bgimg= ColorCode.getColorValue(country_pos - 1);
		bgimgplace= ColorCode.getColorPosition(country_pos - 1);
	}//Initiate()


	/**
	 * Starts a match with one tile of value 1 at a random cell, moving that cell from freePlaces
	 * to occupiedPlaces and drawing it. The lists are appended to, not cleared, so both must be
	 * empty beforehand. It also runs after Initiate, because show needs the views and bgimg.
	 */
	public void Initial_Setup()
	{
		int i;
		for(i=0;i<16;i++)
			freePlaces.add(i);

		rand = new Random();
		rand1 = new Random();
		rand2 = new Random();
		newrand = new Random();

		//Spawn the first tile at a random place
		int_rand1 = rand.nextInt(16);
		occupiedPlaces.add(int_rand1);
		// remove(indexOf(x)) removes by list position; freePlaces is 0-15 in order here, so that
		// position equals the cell index.
		freePlaces.remove(freePlaces.indexOf(int_rand1));
		//set image id
		int_img_rand1 = 1;

		ImageId[int_rand1] = int_img_rand1;
		randCout.put(int_img_rand1,1);
		// int_img_rand2 is still 0 here, so this marks key 0.
		randCout.put(int_img_rand2,1);
		show(int_rand1);
	}//Initial_Setup




	/**
	 * Empties a whole row (rcFlag 1) or column (rcFlag 2), given as 1-4, moves the freed cells to
	 * freePlaces, then redraws. Columns step by 4 from position - 1: column 2 covers cells 1, 5, 9
	 * and 13, and the end of 17 stops the loop after 13. An unknown position or flag leaves start
	 * and end at 0, so nothing is cleared and only the redraw runs.
	 */
	public void removeAndAnimate(int position,int rcFlag)
	{
		int i=0,start=0,end=0,inc=0;

		if(rcFlag==1)
		{
			switch(position)
			{
				//for Row 1
				case 1:start=0;
				end=4;
				inc=1;break;

				//for Row 2
				case 2:start=4;
				end=8;
				inc=1;break;

				//for Row 3
				case 3:start=8;
				end=12;
				inc=1;break;

				//for Row 4
				case 4:start=12;
				end=16;
				inc=1;break;
			}//row switch
		}
		else if(rcFlag==2){
			switch(position)
			{
				//for column 1
				case 1:start=0;
				end=16;
				inc=4;break;

				//for column 2
				case 2:start=1;
				end=17;
				inc=4;break;

				//for column 3
				case 3:start=2;
				end=18;
				inc=4;break;

				//for column 4
				case 4:start=3;
				end=19;
				inc=4;break;
			}
		}

		for(i=start;i<end;i+=inc)
		{
			if(ImageId[i]!=7)
			{
				ImageId[i] = 7;
				freePlaces.add(i);
				occupiedPlaces.remove(occupiedPlaces.indexOf(i));
			}//if
		}//for
		ShowGrid(rcFlag);
	}//removeAndAnimate



	/**
	 * Picks the row (swipes 1 and 2) or the column (swipes 3 and 4) that contains position and
	 * clears it through removeAndAnimate. Position 9 gives row 9/4 + 1 = 3, or column 9%4 + 1 = 2.
	 */
	public void freeOccupiedPlaces(int position,int swipeID)
	{
		int roworcolumnId=0,rcFlag=0;
		switch(swipeID)
		{
			case 1: roworcolumnId = (position/4)+1;
			rcFlag=1;//for row
			break;
			case 2: roworcolumnId = (position/4)+1;
			rcFlag=1;//for row
			break;
			case 3: roworcolumnId = (position%4)+1;
			rcFlag=2;//for column
			break;
			case 4: roworcolumnId = (position%4)+1;
			rcFlag=2;//for column
			break;
		}//switch
		removeAndAnimate(roworcolumnId,rcFlag);
	}//freeOccupiedPlaces


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondworld);

		// The default 0 applies when the extra is missing, which makes the ColorCode index in
		// Initiate -1.
		country_pos=getIntent().getIntExtra("CountryValue", 0);

		// Initiate must come before Initial_Setup, whose call to show uses the views and colour
		// tables set up here.
		Initiate();
		Initial_Setup();
		detector = new SimpleGestureFilter(this,this);
	}//onCreate

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
		// Feeds every touch to the gesture filter before the normal dispatch, so swipes are seen
		// even when a child view handles the event.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}
	@Override
	public void onSwipe(int direction)
	{
		// Plays one turn: maps the gesture to an internal direction, merges and then compacts, and
		// only if something changed adds a new tile and checks for the end of the match.
		int isPossible,isCollide,isMoved,r;
		if(liveflag)
		{
			isPossible = isPossibleMove();
			// A full board with no equal neighbours only shows a toast here. liveflag is left as
			// it is, so each later swipe shows the toast again.
			if(occupiedPlaces.size()==16 && isPossible==0){
				Toast.makeText(getApplicationContext(), "Game Over", Toast.LENGTH_LONG).show();
			}
			else
				{
				switch (direction)
				{

					// Gesture directions 1 to 4 become the internal 3 (top), 4 (bottom), 1 (left)
					// and 2 (right). Any other value keeps swipeId at its previous value, which
					// starts at 0 and matches no case in CheckCollision or MoveGrid.
					case 1:swipeId=3;
						break;
					case 2:swipeId=4;
						break;
					case 3:swipeId=1;
						break;
					case 4:swipeId=2;
						break;

				}

				// Merging runs before compaction, so only tiles that are already adjacent merge;
				// MoveGrid then closes the gaps, including the ones the merges left.
				isCollide = CheckCollision(swipeId);
				isMoved = MoveGrid(swipeId);
				if(isMoved == 1 || isCollide ==1)
				{
					//pick a random free place for the new tile
					while(true){
						// Retries until it hits an unoccupied cell. At least one exists, since a
						// merge frees a cell and a move only happens into an empty one.
						int_rand = rand.nextInt(16);
						if(occupiedPlaces.contains(int_rand))
						{									}
						else{
							break;
						}//else
					}//while


					Random r1 = new Random();
					// With 5 or fewer free cells, a value r in 0-99 gives a 2 when r is a multiple
					// of 3, which holds for 34 of the 100 values; otherwise the new tile is 1.
					if(freePlaces.size()<=5){
						r = r1.nextInt(100);
						if(r%3==0){
							ImageId[int_rand]=2;
						}
						else
							ImageId[int_rand]=1;
					}
					else
						ImageId[int_rand]=1;

					show(int_rand);
					occupiedPlaces.add(int_rand);
					// Integer.valueOf selects remove(Object), so this removes the value int_rand;
					// the other call sites remove by the position found with indexOf.
					freePlaces.remove(Integer.valueOf(int_rand));

					// When the match ends, checkWin clears liveflag, and further swipes are then
					// ignored.
					checkWin();
				}//if
			}
		}//liveflag
	}

	@Override
	public void onDoubleTap()
	{
	}


	@Override
	public void onAnimationEnd(Animation animation) {
		// Compares against the loaded instances: the end of slideup clears the floating score, and
		// the end of slideup1 removes the flying image's background.
		if(animation.equals(slideup))floatScore.setText("");
		if(animation.equals(slideup1))flyingimg.setBackgroundResource(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
