package in.country.countryconquest.dialogues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import in.country.countryconquest.HomePage;
import in.country.countryconquest.R;
import in.country.countryconquest.secondworld.IntroView;

public class Start extends Activity
{
	IntroView introview;
	Thread th;
	
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.start_page);

		getActionBar().hide();
		
		introview = (IntroView) findViewById(R.id.intro);
		introview.setSvgResource(R.raw.home_logo2);

		// Splash screen. It waits 2.5 s off the UI thread, then, unless Back closed it, closes
		// itself and opens HomePage, so Back from HomePage does not return here.
		th = new Thread()
		{
            public void run()
            {
           	 try 
           	 {
           		 sleep(2500);
           	 } 
           	 catch (Exception e)
           	 {

           	 }
           	 finally 
           	 {
           		 if(!isFinishing())
           		 {
           			 finish();
           			 startActivity(new Intent(Start.this,HomePage.class));
           			 overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in_full);
           		 }
           	 }
            }
		};
		th.start();
	}

}
