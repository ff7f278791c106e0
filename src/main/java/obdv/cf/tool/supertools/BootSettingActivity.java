/*
 * Inflates the boot toggles from R.xml.bootsetting into the framed preference window. Each tick is
 * stored as a boolean under its entry's key, and BootTest checks this for all six keys.
 */
package obdv.cf.tool.supertools;

import android.os.Bundle;

import nordezo.app.Activity.WinPreferActivity;

/**
 * The boot settings; BootService reads the ticked keys after boot.
 */
public class BootSettingActivity extends WinPreferActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		adrt.ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setWinTitle("自启动");
		addPreferencesFromResource(R.xml.bootsetting);
	}
}
