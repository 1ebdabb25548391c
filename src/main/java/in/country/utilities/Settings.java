/*
 * Settings screen that shows the sound, theme and day/night choices as tappable labels, where each
 * tap cycles an int flag that indexes a label array. setValues loads the three flags from the
 * private "CCSet" preferences once the views are bound, and the Done button writes them back with
 * saveValues and closes the activity. The day/night choice is also sent to PreferencesManager on
 * every tap, so it is stored even if the screen is left without pressing Done. On the first visit
 * a full-screen help dialog is shown once.
 */
package in.country.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;

public class Settings extends Activity {

	TextView t1, t2, t3, t4, t5, t6;
	Button b1;

	PreferencesManager myPreference;
	Typeface type;
	FragmentManager manager;
	DialogueSam mydialog;

	SharedPreferences CCSettings;
	SharedPreferences.Editor CCSettingsEditor;
	/**
	 * Each flag is an index into the label array below it, so it runs from 0 to that array's
	 * length minus one.
	 */
	int sound_flag = 0;
	int theme_flag = 0;
	int spcl_theme_flag = 0;
	String sound[] = { "OFF", "ON" };
	String theme[] = { "Snow", "Rain", "Airy", "None" };
	String spcl_theme[] = { "Day", "Night" };
	
	/**
	 * commit writes synchronously, so the values are stored before finish() ends the activity.
	 */
	public void saveValues()
	{
		CCSettings = getSharedPreferences("CCSet", MODE_PRIVATE);
		CCSettingsEditor = CCSettings.edit();
		CCSettingsEditor.putInt("soundID", sound_flag);
		CCSettingsEditor.putInt("themeID", theme_flag);
		CCSettingsEditor.putInt("specialthemeID", spcl_theme_flag);
		CCSettingsEditor.commit();
	}
	
	/**
	 * When nothing is stored, the defaults are sound 0 (OFF), theme 3 (None) and day/night 0
	 * (Day). A stored value outside an array's range throws ArrayIndexOutOfBoundsException in the
	 * label lookups below.
	 */
	public void setValues()
	{
		CCSettings = getSharedPreferences("CCSet", MODE_PRIVATE);
		CCSettingsEditor = CCSettings.edit();
		sound_flag = CCSettings.getInt("soundID", 0);
		theme_flag = CCSettings.getInt("themeID", 3);
		spcl_theme_flag = CCSettings.getInt("specialthemeID", 0);
		t3.setText(""+sound[sound_flag]);
		t5.setText(""+theme[theme_flag]);
		t6.setText(""+spcl_theme[spcl_theme_flag]);
		
	} 

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings);

		myPreference = new PreferencesManager(Settings.this);

		type = Typeface.createFromAsset(getAssets(), "fonts/josenbold.ttf");

		manager = getFragmentManager();
		mydialog = new DialogueSam();

		// The first-entry marker is set before the dialog is shown, so the dialog appears only
		// once even if this activity is recreated.
		if (myPreference.isFirstEntrySettings() == 0) {
			myPreference.setFirstEntrySettings(1);
			mydialog.show(manager, "dialog");
		}

		t1 = (TextView) findViewById(R.id.set1);
		t2 = (TextView) findViewById(R.id.set2);
		t3 = (TextView) findViewById(R.id.set3);
		t4 = (TextView) findViewById(R.id.set4);
		t5 = (TextView) findViewById(R.id.set5);
		t6 = (TextView) findViewById(R.id.settheme);
		

		b1 = (Button) findViewById(R.id.set6);

		t1.setTypeface(type);
		t2.setTypeface(type);
		t3.setTypeface(type);
		t4.setTypeface(type);
		t5.setTypeface(type);
		t6.setTypeface(type);
		b1.setTypeface(type);
		
		// Must run after the findViewById calls, because it writes into t3, t5 and t6.
		setValues();

		t3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (sound_flag == 1) {
					sound_flag = 0;
				} else {
					sound_flag = 1;
				}
				t3.setText("" + sound[sound_flag]);
			}
		});

		t5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Cycles Snow, Rain, Airy, None and back to Snow (0 to 3, then 0); any other value
				// restarts at 0.
				switch (theme_flag) {
				case 0:
					theme_flag = 1;
					break;
				case 1:
					theme_flag = 2;
					break;
				case 2:
					theme_flag = 3;
					break;
				case 3:
					theme_flag = 0;
					break;

				default:
					theme_flag = 0;
					break;
				}
				t5.setText("" + theme[theme_flag]);
			}
		});

		t6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				switch (spcl_theme_flag) {
				case 0:
					spcl_theme_flag = 1;
					break;
				case 1:
					spcl_theme_flag = 0;
					break;
				
				default:
					spcl_theme_flag = 0;
					break;
				}
				// Saved at once, unlike the sound and theme flags, which are written only when
				// Done is pressed.
				myPreference.setThemeFlag(spcl_theme_flag);
				t6.setText(""+spcl_theme[spcl_theme_flag]);
			}
		});

		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                saveValues();
				finish();
			}
		});
	}

	/**
	 * Static, so the framework can rebuild it after a rotation; the dialog uses the activity's
	 * typeface field.
	 */
	@SuppressLint("ValidFragment")
	public static class DialogueSam extends DialogFragment {

		@SuppressLint("ResourceAsColor")
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Dialog dialog = new Dialog(getActivity());
			// The no-title feature has to be requested before setContentView, because window
			// features cannot be requested once content has been added.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.setContentView(R.layout.start_page1);
			dialog.getWindow()
					.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();

			TextView tit = (TextView) dialog.findViewById(R.id.titlecard);
			TextView stit = (TextView) dialog.findViewById(R.id.country_name);
			Button done = (Button) dialog.findViewById(R.id.done);

			// Assumes the host activity is Settings; its type field is set in onCreate before the
			// dialog is shown.
			Typeface type = ((Settings) getActivity()).type;
			tit.setTypeface(type);
			stit.setTypeface(type);
			done.setTypeface(type);

			done.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			return dialog;
		}

	}

}
