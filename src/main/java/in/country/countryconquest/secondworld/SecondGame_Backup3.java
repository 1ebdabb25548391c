/*
 * Runs a sliding-tile puzzle activity on a 4x4 grid of text views, where equal neighbouring tiles
 * merge into one tile of double value, and a win is recorded when the values 1, 2 and 4 line up in
 * three consecutive cells of a row or column. Board state lives in ImageId (indices 0 to 15, with
 * 7 meaning empty) together with the freePlaces and occupiedPlaces lists, and every merge, slide
 * and spawn must keep those lists in step with the array. Each swipe goes through onSwipe in a
 * fixed order: CheckCollision merges adjacent pairs, MoveGrid slides tiles into gaps, ShowGrid
 * redraws the cells, a new tile is spawned in a random empty cell, and checkWin records a win or
 * ends the match. Scores and level completion are kept in private shared preferences. Tile colours
 * and marker letters come from ColorCode for the level passed in the launching intent.
 */
package in.country.countryconquest.secondworld;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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
 * Receives swipes from SimpleGestureFilter through onSwipe, and view-animation events through the
 * Animation.AnimationListener callbacks at the end of the class.
 */
public class SecondGame_Backup3 extends Activity implements SimpleGestureFilter.SimpleGestureListener,Animation.AnimationListener{
TextView Grid1,Grid2,Grid3,Grid4,Grid5,Grid6,Grid7,Grid8,Grid9,Grid10,Grid11,Grid12,Grid13,Grid14,Grid15,Grid16;
// 7 marks an empty cell
int[] ImageId = {7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7};
int[] bgim = {R.drawable.colora,R.drawable.colorb,R.drawable.colorc,R.drawable.colore,R.drawable.colorf,R.drawable.colorg,R.drawable.colorhh,R.drawable.colori,R.drawable.colorj,R.drawable.colork,R.drawable.colork};
/**
 * Colour resource for each tile index returned by getImage; Initiate replaces it with ColorCode's
 * table for the current level.
 */
public static int bgimg[] = new int[20];
/**
 * Marker characters drawn on tiles of index 2, 7 and 11 (values 4, 128 and 2048), in that order;
 * Initiate loads them.
 */
public static char bgimgplace[] = new char[4];
/**
 * Level number read from the launching intent; Initiate uses country_pos-1 to pick the colour
 * tables, and checkWin marks this level as won.
 */
public static int country_pos = 1;
char[] Image = {'A','B','C','D','E','F','G','H','I','J','K','L','O','P'};
/**
 * Board cells whose ImageId is 7. Merges and moves look entries up with indexOf and remove them by
 * position, so this list must hold exactly those cells.
 */
List<Integer> freePlaces = new ArrayList<Integer>(); 
/**
 * Filled board cells, the complement of freePlaces; a size of 16 means the board is full.
 */
List<Integer> occupiedPlaces = new ArrayList<Integer>();
List<Integer> randomCount =  new ArrayList<Integer>();
/**
 * Cells produced by a merge during the current swipe; ShowGrid draws them with the zoom animation
 * and then clears the list.
 */
List<Integer> new_occupied =  new ArrayList<Integer>();
List<Integer> new_occupied_animate =  new ArrayList<Integer>();
Random rand,rand1,rand2,newrand;
Map randCout =  new HashMap();
int int_rand,int_rand1=0,int_rand2=0,int_img_rand=0,int_img_rand1=0,int_img_rand2=0;
private SimpleGestureFilter detector;
private Animation slideup,slideup1,blink;
Animation animation,rightup,leftdown;
ObjectAnimator animation1;
TextView myScore,myHighScore,floatScore;
ImageView flyingimg;
SharedPreferences HighScore,SecondWorldWin;
SharedPreferences.Editor HighScoreEditor,SecondWorldWinEditor;
int swipeId=0,score=0,highScore=0,firstTime=0,tapId=0,randShift=0,jokkerFlag=0,jokkerCount=0,jokkerPlace=0;
AnimatorSet set;
AnimationSet set1;
boolean canrun = false;
/**
 * Cleared by checkWin when a full board has no equal neighbours; onSwipe ignores swipes while it
 * is false.
 */
boolean liveflag = true;
int randJokkerPack[] = {10,11,13,14,15,16,17,18};
int randJokkkerCount = 0;
private Animation zoomIn;
public static int cnt = 0;



//Process drawable Image
public int getImage(int imageid){
	// Maps a tile value 2^n to n for n from 0 to 11, so 8 gives 3. Anything else, including the
	// empty marker 7, gives 20, so callers can compare results against 0, 1 or 2 without treating
	// empty cells as a special case.
	int id;
    switch(imageid){
    case   1:    id = 0;
                 break;
    case   2:    id = 1;
                 break;
    case   4:    id = 2;
                 break;
    case   8:    id = 3;
                 break;
    case  16:    id = 4;
                  break;
    case  32:    id = 5;
                  break;
    case  64:    id = 6;
                 break;
    case 128:    id = 7;
                  break;
    case 256:    id = 8;
                 break;
    case 512:    id = 9;
                  break;
   case 1024:    id = 10;
                  break;
   case 2048:    id = 11;
   		break;
    default:id = 20;break; 
}
	return id;
}

/**
 * Callers pass getImage of the merged value, so the score grows by the tile's index rather than
 * its value: merging two 2s into a 4 adds getImage(4) = 2 points.
 */
public void updateScore(int value){
	score+=value;
	myScore.setText(""+score);
	// firstTime stays 0 for the whole first session, because Initiate writes the flag to
	// preferences but not to this field, so the high-score label mirrors the live score until the
	// next launch.
	if(firstTime==0){
		myHighScore.setText(""+score);
	}
	String st = String.valueOf(value)+"+";
	floatScore.setText(""+st);
	// The listener on set hides the label again when the float animation ends.
	floatScore.setVisibility(View.VISIBLE);
	set.start();	
}

/**
 * Clears the letter of the board cell at pos (0 to 15), and any other value is ignored.
 * CheckCollision calls it on the surviving cell of each merge before that cell's value changes.
 */
public void AnimateWind(int pos){
	
		
				switch(pos){
				case  0: Grid1.setText("");break;
				case  1: Grid2.setText("");break;
				case  2: Grid3.setText("");break;
				case  3: Grid4.setText("");break;
				case  4: Grid5.setText("");break;
				case  5: Grid6.setText("");break;
				case  6: Grid7.setText("");break;
				case  7: Grid8.setText("");break;
				case  8: Grid9.setText("");break;
				case  9: Grid10.setText("");break;
				case  10: Grid11.setText("");break;
				case  11: Grid12.setText("");break;
				case  12: Grid13.setText("");break;
				case  13: Grid14.setText("");break;
				case  14: Grid15.setText("");break;
				case  15: Grid16.setText("");break;
				default:break;
	}			
}



/**
 * Merges equal tiles that sit directly next to each other along the swipe and returns 1 if any
 * merge happened. Directions 1 and 2 work on rows and keep the left or right cell; 3 and 4 work on
 * columns and keep the upper or lower cell. Tiles separated by an empty cell are not merged,
 * because onSwipe calls this before MoveGrid closes the gaps.
 */
public int CheckCollision(int direction){
	int c=0,i,j,k;	
	switch (direction){
	// Row starts are 0, 4, 8 and 12, and j compares cells j and j+1 up to the row's third cell.
	// For example, the row 1,1,1,empty becomes 2,empty,1,empty, because the skip after a merge
	// moves j past the consumed cell.
	case 1:for(i=0;i<=12;i+=4){
		       for(j=i,k=i+3;j<k;j++)
				// if two consecutive digits are equal then add them, mark the other one as empty and update the score
		               if(ImageId[j]==ImageId[j+1] && ImageId[j]!=7){
		            	   AnimateWind(j);
		            	   ImageId[j]=ImageId[j]+ImageId[j+1];     		    
					 	   ImageId[j+1] = 7;	
					 	   /*(Clear previous occupiedList and freelist) and update these lists */
					 	   occupiedPlaces.remove(occupiedPlaces.indexOf(j+1));
					 	   freePlaces.add(j+1);
					 	   new_occupied.add(j);
					 	   updateScore(getImage(ImageId[j]));	
					 	   c=1;
					 	   //Skip the merged tile
					 	   j++;
					 	   }
		          }
				   break;
	// Scans left to right like case 1 but keeps the right cell, so the row 2,2,2,empty becomes
	// empty,4,2,empty.
	case 2:for(i=0;i<=12;i+=4){
		       for(j=i,k=i+3;j<k;j++){
				 // if two consecutive digits are equal then add them, mark the other one as empty and update the score
		               if(ImageId[j]==ImageId[j+1] && ImageId[j]!=7){	    
		           	   AnimateWind(j+1);
        		       // The two cells are equal at this point, so doubling cell j+1 gives the
        		       // same sum that the other cases compute.
        		       ImageId[j+1]=ImageId[j+1]+ImageId[j+1];     		    
					   ImageId[j] = 7;		
					   /*(Clear previous occupiedList and freelist) and update these lists */
					   occupiedPlaces.remove(occupiedPlaces.indexOf(j));
					   freePlaces.add(j);
					   new_occupied.add(j+1);	
					   updateScore(getImage(ImageId[j+1]));
					   //Skip the merged tile
					   j++;
					   c=1;
		               	   }
		          			}
		               }
				 break;
	// Column starts are 0 to 3; j steps by 4 through the column's top three cells, compares each
	// one with the cell below, and keeps the upper cell.
	case 3:for(i=0;i<=3;i++){
		       for(j=i,k=i+12;j<k;j+=4)
				 // if two consecutive digits are equal then add them, mark the other one as empty and update the score
		               if(ImageId[j]==ImageId[j+4] && ImageId[j]!=7){
		           		   AnimateWind(j);
        		           ImageId[j] =  ImageId[j]+ImageId[j+4];     		    
					 	   ImageId[j+4] = 7;				
					 	   //(Clear previous occupiedList and freelist)and update these lists
					 	   occupiedPlaces.remove(occupiedPlaces.indexOf(j+4));
					 	   freePlaces.add(j+4);
					 	   new_occupied.add(j);
					 	   updateScore(getImage(ImageId[j]));
					 	   //Skip the merged tile in this column
					 	   j+=4;
					 	   c=1;
					 	  
					 	   }
		          }		   	    
                   break;  
	// Same top-to-bottom column scan as case 3, but the lower cell keeps the sum and the upper
	// cell empties.
	case 4:		for(i=0;i<=3;i++){
				for(j=i,k=i+12;j<k;j+=4)
			 // if two consecutive digits are equal then add them, mark the previous one as empty and update the score
		               if(ImageId[j]==ImageId[j+4] && ImageId[j]!=7){
		           		   AnimateWind(j+4);
        		           ImageId[j+4] = ImageId[j+4]+ImageId[j];	    
		 			   	   ImageId[j] = 7;		
		 			   	   /*(Clear previous occupiedList and freelist) and update these lists*/
		 			   	   occupiedPlaces.remove(occupiedPlaces.indexOf(j));
		 			   	   freePlaces.add(j);
		 			   	   new_occupied.add(j+4);
		 			   	   updateScore(getImage(ImageId[j+4]));
		 			   	   //Skip the merged tile in this column
		 			   	   j+=4;
		 			   	   c=1;
		 			   	  
		               }
		 					}
		               break;
	}
	return c;	
}
     
/**
 * Slides every tile toward the swipe edge into empty cells and returns 1 if anything moved. Target
 * cells are taken from the edge inward, and each empty target pulls in the nearest tile beyond it
 * on the same row or column, so tiles keep their order. The local cnt shadows the static field; it
 * counts which row or column the inner loop is on and selects the last cell to search from the
 * sub_end arrays.
 */
public int MoveGrid(int direction){
	int sub_end, i, j, k, cnt,c = 0;
	switch(direction){
	case 1:		cnt=0;	
				int sub_end1[] = {3,7,11,15};
				// Columns 0 to 2 are the targets, in that order, since column 3 has nothing to its
				// right. For example, the row empty,empty,2,4 first fills cell 0 with the 2, then
				// cell 1 takes the 4, giving 2,4,empty,empty.
				for(i=0;i<3;i++){		
										
					for(j=i,sub_end=i+12;j<=sub_end;j+=4){
						if(ImageId[j]==7){
							for(k=j+1;k<=sub_end1[cnt];k++){
							if(ImageId[k]!=7){										
		 						ImageId[j] = ImageId[k];
							 	ImageId[k] = 7;
							 	// The source cell k becomes free and the target j becomes
							 	// occupied, and both lists are updated so they stay complements of
							 	// each other.
							 	freePlaces.add(k);
							 	/*(Clear previous occupiedList and freeList) and update these lists*/
							 	freePlaces.remove(freePlaces.indexOf(j));
							 	occupiedPlaces.remove(occupiedPlaces.indexOf(k));
							 	occupiedPlaces.add(j);		
							 	c=1;
							 	// A merged tile that slides loses its new_occupied entry instead
							 	// of having it moved to j, so it is drawn without the zoom effect.
							 	if(new_occupied.contains(k)){new_occupied.remove(new_occupied.indexOf(k));}
							 	// Only the nearest tile fills j; the next target cell handles the
							 	// tiles further along.
							 	break;}				
							}						
							}
						cnt = cnt+1;
					}
					cnt=0;
					
						}
				break;
		case 2:		cnt=0;
				    int sub_end2[] = {0,4,8,12};	
				// Mirror of case 1: columns 3 down to 1 are the targets, and each pulls the
				// nearest tile from its left, searching down to the row start held in sub_end2.
				for(i=3;i>0;i--){
					
					for(j=i,sub_end=i+12;j<=sub_end;j+=4){
						if(ImageId[j]==7){
							for(k=j-1;k>=sub_end2[cnt];k--){
							if(ImageId[k]!=7){										
		 						ImageId[j] = ImageId[k];
							 	ImageId[k] = 7;
							 	freePlaces.add(k);
							 	/*(Clear previous occupiedList and freeList) and update these lists*/
							 	freePlaces.remove(freePlaces.indexOf(j));
							 	occupiedPlaces.remove(occupiedPlaces.indexOf(k));
							 	occupiedPlaces.add(j);	
							 	c=1;
							 	if(new_occupied.contains(k)){new_occupied.remove(new_occupied.indexOf(k));}
							 	break;
							}						
							}						
							}
						cnt=cnt+1;
						}
					cnt=0;
						}
				break;
				
		case 3: 	cnt=0;
				    int sub_end3[] = {12,13,14,15};
				// Rows 0 to 2 are the targets, and each empty cell pulls the nearest tile from
				// below it, searching down to the bottom-row cell held in sub_end3.
				for(i=0;i<12;i+=4){
										
					for(j=i,sub_end=i+3;j<=sub_end;j++){
						if(ImageId[j]==7){
							for(k=j+4;k<=sub_end3[cnt];k+=4){
							if(ImageId[k]!=7){										
		 						ImageId[j] = ImageId[k];
							 	ImageId[k] = 7;
							 	freePlaces.add(k);
							 	/*(Clear previous occupiedList and freeList) and update these lists*/
							 	freePlaces.remove(freePlaces.indexOf(j));
							 	occupiedPlaces.remove(occupiedPlaces.indexOf(k));
							 	occupiedPlaces.add(j);	
							 	c=1;
							 	if(new_occupied.contains(k)){new_occupied.remove(new_occupied.indexOf(k));}
							 	break;
							}						
							}						
							}
						cnt=cnt+1;
						}
					cnt=0;
						}
				break;
		case 4:		cnt=0;
								int sub_end4[] = {0,1,2,3};
				// Rows 3 up to 1 are the targets, and each empty cell pulls the nearest tile from
				// above it, searching up to the top-row cell held in sub_end4.
				for(i=12;i>0;i-=4){
					for(j=i,sub_end=i+3;j<=sub_end;j++){
							if(ImageId[j]==7){
								for(k=j-4;k>=sub_end4[cnt];k-=4){
								if(ImageId[k]!=7){										
			 						ImageId[j] = ImageId[k];
								 	ImageId[k] = 7;
								 	freePlaces.add(k);
								 	/*(Clear previous occupiedList and freeList) and update these lists*/
								 	freePlaces.remove(freePlaces.indexOf(j));
								 	occupiedPlaces.remove(occupiedPlaces.indexOf(k));
								 	occupiedPlaces.add(j);	
								 	c=1;
								 	if(new_occupied.contains(k)){new_occupied.remove(new_occupied.indexOf(k));}
								 	break;
								}								
								}					
								}
							cnt=cnt+1;
							}
						cnt=0;
						}
					}	
return c;
}


/**
 * Returns how many of the two axes still hold an equal adjacent pair: 0, 1 or 2, since each loop
 * stops at its first match. Two adjacent empty cells also compare equal, so a nonzero result shows
 * a possible merge only on a full board, which is the case both callers test.
 */
public int isPossibleMove(){
	int i,c=0;
	for(i=0;i<4;i++){
	if(ImageId[i]==ImageId[i+4]){c++;break;}
	if(ImageId[i+4]==ImageId[i+8]){c++;break;}
	if(ImageId[i+8]==ImageId[i+12]){c++;break;}
	}

	// Row starts are 0, 4, 8 and 12, and each row's three neighbouring pairs are checked.
	for(i=0;i<=12;i+=4){
	if(ImageId[i]==ImageId[i+1]){c++;break;}
	if(ImageId[i+1]==ImageId[i+2]){c++;break;}
	if(ImageId[i+2]==ImageId[i+3]){c++;break;}
	}
	
	
	
	return c;
	
}

	
public void AnimateWin(int pos){
	
}


/**
 * Marks level con_pos as won under key "SSCLevel<con_pos>" in the private "SSCList" preferences.
 * commit writes synchronously.
 */
public void setPreference(int con_pos){
	SharedPreferences SecondStageCountries;
	SharedPreferences.Editor SSCEditor;
    SecondStageCountries = getSharedPreferences("SSCList", MODE_PRIVATE);
	SSCEditor = SecondStageCountries.edit();
	String s = "SSCLevel"+con_pos;
	SSCEditor.putInt(s, 1);
	SSCEditor.commit();
}



/**
 * Returns 1 if the values 1, 2 and 4 (indices 0, 1 and 2) sit in three consecutive cells, top to
 * bottom in a column or left to right in a row; the reverse order does not count. For column i, j
 * takes i and i+4, which covers both possible vertical triples, and for row start i, j takes i and
 * i+1 for the two horizontal ones.
 */
public int winCheckFinal(){
	int i,j,k,isWin=0;
	for(i=0;i<4;i++){
		for(j=i,k=i+8;j<k;j+=4){
		if(getImage(ImageId[j])==0&&getImage(ImageId[j+4])==1&&getImage(ImageId[j+8])==2){isWin=1;
		AnimateWin(j);
		AnimateWin(j+4);
		AnimateWin(j+8);
		// The break leaves only the inner loop, so the other columns and rows are still scanned
		// and AnimateWin is called for every matching line.
		break;}
		}
	}

	
	for(i=0;i<16;i+=4){
		for(j=i,k=i+2;j<k;j++){
		if(getImage(ImageId[j])==0&&getImage(ImageId[j+1])==1&&getImage(ImageId[j+2])==2){isWin=1;		
		AnimateWin(j);
		AnimateWin(j+1);
		AnimateWin(j+2);
		break;}
		}
	}
	
return isWin;
}

/**
 * First checks that the values 1, 2 and 4 all appear somewhere on the board, then requires them to
 * be in a line through winCheckFinal. Empty cells map to 20, so they never set a flag.
 */
public int win(){
int i,isWin=0,flag[]=new int[3];
for(i=0;i<16;i++){
if(getImage(ImageId[i])==0){flag[0]=1;}
if(getImage(ImageId[i])==1){flag[1]=1;}
if(getImage(ImageId[i])==2){flag[2]=1;}
}
if(flag[0]==1&&flag[1]==1&&flag[2]==1&&winCheckFinal()==1){isWin=1;}



return isWin;

}



/**
 * A win only stores the level as completed and leaves play running. Otherwise, a full board with
 * no equal neighbours ends the match. Returns 1 only when that ending also stores a new high
 * score.
 */
public int checkWin(){
	int fl,c=0;
		if(win()==1){
			setPreference(country_pos);
					
			}	
		else{
			if(occupiedPlaces.size() == 16 && jokkerFlag==0){
				fl=isPossibleMove();
				if(fl==0){
					Toast.makeText(getApplicationContext(), "Match Finished!!!", Toast.LENGTH_LONG).show();
					// liveflag is cleared, stopping further swipes; the score is stored only when it
					// beats the stored high score.
					liveflag=false;
					if(score>highScore){
					HighScoreEditor.putInt("highscore", score);
					HighScoreEditor.commit();
					Toast.makeText(getApplicationContext(), "New Score Acheivement", Toast.LENGTH_LONG).show();
					c = 1;
			}
			}
				}
			
			
			}
		return c;
}

/**
 * Clears the letter on every cell except those holding 4, 128 or 2048 (indices 2, 7 and 11), the
 * tiles that show and show_new_occupied give a marker; empty cells map to 20 and are cleared too.
 * show and show_new_occupied run it before drawing each cell.
 */
public void removetext(){
int i,canremove;
for(i=0;i<16;i++){

canremove = getImage(ImageId[i]);
if(canremove!=2 && canremove!=7 && canremove!=11)
{
				switch(i){
				case  0: Grid1.setText("");break;
				case  1: Grid2.setText("");break;
				case  2: Grid3.setText("");break;
				case  3: Grid4.setText("");break;
				case  4: Grid5.setText("");break;
				case  5: Grid6.setText("");break;
				case  6: Grid7.setText("");break;
				case  7: Grid8.setText("");break;
				case  8: Grid9.setText("");break;
				case  9: Grid10.setText("");break;
				case  10: Grid11.setText("");break;
				case  11: Grid12.setText("");break;
				case  12: Grid13.setText("");break;
				case  13: Grid14.setText("");break;
				case  14: Grid15.setText("");break;
				case  15: Grid16.setText("");break;
}
}
}
}

/**
 * Draws the cell like show and also starts the zoomIn animation, which marks a tile produced by a
 * merge.
 */
public void show_new_occupied(int position){

	removetext();

	
    int tflag=0,tcnt=0;
    
    try{
	// Values 4, 128 and 2048 get the markers bgimgplace[0], [1] and [2]; for example, a tile of
	// 128 has index 7 and shows bgimgplace[1].
	switch(getImage(ImageId[position]))
	{
	case 2: 		tflag = 1;
					tcnt = 0;
					break;
	case 7: 		tflag = 1;
					tcnt = 1;
					break;
	case 11:		tflag = 1;
					tcnt = 2;
					break;
	}
	
	// The background comes from bgimg at the tile's index, so a tile of value 8 uses bgimg[3].
	switch(position){
	case 0: if(tflag==1){Grid1.setText(""+bgimgplace[tcnt]);}
			Grid1.startAnimation(zoomIn);
			Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			break;
	case 1: if(tflag==1){Grid2.setText(""+bgimgplace[tcnt]);}
			Grid2.startAnimation(zoomIn);
        	Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
			break;
	case 2: if(tflag==1){Grid3.setText(""+bgimgplace[tcnt]);}
			Grid3.startAnimation(zoomIn);
        	Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 3: if(tflag==1){Grid4.setText(""+bgimgplace[tcnt]);}
			Grid4.startAnimation(zoomIn);
        	Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 4: if(tflag==1){Grid5.setText(""+bgimgplace[tcnt]);}
			Grid5.startAnimation(zoomIn);
        	Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 5: if(tflag==1){Grid6.setText(""+bgimgplace[tcnt]);}
			Grid6.startAnimation(zoomIn);
        	Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 6: if(tflag==1){Grid7.setText(""+bgimgplace[tcnt]);}
			Grid7.startAnimation(zoomIn);
        	Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 7: if(tflag==1){Grid8.setText(""+bgimgplace[tcnt]);}
			Grid8.startAnimation(zoomIn);
        	Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 8: if(tflag==1){Grid9.setText(""+bgimgplace[tcnt]);}
			Grid9.startAnimation(zoomIn);
        	Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 9: if(tflag==1){Grid10.setText(""+bgimgplace[tcnt]);}
			Grid10.startAnimation(zoomIn);
        	Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 10: if(tflag==1){Grid11.setText(""+bgimgplace[tcnt]);}
			 Grid11.startAnimation(zoomIn);
        	 Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 11: if(tflag==1){Grid12.setText(""+bgimgplace[tcnt]);}
			 Grid12.startAnimation(zoomIn);
        	 Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 12: if(tflag==1){Grid13.setText(""+bgimgplace[tcnt]);}
			 Grid13.startAnimation(zoomIn);
        	 Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	 break;
	case 13: if(tflag==1){Grid14.setText(""+bgimgplace[tcnt]);}
			 Grid14.startAnimation(zoomIn);
        	 Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	break;
	case 14: if(tflag==1){Grid15.setText(""+bgimgplace[tcnt]);}
			 Grid15.startAnimation(zoomIn);
        	 Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]); 
        	 break;
	case 15: if(tflag==1){Grid16.setText(""+bgimgplace[tcnt]);}
			 Grid16.startAnimation(zoomIn);
        	 Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
        	 break;
	
}}catch(Exception e){}
	
	
}

