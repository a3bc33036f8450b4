/*
 * Holds one native callback's arguments; ZHYClientSdk fills it and posts it as a Message's obj.
 */
package com.zhy.clientsdk;

public class MessageBody {

	public int nReserved1;
	public int nReserved2;
	public int nReserved3;
	public int nReserved4;
	public int nReserved5;
	public int nReserved6;
	public String nReserved7;
	public byte[] data;
	public int nSize;
}
