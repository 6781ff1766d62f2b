package com.jalberen.zwjkbd2019v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalberen.db.TCreateTable;
import com.jalberen.db.TExamDB;
import com.jalberen.db.TExamWaterDB;
import com.jalberen.db.TUserDB;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TExam;
import com.jalberen.obj.TExamWater;
import com.jalberen.obj.TLocalConfig;
import com.jalberen.obj.TTitleInfo;
import com.jalberen.obj.TUser;
import com.jalberen.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test starts as a fresh install: no database folder, a new TApp, the application started
 * again, and a signing certificate that is not the expected one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String DATA = "/data/data/com.jalberen.zwjkbd2019v2";
	Application app;

	@Before
	public void freshInstall() throws Exception {
		if (TApp.mApp._dbutil != null) {
			TApp.mApp._dbutil.closeDatabase();
		}
		Delete(new File(DATA));
		TApp.mApp = new TApp();
		PayActivity.fromPay = 0;
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0123456789abcdef") };
		FileUtil.cleanPreferences(app);
		app.onCreate();
	}

	static void Delete(File f) {
		File[] list = f.listFiles();
		if (list != null) {
			for (File c : list) {
				Delete(c);
			}
		}
		f.delete();
	}

	/** Copies the shipped bank as registration does and stores a checked user. */
	static void InstallBank() throws Exception {
		new File(DATA + "/database").mkdirs();
		FileUtil.copyAssetsFile(RuntimeEnvironment.getApplication(), "ksdb", DATA + "/database");
		TApp.mApp = new TApp();
		TApp.mApp.mLocalConfig = new TLocalConfig(RuntimeEnvironment.getApplication());
		TUser user = new TUser();
		user.mPhoneNum = "13800000000";
		user.mName = "张三";
		user.mIsCheck = 1;
		TUserDB.DoAdd(user);
	}

	/** An empty database with the app's tables, at the app's path. */
	static void EmptyDb() {
		new File(DATA + "/database").mkdirs();
		TApp.mApp._dbutil = null;
		new TCreateTable().CreateDBTables();
	}

	/** An exam as ExamActivity records it: one answer row per question. */
	static void Record(String code, int kemu, int score, String start, int[] ids, String[] mine, String[] right) {
		TExam e = new TExam();
		e.mCode = code;
		e.mScore = score;
		e.mType = kemu;
		e.mCarCode = "C1";
		e.mStartTime = start + ":00";
		e.mEndTime = start.substring(0, 14) + "59:30";
		TExamDB.DoAdd(e);
		for (int i = 0; i < ids.length; i++) {
			TExamWater w = new TExamWater();
			w.mExamCode = code;
			w.mQuestionID = ids[i];
			w.mMyAnswer = mine[i];
			w.mRightAnswer = right[i];
			w.mIsRight = mine[i].length() == 0 ? -1 : mine[i].equals(right[i]) ? 1 : 0;
			TExamWaterDB.DoAdd(w);
		}
	}

	static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (work done on other threads posts back). */
	static void WaitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		Idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			Idle();
		}
	}

	static Intent NextStarted(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Starts the activity the way the app's own intent asks for it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T Open(Intent intent) throws Exception {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static <T extends Activity> T Open(Class<T> cls, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Lays the list out and gives its row views. */
	static List<View> Rows(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	/** Clicks the list row whose tv_navname (or tv_report) reads text, or whose entry has that code. */
	static void ClickRow(ListView list, String text) {
		List<View> rows = Rows(list);
		for (int i = 0; i < rows.size(); i++) {
			TextView tv = rows.get(i).findViewById(R.id.tv_navname);
			if (tv == null) {
				tv = rows.get(i).findViewById(R.id.tv_report);
			}
			if (tv.getText().toString().equals(text) || ((TTitleInfo) tv.getTag()).mCode.equals(text)) {
				list.getOnItemClickListener().onItemClick(list, rows.get(i), i, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String Text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
