/*
 * Shows the preference screen from preference_list on a black window. It offers the same helpers
 * as WinActivity: a custom top toast, an OK dialog and a root command runner. Unlike WinActivity's
 * version, runRootBin here builds its failure dialog on the calling thread while waiting for su to
 * end.
 */
package obdv.cf.tool.supertools;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import unnamed.LogCatBroadcaster;

public class PreferActivity extends PreferenceActivity {
	public SharedPreferences sp;
	public SharedPreferences.Editor et;
	public InitActivity init;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		// sp and et exist only after onCreate, so runRootBin must not be called before it.
		sp = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()); 
		et = sp.edit();
				
		setContentView(R.layout.preference_list);
		
		InitActivity.setActivityTitle(this);
		
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));  			
	}
	
	public void makeToast(String mes) {
        LayoutInflater inflater=getLayoutInflater();
        View layout = inflater.inflate(R.layout.wintoast,
                       (ViewGroup) findViewById(R.id.toast_layout));
        TextView text = (TextView)layout.findViewById(R.id.mes);
        text.setText(mes);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
	}
	
	public void runRootBin(String cmd) {
		// Root counts as present when a su binary exists or the isRootFind preference is true;
		// only when both fail is the dialog shown without trying su.
		if ((!InitActivity.isRoot()) && (sp.getBoolean("isRootFind", false) == false ))
		{
			// The dialog is built right here, so this method belongs on the UI thread.
			winDialogOk("失败", "您的设备未取得root权限");
		} 
		else {
			try {
				// This blocks the calling thread until the su shell exits. A su that cannot start
				// reports missing root.
				InitActivity.runCmd(cmd, true);
			} catch (IOException e) {
				winDialogOk("失败", "您的设备未取得root权限");
			}
		}
	}


	/**
	 * Calls its own empty winDialogOkDoing rather than an activity method, so the OK button only
	 * dismisses the dialog.
	 */
	class DialogOkListener implements View.OnClickListener {
		private final Dialog dialog;

		DialogOkListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			winDialogOkDoing("");
			dialog.dismiss();
		}

		private void winDialogOkDoing(String command) {
		}
	}
	
	
	/**
	 * Builds a full-screen translucent dialog from win_dialog_ok with the given title, message and
	 * a close button; a Dialog needs a thread with a Looper, normally the UI thread.
	 */
	public void winDialogOk(String title, String mes) {
		final Dialog dialog = new Dialog(PreferActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		// 去掉Dialog的标题
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.win_dialog_ok);
		// 将自定义的对话框的标题设置
		TextView text_title = (TextView) dialog.findViewById(R.id.dialog_title);
		text_title.setText(title);
		TextView text_mes = (TextView) dialog.findViewById(R.id.dialog_message);
		text_mes.setText(mes);
		Button btn_ok = (Button) dialog.findViewById(R.id.ok);
		btn_ok.setText("关闭");
		btn_ok.setOnClickListener(new DialogOkListener(dialog));
		dialog.show();
	}

	
}
