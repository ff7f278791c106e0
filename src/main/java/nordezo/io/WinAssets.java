package nordezo.io;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WinAssets {
	/**
	 * Set only by the constructor; a WinAssets must be created before loadAssets, otherwise
	 * context is null.
	 */
	private static Context context = null;

	public WinAssets(Context con) {
		context = con;
	}

	/**
	 * 将assets中的文件复制到应用数据目录
	 */
	public static final void loadAssets(String asset) throws IOException,
			InterruptedException {
		String asset_dir = "/data/data/";
		asset_dir += context.getPackageName();
		asset_dir += "/";
		asset_dir += asset;
		// Copies only when the target is missing, so an existing file is never refreshed from
		// assets.
		if (!new File(asset_dir).exists()) {
			// The asset is opened first, so a missing one leaves no empty target behind.
			InputStream in = context.getAssets()
					.open(asset);
			OutputStream out = new FileOutputStream(asset_dir);
			int length = -1;
			byte[] buffer = new byte[1024];
			try {
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				out.flush();
			} catch (IOException e) {
				// a partial copy would block every later one
				new File(asset_dir).delete();
				throw e;
			} finally {
				in.close();
				out.close();
			}
			setChmod(asset);
		}
	}

	/**
	 * 设置复制出的文件的权限
	 */
	private static void setChmod(String assets_name) throws IOException,
			InterruptedException {
		Process process = Runtime.getRuntime().exec(
				"chmod 755 /data/data/" + context.getPackageName() + "/" + assets_name);
		// Waiting ensures the chmod has finished before loadAssets returns. chmod reads no input,
		// so nothing is written to it: a write after it ends fails with a broken pipe.
		process.waitFor();
	}
}
