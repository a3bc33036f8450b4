/*
 * Gives each test a logged-in alice and a Handler that collects every pushed MessageBody into
 * received, checking that msg.what matches the body's type field. sdk is the singleton from
 * getInstance, so setUp reruns init and login before each test.
 */
package com.zhy.clientsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts as an app does: init, login as alice (id 1), setHandler. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected final ZHYClientSdk sdk = ZHYClientSdk.getInstance();
	protected final List<MessageBody> received = new ArrayList<>();
	protected Handler handler;

	@Before
	public void setUp() {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				MessageBody body = (MessageBody) msg.obj;
				assertEquals(body.nReserved1, msg.what);
				received.add(body);
			}
		};
		assertEquals(0, sdk.init(1));
		assertEquals(0, login("alice", "alice123"));
		sdk.setHandler(handler);
	}

	protected int login(String user, String password) {
		byte[] out = new byte[16];
		// Returns only the SDK's login code; the written id is discarded, and every login here
		// uses mac-a.
		return sdk.login(user, password, "127.0.0.1", 9000, "mac-a", out, out.length);
	}

	/** The messages the Handler got once the main looper has run. */
	protected List<MessageBody> messages() {
		// Posted messages stay queued until the main looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
		return received;
	}
}
