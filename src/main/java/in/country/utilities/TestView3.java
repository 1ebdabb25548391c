/*
 * Runs a snow field: rotating bitmaps drift up, right, down or left across the view and wrap at
 * its edges. A ValueAnimator repeating without end serves as the per-frame clock; its listener
 * moves every flake, advances rotation and requests a redraw, and onDraw places each bitmap with a
 * shared Matrix. Layout changes empty the list and restart the clock, so update, which loads 400
 * flakes, belongs after onSizeChanged; update_val switches direction and pause and resume control
 * the clock.
 */
package in.country.utilities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import in.country.countryconquest.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

// Snow flakes view simulation

public class TestView3 extends View{
    /**
     * Must stay at or below flakes.size(), since both the tick loop and onDraw call flakes.get for
     * every index below it.
     */
    int numFlakes = 0;
    int[] mapX = new int[0];

    ArrayList<Flake2> flakes = new ArrayList<Flake2>();
    /**
     * Only the callback rhythm matters; the listener never reads the animated 0-to-1 value.
     */
    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

    long startTime;
    /**
     * Kept current by every tick, and reset in onSizeChanged and resume so a restart does not
     * produce a huge elapsed time.
     */
    long prevTime;
    int frames = 0;
    float fps = 0;

    Bitmap droid;
    Bitmap droid1;

    Paint textPaint;
    Matrix m = new Matrix();

    String fpsString = "";
    String numFlakesString = "";

