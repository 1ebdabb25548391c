/*
 * Runs a 4x4 sliding-tile game on sixteen TextView cells. ImageId holds each cell's tile value,
 * with 7 marking an empty cell, and freePlaces and occupiedPlaces list the empty and filled cell
 * indices. onCreate loads the layout, views, colours and saved high score, then places one tile of
 * 1 at a random cell. Each swipe reaches onSwipe, which merges equal neighbours with
 * CheckCollision, slides tiles with MoveGrid, spawns a new tile if anything changed and then calls
 * checkWin. Drawing turns each value into a background and, for some values, a letter taken from
 * ColorCode.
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
 * Listens for gestures to receive swipes, and for animation events so the floating score and
 * flying image can be cleared when their animations finish.
 */
public class SecondGame_Backup1 extends Activity implements SimpleGestureFilter.SimpleGestureListener, Animation.AnimationListener {
	private SimpleGestureFilter detector;
	/**
	 * Board cells in row-major order, index row*4+column; only the first 16 slots are read. 7
	 * marks an empty cell because it is not a power of two, so it never equals a real tile (1, 2,
	 * 4 and so on up to 2048) in the equality tests.
	 */
	int[] ImageId = new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
	/**
	 * Background drawable for each tile exponent returned by getImage, filled from ColorCode in
	 * Initiate; static, so every instance of this activity shares it.
	 */
	public static int[] bgimg    = new int[20];
	/**
	 * Letters drawn on tiles whose exponent is 4, 8 or 11, read by show at positions 0, 1 and 2;
	 * replaced in Initiate.
	 */
	public static char[] bgimgplace = new char[4];
	int[] bgim = new int[]{R.drawable.colora,R.drawable.colorb,R.drawable.colorc, R.drawable.colore,R.drawable.colorf,R.drawable.colorg,R.drawable.colorhh,R.drawable.colori,R.drawable.colorj,R.drawable.colork,R.drawable.colork};
	char[] Image = new char[]{'A','B','C','D','E','F','G','H','I','J','K','L','O','P'};// A means 1, B means 2, C means 4 and D means 8
	/**
	 * freePlaces and occupiedPlaces together hold each cell 0 to 15 exactly once, matching whether
	 * ImageId is 7. Every change to a cell must update both lists, because removals use indexOf
	 * and fail on an index of -1 when the cell is missing.
	 */
	List<Integer> freePlaces     = new ArrayList<Integer>();    
	List<Integer> occupiedPlaces = new ArrayList<Integer>();
	List<Integer> randomCount = new ArrayList<Integer>();
	Map randCout = new HashMap();
	TextView Grid1,Grid2,Grid3,Grid4,Grid5,Grid6,Grid7,Grid8,Grid9,Grid10,Grid11,Grid12,Grid13,Grid14,Grid15,Grid16,GridRefer;
	ImageView flyingimg;
	Random rand,rand1,rand2,newrand;
	public static int cnt=0;
	/**
	 * swipeId keeps the last mapped direction between swipes. score grows by the exponent of each
	 * merged tile, not by its value. firstTime is the stored flag read before Initiate writes 1,
	 * so it stays 0 for the whole first session.
	 */
	int int_rand,int_rand1=0,int_rand2=0,int_img_rand,int_img_rand1=0,int_img_rand2=0,swipeId=0,score=0,highScore=0,firstTime=0,tapId=0,randShift=0;
	private Animation zoomIn, blink,slideup,slideup1;

