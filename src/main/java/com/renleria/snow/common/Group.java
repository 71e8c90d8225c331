/*
 * Plain bean that Gson builds from the groups reply. GroupListAdapter uses key for join URLs and
 * row matching, name for the search filter, members only for their count, and joined for the row
 * icon.
 */
package com.renleria.snow.common;

import java.util.List;

/**
 * A group on one map: its key, name and members' names; joined tells whether the asking user is
 * a member.
 */
public class Group {
	private String key;
	private String name;
	private List<String> members;
	private boolean joined;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<String> getMembers() {
		return members;
	}
	public void setMembers(List<String> members) {
		this.members = members;
	}
	public boolean isJoined() {
		return joined;
	}
	public void setJoined(boolean joined) {
		this.joined = joined;
	}
}
