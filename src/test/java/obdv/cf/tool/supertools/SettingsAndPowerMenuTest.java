/*
 * Checks the settings screen and the power menu. The power-menu toggle takes effect when the
 * screen is paused, by disabling or enabling the PowerMenuActivity component. The theme and about
 * entries start their screens. Each of the four menu buttons sends its own command to su, and the
 * second button's command depends on setting_useXposedReboot.
 */
package obdv.cf.tool.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import nordezo.data.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Settings and the power menu. */
public class SettingsAndPowerMenuTest extends AppTestBase {

	@Test
	public void leavingSettingsHidesOrShowsThePowerMenu() {
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity setting = controller.get();
		ComponentName powerMenu = new ComponentName(setting, PowerMenuActivity.class);
		PackageManager pm = setting.getPackageManager();
		// One tap flips the stored toggle from its default; the component's state changes only on
		// pause.
		clickPreference(setting, "setting_powermenu");
		controller.pause();
		// After the first tap and pause, the entry is disabled; the second tap and pause enable it
		// again.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(powerMenu));
		controller.resume();
		clickPreference(setting, "setting_powermenu");
		controller.pause();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(powerMenu));
	}

	@Test
	public void themeAndAboutEntriesOpenTheirScreens() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		clickPreference(setting, "setting_theme");
		assertEquals(SetThemeActivity.class.getName(),
				shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		clickPreference(setting, "setting_about");
		assertEquals(AboutActivity.class.getName(),
				shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void powerMenuButtonsSendTheirCommands() throws Exception {
		PowerMenuActivity menu = Robolectric.buildActivity(PowerMenuActivity.class).setup().get();
		ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.powermenu_bg);
		// Children 0 to 3 in order send power off, the system_server kill, recovery and fastboot.
		for (int i = 0; i < 4; i++) {
			buttons.getChildAt(i).performClick();
		}
		// With this flag set, the second button sends the restart chain instead of killing
		// system_server.
		new Prefer(menu).putBoolean("setting_useXposedReboot", true);
		buttons.getChildAt(1).performClick();
		// All five commands appear in the order they were clicked, one per line.
		awaitSu("reboot -p\nbusybox pkill -9 system_server\nreboot recovery\nreboot fastboot\n"
				+ "setprop ctl.restart surfaceflinger;setprop ctl.restart zygote;reboot;\n");
		// A tap on the menu's background, outside the buttons, finishes the screen.
		buttons.performClick();
		assertTrue(menu.isFinishing());
	}
}
