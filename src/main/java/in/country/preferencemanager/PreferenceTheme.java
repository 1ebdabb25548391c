/*
 * Saves and reads one integer under key "theme" in the private "ThemeFlag" preferences file
 * through the constructor's Context. The no-argument constructor leaves context null, so context
 * must be assigned before either method runs.
 */
package in.country.preferencemanager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceTheme {
	public Context context;

	SharedPreferences ThemePreference;
	SharedPreferences.Editor ThemePreferenceEditor;
	public PreferenceTheme() {

	}
	
	public PreferenceTheme(Context context) {
		this.context = context;
	}
	
	public void setThemeFlag(int bitmapID) {

		ThemePreference = context.getSharedPreferences("ThemeFlag", Context.MODE_PRIVATE);
		ThemePreferenceEditor = ThemePreference.edit();
		ThemePreferenceEditor.putInt("theme", bitmapID);
		ThemePreferenceEditor.commit();

	}
	
	
	
	public int getTheme() {
		ThemePreference = context.getSharedPreferences("ThemeFlag", Context.MODE_PRIVATE);
		ThemePreferenceEditor = ThemePreference.edit();
		// Returns 3 when nothing has been saved yet.
		int theme = ThemePreference.getInt("theme", 3);

		return theme;
	}
	
}
