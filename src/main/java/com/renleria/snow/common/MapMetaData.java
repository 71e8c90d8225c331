/*
 * Plain bean that travels two ways: as a Serializable intent extra or fragment argument under
 * MAP_META_DATA, and as JSON through Gson for the stored map list and broadcasts.
 */
package com.renleria.snow.common;

import java.io.Serializable;

/**
 * A map the backend offers: its key, name, image version and file name, and where it lies.
 */
public class MapMetaData implements Serializable {
	/**
	 * A fixed id, so Java serialization does not derive one from the class's members.
	 */
	private static final long serialVersionUID = 1L;
	private String mapKey;
	private String name;
	private int version;
	private String imagePath;
	private String lat;
	private String lon;
	public String getMapKey() {
		return mapKey;
	}
	public void setMapKey(String mapKey) {
		this.mapKey = mapKey;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
}
