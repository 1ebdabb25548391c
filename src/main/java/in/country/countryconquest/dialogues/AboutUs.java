/*
 * Runs the about screen: it styles the heading, thanks and contact text views with three asset
 * fonts and fixed greys, then wires click handlers. "Done" closes the screen, the tutorial label
 * closes it and opens Guide, both phone icons open the dialer, and the mail icon shows the
 * feedback dialog. The dialog styles its own views with fonts held by the hosting AboutUs, so
 * onCreate must have loaded them before the dialog can be shown.
 */
package in.country.countryconquest.dialogues;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.country.countryconquest.R;

public class AboutUs extends Activity
{
	/**
	 * Only font2, font5 and font8 are assigned in onCreate; the other six stay null.
	 */
	Typeface font1,font2,font3,font4,font5,font6,font7,font8,font9;

	TextView app,developer,thanks,done,feedback,tuts;
	TextView name,gmailid;
	TextView thnks1,thnks2,thnks3,thnks4,thnks5,thnks6,thnks7,abttext;
	ImageView calk,cals,mails;
	
	FragmentManager manager;  
	/**
	 * Created once per activity and shown again, under the tag "dialog", on every tap of the mail
	 * icon.
	 */
	DialogueSam mydialog;
	Drawable drawable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abtus);

		drawable = getResources().getDrawable(R.drawable.bgimg1);
		getActionBar().setBackgroundDrawable(drawable);
		
		manager = getFragmentManager(); 
		mydialog = new DialogueSam();

		font2=Typeface.createFromAsset(getAssets(),"fonts/t.ttf");
		font5 = Typeface.createFromAsset(getAssets(), "fonts/josenbold.ttf");
		font8 = Typeface.createFromAsset(getAssets(), "fonts/t2.ttf");
		
		app = (TextView)findViewById(R.id.toptext);
		developer = (TextView)findViewById(R.id.middletext);
		thanks = (TextView)findViewById(R.id.bottomtext);
		done = (TextView)findViewById(R.id.done);
		tuts = (TextView)findViewById(R.id.tuts);
		feedback = (TextView) findViewById(R.id.feedback);

		name = (TextView) findViewById(R.id.name);
		gmailid = (TextView) findViewById(R.id.gmailid);
		calk = (ImageView) findViewById(R.id.calkarthi);
		cals = (ImageView) findViewById(R.id.calstudio);
		mails = (ImageView) findViewById(R.id.mailstudio);
		
		thnks1 = (TextView)findViewById(R.id.thankss1);
		thnks2 = (TextView)findViewById(R.id.t1);
		thnks3 = (TextView)findViewById(R.id.t2);
		thnks4 = (TextView)findViewById(R.id.t3);
		thnks5 = (TextView)findViewById(R.id.t4);
		thnks6 = (TextView)findViewById(R.id.t5);
		thnks7 = (TextView)findViewById(R.id.t6);
		 		
		// Three close greys are used: 89 for the thanks lines, 91 for the contact lines below, and
		// 119 for the three headings.
		thnks1.setTextColor(Color.rgb(89, 89, 89));
		thnks2.setTextColor(Color.rgb(89, 89, 89));
		thnks3.setTextColor(Color.rgb(89, 89, 89));
		thnks4.setTextColor(Color.rgb(89, 89, 89));
		thnks5.setTextColor(Color.rgb(89, 89, 89));
		thnks6.setTextColor(Color.rgb(89, 89, 89));
		thnks7.setTextColor(Color.rgb(89, 89, 89));
		
		feedback.setTextColor(Color.rgb(91, 91, 91));
		name.setTextColor(Color.rgb(91, 91, 91));
		gmailid.setTextColor(Color.rgb(91, 91, 91));
		
		thnks1.setTypeface(font2);
		thnks2.setTypeface(font2);
		thnks3.setTypeface(font2);
		thnks4.setTypeface(font2);
		thnks5.setTypeface(font2);
		thnks6.setTypeface(font2);
		thnks7.setTypeface(font2);
		
		feedback.setTypeface(font2);
		
		name.setText("Alex Morgan");
		name.setTypeface(font2);
		gmailid.setTypeface(font2);
		
		app.setTypeface(font8);
		developer.setTypeface(font8);
		thanks.setTypeface(font8);
		
		done.setTypeface(font5);
		tuts.setTypeface(font5);

		app.setTextColor(Color.rgb(119, 119, 119));
		developer.setTextColor(Color.rgb(119, 119, 119));
		thanks.setTextColor(Color.rgb(119, 119, 119));
		
		done.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Closes this screen and returns to the activity that opened it.
				finish();
			}
		});
		
		tuts.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Calling finish first only marks this activity for closing; the start still goes
				// out from this context, and Back from Guide then skips the about screen.
				finish();
				startActivity(new Intent(AboutUs.this,Guide.class));
			}
		});
		
		calk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in, so the user must
				// still press call and no call permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL);
			    intent.setData(Uri.parse("tel:5550100"));
				startActivity(intent);
			}
		});
		
		cals.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the same dial intent as the first icon, so both icons lead to one number.
				Intent intent = new Intent(Intent.ACTION_DIAL);
			    intent.setData(Uri.parse("tel:5550100"));
				startActivity(intent);
			}
		});
		
		mails.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// show commits a fragment transaction, and the framework then calls onCreateDialog
				// to build the window.
				mydialog.show(manager, "dialog"); 
			}
		});
		
	}

	
	/**
	 * Static, so the framework can rebuild it after a rotation; it uses the activity's already
	 * loaded fonts font2 and font5.
	 */
	@SuppressLint("ValidFragment")
	public static class DialogueSam extends DialogFragment 
	{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) 
		{
			// The cast requires the fragment to be hosted by AboutUs; any other host throws
			// ClassCastException here.
			AboutUs about = (AboutUs) getActivity();
			Dialog dialog = new Dialog(getActivity());
			// The no-title feature has to be requested before setContentView two lines below, or
			// the window rejects the request.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.setContentView(R.layout.feedbk);
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.edge_trans1);
			
			TextView send = (TextView) dialog.findViewById(R.id.send);
			
			TextView feedhead = (TextView) dialog.findViewById(R.id.feedhead);		
			TextView cancel = (TextView) dialog.findViewById(R.id.cancel);		
			final EditText input = (EditText) dialog.findViewById(R.id.feedinput);		
			
			feedhead.setTypeface(about.font5);
			send.setTypeface(about.font2);
			cancel.setTypeface(about.font2);
			input.setTypeface(about.font2);			
			
			send.setOnClickListener(new View.OnClickListener() 
			{	
				@Override
				public void onClick(View arg0)
				{												
					final Context context = arg0.getContext(); 

					Intent i1 = new Intent(Intent.ACTION_SEND);
					// The rfc822 MIME type steers the chooser toward mail apps, and the recipient,
					// subject and typed text prefill the draft.
					i1.setType("message/rfc822");
					i1.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
					i1.putExtra(Intent.EXTRA_SUBJECT, "Feedback for CountryConquest");
					// The body is whatever the field holds at the moment of the tap, so an empty
					// field gives an empty draft.
					i1.putExtra(Intent.EXTRA_TEXT, input.getText().toString());

					try {
						startActivity(Intent.createChooser(i1, "Send mail..."));
					} 
					catch (ActivityNotFoundException ex)
					{
						// no mail client installed
					}
					// This toast shows even when no chooser opened, and the dialog stays open
					// after send.
					Toast.makeText(context, "Sending your feedback", Toast.LENGTH_SHORT).show();
				}
			});
			
			cancel.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Cancel is the only control inside the dialog's layout that closes it.
					dialog.dismiss();
				}
			});
			return dialog;
		}
	}
	
}