	TextView myScore,myHighScore,floatScore;
	SharedPreferences HighScore,SecondWorldWin;
	SharedPreferences.Editor HighScoreEditor,SecondWorldWinEditor;
	/**
	 * checkWin only declares a stuck full board finished while jokkerFlag is 0.
	 */
	int  jokkerFlag=0,jokkerCount=0,jokkerPlace=0;
	/**
	 * liveflag turns false when checkWin ends the game; from then on onSwipe ignores every swipe.
	 */
	boolean canrun=false,liveflag=true;
	int[] randJokkerPack = new int[]{10,11,13,14,15,16,17,18};
	int randJokkkerCount=0;
	/**
	 * Set from the launching intent in onCreate before Initiate passes country_pos - 1 to
	 * ColorCode.
	 */
	public static int country_pos=1;
	/**
	 * Returns the base-2 exponent of a tile value: 64 gives 6 and 2048 gives 11. Any other input,
	 * including the empty marker 7, falls through to 0, the same result as a tile of 1, so callers
	 * test for 7 first where that matters.
	 */
	public int getImage(int imageid) {		
		int id=0;
		switch(imageid)
		{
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
	//Update score
	public void updateScore(int value){
		// Shows the gain as text such as "3+" on floatScore; the slide-up animation's end handler
		// clears it. During a first session the high-score label simply follows the score.
		score=score+value;
		String st=String.valueOf(value);
		myScore.setText(""+score);			
		if(firstTime==0){
			myHighScore.setText(""+score);
		}
		st=(st+"+");
		floatScore.setText(""+st);
		floatScore.startAnimation(slideup);
		
	}
	
	/**
	 * Points GridRefer at the view for cell pos (0 to 15) and sets canrun; a pos outside that
	 * range leaves GridRefer unchanged but still sets canrun.
	 */
	public void BoosterAnimate(int pos){
		switch(pos)
		{
		case 0:
			GridRefer=Grid1;
			break;
		case 1:
			GridRefer=Grid2;
			break;
		case 2:
			GridRefer=Grid3;
			break;
		case 3:
			GridRefer=Grid4;
			break;
		case 4:
			GridRefer=Grid5;
			break;
		case 5:
			GridRefer=Grid6;
			break;
		case 6:			
			GridRefer=Grid7;
			break;
		case 7:
			GridRefer=Grid8;
			break;
		case 8:
			GridRefer=Grid9;
			break;
		case 9:
			GridRefer=Grid10;
			break;
		case 10:
			GridRefer=Grid11;
			break;
		case 11:			
			GridRefer=Grid12;
			break;
		case 12:
			GridRefer=Grid13;
			break;
		case 13:
			GridRefer=Grid14;
			break;
		case 14:
			GridRefer=Grid15;
			break;
		case 15:
			GridRefer=Grid16;
			break;
		

		}
		canrun=true;
		
	}
	
	//Animate when collision happen
	public void AnimateWind(int pos){
		// Blinks the cell, clears its letter and gives it the empty background; the merged value
		// is drawn later, when MoveGrid redraws the whole board.
		switch(pos)
		{
		case 0:
			Grid1.startAnimation(blink);
			Grid1.setText("");
			Grid1.setBackgroundResource(R.drawable.edge);
			break;
		case 1:
			Grid2.startAnimation(blink);	
			Grid2.setText("");
			Grid2.setBackgroundResource(R.drawable.edge);
			break;
		case 2:
			Grid3.startAnimation(blink);
			Grid3.setText("");
			Grid3.setBackgroundResource(R.drawable.edge);
			break;
		case 3:
			Grid4.startAnimation(blink);			
			Grid4.setText("");
			Grid4.setBackgroundResource(R.drawable.edge);
			break;
		case 4:
			Grid5.startAnimation(blink);
			Grid5.setText("");
			Grid5.setBackgroundResource(R.drawable.edge);
			break;
		case 5:
			Grid6.startAnimation(blink);			
			Grid6.setText("");
			Grid6.setBackgroundResource(R.drawable.edge);
			break;
		case 6:			
			Grid7.startAnimation(blink);			
			Grid7.setText("");
			Grid7.setBackgroundResource(R.drawable.edge);
			break;
		case 7:
			Grid8.startAnimation(blink);			
			Grid8.setText("");
			Grid8.setBackgroundResource(R.drawable.edge);
			break;
		case 8:
			Grid9.startAnimation(blink);		
			Grid9.setText("");
			Grid9.setBackgroundResource(R.drawable.edge);
			break;
		case 9:
			Grid10.startAnimation(blink);			
			Grid10.setText("");
			Grid10.setBackgroundResource(R.drawable.edge);
			break;
		case 10:
			Grid11.startAnimation(blink);		
			Grid11.setText("");
			Grid11.setBackgroundResource(R.drawable.edge);
			break;
		case 11:			
			Grid12.startAnimation(blink);	
			Grid12.setText("");
			Grid12.setBackgroundResource(R.drawable.edge);
			break;
		case 12:
			Grid13.startAnimation(blink);
			Grid13.setText("");
			Grid13.setBackgroundResource(R.drawable.edge);
			break;
		case 13:
			Grid14.startAnimation(blink);
			Grid14.setText("");
			Grid14.setBackgroundResource(R.drawable.edge);
			break;
		case 14:
			Grid15.startAnimation(blink);			
			Grid15.setText("");
			Grid15.setBackgroundResource(R.drawable.edge);
			break;
		case 15:
			Grid16.startAnimation(blink);			
			Grid16.setText("");
			Grid16.setBackgroundResource(R.drawable.edge);
			break;

		}
		
		
		
	}
	//checking collision in 4X4 grid view
	public int CheckCollision(int curId) {
		// Merges equal, non-empty, directly adjacent pairs and returns 1 if any merge happened.
		// Cases 1 and 2 pair cells within each row and keep the result in the left or right cell;
		// cases 3 and 4 pair cells within each column and keep it in the lower or higher index.
		// This runs before MoveGrid closes gaps, so a row [2,7,2,7] does not merge on this swipe.
		int i,j,flag,k;
		flag=0;
		switch(curId){
		case 1:			
			for(i=0;i<=12;){
				k=i+3;
				for(j=i;j<k;j++){
					if(ImageId[j]==ImageId[j+1] && ImageId[j]!=7){
						AnimateWind(j);
						ImageId[j]=ImageId[j]+ImageId[j+1];	
						ImageId[j+1]=7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j+1));
						freePlaces.add(j+1);
						updateScore(getImage(ImageId[j]));
						// Skips the partner cell so each tile merges at most once: a row [1,1,1,7]
						// becomes [2,7,1,7], not a double merge.
						j++;
						flag=1;
					}
				}
				i=i+4;
			}
			break;
		case 2:
				// Although the result lands in the right cell, pairs are still taken from the
				// left, so [1,1,1,7] becomes [7,2,1,7].
				for(i=0;i<=12;){
					k=i+3;
					for(j=i;j<k;j++){
						if(ImageId[j]==ImageId[j+1] && ImageId[j]!=7){
							AnimateWind(j+1);
							ImageId[j+1]=ImageId[j+1]+ImageId[j+1];
							ImageId[j]=7;							
							occupiedPlaces.remove(occupiedPlaces.indexOf(j));
							freePlaces.add(j);						
							updateScore(getImage(ImageId[j+1]));
							j++;
							flag=1;
						}
					}
					i=i+4;
				}
				break;
				
		case 3:
			for(i=0;i<=3;i++){
				k=i+12;
				for(j=i;j<k;){
					if(ImageId[j]==ImageId[j+4] && ImageId[j]!=7){
						AnimateWind(j);
						ImageId[j]=ImageId[j]+ImageId[j+4];	
						ImageId[j+4]=7;					
						occupiedPlaces.remove(occupiedPlaces.indexOf(j+4));
						freePlaces.add(j+4);
						updateScore(getImage(ImageId[j]));
						// Together with the step below this moves j two rows on, so the absorbed
						// cell is not compared again.
						j=j+4;
						
						flag=1;
					}
					j=j+4;
				}				
			}
			break;
				
		case 4:
				for(i=0;i<=3;i++){
					k=i+12;
					for(j=i;j<k;){
						if(ImageId[j]==ImageId[j+4] && ImageId[j]!=7){
							AnimateWind(j+4);
							ImageId[j+4]=ImageId[j+4]+ImageId[j];
							ImageId[j]=7;							
							occupiedPlaces.remove(occupiedPlaces.indexOf(j));
							freePlaces.add(j);
							updateScore(getImage(ImageId[j+4]));
							j=j+4;							
							flag=1;
						}
						j=j+4;
					}				
				}
				break;					
		}
		return flag;	
	}
	//Move all moveable object in the Grid View
	public int MoveGrid(int curId){
		// Slides every tile as far as it can go, redraws through ShowGrid and returns 1 if any
		// tile moved. Each empty cell, visited from the destination edge outward, pulls in the
		// nearest tile further along its line, bounded by sub_end. Row [7,7,1,2] under case 1:
		// cell 0 takes the 1 from cell 2, then cell 1 takes the 2 from cell 3, giving [1,2,7,7].
		int[] sub_end; 
		int j,k,cnt,i,sub,flag=0;
		switch(curId){
		case 1:
			cnt=0;
			// Visits columns 0 to 2 with cnt as the row, and sub_end gives that row's last cell,
			// so tiles pack toward column 0; the last column needs no visit because nothing lies
			// beyond it.
			sub_end=new int[] {3,7,11,15};
			for(i=0;i<3;i++){
				sub=i+12;
				for(j=i;j<=sub;){
					if(ImageId[j]==7){
						for(k=j+1;k<=sub_end[cnt];k++){
							if(ImageId[k]!=7){
								ImageId[j]=ImageId[k];
								ImageId[k]=7;								
								// Both lists change with the move so they keep matching ImageId.
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								flag=1;
								break;								
							}
						}						
					}
					cnt++;
					j=j+4;
				}
				cnt=0;
			}
			break;
		case 2:
			cnt=0;
			// Mirror of case 1: columns 3 down to 1 pull from the left, bounded by each row's
			// first cell, so tiles pack toward column 3.
			sub_end=new int[] {0,4,8,12};
			for(i=3;i>0;i--){
				sub=i+12;
				for(j=i;j<=sub;){
					if(ImageId[j]==7){
						for(k=j-1;k>=sub_end[cnt];k--){
							if(ImageId[k]!=7){								
								ImageId[j]=ImageId[k];
								ImageId[k]=7;
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));
								occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								occupiedPlaces.add(j);
								flag=1;
								break;
							}
						}						
					}
					cnt++;
					j=j+4;
				}
				cnt=0;
			}
			break;
	case 3:
		cnt=0;
		// Rows 0 to 2 pull from below, with cnt as the column and sub_end as its bottom cell, so
		// tiles pack toward row 0.
		sub_end=new int[] {12,13,14,15};
		for(i=0;i<12;i=i+4){
			sub=i+3;
			for(j=i;j<=sub;j++){
				if(ImageId[j]==7){
					for(k=j+4;k<=sub_end[cnt];){
						if(ImageId[k]!=7){
							ImageId[j]=ImageId[k];
							ImageId[k]=7;
							freePlaces.add(k);
							freePlaces.remove(freePlaces.indexOf(j));
							occupiedPlaces.remove(occupiedPlaces.indexOf(k));
							occupiedPlaces.add(j);						
							flag=1;
							break;							
						}
						k=k+4;
					}						
				}
				cnt++;
				
			}
			cnt=0;
		}
		break;	
		
