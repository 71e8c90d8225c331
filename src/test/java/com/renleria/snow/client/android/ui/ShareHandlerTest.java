/*
 * Follows share links through ShareHandler. With no username it first asks for one, then offers
 * the download and starts SnowActivity with the shared map. A second link to the now downloaded
 * map goes straight to SnowActivity. Cancelling the download, or a key with no map, sends the user
 * to SelectMap and finishes the handler.
 */
package com.renleria.snow.client.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.MapMetaData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShareHandlerTest extends SnowTestCase {

	@Test
	public void linkAsksForANameThenOffersTheDownloadAndOpensTheMap() {
		ShareHandler handler = open("nordhang");
		AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(handler.getString(R.string.choose_username), shadowOf(nameDialog).getTitle());
		((EditText) shadowOf(nameDialog).getView()).setText("skier");
		click(nameDialog, AlertDialog.BUTTON_POSITIVE);

		// The download offer is a new dialog, so the test waits until the latest dialog is no
		// longer the name dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != nameDialog);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Peek rather than get, so the wait leaves the intent for the check below.
		waitFor(() -> shadowOf(handler).peekNextStartedActivity() != null);
		Intent map = shadowOf(handler).getNextStartedActivity();
		assertEquals(SnowActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("nordhang", ((MapMetaData) map.getSerializableExtra("MAP_META_DATA")).getMapKey());

		// The same key again; the map is on disk, so SnowActivity is the next started activity.
		ShareHandler again = open("nordhang");
		assertEquals(SnowActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelledDownloadAndUnknownKeyGoToTheStartScreen() {
		// With a name set, the download offer is the only dialog.
		new SnowPreferences(getApplication()).setUsername("skier");
		ShareHandler cancelled = open("sonnenberg");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(SelectMap.class.getName(), shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());
		assertTrue(cancelled.isFinishing());

		// nowhere has no map, and the handler finishes on its own.
		ShareHandler unknown = open("nowhere");
		waitFor(() -> unknown.isFinishing());
		assertEquals(SelectMap.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
	}

	private static ShareHandler open(String key) {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/resource/share/" + key + "/"));
		return Robolectric.buildActivity(ShareHandler.class, link).setup().get();
	}
}
