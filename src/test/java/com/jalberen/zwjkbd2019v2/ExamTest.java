/*
 * End-to-end exam tests on the shipped bank. StartExam opens the subject screen, clicks row 057,
 * records and accepts the prompt (a custom dialog in Tibetan mode, a plain AlertDialog otherwise)
 * and opens the exam that the click started. Answer clicks the choice images for a right or a
 * wrong answer. The tests then check the score dialog, the stored record, the wrong-answer book,
 * the exam posted to the local server, the automatic submit after six wrong answers in subject 4,
 * and that a new exam after viewing a result does not start with the "still running" dialog.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import appserver.AppServer;

import com.jalberen.db.TExamDB;
import com.jalberen.db.TWrongTitleDB;
import com.jalberen.dict.TApp;
import com.jalberen.dict.TTipDict;
import com.jalberen.obj.MyInteger;
import com.jalberen.obj.TExam;
import com.jalberen.obj.TWrongTitle;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExamTest extends AppTest {

	/**
	 * Y or A is choice 1, N or B is choice 2, C is choice 3 and any other letter is choice 4.
	 */
	static int Choice(String letter) {
		return "AY".contains(letter) ? R.id.img_c1 : "BN".contains(letter) ? R.id.img_c2 : letter.equals("C") ? R.id.img_c3 : R.id.img_c4;
	}

	/**
	 * The result always differs from the answer: Y and N swap, an answer starting with A gives
	 * "B", and any other answer gives "A".
	 */
	static String Wrong(String answer) {
		return answer.equals("Y") ? "N" : answer.equals("N") ? "Y" : answer.startsWith("A") ? "B" : "A";
	}

	/** Answers the question on screen: right or wrong, then submits a multi-choice answer. */
	static void Answer(ExamActivity exam, boolean right) {
		String answer = exam.mCurTestBank.mAnswerName;
		String mine = right ? answer : Wrong(answer);
		// One click per letter, so a multi-letter answer selects several choices.
		for (char c : mine.toCharArray()) {
			exam.findViewById(Choice(String.valueOf(c))).performClick();
		}
		// Only type 2 is followed by the submit button here; the other types are answered by the
		// click alone.
		if (exam.mCurTestBank.mType == 2) {
			exam.findViewById(R.id.btnSubmit).performClick();
		}
	}

	/** Lets the answers' one-second moves on land within this test. */
	@After
	public void settle() throws Exception {
		// 1100 ms outlasts the one-second move after an answer, so the move cannot land in the
		// next test.
		Thread.sleep(1100);
		Idle();
	}

	/**
	 * Idling after the click lets any dialog that the button opens appear.
	 */
	static void Press(int which) {
		Dialog().getButton(which).performClick();
		Idle();
	}

	static AlertDialog Dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	String prompt;

	/** From the subject screen's dialog to the exam screen. */
	ExamActivity StartExam(String code, String name) throws Exception {
		ExamSelectActivity select = Open(ExamSelectActivity.class, "code", code, "name", name);
		// Row "057" is the entry whose click brings up the exam prompt.
		ClickRow((ListView) select.findViewById(R.id.listview_nav), "057");
		// In Tibetan mode the prompt is a custom dialog, so its text and button are found by id
		// rather than through the AlertDialog shadow.
		if (TApp.mApp.mConfig.mIsZang) {
			prompt = ((TextView) Dialog().getWindow().findViewById(R.id.tv_content)).getText().toString();
			Dialog().getWindow().findViewById(R.id.btn1).performClick();
		} else {
			prompt = shadowOf(Dialog()).getMessage().toString();
			Press(DialogInterface.BUTTON_NEGATIVE);
		}
		final Intent[] next = new Intent[1];
		// The start intent can arrive after more looper turns, so the test polls for it.
		WaitFor(() -> (next[0] = NextStarted(select)) != null);
		return Open(next[0]);
	}

	@Test
	public void mockExamIsScoredRecordedAndPosted() throws Exception {
		InstallBank();
		AppServer server = new AppServer(18123, Collections.emptyMap(), Collections.emptyList(), new File("."));
		try {
			ExamActivity exam = StartExam("002", "科目一");
			assertEquals(TTipDict.KeMu1Msg, prompt);
			assertEquals("科目一模拟考试", Text(exam, R.id.appname));
			// 14 is exactly ids 1 to 8 (8) plus 11 to 16 (6), so every id the check below allows
			// is drawn.
			assertEquals(14, exam.mQuestionList.size());
			for (MyInteger q : exam.mQuestionList) {
				assertTrue(q.mID <= 8 || (q.mID >= 11 && q.mID <= 16));
			}
			// The clock reading 44 minutes shows that the countdown has started.
			WaitFor(() -> Text(exam, R.id.tv_footmiddle).startsWith("44:"));

			int wrongId = exam.mQuestionList.get(0).mID;
			// The first answer is wrong and the second right; each waits for the screen to move to
			// the next position.
			Answer(exam, false);
			WaitFor(() -> exam.mCurPosition == 1);
			Answer(exam, true);
			WaitFor(() -> exam.mCurPosition == 2);

			// Opens the answer sheet; its popup holds rows of buttons, and the test counts one per
			// question.
			exam.findViewById(R.id.img_lay_footrightmiddle).performClick();
			PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
			ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.getContentView()).getChildAt(0);
			int buttons = 0;
			for (int i = 0; i < rows.getChildCount(); i++) {
				buttons += ((ViewGroup) rows.getChildAt(i)).getChildCount();
			}
			assertEquals(14, buttons);
			Button last = (Button) ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(3);
			assertEquals("14 *", last.getText().toString());

			exam.findViewById(R.id.img_footleftmiddle).performClick();
			// Confirms the submit dialog; the score dialog that follows shows 1 for the single
			// right answer.
			Press(DialogInterface.BUTTON_NEGATIVE);
			assertEquals("您本次考试成绩为1分", shadowOf(Dialog()).getMessage().toString());

			List<TExam> records = TExamDB.DoGetExamDB(0);
			assertEquals(1, records.size());
			assertEquals(1, records.get(0).mScore);
			ExamHisActivity his = Open(ExamHisActivity.class, "kemucode", "002", "code", "059", "name", "科目一考试记录");
			View row = Rows((ListView) his.findViewById(R.id.listview_examhis)).get(0);
			assertEquals("1分", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());

			// The wrong answer reaches the book asynchronously, so the test waits for it.
			WaitFor(() -> TWrongTitleDB.DoGetWrongTitleDB().size() == 1);
			TWrongTitle wrong = TWrongTitleDB.DoGetWrongTitleDB().get(0);
			assertEquals(wrongId, wrong.mQuestionID);

			// The post also arrives later; the server records subject 0 and car type C1.
			WaitFor(() -> server.mPostedExams.size() == 1);
			assertEquals("0", server.mPostedExams.get(0).get("kemu"));
			assertEquals("C1", server.mPostedExams.get(0).get("car_type"));

			// the clock stopped at the submit: running out later submits nothing again
			AlertDialog score = Dialog();
			// Two seconds left plus 2.5 s of waiting lets the timer run out. Seeing the same
			// dialog and still one record shows that nothing was submitted again.
			exam.mSeconds = 2;
			Thread.sleep(2500);
			Idle();
			assertEquals(score, Dialog());
			assertEquals(1, TExamDB.DoGetExamDB(0).size());
		} finally {
			server.stop();
		}
	}

	@Test
	public void kemu4ExamSubmitsItselfAtTheSixthWrongAnswer() throws Exception {
		InstallBank();
		// Subject 1 has to be set before the exam starts, because ExamSelectActivity is opened
		// directly here.
		TApp.mApp.mConfig.mKeMu = 1;
		ExamActivity exam = StartExam("003", "科目四");
		for (int i = 0; i < 6; i++) {
			// Before each answer, no submit dialog has appeared yet.
			assertNotEquals("提交试卷", i == 0 ? "" : shadowOf(Dialog()).getTitle());
			Answer(exam, false);
			// The footer's right button moves on after each wrong answer.
			exam.findViewById(R.id.img_footright).performClick();
		}
		// The sixth wrong answer brings the automatic-submit warning; confirming it gives a score
		// of 0.
		assertEquals("当前错题数达到了6,即将自动提交本次模拟考试", shadowOf(Dialog()).getMessage().toString());
		Press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("您本次考试成绩为0分", shadowOf(Dialog()).getMessage().toString());
	}

	@Test
	public void tibetanModeAsksInTibetan() throws Exception {
		InstallBank();
		// Tibetan mode changes the prompt text but not the 14 questions drawn.
		TApp.mApp.mConfig.mIsZang = true;
		ExamActivity exam = StartExam("002", "科目一");
		assertEquals(TTipDict.KeMu1MsgZang, prompt);
		assertEquals(14, exam.mQuestionList.size());
	}

	@Test
	public void newExamAfterViewingAResultStartsWithoutThePrompt() throws Exception {
		InstallBank();
		ExamActivity first = StartExam("002", "科目一");
		Answer(first, true);
		first.findViewById(R.id.img_footleftmiddle).performClick();
		Press(DialogInterface.BUTTON_NEGATIVE);

		ExamHisActivity his = Open(ExamHisActivity.class, "kemucode", "002", "code", "059", "name", "科目一考试记录");
		ListView list = his.findViewById(R.id.listview_examhis);
		View row = Rows(list).get(0);
		// Opens the recorded exam's result, then leaves it with back before starting again.
		list.getOnItemClickListener().onItemClick(list, row, 0, 0);
		ResultActivity result = Open(NextStarted(his));
		result.onBackPressed();

		ExamActivity second = StartExam("002", "科目一");
		// The second exam must stay open and must not greet the user with the "exam not finished"
		// question.
		assertFalse(second.isFinishing());
		assertNotEquals("考试还未结束,您是否结束考试", String.valueOf(shadowOf(Dialog()).getMessage()));
	}
}
