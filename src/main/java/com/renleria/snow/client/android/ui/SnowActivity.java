/*
 * Hosts the map and group fragments for a single map described by MapMetaData, and binds to
 * UpdateService, which pushes location updates into the map fragment. The metadata comes from the
 * launch intent, or from saved state when the intent carries none. The visible fragment's tag is
 * saved and restored. The service is started and bound in onResume, unbound in onStop and rebound
 * after any activity result. The stopOnBack flag decides whether a back press also stops the
 * service's updates: it is true on the map screen and false while the group screen or a purchase
 * is in progress. onSnowUpdate turns status flags into notices, the accuracy icon and the unlock
 * button.
 */
package com.renleria.snow.client.android.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.services.BillingController;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.services.UpdateService;
import com.renleria.snow.client.android.ui.fragments.GroupFragment;
import com.renleria.snow.client.android.ui.fragments.MapFragment;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

public class SnowActivity extends SherlockFragmentActivity implements
		UpdateService.SnowUpdateListener {

	/**
	 * These tags name the fragments in the manager and also name back-stack entries, which the
	 * back-stack listener reads back.
	 */
	private static final String TAG_GROUPS = "GROUP";
	private static final String TAG_MAP = "MAP";
	private static final String TAG_BILLING = "billing";

	private GroupFragment mGroupFragment;
	private UpdateService mUpdateService;
	/**
	 * Set when binding is requested rather than when the connection arrives, so unbinding also
	 * works before onServiceConnected has run.
	 */
	private boolean mIsBound;

	private BillingController mBillingController;

	private MapFragment mMapFragment;

	/**
	 * Checked by onBackPressed to decide whether UpdateService should stop its updates.
	 */
	private boolean stopOnBack = true;
	private MapMetaData mMetaData;
	private String currentFragment = TAG_MAP;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.snow_activity);

		if (getIntent().getExtras() != null) {

			mMetaData = (MapMetaData) getIntent().getExtras().get(
					"MAP_META_DATA");
		}

		if (savedInstanceState != null) {

			// Intent extras take precedence; saved metadata fills in only when the intent had
			// none.
			if(mMetaData == null){
				mMetaData = (MapMetaData) savedInstanceState
					.getSerializable("MAP_META_DATA");
			}
			currentFragment = savedInstanceState.getString("fragment");
		}

		mBillingController = new BillingController(this, null, null);
		mGroupFragment = new GroupFragment();
		// Both fragments receive the same intent extras as arguments.
		mGroupFragment.setArguments(getIntent().getExtras());

		mMapFragment = new MapFragment();
		mMapFragment.setArguments(getIntent().getExtras());

		// When entries exist, the name of the bottom entry becomes the current tag. When the stack
		// empties the map is showing again, so back presses stop updates once more. For example,
		// showGroupFragment(true) pushes "GROUP", and back pops it to count 0 and TAG_MAP.
		this.getSupportFragmentManager().addOnBackStackChangedListener(
				new FragmentManager.OnBackStackChangedListener() {

					@Override
					public void onBackStackChanged() {

						if (getSupportFragmentManager()
								.getBackStackEntryCount() > 0) {
							currentFragment = getSupportFragmentManager()
									.getBackStackEntryAt(0).getName();

						} else {
							currentFragment = TAG_MAP;
							stopOnBack = true;
						}
					}
				});
		// A restored group screen is shown without a back-stack entry.
		if (currentFragment.equals(TAG_GROUPS)) {

			showGroupFragment(false);
		} else {

			showMapFragment();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The billing result is handled first. Rebinding then sends a fresh start intent carrying
		// the metadata. This also runs on return from the location settings screen (request code
		// 1).
		this.mBillingController.handleActivityResult(requestCode, resultCode,
				data);
		this.doUnbindService();
		this.doBindService();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable("MAP_META_DATA", mMetaData);
		outState.putString("fragment", currentFragment);
	}

	void doBindService() {

		// always start UpdateService to keep updates active when the Activity
		// changes
		Intent i = new Intent(SnowActivity.this, UpdateService.class);
		// "MAP_META_DATA" is the same key used for the launch extras and the saved state.
		i.putExtra("MAP_META_DATA", this.mMetaData);

		startService(i);
		bindService(new Intent(SnowActivity.this, UpdateService.class),
				mConnection, Context.BIND_AUTO_CREATE);
		mIsBound = true;
	}

	void doUnbindService() {

		// The guard keeps the connection from being unbound twice. The listener is removed first
		// so the service stops calling back into this activity.
		if (mIsBound) {

			if (this.mUpdateService != null) {

				this.mUpdateService.removeListener();
			}
			// Detach our existing connection.
			unbindService(mConnection);
			mIsBound = false;
		}
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// This is called when the connection with the service has been
			// established, giving us the service object we can use to
			// interact with the service.

			mUpdateService = ((UpdateService.LocalBinder) service)
					.getService();
			// From here on the service delivers updates to onSnowUpdate.
			mUpdateService.setListener(SnowActivity.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			mUpdateService.removeListener();
			mUpdateService = null;
		}
	};

	@Override
	public void onSnowUpdate(Map<String, CoordinateData> reply,
			SnowStatus... status) {

		final View img = findViewById(R.id.imgAccuracy);
		// The varargs collapse into a set, so duplicates count once and no arguments means no
		// flags.
		EnumSet<SnowStatus> statusSet = EnumSet.noneOf(SnowStatus.class);
		Collections.addAll(statusSet, status);
		// Without the accuracy image in the current layout, all status handling is skipped and
		// only positions are forwarded.
		if (img != null) {

			// The status is reset to OK first and overridden to BILLING below. With {BAD_ACCURACY,
			// BILLING}, for example, the icon shows, both notices appear, and the status ends as
			// BILLING.
			mMapFragment.setStatus(SnowStatus.OK);
			if (statusSet.contains(SnowStatus.BAD_ACCURACY)) {
				Crouton.makeText(this,
						getString(R.string.low_accuracy), Style.INFO).show();
				img.setVisibility(View.VISIBLE);
			} else {
				img.setVisibility(View.GONE);
			}

			Button buttonUnlock = (Button) findViewById(R.id.btnUnlock);
			if (statusSet.contains(SnowStatus.BILLING)) {
				mMapFragment.setStatus(SnowStatus.BILLING);
				Crouton.makeText(this, getString(R.string.unlock_map),
						Style.ALERT).show();

				if (buttonUnlock != null) {
					buttonUnlock.setVisibility(View.VISIBLE);
					buttonUnlock.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							launchBuyMapFlow();
						}
					});
				}
			} else {
				buttonUnlock.setVisibility(View.GONE);
			}
			if (statusSet.contains(SnowStatus.SERVICE_DOWN)) {
				Crouton.makeText(this,
						getString(R.string.service_down), Style.ALERT).show();
			}
		}
		// Positions are forwarded whether or not any status was handled.
		mMapFragment.setLocationMap(reply);
	}

	private void showMapFragment() {

		stopOnBack = true;
		showFragment(TAG_MAP, mMapFragment, false);
	}

	public void showGroupFragment(boolean addToBackstack) {

		stopOnBack = false;
		showFragment(TAG_GROUPS, mGroupFragment, addToBackstack);
	}

	private void showGpsDialog() {

		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// The dialog is shown only when the GPS provider is off. It cannot be dismissed with back,
		// and "yes" opens location settings under request code 1.
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.dialog_title_gps))
					.setMessage(getString(R.string.dialog_text_gps))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.dialog_button_yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent intent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivityForResult(intent, 1);
							dialog.dismiss();
						}
					})
					.setNegativeButton(getString(R.string.dialog_button_no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();

			alert.show();
		}

	}

	private void showFragment(String tag, Fragment fragment,
			boolean addToBackStack) {
		// A fragment already registered under the tag, such as one restored by the manager, is
		// reused instead of the new instance. replace swaps out whatever occupies the content
		// area.
		final Fragment existingFragment = getSupportFragmentManager()
				.findFragmentByTag(tag);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if (existingFragment == null) {

			transaction.replace(R.id.content, fragment, tag);
		} else {

			transaction.replace(R.id.content, existingFragment, tag);
		}
		if (addToBackStack) {
			transaction.addToBackStack(tag);
		}
		transaction.commit();
		// The tag is recorded at commit time, before the back-stack listener fires.
		currentFragment = tag;
	}

	private void launchBuyMapFlow() {

		// Cleared so a following back press does not stop UpdateService.
		stopOnBack = false;

		mBillingController.launchBuyMapFlow(mMetaData.getMapKey());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Needs mMetaData for the title. Each resume rebinds and, if GPS is off, asks again.
		this.setTitle(mMetaData.getName());
		this.doBindService();
		showGpsDialog();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.getSherlock().getMenuInflater().inflate(R.menu.map_menu, menu);

		return true;
	}

	@SuppressLint("DefaultLocale")
	private void invite() {
		final Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The share link's path ends in "/share/<map key>/", the form ShareHandler parses to pick
		// the map.
		sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(this.getResources()
				.getString(R.string.join_message),
				"http://share.example/resource/share/" + this.mMetaData.getMapKey() + "/"));
		sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.join_title));
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.join_title));
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, this.getResources()
				.getText(R.string.send_to)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled;
		// Only the invite item is handled here; every other item goes to the superclass.
		switch (item.getItemId()) {
		case R.id.invite:

			invite();
			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().setContext(getApplicationContext());
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		// Unbinding leaves the service running, since doBindService also started it.
		this.doUnbindService();
	}

	@Override
	public void onBackPressed() {
		// Updates stop only on the map screen while a service reference is held. The reference is
		// cleared so onDestroy does not stop them again.
		if (stopOnBack && mUpdateService != null) {
			this.mUpdateService.stopUpdates();
			mUpdateService = null;
		}
		super.onBackPressed();
	}

	public void setMapFragment(MapFragment mapFragment) {
		// onSnowUpdate forwards status and positions to whichever fragment was set here last.
		this.mMapFragment = mapFragment;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// doUnbindService does not clear mUpdateService, so a reference from an earlier connection
		// reaches here unless onBackPressed cleared it.
		if (mUpdateService != null) {
			this.mUpdateService.stopUpdates();
		}
	}
}
