/*
 * Checks the session lifecycle: after uninit or logout, calls that need a session return -1. Login
 * writes the account id as text. A changed password makes the old one fail with -4. DebugLogger
 * writes at DEBUG level under its tag.
 */
package com.zhy.clientsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Start and stop, log in and out, change password, logging. */
public class SessionTest extends SdkTestBase {
	@Test
	public void uninitEndsTheSession() {
		assertSame(sdk, ZHYClientSdk.getInstance());
		sdk.uninit();
		assertEquals(-1, sdk.accountStartAudioTalk(2));
	}

	@Test
	public void loginWritesTheIdAndLogoutEndsTheSession() {
		byte[] out = new byte[16];
		assertEquals(0, sdk.login("bob", "bob123", "127.0.0.1", 9000, "mac-b", out, out.length));
		// bob's id 2 is written as text; trim removes the zero bytes left in the 16-byte buffer.
		assertEquals("2", new String(out).trim());
		assertEquals(0, sdk.logout());
		assertEquals(-1, sdk.accountSendTextInfo(2, "hi"));
	}

	@Test
	public void newPasswordIsNeededForTheNextLogin() {
		assertEquals(0, sdk.updatePassword("alice123", "s3cret"));
		sdk.logout();
		assertEquals(-4, login("alice", "alice123"));
		assertEquals(0, login("alice", "s3cret"));
	}

	@Test
	public void debugLoggerWritesAtDebugUnderItsTag() {
		DebugLogger.i("hello");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("vomont-com").get(0);
		assertEquals(Log.DEBUG, item.type);
		assertEquals("hello", item.msg);
	}
}
