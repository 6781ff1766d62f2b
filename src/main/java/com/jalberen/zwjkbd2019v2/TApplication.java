/*
 * The application object. On start it stores itself as the static instance, builds TApp's local
 * config from preferences, creates the database tables and initialises the image loader.
 * Activities register through addActivity, so finishAllActivity can close every one still listed.
 */
package com.jalberen.zwjkbd2019v2;

import android.app.Activity;
import android.app.Application;

import com.jalberen.db.TCreateTable;
import com.jalberen.dict.TApp;
import com.jalberen.obj.TLocalConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities so that they can be closed together.
 */
public class TApplication extends Application {
	private static TApplication mInstance = null;
	private List<Activity> mActivityList = new ArrayList<Activity>();

	public static TApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the later steps, so code that they run can already reach getInstance.
		mInstance = this;
		TApp.mApp.mLocalConfig = new TLocalConfig(this);
		new TCreateTable().CreateDBTables();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public void addActivity(Activity activity) {
		mActivityList.add(activity);
	}

	public void finishActivity(Activity activity) {
		mActivityList.remove(activity);
		// An activity that is already finishing is not finished a second time.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	public void finishAllActivity() {
		// Loops over a copy, so the list may change while activities finish.
		for (Activity activity : new ArrayList<Activity>(mActivityList)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// The list is cleared at the end, so it holds no finished activities.
		mActivityList.clear();
	}
}
