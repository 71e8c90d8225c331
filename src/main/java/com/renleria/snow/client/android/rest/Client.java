/*
 * Wraps one URL and one reply type. connect serializes the request with Gson, posts it and decodes
 * a 200 reply into T. Any I/O or JSON error and any other status end in null, and only then does
 * the callback get SERVICE_DOWN, on the calling thread, so callers on a worker thread must move UI
 * work themselves.
 */
package com.renleria.snow.client.android.rest;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renleria.snow.client.android.services.SnowStatus;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Posts a request as JSON to one URL and reads the reply as T. Blocks, so it is called off the UI
 * thread; a failure is reported as SERVICE_DOWN and gives null.
 */
public class Client<T> {

	private final URL mUrl;
	private final Class<T> mReplyClass;
	private final StatusCallback mCallback;
	private final Gson mGson = new Gson();

	public Client(String url, Class<T> replyClass, StatusCallback callback) throws MalformedURLException {
		// Parsed here, so a malformed address fails in the constructor rather than in connect.
		mUrl = new URL(url);
		mReplyClass = replyClass;
		mCallback = callback;
	}

	public T connect(Object request) {
		T reply = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
			try {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(mGson.toJson(request).getBytes("UTF-8"));
				out.close();
				// Any other status, such as 404 or 500, leaves reply null.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
					reply = mGson.fromJson(in, mReplyClass);
					in.close();
				}
			} finally {
				// Runs on success and on exceptions alike, so the connection is always released.
				connection.disconnect();
			}
		} catch (IOException e) {
			reply = null;
		} catch (JsonParseException e) {
			reply = null;
		}
		if (reply == null) {
			mCallback.statusUpdate(SnowStatus.SERVICE_DOWN);
		}
		return reply;
	}

	public interface StatusCallback {
		void statusUpdate(SnowStatus status);
	}
}
