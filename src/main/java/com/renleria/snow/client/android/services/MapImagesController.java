/*
 * Downloads map images over HTTP into per-map files on external storage, and reports whether a
 * map's image is present or still downloading. getFileFor is the single place that turns map
 * metadata into a path, and every other method goes through it, so its containment check covers
 * reads, deletes and writes alike. downloadMap records the map key in pendingDownloads and streams
 * the image on a background AsyncTask, updating a notification and the caller's ProgressCallback
 * as it goes. On the UI thread it then reports the outcome and clears the key, so isDownloading is
 * true from the start of downloadMap until onPostExecute finishes.
 */
package com.renleria.snow.client.android.services;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.ui.SelectMap;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Random;

public class MapImagesController {

    /**
     * Map keys of downloads that have started but not finished; a key is removed in onPostExecute
     * whether the download worked or not.
     */
    HashSet<String> pendingDownloads = new HashSet<String>();

    public boolean isDownloading(MapMetaData mapMetaData) {
        return pendingDownloads.contains(mapMetaData.getMapKey());
    }

    public boolean isImageAvailable(MapMetaData metaData) {
        // True as soon as the file exists, so this relies on failed downloads deleting their
        // partial file.
        return getFileFor(metaData).exists();
    }

    public File getFileFor(MapMetaData metaData) {
        File dir = getDirFor();
        // Prefixing the version keeps each version in its own file, e.g. version 3 and image path
        // map.png give maps/3-map.png.
        File file = new File(dir, metaData.getVersion() + "-" + metaData.getImagePath());
        // Example: version 3 and image path a/../../x.png give maps/3-a/../../x.png, which
        // canonicalizes to a file beside the maps directory and is rejected here.
        if (!isInside(dir, file)) {
            throw new IllegalArgumentException("Image path outside of map directory: " + metaData.getImagePath());
        }
        return file;
    }

    private static boolean isInside(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as maps2/x from passing the prefix test
            // against maps; an IOException while resolving counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private File getDirFor() {
        File dir = Environment.getExternalStorageDirectory();
        // Not created here; the download path creates it with mkdirs just before writing.
        dir = new File(dir, "Android/data/com.renleria.snow.client.android/maps");
        return dir;
    }

    public void deleteMap(MapMetaData metaData) {
        File mapToDelete = getFileFor(metaData);
        // TODO check for success
        mapToDelete.delete();
    }

    /**
     * AsyncTask must be executed from the UI thread, and its callbacks come back there; context
     * must stay usable until onPostExecute shows its Crouton.
     */
    public void downloadMap(final MapMetaData metaData, final Activity context, final ProgressCallback progressCallback) {
        pendingDownloads.add(metaData.getMapKey());
        // A random id gives each concurrent download its own notification.
        final int notificationId = new Random().nextInt();
        final NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);


        // Tapping the notification opens SelectMap.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                new Intent(context, SelectMap.class), PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentTitle(String.format(context.getString(R.string.downloading_map_for), metaData.getName()))
                .setContentText(context.getString(R.string.download_in_progress))
                .setSmallIcon(R.drawable.ic_stat_image)
                .setContentIntent(intent);

        new AsyncTask<MapMetaData, Integer, File>() {

            @Override
            protected File doInBackground(MapMetaData... mapMetaDatas) {

                // Resolved before the try so both catch blocks can delete the file.
                File imageFile = getFileFor(metaData);
                try {
                    MapMetaData mapMetaData = mapMetaDatas[0];
                    try {
                        URL imageUrl = new URL("http://api.example/resource/images/"+ mapMetaData.getMapKey()+"/"+mapMetaData.getVersion());
                        HttpURLConnection c = (HttpURLConnection) imageUrl.openConnection();
                        try {
                            c.setDoInput(true);
                            c.connect();
                            int length = c.getContentLength();
                            InputStream is = c.getInputStream();

                            // The directory and file are created only after the connection has
                            // opened its stream.
                            getDirFor().mkdirs();
                            FileOutputStream out = new FileOutputStream(imageFile);
                            try {
                                onProgressUpdate(0);
                                byte[] buffer = new byte[1024]; // Adjust if you want
                                int totalRead = 0;
                                int lastProgress = 0;
                                publishProgress(0);
                                while (true) {
                                    int len = is.read(buffer);
                                    if (len == -1) {
                                        break;
                                    }
                                    out.write(buffer, 0, len);
                                    totalRead += len;

                                    // Percent of the declared content length. Example: with length
                                    // 1000, 70 bytes read give 7, which is published since 0 + 5 <
                                    // 7; at 110 bytes, 11 is held back because 7 + 5 is not below
                                    // it.
                                    int progress = (totalRead * 100) / length;
                                    if (lastProgress + 5 < progress) {
                                        lastProgress = progress;
                                        publishProgress(progress);
                                    }
                                }
                            } finally {
                                // Each resource is released in its own finally, so the file, the
                                // stream and the connection are closed even when a read or write
                                // throws.
                                out.close();
                                is.close();
                            }
                        } finally {
                            c.disconnect();
                        }
                        // Only a complete download gives the file; null tells onPostExecute it failed.
                        return imageFile;
                    } catch (MalformedURLException e) {
                    } catch (IOException e) {
                        // An interrupted download would leave a partial file that counts as available.
                        imageFile.delete();
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    // Any other failure also removes the partial file before falling through to
                    // return null.
                    imageFile.delete();
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the UI thread; values[0] is the percent, which the notification shows as
                // a bar out of 100.
                progressCallback.onProgressUpdate(values);
                mBuilder.setProgress(100, values[0], false);
                mNotifyManager.notify(notificationId, mBuilder.build());
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                progressCallback.onFinish();
                // Replaces the in-progress text and removes the bar (max 0) whether or not the
                // download worked; only the Crouton below differs.
                mBuilder.setContentText(String.format(context.getString(R.string.map), metaData.getName())).setProgress(0, 0, false);
                mNotifyManager.notify(notificationId, mBuilder.build());
                if (file != null)
                    Crouton.makeText(context, R.string.map_ready, Style.CONFIRM).show();
                else
                    Crouton.makeText(context, R.string.service_down, Style.ALERT).show();
                // Cleared last, so isDownloading stays true while the callbacks above run.
                pendingDownloads.remove(metaData.getMapKey());
            }

        }.execute(metaData);
    }


    /**
     * Receives percent updates and exactly one onFinish, both on the UI thread; onFinish comes for
     * success and failure alike.
     */
    public interface ProgressCallback {

        public void onProgressUpdate(Integer... values);

        public void onFinish();

    }

}
