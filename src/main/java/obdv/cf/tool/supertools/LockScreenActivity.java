/*
 * Picks the lock method on start: the root power key when the root_LockScreen preference is true,
 * the device admin lock otherwise.
 */
package obdv.cf.tool.supertools;

import android.os.Bundle;

import unnamed.LogCatBroadcaster;

public class LockScreenActivity extends LockActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		
		if (sp.getBoolean("root_LockScreen", false)==true){
			rootLockScreen();
		}
		else{
			LockScreen();
		}
	}
	
	


}
