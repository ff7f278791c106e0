/*
 * Runs a started service that shows a small always-on-top button window in the screen's top-left
 * corner. Pressing the button reads the current foreground package and activity through
 * InitActivity. It saves them to the default shared preferences with Assist_Setting set to 1,
 * shows a toast and stops the service. onDestroy then takes the window off the screen. Nothing
 * binds to the service, as onBind gives null.
 */
package obdv.cf.tool.supertools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FloatService extends Service {
	WindowManager.LayoutParams wmParams;
	WindowManager mWindowManager;

	LinearLayout mFloatLayout;
	Button mFloatView;

	/**
	 * Default shared preferences and one editor on them, opened in onCreate before the window
	 * exists, so a click can always write.
	 */
	public SharedPreferences sp;
	public SharedPreferences.Editor et;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
        sp = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()); 
        et = sp.edit();  
		createFloatView();
	}

	/**
	 * The window is not focusable, so key input keeps going to the app underneath while the button
	 * still takes touches; with the LEFT and TOP gravity, x 0 and y 0 are offsets from the
	 * top-left corner.
	 */
	private void createFloatView() {
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) getApplication()
				.getSystemService(Context.WINDOW_SERVICE);
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;

		wmParams.x = 0;
		wmParams.y = 0;

		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		mFloatLayout = (LinearLayout) LayoutInflater.from(getApplication())
				.inflate(R.layout.floatview, null);
		mWindowManager.addView(mFloatLayout, wmParams);
		mFloatView = (Button) mFloatLayout.findViewById(R.id.floatButton);

		mFloatLayout.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));

		mFloatView.setOnClickListener(new FloatClickListener());
	}

	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mFloatLayout is only set once createFloatView has inflated it, so the check guards
		// removal if onCreate stopped before that point.
		if (mFloatLayout != null) {
			mWindowManager.removeView(mFloatLayout);
		}
	}

	class FloatClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			final InitActivity init = new InitActivity();
			// With no foreground app found, nothing is stored and the pick is not marked done.
			if (init.getTopActivityInfo(getApplicationContext()).getTopPackage().equals("")) {
				Toast.makeText(getApplicationContext(), "拾取失败！", 1500).show();
				stopSelf();
				return;
			}
			// Each value is read through a fresh getTopActivityInfo call, and all three writes go
			// out in one commit, which writes synchronously on this thread before the toast shows.
			et.putString("Assist_Package", init
					.getTopActivityInfo(getApplicationContext()).getTopPackage());
			et.putString("Assist_Activity", init
					.getTopActivityInfo(getApplicationContext()).getTopActivity());
			
			et.putInt("Assist_Setting", 1);
			et.commit();
			Toast.makeText(getApplicationContext(), "拾取完毕！", 1500).show();
		
			stopSelf();
		}

	}

	/**
	 * Same steps and the same preference keys as FloatClickListener.
	 */
	class SecondFloatClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			final InitActivity init = new InitActivity();
			// With no foreground app found, nothing is stored and the pick is not marked done.
			if (init.getTopActivityInfo(getApplicationContext()).getTopPackage().equals("")) {
				Toast.makeText(getApplicationContext(), "拾取失败！", 1500).show();
				stopSelf();
				return;
			}
			et.putString("Assist_Package", init
					.getTopActivityInfo(getApplicationContext()).getTopPackage());
			et.putString("Assist_Activity", init
					.getTopActivityInfo(getApplicationContext()).getTopActivity());
			
			et.putInt("Assist_Setting", 1);
			et.commit();
			Toast.makeText(getApplicationContext(), "拾取完毕！", 1500).show();
		
			stopSelf();
		}

	}
	
}
