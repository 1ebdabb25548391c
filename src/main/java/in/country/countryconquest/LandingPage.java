package in.country.countryconquest;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LandingPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landing_page);

        ActionBar action = getActionBar();
        action.hide();



        Thread th = new Thread() {
            public void run() {
                try {
                    // Splash delay of 2 s. finally moves on to HomePage unless Back closed the
                    // splash, and finish() keeps Back from returning to the splash.
                    sleep(2000);
                } catch (Exception e) {

                } finally {
                    if (!isFinishing()) {
                        finish();
                        startActivity(new Intent(LandingPage.this,HomePage.class));
                    }
                }
            }
        };
        th.start();
    }
}