/**
 * Draws one occupied cell: it sets the background from bgimg by tile index and, for indices 2, 7
 * and 11, the marker letter. Each call first runs removetext over the whole board.
 */
public void show(int position){
	 
	 removetext();

	 int tflag=0,tcnt=0;
	 

	 try{
	 switch(getImage(ImageId[position]))
	 {
	 case 2: 		tflag = 1;
	 					tcnt = 0;
	 					break;
	 case 7: 		tflag = 1;
	 					tcnt = 1;
	 					break;
	 case 11: 		tflag = 1;
	 						tcnt = 2;
	 						break;
	 }
	 
	 switch(position){
	 case 0: if(tflag==1){Grid1.setText(""+bgimgplace[tcnt]);}
	 		 Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		 break;
	 case 1: if(tflag==1){Grid2.setText(""+bgimgplace[tcnt]);}
	 		 Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 2: if(tflag==1){Grid3.setText(""+bgimgplace[tcnt]);}
	 		 Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 3: if(tflag==1){Grid4.setText(""+bgimgplace[tcnt]);}
	 		 Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 4: if(tflag==1){Grid5.setText(""+bgimgplace[tcnt]);}
	 		 Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 5: if(tflag==1){Grid6.setText(""+bgimgplace[tcnt]);}
	 		 Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 6: if(tflag==1){Grid7.setText(""+bgimgplace[tcnt]);}
	 		 Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 7: if(tflag==1){Grid8.setText(""+bgimgplace[tcnt]);}
	 		 Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 8: if(tflag==1){Grid9.setText(""+bgimgplace[tcnt]);}
	 		 Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 9: if(tflag==1){Grid10.setText(""+bgimgplace[tcnt]);}
	 		 Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		break;
	 case 10: if(tflag==1){Grid11.setText(""+bgimgplace[tcnt]);}
	 		  Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		 break;
	 case 11: if(tflag==1){Grid12.setText(""+bgimgplace[tcnt]);}
	 		  Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		 break;
	 case 12: if(tflag==1){Grid13.setText(""+bgimgplace[tcnt]);}
	 		  Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		 break;
	 case 13: if(tflag==1){Grid14.setText(""+bgimgplace[tcnt]);}
	 		  Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		  break;
	 case 14: if(tflag==1){Grid15.setText(""+bgimgplace[tcnt]);}
	 		  Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		  break;
	 case 15: if(tflag==1){Grid16.setText(""+bgimgplace[tcnt]);}
	 		  Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);
	 		  break;
	 
	}}catch(Exception e){}
	 
	 
	
}

