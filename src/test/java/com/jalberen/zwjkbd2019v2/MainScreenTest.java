/*
 * Drives the main screen in several ways. Its navigation rows open subject screens and set the
 * subject index in the shared config. Car type and language picks must hold across a new TApp
 * instance. Launches alternate an ad flag. Ad settings from a local AppServer end up in the
 * preferences. Every test starts with InstallBank. Assigning a new TApp to TApp.mApp stands for a
 * relaunch, so values asserted after that cannot come from the fields of the replaced instance.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import appserver.AppServer;

import com.jalberen.dict.TApp;
import com.jalberen.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTest {

	/**
	 * Opens a fresh main screen, taps the navigation row with the given label and opens the
	 * activity that tap started, typed as the subject screen.
	 */
	private ExamSelectActivity Subject(String name) throws Exception {
		JalbeRenActivity main = Open(JalbeRenActivity.class);
		ClickRow((ListView) main.findViewById(R.id.listview_nav), name);
		return Open(NextStarted(main));
	}

	@Test
	public void subjectEntriesOpenTheirSubjectScreen() throws Exception {
		InstallBank();
		ExamSelectActivity one = Subject("科目一");
		assertEquals("科目一", Text(one, R.id.appname));
		// Subject one sets mKeMu to 0 and subject four sets it to 1.
		assertEquals(0, TApp.mApp.mConfig.mKeMu);
		ExamSelectActivity four = Subject("科目四");
		assertEquals("科目四", Text(four, R.id.appname));
		assertEquals(1, TApp.mApp.mConfig.mKeMu);
	}

	@Test
	public void chosenCarTypeAndLanguageAreKeptForTheNextMainScreen() throws Exception {
		InstallBank();
		JalbeRenActivity main = Open(JalbeRenActivity.class);
		main.findViewById(R.id.lay_cartype).performClick();
		PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
		ClickRow((ListView) popup.getContentView().findViewById(R.id.listview), "B1-中型客车");
		assertEquals("B1", TApp.mApp.mConfig.mCarType);
		TApp.mApp = new TApp();
		JalbeRenActivity again = Open(JalbeRenActivity.class);
		assertEquals("B1-中型客车", Text(again, R.id.tv_cartype));
		assertEquals("B1", TApp.mApp.mConfig.mCarType);

		again.findViewById(R.id.lay_lau).performClick();
		popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
		ClickRow((ListView) popup.getContentView().findViewById(R.id.listview), "1");
		assertEquals(true, TApp.mApp.mConfig.mIsZang);
		TApp.mApp = new TApp();
		JalbeRenActivity zang = Open(JalbeRenActivity.class);
		assertEquals(true, TApp.mApp.mConfig.mIsZang);
		assertEquals("བོད་སྐད་", Text(zang, R.id.tv_lau2));
	}

	@Test
	public void launchesRotateTheAdSdksAndGoOnWithoutAnAd() throws Exception {
		InstallBank();
		FileUtil.addPreferences(app, AppHost.Ads());
		// One expected flag per launch, in launch order. Each launch must still reach the main
		// screen, whether or not an ad was chosen.
		boolean[] gdt = { true, true, false, true };
		for (boolean expected : gdt) {
			StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
			assertEquals(expected, TApp.mApp.is_gdt_ad);
			Idle();
			Intent next = NextStarted(start);
			assertEquals(JalbeRenActivity.class.getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void mainScreenStoresTheServersAdSettings() throws Exception {
		InstallBank();
		// The server takes the same ad map that the rotation test loads into the preferences, so
		// the stored counts below come from that map.
		AppServer server = new AppServer(18123, AppHost.Ads(), new ArrayList<>(), new File("."));
		try {
			Open(JalbeRenActivity.class);
			// Only this key is waited on; the other keys are read once it has a value.
			WaitFor(() -> FileUtil.getPreferences(app, "baidu_ad_count") != null);
			assertEquals("1", FileUtil.getPreferences(app, "is_show_ad"));
			assertEquals("3", FileUtil.getPreferences(app, "ad_count"));
			assertEquals("2", FileUtil.getPreferences(app, "gdt_ad_count"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails, because later tests
			// start their own server on it.
			server.stop();
		}
	}

	@Test
	public void noServerReplyStoresNothing() throws Exception {
		InstallBank();
		JalbeRenActivity main = Open(JalbeRenActivity.class);
		// No server runs here. The sleep and Idle give the main screen's request time to end
		// before the check, so a null cannot come only from a request that has not finished yet.
		Thread.sleep(300);
		Idle();
		assertNull(FileUtil.getPreferences(main, "is_show_ad"));
	}
}
