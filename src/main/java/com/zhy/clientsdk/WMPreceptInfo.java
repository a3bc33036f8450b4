/*
 * Describes one precept by id, name, owner account and members. Members are not assigned directly:
 * setPreceptMembers parses them from a JSON string with Gson.
 */
package com.zhy.clientsdk;

import com.google.gson.Gson;

public class WMPreceptInfo {
	private int preceptId;
	private String preceptName;
	private int ownerAccountId;
	private WMPreceptMembers members;
	
	/**
	 * Returns preceptId; there is no getter named after preceptId.
	 */
	public int getGroupId() {
		return preceptId;
	}
	public void setPreceptId(int preceptId) {
		this.preceptId = preceptId;
	}
	public String getPreceptName() {
		return preceptName;
	}
	public void setPreceptName(String preceptName) {
		this.preceptName = preceptName;
	}
	public int getOwnerAccountId() {
		return ownerAccountId;
	}
	public void setOwnerAccountId(int ownerAccountId) {
		this.ownerAccountId = ownerAccountId;
	}
	public WMPreceptMembers getPreceptMembers() {
		return members;
	}
	/**
	 * Gson fills WMPreceptMembers by field name, so the JSON keys must be mMemberCnt and
	 * mPreceptMembers; a null string leaves members null, and malformed JSON throws
	 * JsonSyntaxException.
	 */
	public void setPreceptMembers(String membersJsonString) {
		this.members = new Gson().fromJson(membersJsonString, WMPreceptMembers.class);
	}
}