/**
 * Resets the cell at position to its empty look, with no letter and the edge background; positions
 * outside 0 to 15 do nothing.
 */
public void Animate(int position){
	switch(position){
	case 0: Grid1.setText("");
			Grid1.setBackgroundResource(R.drawable.edge);break; 
	case 1: Grid2.setText("");
			Grid2.setBackgroundResource(R.drawable.edge);break; 
	case 2: Grid3.setText("");
			Grid3.setBackgroundResource(R.drawable.edge);break; 
	case 3: Grid4.setText("");
			Grid4.setBackgroundResource(R.drawable.edge);break; 
	case 4: Grid5.setText("");
			Grid5.setBackgroundResource(R.drawable.edge);break; 
	case 5: Grid6.setText("");
			Grid6.setBackgroundResource(R.drawable.edge);break; 
	case 6: Grid7.setText("");
			Grid7.setBackgroundResource(R.drawable.edge);break; 
	case 7: Grid8.setText("");
			Grid8.setBackgroundResource(R.drawable.edge);break; 
	case 8: Grid9.setText("");
			Grid9.setBackgroundResource(R.drawable.edge);break; 
	case 9: Grid10.setText("");
			Grid10.setBackgroundResource(R.drawable.edge);break; 
	case 10: Grid11.setText("");
			 Grid11.setBackgroundResource(R.drawable.edge);break; 
	case 11: Grid12.setText("");
			 Grid12.setBackgroundResource(R.drawable.edge);break; 
	case 12: Grid13.setText("");
			 Grid13.setBackgroundResource(R.drawable.edge);break; 
	case 13: Grid14.setText("");
			 Grid14.setBackgroundResource(R.drawable.edge);break; 
	case 14: Grid15.setText("");
			 Grid15.setBackgroundResource(R.drawable.edge);break; 
	case 15: Grid16.setText("");
			 Grid16.setBackgroundResource(R.drawable.edge);break; 
	}
	
	
}

