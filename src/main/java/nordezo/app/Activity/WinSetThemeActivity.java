/*
 * Shows the seven colour styles in a list and applies the tapped one at once. onCreate builds the
 * framed window without its bottom button tab and fills the list from ThemeName.
 * ThemeClickListener turns a row position into a WinTheme code, stores that code and restyles this
 * screen.
 */
package nordezo.app.Activity;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import obdv.cf.tool.supertools.R;

import nordezo.Theme.WinTheme;

/**
 * Lists WinTheme's colour styles; a pick is stored and shown at once.
 */
public class WinSetThemeActivity extends WinActivity {
	/**
	 * WinTheme.Black (0) to WinTheme.Gray (5), where a position is its code, then the transparent
	 * WinTheme.Alpha (-1).
	 */
	private final static String[] ThemeName = { "黑色", "红色", "橙色", "绿色", "蓝色", "灰色", "透明" };

	@Override
	public void onCreate(Bundle save) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(save);
		closeWinButtonTab();
		setWinTitle("主题");
		setWinContentView(R.layout.nordezo_setcolor);
		ListView lv = (ListView) findViewById(R.id.nordezo_setcolor);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.listview, ThemeName));
		lv.setOnItemClickListener(new ThemeClickListener());
	}

	class ThemeClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Rows 0 to WinTheme.Gray keep their position as the code, and any later row maps to
			// WinTheme.Alpha, so row 6 gives -1 while row 4 gives 4. ThemeName's order must
			// therefore match the codes.
			int code = position <= WinTheme.Gray ? position : WinTheme.Alpha;
			setWinThemeColor(code);
			setWinTheme(new WinTheme(code));
		}
	}
}
