/*
 * Wraps the app's default SharedPreferences with one Editor, created in the constructor and reused
 * by every put method. Each put writes one key and commits synchronously, so the value is stored
 * when the call returns. Getters return the given default when the key is missing.
 */
package nordezo.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefer {

	public SharedPreferences sp;
	public SharedPreferences.Editor et;

	public Prefer(Context context) {
		sp = PreferenceManager.getDefaultSharedPreferences(context);
		et = sp.edit();
	}

	public boolean getBoolean(String optin, boolean deflt) {
		return sp.getBoolean(optin, deflt);
	}

	public int getInt(String optin, int deflt) {
		return sp.getInt(optin, deflt);
	}

	public void putInt(String optin, int ival) {
		et.putInt(optin, ival);
		et.commit();
	}

	public void putBoolean(String optin, boolean ival) {
		et.putBoolean(optin, ival);
		et.commit();
	}

	public String getString(String optin, String deflt) {
		return sp.getString(optin, deflt);
	}

	public void putString(String optin, String val) {
		et.putString(optin, val);
		et.commit();
	}
}
