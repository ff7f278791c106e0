/*
 * Applies the saved boot tweaks in the background. Each preference flag that is true appends its
 * shell statements to one buffer, and the whole buffer then runs as a single WinCMD call.
 */
package obdv.cf.tool.supertools;

import android.app.IntentService;
import android.content.Intent;

import nordezo.data.Prefer;
import nordezo.io.WinCMD;

public class BootService extends IntentService
{
	private String rngd="/proc/sys/kernel/random/";
	private String rngd_read;
	private String rngd_write;

	public BootService()
	{
		super("BootService");
	}

    @Override
    protected void onHandleIntent(Intent intent)
    {
		// Every appended fragment ends in ";", so fragments join into one valid command line in
		// any combination; with no flag set the command is an empty string.
		StringBuffer commands=new StringBuffer();
		Prefer pf=new Prefer(this);
		
		if (pf.getBoolean("bootsetting_rngd",false))
		{
			// The base path ends with "/", so these become full paths to the wakeup threshold
			// files inside /proc/sys/kernel/random.
			rngd_read=rngd+"read_wakeup_threshold";
			rngd_write=rngd+"write_wakeup_threshold";
			commands.append	(
				"echo 128 > ".concat(rngd_read).concat(";")
				.concat("echo 256 > ").concat(rngd_write).concat(";")
			);
		}
		
		if (pf.getBoolean("bootsetting_io",false))
		{
			// The loop writes 1024 into every nr_requests file under /sys whose path contains
			// mmcblk.
			commands.append(
				"echo 1000 > /proc/sys/vm/dirty_expire_centisecs;echo 500 > /proc/sys/vm/dirty_writeback_centisecs;for node in `busybox find /sys -name nr_requests | grep mmcblk`; do echo 1024 > $node; done;"
			);
		}
		
		if (pf.getBoolean("bootsetting_tkiller",false))
		{
			commands.append
			(
				"settings put global captive_portal_server g.cn;"
			);
		}
		
		if (pf.getBoolean("bootsetting_disableSELinux",false))
		{
			commands.append
			(
				"/system/bin/setenforce 0;"
			);
		}
		
		if (pf.getBoolean("bootsetting_disableANRLog",false))
		{
			commands.append
			(
				"setprop dalvik.vm.stack-trace-file '';"
			);
		}
		
		if (pf.getBoolean("bootsetting_disableGoogleAwake",false))
		{
			commands.append
			(
				"pm disable 'com.google.android.gsf/.update.SystemUpdateService';"
			);
		}
		
		WinCMD.runCMD(commands.toString());
		
        System.gc();
	}
	
	
	
}