/**
 * Redraws the whole board in three passes: free cells are reset, occupied cells are drawn, and
 * merged cells are drawn again with the zoom animation. Merged cells are already occupied, so the
 * last pass only adds the animation. new_occupied is then emptied so the next swipe starts fresh.
 */
public void ShowGrid(int animType){
	int i,j;
	for(i=0;i<freePlaces.size();i++){
		Animate(freePlaces.get(i));
	}

	for(i=0;i<occupiedPlaces.size();i++){
		show(occupiedPlaces.get(i));
	}
	
	
	for(j=0;j<new_occupied.size();j++){
		show_new_occupied(new_occupied.get(j));
	}
	
	new_occupied.clear();
	
}


/**
 * Writes the letter from Image for each non-empty cell's tile index, so a tile of 16 (index 4)
 * shows Image[4]; empty cells keep their current text.
 */
public void ShowGrids(int animType){
	if(ImageId[0]!=7){Grid1.setText(""+Image[getImage(ImageId[0])]);}
	if(ImageId[1]!=7){Grid2.setText(""+Image[getImage(ImageId[1])]);}
	if(ImageId[2]!=7){Grid3.setText(""+Image[getImage(ImageId[2])]);}
	if(ImageId[3]!=7){Grid4.setText(""+Image[getImage(ImageId[3])]);}
	if(ImageId[4]!=7){Grid5.setText(""+Image[getImage(ImageId[4])]);}
	if(ImageId[5]!=7){Grid6.setText(""+Image[getImage(ImageId[5])]);}
	if(ImageId[6]!=7){Grid7.setText(""+Image[getImage(ImageId[6])]);}
	if(ImageId[7]!=7){Grid8.setText(""+Image[getImage(ImageId[7])]);}
	if(ImageId[8]!=7){Grid9.setText(""+Image[getImage(ImageId[8])]);}
	if(ImageId[9]!=7){Grid10.setText(""+Image[getImage(ImageId[9])]);}
	if(ImageId[10]!=7){Grid11.setText(""+Image[getImage(ImageId[10])]);}
	if(ImageId[11]!=7){Grid12.setText(""+Image[getImage(ImageId[11])]);}
	if(ImageId[12]!=7){Grid13.setText(""+Image[getImage(ImageId[12])]);}
	if(ImageId[13]!=7){Grid14.setText(""+Image[getImage(ImageId[13])]);}
	if(ImageId[14]!=7){Grid15.setText(""+Image[getImage(ImageId[14])]);}
	if(ImageId[15]!=7){Grid16.setText(""+Image[getImage(ImageId[15])]);}
}

