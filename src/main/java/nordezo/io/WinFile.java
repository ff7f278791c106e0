package nordezo.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class WinFile {
	/**
	 * Shared by all static methods; constructing any WinFile retargets every later call.
	 */
	private static File file = null;

	/**
	 * Sets the file or directory that the static methods work on.
	 */
	public WinFile(String DIR) {
		file = new File(DIR);
	}

	/**
	 * Copies the current file to the given path.
	 * 
	 * @param new_Dir
	 *            destination path
	 * @throws IOException
	 */
	public static void copy(String new_Dir) throws IOException {
		FileChannel in = null;
		FileChannel out = null;
		File new_file = new File(new_Dir);
		try {
			in = new FileInputStream(file).getChannel();
			out = new FileOutputStream(new_file).getChannel();
			// Copies in.size() bytes into the destination starting at position 0.
			out.transferFrom(in, 0, in.size());
		} finally {
			// A channel stays null when its file could not be opened.
			if (in != null) in.close();
			if (out != null) out.close();
		}
	}

	/**
	 * Deletes the current file or directory with all its contents.
	 */
	public static void deleteDir() {
		File dir = file;
		File[] files = file.listFiles();
		if (files != null && files.length != 0) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					new WinFile(files[i].getPath());
					// The recursive call retargets the shared file to the subdirectory, which is
					// why it is restored below.
					deleteDir();
					// the recursive call changed the shared target
					file = dir;
				}
				// Subdirectories are emptied first because File.delete fails on a non-empty
				// directory.
				files[i].delete();
			}
		}
		file.delete();
	}
}
