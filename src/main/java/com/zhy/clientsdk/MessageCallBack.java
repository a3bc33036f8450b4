/*
 * Callback shape that ZHYClientSdk implements and registers with the native engine after login.
 */
package com.zhy.clientsdk;

public interface MessageCallBack {
	void OnMessageCallBack(int nReserved1, int nReserved2, int nReserved3, int nReserved4, int nReserved5, int nReserved6, String nReserved7, byte[] data, int nSize);
}
