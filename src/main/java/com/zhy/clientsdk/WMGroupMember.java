/*
 * Plain holder for one group member's account id, name, mMacCode and status, with public fields
 * plus matching getters and setters. WMGroupMembers holds an array of these next to a separately
 * stored count.
 */
package com.zhy.clientsdk;

public class WMGroupMember {
	public int mMemberAccountId;
	public String mMemberName;
	public String mMacCode;
	public int mMemberStatus;
	
	public int getmMemberAccountId() {
		return mMemberAccountId;
	}
	public void setmMemberAccountId(int mMemberAccountId) {
		this.mMemberAccountId = mMemberAccountId;
	}
	public String getmMemberName() {
		return mMemberName;
	}
	public void setmMemberName(String mMemberName) {
		this.mMemberName = mMemberName;
	}
	public String getmMacCode() {
		return mMacCode;
	}
	public void setmMacCode(String mMacCode) {
		this.mMacCode = mMacCode;
	}
	public int getmMemberStatus() {
		return mMemberStatus;
	}
	public void setmMemberStatus(int mMemberStatus) {
		this.mMemberStatus = mMemberStatus;
	}
	

}
