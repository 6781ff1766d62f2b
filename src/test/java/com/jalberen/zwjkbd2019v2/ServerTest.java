/*
 * Runs screens against a local AppServer on port 18123. It covers the school notice list with
 * text, voice and image entries, and the purchase check from both the pay screen and the check
 * screen. Each test creates its own server, and stopServer stops it after the test so the port is
 * free again. FILES is the address under which the server hands out the folder it was given;
 * NetTest uses it too.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.jalberen.adapter.TDSchoolMsgAdapter;
import com.jalberen.obj.TDSchoolMessage;
import com.jalberen.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ServerTest extends AppTest {
	static final String FILES = "http://127.0.0.1:18123/SystemFile/";
	/**
	 * Every test here assigns it first, because stopServer calls stop on it without a check.
	 */
	AppServer server;

	/**
	 * Builds a school message from a type and its content. In the listing test, type 0 carries
	 * text, 1 a voice file name and 2 an image file name.
	 */
	static TDSchoolMessage Msg(String type, String content) {
		TDSchoolMessage m = new TDSchoolMessage();
		m.mType = type;
		m.mContent = content;
		m.mTime = "2026-12-01";
		return m;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void schoolNoticesListTextVoiceAndImage() throws Exception {
		File dir = Files.createTempDirectory("files").toFile();
		// Only the voice file exists in the served folder. The image is checked by the address the
		// loader asks for, not by its data.
		Files.write(new File(dir, "v1.mp3").toPath(), new byte[] { 1, 2, 3 });
		server = new AppServer(18123, Collections.emptyMap(),
				Arrays.asList(Msg("0", "周六停课"), Msg("1", "v1.mp3"), Msg("2", "p1.png")), dir);
		// Registering media info for the voice file's address lets the shadow media player accept
		// it as a data source, with a duration of 1000 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "v1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		DSchoolTipActivity tip = Open(DSchoolTipActivity.class);
		ListView list = tip.findViewById(R.id.listview_notice);
		// The list is filled only after the server replies, so the rows are read only once an
		// adapter is set.
		WaitFor(() -> list.getAdapter() != null);
		List<View> rows = Rows(list);
		assertEquals(3, rows.size());
		assertEquals("周六停课", ((TextView) rows.get(0).findViewById(R.id.tvMsg)).getText().toString());
		// the loader keys its task by the address and the view's size
		String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) rows.get(2).findViewById(R.id.imgMsg));
		// Cutting at the last underscore strips the size part and leaves only the image's address.
		assertEquals(FILES + "p1.png", loading.substring(0, loading.lastIndexOf('_')));

		rows.get(1).findViewById(R.id.imgListen).performClick();
		TDSchoolMsgAdapter adapter = (TDSchoolMsgAdapter) list.getAdapter();
		// The player is read from the adapter's field after the click. The wait needs both the
		// player and its data source, so the comparison never sees a half-set player.
		WaitFor(() -> adapter.mediaPlayer != null && shadowOf(adapter.mediaPlayer).getDataSource() != null);
		assertEquals(DataSource.toDataSource(FILES + "v1.mp3"), shadowOf(adapter.mediaPlayer).getDataSource());
	}

	@Test
	public void purchaseGoesToThePayPageAndIsCheckedOnReturn() throws Exception {
		server = new AppServer(18123, Collections.emptyMap(), Collections.emptyList(), new File("."));
		ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class).setup();
		EditText phone = pay.get().findViewById(R.id.edt_phone);
		// Ten digits are refused with a format toast; the eleven digits below pass and open the
		// pay page.
		phone.setText("1391234567");
		pay.get().findViewById(R.id.btnBuy).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

		phone.setText("13912345678");
		pay.get().findViewById(R.id.btnBuy).performClick();
		ZhiFuBaoActivity page = Open(NextStarted(pay.get()));
		String url = shadowOf((WebView) page.findViewById(R.id.wb2)).getLastLoadedUrl();
		// The address must carry a mac parameter, whose value is not checked, and must end with
		// the phone number.
		assertEquals(true, url.startsWith("http://127.0.0.1:18123/zhifubao/defaultPage2.aspx?mac="));
		assertEquals(true, url.endsWith("&phone=13912345678"));

		page.onBackPressed();
		pay.pause().resume();
		// After leaving the page and resuming the pay screen, -1 counts as no answer yet; the
		// server's answer is stored as 0, meaning not bought.
		WaitFor(() -> FileUtil.getIntPreferences(app, "is_buy") != -1);
		assertEquals(0, FileUtil.getIntPreferences(app, "is_buy"));
	}

	@Test
	public void purchaseCheckFromItsOwnScreenAnswersNotPaid() throws Exception {
		server = new AppServer(18123, Collections.emptyMap(), Collections.emptyList(), new File("."));
		CheckPayActivity check = Open(CheckPayActivity.class);
		((EditText) check.findViewById(R.id.edt_phone)).setText("13912345678");
		check.findViewById(R.id.btnBuy).performClick();
		WaitFor(() -> FileUtil.getIntPreferences(app, "is_buy") != -1);
		assertEquals(0, FileUtil.getIntPreferences(app, "is_buy"));
		// The check screen also shows the not-bought toast when the stored answer is 0.
		assertEquals("您尚未购买，请返回购买", ShadowToast.getTextOfLatestToast());
	}
}