/**
 * Binds the 16 cell views and the score labels, loads the view animations, reads the high-score
 * preferences and loads the level's colour tables. It needs the layout set and country_pos read
 * first, which onCreate does before calling it.
 */
public void Initiate(){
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
    
    
    zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
    blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
    slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake1);
    slideup1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_bottom);
    rightup = AnimationUtils.makeInAnimation(getApplicationContext(),true);
    leftdown = AnimationUtils.makeOutAnimation(getApplicationContext(),true);
    // slideup and slideup1 report to this activity, whose onAnimationEnd clears the floating score
    // text or the flying image when they finish.
    slideup.setAnimationListener(this);
    slideup1.setAnimationListener(this);
    slideup.setFillAfter(false);
    rightup.setAnimationListener(this);
    leftdown.setAnimationListener(this);
    
    
    Animation zoom11 = new TranslateAnimation(0,400,0,0);
    zoom11.setDuration(500);
    
    Animation sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
    sh.setFillAfter(false);
    
    // set1 plays blink and shake together under one 200 ms duration, which the set applies to both
    // children.
    set1 = new AnimationSet(true);
    set1.setDuration(200);
    set1.addAnimation(blink);
    set1.addAnimation(sh);
    
    
    
    
    

        
    myScore = (TextView)findViewById(R.id.score);
	myHighScore = (TextView)findViewById(R.id.highscore);
	floatScore = (TextView)findViewById(R.id.scoreflow);
	// The firsttime key stays 0 until this method has run once; on later launches the stored high
	// score is shown at start.
	HighScore = getSharedPreferences("myHighScore", MODE_PRIVATE);
	HighScoreEditor = HighScore.edit();
	firstTime = HighScore.getInt("firsttime", 0);
	highScore = HighScore.getInt("highscore", 0);
	
	
		    
	
	
	
	try{
		if(firstTime==1){myHighScore.setText(""+highScore);
		}
		if(firstTime==0){
			HighScoreEditor.putInt("firsttime",1);
			HighScoreEditor.commit();
		}	}catch(Exception e){Toast.makeText(getApplicationContext(), "Error : "+e.toString(), Toast.LENGTH_LONG).show(); }
		
		
	
