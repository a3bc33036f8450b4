/*
 * Pairs a member count with a member array; the two setters are independent, so mMemberCnt and the
 * array's length can differ.
 */
package com.zhy.clientsdk;

public class WMGroupMembers {
	private int mMemberCnt;
	private WMGroupMember[] mGroupMembers;
	
	public int getmMemberCnt() {
		return mMemberCnt;
	}
	public void setmMemberCnt(int mMemberCnt) {
		this.mMemberCnt = mMemberCnt;
	}
	public WMGroupMember[] getmGroupMembers() {
		return mGroupMembers;
	}
	public void setmGroupMembers(WMGroupMember[] mGroupMembers) {
		this.mGroupMembers = mGroupMembers;
	}
}
