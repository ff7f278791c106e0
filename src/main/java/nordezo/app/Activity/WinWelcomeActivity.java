/*
 * First-run walkthrough built on WinActivity. A full-width Next button in the bottom tab steps
 * through the layout ids given to setWelcomeLayoutID. After the last page it opens the activity
 * given to setActivity and clears the first-start flag.
 */
package nordezo.app.Activity;

import adrt.ADRTLogCatReader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import nordezo.Theme.Color;
import nordezo.data.Prefer;

public class WinWelcomeActivity extends WinActivity {
	private Button next;
	private int[] id = null;
	private int current = 0;
	private Context ct = null;
	private Class<?> Main = null;

	@Override
	public void onCreate(Bundle save) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(save);
		next = new Button(this);
		setWinTitle("欢迎");
		next.setText("下一步");
		next.setTextColor(Color.WinColor_White);
		next.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		next.setBackgroundColor(Color.WinColor_Alpha);
		// setInit runs before the first page is shown, so it must call setWelcomeLayoutID; if id
		// is still null, updateWelcomeLayout throws NullPointerException.
		setInit();
		updateWelcomeLayout();
		next.setOnClickListener(new NextClickListener());
		setWinButtonTabView(next);
	}

	class NextClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			updateWelcomeLayout();
		}
	}

	public void setWelcomeLayoutID(int [] ViewID){
		id=ViewID;
	}

	public void setInit() {

	}
	public void setNextButtonText(String next){
		this.next.setText(next);
	}

	// Shows the next welcome page, or finishes and opens the main screen after the last one
	private void updateWelcomeLayout() {
		// Example with three ids: onCreate shows page 0, two clicks show pages 1 and then 2 with
		// the button relabelled, and a third click navigates.
		if (current < id.length) {
			if(id.length-current==1) setNextButtonText("开始！");
			setWinContentView(id[current]);
			current++;
		} else {
			goToActivity(ct, Main);
			new Prefer(this).putBoolean("nordezo_first_start",false);
			finish();
		}
	}

	public void setActivity(Context c,Class<?> M){
		ct=c;
		Main=M;
	}
}
