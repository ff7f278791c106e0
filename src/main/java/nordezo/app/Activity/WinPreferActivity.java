/*
 * Preference-screen counterpart of WinActivity. It reads the same WinThemeColor preference with
 * the same green default, builds a WinTheme from it on create and on every resume, and paints the
 * title strip from the resulting static colours.
 */
package nordezo.app.Activity;

import adrt.ADRTLogCatReader;

import android.app.WallpaperManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import obdv.cf.tool.supertools.R;

import nordezo.Theme.WinTheme;
import nordezo.data.Prefer;

@SuppressWarnings("deprecation")
public class WinPreferActivity extends PreferenceActivity {
	private ListView lv;
	private LinearLayout WinPreferTitleBackground;
	public Prefer pf;
	private TextView pf_title;
	private WinTheme wtm;

	@Override
	public void onCreate(Bundle save) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(save);
		pf = new Prefer(this);
		setContentView(R.layout.preference_list);
		// The custom layout must hold a ListView with android.R.id.list, which PreferenceActivity
		// uses to show preferences.
		lv = (ListView) findViewById(android.R.id.list);
		lv.setSelector(getResources().getDrawable(R.drawable.list_bg));
		WinPreferTitleBackground = (LinearLayout) findViewById(R.id.WinPreferTitleBackground);
		wtm = new WinTheme(getWinThemeColor());
		setWinTheme(wtm);
	}

	public int getWinThemeColor() {
		return pf.getInt("WinThemeColor", WinTheme.Green);
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setWinTheme(new WinTheme(getWinThemeColor()));
	}

	public void setWinTitle(String title) {
		// Looks the title view up on each call, so it works any time after setContentView in
		// onCreate.
		pf_title = (TextView) findViewById(R.id.pf_title);
		pf_title.setText(title);
	}

	@SuppressWarnings("deprecation")
	public void setWinTheme(WinTheme c) {
		WinPreferTitleBackground.setBackgroundColor(WinTheme.WinTheme_ThemeColor);
		if (WinTheme.WinTheme_Transparent == true) {
			getWindow().setBackgroundDrawable(
					WallpaperManager.getInstance(this).getDrawable());
		} else {
			getWindow().setBackgroundDrawable(
					new ColorDrawable(WinTheme.WinTheme_ThemeColor));
		}
	}
}
