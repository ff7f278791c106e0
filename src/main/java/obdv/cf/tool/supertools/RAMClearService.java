/*
 * Frees memory by force-stopping third-party packages that own running services, while sparing the
 * package in the foreground. onHandleIntent first records the foreground package into the static
 * TopActivityInfo, and stopAPPList then reads it, so that order matters. A counter kept in Prefer
 * decides when to add a cache drop and a restart of system packages.
 */
package obdv.cf.tool.supertools;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import nordezo.data.Prefer;
import nordezo.io.WinCMD;

public class RAMClearService extends IntentService {
	private ActivityManager am=null;
	private WinCMD wcmd=null;
	private TopActivityInfo taif=null;
	
	public RAMClearService()  {
		super("RAMClearService");		
	}
	
	protected void onHandleIntent(Intent intent) {
		/*获取ActivityManager*/
		am=(ActivityManager)getSystemService(ACTIVITY_SERVICE);
		
		/*获取当前顶层应用信息*/
		taif=getTopActivityInfo();
		
		/*关闭应用程序*/
		stopAPPList(getNeedPackage(getRunPackage(),false));
		
		/*每清理40次执行一次深度清理并重启系统应用*/
		Prefer pref=new Prefer(this);
		// The stored count rises by one per run from 0 to 40. The run that reads 40 does the deep
		// clean and resets the count, so starting from 0 this happens on every 41st run.
		int cnt = pref.getInt("RAMClearCount", 0);
		if(cnt==40){
			WinCMD.runCMD("sync;am kill-all;sleep 1;echo 3 > /proc/sys/vm/drop_caches;sleep 1;echo 1 > /proc/sys/vm/drop_caches;");
			restartAPPList(getNeedPackage(getRunPackage(),true));
			pref.putInt("RAMClearCount", 0);
		}else{
			cnt++;
			pref.putInt("RAMClearCount", cnt);
		}
	}
	private void restartAPPList(List<String> ListRestartAPP){
		for(String packageName:ListRestartAPP){
			/*重新启动*/
			am.restartPackage(packageName);
		}
	}
	private TopActivityInfo getTopActivityInfo(){
		TopActivityInfo taif=null;
		/*获取当前顶层应用信息*/
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			String string=WinCMD.runCMDOutPut("dumpsys window windows | grep mCurrentFocus");
			// If the output is missing, has fewer than four space-separated tokens, or its fourth
			// token does not split on "/" into exactly two parts, the static fields keep an
			// earlier run's values or their empty defaults.
			if(string!=null&&string.split(" ").length>3){
				String strings = string.split(" ")[3];
			    String[] info = strings.split("/");
			    taif=new TopActivityInfo();
				if(info.length==2){
					
					TopActivityInfo.setTopPackage(info[0]);
					TopActivityInfo.setTopActivity(info[1]);
				}
			}
		}else{
			List<RunningTaskInfo> rti=am.getRunningTasks(1);
			RunningTaskInfo rtif=rti.get(0);
			TopActivityInfo.setTopPackage(rtif.topActivity.getPackageName());
			TopActivityInfo.setTopActivity(rtif.topActivity.getClassName());
		}
		return taif;	
	}
	private List<String> getNeedPackage(List<String> listRunningPackage,boolean ifIsSystemPackage){
		PackageManager pm=getPackageManager();
		List<String> listAllPackage=new ArrayList<>();
		List<String> listAllSystemPackage=new ArrayList<>();
		/*分离系统进程和第三方进程*/
		for(String packagename:listRunningPackage){
			try {
				PackageInfo packinfo=pm.getPackageInfo(packagename,0);
				// An updated system app counts as third-party here, so it lands in the list to be
				// stopped. Packages that cannot be found are dropped silently.
				if(isSystemPackage(packinfo.applicationInfo)){
					listAllSystemPackage.add(packagename);
				}else{
					listAllPackage.add(packagename);
				}
			} catch (final NameNotFoundException e) {}
		}
		if(ifIsSystemPackage){
			return listAllSystemPackage;
		}else{
			return listAllPackage;
		}		
	}
	private static final boolean isSystemPackage(ApplicationInfo pInfo) {
        return (((pInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) || ((pInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) ? false : true;
    }
	private List<String> getRunPackage(){
		// At most 200 services are read. A package with several services appears more than once,
		// and those duplicates reach the stop command.
		List<RunningServiceInfo> rsi = am.getRunningServices(200);
		List<String> listRunningPackage=new ArrayList<>();
		for(RunningServiceInfo rs:rsi){
			String packagename=rs.service.getPackageName();
			listRunningPackage.add(packagename);
		}
		return listRunningPackage;
	}
	private void stopAPPList(List<String>listAPPList){
		String stopprocesscommand="pkill -9 ";
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH)stopprocesscommand="am force-stop ";
		StringBuilder sb=new StringBuilder();
		for(String packageName:listAPPList){
			// Example: with packages a and b, and a on top, the command on API 14+ is "am
			// force-stop b;". All stops are joined into one shell call.
			if(!TopActivityInfo.getTopPackage().equals(packageName)){
				sb.append(stopprocesscommand + packageName + ";");
			}
		}
		WinCMD.runCMD(sb.toString());
	}
}
