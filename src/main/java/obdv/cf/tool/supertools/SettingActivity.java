/*
 * Shows the preference screen from R.xml.setting. Whenever the screen pauses, it enables or
 * disables the PowerMenuActivity component to match the setting_powermenu preference, which
 * defaults to true. pm and the component name are set in onCreate, which runs before onPause.
 */
package obdv.cf.tool.supertools;

import adrt.ADRTLogCatReader;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import nordezo.app.Activity.WinPreferActivity;
import nordezo.data.Prefer;

public class SettingActivity extends WinPreferActivity{
	private PackageManager pm;
	private ComponentName cm_PowerMenuActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setWinTitle("设置");
		addPreferencesFromResource(R.xml.setting);
		
		pm=getPackageManager();
		cm_PowerMenuActivity=new ComponentName(this,PowerMenuActivity.class);
		
	}
	private void setClass(ComponentName cc,boolean enable){

		if(enable){
			// DONT_KILL_APP keeps this app's process alive while its own component state changes.
			pm.setComponentEnabledSetting(cc,
												PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
												PackageManager.DONT_KILL_APP);
		}else{
			pm.setComponentEnabledSetting(cc,
												PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
												PackageManager.DONT_KILL_APP);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		boolean ifshow=new Prefer(this).getBoolean("setting_powermenu", true);
		setClass(cm_PowerMenuActivity,ifshow);
	}
}
