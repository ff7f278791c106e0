/*
 * About screen built on WinActivity's frame. onCreate hides the bottom tab, inflates the about
 * layout into the content area, and tints the app name and four buttons with the current theme
 * colour. Each button routes through one onClick to its own method, and startToWeb opens a link in
 * whatever activity handles a VIEW intent.
 */
package nordezo.app.Activity;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import obdv.cf.tool.supertools.R;

import nordezo.Theme.WinTheme;

public class WinAboutActivity extends WinActivity implements View.OnClickListener {
	private Button about_programer;
	private Button about_feedback;
	private Button about_market;
	private Button about_donate;

	@Override
	public void onCreate(Bundle instance) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(instance);
		closeWinButtonTab();
		setWinTitle("关于");
		// Refreshes the shared theme colours from the stored preference
		new WinTheme(getWinThemeColor());
		setWinContentView(R.layout.nordezo_about);

		TextView appname = (TextView) findViewById(R.id.nordezo_about_appname);
		appname.setTextColor(WinTheme.WinTheme_ThemeColor);
		// The title shows the app name with its installed version in parentheses; if the package
		// lookup fails, the layout's own text stays.
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			appname.setText(getResources().getString(R.string.app_name) + "("
					+ pi.versionName + ")");
		} catch (PackageManager.NameNotFoundException e) {
		}

		about_programer = (Button) findViewById(R.id.nordezo_about_programer);
		about_programer.setTextColor(WinTheme.WinTheme_ThemeColor);
		about_programer.setOnClickListener(this);

		about_market = (Button) findViewById(R.id.nordezo_about_market);
		about_market.setOnClickListener(this);
		about_market.setTextColor(WinTheme.WinTheme_ThemeColor);

		about_feedback = (Button) findViewById(R.id.nordezo_about_feedback);
		about_feedback.setOnClickListener(this);
		about_feedback.setTextColor(WinTheme.WinTheme_ThemeColor);

		about_donate = (Button) findViewById(R.id.nordezo_about_donate);
		about_donate.setOnClickListener(this);
		about_donate.setTextColor(WinTheme.WinTheme_ThemeColor);

		// Runs after about_programer is found above; calling setProgramerName before that would
		// hit a null field.
		setProgramerName("作者:张三");
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id, so a view registered here with any other id does nothing.
		switch (v.getId()) {
		case R.id.nordezo_about_programer:
			setProgramerMore();
			break;
		case R.id.nordezo_about_feedback:
			setFeedback();
			break;
		case R.id.nordezo_about_market:
			setMarket();
			break;
		case R.id.nordezo_about_donate:
			setDonate();
			break;
		default:
			break;
		}
	}

	public void setProgramerName(String name) {
		about_programer.setText(name);
	}

	public void setProgramerMore() {
	}

	public void setFeedback() {
	}

	public void setMarket() {
	}

	public void setDonate() {
	}

	/**
	 * The string is parsed as a Uri and must form a link that some installed activity can view, or
	 * startActivity throws ActivityNotFoundException.
	 */
	public void startToWeb(String url) {
		Intent jumpto = new Intent("android.intent.action.VIEW",
				Uri.parse(url));
		startActivity(jumpto);
	}
}
