/*
 * Tests the registration screen. An empty field is refused with a toast before anything is
 * written. A file blocking the database folder ends the import wait with a failure toast. A full
 * registration imports the question bank, stores the user and phone, and leads to the main screen
 * both now and on the next launch. Fill sets all four text fields, so each test only varies the
 * values it passes.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.jalberen.db.TTestBankDB;
import com.jalberen.db.TUserDB;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TUser;
import com.jalberen.util.FileUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegTest extends AppTest {

	private static void Fill(RegActivity reg, String phone, String name, String card, String address) {
		((EditText) reg.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) reg.findViewById(R.id.edit_name)).setText(name);
		((EditText) reg.findViewById(R.id.edit_idcardcode)).setText(card);
		((EditText) reg.findViewById(R.id.edit_address)).setText(address);
	}

	@Test
	public void emptyFieldIsRefused() {
		RegActivity reg = Open(RegActivity.class, "code", "071");
		Fill(reg, "13912345678", "李四", "", "拉萨");
		reg.findViewById(R.id.btnSubmit).performClick();
		Idle();
		assertEquals("手机号码、称呼、身份证、联系方式不能为空", ShadowToast.getTextOfLatestToast());
		// The database file must not exist, which shows the refusal came before any import.
		assertFalse(new File(DATA + "/database/ksdb").exists());
		// mFromReg stays 0 unless registration completes; the full registration test waits for it
		// to reach 1.
		assertEquals(0, TApp.mApp.mFromReg);
	}

	@Test
	public void failedImportEndsTheWaitWithAMessage() throws Exception {
		// a file stands where the database folder goes, so the bank cannot be copied
		new File(DATA).mkdirs();
		// createNewFile leaves a plain file named database, so a folder of that name cannot be
		// made there.
		new File(DATA + "/database").createNewFile();
		RegActivity reg = Open(RegActivity.class, "code", "071");
		Fill(reg, "13912345678", "李四", "540102199001011234", "拉萨市");
		reg.findViewById(R.id.btnSubmit).performClick();
		WaitFor(() -> "题库导入失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog must be closed after the failure, not left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, TApp.mApp.mFromReg);
	}

	@Test
	public void registrationImportsTheBankAndLeadsToTheMainScreen() throws Exception {
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		final Intent[] next = new Intent[1];
		// Registration is reached through the intent the start screen itself issues, not opened
		// directly.
		WaitFor(() -> (next[0] = NextStarted(start.get())) != null);
		RegActivity reg = Open(next[0]);
		Fill(reg, "13912345678", "李四", "540102199001011234", "拉萨市");
		reg.findViewById(R.id.btnSubmit).performClick();
		WaitFor(() -> TApp.mApp.mFromReg == 1);

		TUser user = TUserDB.DoGetUserDB();
		assertEquals(1, user.mIsCheck);
		assertEquals("13912345678", user.mPhoneNum);
		assertEquals("李四", user.mName);
		// Question 1 must now load from the imported bank.
		assertEquals("驾驶机动车在道路上行驶时，应当按规定系好安全带。", TTestBankDB.DoLoadById(1, null, 0).mQName);
		assertEquals("13912345678", FileUtil.getPreferences(app, TApp.USER_PHONE));

		// After a pause and resume, the start screen's next intent must point at the main screen.
		start.pause().resume();
		assertEquals(JalbeRenActivity.class.getName(), NextStarted(start.get()).getComponent().getClassName());

		// the next launch finds the registered user
		TApp.mApp = new TApp();
		// The new TApp holds none of this run's state, so reaching the main screen relies on the
		// stored user.
		StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
		WaitFor(() -> (next[0] = NextStarted(again)) != null);
		assertEquals(JalbeRenActivity.class.getName(), next[0].getComponent().getClassName());
	}
}
