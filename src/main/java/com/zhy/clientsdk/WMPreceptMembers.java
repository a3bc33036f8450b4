/*
 * Gson target for a precept's members JSON: the keys mMemberCnt and mPreceptMembers map onto these
 * private fields, and nothing ties the count to the array length.
 */
package com.zhy.clientsdk;

public class WMPreceptMembers {
	private int mMemberCnt;
	private WMPreceptMember[] mPreceptMembers;
	public int getMemberCnt() {
		return mMemberCnt;
	}
	public void setMemberCnt(int mMemberCnt) {
		this.mMemberCnt = mMemberCnt;
	}
	public WMPreceptMember[] getPreceptMembers() {
		return mPreceptMembers;
	}
	public void setPreceptMembers(WMPreceptMember[] mPreceptMembers) {
		this.mPreceptMembers = mPreceptMembers;
	}
	
}
