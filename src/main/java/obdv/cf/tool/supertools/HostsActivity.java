/*
 * Downloads the chosen hosts lists and installs their concatenation as the system hosts file.
 * onCreate binds the three checkboxes and the custom URL field, restores that URL from preferences
 * and remounts /system read-write. The hostsUpdata button runs HostsUpdateTask on a new thread,
 * which creates the work directories, downloads each checked list into its own "hosts" file, then
 * concatenates the lists into the cache file and over /etc/hosts. hostsReback resets the hosts
 * file, and onPause saves the custom URL.
 */
package obdv.cf.tool.supertools;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import nordezo.app.Activity.WinActivity;
import nordezo.data.Prefer;
import nordezo.io.WinCMD;
import nordezo.io.WinFile;

public class HostsActivity extends WinActivity
{
	private EditText diyhosts=null;

	/**
	 * Every list directory hangs off this work path. The file_* fields are only set in onCreate,
	 * which must run before HostsUpdateTask builds its merge command.
	 */
	public String path_WorkPath="/data/data/obdv.cf.tool.supertools/file";
	public String path_GoogleHosts=path_WorkPath.concat("/Hosts/GoogleHosts");
	public String path_NoADHosts=path_WorkPath.concat("/Hosts/NoADHosts");
	public String path_DiyHosts=path_WorkPath.concat("/Hosts/DiyHosts");
	public String path_CacheHosts=path_WorkPath.concat("/Hosts/CacheHosts");

	private String file_GoogleHosts;
	private String file_DiyHosts;
	private String file_NoADHosts;

	private String Hosts="/etc/hosts";

	private Prefer pf=null;
	
	private WinCMD wcmd=null;
	private String GoogleHosts="https://hosts-mirror.example/google/hosts";
	private String NoADHosts="https://hosts-mirror.example/noad/hosts.txt";

	private CheckBox h_gg=null;
	private CheckBox h_diy=null;
	private CheckBox h_nad=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		adrt.ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setWinTitle("Hosts更新");
		setWinContentView(R.layout.hosts);
		setWinButtonTabView(R.layout.buttontab_hosts);

		h_nad=(CheckBox) findViewById(R.id.hosts_ad);
		h_gg=(CheckBox) findViewById(R.id.hosts_gg);
		h_diy=(CheckBox) findViewById(R.id.hosts_diy);

		diyhosts=(EditText)findViewById(R.id.edt_diyhosts);
		wcmd = new WinCMD();
		pf=new Prefer(this);
		diyhosts.setText(pf.getString("diy_hosts","https://hosts-mirror.example/diy/hosts"));



		file_GoogleHosts=path_GoogleHosts.concat("/hosts");
		file_DiyHosts=path_DiyHosts.concat("/hosts");
		file_NoADHosts=path_NoADHosts.concat("/hosts");

		wcmd.runCMD("mount -o remount,rw /system");
	}
	
	
	
	
	public void hostsUpdata(View v)
	{
		new Thread (new HostsUpdateTask()).start();
	}
	
	public class HostsUpdateTask implements Runnable
	{
		@Override
		public void run()
		{
			// The directories must exist before Download opens a FileOutputStream inside them,
			// which otherwise fails with an IOException.
			updateFilePath();
			startLoading();
            try
			{
				if (h_nad.isChecked())
				{
					URL url_NoADHosts=new URL(NoADHosts);
					// A trailing "/" plus the name "hosts" makes Download write to exactly the
					// path stored in file_NoADHosts.
					Download(url_NoADHosts,path_NoADHosts.concat("/"),"hosts");
				}

				if (h_gg.isChecked())
				{
					URL url_GoogleHosts=new URL(GoogleHosts);
					Download(url_GoogleHosts,path_GoogleHosts.concat("/"),"hosts");
				}

				if (h_diy.isChecked())
				{
					URL url_DiyHosts=new URL(diyhosts.getText().toString());
					Download(url_DiyHosts,path_DiyHosts.concat("/"),"hosts");
				}
				stopLoading();
			}
			catch (IOException e)
			{
				// after stopLoading, whose "加载完成" would otherwise replace the error
				stopLoading();
				makeTopToast(e.toString());
			}

			// merge the downloaded lists into the cache file, then copy it over the system hosts
			wcmd.runCMD(
			"cat ".concat(file_NoADHosts).concat(" > ").concat(path_CacheHosts).concat("/hosts;")
			.concat("cat ").concat("/data/data/").concat(getPackageName()).concat("/hosts-ad").concat(" >> ").concat(path_CacheHosts).concat("/hosts")
			.concat(";cat ").concat(file_DiyHosts).concat(" >> ").concat(path_CacheHosts).concat("/hosts;")
			.concat("cat ").concat(file_GoogleHosts).concat(" >> ").concat(path_CacheHosts).concat("/hosts;")
			.concat("cat ").concat(path_CacheHosts).concat("/hosts > ").concat(Hosts)
			);
 
			// The task waits two seconds before deleting the work directory; an interrupt only
			// ends the wait early.
			try
			{
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{}

			new WinFile("data/data/".concat(getPackageName()).concat("/file"));
			WinFile.deleteDir();

			makeTopToast("安装完成，重启手机或者开关飞行模式生效");

		}
	}


	
	/**
	 * Missing parent directories are created too; an existing path is left untouched.
	 */
	public void makeDirs(String path)
	{
		File file=new File(path);
        if (!file.exists())
		{
			file.mkdirs();
		}
	}
	
	private void updateFilePath()
	{
		makeDirs(path_NoADHosts);
		makeDirs(path_GoogleHosts);
		makeDirs(path_CacheHosts);
		makeDirs(path_DiyHosts);
	}
	
	
	
	/**
	 * Streams the response body in 1 KB chunks into path_f + file_f and overwrites any earlier
	 * file. The return value is always false, so failure is signalled only by IOException.
	 */
	private boolean Download(URL url_hosts,String path_f, String file_f) throws IOException
	{
        HttpURLConnection connection=(HttpURLConnection)url_hosts.openConnection();
        InputStream inputStream=connection.getInputStream();
        byte[] buffer=new byte[1024];
		if (inputStream!=null)
		{
			File file=new File(path_f+file_f);
			FileOutputStream out=new FileOutputStream(file);
			int read;
			while ((read=inputStream.read(buffer))>0)
			{
				out.write(buffer,0,read);
			}
			out.close();
		}
        inputStream.close();
        connection.disconnect();
		return false;
	}
	
	public void hostsReback(View v)
	{
		WinCMD.runCMD("echo 127.0.0.1 localhost > ".concat(Hosts));
		makeTopToast("重置完成，重启手机或者开关飞行模式生效");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The field text is saved on every pause, even when unedited, and onCreate restores it
		// next time.
		pf.putString("diy_hosts",diyhosts.getText().toString());
	}

}
