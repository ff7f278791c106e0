/*
 * Locks the screen through the device admin API, asking the user to enable LockReceiver when it is
 * not yet an active admin. It can also lock by sending the power key through a root shell.
 */
package obdv.cf.tool.supertools;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import unnamed.LogCatBroadcaster;

public class LockActivity extends WinActivity {

	private DevicePolicyManager policyManager;
	private ComponentName componentName;		

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
	}


	/**
	 * With admin active it locks and kills the process at once; otherwise componentName stays set,
	 * so Bind and onResume can use it.
	 */
	public void LockScreen() {
		policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		componentName = new ComponentName(this, LockReceiver.class);
		if (policyManager.isAdminActive(componentName)) {
			policyManager.lockNow();
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			DeviceManager();
		}
	}
	
	public void rootLockScreen() {
		// KEYCODE_POWER is 26, so su runs input keyevent 26 without the caller waiting.
		runRootBinNoWait("input keyevent " + KeyEvent.KEYCODE_POWER);	
	
	}	

	public void Bind(View v) {
		if (componentName != null) {
			policyManager.removeActiveAdmin(componentName);
			//再次弹出激活窗口
			DeviceManager();
		}
	}

	@Override  
	protected void onResume() {
		// policyManager stays null until LockScreen has run, as on the root path; either way the
		// process is then ended.
		if (policyManager != null) {
			if (policyManager.isAdminActive(componentName)) {
				policyManager.lockNow();			
			}
		}
		
		init.killMe();
		super.onResume();
	}

	private void DeviceManager() {
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "一键锁屏");
		startActivity(intent);
	}
}
