/*
 * Keeps static tables of colour drawable ids and letters, indexed by a target value in blocks of
 * three or fifteen. getColorValue fills a shared twelve-slot array from one of three randomly
 * chosen orderings and puts the target's three colours into fixed slots. colorPattern copies a
 * fifteen-entry block into the public colorpat array, and getColorPattern then reads three-entry
 * slices of it, so colorPattern must run first. The arrays returned by getColorValue and
 * getColorPosition are the class's own static buffers, so each call overwrites what an earlier
 * caller still holds.
 */
package in.country.countryconquest;

import java.util.Random;

final class ColorCodeSample {
	private ColorCodeSample() {
	}

	/**
	 * Working buffer that getColorValue rewrites and returns on every call.
	 */
	private static final int[] ColorValue1 = {

	R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4,
			R.drawable.color5, R.drawable.color6, R.drawable.color7,
			R.drawable.color8, R.drawable.color9, R.drawable.color10,
			R.drawable.color11, R.drawable.color12

	};

	private static final int[] OtherColorValue1 = {

	R.drawable.color12, R.drawable.color11, R.drawable.color10,
			R.drawable.color9, R.drawable.color8, R.drawable.color7,
			R.drawable.color6, R.drawable.color5, R.drawable.color4,
			R.drawable.color3, R.drawable.color2, R.drawable.color1

	};

	private static final int[] OtherColorValue2 = {

	R.drawable.color5, R.drawable.color4, R.drawable.color1,
			R.drawable.color3, R.drawable.color1, R.drawable.color7,
			R.drawable.color8, R.drawable.color6, R.drawable.color9,
			R.drawable.color10, R.drawable.color12, R.drawable.color11

	};

	private static final int[] OtherColorValue3 = {

	R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4,
			R.drawable.color5, R.drawable.color6, R.drawable.color7,
			R.drawable.color8, R.drawable.color9, R.drawable.color10,
			R.drawable.color11, R.drawable.color12

	};

	/**
	 * Three-letter buffer that getColorPosition overwrites and returns.
	 */
	private static final char[] ColorPos1 = {

	'I', 'N', 'D' };

	/**
	 * Written by colorPattern, which fills only slots 0 to 14 of the twenty.
	 */
	public static final int[] colorpat = new int[20];

	/**
	 * Ninety letters, read three per target value, so getColorPosition accepts values 0 to 29.
	 */
	private static final char[] textPassWhole = {

			'C', 'A', 'B', 'E', 'G', 'Y', 'K', 'E', 'N', 'M', 'A', 'D', 'S',
			'U', 'A', 'A', 'F', 'G', 'K', 'U', 'W', 'I', 'N', 'D', 'R', 'S',
			'A', 'S', 'R', 'A', 'B', 'U', 'L', 'E', 

	'S', 'T', 'G', 'E', 'R', 'H', 'U', 'N', 'N', 'E', 'T', 'B', 'A', 'H', 'C',
			'O', 'S', 'M', 'E', 'X', 'P', 'A', 'N', 'U', 'S', 'A', 'B', 'O',
			'L', 'C', 'H', 'I', 'C', 'O', 'L', 'U', 'R', 'G', 'P', 'A', 'R',
			'A', 'U', 'S', 'M', 'A', 'R', 'N', 'A', 'U', 'S', 'A', 'M', 'S',
			'O', 'L'

	};

