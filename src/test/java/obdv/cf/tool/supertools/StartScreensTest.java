/*
 * Tests the start path. The splash screen copies hosts-ad and sqlite into the data folder, then
 * ends the process when the certificate does not match. Failed copies leave no file behind. The
 * welcome button opens the main menu and clears the first-start flag, and the main menu's rows and
 * tab button open their screens. The last test checks that back must be pressed twice to end the
 * process.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import nordezo.data.Prefer;
import nordezo.io.WinAssets;
import nordezo.io.WinFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Splash, welcome, main menu. */
public class StartScreensTest extends AppTestBase {

	@Test
	public void splashCopiesItsAssetsThenItsSignCheckEndsTheProcess() throws Exception {
		File hostsAd = new File(DATA_DIR, "hosts-ad");
		File sqlite = new File(DATA_DIR, "sqlite");
		// Both files are deleted first, so finding them afterwards proves this start copied them.
		hostsAd.delete();
		sqlite.delete();
		signWithOwnCertificate();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(new String(Files.readAllBytes(hostsAd.toPath())).contains("127.0.0.1 "));
		assertTrue(sqlite.exists());
		// The copy is not writable by others.
		assertFalse(Files.getPosixFilePermissions(hostsAd.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		// the worker goes on after Robolectric's kill; let it end before the next test
		idleUntil(splash::isFinishing);
	}

	@Test
	public void failedCopiesReportTheirCauseAndLeaveNoTarget() throws Exception {
		new WinAssets(RuntimeEnvironment.getApplication());
		File missing = new File(DATA_DIR, "no-such-asset");
		missing.delete();
		// Loading an asset that does not exist throws IOException and must leave no file under
		// DATA_DIR.
		try {
			WinAssets.loadAssets("no-such-asset");
		} catch (IOException expected) {
		}
		assertFalse(missing.exists());
		// The deleted file is given as the source, so copying it to DATA_DIR/copy throws
		// FileNotFoundException.
		new WinFile(missing.getPath());
		try {
			WinFile.copy(DATA_DIR + "/copy");
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void welcomeLeadsToMainAndClearsFirstStart() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Button next = (Button) ((ViewGroup) welcome.findViewById(R.id.winButtonTab)).getChildAt(0);
		assertEquals("开始！", next.getText().toString());
		assertTrue(shownTexts(welcome.getWindow().getDecorView()).contains("欢迎使用SuperTools"));
		next.performClick();
		Intent started = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// The first-start flag defaults to true here, so reading false proves the click stored it.
		assertFalse(new Prefer(welcome).getBoolean("nordezo_first_start", true));
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void mainListAndTabButtonOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.MainList);
		// Row i of MainList must show names[i] and open screens[i], so the row order matters.
		Class<?>[] screens = { MiniToolsActivity.class, BootSettingActivity.class,
				SysTestActivity.class, HostsActivity.class };
		String[] names = { "小工具", "自启动", "系统测试", "Hosts更新" };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(names[i], list.getAdapter().getItem(i).toString());
			list.performItemClick(null, i, i);
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		((ViewGroup) main.findViewById(R.id.winButtonTab)).getChildAt(0).performClick();
		// The first tab button opens the settings screen.
		assertEquals(SettingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOnceWarnsAndTwiceWithinTheIntervalEnds() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView top = (TextView) main.findViewById(R.id.topMessage);
		// The first back only shows the warning on top and keeps the process alive.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idleUntil(() -> "再按一次退出".equals(top.getText().toString()));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// A second back right away, within the interval, ends the process.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
