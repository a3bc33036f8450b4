/*
 * Walks the SDK through one app session: init, log in as alice, register a main-looper Handler,
 * print the account and group lists, send a text to the logged-in account itself, then log out and
 * uninit. Messages pushed to the Handler wait on the main looper and are printed only when the
 * looper is idled, so the idle call has to come before logout.
 */
package com.zhy.clientsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's part: init, login, a Handler for pushed messages, the lists, a text to oneself, logout.
 * Run with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				MessageBody b = (MessageBody) msg.obj;
				System.out.println("message what=" + msg.what + " from=" + b.nReserved2 + " group=" + b.nReserved3
						+ " value=" + b.nReserved4 + " text=" + b.nReserved7 + " size=" + b.nSize);
			}
		};
		ZHYClientSdk sdk = ZHYClientSdk.getInstance();
		System.out.println("init: " + sdk.init(1));
		byte[] out = new byte[32];
		// login writes the account id as text into out; trim drops the unused zero bytes, and the
		// same string is parsed again as the text's target id.
		System.out.println("login: " + sdk.login("alice", "alice123", "127.0.0.1", 9000, "mac-1", out, out.length)
				+ ", id " + new String(out).trim());
		sdk.setHandler(handler);

		List<WMAccountInfo> accounts = new ArrayList<>();
		sdk.getAccountList(accounts, true);
		for (WMAccountInfo a : accounts) {
			System.out.println("account " + a.mAccountId + " " + a.mAccountName + " online=" + a.mAccountStatus);
		}
		List<WMGroupInfo> groups = new ArrayList<>();
		sdk.getGroupList(groups, 1);
		for (WMGroupInfo g : groups) {
			System.out.print("group " + g.getGroupId() + " " + g.getGroupName() + " owner=" + g.getOwnerAccountId() + " members:");
			for (WMGroupMember m : g.getGroupMembers().getmGroupMembers()) {
				System.out.print(" " + m.mMemberAccountId + "/" + m.mMemberName);
			}
			System.out.println();
		}

		System.out.println("send text: " + sdk.accountSendTextInfo(Integer.parseInt(new String(out).trim()), "hello"));
		// Runs the queued handleMessage calls now; without it the text to oneself would not be
		// printed before logout.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("logout: " + sdk.logout());
		sdk.uninit();
	}
}
