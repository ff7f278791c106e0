/*
 * Sets a single welcome page, R.layout.welcome_1, and passes MainActivity to the base class's
 * setActivity.
 */
package obdv.cf.tool.supertools;

import nordezo.app.Activity.WinWelcomeActivity;

public class WelcomeActivity extends WinWelcomeActivity {
	@Override
	public void setInit() {
		super.setInit();
		setWelcomeLayoutID(new int[]{R.layout.welcome_1});
		setActivity(this, MainActivity.class);
	}
}
