/*
 * Adds nothing to WinSetThemeActivity; all behavior comes from that base class.
 */
package obdv.cf.tool.supertools;

import nordezo.app.Activity.WinSetThemeActivity;

public class SetThemeActivity extends WinSetThemeActivity {

}