// randCout starts with a count of 0 for each key from 0 to 5.
for(int i=0;i<6;i++){randCout.put(i,0);}	
// ColorCode is queried at country_pos-1, so level 1 uses entry 0.
bgimg = ColorCode.getColorValue(country_pos-1);
bgimgplace = ColorCode.getColorPosition(country_pos-1);



    
}
/**
 * Marks all 16 cells free, then places one tile of value 1 in a random cell and moves that cell
 * from freePlaces to occupiedPlaces. Only the model changes here; the tile appears once ShowGrid
 * draws the occupied cells.
 */
public void Initial_Setup(){
		int i;
		for(i=0;i<16;i++)freePlaces.add(i);
		rand = new Random();
		rand1 = new Random();	
		rand2 = new Random();
		newrand = new Random();
		
//Place the first tile at a random cell
int_rand1 = rand.nextInt(16);
occupiedPlaces.add(int_rand1);
freePlaces.remove(freePlaces.indexOf(int_rand1));
int_img_rand1 = 1;
ImageId[int_rand1] = int_img_rand1;
// int_img_rand2 is still 0 at this point, so keys 1 and 0 are both set to 1.
randCout.put(int_img_rand1,1);
randCout.put(int_img_rand2,1);	
    
}

/**
 * Empties a whole row (rcFlag 1) or column (rcFlag 2), numbered 1 to 4, and returns its tiles to
 * freePlaces. Column c walks from c-1 in steps of 4, so column 2 clears cells 1, 5, 9 and 13, and
 * the end values 16 to 19 stop the walk just past the bottom row. Any other rcFlag or position
 * leaves start and end at 0 and clears nothing.
 */
