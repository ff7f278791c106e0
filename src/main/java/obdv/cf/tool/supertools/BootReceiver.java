package obdv.cf.tool.supertools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
		Class c=null;
		try
		{
		c = 
			Class.forName
			("obdv.cf.tool.supertools.BootService");
		}
		catch (ClassNotFoundException e)
		{
		throw new NoClassDefFoundError(e.getMessage());
		}
		Intent bootService=new Intent(context,c);
        context.startService(bootService); 
	}
}
