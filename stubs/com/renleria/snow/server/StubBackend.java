/*
 * Stands in for the app's backend, which is not available. Serves the map list, the map images,
 * position updates, groups and billing from the data in stubs/backend (maps.json and one image per
 * map), keeping users, groups and positions in memory. Requests come through an HTTP proxy
 * setting, so they are routed by path only. A map counts as bought only after markPaid.
 */
package com.renleria.snow.server;

import com.google.gson.Gson;
import com.renleria.snow.common.BillingRequest;
import com.renleria.snow.common.BillingResponse;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.Group;
import com.renleria.snow.common.MapMetaData;
import com.renleria.snow.common.UpdateReply;
import com.renleria.snow.common.UpdateRequest;
import com.renleria.snow.common.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubBackend implements HttpHandler {

	private final Gson mGson = new Gson();
	private final HttpServer mServer;
	private final File mDataDir;
	private final MapMetaData[] mMapList;
	private final Map<String, MapMetaData> mMaps = new HashMap<String, MapMetaData>();
	private final Map<String, Bounds> mBounds = new HashMap<String, Bounds>();
	private final Set<String> mPaid = new HashSet<String>();
	/** Latest name per uuid. */
	private final Map<String, String> mNames = new HashMap<String, String>();
	/** Per map key: uuid -> last position. */
	private final Map<String, Map<String, Position>> mPositions = new HashMap<String, Map<String, Position>>();
	/** Per map key: group key -> group, members kept as uuids. */
	private final Map<String, Map<String, StoredGroup>> mGroups = new HashMap<String, Map<String, StoredGroup>>();
	private int mGroupCounter = 0;

	/**
	 * Starts serving on 127.0.0.1 at port (0 picks a free one) with the data in dataDir.
	 */
	public StubBackend(int port, File dataDir) throws IOException {
		mDataDir = dataDir;
		String json = new String(Files.readAllBytes(new File(dataDir, "maps.json").toPath()), "UTF-8");
		mMapList = mGson.fromJson(json, MapMetaData[].class);
		for (MapMetaData map : mMapList) {
			mMaps.put(map.getMapKey(), map);
		}
		for (Bounds bounds : mGson.fromJson(json, Bounds[].class)) {
			// A PNG's size stands in its IHDR chunk: width at byte 16, height at byte 20.
			ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(imageFile(bounds.mapKey).toPath()));
			bounds.width = header.getInt(16);
			bounds.height = header.getInt(20);
			mBounds.put(bounds.mapKey, bounds);
		}
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this);
		mServer.start();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubBackend backend = new StubBackend(port, new File("stubs/backend"));
		System.out.println("Stand-in backend on 127.0.0.1:" + backend.getPort());
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	/**
	 * Marks the map as bought by the user with that uuid; the only way a map becomes paid.
	 */
	public synchronized void markPaid(String uuid, String mapKey) {
		mPaid.add(uuid + "/" + mapKey);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			// Raw path, so an encoded "/" in a group name stays inside its segment.
			String[] path = exchange.getRequestURI().getRawPath().split("/", -1);
			Object reply = null;
			int code = 404;
			if (path.length > 1 && path[1].equals("resource")) {
				if (path.length == 2) {
					reply = mMapList;
				} else if (path.length == 5 && path[2].equals("images") && mMaps.containsKey(path[3])) {
					send(exchange, "image/png", Files.readAllBytes(imageFile(path[3]).toPath()));
					return;
				} else if (path.length == 5 && path[2].equals("update") && mMaps.containsKey(path[3])) {
					reply = update(path[3], read(exchange, UpdateRequest.class));
				} else if (path.length == 3 && path[2].equals("billing")) {
					BillingRequest request = read(exchange, BillingRequest.class);
					BillingResponse response = new BillingResponse();
					response.setHasMap(isPaid(request.getUser().getUuid(), request.getMetaData().getMapKey()));
					reply = response;
				} else if (path.length >= 4 && path[2].equals("groups") && mMaps.containsKey(path[3])) {
					String mapKey = path[3];
					User user = read(exchange, User.class);
					mNames.put(user.getUuid(), user.getName());
					if (path.length == 4) {
						reply = groupList(mapKey, user.getUuid());
					} else if (path.length == 6 && path[4].equals("create")) {
						String name = URLDecoder.decode(path[5], "UTF-8");
						if (name.length() == 0) {
							code = 400;
						} else {
							StoredGroup group = new StoredGroup();
							group.key = "g" + (++mGroupCounter);
							group.name = name;
							groups(mapKey).put(group.key, group);
							join(mapKey, group, user.getUuid());
							reply = groupList(mapKey, user.getUuid());
						}
					} else if (path.length == 6 && path[4].equals("join") && groups(mapKey).containsKey(path[5])) {
						join(mapKey, groups(mapKey).get(path[5]), user.getUuid());
						reply = groupList(mapKey, user.getUuid());
					}
				}
			}
			if (reply == null) {
				exchange.sendResponseHeaders(code, -1);
			} else {
				send(exchange, "application/json; charset=utf-8", mGson.toJson(reply).getBytes("UTF-8"));
			}
		} finally {
			exchange.close();
		}
	}

	private UpdateReply update(String mapKey, UpdateRequest request) {
		String uuid = request.getUuid();
		mNames.put(uuid, request.getMyName());
		Map<String, Position> positions = mPositions.get(mapKey);
		if (positions == null) {
			positions = new HashMap<String, Position>();
			mPositions.put(mapKey, positions);
		}
		Position position = new Position();
		position.lat = request.getLat();
		position.lon = request.getLon();
		position.time = System.currentTimeMillis();
		positions.put(uuid, position);

		UpdateReply reply = new UpdateReply();
		List<String> shown = new ArrayList<String>();
		StoredGroup group = groupOf(mapKey, uuid);
		if (isPaid(uuid, mapKey)) {
			reply.setStatus("OK");
			if (group != null) {
				shown.addAll(group.members);
			} else {
				shown.add(uuid);
			}
		} else {
			reply.setStatus("BILLING");
			shown.add(uuid);
		}

		Bounds bounds = mBounds.get(mapKey);
		Map<String, CoordinateData> elemente = new LinkedHashMap<String, CoordinateData>();
		for (String member : shown) {
			Position p = positions.get(member);
			if (p != null) {
				CoordinateData data = new CoordinateData();
				data.setName(mNames.get(member));
				data.setX((float) ((p.lon - bounds.west) / (bounds.east - bounds.west) * bounds.width));
				data.setY((float) ((bounds.north - p.lat) / (bounds.north - bounds.south) * bounds.height));
				data.setLastUpdateSince(System.currentTimeMillis() - p.time);
				elemente.put(data.getName(), data);
			}
		}
		reply.setElemente(elemente);
		return reply;
	}

	private Map<String, StoredGroup> groups(String mapKey) {
		Map<String, StoredGroup> groups = mGroups.get(mapKey);
		if (groups == null) {
			groups = new LinkedHashMap<String, StoredGroup>();
			mGroups.put(mapKey, groups);
		}
		return groups;
	}

	private StoredGroup groupOf(String mapKey, String uuid) {
		for (StoredGroup group : groups(mapKey).values()) {
			if (group.members.contains(uuid)) {
				return group;
			}
		}
		return null;
	}

	private void join(String mapKey, StoredGroup group, String uuid) {
		StoredGroup previous = groupOf(mapKey, uuid);
		if (previous != null) {
			previous.members.remove(uuid);
		}
		group.members.add(uuid);
	}

	private Group[] groupList(String mapKey, String uuid) {
		List<Group> list = new ArrayList<Group>();
		for (StoredGroup stored : groups(mapKey).values()) {
			Group group = new Group();
			group.setKey(stored.key);
			group.setName(stored.name);
			List<String> members = new ArrayList<String>();
			for (String member : stored.members) {
				members.add(mNames.get(member));
			}
			group.setMembers(members);
			group.setJoined(stored.members.contains(uuid));
			list.add(group);
		}
		return list.toArray(new Group[list.size()]);
	}

	private synchronized boolean isPaid(String uuid, String mapKey) {
		return mPaid.contains(uuid + "/" + mapKey);
	}

	private File imageFile(String mapKey) {
		return new File(mDataDir, mMaps.get(mapKey).getImagePath());
	}

	private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private <T> T read(HttpExchange exchange, Class<T> type) throws IOException {
		Reader in = new InputStreamReader(exchange.getRequestBody(), "UTF-8");
		T request = mGson.fromJson(in, type);
		in.close();
		return request;
	}

	/** The part of a maps.json entry that only the server uses. */
	private static class Bounds {
		String mapKey;
		double north;
		double south;
		double east;
		double west;
		int width;
		int height;
	}

	private static class Position {
		double lat;
		double lon;
		long time;
	}

	private static class StoredGroup {
		String key;
		String name;
		List<String> members = new ArrayList<String>();
	}
}
