/*
 * Locks the screen without showing anything: onCreate sends a power key event as a shell command
 * through WinCMD, then finishes the activity at once.
 */
package obdv.cf.tool.supertools;

import android.os.Bundle;
import android.view.KeyEvent;

import nordezo.io.WinCMD;

public class AssistActivity extends android.app.Activity
{
	private WinCMD wcmd=null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		adrt.ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);

		rootLockScreen();
	}

	public void rootLockScreen ()
	{
		WinCMD.runCMD ("input keyevent " + KeyEvent.KEYCODE_POWER);
		finish();
	}


}
