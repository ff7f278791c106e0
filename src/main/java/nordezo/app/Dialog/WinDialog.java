/*
 * Shows a translucent, untitled dialog built from R.layout.dialog, filling its title, body text
 * and two button labels from the arguments. Each button gets a listener that holds the caller's
 * Runnable and the dialog, so a click runs that action first and only then dismisses the dialog.
 * An exception thrown by the action leaves the dialog open.
 */
package nordezo.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import obdv.cf.tool.supertools.R;

public class WinDialog {

	static class OkClickListener implements View.OnClickListener {
		private final Runnable okAction;
		private final Dialog dialog;

		@Override
		public void onClick(View v) {
			okAction.run();
			dialog.dismiss();
		}

		OkClickListener(Runnable okAction, Dialog dialog) {
			this.okAction = okAction;
			this.dialog = dialog;
		}
	}

	static class NoClickListener implements View.OnClickListener {
		private final Runnable noAction;
		private final Dialog dialog;

		@Override
		public void onClick(View v) {
			noAction.run();
			dialog.dismiss();
		}

		NoClickListener(Runnable noAction, Dialog dialog) {
			this.noAction = noAction;
			this.dialog = dialog;
		}
	}

	/**
	 * This is a static method that shares the class's name, not a constructor, so callers invoke
	 * it as WinDialog.WinDialog(...). The context argument is the body text, while con supplies
	 * the dialog's Context.
	 */
	public static final void WinDialog(Context con, String title, String context, String okText,
			String noText, Runnable okAction, Runnable noAction) {
		Dialog dialog = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		((TextView) dialog.findViewById(R.id.WinDialog_Title)).setText(title);
		((TextView) dialog.findViewById(R.id.WinDialog_Context)).setText(context);
		((Button) dialog.findViewById(R.id.WinDialog_OK)).setText(okText);
		((Button) dialog.findViewById(R.id.WinDialog_OK))
				.setOnClickListener(new OkClickListener(okAction, dialog));
		((Button) dialog.findViewById(R.id.WinDialog_No)).setText(noText);
		((Button) dialog.findViewById(R.id.WinDialog_No))
				.setOnClickListener(new NoClickListener(noAction, dialog));
		dialog.show();
	}

}
