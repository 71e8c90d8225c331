/*
 * Smoke-tests that each screen starts with the layout, action bar and menu it needs. The screens
 * checked are the start screen with a username already set, the settings screen reached through
 * its menu item, a downloaded map, and the share-link handler. Each screen is built through
 * Robolectric and asserted to hold one view, navigation entry, menu item or preference.
 */
package com.renleria.snow.client.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.util.SnowPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class AppStartTest extends SnowTestCase {

	@Test
	public void eachScreenStartsWithItsLayoutActionBarAndMenu() throws Exception {
		// Setting a username first keeps SelectMap from opening its name dialog on start.
		new SnowPreferences(getApplication()).setUsername("skier");
		SelectMap start = Robolectric.buildActivity(SelectMap.class).setup().get();
		assertNotNull(start.findViewById(R.id.fragment_container));
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, start.getSupportActionBar().getNavigationMode());
		// There are two navigation entries: index 0 shows the map and index 1 the list, which is
		// how StartScreenTest switches between them.
		assertEquals(2, start.getSupportActionBar().getNavigationItemCount());
		assertNotNull(optionsMenu(start).findItem(R.id.settings));
		shadowOf(start).clickMenuItem(R.id.settings);
		// The click only records the started intent, and the settings activity is then built from
		// that same intent.
		Intent settings = shadowOf(start).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().findPreference("snow_username"));

		SnowActivity map = openMap(downloadedMap()).get();
		assertNotNull(map.findViewById(R.id.bitmap_view));
		assertTrue(map.getSupportActionBar().isShowing());
		assertEquals("Nordhang", map.getTitle());
		assertNotNull(optionsMenu(map).findItem(R.id.invite));

		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/resource/share/nordhang/"));
		// The link must resolve to ShareHandler through the package manager's intent matching, not
		// only start when named directly.
		assertEquals(ShareHandler.class.getName(), getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
		ShareHandler share = Robolectric.buildActivity(ShareHandler.class, link).setup().get();
		assertNotNull(share.findViewById(R.id.txtStatus));
	}

	/** The options menu as the action bar asks for it. */
	private static RoboMenu optionsMenu(android.app.Activity activity) {
		RoboMenu menu = new RoboMenu(activity);
		// Runs the activity's own options-menu creation into a detached RoboMenu, so items can be
		// looked up without opening a menu.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}
}
