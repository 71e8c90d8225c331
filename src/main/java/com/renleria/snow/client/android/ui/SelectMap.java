/*
 * Lets the user pick a map from markers on a Google map or from a list, then try, buy, download or
 * open it. Cached map metadata is drawn as markers at once, and a fresh copy is requested. Its
 * callback builds a BillingController from one product id per map, and that controller's Runnable
 * stores the new metadata and redraws the markers. markerMap links each marker id to its metadata,
 * so an info-window tap can open the map, offer a trial or purchase, or start a download whose
 * progress appears in the marker snippet. A long press stores a mock location in preferences as
 * its own marker, which a tap on its info window clears.
 */
package com.renleria.snow.client.android.ui;

import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.app.backup.RestoreObserver;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.Analytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.services.BillingController;
import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.ui.fragments.MapListFragment;
import com.renleria.snow.client.android.ui.util.DialogUtil;
import com.renleria.snow.client.android.ui.util.IntentHelper;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMap extends SherlockFragmentActivity implements GoogleMap.OnInfoWindowClickListener,Client.StatusCallback,ActionBar.OnNavigationListener{
	/**
	 * Bundle key under which the selected navigation position survives recreation.
	 */
	private static final String VISIBLE_FRAGMENT = "VISIBLE_FRAGMENT";
	public static final String MAP_FRAGMENT_TAG = "MAP_FRAGMENT";
	/**
	 * Positions in the action-bar list built from the action_list array, compared against
	 * itemPosition and passed to setSelectedNavigationItem.
	 */
	private static final int NAVIGATION_MAP = 0;
	private static final int NAVIGATION_LIST = 1;

	private GoogleMap mMap;
	private MapListFragment mMapListFragment;
	private SupportMapFragment mMapFragment;
	private SnowPreferences mPreferences;

	private MapMetaData[] mMetaDatas;
	/**
	 * Marker id to metadata, filled in updateAnnotations and read in onInfoWindowClick; the
	 * mock-location marker has no entry.
	 */
	private Map<String, MapMetaData> markerMap = new HashMap<String, MapMetaData>();
	/**
	 * Null until the metadata update has arrived and built it.
	 */
	private BillingController mBillingController;
	
	private int visibleFragment = NAVIGATION_MAP;
	private Tracker mTracker;
	
    /* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);
        
        mPreferences = new SnowPreferences(SelectMap.this);
        
		//check if we have a name yet...

		if(mPreferences.getUserName().equals("")) {
	       DialogUtil.showUsernameSelectDialog(SelectMap.this).show();
	       
	       //try to restore from backup
			BackupManager backupManager = new BackupManager(this);
			backupManager.requestRestore(new RestoreObserver(){
				@Override
				public void restoreStarting(int numPackages) {
					super.restoreStarting(numPackages);
				}
				
				@Override
				public void onUpdate(int nowBeingRestored, String currentPackage) {
					super.onUpdate(nowBeingRestored, currentPackage);
				}

				@Override
				public void restoreFinished(int error){
					super.restoreFinished(error);
					mPreferences = new SnowPreferences(SelectMap.this);	
				}
			});
	       
		}
        
        if (mMapFragment == null) {
            // The fragment comes from the layout and is kept across configuration changes; getMap
            // may still return null, which setUpMapIfNeeded retries and later uses of mMap check.
            mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
            mMap = mMapFragment.getMap();
            mMapFragment.setRetainInstance(true);
        }

        setUpMapIfNeeded();
        
        final ActionBar actionBar = getSupportActionBar();
        SpinnerAdapter mSpinnerAdapter = ArrayAdapter.createFromResource(this,R.array.action_list,android.R.layout.simple_spinner_dropdown_item);
        actionBar.setTitle("");
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // This activity is the listener, so list selections arrive in onNavigationItemSelected.
        actionBar.setListNavigationCallbacks(mSpinnerAdapter,this);

        //Restore fragment from state
        if(savedInstanceState != null) {
        	visibleFragment = savedInstanceState.getInt(VISIBLE_FRAGMENT);
        }
        
	    // Reselects the position saved in onSaveInstanceState, or the map on a fresh start.
	    actionBar.setSelectedNavigationItem(visibleFragment);
	    
	    //init google analytics tracker
	 	mTracker = GoogleAnalytics.getInstance(getApplicationContext()).getTracker("UA-00000000-0");
	    
	    
	    //use cached meta data if any and update
	    mMetaDatas = SnowData.getInstance().getMapData(this);
	    // Cached data gives markers before the update requested below returns.
	    if (mMetaDatas != null) {
	        updateAnnotations();
	    }

    
        
	    SnowData.getInstance().updateMapData(this, this, new SnowData.UpdateCallback() {
            // Set when the callback object is built, that is when the update is requested, so the
            // reported timing runs from that request to the billing Runnable.
            long startLoad = System.currentTimeMillis();
            @Override
            public void execute(final MapMetaData[] mapMetaDatas) {

                List<String> skuList = new ArrayList<String>();

                for (MapMetaData data : mapMetaDatas) {
                    // One product id per map, a fixed prefix plus the map key; ownsMap and
                    // getPrice later take only the key.
                    skuList.add("wobish.snow.map." + data.getMapKey());
                }

                mBillingController = new BillingController(SelectMap.this,skuList,new Runnable() {
                public void run() {
                        List<MapMetaData> metaDatas = new ArrayList<MapMetaData>();
                    for (MapMetaData data : mapMetaDatas) {
			metaDatas.add(data);    
                    }
                    
                    // The new array replaces the cached one before markers are redrawn from it.
                    mMetaDatas = metaDatas.toArray(new MapMetaData[metaDatas.size()]);
		    

                    updateAnnotations();
                    mTracker.trackTiming("loading", System.currentTimeMillis() - startLoad, "maps", null);
                }
            });
        }
    });
     
    }
	
	
    @Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		// Custom animations apply only to operations added after setCustomAnimations, so hiding
		// the map is not animated, and the list slides in only when coming from the map.
		if (itemPosition == NAVIGATION_LIST) {
			ft.hide(mMapFragment);
			
			if(visibleFragment != NAVIGATION_LIST)
				ft.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom);
				
			if(mMapListFragment == null)
				mMapListFragment = new MapListFragment();
			
			ft.replace(R.id.fragment_container,mMapListFragment).show(mMapListFragment);
			visibleFragment = NAVIGATION_LIST;
			}
		// Here the list is hidden without animation, while showing the map is animated.
		if(itemPosition == NAVIGATION_MAP) {
			if(mMapListFragment != null)
				ft.hide(mMapListFragment);
			
			ft.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom).show(mMapFragment);
			visibleFragment = NAVIGATION_MAP;
		}
		
		// Either branch adds its steps to one transaction, committed together.
		ft.commit();
		return true;
	}

	/**
     * Sets up the map if it is possible to do so (i.e., the Google Play services APK is correctly
     * installed) and the map has not already been instantiated.
     * <p>
     * If it isn't installed {@link SupportMapFragment} (and
     * {@link com.google.android.gms.maps.MapView MapView}) will show a prompt for the user to
     * install/update the Google Play services APK on their device.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            mMap = mMapFragment.getMap();
        }
        
        // The camera restored here is the position saved to preferences in onSaveInstanceState.
        if (mMap != null) {


			//restore last camera view
			if(mPreferences.getCamera() != null)
				mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mPreferences.getCamera()));
			
			mMap.setMyLocationEnabled(true);
			mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
				@Override
				public void onMapLongClick(LatLng latlng) {
				    // Replaces any earlier mock location and redraws all markers so the new one
				    // shows.
				    mPreferences.setMockLocation(latlng);
					updateAnnotations();
					Crouton.makeText(SelectMap.this, R.string.fake_location_set, Style.INFO).show();
				}
			});
			
			mMap.setOnInfoWindowClickListener(this);

        }
    }
	
    private void updateAnnotations(){
		// Without a map (no Play services) there is nothing to draw on.
		if (mMap == null)
			return;
		// clear removes every marker, the mock one included, so all are rebuilt below and get new
		// ids in markerMap.
		mMap.clear();
		//if we have map meta data, create an annotation
		//for each map location
		if (mMetaDatas != null) {
			for (MapMetaData metaData : mMetaDatas) {
				// Coordinates are stored as strings; a non-numeric value throws
				// NumberFormatException here.
				double lat = Double.valueOf(metaData.getLat());
				double lon = Double.valueOf(metaData.getLon());
				
				MarkerOptions mapAnnotation = new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
					.position(new LatLng(lat,lon))
					.draggable(false)
					.title(metaData.getName());

				Marker marker = mMap.addMarker(mapAnnotation);
				markerMap.put(marker.getId(), metaData);
			}
		}
		
		//if we have a mockLocation set, let's create an annotation
		if (mPreferences.getMockLocation() != null) {
			Location loc = mPreferences.getMockLocation();
			// Its title is also how onInfoWindowClick recognises the mock marker, so the two
			// strings must match exactly.
			MarkerOptions mockAnnotation = new MarkerOptions()
				.position(new LatLng(loc.getLatitude(), loc.getLongitude()))
				.title("Fix Location (Click to Clear)")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_accuracy));

			mMap.addMarker(mockAnnotation);
		}
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSherlock().getMenuInflater().inflate(R.menu.menu, menu);

		return true;
	}
	
	private void openSettings() {
		startActivity(new Intent(this,SettingsActivity.class));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
	    switch (item.getItemId()) {
	    	case R.id.settings:
	    		openSettings();
	    		break;
	        default:
	        	result = super.onOptionsItemSelected(item);
	            break;
	    }

	    return result;
	}


    @Override
    public void onInfoWindowClick(final Marker marker) {

	if (marker.getTitle().equals("Fix Location (Click to Clear)")) {
	    mPreferences.clearMockLocation();
	    marker.hideInfoWindow();
	    marker.remove();
	} else {
    	// An available image opens at once unless billing is ready and the map is not owned; then
    	// a dialog offers a trial or a purchase. Before billing exists, no ownership check is
    	// made.
    	final MapMetaData metaData = markerMap.get(marker.getId());
    	MapImagesController mapController = new MapImagesController();

    	if(mapController.isImageAvailable(metaData)) {
			
    	    if(mBillingController != null && !mBillingController.ownsMap(metaData.getMapKey())) {
                
    	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);

                alert.setTitle(getString(R.string.map_try_or_buy_title));
                alert.setMessage(String.format(getString(R.string.map_buy_or_try_text),metaData.getName()));
                alert.setNegativeButton(getString(R.string.try_map),new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int whichButton) {
                        IntentHelper.startMap(metaData, SelectMap.this);
                        mTracker.trackEvent("Map", "Trial",metaData.getMapKey(),0L);
		    }
                });
                
		// The price text from the billing controller is appended to the buy button label.
		String price = mBillingController.getPrice(metaData.getMapKey());
                alert.setPositiveButton(getString(R.string.buy_map) + " " + price,new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int whichButton) {
                        mBillingController.launchBuyMapFlow(metaData.getMapKey());
		        mTracker.trackEvent("Map", "StartBilling",metaData.getMapKey(),0L);
                    }
                });

                alert.show();
                
            } else {

            	IntentHelper.startMap(metaData, SelectMap.this);
            }
			
    	} else {
    		//we have to load it!
    		final Handler updateHandler = new Handler();
    		
    		// Progress and finish callbacks post through updateHandler, created on the thread that
    		// handled the click, so the marker is changed on that thread and not on the caller's.
    		AlertDialog.Builder dialog = DialogUtil.createMapDownloadDialog(metaData, new MapImagesController.ProgressCallback() {
				
				@Override
				public void onProgressUpdate(final Integer... progress) {
					updateHandler.post(new Runnable() {
						@Override
						public void run() {
							// Shows the first progress value as a percentage, e.g. 42 becomes
							// "42%".
							StringBuilder builder = new StringBuilder(progress[0].toString());
							builder.append("%");
							
							marker.setSnippet(builder.toString());
							marker.showInfoWindow();
						}
					});
				}
				
				@Override
				public void onFinish() {
					// Posted like the progress updates, so "ready" comes after the last of them.
					updateHandler.post(new Runnable() {
						@Override
						public void run() {
							// The availability check is repeated: a present image shows the ready
							// text, otherwise the service-down text.
							marker.setSnippet(getString(mapController.isImageAvailable(metaData) ? R.string.ready : R.string.service_down));
							marker.showInfoWindow();
						}
					});
				}
			}, SelectMap.this);

    		dialog.show();
    	}
	}
    }
    
	@Override
	public void statusUpdate(SnowStatus status) {
		// Each status reported by the client appears as an alert banner.
		Crouton.makeText(this, status.toString(), Style.ALERT).show();
	}

	@Override
	protected void onStart() {
	    super.onStart();
	    
	    GoogleAnalytics myInstance = GoogleAnalytics.getInstance(getApplicationContext());
	    // Asks whether the user opted out; the callback ignores the answer.
	    myInstance.requestAppOptOut(new Analytics.AppOptOutCallback() {
	    	public void reportAppOptOut(boolean optOut) {
	    	}
	    });
	    
	    // The tracker gets the application context before activityStart; onStop closes the pair
	    // with activityStop.
	    EasyTracker.getInstance().setContext(getApplicationContext());
	    EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
 
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // The position goes into the bundle for onCreate; the camera goes into preferences so
	    // setUpMapIfNeeded can restore it on any later start.
	    outState.putInt(VISIBLE_FRAGMENT, visibleFragment);
	    
	    //save last viewed map location
	    if (mMap != null)
	    	mPreferences.saveCamera(mMap.getCameraPosition());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Every result is passed on, so mBillingController must already exist, which holds once
	    // the metadata update has run.
	    mBillingController.handleActivityResult(requestCode, resultCode, data);
	}
}
