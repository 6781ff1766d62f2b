/*
 * Covers screens built on recorded exams. These are the history list and its clear action, the
 * result pager with its answer marks and seek bar, the statistics page, and the notice, contact
 * and message pages. TwoExams writes the same two records every time. The counts, scores and marks
 * asserted here follow from those two records, so changing either record means working those
 * numbers out again. Navigation goes through the screens' own click handlers and the intents they
 * start.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalberen.db.TExamDB;
import com.jalberen.db.TExamWaterDB;
import com.jalberen.dict.TApp;

import java.util.List;

import org.junit.Test;

public class ReviewTest extends AppTest {

	/**
	 * Writes exam "old" with score 2 and exam "new" with score 1. The marks asserted later show
	 * that the first answer array holds the chosen answers and the second holds the right ones.
	 * Question 11 is in both exams, and question 4 in "new" is left unanswered.
	 */
	static void TwoExams() {
		Record("old", 0, 2, "2026/12/01 09:00", new int[] { 1, 2, 11 }, new String[] { "Y", "Y", "A" }, new String[] { "Y", "N", "B" });
		Record("new", 0, 1, "2026/12/02 10:00", new int[] { 3, 11, 4 }, new String[] { "N", "B", "" }, new String[] { "N", "B", "Y" });
	}

	@Test
	public void recordsListNewestFirstAndOpenTheirResult() throws Exception {
		InstallBank();
		TwoExams();
		ExamHisActivity his = Open(ExamHisActivity.class, "kemucode", "002", "code", "059", "name", "科目一考试记录");
		ListView list = his.findViewById(R.id.listview_examhis);
		List<View> rows = Rows(list);
		// Row 0 is "new", numbered as the 2nd exam. The list shows the newest record first, while
		// the numbering follows the order the exams were recorded.
		assertEquals("第2次考试", ((TextView) rows.get(0).findViewById(R.id.tv_order)).getText().toString());
		assertEquals("1分", ((TextView) rows.get(0).findViewById(R.id.tv_score)).getText().toString());
		assertEquals("2026/12/02 10:00--2026/12/02 10:59", ((TextView) rows.get(0).findViewById(R.id.tv_time)).getText().toString());
		assertEquals("2分", ((TextView) rows.get(1).findViewById(R.id.tv_score)).getText().toString());

		// Calling the item listener with position 1 opens "old", which the result screen titles as
		// the 1st exam and shows at page 1 of 3.
		list.getOnItemClickListener().onItemClick(list, rows.get(1), 1, 1);
		ResultActivity result = Open(NextStarted(his));
		assertEquals("第1次考试", Text(result, R.id.appname));
		assertEquals("1/3", Text(result, R.id.tv_footmiddle));
	}

	@Test
	public void clearingAfterTheConfirmEmptiesTheRecords() {
		EmptyDb();
		TwoExams();
		ExamHisActivity his = Open(ExamHisActivity.class, "kemucode", "002", "code", "059", "name", "科目一考试记录");
		his.findViewById(R.id.titlebar_Right_button).performClick();
		// The positive button keeps both records. Only the negative one, pressed next, clears the
		// exams, the answer rows of "old" and the list.
		ExamTest.Press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, TExamDB.DoGetExamDB(0).size());
		his.findViewById(R.id.titlebar_Right_button).performClick();
		ExamTest.Press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, TExamDB.DoGetExamDB(0).size());
		assertEquals(0, TExamWaterDB.DoGetExamDB("old").size());
		assertEquals(0, ((ListView) his.findViewById(R.id.listview_examhis)).getAdapter().getCount());
	}

	@Test
	public void resultShowsMineAndTheRightMarksAndPages() throws Exception {
		InstallBank();
		TwoExams();
		ResultActivity r = Open(ResultActivity.class, "examcode", "old", "name", "查看答案");
		// On page 1 of "old", question 1 was answered Y and Y is right, so option c1 gets the ok
		// mark.
		assertEquals(R.drawable.ok, StudyTest.Mark(r, R.id.img_c1));
		r.findViewById(R.id.img_footright).performClick();
		assertEquals("2/3", Text(r, R.id.tv_footmiddle));
		// On page 2, question 2 was answered Y but N is right, so c1 shows error and c2 shows ok.
		assertEquals(R.drawable.error, StudyTest.Mark(r, R.id.img_c1));
		assertEquals(R.drawable.ok, StudyTest.Mark(r, R.id.img_c2));

		r.findViewById(R.id.img_footmiddle).performClick();
		PopupWindow go = shadowOf(app).getLatestPopupWindow();
		((SeekBar) go.getContentView().findViewById(R.id.skbar)).setProgress(3);
		Idle();
		assertEquals("3/3", Text(r, R.id.tv_footmiddle));
		assertTrue(Text(r, R.id.tv_question).startsWith("3.机动车驾驶人初次申领"));
		// Question 11 was answered A and B is right, so c1 shows error and c2 shows ok.
		assertEquals(R.drawable.error, StudyTest.Mark(r, R.id.img_c1));
		assertEquals(R.drawable.ok, StudyTest.Mark(r, R.id.img_c2));
		r.findViewById(R.id.img_footleft).performClick();
		assertEquals("2/3", Text(r, R.id.tv_footmiddle));
	}

	@Test
	public void statisticsFollowTheRecords() throws Exception {
		InstallBank();
		TwoExams();
		ExamSelectActivity select = Open(ExamSelectActivity.class, "code", "002", "name", "科目一");
		select.findViewById(R.id.lay_statics).performClick();
		StaticsActivity s = Open(NextStarted(select));
		assertEquals("科目一考试统计", Text(s, R.id.appname));
		// Answered questions are counted once each: 1, 2 and 11 from "old" plus 3 and 11 from
		// "new" give 4. The right and wrong counts are per answer: 1, 3 and the second 11 are
		// right (3), and 2 and the first 11 are wrong (2).
		assertEquals("4道题,总共有16道题", Text(s, R.id.tv_done));
		assertEquals("3道题", Text(s, R.id.tv_right));
		assertEquals("2道题", Text(s, R.id.tv_error));
		assertEquals("2次", Text(s, R.id.tv_simcount));
		assertEquals("2分", Text(s, R.id.tv_max));
		assertEquals("1分", Text(s, R.id.tv_min));
		// The average of scores 2 and 1 shows as 1, so the fraction is dropped. The figure for the
		// last three exams is also 1.
		assertEquals("1分", Text(s, R.id.tv_avge));
		assertEquals("1分", Text(s, R.id.tv_lastthreetimes));
	}

	@Test
	public void noticesListAndLoadTheirPage() throws Exception {
		InstallBank();
		JalbeRenActivity main = Open(JalbeRenActivity.class);
		ClickRow((ListView) main.findViewById(R.id.listview_nav), "注意事项");
		NoticeItemActivity items = Open(NextStarted(main));
		ListView list = items.findViewById(R.id.listview_notice);
		// The notice list has four rows, and the doc asset folder holds at least as many pages.
		assertEquals(4, Rows(list).size());
		ClickRow(list, "体检事项");
		NoticeContentActivity page = Open(NextStarted(items));
		assertEquals("体检事项", Text(page, R.id.appname));
		// In Chinese, the page for code 022 loads doc/022.htm from the assets.
		assertEquals("file:///android_asset/doc/022.htm", shadowOf((WebView) page.findViewById(R.id.wb2)).getLastLoadedUrl());
		assertTrue(app.getAssets().list("doc").length >= 4);

		// With the Tibetan flag set, page 022 shows the zang text view instead, and page 030 loads
		// from the doc/zang asset folder.
		TApp.mApp.mConfig.mIsZang = true;
		NoticeContentActivity zang = Open(NoticeContentActivity.class, "code", "022", "name", "体检事项");
		assertEquals(View.VISIBLE, zang.findViewById(R.id.zang).getVisibility());
		assertTrue(Text(zang, R.id.zang).startsWith("\u0f42\u0f5f\u0f74\u0f42\u0f66"));
		NoticeContentActivity page030 = Open(NoticeContentActivity.class, "code", "030", "name", "驾照年审/年检");
		assertEquals("file:///android_asset/doc/zang/030.htm", shadowOf((WebView) page030.findViewById(R.id.wb2)).getLastLoadedUrl());
	}

	@Test
	public void contactAndMessagePagesLoad() throws Exception {
		InstallBank();
		JalbeRenActivity main = Open(JalbeRenActivity.class);
		main.findViewById(R.id.titlebar_right_button).performClick();
		ContactUsActivity contact = Open(NextStarted(main));
		// Both pages load from the local server on port 18123; the contact page passes code=003.
		assertEquals("http://127.0.0.1:18123/dschoolintro.aspx?code=003", shadowOf((WebView) contact.findViewById(R.id.wb2)).getLastLoadedUrl());
		main.findViewById(R.id.titlebar_left_button).performClick();
		AdActivity ad = Open(NextStarted(main));
		assertEquals("消息通知", Text(ad, R.id.appname));
		assertEquals("http://127.0.0.1:18123/ad.aspx", shadowOf((WebView) ad.findViewById(R.id.wb2)).getLastLoadedUrl());
	}
}
