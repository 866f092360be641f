package fenlefen.com.pushupscounter.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import fenlefen.com.pushupscounter.R;

/**
 * The switches that ConfigurationController reads, kept in the default SharedPreferences.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
