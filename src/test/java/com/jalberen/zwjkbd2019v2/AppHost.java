package com.jalberen.zwjkbd2019v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does (README: mvn -B test -Dtest=AppHost): the server stand-in,
 * then the launcher activity, followed to the screen the launch reaches, whose texts are
 * printed and whose picture is saved to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// installed with a signing certificate of its own, as any build outside the maker's
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0123456789abcdef") };
		AppServer server = new AppServer(18123, Ads(), new ArrayList<>(), new File("."));
		try {
			Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
			Intent next = null;
			for (int i = 0; i < 500 && next == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(start).getNextStartedActivity();
			}
			@SuppressWarnings("unchecked")
			Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(cls, next).setup().get();
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();

			View root = screen.getWindow().getDecorView();
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			System.out.println("== " + cls.getSimpleName());
			PrintTexts(root);
			Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/screen.png");
		} finally {
			server.stop();
		}
	}

	/** The ad settings the stand-in hands out: gdt twice, then baidu once. */
	static Map<String, String> Ads() {
		Map<String, String> ads = new LinkedHashMap<String, String>();
		ads.put("is_show_ad", "1");
		ads.put("ad_count", "3");
		ads.put("gdt_ad_count", "2");
		ads.put("baidu_ad_count", "1");
		return ads;
	}

	private static void PrintTexts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			String text = tv.getText().length() > 0 ? tv.getText().toString() : String.valueOf(tv.getHint());
			if (!text.equals("null")) {
				System.out.println(text);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				PrintTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
