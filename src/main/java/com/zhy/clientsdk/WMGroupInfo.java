package com.zhy.clientsdk;

import com.google.gson.Gson;

public class WMGroupInfo {
	private int groupId;
	private String groupName;
	private int ownerAccountId;
	private WMGroupMembers members;
	
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getOwnerAccountId() {
		return ownerAccountId;
	}
	public void setOwnerAccountId(int ownerAccountId) {
		this.ownerAccountId = ownerAccountId;
	}
	public WMGroupMembers getGroupMembers() {
		return members;
	}
	/**
	 * Gson fills WMGroupMembers by field name (mMemberCnt, mGroupMembers). Null or empty input
	 * leaves members null; malformed JSON throws.
	 */
	public void setGroupMembers(String membersJsonString) {
		this.members = new Gson().fromJson(membersJsonString, WMGroupMembers.class);
	}
}
