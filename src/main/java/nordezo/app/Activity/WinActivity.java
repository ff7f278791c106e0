/*
 * Base window frame for the app's screens. onCreate inflates a shared layout with a title bar, a
 * top message line, a loading spinner, a content area and a bottom tab, then paints them from the
 * stored theme. Subclasses call super.onCreate first, then fill the content and the tab through
 * the setWin methods. Status text and the spinner are driven by Message codes posted to a Handler
 * made on the UI thread, so makeTopToast, startLoading and stopLoading can be used from other
 * threads.
 */
package nordezo.app.Activity;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import obdv.cf.tool.supertools.R;

import nordezo.Theme.Color;
import nordezo.Theme.WinTheme;
import nordezo.data.Prefer;

@SuppressWarnings("deprecation")
public class WinActivity extends Activity implements Runnable {


	private TextView t_title;
	private ProgressBar loading;
	private TextView t_topMessage;
	private Prefer pf;
	private Handler runMain;
	private boolean flag = false;

	private LinearLayout WinButtonTab, WinContentView, WinTitleBackground;
	public WinTheme wtm;
	private boolean hasView = false;

	private String TopmessageToast = "";

	@Override
	public void onCreate(Bundle save) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(save);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nordezo_main);
		pf = new Prefer(this);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		t_title = (TextView) findViewById(R.id.winTitle);
		loading = (ProgressBar) findViewById(R.id.LoadingProgressBar);
		t_topMessage = (TextView) findViewById(R.id.topMessage);
		WinButtonTab = (LinearLayout) findViewById(R.id.winButtonTab);
		WinContentView = (LinearLayout) findViewById(R.id.winContentView);
		WinTitleBackground = (LinearLayout) findViewById(R.id.Titlecolor);
		// The preference helper is created above because reading the theme code needs it.
		wtm = new WinTheme(getWinThemeColor());
		setWinTheme(wtm);
		// Created here on the UI thread, so the handler's messages run there; startLoading and
		// stopLoading must not be called before this line.
		runMain = new MessageHandler();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading the preference on every resume picks up a theme chosen on another screen
		// while this one was paused.
		setWinTheme(new WinTheme(getWinThemeColor()));
	}

	public void setWinTitle(String title) {
		t_title.setText(title);
	}

	public void makeTopToast(String text) {
		TopmessageToast = text;
		new Thread(this).start();
	}

	/**
	 * Colours come from WinTheme's static fields, set by the latest WinTheme construction, so the
	 * argument matters only through having been built. A transparent theme shows the system
	 * wallpaper behind the window, and every other theme shows plain white.
	 */
	public void setWinTheme(WinTheme c) {
		WinTitleBackground.setBackgroundColor(WinTheme.WinTheme_ThemeColor);
		WinButtonTab.setBackgroundColor(WinTheme.WinTheme_ButtonTab);
		if (WinTheme.WinTheme_Transparent == true) {
			getWindow().setBackgroundDrawable(
					WallpaperManager.getInstance(this).getDrawable());
		} else {
			getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.WinColor_White));
		}
	}

	public int getWinThemeColor() {
		// Falls back to the green theme code, 3, when nothing has been stored.
		return pf.getInt("WinThemeColor", WinTheme.Green);
	}

	public void setWinThemeColor(int i) {
		pf.putInt("WinThemeColor", i);
	}

	public void closeWinButtonTab() {
		WinButtonTab.setVisibility(LinearLayout.GONE);
	}

	public void setWinButtonTabView(View v) {
		WinButtonTab.addView(v);
	}

	public void startLoading() {
		Message msg = runMain.obtainMessage();
		msg.what = 1;
		runMain.sendMessage(msg);
		flag = true;
	}

	/**
	 * Hides the spinner, then shows a one-second top message in place of the loading text set by
	 * startLoading.
	 */
	public void stopLoading() {
		Message msg = runMain.obtainMessage();
		msg.what = 2;
		runMain.sendMessage(msg);
		makeTopToast("加载完成");
		flag = false;
	}

	public void setWinButtonTabView(int ViewID) {
		View v;
		v = getLayoutInflater().inflate(ViewID, null);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		WinButtonTab.addView(v, p);
	}

	public void setWinContentView(View v) {
		WinContentView.addView(v);
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	public void setWinContentView(int ViewID) {
		// Each call after the first clears the whole content area, including views added with
		// setWinContentView(View), so the new page replaces the old one; the View variant only
		// appends.
		if (hasView) {
			WinContentView.removeAllViews();
		}
		View v;
		v = getLayoutInflater().inflate(ViewID, null);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		WinContentView.addView(v, p);
		hasView = true;
	}

	public void setTopMessage(String message) {
		t_topMessage.setText(message);
	}

	public void stopMe() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void goToActivity(Context CurrentActivity, Class<?> ToActivity) {
		Intent intent = new Intent();
		intent.setClass(CurrentActivity, ToActivity);
		startActivity(intent);
	}

	// 0: show the top message, 1: show loading, 2: hide loading
	class MessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setTopMessage(TopmessageToast);
				break;
			case 1:
				setTopMessage("正在加载……");
				loading.setVisibility(View.VISIBLE);
				break;
			case 2:
				loading.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	// Shows the top message, then clears it after one second unless a newer one replaced it
	@Override
	public void run() {
		final String shown = TopmessageToast;
		Message msg = runMain.obtainMessage();
		msg.what = 0;
		runMain.sendMessage(msg);
		try {
			Thread.sleep(1 * 1000);
		} catch (InterruptedException e) {
		}
		// Example: makeTopToast("A"), then makeTopToast("B") half a second later. A's thread
		// wakes, sees B and returns, so B stays for its full second instead of vanishing early.
		if (!shown.equals(TopmessageToast)) {
			return;
		}
		TopmessageToast = "";
		msg = runMain.obtainMessage();
		msg.what = 0;
		runMain.sendMessage(msg);
	}



}