public void removeAndAnimate(int position,int rcFlag){
	int i, start, end, inc;
	
	start = end = inc = 0;
	if(rcFlag == 1){
	switch (position){
	case 1: start = 0;
			end = 4;
		    inc=1;
		    break;
	case 2: start = 4;
			end = 8;
			inc=1;
			break;
	case 3: start = 8;
			end = 12;
			inc=1;
			break;
	case 4: start = 12;
			end = 16;
			inc=1;
			break;
	}
	}else if(rcFlag == 2){
	switch (position){
	case 1: start = 0;
			end = 16;
		    inc=4;
		    break;
	case 2: start = 1;
			end = 17;
			inc=4;
			break;
	case 3: start = 2;
			end = 18;
			inc=4;
			break;
	case 4: start = 3;
			end = 19;
			inc=4;
			break;
	}
		
	}
	
	for(i=start;i<end;i+=inc){
		
       	 // Only occupied cells are touched, so freePlaces gains no duplicates and indexOf always
       	 // finds the cell in occupiedPlaces.
       	 if(ImageId[i]!=7){
       		 
       		 ImageId[i] = 7;   
        	
        	freePlaces.add(i);
        	occupiedPlaces.remove(occupiedPlaces.indexOf(i));
        	
       	 }
			
		}
	
	
}

/**
 * Turns a cell and a swipe code into the line to clear: row moves (1, 2) use the cell's row and
 * column moves (3, 4) use its column, both numbered from 1. For example, cell 9 gives row 3 (cells
 * 8 to 11) or column 2 (cells 1, 5, 9 and 13).
 */
