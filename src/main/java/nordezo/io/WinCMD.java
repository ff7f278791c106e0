package nordezo.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class WinCMD {
	/**
	 * One su shell is kept open for the process lifetime; commands share its state and its output
	 * is never read.
	 */
	private static DataOutputStream stream = null;
	/**
	 * Writes the command to a shared su shell, starting it on first use.
	 */
	public static final void runCMD(String CMD) {
		try {
			if (stream == null) {
				stream = new DataOutputStream(Runtime.getRuntime()
						.exec("su").getOutputStream());
			}
			stream.writeBytes(CMD + "\n");
			stream.flush();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the command through "su -c" and returns its output lines joined together.
	 */
	public static final String runCMDOutPut(String CMD) {
		StringBuilder sb = new StringBuilder();
		try {
			Process process = Runtime.getRuntime().exec("su -c " + CMD);
			DataInputStream inst = new DataInputStream(process.getInputStream());
			String getLine = "";
			// Line breaks are dropped, so output "a\nb" comes back as "ab".
			while ((getLine = inst.readLine()) != null) {
				sb.append(getLine);
			}
			// All output is read before waiting, so a child that fills the pipe cannot block.
			process.waitFor();
			process.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