	case 4:
		cnt=0;
		// Rows 3 down to 1 pull from above, bounded by each column's top cell, so tiles pack
		// toward row 3.
		sub_end=new int[] {0,1,2,3};
		for(i=12;i>0;i=i-4){
			sub=i+3;
			for(j=i;j<=sub;j++){
				if(ImageId[j]==7){
					for(k=j-4;k>=sub_end[cnt];){
						if(ImageId[k]!=7){
							ImageId[j]=ImageId[k];
							ImageId[k]=7;
							freePlaces.add(k);
							freePlaces.remove(freePlaces.indexOf(j));
							occupiedPlaces.remove(occupiedPlaces.indexOf(k));
							occupiedPlaces.add(j);					
							flag=1;
							break;						
						}
						k=k-4;
					}						
				}
				cnt++;
				
			}
			cnt=0;
		}
		break;	
	}
		// Redraws even when nothing moved, repainting cells that CheckCollision's blinks cleared.
		ShowGrid(swipeId);
		return flag;
	}
	//Checking  is possible next movement exists or not, if not result is game Over
	public int isPossibleMove(){
		// Returns 0 when no two neighbours are equal, otherwise 1 or 2, because each loop stops at
		// its first equal pair: the first loop checks columns, the second rows. Empty cells
		// compare equal to each other, so the result is a true stuck test only on a full board,
		// which is how onSwipe and checkWin use it.
		int i,c=0;
			for(i=0;i<4;i++){
				if(ImageId[i]==ImageId[i+4]){
					c++;
					break;
				}
				if(ImageId[i+4]==ImageId[i+8]){
					c++;
					break;
				}
				if(ImageId[i+8]==ImageId[i+12]){
					c++;
					break;
				}				
			}
		
			for(i=0;i<=12;i=i+4){
				if(ImageId[i]==ImageId[i+1]){
					c++;
					break;
				}
				if(ImageId[i+1]==ImageId[i+2]){
					c++;
					break;
				}
				if(ImageId[i+2]==ImageId[i+3]){
					c++;
					break;
				}
			}
		
			return c;
		}
	//CheckWin to check either player won or Game Over
	public int checkWin(){
				// Ends the game when one or no tiles remain, or when the board is full, no
				// neighbours match and jokkerFlag is 0. Returns 1 only when the game ended with a
				// new high score, which is also committed to preferences; an ending without a
				// record returns 0.
				if(occupiedPlaces.size()==0 || occupiedPlaces.size()==1){
					Toast.makeText(getApplicationContext(), "Congrat You Won!!!", Toast.LENGTH_LONG).show();	
					liveflag=false;
					if(score>highScore){
						HighScoreEditor.putInt("highscore", score);
						HighScoreEditor.commit();
						Toast.makeText(getApplicationContext(), "New Score Acheivement", Toast.LENGTH_LONG).show();
						return 1;
					}	
					
				}
			
				else if(occupiedPlaces.size()==16 && jokkerFlag==0){
					int fl=isPossibleMove();
						if(fl==0){
							Toast.makeText(getApplicationContext(), "Match Finished!!!", Toast.LENGTH_LONG).show();	
							liveflag=false;
							if(score>highScore){
								HighScoreEditor.putInt("highscore", score);
								HighScoreEditor.commit();
								Toast.makeText(getApplicationContext(), "New Score Acheivement", Toast.LENGTH_LONG).show();
								return 1;
							}								
						}
					}
								
				return 0;
	}
	public void removetext(){
		int i;
		int canremove=0;
		for(i=0;i<16;i++){//Adding 11 for displaying colour code not text
			// Clears the text of every cell except tiles with exponent 4, 8 or 11, which keep the
			// letter show wrote; empty cells map to exponent 0 and are cleared.
			canremove=getImage(ImageId[i]);
			if(canremove==4 || canremove==8 || canremove==11)
				continue;
			switch(i)
			{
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
			}
		}
	}
	
	public void show(int pos){
		// Sweeps the whole board first so a cell that no longer holds exponent 4, 8 or 11 loses
		// its old letter.
		removetext();
		int tflag=0,tcnt=0;
		// Any exception from the array lookups or view calls is caught and ignored, which can
		// leave a cell partly drawn.
		try{
			// tcnt picks the letter slot: a tile of 256 has exponent 8 and uses bgimgplace[1],
			// exponent 4 uses [0], 11 uses [2], and other exponents get no letter.
			switch (getImage(ImageId[pos])){				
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
		switch(pos)
		{
			case 0:
				if(tflag==1){					
					Grid1.setText(""+bgimgplace[tcnt]);					
				}
				Grid1.startAnimation(zoomIn);
				Grid1.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 1:
				if(tflag==1)
					Grid2.setText(""+bgimgplace[tcnt]);	
				Grid2.startAnimation(zoomIn);
				Grid2.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 2:
				if(tflag==1)
					Grid3.setText(""+bgimgplace[tcnt]);
				Grid3.startAnimation(zoomIn);
				Grid3.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 3:
				if(tflag==1)
					Grid4.setText(""+bgimgplace[tcnt]);
				Grid4.startAnimation(zoomIn);
				Grid4.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 4:
				if(tflag==1)
					Grid5.setText(""+bgimgplace[tcnt]);
				Grid5.startAnimation(zoomIn);
				Grid5.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 5:
				if(tflag==1)
					Grid6.setText(""+bgimgplace[tcnt]);
				Grid6.startAnimation(zoomIn);
				Grid6.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 6:
				if(tflag==1)
					Grid7.setText(""+bgimgplace[tcnt]);
				Grid7.startAnimation(zoomIn);
				Grid7.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 7:
				if(tflag==1)
					Grid8.setText(""+bgimgplace[tcnt]);
				Grid8.startAnimation(zoomIn);
				Grid8.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 8:
				if(tflag==1)
					Grid9.setText(""+bgimgplace[tcnt]);
				Grid9.startAnimation(zoomIn);
				Grid9.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 9:
				if(tflag==1)
					Grid10.setText(""+bgimgplace[tcnt]);
				Grid10.startAnimation(zoomIn);
				Grid10.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 10:
				if(tflag==1)
					Grid11.setText(""+bgimgplace[tcnt]);
				Grid11.startAnimation(zoomIn);
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 11:			
				if(tflag==1)
					Grid12.setText(""+bgimgplace[tcnt]);
				Grid12.startAnimation(zoomIn);
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 12:
				if(tflag==1)
					Grid13.setText(""+bgimgplace[tcnt]);
				Grid13.startAnimation(zoomIn);
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 13:
				if(tflag==1)
					Grid14.setText(""+bgimgplace[tcnt]);
				Grid14.startAnimation(zoomIn);
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 14:
				if(tflag==1)
					Grid15.setText(""+bgimgplace[tcnt]);
				Grid15.startAnimation(zoomIn);
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
			case 15:
				if(tflag==1)
					Grid16.setText(""+bgimgplace[tcnt]);
				Grid16.startAnimation(zoomIn);
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[pos])]);
				break;
		}
		}catch(Exception e){
		}
	}
	
	
	/**
	 * Resets cell pos to the empty look without animation; ShowGrid calls it for each free cell.
	 */
	public void Animate(int pos){
		switch(pos)
		{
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
	//Show the image based on the value of fond array ImageId
	public void ShowGrid(int animType)
	{
			// animType is not read. Free cells are reset before filled ones are drawn, and each
			// show call reruns removetext over all 16 cells.
			for(int i=0;i<freePlaces.size();i++)
				Animate(freePlaces.get(i));
			for(int i=0;i<occupiedPlaces.size();i++)
				show(occupiedPlaces.get(i));
	}
	
	//Shows the text when needed
	public void ShowGrids(int animType)
	{			
			// Writes each filled cell's letter from Image, indexed by exponent; the tests for 7
			// keep empty cells blank, since getImage(7) would otherwise give 'A'.
			if(ImageId[0]!=7)
				Grid1.setText(""+Image[getImage(ImageId[0])]);
			if(ImageId[1]!=7)
				Grid2.setText(""+Image[getImage(ImageId[1])]);
			if(ImageId[2]!=7)
				Grid3.setText(""+Image[getImage(ImageId[2])]);
			if(ImageId[3]!=7)
				Grid4.setText(""+Image[getImage(ImageId[3])]);
			if(ImageId[4]!=7)
				Grid5.setText(""+Image[getImage(ImageId[4])]);
			if(ImageId[5]!=7)
				Grid6.setText(""+Image[getImage(ImageId[5])]);
			if(ImageId[6]!=7)
				Grid7.setText(""+Image[getImage(ImageId[6])]);
			if(ImageId[7]!=7)
				Grid8.setText(""+Image[getImage(ImageId[7])]);
			if(ImageId[8]!=7)
				Grid9.setText(""+Image[getImage(ImageId[8])]);
			if(ImageId[9]!=7)
				Grid10.setText(""+Image[getImage(ImageId[9])]);
			if(ImageId[10]!=7)
				Grid11.setText(""+Image[getImage(ImageId[10])]);
			if(ImageId[11]!=7)
				Grid12.setText(""+Image[getImage(ImageId[11])]);
			if(ImageId[12]!=7)
				Grid13.setText(""+Image[getImage(ImageId[12])]);
			if(ImageId[13]!=7)
				Grid14.setText(""+Image[getImage(ImageId[13])]);
			if(ImageId[14]!=7)
				Grid15.setText(""+Image[getImage(ImageId[14])]);
			if(ImageId[15]!=7)
				Grid16.setText(""+Image[getImage(ImageId[15])]);
	}
	
	//Initiate all objects
	public void Initiate(){
		// Must run after setContentView, since every lookup here searches the secondworld layout.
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
		flyingimg=(ImageView) findViewById(R.id.flyingimage);
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		// Replaces the animation loaded on the previous line, so cells fade in with the platform's
		// fade_in.
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
		blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		slideup= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		slideup1= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_bottom);
        // Both slide animations report to this activity so onAnimationEnd can clear the floating
        // score and the flying image.
        slideup.setAnimationListener(this);
        slideup1.setAnimationListener(this);
		
		myScore=(TextView) findViewById(R.id.score);
		myHighScore=(TextView) findViewById(R.id.highscore);
		floatScore=(TextView) findViewById(R.id.scoreflow);
		HighScore=getSharedPreferences("myHighScore",MODE_PRIVATE);
		HighScoreEditor=HighScore.edit();
		
		// firstTime is read before it is written, so on the first launch it stays 0 in memory and
		// the high-score label mirrors the live score all session.
		firstTime=HighScore.getInt("firsttime", 0);
		highScore=HighScore.getInt("highscore", 0);		
		try
		{	if(firstTime==1){
				myHighScore.setText(""+highScore);
									
			}
			if(firstTime==0){
				HighScoreEditor.putInt("firsttime", 1);
				HighScoreEditor.commit();	
			}
		}
		catch(Exception e){
			Toast.makeText(getApplicationContext(), "Error : "+e.toString(),Toast.LENGTH_LONG).show();
		}	
		for(int i=0;i<6;i++)
		{
			randCout.put(i, 0);					
		}
		// Chooses the colour set for the country; country_pos must already hold the intent value.
		bgimg=ColorCode.getColorValue(country_pos-1);
		bgimgplace=ColorCode.getColorPosition(country_pos-1);
	}
	
	//Setting up the free places and the initial place for the first image
	public void Initial_Setup(){
		// Puts every cell in freePlaces, then moves one random cell to occupiedPlaces with a tile
		// of 1 and draws it. Only rand is read again later, to pick spawn cells.
		for(int i=0;i<16;i++)
			freePlaces.add(i);		
		rand=new Random();
		rand1=new Random();
		rand2=new Random();
		newrand=new Random();
		int_rand1=rand.nextInt(16);
		occupiedPlaces.add(int_rand1);
		freePlaces.remove(freePlaces.indexOf(int_rand1));
		int_img_rand1=1;
		ImageId[int_rand1]=int_img_rand1;
		randCout.put(int_img_rand1, 1);
		randCout.put(int_img_rand2, 1);
		show(int_rand1);
	}
	
	public void removeAndAnimate(int i,int rcFlag){
		// Empties row i (rcFlag 1) or column i (rcFlag 2), counted from 1, updating both lists,
		// then redraws. Column 2 visits cells 1, 5, 9 and 13, stopping before end 17. An i outside
		// 1 to 4 leaves start and end at 0, so nothing is cleared but the board is still redrawn.
		int start=0,end=0,inc=0;
		if(rcFlag==1){
			switch(i){
			case 1:
				start=0;
				end=4;
				inc=1;
				break;
			case 2:
				start=4;
				end=8;
				inc=1;
				break;
			case 3:
				start=8;
				end=12;
				inc=1;
				break;
			case 4:
				start=12;
				end=16;
				inc=1;
				break;				
			}
				for(i=start;i<end;i=i+inc)
				{
					// Only filled cells are touched, because removing an index absent from
					// occupiedPlaces would fail.
					if(ImageId[i]!=7){
						ImageId[i]=7;
						freePlaces.add(i);
						occupiedPlaces.remove(occupiedPlaces.indexOf(i));
					}
			}
		
		}else if(rcFlag==2){
			switch(i){
			case 1:
					start=0;
					end=16;
					inc=4;
					break;
			case 2:
					start=1;
					end=17;
					inc=4;
					break;
			case 3:
					start=2;
					end=18;
					inc=4;
					break;
			case 4:
					start=3;
					end=19;
					inc=4;
					break;
			
				}
				for(i=start;i<end;i=i+inc){
					if(ImageId[i]!=7){
						ImageId[i]=7;
						freePlaces.add(i);
						occupiedPlaces.remove(occupiedPlaces.indexOf(i));
				}
			}
		}
		ShowGrid(rcFlag);
	}
	
	/**
	 * Here position is a single cell index. Swipes 1 and 2 clear that cell's
	 * row, and 3 and 4 clear its column. Cell 9 gives row 3 and column 2, both counted from 1.
	 */
	public void freeOccupiedPlaces(int position, int swipeID) {
		int roworcolumnId=0;
		int rcFlag=0;
		if(swipeID==1 || swipeID==2){
			roworcolumnId=(position/4)+1;
			rcFlag=1;
		}
		else if(swipeID==3 || swipeID==4){
			roworcolumnId=(position%4)+1;
			rcFlag=2;
		}
		// A swipeID outside 1 to 4 passes rcFlag 0, which clears nothing and only redraws.
		removeAndAnimate(roworcolumnId,rcFlag);
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before Initiate finds views, country_pos must be
        // set before Initiate picks colours, and Initial_Setup draws with what Initiate loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondworld);
        country_pos=getIntent().getIntExtra("CountryValue", 0);
        Initiate();      
        Initial_Setup();        
        detector = new SimpleGestureFilter(this,this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent me){
        // Every touch goes to the gesture detector first; normal dispatch still runs, and its
        // result is returned.
        detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

	@Override
	public void onSwipe(int curId) {
		        
		if(liveflag==true){//If Game not over
	        int isCollide,isMoved;
	        // fl is computed on the board as it stood before this swipe.
	        int fl=isPossibleMove();
	        // A full board with no equal neighbours only shows a toast. checkWin has already ended
	        // play when a swipe left the board that way.
	        if(occupiedPlaces.size()==16 && fl==0){
	        	Toast.makeText(getApplicationContext(), "Game Over", Toast.LENGTH_LONG).show();
	        }
	        else{
	        // Translates the gesture code into a board direction: 1 and 2 become vertical packing
	        // 3 and 4, while 3 and 4 become horizontal packing 1 and 2. Any other code keeps
	        // swipeId from the previous swipe.
	        switch(curId){
			case 1:
				swipeId=3;
				break;
			case 2:
				swipeId=4;
				break;
			case 3:
				swipeId=1;
				break;
			case 4:
				swipeId=2;
				break;				
		}
		        
		 // Merging runs before sliding so MoveGrid closes the gaps that merges leave; MoveGrid
		 // also does the redraw.
		 isCollide=CheckCollision(swipeId);
		 isMoved=MoveGrid(swipeId);		
		
	 if(isMoved==1 || isCollide==1){//If movement is possible or collision happened then add a random value
					// nextInt(16) is never negative, so this loops until it draws a free cell, and
					// a merge or slide always frees at least one cell, so one is found. The draw
					// inside the body is discarded by the next condition check.
					while((int_rand=rand.nextInt(16))>=0){
						if(occupiedPlaces.contains(int_rand)){
							int_rand=rand.nextInt(16);
							continue;
						}
						break;
					}
				
					Random r = new Random();
					// With five or fewer free cells, a draw from 0 to 99 that is a multiple of 3
					// (34 of the 100 values) spawns a 2; otherwise the new tile is 1.
					if(freePlaces.size()<=5){	
						int rand_choice=r.nextInt(100);
						if(rand_choice%3==0)
							ImageId[int_rand]=2;						
						else						
							ImageId[int_rand]=1;
					}
					else
					{
						ImageId[int_rand]=1;
					}
					show(int_rand);
					occupiedPlaces.add(int_rand);					
					// Integer.valueOf makes this remove the cell number itself rather than the
					// entry at that list position.
					freePlaces.remove(Integer.valueOf(int_rand));
					// Runs after the spawn so a board filled by the new tile is tested; its return
					// value is not used here.
					checkWin();
				}
      		}
		}
	}

	@Override
	public void onDoubleTap() {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		 // Both slide animations share this listener, so the instance tells which one ended.
		 if (animation.equals(slideup)) {
			 floatScore.setText("");
			 }
		 if (animation.equals(slideup1)) {
			 flyingimg.setBackgroundResource(0);
		 } 
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
