/*
 * Holds the foreground package and activity in static fields shared across the process. Both start
 * as empty strings, so comparisons made before any set do not see null.
 */
package obdv.cf.tool.supertools;

public class TopActivityInfo {
	private static String topActivity="";
	private static String TopPackage="";
	public static String getTopActivity(){
		return topActivity;
	}
	public static String getTopPackage(){
		return TopPackage;
	}
	public static void setTopActivity(String string){
		topActivity=string;
	}
	public static void setTopPackage(String string){
		TopPackage=string;
	}
}
