/*
 * Maps a stored theme code to colours by writing them into static fields, so constructing a
 * WinTheme is how a theme gets applied. Every window activity then reads WinTheme_ThemeColor,
 * WinTheme_ButtonTab and WinTheme_Transparent rather than the instance. The last constructor call
 * sets those fields for the whole process.
 */
package nordezo.Theme;

public class WinTheme {

	public final static int Alpha = 0xffffffff;
	public final static int Black = 0;
	public final static int Red = 1;
	public final static int Orange = 2;
	public final static int Green = 3;
	public final static int Blue = 4;
	public final static int Gray = 5;

	public static int WinTheme_ThemeColor = 0x00000000;
	public static int WinTheme_ButtonTab = 0x00000000;
	public static boolean WinTheme_Transparent = false;

	/**
	 * Resets the transparency flag first, so only the Alpha code leaves it true; a code outside
	 * the listed ones, such as 7, falls to the orange theme.
	 */
	public WinTheme(int ColorStyle) {
		WinTheme_Transparent = false;
		switch (ColorStyle) {
		case Alpha:
			WinTheme_ThemeColor = Color.WinColor_Alpha;
			WinTheme_ButtonTab = Color.WinColor_Alpha;
			WinTheme_Transparent = true;
			break;
		case Black:
			WinTheme_ThemeColor = Color.WinColor_Black;
			WinTheme_ButtonTab = Color.WinColor_Gray;
			break;
		case Red:
			WinTheme_ThemeColor = Color.WinColor_Red;
			WinTheme_ButtonTab = Color.WinColor_Alpha;
			break;
		case Orange:
			WinTheme_ThemeColor = Color.WinColor_Orange;
			WinTheme_ButtonTab = Color.WinColor_Alpha;
			break;
		case Green:
			WinTheme_ThemeColor = Color.WinColor_Green;
			WinTheme_ButtonTab = Color.WinColor_Alpha;
			break;
		case Blue:
			WinTheme_ThemeColor = Color.WinColor_Blue;
			WinTheme_ButtonTab = Color.WinColor_Alpha;
			break;
		case Gray:
			WinTheme_ThemeColor = Color.WinColor_Alpha;
			WinTheme_ButtonTab = Color.WinColor_Alpha;
			break;
		default:
			WinTheme_ThemeColor = Color.WinColor_Orange;
			WinTheme_ButtonTab = Color.WinColor_Alpha;
			break;
		}
	}
}
