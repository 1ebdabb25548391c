/*
 * Runs a 4x4 tile-merging puzzle as an Android activity. ImageId holds the board, with 7 marking
 * an empty cell and tiles holding powers of two, and freePlaces and occupiedPlaces must always
 * list the same empty and filled indices. Each swipe flows from onSwipe to CheckCollision, which
 * merges equal neighbours and scores them, then to MoveGrid, which compacts the lines and redraws
 * through ShowGrid. After that a new tile is spawned and checkWin runs. Initiate binds views,
 * animations, colors and the saved high score, and it must run before Initial_Setup places the
 * first tile.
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
 * Receives swipes from SimpleGestureFilter through onSwipe and animation callbacks through
 * onAnimationEnd; board state lives in instance fields, while the color table and country value
 * are static.
 */
public class SecondGame_Backup extends Activity implements SimpleGestureFilter.SimpleGestureListener,
		Animation.AnimationListener {

	private SimpleGestureFilter detector;

	/**
	 * Cells are in row-major order (index = row*4 + column). Only indices 0 to 15 are ever read or
	 * written; the array has 20 slots.
	 */
	int[] ImageId = { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7,
			7 };

	// Images array for Color of Grid
	public static int[] bgimg = new int[20];

	// Store position for grid color
	public static char[] bgimgplace = new char[4];

	// static variable declaration
	public static int country_pos = 1;
	/**
	 * MoveGrid declares its own local cnt, which hides this field inside that method.
	 */
	public static int cnt = 0;

	// Store Static Image Color
	int[] bgim = { R.drawable.colora,
			R.drawable.colorb,
			R.drawable.colorc,
			R.drawable.colore,
			R.drawable.colorf,
			R.drawable.colorg,
			R.drawable.colorhh,
			R.drawable.colori,
			R.drawable.colorj,
			R.drawable.colork,
			R.drawable.colork };

	/**
	 * show uses only the first three letters; ShowGrids indexes this array directly by tile
	 * exponent.
	 */
	char[] Image = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
			'L', 'O', 'P' };

	// For Image showing Animation
	private Animation zoomIn;
	private Animation blink;
	private Animation slideup;
	private Animation slideup1;

	/**
	 * Its background is cleared when the slideup1 animation ends.
	 */
	ImageView flyingimg;

	// For find out ID's of available place in board
	List<Integer> freePlaces = new ArrayList<Integer>();
	/**
	 * Together with freePlaces this must split 0 to 15 exactly as ImageId does: every method that
	 * empties or fills a cell updates both lists, and occupiedPlaces.size() is read as the tile
	 * count.
	 */
	List<Integer> occupiedPlaces = new ArrayList<Integer>();
	List<Integer> randomCount = new ArrayList<Integer>();

	// For find out number of selected random picture
	Map randCout = new HashMap();

	// Text View Reference
	TextView Grid1, Grid2, Grid3, Grid4, Grid5, Grid6, Grid7, Grid8, Grid9,
			Grid10, Grid11, Grid12, Grid13, Grid14, Grid15, Grid16;

	// Store reference of Text view
	TextView GridRefer;

	TextView myScore, myHighScore, floatScore;

	// SharedPreferences
	SharedPreferences HighScore;

	// For updating score in SharedPreferences
	SharedPreferences.Editor HighScoreEditor;

	// Random ID
	Random rand, rand1, rand2, newrand;
	int int_rand, int_rand1, int_rand2;
	int int_img_rand, int_img_rand1, int_img_rand2;
	/**
	 * Internal direction 1 to 4, set by onSwipe and passed to CheckCollision and MoveGrid; it
	 * stays 0 until the first swipe.
	 */
	int swipeId = 0;
	int score = 0;
	int highScore = 0;
	/**
	 * Read from preferences; it stays 0 for the whole first session even though 1 is saved then,
	 * so updateScore keeps mirroring the score into the high-score view during that session.
	 */
	int firstTime = 0;
	int tapId = 0;
	int randShift = 0;
	/**
	 * checkWin ends a full board only while this is 0.
	 */
	int jokkerFlag = 0;
	int jokkerCount = 0;
	int jokkerPlace = 0;

	boolean canrun = false;
	/**
	 * Cleared by checkWin when the game ends; onSwipe ignores every gesture while it is false.
	 */
	boolean liveflag = true;
	int[] randJokkerPack = { 10, 11, 13, 14, 15, 16, 17, 18 };
	int randJokkkerCount = 0;

	// Redirect Image ID to alphabetical equivalent Integer value

	public int getImage(int imageid) {

		// Returns the base-2 exponent of a tile value, e.g. 8 gives 3. Any other input, including
		// the empty marker 7, falls through and yields 0. The result indexes bgimg and Image and
		// is the score gain.
		int id = 0;

		switch (imageid) {
		case 1:
			id = 0;
			break;
		case 2:
			id = 1;
			break;
		case 4:
			id = 2;
			break;
		case 8:
			id = 3;
			break;
		case 16:
			id = 4;
			break;
		case 32:
			id = 5;
			break;
		case 64:
			id = 6;
			break;
		case 128:
			id = 7;
			break;
		case 256:
			id = 8;
			break;
		case 512:
			id = 9;
			break;
		case 1024:
			id = 10;
			break;
		case 2048:
			id = 11;
			break;
		}

		return id;

	}

	// ***************************************************************************

	// For Updating Score

	public void updateScore(int value) {

		// CheckCollision passes the exponent of the merged tile, so joining two 4s into 8 adds 3
		// points.
		score += value;
		myScore.setText("" + score);

		// firstTime is 0 only in the session that first wrote the preference, when there is no
		// saved high score to show.
		if (firstTime == 0) {
			myHighScore.setText("" + score);
		}

		String st = String.valueOf(value) + "+";

		floatScore.setText("" + st);

		// onAnimationEnd clears floatScore when slideup ends, so the gain label disappears after
		// sliding.
		floatScore.startAnimation(slideup);

	}

	// ***************************************************************************

	// For animating booster

	public void BoosterAnimate(int position) {

		// store the TextView reference
		switch (position) {
		// Stores the view for cell index 0 to 15 in GridRefer; any other position leaves GridRefer
		// unchanged but still sets canrun.
		case 0:
			GridRefer = Grid1;
			break;
		case 1:
			GridRefer = Grid2;

			break;
		case 2:
			GridRefer = Grid3;

			break;
		case 3:
			GridRefer = Grid4;

			break;
		case 4:
			GridRefer = Grid5;

			break;
		case 5:
			GridRefer = Grid6;

			break;
		case 6:
			GridRefer = Grid7;

			break;
		case 7:
			GridRefer = Grid8;

			break;
		case 8:
			GridRefer = Grid9;

			break;
		case 9:
			GridRefer = Grid10;

			break;
		case 10:
			GridRefer = Grid11;

			break;
		case 11:
			GridRefer = Grid12;

			break;
		case 12:
			GridRefer = Grid13;

			break;
		case 13:
			GridRefer = Grid14;

			break;

		case 14:
			GridRefer = Grid15;

			break;

		case 15:
			GridRefer = Grid16;

			break;

		}

		canrun = true;

	}

	// ***************************************************************************

	// For animating wind space

	public void AnimateWind(int pos) {

		// Blinks the cell and resets it to the empty look. CheckCollision calls this on the merge
		// target before writing the new value, and the ShowGrid redraw in MoveGrid later paints
		// the merged tile. Positions outside 0 to 15 do nothing.
		switch (pos) {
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

	// ***************************************************************************

	// For Check for collision. if any collision then call
	// AnimateWind(collisioncount) for animation
	// where collisioncount refer to position of collision

	public int CheckCollision(int direction) {

		// Returns 1 if any pair merged, else 0. Only cells that already touch can merge, because
		// onSwipe runs this before MoveGrid compacts: the row 1, empty, 1, empty with id 1 merges
		// nothing and ends as 1, 1, empty, empty.
		int flag = 0;

		switch (direction) {

		// Merge neighbours in a row into the lower position
		case 1:
			// Rows start at 0, 4, 8 and 12; j stops at i+2 so j+1 stays inside the row.
			for (int i = 0; i <= 12; i += 4) {
				int k = i + 3;
				for (int j = i; j < k; j++) {

					if (ImageId[j] == ImageId[j + 1] && ImageId[j] != 7) {

						AnimateWind(j);

						// Example: the row 2, 2, 2, empty puts 4 at the first cell and empties the
						// second. j++ then skips the consumed cell, so the third cell is compared
						// only with the fourth, leaving 4, empty, 2, empty before MoveGrid.
						ImageId[j] = ImageId[j] + ImageId[j + 1];
						ImageId[j + 1] = 7;
						// indexOf is needed because remove(int) on a List<Integer> removes by
						// position, not by value.
						occupiedPlaces
								.remove(occupiedPlaces.indexOf(j + 1));
						freePlaces.add(j + 1);
						updateScore(getImage(ImageId[j]));
						flag = 1;
						j++;

					}

				}
			}

			break;

		// Merge neighbours in a row into the higher position
		case 2:
			// Scans left to right like case 1 but keeps the sum at j+1, so 2, 2, 2, empty becomes
			// empty, 4, 2, empty.
			for (int i = 0; i <= 12; i += 4) {
				int k = i + 3;
				for (int j = i; j < k; j++) {

					if (ImageId[j] == ImageId[j + 1] && ImageId[j] != 7) {

						AnimateWind(j + 1);

						// Doubling j+1 equals adding ImageId[j], since the two values are equal
						// here.
						ImageId[j + 1] = ImageId[j + 1] + ImageId[j + 1];
						ImageId[j] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j));
						freePlaces.add(j);
						updateScore(getImage(ImageId[j + 1]));
						j++;
						flag = 1;

					}

				}
			}

			break;

		// Merge neighbours in a column into the upper position
		case 3:
			// Columns start at 0 to 3; j steps by 4 and stops before i+12, so j+4 stays on the
			// board.
			for (int i = 0; i <= 3; i++) {

				int k = i + 12;
				for (int j = i; j < k; j += 4) {

					if (ImageId[j] == ImageId[j + 4] && ImageId[j] != 7) {

						AnimateWind(j);
						ImageId[j] = ImageId[j] + ImageId[j + 4];
						ImageId[j + 4] = 7;
						occupiedPlaces
								.remove(occupiedPlaces.indexOf(j + 4));
						freePlaces.add(j + 4);
						updateScore(getImage(ImageId[j]));
						// Skipping by 4 keeps the cell just emptied from being matched again.
						j += 4;
						flag = 1;

					}

				}
			}

			break;

		// Merge neighbours in a column into the lower position
		case 4:
			// Same scan as case 3, but the sum lands in the lower cell j+4.
			for (int i = 0; i <= 3; i++) {

				int k = i + 12;
				for (int j = i; j < k; j += 4) {

					if (ImageId[j] == ImageId[j + 4] && ImageId[j] != 7) {

						AnimateWind(j + 4);
						ImageId[j + 4] = ImageId[j + 4] + ImageId[j];
						ImageId[j] = 7;
						occupiedPlaces.remove(occupiedPlaces.indexOf(j));
						freePlaces.add(j);
						updateScore(getImage(ImageId[j + 4]));
						j += 4;
						flag = 1;

					}

				}
			}

			break;

		}

		return flag;

	}

	// ***************************************************************************

	// For Moving Blank Position
	public int MoveGrid(int direction) {

		// Slides tiles toward one edge without merging and returns 1 if any tile moved. Each empty
		// cell takes the nearest tile behind it in the same line, and lines are scanned from the
		// target edge outward so nearer cells fill first. Here cnt is the row or column number
		// used to look up that line's far end.
		int moved = 0;
		int sub;
		int cnt = 0;
		int k;

		switch (direction) {

		case 1:
			cnt = 0;

			// Last index of each row; cnt tracks the row of j as j walks down a column.
			int[] sub_end1 = { 3, 7, 11, 15 };

			// Column 3 is skipped: it is the far end of every row, so there is nothing beyond it
			// to pull.
			for (int i = 0; i < 3; i++) {
				sub = i + 12;
				for (int j = i; j <= sub; j += 4) {

					if (ImageId[j] == 7) {

						for (k = j + 1; k <= sub_end1[cnt]; k++) {

							if (ImageId[k] != 7) {
								ImageId[j] = ImageId[k];
								ImageId[k] = 7;

								// The source and target trade lists; freePlaces.indexOf(j) finds j
								// because ImageId[j] was 7.
								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));

								occupiedPlaces.remove(occupiedPlaces
										.indexOf(k));
								occupiedPlaces.add(j);
								moved = 1;

								break;
							}
						}

					}
					cnt++;
				}

				cnt = 0;
			}

			break;

		case 2:

			cnt = 0;
			// Slot 0 keeps its default 0, so the row starts are 0, 4, 8 and 12.
			int[] sub_end2 = new int[4];

			sub_end2[1] = 4;
			sub_end2[2] = 8;
			sub_end2[3] = 12;

			// Columns run 3, 2, 1 so cells nearest the row end fill first; column 0 has nothing
			// before it.
			for (int i = 3; i > 0; i--) {

				sub = i + 12;

				for (int j = i; j <= sub; j += 4) {

					if (ImageId[j] == 7) {

						for (k = j - 1; k >= sub_end2[cnt]; k--) {

							if (ImageId[k] != 7) {

								ImageId[j] = ImageId[k];
								ImageId[k] = 7;

								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));

								occupiedPlaces.remove(occupiedPlaces
										.indexOf(k));
								occupiedPlaces.add(j);

								moved = 1;
								break;

							}

						}

					}

					cnt++;

				}

				cnt = 0;

			}

			break;

		case 3:
			cnt = 0;
			// Bottom cell of each column; here cnt is the column of j as j walks across a row.
			int[] sub_end3 = { 12, 13, 14, 15 };

			// Rows 0 to 2 only; the bottom row has nothing below it to pull up.
			for (int i = 0; i < 12; i += 4) {

				sub = i + 3;
				for (int j = i; j <= sub; j++) {

					if (ImageId[j] == 7) {

						for (k = j + 4; k <= sub_end3[cnt]; k += 4) {

							if (ImageId[k] != 7) {

								ImageId[j] = ImageId[k];
								ImageId[k] = 7;

								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));

								occupiedPlaces.remove(occupiedPlaces
										.indexOf(k));
								occupiedPlaces.add(j);

								moved = 1;

								break;

							}
						}

					}
					cnt++;

				}
				cnt = 0;

			}
			break;

		case 4:

			cnt = 0;
			// Top cell of each column, with slot 0 left at its default 0.
			int[] sub_end4 = new int[4];

			sub_end4[1] = 1;
			sub_end4[2] = 2;
			sub_end4[3] = 3;

			// Rows run from 12 upward, and row 0 is skipped because nothing lies above it.
			for (int i = 12; i > 0; i -= 4) {

				sub = i + 3;
				for (int j = i; j <= sub; j++) {

					if (ImageId[j] == 7) {

						for (k = j - 4; k >= sub_end4[cnt]; k -= 4) {

							if (ImageId[k] != 7) {

								ImageId[j] = ImageId[k];
								ImageId[k] = 7;

								freePlaces.add(k);
								freePlaces.remove(freePlaces.indexOf(j));

								occupiedPlaces.remove(occupiedPlaces
										.indexOf(k));
								occupiedPlaces.add(j);

								moved = 1;

								break;

							}

						}

					}

					cnt++;

				}
				cnt = 0;

			}

			break;

		}

		// This is the redraw after both merging and moving have changed ImageId.
		ShowGrid(swipeId);

		return moved;
	}

	// ***************************************************************************

	// check for possible move

	public int isPossibleMove() {
		int i;
		// Returns 0 when no two touching cells are equal. Each loop stops at its first match, so
		// the result is at most 2. Empty cells compare equal too (7 == 7); callers use it only
		// when all 16 cells are occupied.
		int c = 0;
		for (i = 0; i < 4; i++) {

			if (ImageId[i] == ImageId[i + 4]) {
				c++;
				break;
			} else if (ImageId[i + 4] == ImageId[i + 8]) {
				c++;
				break;
			} else if (ImageId[i + 8] == ImageId[i + 12]) {
				c++;
				break;
			}

		}

		for (i = 0; i <= 12; i += 4) {

			if (ImageId[i] == ImageId[i + 1]) {
				c++;
				break;
			} else if (ImageId[i + 1] == ImageId[i + 2]) {
				c++;
				break;
			} else if (ImageId[i + 2] == ImageId[i + 3]) {
				c++;
				break;
			}

		}

		return c;
	}

	// ***************************************************************************

	// Check Whether score or not and update highscore if possible

	public int checkWin() {

		// Ends the game as won when at most one tile is on the board, after the newly spawned tile
		// was placed.
		if (occupiedPlaces.size() == 0 || occupiedPlaces.size() == 1) {

			Toast.makeText(getApplicationContext(), "Congrat You Won!!!", Toast.LENGTH_LONG)
					.show();
			liveflag = false;

			// Returns 1 only when a new high score is saved. Otherwise it returns 0; either way
			// later swipes are ignored.
			if (score > highScore) {
				// commit writes synchronously; this key is the one Initiate reads back.
				HighScoreEditor.putInt("highscore", score);
				HighScoreEditor.commit();

				Toast.makeText(getApplicationContext(),
						"New Score Acheivement", Toast.LENGTH_LONG).show();

				return 1;

			}

		} else if (occupiedPlaces.size() == 16 && jokkerFlag == 0) {

			// A full board ends the match only when jokkerFlag is 0 and no adjacent equal pair
			// exists.
			int fl = isPossibleMove();
			if (fl == 0) {
				Toast.makeText(getApplicationContext(), "Match Finished!!!", Toast.LENGTH_LONG)
						.show();
				liveflag = false;
				if (score > highScore) {
					HighScoreEditor.putInt("highscore", score);
					HighScoreEditor.commit();

					Toast.makeText(getApplicationContext(),
							"New Score Acheivement", Toast.LENGTH_LONG).show();

					return 1;

				}
			}

		}

		return 0;

	}

	// ***************************************************************************

	// Show Image with Animation

	public void show(int position) {

		try {

			// Paints an occupied cell with bgimg[exponent] and a fade-in. Exponents 4, 7 and 11
			// (tiles 16, 128 and 2048) also get Image[0], Image[1] or Image[2] as text, while
			// other exponents leave the current text as it is. Any exception, such as an index
			// outside bgimg, becomes a short toast instead of being thrown.
			int canDisText = getImage(ImageId[position]);
			int tflag, tcnt;

			// Get the image Value to show
			switch (canDisText) {
			case 4:
				tflag = 1;
				tcnt = 0;
				break;
			case 7:
				tflag = 1;
				tcnt = 1;
				break;

			case 11:
				tflag = 1;
				tcnt = 2;
				break;

			default:
				tflag = 0;
				tcnt = 0;
				break;

			}

			switch (position) {
			case 0:

				if (tflag == 1)
					Grid1.setText("" + Image[tcnt]);

				Grid1.startAnimation(zoomIn);
				Grid1.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;
			case 1:

				if (tflag == 1)
					Grid2.setText("" + Image[tcnt]);

				Grid2.startAnimation(zoomIn);
				Grid2.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;
			case 2:

				if (tflag == 1)
					Grid3.setText("" + Image[tcnt]);

				Grid3.startAnimation(zoomIn);
				Grid3.setBackgroundResource(bgimg[getImage(ImageId[position])]);
				break;

			case 3:

				if (tflag == 1)
					Grid4.setText("" + Image[tcnt]);

				Grid4.startAnimation(zoomIn);
				Grid4.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;
			case 4:

				if (tflag == 1)
					Grid5.setText("" + Image[tcnt]);

				Grid5.startAnimation(zoomIn);
				Grid5.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;
			case 5:

				if (tflag == 1)
					Grid6.setText("" + Image[tcnt]);

				Grid6.startAnimation(zoomIn);
				Grid6.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 6:

				if (tflag == 1)
					Grid7.setText("" + Image[tcnt]);

				Grid7.startAnimation(zoomIn);
				Grid7.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;
			case 7:

				if (tflag == 1)
					Grid8.setText("" + Image[tcnt]);

				Grid8.startAnimation(zoomIn);
				Grid8.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 8:

				if (tflag == 1)
					Grid9.setText("" + Image[tcnt]);

				Grid9.startAnimation(zoomIn);
				Grid9.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 9:

				if (tflag == 1)
					Grid10.setText("" + Image[tcnt]);

				Grid10.startAnimation(zoomIn);
				Grid10.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;
			case 10:

				if (tflag == 1)
					Grid11.setText("" + Image[tcnt]);

				Grid11.startAnimation(zoomIn);
				Grid11.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 11:

				if (tflag == 1)
					Grid12.setText("" + Image[tcnt]);

				Grid12.startAnimation(zoomIn);
				Grid12.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 12:

				if (tflag == 1)
					Grid13.setText("" + Image[tcnt]);

				Grid13.startAnimation(zoomIn);
				Grid13.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 13:

				if (tflag == 1)
					Grid14.setText("" + Image[tcnt]);

				Grid14.startAnimation(zoomIn);
				Grid14.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 14:

				if (tflag == 1)
					Grid15.setText("" + Image[tcnt]);

				Grid15.startAnimation(zoomIn);
				Grid15.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;

			case 15:

				if (tflag == 1)
					Grid16.setText("" + Image[tcnt]);

				Grid16.startAnimation(zoomIn);
				Grid16.setBackgroundResource(bgimg[getImage(ImageId[position])]);

				break;
			}

		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), "Msg : " + e.toString(), Toast.LENGTH_SHORT)
					.show();

		}

	}

	// Clear an empty grid cell

	public void Animate(int position) {

		// Resets one cell to the empty look without animation; positions outside 0 to 15 are
		// ignored.
		switch (position) {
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

	// Show whole 4*4 matrix

	public void ShowGrid(int animType) {

		// Free Space Show

		for (int i = 0; i < freePlaces.size(); i++) {
			// Empty cells are drawn first, then tiles. Both come from the lists rather than
			// ImageId, so lists that disagree with the board would show stale cells.
			Animate(freePlaces.get(i));

		}

		// Occupied Space Show

		for (int i = 0; i < occupiedPlaces.size(); i++) {

			show(occupiedPlaces.get(i));
		}

	}

	// *************************************************************************

	// Show letters of the whole 4*4 matrix

	public void ShowGrids(int animType) {

		// Writes Image[exponent] on every occupied cell and leaves empty cells untouched; a tile
		// of 4 has exponent 2 and shows Image[2].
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

	// For initiating variables
	public void Initiate() {
		// For Text View Initialization

		Grid1 = (TextView) findViewById(R.id.image1);
		// Views are bound in board order: image1 is index 0 and image16 is index 15, matching the
		// switch cases elsewhere.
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
		flyingimg = (ImageView) findViewById(R.id.flyingimage);

		// Load animations
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);
		// This second load replaces the first, so zoomIn is the platform fade-in.
		zoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
				android.R.anim.fade_in);

		blink = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.blink);

		slideup = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);

		slideup1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.grow_from_bottom);

		// Registering this activity lets onAnimationEnd clear the floating score and the flying
		// image.
		slideup.setAnimationListener(this);
		slideup1.setAnimationListener(this);

		// Set Current and High Score

		myScore = (TextView) findViewById(R.id.score);
		myHighScore = (TextView) findViewById(R.id.highscore);
		floatScore = (TextView) findViewById(R.id.scoreflow);
		HighScore = getSharedPreferences("myHighScore", MODE_PRIVATE);
		HighScoreEditor = HighScore.edit();

		// Both keys read as 0 when the preferences file is new.
		firstTime = HighScore.getInt("firsttime", 0);
		highScore = HighScore.getInt("highscore", 0);

		try {
			if (firstTime == 1)
				myHighScore.setText("" + highScore);

			// Only the flag is saved; the firstTime field keeps 0 for this session.
			if (firstTime == 0) {
				HighScoreEditor.putInt("firsttime", 1);
				HighScoreEditor.commit();
			}

		} catch (Exception exp) {
			Toast.makeText(getApplicationContext(),
					"Error : " + exp.toString(), Toast.LENGTH_LONG).show();
		}

		for (int i = 0; i < 6; i++) {
			randCout.put(i, 0);
		}

		// show indexes bgimg by tile exponent, so this table needs at least 12 entries to cover
		// tiles up to 2048.
		bgimg = ColorCode.getColorValue(1);
		bgimgplace = ColorCode.getColorPosition(1);

	}

	// For initial set up in board

	public void Initial_Setup() {

		// add free spaces

		for (int i = 0; i < 16; i++) {

			// Starts from an all-free board, so this must run once, after Initiate, while every
			// cell of ImageId is still 7.
			freePlaces.add(i);

		}

		rand = new Random();
		rand1 = new Random();
		rand2 = new Random();
		newrand = new Random();

		// First Free Place Selection

		int_rand1 = rand.nextInt(16);

		// Added the corresponding place in occupied places
		occupiedPlaces.add(int_rand1);

		// Remove it from Free spaces

		freePlaces.remove(freePlaces.indexOf(int_rand1));

		// Every game starts with one tile of value 1 in a random cell.
		int_img_rand1 = 1;
		ImageId[int_rand1] = int_img_rand1;

		randCout.put(int_img_rand1, 1);
		randCout.put(int_img_rand2, 1);

		show(int_rand1);

	}

	// Remove Contents and perform change operation in swipe/sliding of grid
	public void removeAndAnimate(int position, int rcFlag) {

		// Empties a whole row (rcFlag 1) or column (rcFlag 2) numbered 1 to 4, moving each cleared
		// index from occupiedPlaces to freePlaces, then redraws. Any other flag or position leaves
		// start and end at 0, so nothing is cleared but the grid is still redrawn.
		int start = 0, end = 0;
		int inc = 0;

		if (rcFlag == 1) {

			switch (position) {
			case 1:
				start = 0;
				end = 4;
				inc = 1;
				break;

			case 2:
				start = 4;
				end = 8;
				inc = 1;
				break;

			case 3:
				start = 8;
				end = 12;
				inc = 1;
				break;

			case 4:
				start = 12;
				end = 16;
				inc = 1;
				break;

			}
		} else if (rcFlag == 2) {

			switch (position) {

			case 1:
				start = 0;
				end = 16;
				inc = 4;
				break;
			case 2:
				start = 1;
				// end lies 16 past start, so i takes start, start+4, start+8 and start+12; column
				// 2 clears 1, 5, 9 and 13.
				end = 17;
				inc = 4;
				break;

			case 3:
				start = 2;
				end = 18;
				inc = 4;
				break;

			case 4:
				start = 3;
				end = 19;
				inc = 4;
				break;

			}

		}

		for (int i = start; i < end; i += inc) {

			if (ImageId[i] != 7) {
				ImageId[i] = 7;

				freePlaces.add(i);
				occupiedPlaces.remove(occupiedPlaces.indexOf(i));

			}

		}

		ShowGrid(rcFlag);

	}

	// Free the row or column that contains the given position
	public void freeOccupiedPlaces(int position, int swipeID) {

		// Ids 1 and 2 clear the row of the position, and ids 3 and 4 its column: position 6 gives
		// row 2 (cells 4 to 7) or column 3 (cells 2, 6, 10, 14). Other ids pass flag 0, and
		// nothing is cleared.
		int roworcolumnId = 0;
		int rcFlag = 0;

		if (swipeID == 1 || swipeID == 2) {

			roworcolumnId = position / 4 + 1;

			rcFlag = 1;

		} else if (swipeID == 3 || swipeID == 4) {

			roworcolumnId = position % 4 + 1;

			rcFlag = 2;

		}

		removeAndAnimate(roworcolumnId, rcFlag);

	}

	// ***************************************************************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondworld);

		// Stored in the static country_pos; it is 0 when the extra is missing.
		country_pos = getIntent().getIntExtra("CountryValue", 0);

		Toast.makeText(getApplicationContext(),
				"Country Value : " + country_pos, Toast.LENGTH_LONG).show();

		// Initiate must come first, because Initial_Setup calls show, which needs the views,
		// zoomIn and bgimg.
		Initiate();
		Initial_Setup();

		// detect the gesture.
		detector = new SimpleGestureFilter(this, this);

	}

	// ***************************************************************************

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// Detect Swipe gesture
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Each touch goes to the gesture filter first, then normal dispatch continues, so child
		// views still get events.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	// ***************************************************************************

	@Override
	public void onSwipe(int direction) {

		if (liveflag) {
			int fl = isPossibleMove();

			// A full board with no equal neighbours only shows a toast here; liveflag stays true,
			// so each later swipe repeats it.
			if (occupiedPlaces.size() == 16 && fl == 0) {

				Toast.makeText(getApplicationContext(), "Game Over", Toast.LENGTH_LONG).show();
			}

			else {

				switch (direction) {

				case 1:
					// Maps gesture codes to internal ids. Ids 1 and 2 slide within rows toward
					// lower and higher indices, and ids 3 and 4 slide within columns toward the
					// top and bottom rows. Any other code keeps the previous swipeId.
					swipeId = 3;
					break;

				case 2:
					swipeId = 4;
					break;

				case 3:
					swipeId = 1;
					break;

				case 4:
					swipeId = 2;
					break;
				}

				// Merging runs before moving, and either flag counts as a changed board; a swipe
				// that changes nothing adds no tile.
				int isCollide = CheckCollision(swipeId);
				int isMoved = MoveGrid(swipeId);

				if (isMoved == 1 || isCollide == 1) {

					// Fill Space with New value
					do {

						// This loop always ends: a merge frees a cell, and a move without a merge
						// needs an empty cell, so some index is free.
						int_rand = rand.nextInt(16);

					} while (occupiedPlaces.contains(int_rand));

					Random r = new Random();
					// freePlaces still counts the cell being filled. With 5 or fewer, draws from 0
					// to 99 that are divisible by 3 (34 of 100) give a 2, and the rest give a 1.
					if (freePlaces.size() <= 5) {
						int rand_choice = r.nextInt(100);
						if (rand_choice % 3 == 0) {
							ImageId[int_rand] = 2;

						} else {
							ImageId[int_rand] = 1;
						}
					} else {

						ImageId[int_rand] = 1;
					}

					show(int_rand);

					occupiedPlaces.add(int_rand);
					// Integer.valueOf makes this remove by value, unlike the indexOf-based
					// removals elsewhere.
					freePlaces.remove(Integer.valueOf(int_rand));

					// Runs only after a swipe that changed the board.
					checkWin();
				}

			}

	}}

	@Override
	public void onDoubleTap() {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Only the two animations with this listener can arrive here; equals picks the exact
		// instance.
		if (animation.equals(slideup))
			floatScore.setText("");

		if (animation.equals(slideup1))
			flyingimg.setBackgroundResource(0);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
