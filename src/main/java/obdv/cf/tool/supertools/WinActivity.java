/*
 * Base activity for the tool screens. onCreate sets up an InitActivity helper and the default
 * shared preferences with one editor, which subclasses use after calling super.onCreate. It also
 * gives a custom top toast, launching an activity by package and class name, and file helpers for
 * paths under the /sdcard/SuperTools work path. Its OK dialog button calls the overridable
 * winDialogOkDoing before dismissing. Root commands can run with or without waiting, and missing
 * root is reported with that dialog.
 */
package obdv.cf.tool.supertools;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import unnamed.LogCatBroadcaster;

public class WinActivity extends Activity {
	public SharedPreferences sp;
	public SharedPreferences.Editor et;
	public InitActivity init;

	public String path_WorkPath  = "/sdcard/" + "SuperTools";
	/**
	 * These paths are built from path_WorkPath, so it must stay declared first; e.g.
	 * path_GoogleHosts is /sdcard/SuperTools/Hosts/GoogleHosts.
	 */
	public String path_GoogleHosts  = path_WorkPath + "/" + "Hosts" + "/" +"GoogleHosts";
	public String path_NoADHosts  = path_WorkPath + "/" + "Hosts" + "/" +"NoADHosts";
	public String path_CacheHosts  = path_WorkPath + "/" + "Hosts" + "/" +"Cache";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		init = new InitActivity();
		sp = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()); 
		et = sp.edit();	
	}
	
	
	public void makeToast(String mes) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.wintoast,
                       (ViewGroup) findViewById(R.id.toast_layout));
        TextView text = (TextView)layout.findViewById(R.id.mes);
        text.setText(mes);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
	}
	
	public void startApk(final String packageName, final String activityName) {
		// The intent names an explicit component; if no such activity is installed, startActivity
		// throws ActivityNotFoundException.
		Intent intent = new Intent( );
		ComponentName componentName = new ComponentName(packageName, activityName);
		intent.setComponent(componentName);
		startActivity(intent);
	}

	
    /** 
     * 判断文件是否存在 
     */ 
    public static boolean isExist(String strFile) {
        File f = new File(strFile); 
        return f.exists();
    }

    
    /** 
     * 创建文件夹 
     */
    public void makeDirs(String strFile) {
    	File folder = new File(strFile);
    	// mkdirs also creates any missing parent folders, e.g. SuperTools and Hosts before Cache.
    	if (!folder.exists()) {
    	    folder.mkdirs();
    	}	
    }

    
	class DialogOkListener implements View.OnClickListener {
		private final Dialog dialog;

		DialogOkListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			winDialogOkDoing("");
			dialog.dismiss();
		}
	}
	
	/**
	 * Empty hook run by the OK button just before the dialog closes; subclasses can override it,
	 * and it is always passed an empty string.
	 */
	public void winDialogOkDoing(String command) {
		
	}
	
	public void winDialogOk(String title, String mes) {
		final Dialog dialog = new Dialog(WinActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		// 去掉Dialog的标题
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.win_dialog_ok);
		// 将自定义的对话框的标题设置
		TextView text_title = (TextView) dialog.findViewById(R.id.dialog_title);
		text_title.setText(title);
		TextView text_mes = (TextView) dialog.findViewById(R.id.dialog_message);
		text_mes.setText(mes);
		Button btn_ok = (Button) dialog.findViewById(R.id.ok);
		btn_ok.setText("关闭");
		btn_ok.setOnClickListener(new DialogOkListener(dialog));
		dialog.show();
	}
	
	/**
	 * Wraps the no-root dialog so runRootBin can post it to the UI thread from a worker thread.
	 */
	class NoRootDialog implements Runnable {
		@Override
		public void run() {
			winDialogOk("失败", "您的设备未取得root权限");
		}
	}

	public void runRootBin(String cmd) {
		// Root is assumed when a su binary is found or isRootFind is true. Otherwise only a dialog
		// is shown, on the UI thread, as callers may run this on a worker thread.
		if ((!InitActivity.isRoot()) && (sp.getBoolean("isRootFind", false) == false ))
		{
			runOnUiThread(new NoRootDialog());
		} 
		else {
			try {
				// This blocks until the su shell exits. A su that cannot start reports missing root.
				InitActivity.runCmd(cmd, true);
			} catch (IOException e) {
				runOnUiThread(new NoRootDialog());
			}
		}
	}

	/**
	 * Starts the command and returns without waiting for su; unlike runRootBin, the failure dialog
	 * is built on the calling thread, so this belongs on the UI thread.
	 */
	public void runRootBinNoWait(String cmd) {
		if ((!InitActivity.isRoot()) && (sp.getBoolean("isRootFind", false) == false ))
		{
			winDialogOk("失败", "您的设备未取得root权限");
		} 
		else {
			try {
				InitActivity.runCmd(cmd, false);
			} catch (IOException e) {
				winDialogOk("失败", "您的设备未取得root权限");
			}
		}
	}


	
	
}
