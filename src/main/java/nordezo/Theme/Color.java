/*
 * Shared palette of Android ARGB colour ints, top byte alpha, read by WinTheme and the window
 * activities for backgrounds and text.
 */
package nordezo.Theme;

public class Color {
	public static int WinColor_Red = 0xffff0000;
	public static int WinColor_Blue = 0xff0080ff;
	public static int WinColor_Green = 0xff00cc00;
	public static int WinColor_White = 0xffffffff;
	public static int WinColor_Orange = 0xffff8000;
	public static int WinColor_Alpha = 0x80000000;
	public static int WinColor_Black = 0xff000000;
	public static int WinColor_Gray = 0xff383838;
}
