/*
 * Runs the home screen: it reveals the menu through a chain of animations, opens the game and info
 * screens, shows one of three dialogs, and submits the player's conquest score to a single Play
 * Games leaderboard. onAnimationEnd drives the reveal and tells the shared Animation objects apart
 * by identity. Scores go from the stored conquest count through updateLeaderboards into mOutbox,
 * and pushAccomplishments submits and clears the score only while signed in. When not signed in,
 * showLeaderBoard starts connect with mSignInClicked set. onConnected then pushes any pending
 * score and opens the leaderboard, while onConnectionFailed and onActivityResult handle sign-in
 * resolution.
 */
package in.country.countryconquest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;

import in.country.countryconquest.dialogues.About;
import in.country.countryconquest.dialogues.AboutUs;
import in.country.countryconquest.firstworld.StartGame;
import in.country.utilities.FlakeView;
import in.country.utilities.Settings;
import in.country.utilities.SnowViewMain;
import in.countryconquest.gamehelper.BaseGameUtils;

/**
 * Registered in onCreate as the games client's connection and failure callback and as the listener
 * of all five animations, so every one of these callbacks lands on this one instance.
 */
public class HomePage extends Activity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        Animation.AnimationListener {

    ImageView play, game1, game2;
    ImageView achieve, leader;
    ImageView col, lik, set, head_logo;
    TextView text1, textach, textlea;
    TextView textpl1, textpl2;
    ConnectionDetector cd;

    Animation zoomin, zoomout, bounce;
    Animation slideleft, slideright;
    LinearLayout l1;
    LinearLayout subMain;
    LinearLayout myLayout;

    PreferencesManager myPreferece;
    FrameLayout container;
    SnowViewMain snowView;
    FlakeView flakeView;
    /**
     * pref_flag holds the theme read from PreferencesManager; it is refreshed in onCreate and
     * onResume and read by setBackground.
     */
    int pref_flag = 0, dummy_cnt=0;
    DialogueSam mydialog;
    FragmentManager manager;
    Drawable myActionDrawable;

    /**
     * Chooses which content DialogueSam builds, so it must be set before each mydialog.show
     * because onCreateDialog reads it from this activity: 1 comes from Back, 2 from a locked game2
     * and 3 from the settings icon.
     */
    int dialogue_flag;
    Typeface type;

    /**
     * True while a resolution screen started by onConnectionFailed is pending, so further failures
     * in that window return early. It is cleared in onActivityResult, or at once when no
     * resolution could start.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Set by showLeaderBoard when a tap had to start a connection, so the failure that follows is
     * resolved rather than ignored.
     */
    private boolean mSignInClicked = false;
    /**
     * Lets the first connection failure be resolved without a tap; onConnectionFailed clears it.
     */
    private boolean mAutoStartSignInFlow = true;


    /**
     * Gates the Log.d calls in onConnectionFailed.
     */
    final boolean ENABLE_DEBUG = true;
    final String TAG = "TanC";
    String cols[] = { "#5d8aa8", "#e52b50", "#2f847c", "#1ba39c", "#5e9ea0", "#2f847c", "#3b7a57", "#d24d57", "#fbec5d"};

    /**
     * Request code handed to resolveConnectionFailure; it is the only code onActivityResult reacts
     * to.
     */
    private static final int RC_SIGN_IN = 9001;


    private static final int RC_RESOLVE = 5000;

    /**
     * Request code for the leaderboard screen; onActivityResult has no branch for it, so that
     * screen's result is ignored.
     */
    public static final int RC_UNUSED = 5001;

    /**
     * Static and replaced by each onCreate, so it is null until the first onCreate runs;
     * isSignedIn checks for that.
     */
    public static GoogleApiClient mGoogleApiClient;


    public AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();


