/*
 * Data-layer tests on an empty database. Each test builds a small question bank with AddQuestion
 * and checks the encrypted storage, exam drawing by type and car type, the XML round trip of a
 * question list, the wrong-answer book and the statistics worked out from recorded exams.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.jalberen.control.TExamControl;
import com.jalberen.control.TStaticControl;
import com.jalberen.db.TExamWaterDB;
import com.jalberen.db.TTestBankDB;
import com.jalberen.db.TWrongTitleDB;
import com.jalberen.dict.TApp;
import com.jalberen.obj.MyInteger;
import com.jalberen.obj.TTestBank;
import com.jalberen.obj.TWrongTitle;
import com.jalberen.util.TCommon;

import java.util.List;

import org.junit.Test;

public class DataTest extends AppTest {

	/**
	 * Judge questions (type 0) get the answer Y and all others get A. The id is put into both
	 * texts so that a test can recognise the row.
	 */
	static void AddQuestion(int id, int type, int contentType, String range) {
		TTestBank q = new TTestBank();
		q.mID = id;
		q.mType = type;
		q.mContentType = contentType;
		q.mRange = range;
		q.mQName = "题目" + id;
		q.mQNameZang = "དྲི་བ་" + id;
		q.mAnswerName = type == 0 ? "Y" : "A";
		TTestBankDB.DoAdd(q);
	}

	@Test
	public void questionTextIsStoredEncryptedAndReadBackDecrypted() {
		EmptyDb();
		AddQuestion(7, 1, 0, "C1");
		TTestBank q = TTestBankDB.DoLoadById(7, null, 1);
		assertEquals("题目7", q.mQName);
		assertEquals("དྲི་བ་7", q.mQNameZang);
		// Reads the raw column to show that the stored text differs from the plain question.
		Cursor c = TApp.mApp.GetDBUtil().sld.rawQuery("select mQName from TTestBank where mID=7", null);
		c.moveToNext();
		assertNotEquals("题目7", c.getString(0));
		c.close();
	}

	@Test
	public void kemu1ExamDrawsAtMostFiftyJudgeAndSingleOfTheCarType() {
		EmptyDb();
		int id = 1;
		// Bank: 60 judge questions for C1,C2, 55 singles, 5 of type 2, 5 with content type 1 and 5
		// judge questions for B1 only.
		for (int i = 0; i < 60; i++) AddQuestion(id++, 0, 0, "C1,C2");
		for (int i = 0; i < 55; i++) AddQuestion(id++, 1, 0, "C1");
		for (int i = 0; i < 5; i++) AddQuestion(id++, 2, 0, "C1");
		for (int i = 0; i < 5; i++) AddQuestion(id++, 0, 1, "C1");
		for (int i = 0; i < 5; i++) AddQuestion(id++, 0, 0, "B1");
		List<MyInteger> exam = TExamControl.GetKeMu1ExamQuestions();
		// 100 = 50 judge + 50 single. Type 2, content type 1 and the B1-only rows are all left
		// out, which keeps every id at or below 115.
		assertEquals(100, exam.size());
		int judge = 0;
		for (MyInteger m : exam) {
			assertTrue(m.mID <= 115);
			if (m.mID <= 60) judge++;
		}
		assertEquals(50, judge);

		TApp.mApp.mConfig.mCarType = "B1";
		// Under B1 only its 5 judge questions qualify, so the exam shrinks to 5.
		assertEquals(5, TExamControl.GetKeMu1ExamQuestions().size());
	}

	@Test
	public void questionListSurvivesXml() {
		EmptyDb();
		AddQuestion(3, 0, 0, "C1");
		AddQuestion(4, 1, 0, "C1");
		List<MyInteger> list = TExamControl.GetRandTest(0);
		@SuppressWarnings("unchecked")
		List<MyInteger> back = (List<MyInteger>) TCommon.getObjectFromXml(TCommon.getObjectXml(list));
		assertEquals(2, back.size());
		assertEquals(list.get(0).mID, back.get(0).mID);
		assertEquals(list.get(1).mID, back.get(1).mID);
	}

	@Test
	public void repeatMissRaisesTimes() {
		EmptyDb();
		// Three adds for the same question fold into one row, and its mTimes reaches 3.
		for (int i = 0; i < 3; i++) {
			TWrongTitle w = new TWrongTitle();
			w.mQuestionID = 9;
			w.mTimes = 1;
			w.mMyAnswer = "B";
			TWrongTitleDB.DoAdd(w);
		}
		List<TWrongTitle> book = TWrongTitleDB.DoGetWrongTitleDB();
		assertEquals(1, book.size());
		assertEquals(3, book.get(0).mTimes);
		TWrongTitleDB.DoDelete(9);
		assertEquals(0, TWrongTitleDB.DoGetWrongTitleDB().size());
	}

	@Test
	public void staticsCountRecordedAnswersAndScores() {
		EmptyDb();
		// Questions 1 to 6 make the total of 6. Question 7 has content type 1 and is not counted,
		// even when answered.
		for (int id = 1; id <= 6; id++) AddQuestion(id, 0, 0, "C1");
		AddQuestion(7, 0, 1, "C1");
		String[] none = {};
		String t = "2026/12/01 09:00";
		// a: q1 right, q2 wrong (N), q3 blank, q7 right. b: q2 and q4 right. c and d have no
		// answers, and e is subject 1.
		Record("a", 0, 91, t, new int[] { 1, 2, 3, 7 }, new String[] { "Y", "N", "", "Y" }, new String[] { "Y", "Y", "Y", "Y" });
		Record("b", 0, 85, t, new int[] { 2, 4 }, new String[] { "Y", "Y" }, new String[] { "Y", "Y" });
		Record("c", 0, 80, t, new int[] {}, none, none);
		Record("d", 0, 0, t, new int[] {}, none, none);
		Record("e", 1, 70, t, new int[] {}, none, none);
		assertEquals(6, TStaticControl.GetTotalCount(0));
		// Answered counted questions are 1, 2 and 4, giving 3. Right are a's q1 and b's q2 and q4,
		// giving 3. The only wrong one is a's q2.
		assertEquals(3, TStaticControl.GetDoneCount(0));
		assertEquals(3, TStaticControl.GetRightCount(0));
		assertEquals(1, TStaticControl.GetErrorCount(0));
		// d scores 0 and is not counted, leaving a, b and c: max 91, min 80, and average 256/3,
		// about 85.3, asserted as 85.
		assertEquals(3, TStaticControl.GetSimCount(0));
		assertEquals(91, TStaticControl.GetMaxScore(0));
		assertEquals(80, TStaticControl.GetMinScore(0));
		assertEquals(85, TStaticControl.GetAvgeScore(0));
		assertEquals(85, TStaticControl.GetLastThreeTimesAvgeScore(0));
		// a single scored exam is its own average
		assertEquals(70, TStaticControl.GetLastThreeTimesAvgeScore(1));
		// In exam a the blank q3 counts as undone and the N for q2 as the one error.
		assertEquals(1, TExamWaterDB.GetUndoCount("a"));
		assertEquals(1, TExamWaterDB.GetErrorCount("a"));
	}
}
