/*
 * Groups helpers used by the activities and the service. It ends the app's own process, reads the
 * foreground task's package and activity on older Android versions, runs a shell command through
 * su and checks for a su binary. It keeps no fields.
 */
package obdv.cf.tool.supertools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class InitActivity {

	
	public void killMe() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	
	public TopActivityInfo getTopActivityInfo(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// On API 21 and above nothing is filled in, so callers read the values stored last
		// (empty at first).
		TopActivityInfo titleInfo = new TopActivityInfo();

		// 仅在 API 21 以下可通过 getRunningTasks 获取前台 Activity
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// The values go through static setters on the TopActivityInfo class, not through
			// titleInfo.
			ComponentName componentName = am.getRunningTasks(1).get(0).topActivity;
			TopActivityInfo.setTopPackage(componentName.getPackageName());
			TopActivityInfo.setTopActivity(componentName.getClassName());
		}
		return titleInfo;
	}
	
	
	
	public static void setActivityTitle(Activity activity) {
	}

	
	/**
	 * Starts su, writes the command line and then exit, and closes its input so the shell ends
	 * after the command; with waitFor true the call blocks until then, and an interrupt is dropped
	 * silently.
	 */
	public static void runCmd(String cmd, boolean waitFor) throws IOException {
		  Process process = Runtime.getRuntime().exec("su");
		  DataOutputStream os = new DataOutputStream(process.getOutputStream());
		  os.writeBytes(cmd);
		  os.writeBytes("\n");
		  os.flush();
		  os.writeBytes("exit\n");
		  os.flush();
		  os.close();

		  if (waitFor) {
			  try {
				  process.waitFor();
				  process.destroy();
			  } catch (InterruptedException ignore) {
			  }
		  }
	}

	/**
	 * Only /system/bin/su and /system/xbin/su are checked; the result is true if either exists.
	 */
	public static boolean isRoot() {
		File su = new File("/system/bin/su");

		if (!su.exists()){
			File su2 = new File("/system/xbin/su");

			if (!su2.exists()){
				return false;
			}
			else {
				return true;
			}
		}
		else {
			return true;
		}
	}
	
	

	
}
