/*
 * Builds per-level colour data from fixed drawable and character tables, all held in static
 * arrays. getColorValue fills a twelve-slot drawable array by copying one of three preset rows at
 * random and then writing three level-specific entries from colorPassWhole at positions 2, 7 and
 * 10. colorPattern must run before getColorPattern: it copies a fifteen-character slice of
 * textPassWhole into the shared colorpat array, and getColorPattern then reads three values per
 * level from it. The getters return the shared static arrays themselves, so a later call changes
 * what earlier callers already hold.
 */
package in.country.countryconquest.secondworld;

import in.country.countryconquest.R;

import java.util.Random;

/** This class returns ColorCode. An instance of ColorCode is not required to get the colour **/

final class ColorCode {

    /**
     * Private constructor: every member is static, so the class is never instantiated.
     */
    private ColorCode() {
    }

/**
 * Shared twelve-slot result of getColorValue; each call overwrites it in place and returns this
 * same array.
 */
private static final int[] ColorValue1 = {R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.color6, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color10, R.drawable.color11, R.drawable.color12};
    /**
     * Alternative sets copied into ColorValue1, all twelve indices.
     */
    private static final int[] OtherColorValue1 = {R.drawable.color1, R.drawable.color2, R.drawable.color10, R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.color6, R.drawable.color5, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color1};
    private static final int[] OtherColorValue2= {R.drawable.color1, R.drawable.color2, R.drawable.color1, R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.color6, R.drawable.color6, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color11};
    private static final int[] OtherColorValue3 = {R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.color6, R.drawable.color7, R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color12};
    /**
     * Shared buffer returned by getColorPosition; its starting contents are replaced on every
     * call.
     */
    private static final char []ColorPos1 = {'I', 'N', 'D', };
    /**
     * Filled by colorPattern with char codes; only slots 0 to 14 are ever written, so slots 15 to
     * 19 stay 0.
     */
    public static final int []colorpat=new int[20];
    /**
     * Ninety characters read in slices of fifteen by colorPattern, so tar_val 0 to 5 each get a
     * full slice.
     */
    private static final char[] textPassWhole={'C','A','B','E','G','Y','K','E','N','M','A','D','S','U','A','A','F','G','K','U','W','I','N','D','R','S','A','S','R','A','B','U','L','E','S','T','G','E','R','H','U','N','N','E','T','B','A','H','C','O','S','M','E','X','P','A','N','U','S','A','B','O','L','C','H','I','C','O','L','U','R','U','P','A','R','A','U','S','M','A','R','N','A','U','S','A','M','S','O','L',};
    /**
     * Read three entries per level by getColorValue, starting at index tar_val*3.
     */
    private static final  int[] colorPassWhole={R.drawable.main_color_green1,R.drawable.main_color_yellow1,R.drawable.main_color_blue2,R.drawable.main_color_red4,R.drawable.main_color_white,R.drawable.main_color_black,R.drawable.main_color_black
            ,R.drawable.main_color_red1,R.drawable.main_color_green3,R.drawable.main_color_white,R.drawable.main_color_red2,R.drawable.main_color_green1,R.drawable.main_color_red3,R.drawable.main_color_green1
            ,R.drawable.main_color_blue3,R.drawable.main_color_black,R.drawable.main_color_red5,R.drawable.main_color_green3,R.drawable.main_color_green1,R.drawable.main_color_white,R.drawable.main_color_red7
            ,R.drawable.main_color_orange,R.drawable.main_color_white,R.drawable.main_color_green4,R.drawable.main_color_white,R.drawable.main_color_blue4,R.drawable.main_color_red6,R.drawable.main_color_red1
            ,R.drawable.main_color_white,R.drawable.main_color_black,R.drawable.main_color_white,R.drawable.main_color_green5,R.drawable.main_color_red6,R.drawable.main_color_blue2,R.drawable.main_color_black
            ,R.drawable.main_color_white,R.drawable.main_color_black,R.drawable.main_color_red5,R.drawable.main_color_yellow2,R.drawable.main_color_red7,R.drawable.main_color_white,R.drawable.main_color_green5
            ,R.drawable.main_color_red6,R.drawable.main_color_white,R.drawable.main_color_blue6,R.drawable.main_color_blue7,R.drawable.main_color_yellow2,R.drawable.main_color_black,R.drawable.main_color_blue1
            ,R.drawable.main_color_white,R.drawable.main_color_red1,R.drawable.main_color_green1,R.drawable.main_color_white,R.drawable.main_color_red7,R.drawable.main_color_white,R.drawable.main_color_blue7
            ,R.drawable.main_color_red5,R.drawable.main_color_blue9,R.drawable.main_color_white,R.drawable.main_color_red7,R.drawable.main_color_red3,R.drawable.main_color_yellow2,R.drawable.main_color_green1
            ,R.drawable.main_color_blue8,R.drawable.main_color_white,R.drawable.main_color_red5,R.drawable.main_color_yellow1,R.drawable.main_color_blue8,R.drawable.main_color_red1,R.drawable.main_color_yellow1
            ,R.drawable.main_color_white,R.drawable.main_color_blue8,R.drawable.main_color_red1,R.drawable.main_color_white,R.drawable.main_color_blue8,R.drawable.main_color_red4,R.drawable.main_color_white
            ,R.drawable.main_color_blue4,R.drawable.main_color_blue8,R.drawable.main_color_brown,R.drawable.main_color_white,R.drawable.main_color_blue1,R.drawable.main_color_yellow3,R.drawable.main_color_white
            ,R.drawable.main_color_blue8,R.drawable.main_color_white,R.drawable.main_color_red5,R.drawable.main_color_blue8,R.drawable.main_color_yellow1,R.drawable.main_color_green8};


