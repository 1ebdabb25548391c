/*
 * Routes each launch from one value in the private preferences "testapp". If "register" holds
 * "true", the splash screen Start opens. Otherwise, including when the key is missing and reads as
 * "nil", CollideScene opens and "true" is stored for later launches.
 */
package in.country.countryconquest.dialogues;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class StartingActivity extends Activity 
{
	Intent mIntent;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		pref = getSharedPreferences("testapp", MODE_PRIVATE);
		editor = pref.edit();

		String getStatus = pref.getString("register", "nil");
		
		// finish only marks this activity for closing, so startActivity below still works, and
		// Back never returns to this router.
		finish();

		// First launch plays the intro scene, later launches go to the splash screen
		if (getStatus.equals("true"))
			mIntent = new Intent(this, Start.class);
		else
		{
			mIntent = new Intent(this, CollideScene.class);
			
	        editor.putString("register", "true"); 
	        // commit writes synchronously, so the flag is saved before the intro scene starts.
	        editor.commit();
		}
	
		startActivity(mIntent);
	}

}
