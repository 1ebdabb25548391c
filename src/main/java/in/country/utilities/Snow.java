/*
 * Builds snowflake sprites, either on a fixed grid of 56 slots or at random positions.
 * setFlakePosition turns the column numbers in mapFileX_D into pixel x values for a given width
 * and sets the grid flake size, so it must run before any grid flakes are created. createFlake
 * then reads those arrays. Scaled bitmaps are cached in a static map keyed by width.
 */
package in.country.utilities;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Snow {
	float x;
	float y;
    int height;
    float speed;
    int width;
    float rotation;
    float rotationSpeed;
	Bitmap bitmap;
	int spclflag;
	static int []mapFile_X11 = {100,125,150,175,225,250,275,300,350,425,500,525,550,575,650,675,700,725,
		100,225,300,350,375,425,500,650,725,
		100,225,300,350,400,425,500,525,550,575,650,725,
		100,125,150,175,225,250,275,300,350,425,500,525,575,650,675,700,725};
	static int []mapFileX_D = {2,3,4,5,7,8,9,10,12,15,17,18,19,20,22,23,24,25,
		2,7,10,12,13,15,17,22,25,
		2,7,10,12,14,15,17,18,19,20,22,25,
		2,3,4,5,7,8,9,10,12,15,17,18,20,22,23,24,25};
	static int []mapFile_X2 = {20,50,80,110};
	/**
	 * With modwidth 720: usable is 576, wid_gap is 57 and dis_x is 24, so column 2 maps to 2*24+57
	 * = 105 and each grid flake is 24 px square. The four loops cover row groups of 18, 9, 12 and
	 * 17 slots.
	 */
	static void setFlakePosition(int modwidth)
	{
		 int usableWidth = modwidth - (modwidth / 10)* 2;
		 int wid_gap=usableWidth/10;
		 int dis_x=usableWidth/24;
		 snowWidth=dis_x;
		 for(int i=0;i<18;i++)
		 {
			mapFile_X11[i]=mapFileX_D[i]*dis_x+wid_gap;
		 }
		 for(int i=18;i<27;i++)
		 {
			mapFile_X11[i]=mapFileX_D[i]*dis_x+wid_gap;
		 }
		 
		 for(int i=27;i<39;i++)
		 {
			mapFile_X11[i]=mapFileX_D[i]*dis_x+wid_gap;
		 }
		 
		 for(int i=39;i<56;i++)
		 {
			mapFile_X11[i]=mapFileX_D[i]*dis_x+wid_gap;
		 }
	}
	static int snowWidth;
	static HashMap<Integer, Bitmap> bitmapMap= new HashMap<Integer, Bitmap>(); 
 static Snow createFlake(float xRange, Bitmap originalBitmap,int pos)
 {
  Snow flake = new Snow();
  
    // Only slot 54 is tagged with spclflag 6.
    if (pos == 54) {
		flake.spclflag=6;
	} else {
		flake.spclflag=0;
	}
   if(pos <= 55)
   {
	flake.width = snowWidth;
    float hwRatio = originalBitmap.getHeight() / originalBitmap.getWidth();
    flake.height = snowWidth;
   }
   else
   {
      // Random flakes are 5 to 54 px wide, and their height follows the source bitmap's aspect
      // ratio.
      flake.width = (int) (5 + Math.random() * 50);
      float hwRatio = (float) originalBitmap.getHeight() / originalBitmap.getWidth();
      flake.height = (int) (flake.width * hwRatio);
   }
  // X-position
  if(pos <= 55)
  {
    flake.x = mapFile_X11[pos%56];
    flake.x=flake.x-60;
  }
  else
  {	  
     flake.x =  (float) (Math.random() * (xRange - flake.width));
  }
  // Grid rows share a y value: slots 0–17 sit at 20, 18–26 at 50, 27–38 at 80 and 39–56 at 110.
  // Higher slots start one to two flake heights above the top edge.
  if(pos <= 17)
	  flake.y=mapFile_X2[0];
  else if(pos > 17 && pos <= 26)
	  flake.y=mapFile_X2[1];
  else if(pos > 26 && pos <= 38)
	  flake.y=mapFile_X2[2];
  else if(pos >38 && pos <57)
	  flake.y=mapFile_X2[3];
  else
	  flake.y = (float) -(flake.height + Math.random() * flake.height);
  // Each flake moves at a different speed
  flake.speed = (float) (Math.random() * 150) + 50;
  // Each flake rotates at different speeds, between -45 and 45
  // degrees per second
  flake.rotation = (float) (Math.random() * 180);
  flake.rotationSpeed = (float) (Math.random() * 90) - 45;
  // Try to use the same bitmap for all snowflakes with the same
  // pixel dimensions
  flake.bitmap = bitmapMap.get(flake.width);
  
  // The key is only the width, so a bitmap scaled from one source is reused for any later source
  // of the same width.
  if (flake.bitmap == null) {
   flake.bitmap = Bitmap.createScaledBitmap(originalBitmap, flake.width, flake.height, true);
   bitmapMap.put(flake.width, flake.bitmap);
  }
  return flake;
 }
}
