/*
 * Runs the app's sqlite shell script through su on a worker thread while the back key is blocked.
 * The activity finishes itself once the script ends.
 */
package obdv.cf.tool.supertools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import unnamed.LogCatBroadcaster;

public class SqliteActivity extends WinActivity implements Runnable {
	
	private boolean flag;
	private Handler handler;

	@Override
	public void run() {
        // For a package a.b the command is sh /data/data/a.b/sqlite; runRootBin blocks this worker
        // until su exits.
        runRootBin("sh " + "/data/data/" + this.getPackageName() + "/" + "sqlite");
		flag=true;   
		handler.sendEmptyMessage(0);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.preference_widget_checkbox);
		
	    // The handler is made on the main thread before the worker starts, so run never finds it
	    // null and finish runs on the UI thread.
	    handler=new FinishHandler();
		Thread t=new Thread(this);
	    t.start();  
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
	     if(keyCode==KeyEvent.KEYCODE_BACK){

	         return true;

	     }else
	         {
	         return super.onKeyDown(keyCode,event);
	     }

	 }	
	
	class FinishHandler extends Handler{
	       @Override
      public void handleMessage(Message msg) {
	            if(flag==true)
	              {
	            finish(); 
	            }
	      }
	}
}
