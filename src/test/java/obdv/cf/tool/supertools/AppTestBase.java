/*
 * Base class for the Robolectric tests. Before each test it checks that the first su on PATH is
 * stubs/bin/su and that SU_STUB_LOG is set, creates the app's data folder and records the log's
 * current length. Tests then trigger app actions and call awaitSu, which polls the log past that
 * mark, so each test sees only the commands it caused. The static helpers drive preference lists,
 * dialogs and the main looper. signWithOwnCertificate sets up the signature that the splash
 * screen's check rejects.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Refuses to run unless `su` is the recording stand-in stubs/bin/su; reads what the root shell got.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Absolute path where the app's files land under Robolectric; tests delete and inspect files
	 * here directly.
	 */
	static final String DATA_DIR = "/data/data/obdv.cf.tool.supertools";
	/**
	 * Length of the su log when the current test started; awaitSu reads only from this offset
	 * onward.
	 */
	private long suMark;

	@Before
	public void guardRootShell() throws Exception {
		String firstSu = null;
		// PATH is searched in order and the first executable su wins, as a shell would pick it.
		// getCanonicalPath follows symlinks, so a link that points at stubs/bin/su also passes.
		for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
			File su = new File(dir, "su");
			if (su.isFile() && su.canExecute()) {
				firstSu = su.getCanonicalPath();
				break;
			}
		}
		// fail throws, so when su resolves anywhere else, or the log variable is unset, no app
		// code runs in this test.
		if (firstSu == null || !firstSu.endsWith("/stubs/bin/su") || System.getenv("SU_STUB_LOG") == null) {
			fail("su must resolve to stubs/bin/su with SU_STUB_LOG set, not " + firstSu);
		}
		// Android makes the app's data folder at install.
		new File(DATA_DIR).mkdirs();
		// The mark is taken after the checks, so only output from this test's own actions counts.
		suMark = suLog().length();
	}

	static String suLog() throws Exception {
		File log = new File(System.getenv("SU_STUB_LOG"));
		// A missing log reads as empty text, so the mark starts at 0 before su has ever written
		// anything.
		return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** What the root shell got since this test began, once it holds the expected text (5 s at most). */
	String awaitSu(String expected) throws Exception {
		// 100 polls of 50 ms give the 5 s limit, and the log is read again in every round.
		for (int i = 0; i < 100; i++) {
			// The text is cut at the start-of-test mark, so commands from earlier tests cannot
			// satisfy the check.
			String got = suLog().substring((int) suMark);
			if (got.contains(expected)) {
				return got;
			}
			Thread.sleep(50);
		}
		fail("root shell never got: " + expected + "\ngot: " + suLog().substring((int) suMark));
		// Java needs a return value here, but fail always throws before this line is reached.
		return null;
	}

	/**
	 * Robolectric gives the app no signing certificate; a device hands over the one the build is
	 * signed with. This is a certificate of the tests' own, which the sign check must refuse.
	 */
	static void signWithOwnCertificate() {
		// getInternalMutablePackageInfo returns the record the package manager hands out, so
		// replacing its signatures changes what the app reads.
		PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("obdv.cf.tool.supertools");
		pi.signatures = new Signature[] { new Signature("0123456789abcdef") };
	}

	/** Clicks the preference with this key in the screen's list, as a tap would. */
	static void clickPreference(PreferenceActivity screen, String key) {
		// Pending main-looper work runs first, so the adapter holds every preference before the
		// search.
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = screen.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				// performItemClick runs the same path as a tap on row i. The position is the root
				// adapter's index, which also counts any category rows.
				screen.getListView().performItemClick(null, i, i);
				return;
			}
		}
		fail("no preference " + key);
	}

	/** Clicks the button of the latest dialog that shows this text. */
	static void clickDialogButton(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// findViewsWithText matches by case-insensitive substring, so the loop below also demands
		// a Button whose text is exactly this string.
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
				v.performClick();
				return;
			}
		}
		fail("no button " + text);
	}

	/** Runs the main looper until the condition holds, for 5 s at most. */
	static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
		// The condition is checked before each wait, so one that is already true returns without
		// sleeping. After 100 rounds, the final assert reports the timeout.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The texts of the shown text views, buttons included, in screen order. */
	static String shownTexts(View v) {
		StringBuilder sb = new StringBuilder();
		// Views that are not VISIBLE are skipped together with their children, so GONE and
		// INVISIBLE both hide a whole subtree.
		if (v.getVisibility() == View.VISIBLE) {
			// Buttons extend TextView, so their labels are included, and empty texts add no blank
			// lines.
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				sb.append(((TextView) v).getText()).append('\n');
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					sb.append(shownTexts(((ViewGroup) v).getChildAt(i)));
				}
			}
		}
		return sb.toString();
	}
}