    //Returns a randomly chosen set of colour codes with the level's three colours placed at fixed positions
    public static int[] getColorValue(final int tar_val){
        // Each level owns three consecutive entries of colorPassWhole, so tar_val 0 uses indices 0
        // to 2 and tar_val 1 uses 3 to 5.
        int l=tar_val*3;
		Random rnd = new Random();
        // nextInt(3) yields 0, 1 or 2 with equal chance, choosing one preset row; a fresh Random
        // is created on every call.
        switch(rnd.nextInt(3)){
            case 0:for( int i = 0; i < 12; i++ )
                ColorValue1[i] = OtherColorValue1[i];
                break;
            case 1:for( int i = 0; i < 12; i++ )
                ColorValue1[i] = OtherColorValue2[i];
                break;
            case 2:for( int i = 0; i < 12; i++ )
                ColorValue1[i] = OtherColorValue3[i];
                break;
        default:for( int i = 0; i < 12; i++ )
            ColorValue1[i] = OtherColorValue2[i];
        }

        // Must follow the copy above, which would otherwise overwrite positions 2, 7 and 10. E.g.
        // tar_val 2 puts entries 6, 7 and 8 at positions 2, 7 and 10.
        ColorValue1[2]=colorPassWhole[l];
        ColorValue1[7]=colorPassWhole[l+1];
        ColorValue1[10]=colorPassWhole[l+2];


        return ColorValue1;

    }

//Returns the sequential arrangement of colour code
    public static char[] getColorPosition(final int tar_val){
        // The level argument does not change the result: the same three digit characters '1', '2'
        // and '3' are written into the shared buffer every time.
        int l=tar_val*3;
        ColorPos1[0]='1';
        ColorPos1[1]='2';
        ColorPos1[2]='3';
        return ColorPos1;

    }



    //To get colour values sequentially for comparison
    public static void  colorPattern(final int tar_val){
        // Level n copies textPassWhole[15n] through textPassWhole[15n+14] into colorpat[0..14],
        // each char widened to its int code; for example tar_val 2 copies entries 30 to 44.
        int c=0,k=tar_val*15;
        for(int i=k,m=k+15;i<m;){
            colorpat[c++]=textPassWhole[i++];
        }
    }

    /**
     * Reads colorpat[3n..3n+2] into a new three-element array, so it only sees the slice from the
     * latest colorPattern call; for example tar_val 1 returns colorpat[3], [4] and [5]. tar_val 5
     * reads the never-written zero slots, and anything above 5 runs past the twenty slots and
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[]  getColorPattern(final int tar_val){
        int c=0,k=tar_val*3;
        int []cpat=new int[3];
        for(int i=k,m=k+3;i<m;){
            cpat[c++]=colorpat[i++];
        }
        return  cpat;
    }



}
