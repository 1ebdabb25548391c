/*
 * Lets the player pick between the first and second world. Both button handlers read the
 * "stagekey" flag from the "firststage" preferences through isFirstFinished. The first world opens
 * StartGame directly while the flag is 0 and asks for confirmation otherwise. The second world
 * opens SecondGame only when the flag is exactly 1 and shows an unlock hint for any other value.
 */
package in.country.countryconquest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import in.country.countryconquest.firstworld.StartGame;
import in.country.countryconquest.secondworld.SecondGame;

public class Stage extends Activity
{
    TextView first,second;
    SharedPreferences stage;
    SharedPreferences.Editor stageeditor;
	/**
	 * The flag is read fresh on every call, so a value written by another screen is seen on the
	 * next tap; it is 0 when never set.
	 */
	int isFirstFinished()
	{
		 stage=getSharedPreferences("firststage",Context.MODE_PRIVATE);
		 stageeditor=stage.edit();
	int flag=	stage.getInt("stagekey",0);
	return flag;
	}
	void showDialogue1()
	{
		
		// Only the Yes button starts StartGame; No just closes the dialog, and
		// setCancelable(false) blocks dismissing it with the back key or an outside touch.
		new AlertDialog.Builder(this)
        .setMessage("Already Finished The First WorldStill Do You Want To Visit ?")
        .setCancelable(false)
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
            	Intent intent=new Intent(Stage.this,StartGame.class);
                startActivity(intent);
             
            }
        })
        .setNegativeButton("No", null)        
      .show();
	}
	void showDialogue2()
	{
		
		new AlertDialog.Builder(this)
        .setMessage("Finish The First World To Unlock The Second World")
        .setCancelable(false)
        .setPositiveButton("Okay Got It !!! ", null)
        
      .show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stage);
		Toast.makeText(getApplicationContext(),"Clicked",Toast.LENGTH_LONG).show();
		first=(TextView)findViewById(R.id.firstworld);
		second=(TextView)findViewById(R.id.secondworld);
		
		
		first.setOnClickListener(new View.OnClickListener()
		{
            	@Override
				public void onClick(View arg0) 
            	{
		   if(isFirstFinished()==0)
		   {
			   Intent intent=new Intent(Stage.this,StartGame.class);
               startActivity(intent);
		   }
			   else
			   {
				   showDialogue1();
			   }
		 
   
				}
        });
		
		second.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				// The flag is compared against 1 rather than 0, so a stored value such as 2 still
				// keeps the second world locked.
				if(isFirstFinished()!=1)
				{
					showDialogue2();
				}
				else
				{
					Intent intent=new Intent(Stage.this,SecondGame.class);
			        startActivity(intent);
				}
			}
			
		});
		
		
	}

}
