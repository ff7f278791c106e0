/*
 * Checks theme storage and display, then the about screen. titleColour reads the colour behind the
 * title bar, which is how each test sees the active theme. A theme is set either by tapping a row
 * on the theme screen or by writing WinThemeColor directly before a screen is built. The about
 * test checks the version label, the three page links, and the account that is copied to the
 * clipboard.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import nordezo.Theme.Color;
import nordezo.Theme.WinTheme;
import nordezo.app.Activity.WinActivity;
import nordezo.data.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Theme and about. */
public class ThemeAndAboutTest extends AppTestBase {

	private static int titleColour(WinActivity screen) {
		// The title bar's background is a ColorDrawable, so its colour is the theme colour.
		return ((ColorDrawable) screen.findViewById(R.id.Titlecolor).getBackground()).getColor();
	}

	@Test
	public void pickedThemeIsStoredShownAtOnceAndOnResumedScreens() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The main screen is paused while the theme screen is used, so the later resume shows
		// whether it picks up the stored theme.
		main.pause();
		SetThemeActivity theme = Robolectric.buildActivity(SetThemeActivity.class).setup().get();
		ListView styles = (ListView) theme.findViewById(R.id.nordezo_setcolor);
		// The transparent style is row 6, the last row.
		assertEquals("透明", styles.getItemAtPosition(6));
		for (int i = 0; i < styles.getCount(); i++) {
			// The row is found by its text rather than its index, so the tap lands on blue
			// wherever that row is.
			if (styles.getItemAtPosition(i).equals("蓝色")) {
				styles.performItemClick(null, i, i);
			}
		}
		// The default of -2 keeps a missing value apart from WinTheme.Alpha, which is -1.
		assertEquals(WinTheme.Blue, new Prefer(theme).getInt("WinThemeColor", -2));
		assertEquals(Color.WinColor_Blue, titleColour(theme));
		main.resume();
		assertEquals(Color.WinColor_Blue, titleColour(main.get()));
	}

	@Test
	public void unknownStoredThemeFallsBackToOrange() {
		// 99 matches no known code, so the screen falls back to orange.
		new Prefer(org.robolectric.RuntimeEnvironment.getApplication()).putInt("WinThemeColor", 99);
		assertEquals(Color.WinColor_Orange, titleColour(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}

	@Test
	public void styleAfterTheTransparentOneHasItsBarsOnThePlainWhiteWindow() {
		// A transparent WinTheme is made first, so the test checks that a later style still gets a
		// plain white window.
		new WinTheme(WinTheme.Alpha);
		new Prefer(org.robolectric.RuntimeEnvironment.getApplication()).putInt("WinThemeColor", WinTheme.Red);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Color.WinColor_Red, titleColour(main));
		// The window background stays plain white behind the red bars.
		assertEquals(Color.WinColor_White, ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor());
	}

	@Test
	public void aboutShowsVersionOpensPagesAndCopiesTheAccount() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("SuperTools(1.0)", ((TextView) about.findViewById(R.id.nordezo_about_appname)).getText().toString());
		int[] buttons = { R.id.nordezo_about_programer, R.id.nordezo_about_feedback, R.id.nordezo_about_market };
		String[] pages = { "http://coolapk.com/search?q=developer:ExampleDev",
				"http://jq.qq.com/?_wv=1027&k=GROUP_KEY_PLACEHOLDER", "http://www.coolapk.com/apk/obdv.cf.tool.supertools" };
		for (int i = 0; i < buttons.length; i++) {
			// Each button opens its page through ACTION_VIEW, with the URL as the intent's data.
			about.findViewById(buttons[i]).performClick();
			Intent web = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertEquals(pages[i], web.getDataString());
		}
		// The donate button copies the account to the clipboard and then shows a toast.
		about.findViewById(R.id.nordezo_about_donate).performClick();
		ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("donate@mail.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制支付宝账户!感谢您的支持!我将会做的更好!", ShadowToast.getTextOfLatestToast());
	}
}
