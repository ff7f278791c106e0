/*
 * Device-admin broadcast receiver whose receive, enable and disable callbacks each just call the
 * DeviceAdminReceiver base, adding no behavior of their own.
 */
package obdv.cf.tool.supertools;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class LockReceiver extends DeviceAdminReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Calling super keeps the base class dispatching admin broadcasts to onEnabled and
		// onDisabled below.
		super.onReceive(context, intent);
	}

	@Override
	public void onEnabled(Context context, Intent intent)
	{
		super.onEnabled(context, intent);
	}

	@Override
	public void onDisabled(Context context, Intent intent)
	{
		super.onDisabled(context, intent);
	}



}
