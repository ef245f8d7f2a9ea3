/*
 * Shows a settings screen built from the pref XML resource and stores its values in the default
 * shared preferences.
 */
package eva.solutions.alarm;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class pref extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	addPreferencesFromResource(R.xml.pref);
	}
}
