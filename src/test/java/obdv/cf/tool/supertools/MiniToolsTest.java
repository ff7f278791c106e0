/*
 * Taps entries on the mini tools screen and checks the su commands they send and the toasts they
 * show. Most entries open a yes/no dialog whose two answers send opposite commands. The tests
 * therefore tap a preference and then click a dialog button by its exact text.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mini tools. */
public class MiniToolsTest extends AppTestBase {
	private MiniToolsActivity tools;

	@Before
	public void open() {
		tools = Robolectric.buildActivity(MiniToolsActivity.class).setup().get();
	}

	@Test
	public void yesSendsTheYesCommandAndNoTheNoCommand() throws Exception {
		clickPreference(tools, "minitools_disXposedLog");
		clickDialogButton("是");
		awaitSu("cd /data/data/de.robv.android.xposed.installer/log;rm error.log;mkdir error.log\n");
		// The toast follows the yes command.
		assertEquals("任务已完成!", ShadowToast.getTextOfLatestToast());
		clickPreference(tools, "minitools_tKiller");
		clickDialogButton("否");
		// The no answer of this entry turns captive portal detection back on, with the value 1.
		awaitSu("settings put global captive_portal_detection_enabled 1\n");
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		// "no" after "yes" made error.log a directory
		clickPreference(tools, "minitools_disXposedLog");
		// The no answer removes error.log recursively and recreates it as a plain file.
		clickDialogButton("否");
		awaitSu("log;rm -r error.log;touch error.log\n");
	}

	@Test
	public void qqLiteCopiesBothScriptsThenOffersToRunThem() throws Exception {
		File qq = new File(DATA_DIR, "qqlite.sh");
		File unqq = new File(DATA_DIR, "unqqlite.sh");
		qq.delete();
		unqq.delete();
		clickPreference(tools, "minitools_LiteQQ");
		// Both scripts are copied as soon as the entry is tapped, before any answer is given.
		assertTrue(qq.exists() && unqq.exists());
		clickDialogButton("是");
		// The yes answer runs only qqlite.sh.
		awaitSu("sh " + DATA_DIR + "/qqlite.sh\n");
	}

	@Test
	public void ramCleanSendsItsCommandAndToasts() throws Exception {
		clickPreference(tools, "minitools_RAMclear");
		// No dialog appears here; the tap alone sends the command.
		awaitSu("sync;am kill-all;sleep 1;echo 3 > /proc/sys/vm/drop_caches;");
		assertEquals("任务已完成!", ShadowToast.getTextOfLatestToast());
	}
}
