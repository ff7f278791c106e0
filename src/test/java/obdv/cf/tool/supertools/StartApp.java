/*
 * Walks through the app's start as a device would and prints what each screen shows, for a person
 * to read. It finds the launcher entry that carries the app's own label and starts it with a
 * certificate the sign check refuses. It waits for the process kill and the finish, then opens the
 * welcome screen directly, presses its button and prints the main screen it leads to.
 */
package obdv.cf.tool.supertools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * Starts the app as the launcher would and prints each screen (mvn -q test -Dtest=StartApp).
 * Not a test: surefire leaves it out unless it is named.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// the launcher's entry that carries the app's own name (the power menu and lock have theirs)
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("obdv.cf.tool.supertools");
		// Several activities answer the launcher intent, so only the one whose label matches is
		// kept.
		for (ResolveInfo entry : pm.queryIntentActivities(launch, 0)) {
			if (entry.loadLabel(pm).toString().equals("SuperTools")) {
				launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
			}
		}
		System.out.println("launcher starts " + launch.getComponent().getClassName());
		// The certificate is set before the splash screen is built, because the check runs during
		// its start.
		signWithOwnCertificate();
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// ShadowProcess only records the kill and does not end the JVM, so the run continues past
		// it.
		idleUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
		System.out.println("sign check: this build's certificate is refused, the process is ended");
		// The run waits for the splash screen to finish, so its work does not run into the steps
		// below.
		idleUntil(splash::isFinishing);

		System.out.println("\nbehind the check, first start: WelcomeActivity");
		// The welcome screen is built directly, because the sign check stops this build before
		// reaching it.
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		System.out.print(shownTexts(welcome.getWindow().getDecorView()));
		((ViewGroup) welcome.findViewById(R.id.winButtonTab)).getChildAt(0).performClick();
		// The intent started by the welcome button is reused, so the main screen gets the same
		// extras.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		System.out.println("\n" + next.getComponent().getShortClassName());
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.print(shownTexts(main.getWindow().getDecorView()));
	}
}
