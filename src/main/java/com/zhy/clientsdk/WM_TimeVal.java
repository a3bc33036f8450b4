/*
 * Holds tvSec and tvUsec as plain ints, each with a getter and setter, and enforces no range on
 * either.
 */
package com.zhy.clientsdk;

public class WM_TimeVal {
	private int tvSec;
	private int tvUsec;
	public int getTvSec() {
		return tvSec;
	}
	public void setTvSec(int tvSec) {
		this.tvSec = tvSec;
	}
	public int getTvUsec() {
		return tvUsec;
	}
	public void setTvUsec(int tvUsec) {
		this.tvUsec = tvUsec;
	}
}
