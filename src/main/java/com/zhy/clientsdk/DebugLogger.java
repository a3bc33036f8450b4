/*
 * Writes msg to the Android log at debug level under one fixed tag.
 */
package com.zhy.clientsdk;

import android.util.Log;

public class DebugLogger {
	public static void i( String msg ) {
		Log.d( "vomont-com", msg );
	}
}
