/*
 * Robolectric tests of how MainActivity starts online and offline. start() builds the activity,
 * then idles the main looper every 100 ms, for up to 20 s of real time, until the camera button
 * exists, so that delayed work posted at start can run. Online, the test expects a wait of at
 * least 7 s behind a dialog, then an ad in the banner and market links on the more and rate
 * buttons. Offline, with no active network, the main screen appears at once, with no dialog, no ad
 * and no handler on the more button.
 */
package com.rs.valentinesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// runs the main looper, as the device would, until the main screen is up
	static MainActivity start() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		long end = System.currentTimeMillis() + 20000;
		while (activity.findViewById(R.id.camera) == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void onlineTheMainScreenComesAfterTheWaitWithMoreAppsAndRateUs() throws Exception {
		long started = System.currentTimeMillis();
		MainActivity activity = start();
		// Real elapsed time is measured around start(), so the wait must last 7000 ms or more.
		assertTrue(System.currentTimeMillis() - started >= 7000);
		Dialog wait = ShadowDialog.getLatestDialog();
		// The latest dialog is the wait dialog, which must be gone by now.
		assertFalse(wait.isShowing());
		assertTrue(((FrameLayout) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

		activity.findViewById(R.id.more).performClick();
		assertEquals("market://search?q=pub:Sample Studio",
				shadowOf(activity).getNextStartedActivity().getData().toString());
		activity.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=com.rs.valentinesphotoframes",
				shadowOf(activity).getNextStartedActivity().getData().toString());
	}

	static MainActivity startOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector reads the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void offlineTheMainScreenComesAtOnceWithoutThem() {
		MainActivity activity = startOffline();
		assertNotNull(activity.findViewById(R.id.camera));
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(activity.findViewById(R.id.more).hasOnClickListeners());
		assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner)).getChildCount());
	}
}
