/*
 * Plain holder for one precept member's account id, name, mMacCode and status, with the same shape
 * as WMGroupMember. Gson fills instances by field name when WMPreceptInfo parses its members JSON.
 */
package com.zhy.clientsdk;

public class WMPreceptMember {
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
