/*
 * Collects a phone number before payment and later refreshes the purchase flag. The buy button
 * accepts an 11-character entry, stores it in TApp.mApp.mLocalConfig.mPhone and opens
 * ZhiFuBaoActivity; the check link opens CheckPayActivity. When the static fromPay flag is 1 on
 * resume, a charge check is sent with the device serial and the stored phone. Its reply, tagged
 * 13004, comes back through RecMsgFromHandler into return_ispay, which sets isBuy.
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
import com.jalberen.util.DeviceUtils;
import com.jalberen.util.TCommon;

import org.json.JSONObject;

public class PayActivity extends BaseActivity {

	/**
	 * Public static, so other screens can set it; only the value 1 triggers the check in onResume.
	 */
	public static int fromPay = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pay);

		findViewById(R.id.titlebar_left_button).setOnClickListener(new TBackClick());
		findViewById(R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TCommon.StartNewActivity(PayActivity.this, CheckPayActivity.class, R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = ((EditText)(findViewById(R.id.edt_phone))).getText().toString();
				// Only the length is checked: "12345678901" passes, while "1234" or a 12-character
				// entry shows a toast and leaves the stored phone unchanged.
				if(phone == null || phone.length() != 11){
					Toast.makeText(PayActivity.this, "手机号码格式不正确", 3000).show();
					return;
				}
				// Stored before the payment screen opens, because onResume later sends this same
				// value with the charge check.
				TApp.mApp.mLocalConfig.mPhone = phone;
				TCommon.StartNewActivity(PayActivity.this, ZhiFuBaoActivity.class, R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(fromPay == 1){
			// Reset before the request, so later resumes don't repeat the check unless fromPay is
			// set to 1 again.
			fromPay = 0;
			// 13004 is the message code the reply carries, and RecMsgFromHandler matches on it.
			NetThread.checkIsCharge(DeviceUtils.getSerial(this), TApp.mApp.mLocalConfig.mPhone, 13004, mHandler);
		}
	}

	@Override
	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		switch (msg.what) {
			case 13004:
				return_ispay(msg.obj.toString());
				break;
			default:
				break;
		}
	}

	private void return_ispay(String res) {
		try {
			// The reply nests JSON: "value" holds a string that is parsed again. So
			// {"value":"{\"resCode\":\"1\"}"} sets isBuy to 1, and any other resCode sets 0. A
			// parse failure lands in the catch and leaves isBuy as it was.
			JSONObject jsonObject = new JSONObject(res);
			JsonHelper.getInt(jsonObject, "status", -1);
			String values = JsonHelper.getString(jsonObject, "value");
			JSONObject jsonObject2 = new JSONObject(values);
			if (JsonHelper.getString(jsonObject2, "resCode").equals("1")) {
				TApp.mApp.mLocalConfig.setIsBuy(1);
			} else {
				TApp.mApp.mLocalConfig.setIsBuy(0);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
