/*
 * Checks that the boot-settings and system-test screens store each toggle, and that a boot
 * broadcast leads BootService to send only the ticked commands to the root shell. assertTickStored
 * counts the rows, then taps each key and reads the stored boolean back through Prefer.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceActivity;

import nordezo.data.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Boot settings, boot tweaks, system test. */
public class BootTest extends AppTestBase {

	private static void assertTickStored(PreferenceActivity screen, String[] keys) {
		// The row count must equal the key list, so an added or removed preference fails the test.
		assertEquals(keys.length, screen.getPreferenceScreen().getRootAdapter().getCount());
		for (String key : keys) {
			clickPreference(screen, key);
			// A fresh test has no stored value, so a single tap must turn the default false into
			// true.
			assertTrue(key, new Prefer(screen).getBoolean(key, false));
		}
	}

	@Test
	public void bootSettingsStoreEachTick() {
		assertTickStored(Robolectric.buildActivity(BootSettingActivity.class).setup().get(),
				new String[] { "bootsetting_rngd", "bootsetting_io", "bootsetting_tkiller",
						"bootsetting_disableSELinux", "bootsetting_disableANRLog",
						"bootsetting_disableGoogleAwake" });
	}

	@Test
	public void systemTestStoresEachTick() {
		assertTickStored(Robolectric.buildActivity(SysTestActivity.class).setup().get(),
				new String[] { "isRootFind", "root_LockScreen" });
	}

	@Test
	public void bootSendsExactlyTheTickedCommands() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new Prefer(app).putBoolean("bootsetting_tkiller", true);
		new Prefer(app).putBoolean("bootsetting_disableANRLog", true);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The looper runs until a service start has been queued, because the boot receiver may not
		// start it at once.
		idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BootService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records a started service, so the test builds BootService from that
		// same intent and delivers one start command.
		Robolectric.buildService(BootService.class, started).create().startCommand(0, 1);
		String got = awaitSu("\n");
		// Only the two ticked tweaks appear, in this order, each ended by a semicolon, with one
		// newline after the batch. awaitSu waits for that newline, so the whole batch has arrived.
		assertEquals("settings put global captive_portal_server g.cn;setprop dalvik.vm.stack-trace-file '';\n", got);
	}
}
