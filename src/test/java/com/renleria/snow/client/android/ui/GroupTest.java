/*
 * Exercises the group screen inside SnowActivity for a user who owns the nordhang map, while a
 * second user, friend, acts directly against the backend through Client. openOwnedMap sets a mock
 * location, marks the map paid and waits until the map's callouts list skier, so every test starts
 * after an update. Tests open the group list with the groups button, then create or join groups.
 * They read rows by asking the adapter for fresh views. names reads who the map shows, which lets
 * the join test see friend appear after the next fast update.
 */
package com.renleria.snow.client.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.services.UpdateService;
import com.renleria.snow.client.android.util.Constants;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.Group;
import com.renleria.snow.common.UpdateReply;
import com.renleria.snow.common.UpdateRequest;
import com.renleria.snow.common.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class GroupTest extends SnowTestCase {
	/**
	 * The map screen built in openOwnedMap, shared by every test and helper.
	 */
	private SnowActivity activity;

	/** Opens the owned map "nordhang" for "skier" at a mock location and waits for its first update. */
	@Before
	public void openOwnedMap() throws Exception {
		SnowPreferences prefs = new SnowPreferences(getApplication());
		prefs.setUsername("skier");
		prefs.setMockLocation(new LatLng(47.30, 11.90));
		backend.markPaid(prefs.getUuid(), "nordhang");
		activity = openMap(downloadedMap()).get();
		// Waiting for skier means an update reply has reached the map before any test runs.
		waitFor(() -> names().contains("skier"));
	}

	@Test
	public void groupButtonOpensTheEmptyGroupList() {
		openGroups();
		waitFor(() -> shows(activity, activity.getString(R.string.no_groups)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCreate).getVisibility());
		// GROUP is the tag of the group fragment; backReturnsToTheMapWithUpdatesRunning checks
		// that the MAP tag is visible again.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GROUP").isVisible());
	}

	@Test
	public void listsGroupsOfTwoUsersWithTheirCounts() throws Exception {
		// friend creates Racers at the backend before the list opens, so the list's first load
		// includes it.
		asFriend("/create/Racers");
		openGroups();
		createGroup("Carvers");
		ListView list = list();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// A row reads name, a space, then member text. friend's group shows a join icon and
		// skier's own group a check.
		assertEquals("Racers 1 member", text(list, 0));
		assertEquals(R.drawable.ic_join_group, buttonImage(list, 0));
		assertEquals("Carvers 1 member", text(list, 1));
		assertEquals(R.drawable.ic_checked, buttonImage(list, 1));
		assertFalse(shows(activity, activity.getString(R.string.no_groups)));
	}

	@Test
	public void joiningShowsBothMembersOnTheMapAtTheNextUpdate() throws Exception {
		asFriend("/create/Racers");
		UpdateRequest position = new UpdateRequest();
		position.setMyName("friend");
		position.setUuid("friend-uuid");
		position.setLat(47.31);
		position.setLon(11.91);
		// friend reports a position to the update endpoint, yet the map still shows only skier
		// until the join and the next update.
		new Client<UpdateReply>("http://api.example/resource/update/nordhang/1", UpdateReply.class, status -> {}).connect(position);
		assertEquals(List.of("skier"), names());
		openGroups();
		ListView list = list();
		waitFor(() -> list.getAdapter().getCount() == 1);

		// The row's button joins Racers, so the count becomes two members and the icon turns to a
		// check.
		row(list, 0).findViewById(R.id.imageButton).performClick();
		waitFor(() -> text(list, 0).equals("Racers 2 members"));
		assertEquals(R.drawable.ic_checked, buttonImage(list, 0));
		activity.onBackPressed();
		// Advances the main looper by FAST_UPDATES so a scheduled update falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UpdateService.FAST_UPDATES));
		waitFor(() -> names().size() == 2);
		assertTrue(names().containsAll(List.of("skier", "friend")));
		View map = activity.findViewById(R.id.bitmap_view);
		// labelList is read after a draw onto an offscreen 480 by 800 bitmap, and must hold two
		// entries, one per shown name.
		map.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		assertEquals(2, ReflectionHelpers.<List<?>>getField(map, "labelList").size());
	}

	@Test
	public void emptyGroupNameIsRefused() throws Exception {
		openGroups();
		createGroup("");
		waitFor(() -> shows(activity, activity.getString(R.string.groupname)));
		assertEquals(0, list().getAdapter().getCount());
		// With no action the request lists the map's groups as friend sees them; zero shows that
		// the empty name never reached the backend either.
		assertEquals(0, asFriend("").length);
	}

	@Test
	public void backReturnsToTheMapWithUpdatesRunning() {
		openGroups();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MAP").isVisible());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnGroups).getVisibility());
		// The update service is still running after leaving the group screen.
		assertFalse(shadowOf(service).isStoppedBySelf());
	}

	private void openGroups() {
		activity.findViewById(R.id.btnGroups).performClick();
		// Idling runs what the click posted to the main looper, such as the fragment switch.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void createGroup(String name) {
		activity.findViewById(R.id.btnCreate).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Group[] asFriend(String action) throws Exception {
		User friend = new User();
		friend.setName("friend");
		friend.setUuid("friend-uuid");
		// Posts friend to the nordhang groups path plus the action, for example /create/Racers,
		// and returns the groups the backend answers with; status callbacks are ignored.
		return new Client<Group[]>(Constants.URL + "/groups/nordhang" + action, Group[].class, status -> {}).connect(friend);
	}

	private List<String> names() {
		List<CoordinateData> shown = callouts(activity);
		List<String> names = new ArrayList<String>();
		// A null callouts list becomes an empty name list, so waits can poll before anything is
		// shown.
		if (shown != null) {
			for (CoordinateData data : shown) {
				names.add(data.getName());
			}
		}
		return names;
	}

	private ListView list() {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	private static View row(ListView list, int position) {
		// Asks for a fresh view with no recycled row, so it reflects the adapter's current data
		// even without a layout pass.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(ListView list, int position) {
		View row = row(list, position);
		return ((TextView) row.findViewById(R.id.txtGroupName)).getText() + " " + ((TextView) row.findViewById(R.id.txtMember)).getText();
	}

	private static int buttonImage(ListView list, int position) {
		// The icon is identified by the resource id its drawable was created from.
		return shadowOf(((ImageButton) row(list, position).findViewById(R.id.imageButton)).getDrawable()).getCreatedFromResId();
	}
}
