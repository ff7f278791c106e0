/*
 * Presents a full-screen menu of power actions, each of which runs a shell command through
 * WinCMD's static runCMD. The status bar is made translucent, and a tap on the background layout
 * closes the activity. Each action method takes a View, which is the signature Android's
 * android:onClick layout attribute needs.
 */
package obdv.cf.tool.supertools;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import nordezo.data.Prefer;
import nordezo.io.WinCMD;

public class PowerMenuActivity extends Activity {
  	private LinearLayout powerMenuLayout;
  	private WinCMD wcmd;
  
  	public void onCreate(Bundle savedInstanceState) {
    	ADRTLogCatReader.onContext(this, "com.aide.ui");
    	super.onCreate(savedInstanceState);
    	wcmd = new WinCMD();
    	setContentView(R.layout.powermenu);
    
      	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		powerMenuLayout = (LinearLayout)findViewById(R.id.powermenu_bg);
		powerMenuLayout.setOnClickListener(new FinishOnClickListener());
  	}

  	public void fastShutdown(View view) {
    	WinCMD.runCMD("reboot -p");
  	}

  	public void fastReboot(View view) {
    	// With setting_useXposedReboot off (the default), system_server is killed with busybox
    	// pkill; when it is on, surfaceflinger and zygote are restarted before a reboot.
    	String str=new Prefer(this).getBoolean("setting_useXposedReboot", false)?"setprop ctl.restart surfaceflinger;setprop ctl.restart zygote;reboot;":"busybox pkill -9 system_server";
		WinCMD.runCMD(str);
  	}

  	public void rebootRecovery(View view) {
   	 	WinCMD.runCMD("reboot recovery");
  	}

  	public void fastBoot(View view) {
    	WinCMD.runCMD("reboot fastboot");
  	}
  
  	class FinishOnClickListener implements View.OnClickListener {
		public void onClick(View view) {
			finish();
      	}
    }
}
