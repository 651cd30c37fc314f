/*
 * Settings screen built from the settings_layout preference resource; Android saves its changes to
 * the default preferences.
 */
package game.airhockey;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class GamePreferences extends PreferenceActivity{
	@Override
	public void onCreate(Bundle poBundle) {
		super.onCreate(poBundle);
		addPreferencesFromResource(R.layout.settings_layout);
	}
}
