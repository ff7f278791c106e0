/*
 * Preference screen of one-tap root tools. onCreate loads the minitools XML and keeps the four
 * PreferenceScreen entries. onPreferenceTreeClick matches the clicked item by identity: three
 * items open a yes/no dialog whose buttons run one of two shell commands through OkCommandRunner
 * or NoCommandRunner, while memory clearing runs at once. Every click still reaches the superclass
 * handler.
 */
package obdv.cf.tool.supertools;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import java.io.IOException;

import nordezo.app.Activity.WinPreferActivity;
import nordezo.app.Dialog.WinDialog;
import nordezo.io.WinAssets;
import nordezo.io.WinCMD;

public class MiniToolsActivity extends WinPreferActivity
{
	private WinCMD wcmd=null;
	private PreferenceScreen disXposed=null;
	private PreferenceScreen tKiller=null;
	private PreferenceScreen qqLite=null;
	private PreferenceScreen ramClear=null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		adrt.ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setWinTitle("小工具");
		wcmd = new WinCMD();
		addPreferencesFromResource(R.xml.minitools);
		disXposed=
			(PreferenceScreen) getPreferenceScreen().findPreference("minitools_disXposedLog");
		tKiller=
			(PreferenceScreen) getPreferenceScreen().findPreference("minitools_tKiller");
		ramClear=
			(PreferenceScreen) getPreferenceScreen().findPreference("minitools_RAMclear");
		qqLite=
			(PreferenceScreen) getPreferenceScreen().findPreference("minitools_LiteQQ");
	}

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
    {
		if (preference==disXposed)
		{
			// "Yes" replaces error.log with a directory, and "no" turns it back into a plain file;
			// rm -r is needed because the "yes" path left a directory.
			String CDXposed="cd /data/data/de.robv.android.xposed.installer/log;";
			showThisDialog
			("是否禁用xposed框架日志？",
			 CDXposed.concat("rm error.log;mkdir error.log")
			 ,
			 CDXposed.concat("rm -r error.log;touch error.log"));
		}

		if (preference==tKiller)
		{
			showThisDialog
			("是否启用叹号杀手？",
			 "settings put global captive_portal_detection_enabled 0"
			 ,
			 "settings put global captive_portal_detection_enabled 1");
		}

		if (preference==qqLite)
		{
			new WinAssets(this);
			StringBuffer sd = new StringBuffer();

			final String qq_sh="qqlite.sh";
			final String unqq_sh="unqqlite.sh";

			sd.append("/data/data/");
			sd.append(getPackageName());
			final String path=sd.toString()+"/";
			try
			{
				// Both scripts are loaded before the dialog, whose commands run them from the
				// package's /data/data directory. Load failures are swallowed, and the dialog
				// still appears.
				WinAssets.loadAssets(qq_sh);
				WinAssets.loadAssets(unqq_sh);
			}
			catch (InterruptedException e)
			{}
			catch (IOException e)
			{}
			showThisDialog
			("是否轻量化QQ？",
			 "sh "+path+qq_sh
			 ,
			 "sh "+path+unqq_sh);
		}

		if (preference==ramClear)
		{
			// Syncs, kills background processes, then drops page, dentry and inode caches (3) and,
			// a second later, the page cache only (1). The toast appears without checking the
			// result.
			WinCMD.runCMD
			(
				"sync;am kill-all;sleep 1;echo 3 > /proc/sys/vm/drop_caches;sleep 1;echo 1 > /proc/sys/vm/drop_caches;"
			);
			showToast("任务已完成!");
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
    }


	
	private final void showThisDialog
		(
		final String MESSAGE,
		final String OKCMD,
		final String NoCMD)
	{
		// The dialog is given both runners up front, and the button chosen decides which command
		// executes.
		WinDialog.WinDialog
			(
			MiniToolsActivity.this,
			"选择",
			MESSAGE,
			"是",
			"否",
			new OkCommandRunner(OKCMD),
			new NoCommandRunner(NoCMD)
			);
	}

	private final void showToast(final String TEXT)
	{
		Toast.makeText(this, TEXT, Toast.LENGTH_LONG).show();
	}

	private class OkCommandRunner implements Runnable
	{
		private final String OKCMD;
		
		OkCommandRunner(final String _OKCMD)
		{
			OKCMD=_OKCMD;
		}

		@Override
		public void run()
		{
			WinCMD.runCMD(OKCMD);
			showToast("任务已完成!");
		}
	}

	private class NoCommandRunner implements Runnable
	{
		private final String NoCMD;

		NoCommandRunner(final String _NoCMD)
		{
			NoCMD=_NoCMD;
		}

		@Override
		public void run()
		{
			WinCMD.runCMD(NoCMD);
			showToast("任务已完成!");
		}
	}
}