	/**
	 * Ninety drawable ids, the same length as textPassWhole. They are read three per target by
	 * getColorValue, or fifteen per block by colorPattern, which gives six blocks.
	 */
	private static final int[] colorPassWhole = {

	R.drawable.main_color_green1,
			R.drawable.main_color_yellow1,
			R.drawable.main_color_blue2,
			R.drawable.main_color_red4,
			
			R.drawable.main_color_white, R.drawable.main_color_black,
			R.drawable.main_color_black, R.drawable.main_color_red1,
			R.drawable.main_color_green3, R.drawable.main_color_white,
			R.drawable.main_color_red2, R.drawable.main_color_green1,
			R.drawable.main_color_red3, R.drawable.main_color_green1,
			R.drawable.main_color_blue3, R.drawable.main_color_black,
			R.drawable.main_color_red5, R.drawable.main_color_green3,
			R.drawable.main_color_green1, R.drawable.main_color_white,
			
			R.drawable.main_color_red7, R.drawable.main_color_orange,
			R.drawable.main_color_white, R.drawable.main_color_green4,
			R.drawable.main_color_white, R.drawable.main_color_blue4,
			R.drawable.main_color_red6, R.drawable.main_color_red1,
			R.drawable.main_color_white, R.drawable.main_color_black,
			R.drawable.main_color_white,  R.drawable.main_color_green5,
			R.drawable.main_color_red6, R.drawable.main_color_blue2,
			R.drawable.main_color_black, R.drawable.main_color_white,
			
			R.drawable.main_color_black, R.drawable.main_color_red5,
			R.drawable.main_color_yellow2, R.drawable.main_color_red7,
			R.drawable.main_color_white, R.drawable.main_color_green5,
			R.drawable.main_color_red6, R.drawable.main_color_white,
			R.drawable.main_color_blue6, R.drawable.main_color_blue7,
			R.drawable.main_color_yellow2, R.drawable.main_color_black,
			R.drawable.main_color_blue1, R.drawable.main_color_white,
			R.drawable.main_color_red1, R.drawable.main_color_green1,
			R.drawable.main_color_white, R.drawable.main_color_red7,
			R.drawable.main_color_white, R.drawable.main_color_blue7,
			
			R.drawable.main_color_red5, R.drawable.main_color_blue9,
			R.drawable.main_color_white, R.drawable.main_color_red7,
			R.drawable.main_color_red3, R.drawable.main_color_yellow2,
			R.drawable.main_color_green1, R.drawable.main_color_blue8,
			R.drawable.main_color_white, R.drawable.main_color_red5,
			R.drawable.main_color_yellow1, R.drawable.main_color_blue8,
			R.drawable.main_color_red1, R.drawable.main_color_yellow1,
			R.drawable.main_color_white, R.drawable.main_color_blue8,
			R.drawable.main_color_red1, R.drawable.main_color_white,
			R.drawable.main_color_blue8, R.drawable.main_color_red4,
			
			R.drawable.main_color_white, R.drawable.main_color_blue4,
			R.drawable.main_color_blue8, R.drawable.main_color_brown,
			R.drawable.main_color_white, R.drawable.main_color_blue1,
			R.drawable.main_color_yellow3, R.drawable.main_color_white,
			R.drawable.main_color_blue8, R.drawable.main_color_white,
			R.drawable.main_color_red5, R.drawable.main_color_blue8,
			R.drawable.main_color_yellow1, R.drawable.main_color_green8

	};

	/**
	 * For example, tar_val 2 gives n1 = 6, so slots 4, 8 and 11 take colorPassWhole[6], [7] and
	 * [8]. Valid values are 0 to 29.
	 */
	public static int[] getColorValue(int tar_val) {
		Random rand1 = new Random();
		int n1;
		n1 = 3 * tar_val;
		// The copy loops stop before index 11, so slot 11 keeps its old value until the target
		// colour overwrites it below.
		switch (rand1.nextInt(3)) {
		case 0:
			for (int i = 0; i < 11; i++)
				ColorValue1[i] = OtherColorValue1[i];
			break;
		case 1:
			for (int i = 0; i < 11; i++)
				ColorValue1[i] = OtherColorValue2[i];
			break;
		case 2:
			for (int i = 0; i < 11; i++)
				ColorValue1[i] = OtherColorValue3[i];
			break;
		default:
			for (int i = 0; i < 11; i++)
				ColorValue1[i] = OtherColorValue2[i];
		    break;
		
		    }
		// These three writes come after the random copy so that the target's colours always sit at
		// slots 4, 8 and 11, whichever ordering was chosen.
		ColorValue1[4] = colorPassWhole[n1];
		ColorValue1[8] = colorPassWhole[n1 + 1];
		ColorValue1[11] = colorPassWhole[n1 + 2];

		
		return ColorValue1;
	}

	/**
	 * Same indexing as getColorValue. tar_val 1 copies letters 3, 4 and 5 into the shared buffer.
	 */
	public static char[] getColorPosition(int tar_val) {
		int n1;
		n1 = 3 * tar_val;

		ColorPos1[0] = textPassWhole[n1];
		ColorPos1[1] = textPassWhole[n1 + 1];
		ColorPos1[2] = textPassWhole[n1 + 2];
		return ColorPos1;
	}

	/**
	 * Valid values are 0 to 5. tar_val 5 copies indices 75 to 89, the end of colorPassWhole.
	 */
	public static void colorPattern(int tar_val) { // copies the 15 colors of tar_val into colorpat
		int n1, n2, q = 0;
		n1 = 15 * tar_val;
		n2 = n1 + 15;

		for (int i = n1; i < n2; i++) {
			colorpat[q++] = colorPassWhole[i];
		}

	}

	/**
	 * Reads colorpat as it was left by the last colorPattern call. Only tar_val 0 to 4 fall inside
	 * the fifteen copied slots; for example, 4 reads slots 12 to 14.
	 */
	public static int[] getColorPattern(int tar_val) {

		int n1, n2, q = 0;
		n1 = 3 * tar_val;
		n2 = n1 + 3;
		int[] cpat = new int[3];
		for (int i = n1; i < n2; i++) {
			cpat[q++] = colorpat[i];
		}

		return cpat;
	}

}
