/*
 * Covers SelectMap as the start screen. Tests check the name prompt on first start, a mock
 * location set by a long press and cleared by its marker, and the camera kept across restarts.
 * List mode is reached through the action bar's navigation; there, maps are filtered, downloaded
 * and deleted through each row's button, and the tests check both the row icon and the file on
 * disk. startWithName waits until both maps are loaded and have rows before a test indexes them.
 */
package com.renleria.snow.client.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

public class StartScreenTest extends SnowTestCase {

	@Test
	public void firstStartAsksForANameUntilOneIsGivenAndCancelCloses() {
		SelectMap activity = Robolectric.buildActivity(SelectMap.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming an empty name is refused: a message asks for one and a new dialog replaces
		// the old one.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(shows(activity, activity.getString(R.string.select_username)));

		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		((EditText) shadowOf(again).getView()).setText("snowboarder1");
		click(again, AlertDialog.BUTTON_POSITIVE);
		// The stored name keeps only the first ten characters, so snowboarder1 becomes snowboarde.
		assertEquals("snowboarde", new SnowPreferences(activity).getUserName());
		assertFalse(activity.isFinishing());

		// With the name cleared, a new start asks again, and cancelling finishes the activity.
		new SnowPreferences(activity).setUsername("");
		SelectMap next = Robolectric.buildActivity(SelectMap.class).setup().get();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(next.isFinishing());
	}

	@Test
	public void longPressSetsAMockLocationThatItsMarkerClears() {
		final SelectMap activity = startWithName();
		mapView(activity).performLongClick();

		waitFor(() -> shows(activity, activity.getString(R.string.fake_location_set)));
		assertNotNull(new SnowPreferences(activity).getMockLocation());
		List<String> titles = markerTitles(activity);
		// The mock location adds a marker at the end of the list; clicking it clears the
		// preference and removes the marker.
		assertEquals("Fix Location (Click to Clear)", titles.get(titles.size() - 1));

		markerRows(activity).get(titles.size() - 1).performClick();
		assertNull(new SnowPreferences(activity).getMockLocation());
		assertEquals(List.of("Nordhang", "Sonnenberg"), markerTitles(activity));
	}

	@Test
	public void cameraIsKeptOnLeavingAndRestoredOnTheNextStart() {
		new SnowPreferences(getApplication()).setUsername("skier");
		ActivityController<SelectMap> first = Robolectric.buildActivity(SelectMap.class).setup();
		map(first.get()).getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
				new CameraPosition(new LatLng(47.3, 11.9), 12f, 0f, 0f)));
		// The first activity is paused, saved and destroyed before the second is built, and the
		// second must come back at latitude 47.3 and zoom 12.
		first.pause().saveInstanceState(new Bundle()).stop().destroy();

		SelectMap second = Robolectric.buildActivity(SelectMap.class).setup().get();
		CameraPosition restored = map(second).getMap().getCameraPosition();
		assertEquals(47.3, restored.target.latitude, 1e-9);
		assertEquals(12f, restored.zoom, 1e-6);
	}

	@Test
	public void listModeListsFiltersDownloadsAndDeletesMaps() {
		final SelectMap activity = startWithName();
		// Navigation item 1 is the list; idling runs the switch that hides the map fragment.
		activity.onNavigationItemSelected(1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map(activity).isHidden());
		final ListView list = (ListView) activity.findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());

		EditText search = (EditText) activity.findViewById(R.id.txtSearchfield);
		// Only the class bits are compared, so any extra input flags are ignored.
		assertEquals(InputType.TYPE_CLASS_TEXT, search.getInputType() & InputType.TYPE_MASK_CLASS);
		// Upper-case SONN still matches Sonnenberg, so the filter ignores case.
		search.setText("SONN");
		waitFor(() -> list.getAdapter().getCount() == 1);
		final MapMetaData sonnenberg = (MapMetaData) list.getAdapter().getItem(0);
		assertEquals("Sonnenberg", sonnenberg.getName());
		File image = new MapImagesController().getFileFor(sonnenberg);

		// The same row button downloads a missing map and deletes a present one, and its icon
		// shows which action comes next.
		rowButton(list).performClick();
		waitFor(() -> shows(activity, activity.getString(R.string.map_ready)));
		assertTrue(image.exists());
		assertEquals(R.drawable.ic_trash, shadowOf(rowButton(list).getDrawable()).getCreatedFromResId());

		// Clears shown messages so map_deleted is not waiting behind map_ready.
		Crouton.cancelAllCroutons();
		rowButton(list).performClick();
		// The file is gone before the message is awaited, so deletion happens within the click.
		assertFalse(image.exists());
		waitFor(() -> shows(activity, activity.getString(R.string.map_deleted)));
		assertEquals(R.drawable.ic_download, shadowOf(rowButton(list).getDrawable()).getCreatedFromResId());

		activity.onNavigationItemSelected(0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(map(activity).isHidden());
	}

	@Test
	public void aDownloadUpdatesOnlyTheRowThatStillShowsItsMap() {
		final SelectMap activity = startWithName();
		activity.onNavigationItemSelected(1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.imageButton).performClick();
		// Scrolling hands the row to the next map while the first one downloads.
		list.getAdapter().getView(1, row, list);

		waitFor(() -> shows(activity, activity.getString(R.string.map_ready)));
		// The finished download must not move the progress bar of a row now bound to another map,
		// so it stays at 0.
		assertEquals(0, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
	}

	private SelectMap startWithName() {
		new SnowPreferences(getApplication()).setUsername("skier");
		final SelectMap activity = Robolectric.buildActivity(SelectMap.class).setup().get();
		// Waits for both maps in SnowData and both marker rows, so tests can index them.
		waitFor(() -> SnowData.getInstance().getMapData(activity).length == 2 && markerRows(activity).size() == 2);
		return activity;
	}

	private static SupportMapFragment map(SelectMap activity) {
		return (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
	}

	private static ImageButton rowButton(ListView list) {
		// Builds a fresh view for position 0 on each call, so the icon reflects the adapter's
		// state after each click.
		return (ImageButton) list.getAdapter().getView(0, null, list).findViewById(R.id.imageButton);
	}
}
