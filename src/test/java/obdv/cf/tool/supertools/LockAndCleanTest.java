/*
 * Checks the screens that use root for a single job. The assist entry and the lock screen send the
 * power key through su, and the SQLite clean runs the shipped script. Each root-only path shows
 * the failure dialog when isRootFind is unset. The lock screen's other path asks for device-admin
 * rights and locks once they are granted. pf writes directly to the app's preferences before each
 * screen is built.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.File;

import nordezo.data.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Assist lock, lock screen, SQLite clean. Root is absent here unless isRootFind is set. */
public class LockAndCleanTest extends AppTestBase {
	private final Prefer pf = new Prefer(RuntimeEnvironment.getApplication());

	private static void assertNoRootDialog() throws Exception {
		// The dialog may appear only after looper work, so the test waits for it before reading
		// its title.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
	}

	@Test
	public void assistSendsThePowerKeyAndFinishes() throws Exception {
		// The screen is started with ACTION_ASSIST, as an assist request would start it.
		AssistActivity assist = Robolectric.buildActivity(AssistActivity.class, new Intent(Intent.ACTION_ASSIST)).setup().get();
		// Key code 26 is KeyEvent.KEYCODE_POWER.
		awaitSu("input keyevent 26\n");
		assertTrue(assist.isFinishing());
	}

	@Test
	public void rootLockSendsThePowerKeyOnlyWithRoot() throws Exception {
		// root_LockScreen selects the su path; without isRootFind, that path only shows the
		// failure dialog.
		pf.putBoolean("root_LockScreen", true);
		Robolectric.buildActivity(LockScreenActivity.class).setup();
		assertNoRootDialog();
		pf.putBoolean("isRootFind", true);
		Robolectric.buildActivity(LockScreenActivity.class).setup();
		// In the log, exit follows the power key directly.
		awaitSu("input keyevent 26\nexit\n");
	}

	@Test
	public void adminLockAsksForAdminThenLocks() {
		// Without root_LockScreen the device-admin path runs, and because no admin is active yet,
		// the screen asks for the right.
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
		Intent ask = shadowOf(lock).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
		ComponentName admin = new ComponentName(lock, LockReceiver.class);
		assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		KeyguardManager keyguard = (KeyguardManager) lock.getSystemService(Context.KEYGUARD_SERVICE);
		assertFalse(keyguard.isKeyguardLocked());
		// With LockReceiver marked active, a second start locks at once instead of asking again.
		shadowOf((DevicePolicyManager) lock.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
		Robolectric.buildActivity(LockScreenActivity.class).setup();
		assertTrue(keyguard.isKeyguardLocked());
	}

	@Test
	public void sqliteRunsTheShippedScriptThenCloses() throws Exception {
		pf.putBoolean("isRootFind", true);
		SqliteActivity clean = Robolectric.buildActivity(SqliteActivity.class).setup().get();
		// Back returns true, so the screen handles the key itself instead of closing at once; the
		// script command and the finish are awaited next.
		assertTrue(clean.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// DATA_DIR/sqlite is the file that the splash screen copies out of the assets.
		awaitSu("sh " + DATA_DIR + "/sqlite\nexit\n");
		idleUntil(clean::isFinishing);
	}

	@Test
	public void sqliteWithoutRootShowsTheDialog() throws Exception {
		Robolectric.buildActivity(SqliteActivity.class).setup();
		assertNoRootDialog();
	}
}
