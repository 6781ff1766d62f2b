/*
 * Opens every screen in the table with the extras it expects, once in each language. Each screen
 * must find a view from its layout, and the language flag must be unchanged once all of them have
 * opened. Two smaller checks follow. A Tibetan label must be chosen by the content of a code
 * string, not by its identity. A sample of resource ids must still resolve to their entry names.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalberen.adapter.TNavAdapter;
import com.jalberen.control.TExamControl;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TTitleInfo;
import com.jalberen.util.FileUtil;
import com.jalberen.util.TCommon;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTest {

	private void OpenAll(boolean zang) throws Exception {
		InstallBank();
		TApp.mApp.mConfig.mIsZang = zang;
		// the main screen takes the language from the preferences
		FileUtil.addPreferences(app, "language", zang ? "1" : "0");
		// The exam screen needs its question list as serialized text in the data extra, built here
		// from subject one's exam questions.
		String exam = TCommon.getObjectXml(TExamControl.GetKeMu1ExamQuestions());
		// Each row holds the activity class, a view id expected in its layout, then key and value
		// pairs of string extras. An odd number of entries after the id would shift every key into
		// a value.
		Object[][] screens = {
				{ StartActivity.class, R.id.splash_container },
				{ JalbeRenActivity.class, R.id.listview_nav },
				{ RegActivity.class, R.id.edit_phone, "code", "071" },
				{ NoticeItemActivity.class, R.id.listview_notice, "code", "001", "name", "注意事项" },
				{ NoticeContentActivity.class, R.id.wb2, "code", "020", "name", "报名须知" },
				{ ExamSelectActivity.class, R.id.listview_nav, "code", "002", "name", "科目一" },
				{ ExamActivity.class, R.id.tv_question, "kemucode", "002", "code", "057", "name", "科目一模拟考试", "data", exam },
				{ PracticeActivity.class, R.id.tv_question, "code", "055", "name", "科目一随机练习" },
				{ QuestionTypeActivity.class, R.id.listview_notice, "kemucode", "002", "code", "056", "name", "科目一强化练习" },
				{ WrongTitleActivity.class, R.id.appname, "code", "060", "name", "科目一全部" },
				{ ExamHisActivity.class, R.id.listview_examhis, "kemucode", "002", "code", "059", "name", "科目一考试记录" },
				{ ResultActivity.class, R.id.appname, "examcode", "none", "name", "查看答案" },
				{ StaticsActivity.class, R.id.tv_done, "kemucode", "002", "code", "058", "name", "科目一考试统计" },
				{ DSchoolTipActivity.class, R.id.listview_notice },
				{ ContactUsActivity.class, R.id.wb2 },
				{ AdActivity.class, R.id.wb2 },
				{ PayActivity.class, R.id.edt_phone },
				{ ZhiFuBaoActivity.class, R.id.wb2 },
				{ CheckPayActivity.class, R.id.edt_phone } };
		for (Object[] s : screens) {
			// Rows with only a class and an id give an empty extras array.
			String[] extras = new String[s.length - 2];
			for (int i = 2; i < s.length; i++) {
				// Every entry after the id must be a String, or this cast throws
				// ClassCastException.
				extras[i - 2] = (String) s[i];
			}
			@SuppressWarnings("unchecked")
			Activity a = Open((Class<Activity>) s[0], extras);
			// The message names the class, so a failure shows which screen lacked its view.
			assertNotNull(s[0] + " shows its layout", a.findViewById((Integer) s[1]));
		}
		// No screen in the table may switch the language flag.
		assertEquals(zang, TApp.mApp.mConfig.mIsZang);
	}

	@Test
	public void everyScreenOpensInChinese() throws Exception {
		OpenAll(false);
	}

	@Test
	public void everyScreenOpensInTibetan() throws Exception {
		OpenAll(true);
	}

	@Test
	public void tibetanLabelFollowsTheCodeItself() {
		TApp.mApp.mConfig.mIsZang = true;
		NoticeItemActivity a = Open(NoticeItemActivity.class, "code", "001", "name", "注意事项");
		// a code built at run time, as from parsed data, not the literal
		List<TTitleInfo> items = Arrays.asList(new TTitleInfo(new String("057"), "模拟考试", R.drawable.nav1));
		// Row 0 is built straight from the adapter, with no list around it. A new String is equal
		// to the literal but a different object, so a lookup by identity would not yield the
		// Tibetan label.
		View row = new TNavAdapter(a, items, null, R.layout.listview_noticeitem).getView(0, null, null);
		assertEquals("\u0f5a\u0f7c\u0f51\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f42\u0f66", ((TextView) row.findViewById(R.id.tv_navname)).getText().toString());
	}

	@Test
	public void idsKeepTheirNames() {
		// The activity is only built, not set up, because only its resources are used.
		Activity a = Robolectric.buildActivity(StartActivity.class).get();
		int[] ids = { R.id.tv_title, R.id.appname, R.id.titlebar_Right_button, R.id.titlebar_right_button, R.id.img_c4, R.id.lay_tip, R.id.listview };
		String[] names = { "tv_title", "appname", "titlebar_Right_button", "titlebar_right_button", "img_c4", "lay_tip", "listview" };
		// The two arrays are parallel. The upper-case and lower-case title bar button ids must
		// each keep their own name.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(names[i], a.getResources().getResourceEntryName(ids[i]));
		}
		assertEquals("exam", a.getResources().getResourceEntryName(R.layout.exam));
		assertEquals("ok", a.getResources().getResourceEntryName(R.drawable.ok));
	}
}
