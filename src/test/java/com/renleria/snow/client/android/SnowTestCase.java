/*
 * Base class for Robolectric tests. Before each test a StubBackend serving files from
 * stubs/backend is started and every HTTP request is routed to it through the proxy properties;
 * after each test it is stopped and Croutons are cleared. The helpers open the map screen with
 * UpdateService bound, poll the main looper until a condition holds, and read back visible text,
 * marker rows and the image's callouts.
 */
package com.renleria.snow.client.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.services.UpdateService;
import com.renleria.snow.client.android.ui.SnowActivity;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.MapMetaData;
import com.renleria.snow.server.StubBackend;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in backend on a free port, reached through Java's HTTP
 * proxy settings, with a "com.google" device account for SnowPreferences.getUuid().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SnowTestCase {
	protected StubBackend backend;
	protected UpdateService service;

	@Before
	public void startBackend() throws Exception {
		// Port 0 lets the StubBackend take a free port, which getPort reads back for the proxy
		// setting.
		backend = new StubBackend(0, new File("stubs/backend"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
		// Clears any non-proxy list set in this JVM, so no host skips the proxy.
		System.clearProperty("http.nonProxyHosts");
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("skier@example.org", "com.google"));
	}

	@After
	public void stopBackend() {
		backend.stop();
		Crouton.cancelAllCroutons();
	}

	/** Runs the main looper's due tasks until condition holds; fails after 10 seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs queued main-thread work such as onPostExecute. The HTTP work itself runs
			// on worker threads in real time, hence the sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met within 10 s");
			}
			try {
				// Polls every 20 ms, about 500 rounds within the 10 s limit.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Whether a visible TextView in the activity's window (Croutons included) shows text. */
	protected static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	private static boolean shows(View view, String text) {
		// A hidden view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		// Substring match, so a longer text that contains text also counts.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	protected static android.app.Application getApplication() {
		return RuntimeEnvironment.getApplication();
	}

	/** Clicks a dialog's button and runs what the click posts. */
	protected static void click(android.app.AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The Maps stand-in's view (inside the fragment's frame): one TextView row per marker. */
	protected static ViewGroup mapView(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.map_fragment)).getChildAt(0);
	}

	protected static List<TextView> markerRows(Activity activity) {
		List<TextView> rows = new ArrayList<TextView>();
		for (int i = 0; i < mapView(activity).getChildCount(); i++) {
			// Every child is cast to TextView, so any other kind of child fails the cast.
			rows.add((TextView) mapView(activity).getChildAt(i));
		}
		return rows;
	}

	protected static List<String> markerTitles(Activity activity) {
		List<String> titles = new ArrayList<String>();
		for (TextView row : markerRows(activity)) {
			// A row's title is its text up to the first line break, or all of it when there is
			// none.
			titles.add(row.getText().toString().split("\n")[0]);
		}
		return titles;
	}

	/** The map "nordhang" with its image in place, as a download leaves it. */
	protected static MapMetaData downloadedMap() throws IOException {
		MapMetaData map = new MapMetaData();
		map.setMapKey("nordhang");
		map.setName("Nordhang");
		map.setVersion(1);
		map.setImagePath("nordhang.png");
		File image = new MapImagesController().getFileFor(map);
		// The target folder may not exist yet.
		image.getParentFile().mkdirs();
		// REPLACE_EXISTING lets the copy overwrite an image left by an earlier test.
		Files.copy(new File("stubs/backend/nordhang.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return map;
	}

	/**
	 * Opens the map screen for map. UpdateService is started with the screen's intent and its binder
	 * handed to bindService first, as the system would.
	 */
	protected ActivityController<SnowActivity> openMap(MapMetaData map) {
		Intent intent = new Intent(getApplication(), SnowActivity.class).putExtra("MAP_META_DATA", map);
		// Flags 0 and start id 1; the instance is kept in service so that tests can inspect it.
		service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
		shadowOf(getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(getApplication(), UpdateService.class), service.onBind(intent));
		// setup drives the activity through create, start and resume to a visible state.
		return Robolectric.buildActivity(SnowActivity.class, intent).setup();
	}

	/** The callouts the map screen's image shows. */
	protected static List<CoordinateData> callouts(Activity activity) {
		// Reads the view's private locationMap field by reflection, so renaming that field breaks
		// these helpers.
		return ReflectionHelpers.getField(activity.findViewById(R.id.bitmap_view), "locationMap");
	}
}
