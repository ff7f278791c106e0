/*
 * Builds a list of every installed package with its package name, label, icon and a system-app
 * flag. It uses the PackageManager taken from the Context given at construction, and getAllApps
 * asks filterApp which packages count as user apps.
 */
package obdv.cf.tool.supertools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取应用相关信息
 *
 */


public class AppInfoProvider {
	private PackageManager pm;
	
	public AppInfoProvider(Context context) {
		pm = context.getPackageManager();
	}
	
	/**
	 * 得到手机上所有的应用
	 * @return List<AppInfo>
	 */
	public List<AppInfo> getAllApps() {
		List<AppInfo> infos = new ArrayList<AppInfo>();
		//获取系统所有应用
		List<PackageInfo> packInfos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		AppInfo app;
		//遍历操作
		for(PackageInfo pkg:packInfos) {
			app = new AppInfo();
			String packageName = pkg.packageName;
			ApplicationInfo applicationInfo = pkg.applicationInfo;
			// Icon and label are loaded for each package as it is read, so the cost grows with the
			// number of installed packages.
			Drawable icon = applicationInfo.loadIcon(pm);
			String appName = applicationInfo.loadLabel(pm).toString();
			app.setPackageName(packageName);
			app.setAppName(appName);
			app.setIcon(icon);
			// filterApp gives true for user apps, so the flag is inverted: flags with only
			// FLAG_SYSTEM set give false, hence system app true.
			if(filterApp(applicationInfo)) {
				app.setSystemApp(false);
			} else {
				app.setSystemApp(true);
			}
			infos.add(app);
		}
		return infos;				
	}
	
	
	/**
	 * 判断某个应用程序是 不是三方的应用程序
	 */
	public boolean filterApp(ApplicationInfo info) {
		if((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
				!=0) {
			return true; //更新后系统的app，为用户app
		} else if((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			return true; 
		}
		return false;
	}
	
}
