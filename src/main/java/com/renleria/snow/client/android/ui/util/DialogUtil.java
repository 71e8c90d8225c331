/*
 * Builds the app's two prompts and returns them as AlertDialog.Builder objects that the caller
 * must show. The map prompt starts a download through a new MapImagesController on OK and logs
 * both answers to Google Analytics. The username prompt stores the name through SnowPreferences,
 * then runs an optional callback. Only the map prompt uses the static tracker, which it creates on
 * first use.
 */
package com.renleria.snow.client.android.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class DialogUtil {

	/**
	 * Created lazily by the first createMapDownloadDialog call and reused by every later one.
	 */
	private static Tracker mTracker;

	public static AlertDialog.Builder createMapDownloadDialog(
			final MapMetaData metaData,
			final MapImagesController.ProgressCallback progressCallback,
			final Activity context) {

		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(context.getApplicationContext()).getTracker("UA-00000000-0");
		}


		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(context.getString(R.string.map_download));
		alert.setMessage(String.format(context.getString(R.string.map_download_text), metaData.getName()));

		alert.setPositiveButton(context.getString(R.string.ok), new
				DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				MapImagesController ic = new MapImagesController();
				ic.downloadMap(metaData, context, progressCallback);
				// Logged after downloadMap returns, with the map key as label and a value of 0.
				mTracker.trackEvent("Download", "Map", metaData.getMapKey(), 0L);
			}
		});

		alert.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				mTracker.trackEvent("Cancel", "Map", metaData.getMapKey(), 0L);
			}
		});

		return alert;
	}


	public static AlertDialog.Builder showUsernameSelectDialog(
			final Activity context) {
		// Same prompt with no callback, so OK only saves the name.
		return showUsernameSelectDialog(context, null);
	}

	public static AlertDialog.Builder showUsernameSelectDialog(
			final Activity context, final DialogCallback okCallback) {

		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(context.getString(R.string.choose_username));
		alert.setMessage(context.getString(R.string.username));

		// Set an EditText view to get user input 
		final EditText input = new EditText(context);
		input.setSingleLine();
		input.setMaxLines(1);
		alert.setView(input);

		alert.setPositiveButton(context.getString(R.string.ok), new
				DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SnowPreferences prefs = new SnowPreferences(context);
				String username = input.getText().toString();
				// Empty input is refused: an alert Crouton appears and a new prompt with the same
				// callback is shown at once. This repeats until a name is entered or Cancel is
				// pressed.
				if (username == null || username.length() == 0) {
					Crouton.makeText(context, R.string.select_username, Style.ALERT).show();
					showUsernameSelectDialog(context, okCallback).show();

				} else {
					// Longer names keep their first 10 characters, e.g. "snowboarder42" (13 chars)
					// is stored as "snowboarde".
					if (username.length() > 10) {
						username = username.substring(0, 10);
					}

					prefs.setUsername(username);
					// The callback runs only after the name has been committed, so it can read the
					// name back from preferences.
					if (okCallback != null) {
						okCallback.ok();
					}

				}
			}
		});

		alert.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				context.finish();
			}
		});

		return alert;
	}
	
	
	public interface DialogCallback {
		public void ok();
	}
}
