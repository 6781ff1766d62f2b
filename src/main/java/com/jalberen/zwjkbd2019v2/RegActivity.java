/*
 * Collects a new user's registration details, then copies the bundled question database and stores
 * the user. onCreate shows the form only when the "code" extra is "071", then runs the signature
 * check. Submitting fills the shared TApp user and posts RegActivity_CheckOk. The handler then
 * starts a background copy and shows a progress dialog, and the copy thread reports back with
 * message 2 on success or 3 on failure. On success the phone and MAC are saved and the screen
 * closes.
 */
package com.jalberen.zwjkbd2019v2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalberen.db.TUserDB;
import com.jalberen.dict.TApp;
import com.jalberen.dict.THandlerDict;
import com.jalberen.event.TGetSign;
import com.jalberen.util.FileUtil;
import com.jalberen.util.TCommon;
import com.jalberen.util.TDBUtil;

import java.io.File;
import java.io.IOException;

public class RegActivity extends BaseActivity {
	private ProgressDialog progressDialog =null;
	EditText  edit_phone, edit_name, edit_idcardcode, edit_address, edit_agent;

	TextView tv_msg;
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void RecMsgFromHandler(Message msg) {
		super.RecMsgFromHandler(msg);
		try
		{
			// Messages 2 and 3 are sent only by the doCopy thread, and both dismiss the dialog
			// shown on RegActivity_CheckOk.
			switch(msg.what)
			{
				case THandlerDict.RegActivity_CheckOk:
					doCopy();
					progressDialog = ProgressDialog.show(this, "请稍等...", "题库导入中...", true);
					break;
				case 2:
					progressDialog.dismiss();
					DoRegSuccess();
					break;
				case 3:
					share();
					Toast.makeText(this, "题库导入失败,请重试", Toast.LENGTH_LONG).show();
					break;
				case THandlerDict.TUserControl_DoReg:
					RecReg(msg.obj);
					break;
			}
		}
		catch (Exception e)
		{}
	}
	private void DoRegSuccess()
	{
		// The saved phone and MAC, together with mFromReg = 1, let StartActivity.onResume go
		// straight to JalbeRenActivity once this screen closes.
		FileUtil.addPreferences(this,TApp.USER_PHONE,TApp.mApp.GetUser().mPhoneNum);
		FileUtil.addPreferences(this,TApp.USER_MAC,TApp.mApp.GetUser().mMac);
		TApp.mApp.mFromReg = 1;
		onBackPressed();
	}
	private void RecReg(Object obj)
	{
		String mRes = obj.toString();
		// The reply "001" counts as success and shows nothing; any other reply text is shown to
		// the user unchanged.
		if(!mRes.equals("001"))
		{
			Toast.makeText(this, mRes, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Plays the reverse of the in_from_right/out_to_left transition that TCommon.StartNewActivity
	 * uses to open these screens.
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	/**
	 * Expected signature, compared by exact string equality with the value TGetSign.getSign
	 * returns.
	 */
	String mMySign = "30820243308201aca003020102020453455afa300d06092a864886f70d01010505003065310b300906035504061302636831123010060355040813096775616e67646f6e673111300f060355040713087368656e7a68656e310e300c060355040a13056461736869310e300c060355040b13056461736869310f300d060355040313066c696e6169723020170d3134303430393134333634325a180f32313233313031353134333634325a3065310b300906035504061302636831123010060355040813096775616e67646f6e673111300f060355040713087368656e7a68656e310e300c060355040a13056461736869310e300c060355040b13056461736869310f300d060355040313066c696e61697230819f300d06092a864886f70d010101050003818d00308189028181008ffe464148eaa6bbb7b8582822d457f09db8553522138bb3784bc2750281220834dd140b50f89c466195b843a3c9df03f1f660d52ce7ac4457581a8794d2c354429567086a7feb1902dcaffcb1574811160bb00a7cc28af7e38ca62ae7ff62887e7ae9893de08fb6bc1e33454d7bb489ad76de5f7080a8a4ee8b3a57b11976450203010001300d06092a864886f70d0101050500038181004020618aea3b22e89fabd41ea495d0ad3ec863b99fd376ac5f7a45d44c00036f0507a2b24feed0da038fded0f71e8ff3a8f7fe665870ab32fbaadc1167c79350896d1873958d0b7aec24ca2942247b828f32e604be33f9e59589a359a7be263e57d4526976a858358198a1767d2ea23ecfa51689d8d3e6bf6bbdd7e75255c0cf";
	boolean mDoCheckFlag = true;
	/**
	 * On any mismatch, every activity is finished through TApplication, which ends the app's open
	 * screens.
	 */
	public void DoCheckSign()
	{
		String mNowSign = TGetSign.getSign(this);
		if(!mNowSign.equals(mMySign))
		{
			TApplication.getInstance().finishAllActivity();
		}
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String mCode = intent.getStringExtra("code");
		// Other codes (StartActivity sends 072 to 075) set no layout here, so only the signature
		// check runs.
		if(mCode.equals("071"))
		{
			DoReg();
		}
		DoCheckSign();
	}

	private void doCopy() {
		Thread t = new Thread()
		{
			public void run()
			{
				super.run();
				try
				{
					// Fixed data directory under the package name; mkdirs creates any missing
					// parents and changes nothing if the directory already exists.
					String mCacheDatabasePath = "/data/data" + File.separator + "com.jalberen.zwjkbd2019v2" + File.separator + "database";
					File fCacheDatabasePath = new File(mCacheDatabasePath);
					fCacheDatabasePath.mkdirs();

					// A false return becomes an exception, so a failed copy and a database error
					// both take the message 3 path.
					if(!FileUtil.copyAssetsFile(RegActivity.this, "ksdb", mCacheDatabasePath))
						throw new IOException("ksdb");
					// The database helper is created only after the copied file is in place.
					TApp.mApp._dbutil = new TDBUtil();
					TUserDB.DoAdd(TApp.mApp.GetUser());
					// mIsCheck becomes 1 only after the user row has been added. Message 2 is sent
					// only when every step succeeds; any exception sends message 3 instead.
					TApp.mApp.GetUser().mIsCheck =1;
					TUserDB.DoUpdate(TApp.mApp.GetUser());
					mHandler.obtainMessage(2).sendToTarget();
				}
				catch(Exception ex)
				{
					mHandler.obtainMessage(3).sendToTarget();
				}
			}
		};
		// As a daemon thread, it does not keep the Java runtime from exiting.
		t.setDaemon(true);
		t.start();
	}
	private void share()
	{
		progressDialog.dismiss();
	}
	private void DoReg()
	{
		setContentView(R.layout.reg);
		edit_phone = findViewById(R.id.edit_phone);
		edit_name = findViewById(R.id.edit_name);
		edit_idcardcode = findViewById(R.id.edit_idcardcode);
		edit_address = findViewById(R.id.edit_address);
		edit_agent = findViewById(R.id.edit_agent_pass);
		findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The agent field is not checked here; the other four fields must be non-empty,
				// and whitespace counts as content.
				if(edit_phone.getText().toString().length() == 0 ||
						edit_name.getText().toString().length() == 0 ||
						edit_idcardcode.getText().toString().length() == 0 ||
						edit_address.getText().toString().length() == 0
				)
				{
					Toast.makeText(RegActivity.this,"手机号码、称呼、身份证、联系方式不能为空",3000).show();
					return;
				}
				TApp.mApp.GetUser().mName = edit_name.getText().toString();
				TApp.mApp.GetUser().mPhoneNum = edit_phone.getText().toString();
				// Counters and flags start at 0 for a fresh registration; only doCopy raises
				// mIsCheck to 1.
				TApp.mApp.GetUser().mDownloadCount = 0;
				TApp.mApp.GetUser().mID = 0;
				TApp.mApp.GetUser().mIsCheck = 0;
				TApp.mApp.GetUser().mIsFinishDownload = 0;
				TApp.mApp.GetUser().mMac = TCommon.getMac(RegActivity.this);
				TApp.mApp.GetUser().mStatus = 0;
				// The handler starts the copy and shows the dialog from RecMsgFromHandler, not
				// from this listener.
				mHandler.obtainMessage(THandlerDict.RegActivity_CheckOk).sendToTarget();
			}
		});
	}
}
