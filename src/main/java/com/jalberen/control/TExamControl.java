/*
 * Builds lists of question IDs from the TTestBank table by passing SQL text to
 * TExamDB.GetExamQuestion. Mock exams draw fixed numbers of each question type through RandSelect
 * and shuffle them; practice lists return every matching ID in shuffled order; the _WT lists
 * return questions whose IDs appear in TWrongTitle, in the order the query yields them. All but
 * the wrong-title queries keep only rows whose mRange contains the car type from
 * TApp.mApp.mConfig, which has to be set before those calls.
 */
package com.jalberen.control;

import com.jalberen.db.TExamDB;
import com.jalberen.dict.TApp;
import com.jalberen.obj.MyInteger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TExamControl {
//	科目1模拟考试
	public static List<MyInteger> GetKeMu1ExamQuestions() {

		List<MyInteger> mNewList = new ArrayList<MyInteger>();

		// 判断
		String mSQL = "select mID from TTestBank where mType=0 and mContentType=0 and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";

		// Takes up to 50 of mType 0 and up to 50 of mType 1, giving 100 IDs when both queries
		// return at least 50 rows and fewer otherwise.
		mNewList.addAll(RandSelect(TExamDB.GetExamQuestion(mSQL), 50));

		// 单选
		String mSQL1 = "select mID from TTestBank where mType=1 and mContentType=0 and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";

		mNewList.addAll(RandSelect(TExamDB.GetExamQuestion(mSQL1), 50));

		// Shuffling mixes the two types; without it all mType 0 questions would come before all
		// mType 1 questions.
		Collections.shuffle(mNewList);
		return mNewList;
	}

	// 科目4模拟考试
	public static List<MyInteger> GetKeMu4ExamQuestions() {

		List<MyInteger> mNewList = new ArrayList<MyInteger>();

		// 判断
		String mSQL = "select mID from TTestBank where mType=0 and mContentType=1 and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";

		// Draws 15, 15 and 12 IDs of mType 0, 1 and 2, then 8 of mType 3 or 4, for 50 in all when
		// each query has enough rows.
		mNewList.addAll(RandSelect(TExamDB.GetExamQuestion(mSQL), 15));

		// 单选
		String mSQL1 = "select mID from TTestBank where mType=1 and mContentType=1 and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";

		mNewList.addAll(RandSelect(TExamDB.GetExamQuestion(mSQL1), 15));

		// 多选
		String mSQL2 = "select mID from TTestBank where mType=2 and mContentType=1 and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";

		mNewList.addAll(RandSelect(TExamDB.GetExamQuestion(mSQL2), 12));

		// The shuffle runs before the last group is added, so the mType 3 and 4 IDs always stay in
		// the final positions.
		Collections.shuffle(mNewList);

		// 动画题,排在最后
		String mSQL3 = "select mID from TTestBank where (mType=3 or mType=4) and mContentType=1 and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";

		mNewList.addAll(RandSelect(TExamDB.GetExamQuestion(mSQL3), 8));
		return mNewList;
	}
	public static List<MyInteger> GetRandTest(int mContentType) {
		List<MyInteger> mNewList = new ArrayList<MyInteger>();

		String mSQL = "select mID from TTestBank where mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";
		// Up to 200 IDs of any type; RandSelect already returns them in random pick order, so no
		// extra shuffle is needed.
		mNewList.addAll(RandSelect(TExamDB.GetExamQuestion(mSQL), 200));
		return mNewList;
	}
	//未做题目	
	public static List<MyInteger> GetUndoQuestion(int mContentType) {

		// Only rows with mIsTest equal to 0 are returned, every one of them, shuffled.
		String mSQL = "select mID from TTestBank where mIsTest=0 and mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		Collections.shuffle(mNewList);
		return mNewList;

	}
	//文本题目([图片、动画]内容为空的题目)
	public static List<MyInteger> GetTextQuestion(int mContentType){

		// Treats an mImage of SQL NULL, the literal text null, or an empty string as no image.
		String mSQL = "select mID from TTestBank where (mImage is null or mImage='null' or length(mImage)=0) and mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		Collections.shuffle(mNewList);
		return mNewList;
	}
	//图片题目([图片]内容不为空的题目)
	public static List<MyInteger> GetImageQuestion(int mContentType){

		// The image test is the exact complement of the text-question test, and mType 3 and 4 are
		// excluded so those rows are left to GetSwfQuestion.
		String mSQL = "select mID from TTestBank where (mImage is not null and  mImage!='null' and length(mImage)!=0) and (mType!=3 and mType!=4) and mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		Collections.shuffle(mNewList);
		return mNewList;
	}
	//动画题目([动画]内容不为空的题目)
	public static List<MyInteger> GetSwfQuestion(int mContentType){

		String mSQL = "select mID from TTestBank where  (mType=3 or mType=4) and mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		Collections.shuffle(mNewList);
		return mNewList;
	}
	//单选题目
	public static List<MyInteger> GetSingleQuestion(int mContentType) {
		// 单选
		String mSQL = "select mID from TTestBank where  mType=1 and mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		Collections.shuffle(mNewList);
		return mNewList;

	}
	//多选题目
	public static List<MyInteger> GetMultiQuestion(int mContentType){

		String mSQL = "select mID from TTestBank where  mType=2 and mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
				+ "%'";
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		Collections.shuffle(mNewList);
		return mNewList;
	}
	public static List<MyInteger> GetJudgeQuestion(int mContentType){
		String mSQL = "select mID from TTestBank where  mType=0 and mContentType="+mContentType+" and mRange like '%" + TApp.mApp.mConfig.mCarType
		+ "%'";
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		Collections.shuffle(mNewList);
		return mNewList;
	}
	public static List<MyInteger> GetAllWrongTitle(int mContentType) {
		// Wrong-title lists skip the car type filter and the shuffle, so they cover every recorded
		// wrong ID of this content type in query order.
		String mSQL = "select mID from TTestBank where mID in (select mQuestionID from TWrongTitle)"+" and mContentType="+mContentType;
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		return mNewList;
	}
	public static List<MyInteger> GetTextQuestion_WT(int mContentType) {
		String mSQL = "select mID from TTestBank where mID in (select mQuestionID from TWrongTitle)"+" and (mImage is null or mImage='null' or length(mImage)=0) and mContentType="+mContentType;
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		return mNewList;
	}
	
	public static List<MyInteger> GetImageQuestion_WT(int mContentType) {
		String mSQL = "select mID from TTestBank where mID in (select mQuestionID from TWrongTitle)"+" and (mImage is not null and  mImage!='null' and length(mImage)!=0) and (mType!=3 and mType!=4) and mContentType="+mContentType;
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		return mNewList;
	}

	public static List<MyInteger> GetSwfQuestion_WT(int mContentType) {
		String mSQL = "select mID from TTestBank where  mID in (select mQuestionID from TWrongTitle)"+" and (mType=3 or mType=4) and mContentType="+mContentType;
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		return mNewList;
	}

	public static List<MyInteger> GetSingleQuestion_WT(int mContentType) {
		// 单选
		String mSQL = "select mID from TTestBank where mID in (select mQuestionID from TWrongTitle)"+" and mType=1 and mContentType="+mContentType;
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		return mNewList;
	}

	public static List<MyInteger> GetMultiQuestion_WT(int mContentType) {
		// 多选
		String mSQL = "select mID from TTestBank where  mID in (select mQuestionID from TWrongTitle)"+" and mType=2 and mContentType="+mContentType;
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		return mNewList;
	}
	
	public static List<MyInteger> GetJudgeQuestion_WT(int mContentType) {
		// 判断
		String mSQL = "select mID from TTestBank where mID in (select mQuestionID from TWrongTitle)"+" and mType=0 and mContentType="+mContentType;
		List<MyInteger> mNewList = TExamDB.GetExamQuestion(mSQL);
		return mNewList;
	}

	// 从列表中随机取出不重复的 mCount 个元素,列表不够时全部取出
	public static List<MyInteger> RandSelect(List<MyInteger> mOrgList, int mCount) {
		List<MyInteger> mNewList = new ArrayList<MyInteger>();

		Random random = new Random();
		// The loop stops at mCount picks or once every element is taken, so 30 IDs with mCount 50
		// yields all 30 in random order; an empty list or mCount 0 returns at once without calling
		// nextInt.
		while (mNewList.size() < mCount && mNewList.size() < mOrgList.size()) {

			// Indices are drawn with repetition and repeats are discarded by contains, which
			// compares with MyInteger's equals; each contains scans the new list, and as it fills,
			// more draws hit elements already taken.
			int mIndex = random.nextInt(mOrgList.size());
			MyInteger mTemp = mOrgList.get(mIndex);
			if (!mNewList.contains(mTemp)) {
				mNewList.add(mTemp);
			}
		}
		return mNewList;
	}

}
