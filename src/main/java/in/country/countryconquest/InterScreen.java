package in.country.countryconquest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class InterScreen extends Activity{
	
	TextView text1;
	TextView text2;
	Typeface type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.first_second_inter);
		
		
		
		text1 = (TextView )findViewById(R.id.congo1);
		text2 = (TextView )findViewById(R.id.congo2);
		
		
		type = Typeface.createFromAsset(getAssets(), "fonts/josefinsemibold.ttf");

		
		text1.setTypeface(type);
		text2.setTypeface(type);
		
		Thread thread = new Thread(){
			
			public void run(){
				
				try{
					// Waits 1.5 s on a background thread. The finally block opens ChooseContinent
					// even if the sleep is interrupted, unless Back closed this screen, and finish()
					// removes this screen from the back stack.
					sleep(1500);
					
				}
				
				catch(Exception e){
					e.printStackTrace();
				}
				finally{
					if(!isFinishing()){
						finish();
						startActivity(new Intent(InterScreen.this,ChooseContinent.class));
					}
				}
			}
		};
		
		thread.start();
	}
}
