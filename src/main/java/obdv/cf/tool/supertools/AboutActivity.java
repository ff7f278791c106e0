/*
 * Supplies the about screen's actions on top of WinAboutActivity. Each override first calls the
 * superclass hook, then adds its own step: three of them open a web page through startToWeb, and
 * the donate hook copies an account string to the clipboard and confirms with a long toast.
 */
package obdv.cf.tool.supertools;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import nordezo.app.Activity.WinAboutActivity;

public class AboutActivity extends WinAboutActivity
{

    @Override
    public void setFeedback()
    {
        super.setFeedback();
        startToWeb("http://jq.qq.com/?_wv=1027&k=GROUP_KEY_PLACEHOLDER");
    }

    @Override
    public void setDonate()
    {
        super.setDonate();
		String ALIPAY_NUM="donate@mail.example";
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		cmb.setText(ALIPAY_NUM);
		Toast.makeText(this, "已复制支付宝账户!感谢您的支持!我将会做的更好!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void setProgramerMore()
    {
        super.setProgramerMore();
				startToWeb("http://coolapk.com/search?q=developer:ExampleDev");
    }

    @Override
    public void setMarket()
    {
        super.setMarket();
				startToWeb("http://www.coolapk.com/apk/obdv.cf.tool.supertools");
    }


    
}
