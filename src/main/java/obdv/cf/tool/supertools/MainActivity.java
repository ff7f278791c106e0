/*
 * Home screen. It fills a list from the main string-array resource and maps each tapped position
 * to a screen, opens settings from a button, and exits only after two back presses close together.
 */
package obdv.cf.tool.supertools;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import nordezo.app.Activity.WinActivity;
import nordezo.io.WinCMD;

public class MainActivity extends WinActivity 
{
	private WinCMD wcmd =null;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		adrt.ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		wcmd = new WinCMD();
		setWinTitle(getResources().getString(R.string.app_name));
		setWinButtonTabView(R.layout.buttontab_main);
		setWinContentView(R.layout.main);

		ListView MainList = (ListView) findViewById(R.id.MainList);
		ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(this, R.array.main, R.layout.listview);
		MainList.setAdapter(list);
		MainList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		MainList.setSelector(getResources().getDrawable(R.drawable.list_bg));
		MainList.setOnItemClickListener(new ItemClickHandler());
	}

	
	//点击事件
	private class ItemClickHandler implements AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Positions follow the order of R.array.main: 0 mini tools, 1 boot settings, 2
			// SysTestActivity, 3 hosts. Any further item does nothing.
			switch (position)
			{
				case 0:
					//启动小工具
					goToActivity(MainActivity.this, MiniToolsActivity.class);
					break;
				case 1:
					//启动自启动
					goToActivity(MainActivity.this, BootSettingActivity.class);
					break;
				case 2:
					goToActivity(MainActivity.this, SysTestActivity.class);
					break;
				case 3:
					goToActivity(MainActivity.this, HostsActivity.class);
					break;
				default:
					break;
			}
		}
		
	}
	

	
	public void setting(View v)
	{
		goToActivity(this, SettingActivity.class);
	}
	
	/***
	再按一次退出
***/

	long timecurrent=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Example: a first press at 10000 ms stores 10000 and shows the toast. A second press
			// at 11000 is 1000 ms later, under 1250, so stopMe runs. At 11300 it would only toast
			// again and restart the window. Because timecurrent starts at 0, the first press never
			// exits.
			if (System.currentTimeMillis()-timecurrent<1250)
			{
				stopMe();
			}
			else
			{
				makeTopToast("再按一次退出");
				timecurrent=System.currentTimeMillis();
			}
			// Back is always consumed here, so the superclass never sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
