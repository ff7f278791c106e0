// Stand-in for the development IDE's log hook (the IDE is a host program that is not here): does nothing.
package unnamed;

import android.content.Context;

public class LogCatBroadcaster {
	public static void start(Context context) {
	}
}
