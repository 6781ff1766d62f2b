/*
 * Lets a user recover a purchase by phone number. An entry of 11 characters is saved to the local
 * config and sent through NetThread.checkIsCharge. The reply comes back through the base Handler
 * as message 13004. return_ispay then reads resCode from the nested JSON, sets the local buy flag
 * to 1 or 0 and shows a toast.
 */
package com.jalberen.zwjkbd2019v2;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalberen.control.JsonHelper;
import com.jalberen.control.NetThread;
import com.jalberen.dict.TApp;

import org.json.JSONObject;

/**
 * 找回账户
 * 
 */
public class CheckPayActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_checkpay);
		findViewById(R.id.titlebar_left_button).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Only this title-bar button sets PayActivity.fromPay to 1; the hardware
						// back key goes straight to onBackPressed without it.
						PayActivity.fromPay = 1;						
						onBackPressed();
					}
				});
		findViewById(R.id.btnBuy).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {	
					 
						EditText edt_phone=(EditText)findViewById(R.id.edt_phone);
						String phone=edt_phone.getText().toString();
						// Only the length is checked, so any 11 characters pass.
						if(phone!=null&&phone.length()==11){
							TApp.mApp.mLocalConfig.mPhone=phone;
							// 13004 is the message code that RecMsgFromHandler waits for.
							NetThread.checkIsCharge("865479022750012", phone, 13004, mHandler);							
						}else{
							Toast.makeText(CheckPayActivity.this, "手机号码格式不正确", 3000).show();
						}
					}
				});
	}

	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		switch (msg.what) {
		// 返回检测购买状态
		case 13004:
			return_ispay(msg.obj.toString());
			break;
		}
	}

    private void return_ispay(String res){
    	// Malformed JSON falls into the catch and leaves the buy flag unchanged.
    	try {
			JSONObject jsonObject = new JSONObject(res);
			int  status = JsonHelper.getInt(jsonObject, "status", -1);
			String values=JsonHelper.getString(jsonObject, "value");
			// The "value" field holds JSON as a string, so it is parsed a second time. For
			// example, value "{\"resCode\":\"1\"}" sets the flag to 1.
			JSONObject val=new JSONObject(values);
			String resCode=JsonHelper.getString(val, "resCode");
			if(resCode.equals("1")){
				TApp.mApp.mLocalConfig.setIsBuy(1);
				Toast.makeText(CheckPayActivity.this, "恭喜您，找回账户,请返回使用", 3000).show();				
			}else{
				TApp.mApp.mLocalConfig.setIsBuy(0);
				Toast.makeText(CheckPayActivity.this, "您尚未购买，请返回购买", 3000).show();
			}
		 
		} catch (Exception er) {
		}
    }
	  
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

}
