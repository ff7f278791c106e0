/*
 * Splash screen that shows the launcher icon centred on a full-screen window filled with the theme
 * colour, then hands control to a background thread. After the loadingMeInThreads step and a 750
 * ms pause, the thread opens the welcome or main activity registered through setActivity and
 * finishes the splash.
 */
package nordezo.app.Activity;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import obdv.cf.tool.supertools.R;

import nordezo.Theme.WinTheme;
import nordezo.data.Prefer;

@SuppressWarnings("deprecation")
public class WinSplashActivity extends Activity {
	private Prefer pf;
	private WinTheme wt;
	private Context wct = null;
	private Class<?> WelcomeActivity, MainActivity;

	@Override
	public void onCreate(Bundle SavedInstance) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(SavedInstance);
		pf = new Prefer(this);
		ImageView bootiv = new ImageView(this);
		bootiv.setImageResource(R.drawable.ic_launcher);
		bootiv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		ll.setGravity(Gravity.CENTER);
		// A transparent layout lets the window background, set to the theme colour below, show
		// through.
		ll.setBackgroundColor(Color.TRANSPARENT);
		ll.addView(bootiv);
		wt = new WinTheme(pf.getInt("WinThemeColor", WinTheme.Green));
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ll);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(
				new ColorDrawable(WinTheme.WinTheme_ThemeColor));
		new Thread(new DelayedNavigator()).start();
	}

	// Opens the welcome screen on first start, the main screen otherwise
	class DelayedNavigator implements Runnable {
		@Override
		public void run() {
			loadingMeInThreads();

			try {
				Thread.sleep(750);
			} catch (InterruptedException e) {
			}
			// A splash recreated by a rotation leaves the navigation to its new instance.
			if (isChangingConfigurations()) {
				return;
			}

			// The flag defaults to true and is cleared here only by WinWelcomeActivity after its
			// last page, so the welcome screen keeps appearing until it is completed.
			if (pf.getBoolean("nordezo_first_start", true)) {
				goToActivity(wct, WelcomeActivity);
			} else {
				goToActivity(wct, MainActivity);
			}
		}

	}
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event){
		// Swallowing Back keeps the user on the splash until the thread navigates.
		if(KeyCode==KeyEvent.KEYCODE_BACK) return true;
		return super.onKeyDown(KeyCode, event);
	}
	public void loadingMeInThreads() {
		
	}

	/**
	 * Must be called before the background thread reaches navigation, for example in
	 * loadingMeInThreads, which runs first on that thread; wct and both classes start null.
	 */
	public void setActivity(Context c, Class<?> Welcome, Class<?> Main) {
		wct = c;
		WelcomeActivity = Welcome;
		MainActivity = Main;
	}

	private void goToActivity(Context CurrentActivity, Class<?> ToActivity) {
		Intent intent = new Intent();
		intent.setClass(CurrentActivity, ToActivity);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}
}
