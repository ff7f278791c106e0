/*
 * During the base class's background loading, copies the hosts-ad and sqlite assets through
 * WinAssets. It then checks the app's identity and kills its own process if the check fails.
 * Otherwise it passes WelcomeActivity and MainActivity to setActivity.
 */
package obdv.cf.tool.supertools;

import adrt.ADRTLogCatReader;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import java.io.IOException;

import nordezo.app.Activity.WinSplashActivity;
import nordezo.io.WinAssets;

public class SplashActivity extends WinSplashActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
	}
	@Override
	public void loadingMeInThreads() {
		super.loadingMeInThreads();
		// Asset load failures are ignored, so startup continues without hosts-ad or sqlite.
		try {
			new WinAssets(this);
			WinAssets.loadAssets("hosts-ad");
			WinAssets.loadAssets("sqlite");
		} catch (InterruptedException e) {
		} catch (IOException e) {
		}
		int[] sign0=new int[]{5,7};
		int[] sign1=new int[]{2,4};
		int[] sign2=new int[]{9,0};
		int[] sign3=new int[]{1,3};
		// The constant is assembled from digits of the four arrays. The process continues only if
		// the hash of the first signing certificate equals the constant's negation and the package
		// name matches exactly.
		int mySignCode=sign3[0]*1000000000+sign0[1]*100000000+sign2[0]*10000000+sign0[0]*1000000+sign1[1]*100000+sign1[0]*10000+sign1[0]*1000+sign0[0]*100+sign0[1]*10+sign0[0]*1;
		if(getSign(getPackageName())!=-1*mySignCode)android.os.Process.killProcess(android.os.Process.myPid());
		if(!getPackageName().equals("obdv.cf.tool.supertools"))android.os.Process.killProcess(android.os.Process.myPid());
		setActivity(this, WelcomeActivity.class, MainActivity.class);
	}
	private int getSign(String packageName){
		PackageInfo pi;
        // If the package lookup fails, this stays 0, and the check compares it like any other
        // hash.
        int sign=0;
		try {
			pi = getPackageManager().getPackageInfo(packageName,PackageManager.GET_SIGNATURES);
			sign=pi.signatures[0].hashCode();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return sign;
	}
}
