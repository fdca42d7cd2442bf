/*
 * Robolectric tests that launch MainActivity and judge Adx only by what reaches the Djj and MiMo
 * log tags and the Activity's content view. launch records start, and at moves the main looper's
 * clock to a time measured from it after the app's own threads have finished, so timed posts run
 * at exact milliseconds. meta must run before launch so the Activity sees the changed metadata.
 */
package zp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import go.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The app as its manifest joins it, observed through what the ad stand-ins log and the view tree. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Main-clock time at which the app and its Activity started. */
	static long start;

	@Before
	public void reset() {
		// Adx.nums is static and one test changes it, so every test starts again from this value.
		Adx.nums = 3000;
	}

	static Activity launch() {
		start = SystemClock.uptimeMillis();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void meta(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(key, value);
	}

	/** Waits for the app's threads to post to the main looper, then moves its clock to this long after start. */
	static void at(long millis) throws InterruptedException {
		// Eight spare slots because activeCount is only an estimate and enumerate silently drops
		// threads that do not fit.
		Thread[] threads = new Thread[Thread.activeCount() + 8];
		for (int i = Thread.enumerate(threads); i-- > 0;) {
			// Threads whose class is declared in go or zp are joined, so whatever they post to the
			// main looper is queued before the clock moves.
			if (threads[i].getClass().getName().matches("(go|zp)\\..*")) {
				threads[i].join();
			}
		}
		// idleFor takes a span from now: with start 100 and now 5100, at(8000) idles 3000 ms to
		// reach 8100, so the times passed within one test must increase.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + millis - SystemClock.uptimeMillis()));
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	static ViewGroup content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void appStartCallsDjjThenBAt20And170Seconds() throws Exception {
		launch();
		// Launch alone gives these four calls in this order, with a receiving the Application.
		List<String> startCalls = asList("a " + RuntimeEnvironment.getApplication() + " feiwo_id", "c 2 0", "c 4", "c 11");
		assertEquals(startCalls, logs("Djj"));
		at(19999);
		assertEquals(startCalls, logs("Djj"));
		at(20000);
		// The first b comes exactly at 20 s and is appended after the four launch calls.
		assertEquals(asList("b"), logs("Djj").subList(4, logs("Djj").size()));
		at(120000);
		at(169999);
		assertEquals(5, logs("Djj").size());
		at(170000);
		assertEquals(asList("b", "b"), logs("Djj").subList(4, logs("Djj").size()));
	}

	@Test
	public void initStartsMimoWithMiidAndNoAdBefore5Seconds() throws Exception {
		Activity activity = launch();
		at(4999);
		// Before 5 s MiMo has only been initialised and no view has been added.
		assertEquals(asList("init mi_app_id fake_app_key fake_app_token"), logs("MiMo"));
		assertEquals(0, content(activity).getChildCount());
	}

	@Test
	public void bannerAfter5SecondsIsPlacedScaledAndLoaded() throws Exception {
		Activity activity = launch();
		at(5000);
		FrameLayout banner = (FrameLayout) content(activity).getChildAt(0);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(1.5f, banner.getScaleX(), 0);
		assertEquals(0.8f, banner.getScaleY(), 0);
		assertNotNull(banner.getBackground());
		assertEquals(30, banner.getBackground().getAlpha());
		// subList(1, 4) skips the init entry; the banner worker gets the FrameLayout and loads and
		// shows in one call.
		assertEquals(asList("getAdWorker AD_BANNER FrameLayout", "loadAndShow AD_BANNER mi_banner_key", "show AD_BANNER"), logs("MiMo").subList(1, 4));
	}

	@Test
	public void interstitialAfter8SecondsLoadsOnDecorViewAndShows() throws Exception {
		launch();
		at(7999);
		assertFalse(logs("MiMo").toString().contains("AD_INTERSTITIAL"));
		at(8000);
		List<String> mimo = logs("MiMo");
		// The interstitial's container is the window's DecorView rather than the content view, and
		// it is loaded and then shown, not loadAndShow.
		assertEquals(asList("getAdWorker AD_INTERSTITIAL DecorView", "load AD_INTERSTITIAL mi_screen_key", "show AD_INTERSTITIAL"), mimo.subList(mimo.size() - 3, mimo.size()));
	}

	@Test
	public void startCheckStepsBy4000WithoutDialogWhileIsShowListIsZero() throws Exception {
		launch();
		Adx.nums = 139000;
		// Steps the clock 3000 ms at a time, sleeping 10 ms so background threads can act, until
		// nums reaches 143000 or 200 steps pass.
		for (int i = 0; i < 200 && Adx.nums < 143000; i++) {
			Thread.sleep(10);
			at(3000 * (i + 1));
		}
		assertTrue(Adx.nums >= 143000);
		// nums must have moved in whole 4000 steps from 139000, for example a single step to
		// 143000.
		assertEquals(0, (Adx.nums - 139000) % 4000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void bannerSwitchedOffStillShowsInterstitial() throws Exception {
		// With this value, whose last field is 0, no banner is added, yet the interstitial still
		// shows.
		meta("dirmi", "1-1-0");
		Activity activity = launch();
		at(8000);
		assertEquals(0, content(activity).getChildCount());
		assertTrue(logs("MiMo").contains("show AD_INTERSTITIAL"));
	}

	@Test
	public void bannerPlacements() throws Exception {
		String[] dirmi = {"0-2-1", "2-3-1"};
		int[] gravity = {Gravity.TOP | Gravity.RIGHT, Gravity.TOP};
		for (int i = 0; i < dirmi.length; i++) {
			meta("dirmi", dirmi[i]);
			Activity activity = launch();
			at(5000);
			assertEquals(dirmi[i], gravity[i], ((FrameLayout.LayoutParams) content(activity).getChildAt(0).getLayoutParams()).gravity);
		}
	}
}
