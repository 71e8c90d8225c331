/*
 * Checks SelectMap's markers against the test backend. It covers the two maps the backend serves,
 * the list kept after the backend goes down, and downloading a map from its marker with and
 * without the backend. The first marker row is Nordhang, and the result of a download is checked
 * both on screen and on disk through MapImagesController.
 */
package com.renleria.snow.client.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.util.SnowPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class SelectMapTest extends SnowTestCase {

	@Before
	public void setUserName() {
		// A username keeps the name dialog from covering the markers.
		new SnowPreferences(RuntimeEnvironment.getApplication()).setUsername("skier");
	}

	@Test
	public void showsTheBackendsMapsAndTheKeptListWhenTheBackendIsDown() {
		ActivityController<SelectMap> first = Robolectric.buildActivity(SelectMap.class).setup();
		waitFor(() -> markerTitles(first.get()).size() == 2);
		assertEquals(List.of("Nordhang", "Sonnenberg"), markerTitles(first.get()));
		// The first activity is fully torn down, so the second can only show maps kept from the
		// first run.
		first.pause().stop().destroy();

		backend.stop();
		SelectMap second = Robolectric.buildActivity(SelectMap.class).setup().get();
		// The kept list is there before the service-down message appears and still there after it.
		assertEquals(List.of("Nordhang", "Sonnenberg"), markerTitles(second));
		waitFor(() -> shows(second, SnowStatus.SERVICE_DOWN.toString()));
		assertEquals(List.of("Nordhang", "Sonnenberg"), markerTitles(second));
	}

	@Test
	public void downloadsAMapFromItsMarker() throws Exception {
		SelectMap activity = Robolectric.buildActivity(SelectMap.class).setup().get();
		waitFor(() -> markerTitles(activity).size() == 2);
		markerRows(activity).get(0).performClick();
		// The positive button on the marker's dialog starts the download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		waitFor(() -> shows(activity, activity.getString(R.string.map_ready)));
		// The marker row adds the ready text on a new line under the map name.
		assertEquals("Nordhang\n" + activity.getString(R.string.ready), markerRows(activity).get(0).getText().toString());
		File image = new MapImagesController().getFileFor(SnowData.getInstance().getMapDataByKey(activity, "nordhang"));
		// The stored image must match the backend's stub file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/backend/nordhang.png").toPath()), Files.readAllBytes(image.toPath()));
	}

	@Test
	public void aDownloadThatFailsIsNotReportedReady() {
		SelectMap activity = Robolectric.buildActivity(SelectMap.class).setup().get();
		waitFor(() -> markerTitles(activity).size() == 2);
		// The backend stops after the list has loaded, so only the download fails.
		backend.stop();
		markerRows(activity).get(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		waitFor(() -> shows(activity, activity.getString(R.string.service_down)));
		assertFalse(shows(activity, activity.getString(R.string.map_ready)));
		// On failure the row shows the service-down text instead of the ready text.
		assertEquals("Nordhang\n" + activity.getString(R.string.service_down), markerRows(activity).get(0).getText().toString());
		assertFalse(new MapImagesController().isImageAvailable(SnowData.getInstance().getMapDataByKey(activity, "nordhang")));
	}
}
