package com.zhy.clientsdk;

/**
 * One account entry of the account list. The public fields can be set directly or through the
 * m-prefixed getters and setters.
 */
public class WMAccountInfo {
	public int mAccountId;
	public String mAccountName;
	public String mMacCode;
	public int mAccountStatus;
	
	public int getmAccountId() {
		return mAccountId;
	}
	public void setmAccountId(int mAccountId) {
		this.mAccountId = mAccountId;
	}
	public String getmAccountName() {
		return mAccountName;
	}
	public void setmAccountName(String mAccountName) {
		this.mAccountName = mAccountName;
	}
	public String getmMacCode() {
		return mMacCode;
	}
	public void setmMacCode(String mMacCode) {
		this.mMacCode = mMacCode;
	}
	public int getmAccountStatus() {
		return mAccountStatus;
	}
	public void setmAccountStatus(int mAccountStatus) {
		this.mAccountStatus = mAccountStatus;
	}
}
