/*
 * Covers RAMClearService and FloatService using Robolectric's shadow system services. running
 * installs a package with the given flags and adds a running service for it to services, which the
 * test then passes to the activity manager. TopActivityInfo is set to name the front app. clean
 * stores a run count, starts the service once and waits until the count changes, which marks the
 * end of the run.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import nordezo.data.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** RAM clean and the foreground pick. */
public class ServicesTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private void running(String packageName, int flags) {
		// The package is installed so the service can look up its flags. A service whose package
		// was never installed covers the missing-package case.
		PackageInfo pi = new PackageInfo();
		pi.packageName = packageName;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = packageName;
		pi.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(pi);
		RunningServiceInfo rs = new RunningServiceInfo();
		rs.service = new ComponentName(packageName, packageName + ".Work");
		services.add(rs);
	}

	/**
	 * Filled by running and by the test itself, then passed to setServices.
	 */
	private final List<RunningServiceInfo> services = new ArrayList<>();

	private void clean(int count) throws Exception {
		Prefer pf = new Prefer(app);
		pf.putInt("RAMClearCount", count);
		Robolectric.buildService(RAMClearService.class, new Intent(app, RAMClearService.class)).create().startCommand(0, 1);
		// A run changes RAMClearCount, to count + 1 or to 0, so any change from count means the
		// run has ended.
		idleUntil(() -> pf.getInt("RAMClearCount", count) != count);
	}

	@Test
	public void ramCleanStopsThirdPartyAppsButTheOneInFrontAndDeepCleansAfter40() throws Exception {
		RunningServiceInfo uninstalled = new RunningServiceInfo();
		uninstalled.service = new ComponentName("com.example.gone", "com.example.gone.Work");
		services.add(uninstalled);
		running("com.example.game", 0);
		running("com.example.front", 0);
		running("com.android.phone", ApplicationInfo.FLAG_SYSTEM);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
		TopActivityInfo.setTopPackage("com.example.front");
		// With 7 stored, the run only stops apps.
		clean(7);
		String got = awaitSu("am force-stop");
		// Of the four services, only com.example.game is stopped. The uninstalled one is skipped,
		// the front app is spared, and the system-flagged phone package is left out.
		assertTrue(got, got.endsWith("\nam force-stop com.example.game;\n"));
		// A normal run stores 7 + 1 = 8.
		assertEquals(8, new Prefer(app).getInt("RAMClearCount", 0));
		// At 40 the deep clean runs instead: caches are dropped and the count goes back to 0.
		clean(40);
		awaitSu("sync;am kill-all;sleep 1;echo 3 > /proc/sys/vm/drop_caches;");
		// In the deep clean, the system package was the last one passed to
		// killBackgroundProcesses.
		assertEquals("com.android.phone",
				shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		assertEquals(0, new Prefer(app).getInt("RAMClearCount", -1));
	}

	@Test
	public void floatButtonStoresTheForegroundAppAndGoes() {
		TopActivityInfo.setTopPackage("com.example.front");
		TopActivityInfo.setTopActivity("com.example.front.Main");
		// create alone adds the floating view; no start command is needed.
		ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class).create();
		FloatService pick = controller.get();
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		// Exactly one view is added to the window manager.
		assertEquals(1, wm.getViews().size());
		pick.mFloatView.performClick();
		Prefer pf = new Prefer(app);
		assertEquals("com.example.front", pf.getString("Assist_Package", null));
		assertEquals("com.example.front.Main", pf.getString("Assist_Activity", null));
		// Assist_Setting becomes 1 next to the two stored names.
		assertEquals(1, pf.getInt("Assist_Setting", 0));
		assertTrue(shadowOf(pick).isStoppedBySelf());
		controller.destroy();
		// Destroying the service removes its layout from the window manager.
		assertFalse(wm.getViews().contains(pick.mFloatLayout));
	}

	@Test
	public void floatButtonWithNoForegroundAppFoundStoresNothing() {
		// Empty names count as no foreground app, so the click stores nothing and shows the
		// failure toast, but the service still stops itself.
		TopActivityInfo.setTopPackage("");
		TopActivityInfo.setTopActivity("");
		FloatService pick = Robolectric.buildService(FloatService.class).create().get();
		pick.mFloatView.performClick();
		assertEquals(0, new Prefer(app).getInt("Assist_Setting", 0));
		assertEquals("拾取失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(pick).isStoppedBySelf());
	}
}