    int s_flag = 1;
    /**
     * Chooses the drift: 0 moves up, 1 right, 2 down, 3 left; other values freeze positions but
     * flakes keep spinning.
     */
    int chan_value= 0;
    int[] mapFlake;
    /**
     * The image argument is decoded into droid, which addFlakes later replaces with per-flake
     * bitmaps.
     */
    public TestView3(Context context, int image) {
        super(context);

        droid = BitmapFactory.decodeResource(getResources(), image);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(24);

        mapFlake = new int[300];

        numFlakes =0;
        flakes.clear();
        Arrays.fill(mapFlake, 0);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animate the flakes
                long nowTime = System.currentTimeMillis();
                // Elapsed seconds since the last tick; a 20 ms gap yields 0.02 for the speed and
                // rotation terms.
                float secs = (float)(nowTime - prevTime) / 1000f;
                prevTime = nowTime;
                int div = numFlakes/4;

                div = div - 5;

                int twiceDiv = div * 2;
                int thriceDiv = div * 3;
                int fourDiv = div * 4;

                Random rand = new Random();

                for (int i = 0; i < numFlakes; ++i) {
                    Flake2 flake = flakes.get(i);

                    // Wrap flakes around the view edges
                    if(flake.x < 0){
                        // Edge checks precede this tick's movement, so a flake may be drawn just
                        // beyond an edge for one frame before it jumps across.
                        flake.x = getWidth();
                    }
                    if(flake.x > getWidth()){
                        flake.x = 0;
                    }

                    if(flake.y < 0){
                        flake.y = getHeight();
                    }
                    if(flake.y > getHeight()){
                        flake.y = 0;
                    }

                    switch(chan_value) {
                        case 0:
                            // Speed is scaled by elapsed time but the extra 3 px and the sideways
                            // steps are fixed per tick; with speed 50 and secs 0.02 the flake
                            // moves 4 px up.
                            flake.y -= flake.speed * secs + 3;

                            // Index parity sends neighbouring flakes sideways in opposite
                            // directions.
                            if(i % 2 == 0){
                                flake.x -= 3;
                            }
                            else {
                                flake.x += 3;
                            }

                            break;

                        case 1:

                            // Sideways modes use a constant 8 px per tick, with even indices
                            // nudged up 4 and odd ones down 4.
                            flake.x += 8;

                            if(i % 2 == 0){
                                flake.y -= 4;
                            }
                            else {
                                flake.y += 4;
                            }
                            break;

                        case 2:

                            // Mirror of mode 0 with y increasing, so flakes fall and reappear at
                            // the top after passing the bottom edge.
                            flake.y += flake.speed * secs + 3;

                            if(i % 2 == 0){
                                flake.x -= 4;
                            }
                            else {
                                flake.x += 4;
                            }

                            break;
                        case 3:
                            flake.x -= 8;

                            if(i % 2 == 0){
                                flake.y -= 4;
                            }
                            else {
                                flake.y += 4;
                            }
                            break;
                    }

                    // Runs after the switch, so rotation advances whatever chan_value holds.
                    flake.rotation += flake.rotationSpeed * secs;
                }

                invalidate();
            }
        });
        // With infinite repeats the clock keeps firing until pause or onSizeChanged cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(3000);
    }

    /**
     * Clears the list and zeroes the count before adding 400 flakes, so calling it twice never
     * stacks flakes.
     */
    public void update(int image, int opt ){

        flakes.clear();

        s_flag = opt;

        numFlakes =0;
        addFlakes(400,opt);

    }

    public int getNumFlakes(){
        return numFlakes;
    }

    public void update_val(int v){

        chan_value = v;
    }

    private void setNumFlakes(int quantity) {
        numFlakes = quantity;
        numFlakesString = "numFlakes: " + numFlakes;
    }

    public void removeAll(){

        numFlakes = 0;
        flakes.clear();
    }

    /**
     * Picks a bitmap per index by testing i against 6, 5, 4, 3 and 2 in that order: i = 0 or 18
     * gives snaw, 25 gives snow1, 4 gives snow2, 9 gives lf4, 14 gives sp1 and any other odd index
     * sp2.
     */
    public void addFlakes(int quantity,int option) {

        float q = (float) quantity;
        // Per-index spacing handed to Flake2.createFlake as i*d; a 720 px view with 400 flakes
        // gives d = 1.8, so index 50 receives 90.
        float d = (float) getWidth() / q;

        for (int i = 0; i < quantity; ++i) {

            if((i % 6) == 0) {

                droid = BitmapFactory.decodeResource(
                        getResources(), R.drawable.snaw);

            }
            else if((i % 5) == 0) {

                droid = BitmapFactory.decodeResource(
                        getResources(), R.drawable.snow1);
            }
            else if((i % 4) == 0 ) {

                droid = BitmapFactory.decodeResource(
                        getResources(), R.drawable.snow2);
            }
            else if((i % 3) == 0 ) {

                droid = BitmapFactory.decodeResource(
                        getResources(), R.drawable.lf4);
            }

            else if(i % 2 == 0){
                droid = BitmapFactory.decodeResource(
                        getResources(), R.drawable.sp1);
            }
            else{
                droid = BitmapFactory.decodeResource(
                        getResources(), R.drawable.sp2);
            }

            flakes.add(Flake2.createFlake(getWidth(),droid,i*d));
        }
        // Adding quantity after the loop keeps the count equal to flakes.size() when it started
        // equal.
        setNumFlakes(numFlakes + quantity);
    }

    void subtractFlakes(int quantity) {
        for (int i = 0; i < quantity; ++i) {
            // Uses the count from before removal, so each pass takes the current last element:
            // from 6 flakes, quantity 2 removes index 5 then 4.
            int index = numFlakes - i - 1;
            flakes.remove(index);
        }
        setNumFlakes(numFlakes - quantity);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size drops all flakes; call update afterwards to refill using the new width.
        flakes.clear();
        numFlakes = 0;
        // Cancelling first makes start begin a fresh run together with the reset startTime,
        // prevTime and frames.
        animator.cancel();

        // Start animating the flakes
        startTime = System.currentTimeMillis();
        prevTime = startTime;
        frames = 0;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < numFlakes; ++i) {
            Flake2 flake = flakes.get(i);

            // Centre the bitmap on the origin, rotate by rotation + 10 degrees, then translate so
            // the centre ends at (x + width/2, y + height/2).
            m.setTranslate(-flake.width / 2, -flake.height / 2);
            m.postRotate(flake.rotation + 10);
            m.postTranslate(flake.width / 2 + flake.x, flake.height / 2 + flake.y);

            canvas.drawBitmap(flake.bitmap, m, null);
        }
        // Counts drawn frames and recomputes fps roughly once a second: 62 frames over 1.05 s
        // gives about 59.
        frames++;
        long nowTime = System.currentTimeMillis();
        long deltaTime = nowTime - startTime;
        if (deltaTime > 1000) {
            float secs = (float) deltaTime / 1000f;
            fps = (float) frames / secs;
            fpsString = "fps: " + fps;
            startTime = nowTime;
            frames = 0;
        }

    }

    /**
     * Halts ticks without touching the flake list.
     */
    public void pause() {
        animator.cancel();
    }

    public void resume() {
        // Updating prevTime before start keeps the first elapsed-seconds value after a pause near
        // one frame.
        prevTime = System.currentTimeMillis();
        animator.start();
    }
}
