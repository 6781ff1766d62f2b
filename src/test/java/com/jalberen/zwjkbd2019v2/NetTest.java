/*
 * Calls network helpers directly. NetThread.requestData runs against a socket that accepts but
 * never answers. TIo downloads from a local AppServer serving a temporary folder. TCommon.dialog
 * blocks its caller until a button is pressed. Each blocking call runs on a single-thread
 * executor, so the test thread can wait with a timeout or press the button. Each executor is shut
 * down in a finally block.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import appserver.AppServer;

import com.jalberen.control.NetThread;
import com.jalberen.util.TCommon;
import com.jalberen.util.TIo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class NetTest extends AppTest {

	@Test
	public void requestGivesUpOnAServerThatNeverAnswers() throws Exception {
		// the connection is taken by the listen queue, and no reply ever comes
		try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			ExecutorService pool = Executors.newSingleThreadExecutor();
			// The port is read from the bound socket, because port 0 asked the system for a free
			// one.
			Future<String> reply = pool.submit(() -> NetThread.requestData("http://127.0.0.1:" + silent.getLocalPort() + "/api.aspx"));
			try {
				// A request that gets no reply must end with an empty string. The 40 second bound
				// on get only stops a hanging request from stalling the run.
				assertEquals("", reply.get(40, TimeUnit.SECONDS));
			} finally {
				// shutdownNow interrupts the worker if the request is still blocked.
				pool.shutdownNow();
			}
		}
	}

	@Test
	public void downloadKeepsLinesAndAFailedOneLeavesTheFile() throws Exception {
		File dir = Files.createTempDirectory("files").toFile();
		Files.write(new File(dir, "notes.txt").toPath(), "line one\nline two\n".getBytes());
		AppServer server = new AppServer(18123, Collections.emptyMap(), Collections.emptyList(), dir);
		try {
			// The file is fetched through the server's FILES address and read back with both line
			// breaks intact.
			assertTrue(TIo.DoDownload(ServerTest.FILES + "notes.txt", "dl/notes.txt"));
			assertEquals("line one\nline two\n", TIo.DoReadTextFile("dl/notes.txt"));
			// A missing remote file makes DoDownload return false, and the copy already at the
			// same local path stays unchanged.
			assertFalse(TIo.DoDownload(ServerTest.FILES + "gone.txt", "dl/notes.txt"));
			assertEquals("line one\nline two\n", TIo.DoReadTextFile("dl/notes.txt"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void askingWaitsWhileTheThreadGoesOnDeliveringTheClick() throws Exception {
		AdActivity page = Open(AdActivity.class);
		// the dialog's own looper thread: Robolectric takes an exception out of the main looper
		// for a crash, so the asking thread here is another one with a looper
		ExecutorService pool = Executors.newSingleThreadExecutor();
		Future<Integer> answer = pool.submit(() -> {
			Looper.prepare();
			return TCommon.dialog(page, "确定退出吗?", "提示", "确定", "取消");
		});
		try {
			// The dialog is built on the other thread, so both the dialog and its negative button
			// must exist before the click.
			WaitFor(() -> ShadowAlertDialog.getLatestDialog() != null
					&& ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE) != null);
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Pressing the negative button makes the blocked call return 0.
			assertEquals(0, (int) answer.get(10, TimeUnit.SECONDS));
		} finally {
			// a wait that never ends would hold the test's clean-up too
			Field result = TCommon.class.getDeclaredField("dialog_Result");
			// dialog_Result is a private static field, so it is reached by reflection and set with
			// a null instance.
			result.setAccessible(true);
			result.setInt(null, 0);
			pool.shutdownNow();
		}
	}
}
