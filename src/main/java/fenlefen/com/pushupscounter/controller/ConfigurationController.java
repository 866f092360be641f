/*
 * Gives a single shared object for reading the app's default SharedPreferences, as strings or as
 * boolean switches. The object is created on the first getInstance call and reused after that.
 */
package fenlefen.com.pushupscounter.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConfigurationController {

    private static ConfigurationController mInstance = null;

    private SharedPreferences mSharedPreferences;
    private Context context;

    private ConfigurationController(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    /**
     * Only the context from the first call is used; contexts passed later are ignored.
     */
    public static ConfigurationController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ConfigurationController(context);
        }
        return mInstance;
    }

    public String getValueByKey(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public boolean isActivated(String key) {
        // A key that was never stored reads as false, so every switch starts off.
        return mSharedPreferences.getBoolean(key, false);
    }
}
