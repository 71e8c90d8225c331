/*
 * Opens a map from an incoming share link. It takes the map key from the link's path and makes
 * sure a user name is set, prompting for one when it is empty. It then finds the map's metadata
 * locally, or after refreshing map data, ensures the map images are downloaded, and starts the
 * map. When the key is still unknown after the refresh, or the download is cancelled, it switches
 * to SelectMap and finishes. Status reports arrive through statusUpdate and are shown as alert
 * notices.
 */
package com.renleria.snow.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.ui.util.DialogUtil;
import com.renleria.snow.client.android.ui.util.IntentHelper;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareHandler extends Activity implements Client.StatusCallback {

	private final String TAG = "Share Handler";

	private ProgressBar progressView;
	private TextView statusView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_layout);
		
		Intent intent = getIntent();
		statusView = (TextView) this.findViewById(R.id.txtStatus);
		progressView = (ProgressBar) this.findViewById(R.id.progressbar);

		Log.d(TAG, "Received Intent \nwith Action: " + intent.getAction()
				+ "\nand URI" + intent.getData());
		// Group 1 stops at the next slash: for "/resource/share/abc/", group 1 is "abc" and group 2
		// is empty.
		final String intentExpression = "^.*/share/([^/]*)/?(.*)?";
		Pattern intentPattern = Pattern.compile(intentExpression);
		// The intent must carry a data URI. The encoded path is matched, so any percent-escapes in
		// the key stay escaped when used for lookup.
		final Matcher intentMatcher = intentPattern.matcher(intent.getData()
				.getEncodedPath());

		SnowPreferences preferences = new SnowPreferences(this);
		// With an empty name the workflow starts only from the dialog's ok callback. Otherwise it
		// starts at once with the same matcher.
		if (preferences.getUserName().equals("")) {

			AlertDialog.Builder usernameDialog = DialogUtil
					.showUsernameSelectDialog(this, new DialogUtil.DialogCallback() {

						@Override
						public void ok() {
							startMapWorkflow(intentMatcher);
						}
					});
			usernameDialog.show();
		}else{
			startMapWorkflow(intentMatcher);
		}
	}
	
	private void startMapWorkflow(Matcher intentMatcher){
		// If the path has no "/share/" segment, nothing further happens and the status screen
		// stays as it is.
		if (intentMatcher.find()) {

			final String map = intentMatcher.group(1);

			final SnowData snowData = SnowData.getInstance();

			MapMetaData metaData = snowData.getMapDataByKey(this, map);

			statusView.setText(getString(R.string.check_map_resources));
			// Unknown locally: map data is refreshed and the key is looked up again in the
			// callback.
			if (metaData == null) {
				snowData.updateMapData(this, this, new SnowData.UpdateCallback() {

					@Override
					public void execute(MapMetaData[] data) {

						// The refreshed array passed in is not searched directly. The lookup by
						// key is repeated, and a miss leads to map selection.
						if (snowData.getMapDataByKey(ShareHandler.this, map) == null) {
							startActivity(new Intent(ShareHandler.this,
									SelectMap.class));
							ShareHandler.this.finish();
						} else {
							showMap(snowData.getMapDataByKey(ShareHandler.this, map));
						}
					}
				});
			} else {
				showMap(metaData);
			}
		}		
	}
	
	private void showMap(final MapMetaData metaData) {
		MapImagesController imagesController = new MapImagesController();
		// Missing images trigger a download dialog; images already present open the map at once.
		if (!imagesController.isImageAvailable(metaData)) {

			statusView.setText(getString(R.string.download_map));

			AlertDialog.Builder builder = DialogUtil.createMapDownloadDialog(
					metaData, new MapImagesController.ProgressCallback() {

						@Override
						public void onProgressUpdate(Integer... progress) {
							// The first progress report switches the bar from indeterminate to
							// determinate. A value of 40, for example, sets it to 40 of the bar's
							// maximum.
							progressView.setIndeterminate(false);
							progressView.setProgress(progress[0]);
						}

						@Override
						public void onFinish() {
							IntentHelper.startMap(metaData, ShareHandler.this);
						}
					}, this);

			builder.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// finish() removes this screen, so back from map selection does not
							// return here.
							startActivity(new Intent(ShareHandler.this,
									SelectMap.class));
							ShareHandler.this.finish();
						}
					});

			builder.show();

		} else {
			IntentHelper.startMap(metaData, this);
		}
	}

	@Override
	public void statusUpdate(SnowStatus status) {
		// The status enum's text is shown as an alert notice.
		Crouton.makeText(this, status.toString(), Style.ALERT).show();
	}

}