    /**
     * show Leaderboard
     */
    public void showLeaderBoard() {
        // Offline, only a toast is shown. Online but signed out, mSignInClicked lets a connection
        // failure start resolution, and onConnected calls this method again once signed in, which
        // then opens the leaderboard under RC_UNUSED.
        if(cd.isConnectingToInternet()) {
            if (isSignedIn()) {
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,getString(R.string.leaderboard_id)), RC_UNUSED);
            } else {
                Toast.makeText(getApplicationContext(),"Signing In, Kindly Wait!", Toast.LENGTH_SHORT).show();
                mSignInClicked = true;
                mGoogleApiClient.connect();
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /*
    * Accomplishment Updater
    *
    * */

    public void updateLeaderboards(int finalScore) {
        // Keeps the higher of the pending score and finalScore. With the outbox at -1, a score of
        // 12 is stored and pushed. If it stays pending because sign-in is missing, another call
        // with 12 does nothing, while 15 replaces it. After a successful submit the outbox is -1
        // again, so the same 12 passes again on the next call.
        if (mOutbox.mEasyModeScore < finalScore) {
            mOutbox.mEasyModeScore = finalScore;
            pushAccomplishments();
        }
    }

    public void pushAccomplishments() {

        // Offline, nothing is submitted and the pending score is kept. Online but signed out, the
        // score is also kept so onConnected can push it later.
        if(cd.isConnectingToInternet()) {
            if (!isSignedIn()) {
                mOutbox.saveLocal(this);
                return;
            }
            // Only a real score (0 or more) is submitted. Setting -1 afterwards marks the outbox
            // empty, so onConnected does not submit the score a second time.
            if (mOutbox.mEasyModeScore >= 0) {
                Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_id), mOutbox.mEasyModeScore);
                mOutbox.mEasyModeScore = -1;
            }
        }
        mOutbox.saveLocal(this);
    }

    /**
     * Holds the score that is waiting to be submitted to the leaderboard
     */
    class AccomplishmentsOutbox {
        /**
         * -1 is the empty marker; any value of 0 or above is a score waiting to be submitted.
         */
        boolean isEmpty() {
            return (mEasyModeScore < 0);
        }

        int mEasyModeScore = -1;

        public void saveLocal(Context ctx) {
        }

        public void loadLocal(Context ctx) {

        }
    }

    /**
     * The null check is needed because the static client exists only after onCreate has run.
     */
    private boolean isSignedIn() {
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }


    /*
    *
    * Setting Background for Home Page According to set Flag.
    * No use at this moment
    * */
    void setBackground() {
        switch (pref_flag) {
            case 0:
                break;





        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.home_page);
        myPreferece = new PreferencesManager(this);
        pref_flag = myPreferece.getTheme();
        cd = new ConnectionDetector(this);



        // Requests the Plus and Games APIs with their scopes. connect is not called here, only
        // from showLeaderBoard and after a successful sign-in result.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        mOutbox.loadLocal(this); // Loading locally stored score

        //Setting Action Bar For Custom Style
        getActionBar().setTitle(" ");
        // Replaces the action bar icon with a plain drawable of the app colour; together with the
        // blank title, the bar shows no text.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(R.color.myColor)));

        // Setting BackGround and Initialising Objects
        myLayout = (LinearLayout)findViewById(R.id.myrelative1);
        manager = getFragmentManager();
        mydialog = new DialogueSam();
        // Reset to 0, which would give a bare Dialog if the dialog were shown before a case is
        // set.
        dialogue_flag = 0;
        zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        zoomout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        slideleft = AnimationUtils.makeInAnimation(getApplicationContext(), true);
        slideright = AnimationUtils.makeOutAnimation(getApplicationContext(), true);
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        // Setting Animation Listener on the Animations
        zoomin.setAnimationListener(this);
        // Each animation reports to onAnimationEnd, which tells them apart by comparing instances,
        // so these objects must stay the same ones that are later started on the views.
        zoomout.setAnimationListener(this);
        slideleft.setAnimationListener(this);
        slideright.setAnimationListener(this);
        bounce.setAnimationListener(this);

        // Initialising Object on The Main Layout
        container = (FrameLayout)findViewById(R.id.myframe);
        snowView = new SnowViewMain(this);
        flakeView = new FlakeView(this);
        play = (ImageView)findViewById(R.id.play);

        game1 = (ImageView)findViewById(R.id.game1);
        game2 = (ImageView)findViewById(R.id.game2);

        leader = (ImageView)findViewById(R.id.third);
        achieve = (ImageView)findViewById(R.id.four);
        head_logo = (ImageView)findViewById(R.id.logstext);

        text1 = (TextView)findViewById(R.id.innerplay);
        textach = (TextView) findViewById(R.id.textacheivement);
        textlea = (TextView) findViewById(R.id.textleaderboard);
        textpl1 = (TextView) findViewById(R.id.gamep1);
        textpl2 = (TextView) findViewById(R.id.gamep2);
        set = (ImageView)findViewById(R.id.settings_menu);
        col = (ImageView)findViewById(R.id.color_menu);
        lik = (ImageView)findViewById(R.id.like_menu);
        l1 = (LinearLayout)findViewById(R.id.layoutInner);
        subMain = (LinearLayout)findViewById(R.id.subMain);



        //Setting TypeFace on The Main Layout

        type = Typeface.createFromAsset(getAssets(), "fonts/josenbold.ttf");
        text1.setTypeface(type);
        textach.setTypeface(type);
        textlea.setTypeface(type);
        textpl1.setTypeface(type);
        textpl2.setTypeface(type);


        // Removing before adding keeps addView from failing on a view that already has a parent.
        // It also places the view last in the frame, so it draws over the earlier children.
        container.removeView(snowView);
        container.addView(snowView);
        container.removeView(flakeView);
        container.addView(flakeView);
        // When bounce ends, onAnimationEnd makes the main menu views visible and starts their
        // zoom, so the menu depends on this animation running.
        head_logo.startAnimation(bounce);

        col.startAnimation(bounce);
        set.startAnimation(bounce);
        lik.startAnimation(bounce);
        // Flakes are added only while the count is below a threshold. Later steps use higher
        // thresholds (60, 350, 400), so no more are added once the count reaches each limit.
        if(flakeView.getNumFlakes()<50)
            flakeView.addFlakes(25);

        // Setting the On Click Listener on Various Elements
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play view is swapped for the two game choices in onAnimationEnd once zoomout
                // ends, not here.
                play.startAnimation(zoomout);
                if(flakeView.getNumFlakes()<60)
                    flakeView.addFlakes(25);

            }
        });

        col.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePage.this,AboutUs.class));
            }
        });

        lik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Act = new Intent(HomePage.this,About.class);
                Act.putExtra("activityflag", 0);
                startActivity(Act);
            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 3 selects the progress card in DialogueSam.
                dialogue_flag = 3;
                mydialog.show(manager,"dialog");
            }
        });

        game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePage.this,StartGame.class));
            }
        });


        game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesManager pms = new PreferencesManager(getApplicationContext());
                // A fresh PreferencesManager is read on each tap, so the current stored value
                // decides. Any result other than 1 shows the locked-stage dialog.
                if(pms.canMoveToSecondStage()==1)
                    startActivity(new Intent(HomePage.this,ChooseContinent.class));
                else {
                    dialogue_flag = 2;
                    mydialog.show(manager,"dialog");
                }
            }
        });



        leader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The conquered count doubles as the leaderboard score. It is queued before
                // showLeaderBoard so that a sign-in triggered there can submit it from
                // onConnected.
                int scr = myPreferece.is_World_Conquered();
                updateLeaderboards(scr);
                showLeaderBoard();

            }
        });


        achieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePage.this,Settings.class));
            }
        });



    }

    @Override
    public void onBackPressed() {

        // Back does not close the activity here; it shows the exit dialog (flag 1).
        dialogue_flag =1;
        AlertDialog a = new AlertDialog.Builder(this).show();

        mydialog.show(manager,"dialog");
        a.cancel();


    }




    @Override
    public void onAnimationEnd(Animation arg0) {

        // When bounce ends, the main menu views are made visible and all three buttons zoom in.
        if(arg0.equals(bounce)){
            if(flakeView.getNumFlakes()<350)
                flakeView.addFlakes(150);
            subMain.setVisibility(View.VISIBLE);
            leader.setVisibility(View.VISIBLE);
            achieve.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
            textach.setVisibility(View.VISIBLE);
            textlea.setVisibility(View.VISIBLE);

            leader.startAnimation(zoomin);
            achieve.startAnimation(zoomin);
            play.startAnimation(zoomin);
        }

        // Each zoomin end adds up to 100 flakes while the count is below 400.
        if(arg0.equals(zoomin)){
            if(flakeView.getNumFlakes()<400)
                flakeView.addFlakes(100);
        }
        // Hides play and stops clicks on it, then shows the game1/game2 row; onResume makes play
        // clickable again.
        if(arg0.equals(zoomout)){
            play.setClickable(false);
            play.setVisibility(View.INVISIBLE);
            text1.setVisibility(View.INVISIBLE);
            l1.setVisibility(View.VISIBLE);
            game1.startAnimation(zoomin);
            game2.startAnimation(zoomin);

        }

        if(arg0.equals(slideleft)){

        }

        // When slideright ends, the three top icons are hidden.
        if(arg0.equals(slideright)){

            set.setVisibility(View.INVISIBLE);
            lik.setVisibility(View.INVISIBLE);
            col.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    /**
     * Static, so the framework can rebuild it after a rotation; it reads the activity's
     * dialogue_flag when the dialog is created. Flag 1 is exit, 2 is the locked second stage, 3 is
     * progress; any other value gives a bare Dialog.
     */
    @SuppressLint("ValidFragment")
    public static class DialogueSam extends DialogFragment {

        /**
         * The dialogue_flag this dialog was built from, kept across a rotation.
         */
        int flag;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog must be attached to a HomePage, since it reads dialogue_flag and
            // myPreferece from it.
            final HomePage home = (HomePage) getActivity();
            // A fresh dialog takes the activity's current flag. A recreated one takes the value
            // saved in onSaveInstanceState, because the new activity's dialogue_flag starts again
            // at 0.
            flag = savedInstanceState == null ? home.dialogue_flag : savedInstanceState.getInt("dialogue_flag");
            Dialog d = new Dialog(getActivity());
            switch(flag){
                case 1:
                    // requestFeature has to come before setContentView, or the window throws;
                    // cases 2 and 3 keep the same order.
                    d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    d.setContentView(R.layout.dialogue_restart);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));

                    Typeface type = Typeface.createFromAsset(home.getAssets(), "fonts/josefinsemibold.ttf");

                    TextView topic = (TextView)d.findViewById(R.id.topic1);
                    TextView yes = (TextView)d.findViewById(R.id.yes);
                    TextView no = (TextView)d.findViewById(R.id.no);

                    topic.setTypeface(type);
                    yes.setTypeface(type);
                    no.setTypeface(type);
                    topic.setText("Wanna Exit ?");

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.exit(0);
                            home.finish();
                            dismiss();
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    break;

                case 2:
                    d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    d.setContentView(R.layout.dialoguesample);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));

                    Typeface type1 = Typeface.createFromAsset(home.getAssets(), "fonts/josefinsemibold.ttf");

                    TextView eid1 = (TextView)d.findViewById(R.id.eid1);
                    TextView eid2 = (TextView)d.findViewById(R.id.eid2);


                    eid1.setTypeface(type1);
                    eid2.setTypeface(type1);


                    eid1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    eid2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });

                    break;

                case 3:

                    d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    d.setContentView(R.layout.rr);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40FCF8EF")));

                    Typeface t = Typeface.createFromAsset(home.getAssets(), "fonts/josefinsemibold.ttf");

                    TextView title = (TextView)d.findViewById(R.id.titlecard);
                    TextView stitle = (TextView)d.findViewById(R.id.country_name);
                    TextView conq_per = (TextView)d.findViewById(R.id.conq_countries);
                    TextView conq_pt = (TextView)d.findViewById(R.id.conq_points);
                    Button gotit = (Button)d.findViewById(R.id.done);

                    title.setTypeface(t);
                    stitle.setTypeface(t);
                    conq_per.setTypeface(t);
                    conq_pt.setTypeface(t);
                    stitle.setTypeface(t);
                    gotit.setTypeface(t);

                    // per is the conquered count out of 30, read as a float so the division below
                    // keeps its fraction.
                    float per = home.myPreferece.is_World_Conquered();
                    // For per = 12: 12 / 30 * 100 = 40, shown as "Conquered : 40%" and "Total
                    // Points 12/30". For per = 7, the result 23.33 is truncated to 23.
                    int p = (int)(((per)/30)*100);
                    int cp = (int)per;

                    String con_per = "Conquered : "+String.valueOf(p)+"%" ;
                    String con_pt = "Total Points "+String.valueOf(cp)+"/30" ;
                    conq_per.setText(con_per);
                    conq_pt.setText(con_pt);

                    gotit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    break;
            }



            return d;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saved under the same key that onCreateDialog reads back.
            outState.putInt("dialogue_flag", flag);
        }
    }

    @Override
    protected void onResume() {
        // Re-reads the theme each time the screen comes back to the front.
        pref_flag = myPreferece.getTheme();
        play.setClickable(true);
        // flakeView is removed and re-added so it is again the last child of the frame. More
        // flakes are added only while the count is below 400.
        container.removeView(flakeView);
        container.addView(flakeView);
        if(flakeView.getNumFlakes()<400)
            flakeView.addFlakes(100);

        // Online, the stored conquered count is queued and pushed; when signed out it stays
        // pending until onConnected.
        if(cd.isConnectingToInternet()){
            updateLeaderboards(myPreferece.is_World_Conquered());
        }
        super.onResume();
    }



    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {


        if (ENABLE_DEBUG) {
            Log.d(TAG, "onConnectionFailed(): attempting to resolve");
        }

        // A resolution screen is already open, and starting another would stack a second sign-in
        // flow.
        if (mResolvingConnectionFailure) {
            if (ENABLE_DEBUG) {
                Log.d(TAG, "onConnectionFailed(): already resolving");
            }
            return;
        }

        // Resolution happens only for a sign-in click or the first automatic attempt. Both flags
        // are cleared, so later failures are resolved only after the next leaderboard tap.
        if(mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error))) {
                // No resolution could be started, so the guard is cleared and a later tap can
                // retry.
                mResolvingConnectionFailure = false;
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the sign-in result is handled. Both flags are cleared so the next failure is
        // handled afresh. On RESULT_OK the client reconnects when online, and onConnected then
        // opens the leaderboard.
        if (requestCode == RC_SIGN_IN) {
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (resultCode == RESULT_OK) {
                if (cd.isConnectingToInternet()) {
                    mGoogleApiClient.connect();
                }
            } else {
                BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_other_error);
            }
        }
    }



    @Override
    public void onConnected(Bundle connectionHint) {

        Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
        String displayName;
        // getCurrentPlayer can return null; the greeting then uses a placeholder name.
        if (p == null) {
            Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
            displayName = "???";
        } else {
            displayName = p.getDisplayName();
        }
        Toast.makeText(getApplicationContext(),"Hello " + displayName,Toast.LENGTH_SHORT).show();

        // A score queued while signed out, for example by a leaderboard tap, is submitted now.
        if (!mOutbox.isEmpty()) {
            pushAccomplishments(); // Pushes the pending score to the leaderboard
        }

        // Each successful connection ends by opening the leaderboard.
        showLeaderBoard(); //Shows LeaderBoard
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

}