public void freeOccupiedPlaces(int position, int swipeID){
	int roworcolumnId=0,rcFlag=0;
	if(swipeID == 1 || swipeID ==2){
		roworcolumnId = position/4 +1;
		rcFlag = 1;
	}else if(swipeID == 3 || swipeID == 4){
		roworcolumnId = position%4 +1;
		rcFlag = 2;
	}
	removeAndAnimate(roworcolumnId,rcFlag);
}


@Override
protected void onCreate(Bundle savedInstanceState) {
    // Order matters here: the layout must be set before Initiate looks up views, country_pos must
    // be read before Initiate picks the colour tables, and createAnimation needs the floatScore
    // view that Initiate finds.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.refer1);
	country_pos = getIntent().getIntExtra("CountryValue",0);
    Initiate();
    Initial_Setup();
    
    set = createAnimation();
    detector = new SimpleGestureFilter(this,this);

    set.addListener(new Animator.AnimatorListener(){

		@Override
		public void onAnimationCancel(Animator arg0) {
			
		}

		@Override
		public void onAnimationEnd(Animator arg0) {
			floatScore.setVisibility(View.INVISIBLE);
			floatScore.setText("");
		}

		@Override
		public void onAnimationRepeat(Animator arg0) {
			
		}

		@Override
		public void onAnimationStart(Animator arg0) {
			
		}
		
	});
    
    
    
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
}

/**
 * Every touch reaches the gesture detector before normal dispatch, so swipes are seen even when
 * they start over the grid's child views; the event is still passed on afterward.
 */
@Override
public boolean dispatchTouchEvent(MotionEvent me){
// Call onTouchEvent of SimpleGestureFilter class
	 this.detector.onTouchEvent(me);
    return super.dispatchTouchEvent(me); 
}

/**
 * Builds a one-second animator that moves floatScore's y to 20 pixels; with a single value, the
 * start is the label's current y when the animation runs.
 */
private AnimatorSet createAnimation() {
	int top_Y = 20;
	animation1 = ObjectAnimator.ofFloat(floatScore, "y", top_Y);
	animation1.setDuration(1000);
	AnimatorSet set = new AnimatorSet();
	set.playTogether(animation1);
	return set;
}
    
/**
 * Handles one swipe while the match is live: it merges, slides and redraws, spawns a tile if the
 * board changed, then checks for a win or the end of the match.
 */
@Override
public void onSwipe(int direction) {
	if(liveflag){
	int isCollide,isMoved,fl;
	
	fl=isPossibleMove();
	// On a full board with no equal neighbours, the swipe is refused with a message and the board
	// is left as it is.
	if(occupiedPlaces.size()==16  && fl==0){
		Toast.makeText(getApplicationContext(), "Game Over", Toast.LENGTH_LONG).show();
	}

		else{
	
    // Maps the filter's direction codes to internal moves: 1 and 2 become column moves toward the
    // top (3) and bottom (4), and 3 and 4 become row moves toward the left (1) and right (2). Any
    // other code keeps the previous swipeId.
    switch (direction) {
    case 1 : swipeId = 3;
                 break;
    case 2 :  swipeId = 4;
                 break;
    case 3 :  swipeId = 1;
                 break;
    case 4 :  swipeId = 2;
                 break;
    }
	
	// The merge and slide results are kept apart, because a swipe can merge without moving or move
	// without merging, and either one counts as a change.
	isCollide = CheckCollision(swipeId);
	isMoved = MoveGrid(swipeId);
	ShowGrid(1);
	new_occupied.clear();
    // A tile is added only when the swipe changed the board, so a swipe that moves nothing does
    // not fill a cell.
    if(isMoved == 1 ||  isCollide == 1)
    {
		/*Generate new Random number*/
    do{
    // Retries random cells until one is free. The loop ends because any change leaves at least one
    // free cell: a merge empties one, and a slide leaves its source empty.
    int_rand = rand.nextInt(16);
    }while(occupiedPlaces.contains(int_rand));
	
	//Regenerate System
	Random r = new Random();

	// With 5 or fewer free cells, the new tile is 2 when r.nextInt(100) is a multiple of 3, which
	// holds for 34 of its 100 values, and 1 otherwise; with more free cells, it is always 1.
	if(freePlaces.size()<=5){
		int rand_choice =  r.nextInt(100);
		if(rand_choice%3 == 0){
			ImageId[int_rand] = 2;
		}else{
			ImageId[int_rand] = 1;
		}
	}else{
		ImageId[int_rand] = 1;
	}

	show(int_rand);
	occupiedPlaces.add(int_rand);
	// Removes by value through Integer.valueOf, unlike the indexOf pattern used elsewhere; both
	// remove the cell number itself.
	freePlaces.remove(Integer.valueOf(int_rand));
	new_occupied.clear();
	
    }
			// Runs after every swipe that gets past the full-board check, whether or not the board
			// changed.
			checkWin();
		}
	}
 }

@Override
public void onDoubleTap() {
	
}

/**
 * Shared end callback for the view animations this activity listens to; only slideup and slideup1
 * lead to follow-up work, and the others are ignored.
 */
@Override
public void onAnimationEnd(Animation arg0) {
	
	if(arg0.equals(slideup)){
		floatScore.setText("");
	}
	if(arg0.equals(slideup1)){
		flyingimg.setBackgroundResource(0);
	}

}

@Override
public void onAnimationRepeat(Animation arg0) {

	
}

@Override
public void onAnimationStart(Animation arg0) {
	
}

}
