/*
 * Inflates the two root toggles from R.xml.systest into the framed preference window. Each is
 * stored as a boolean, which the lock and SQLite clean screens check before they use su.
 */
package obdv.cf.tool.supertools;

import android.os.Bundle;

import nordezo.app.Activity.WinPreferActivity;

/**
 * The root settings: isRootFind (root counts as present) and root_LockScreen (lock with the power key).
 */
public class SysTestActivity extends WinPreferActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		adrt.ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setWinTitle("系统测试");
		addPreferencesFromResource(R.xml.systest);
	}
}
