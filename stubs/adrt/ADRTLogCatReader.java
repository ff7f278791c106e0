// Stand-in for the development IDE's log hook (the IDE is a host program that is not here): does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
	public static void onContext(Context context, String ide) {
	}
}
