/*
 * Drives the practice screens from the subject screen. It covers random practice, multiple choice
 * with a submit button, show-answer mode, question counts per type, a type with no questions, each
 * subject's type list, and the wrong-answer book. Answers come from the current question's fields,
 * and Choice gives the option views, so the tests do not depend on which question comes first.
 * Mark reads the drawable an option's background was built from, which tells right, wrong,
 * selected and plain options apart.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.jalberen.db.TWrongTitleDB;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TWrongTitle;

import org.junit.After;
import org.junit.Test;

public class StudyTest extends AppTest {

	@After
	public void settle() throws Exception {
		// This sleep is as long as the wait used after a wrong answer below. Idle then runs
		// whatever the screens posted meanwhile, so delayed work cannot carry into the next test.
		Thread.sleep(1100);
		Idle();
	}

	static int Mark(Activity a, int id) {
		// Returns the resource id the option's background drawable was created from; this only
		// works when the background came from a resource.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static int Choice(String letter) {
		return ExamTest.Choice(letter);
	}

	/** Opens a list entry of the subject screen, or of its question types. */
	static <T extends Activity> T FromSubject(String kemu, String entry, String type) throws Exception {
		// Code 002 gets the subject one title; any other code gets the subject four title.
		ExamSelectActivity select = Open(ExamSelectActivity.class, "code", kemu, "name", kemu.equals("002") ? "科目一" : "科目四");
		ClickRow((ListView) select.findViewById(R.id.listview_nav), entry);
		Activity next = Open(NextStarted(select));
		// With no type, the entry's own screen is returned. Otherwise the row with that label on
		// its listview_notice is clicked and the screen it starts is returned.
		if (type == null) {
			@SuppressWarnings("unchecked")
			T t = (T) next;
			return t;
		}
		ClickRow((ListView) next.findViewById(R.id.listview_notice), type);
		return Open(NextStarted(next));
	}

	@Test
	public void randomPracticeMarksAnswersAndMovesOnWhenRight() throws Exception {
		InstallBank();
		PracticeActivity p = FromSubject("002", "055", null);
		assertEquals("科目一随机练习", Text(p, R.id.appname));
		// Subject one's random practice holds 14 questions, so it starts at 1/14.
		assertEquals("1/14", Text(p, R.id.tv_footmiddle));
		// The question line starts with its number and a dot, followed by the question name; only
		// the name's first two characters are compared.
		assertTrue(Text(p, R.id.tv_question).startsWith("1." + p.mCurTestBank.mQName.substring(0, 2)));

		String right = p.mCurTestBank.mAnswerName;
		p.findViewById(Choice(right)).performClick();
		assertEquals(R.drawable.ok, Mark(p, Choice(right)));
		// A right answer moves on without further input, so the wait lasts until position 1.
		WaitFor(() -> p.mCurPosition == 1);
		assertEquals("2/14", Text(p, R.id.tv_footmiddle));

		right = p.mCurTestBank.mAnswerName;
		// Wrong returns an option letter other than the right one.
		String wrong = ExamTest.Wrong(right);
		p.findViewById(Choice(wrong)).performClick();
		assertEquals(R.drawable.error, Mark(p, Choice(wrong)));
		assertEquals(R.drawable.ok, Mark(p, Choice(right)));
		// After a wrong answer the screen stays put: 1100 ms later the position is still 1.
		Thread.sleep(1100);
		Idle();
		assertEquals(1, p.mCurPosition);
	}

	@Test
	public void multiChoiceWaitsForSubmitAndIsGradedOnSortedLetters() throws Exception {
		InstallBank();
		// Subject four screens need mKeMu set to 1 before they open.
		TApp.mApp.mConfig.mKeMu = 1;
		PracticeActivity p = FromSubject("003", "056", "044");
		assertEquals("科目四多选题", Text(p, R.id.appname));
		assertEquals(View.VISIBLE, p.findViewById(R.id.btnSubmit).getVisibility());
		String answer = p.mCurTestBank.mAnswerName;
		// The letters are clicked last to first, for example D, B, A for an answer of ABD. The
		// grade can only match if the chosen letters are sorted. Until submit, mIsRight stays -1.
		for (int i = answer.length() - 1; i >= 0; i--) {
			p.findViewById(Choice(answer.substring(i, i + 1))).performClick();
		}
		assertEquals(-1, p.mCurExamWater.mIsRight);
		p.findViewById(R.id.btnSubmit).performClick();
		assertEquals(1, p.mCurExamWater.mIsRight);
		WaitFor(() -> p.mCurPosition == 1);

		answer = p.mCurTestBank.mAnswerName;
		// Only the first right letter is chosen, so submit grades it 0 and the second right letter
		// shows the select mark.
		p.findViewById(Choice(answer.substring(0, 1))).performClick();
		p.findViewById(R.id.btnSubmit).performClick();
		assertEquals(0, p.mCurExamWater.mIsRight);
		assertEquals(R.drawable.select, Mark(p, Choice(answer.substring(1, 2))));
	}

	@Test
	public void showAnswerModeMarksTheRightOption() throws Exception {
		InstallBank();
		PracticeActivity p = FromSubject("002", "056", "045");
		// The footer toggle switches to show-answer mode, whose label then offers answer mode. The
		// right option shows select, and a wrong one stays normal.
		p.findViewById(R.id.img_lay_footrightmiddle).performClick();
		assertEquals("答题模式", Text(p, R.id.tv_lay_footrightmiddle));
		assertEquals(R.drawable.select, Mark(p, Choice(p.mCurTestBank.mAnswerName)));
		assertEquals(R.drawable.normal, Mark(p, Choice(ExamTest.Wrong(p.mCurTestBank.mAnswerName))));
	}

	@Test
	public void practiceListsKeepToTheirType() throws Exception {
		InstallBank();
		// Each row is a subject code, a type code and the expected count, shown as 1/count; for
		// example 002 with 046 starts at 1/12. The type code is used as the assertion message, so
		// a failing row names itself.
		String[][] lists = { { "002", "046", "12" }, { "002", "041", "2" }, { "002", "043", "6" }, { "002", "045", "8" }, { "002", "040", "14" },
				{ "003", "042", "3" }, { "003", "043", "3" }, { "003", "045", "3" }, { "003", "041", "2" } };
		for (String[] l : lists) {
			// Each row sets mKeMu to match its subject before the screen opens.
			TApp.mApp.mConfig.mKeMu = l[0].equals("002") ? 0 : 1;
			PracticeActivity p = FromSubject(l[0], "056", l[1]);
			assertEquals(l[1], "1/" + l[2], Text(p, R.id.tv_footmiddle));
		}
	}

	@Test
	public void typeWithoutQuestionsShowsNoData() throws Exception {
		InstallBank();
		PracticeActivity p = Open(PracticeActivity.class, "code", "042", "name", "科目一动画题");
		// With no questions, the question view is missing from the layout while the title still
		// shows.
		assertNull(p.findViewById(R.id.tv_question));
		assertEquals("科目一动画题", Text(p, R.id.appname));
	}

	@Test
	public void questionTypesFollowTheSubject() throws Exception {
		InstallBank();
		ExamSelectActivity one = Open(ExamSelectActivity.class, "code", "002", "name", "科目一");
		ClickRow((ListView) one.findViewById(R.id.listview_nav), "强化练习");
		QuestionTypeActivity types1 = Open(NextStarted(one));
		// Subject one lists 5 question types and subject four lists 7.
		assertEquals(5, Rows((ListView) types1.findViewById(R.id.listview_notice)).size());
		TApp.mApp.mConfig.mKeMu = 1;
		ExamSelectActivity four = Open(ExamSelectActivity.class, "code", "003", "name", "科目四");
		ClickRow((ListView) four.findViewById(R.id.listview_nav), "强化练习");
		QuestionTypeActivity types4 = Open(NextStarted(four));
		assertEquals(7, Rows((ListView) types4.findViewById(R.id.listview_notice)).size());
	}

	/**
	 * Adds a wrong-answer entry with one miss for the given question id and chosen answer.
	 */
	static void Miss(int id, String answer) {
		TWrongTitle w = new TWrongTitle();
		w.mQuestionID = id;
		w.mTimes = 1;
		w.mMyAnswer = answer;
		TWrongTitleDB.DoAdd(w);
	}

	@Test
	public void wrongAnswerBookListsAndRemoves() throws Exception {
		InstallBank();
		Miss(1, "N");
		Miss(2, "Y");
		Miss(11, "A");
		ExamSelectActivity select = Open(ExamSelectActivity.class, "code", "002", "name", "科目一");
		select.findViewById(R.id.lay_wrongtitle).performClick();
		QuestionTypeActivity types = Open(NextStarted(select));
		assertEquals("科目一错题集", Text(types, R.id.appname));
		ListView list = types.findViewById(R.id.listview_notice);
		// The wrong-answer book lists 6 types, one more than subject one's practice list.
		assertEquals(6, Rows(list).size());
		ClickRow(list, "判断题");
		WrongTitleActivity book = Open(NextStarted(types));
		// Questions 1 and 2 were answered Y or N and question 11 with A, so this list holds two
		// questions and starts at 1/2.
		assertEquals("1/2", Text(book, R.id.tv_footmiddle));
		int first = book.mCurTestBank.mID;
		// Removing the shown question leaves 1/1 and two stored entries, neither of them the
		// removed id.
		book.findViewById(R.id.img_lay_remove).performClick();
		assertEquals("1/1", Text(book, R.id.tv_footmiddle));
		assertEquals(2, TWrongTitleDB.DoGetWrongTitleDB().size());
		for (TWrongTitle w : TWrongTitleDB.DoGetWrongTitleDB()) {
			assertTrue(w.mQuestionID != first);
		}
		// removing the last one, then tapping remove on the empty list
		book.findViewById(R.id.img_lay_remove).performClick();
		// This tap lands on an empty list and must remove nothing. Question 11, which is not in
		// this list, stays as the only entry.
		book.findViewById(R.id.img_lay_remove).performClick();
		assertEquals(1, TWrongTitleDB.DoGetWrongTitleDB().size());
		assertEquals(11, TWrongTitleDB.DoGetWrongTitleDB().get(0).mQuestionID);
	}
}
