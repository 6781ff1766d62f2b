/*
 * Starts the launch screen under Robolectric and checks where it leads: to registration with code
 * "071" on a fresh install, and to the main screen with its navigation list once InstallBank has
 * run.
 */
package com.jalberen.zwjkbd2019v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	/**
	 * Builds and sets up the start screen, then returns the first intent it starts. A lambda
	 * cannot assign a local variable, so the one-element array carries the intent out of the
	 * WaitFor condition, which both fetches and tests it.
	 */
	private Intent Launch() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		WaitFor(() -> (next[0] = NextStarted(start)) != null);
		return next[0];
	}

	@Test
	public void freshInstallOpensRegistration() {
		Intent next = Launch();
		assertEquals(RegActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("071", next.getStringExtra("code"));
	}

	@Test
	public void checkedUserOpensMainScreen() throws Exception {
		InstallBank();
		Intent next = Launch();
		assertEquals(JalbeRenActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(Open(next).findViewById(R.id.listview_nav));
	}
}
