/*
 * Sends each kind of message from alice and checks what the Handler receives after messages()
 * idles the main looper. Each arrives as a MessageBody whose nReserved1 is the type: 1 text, 2
 * voice, 3 location, 4 file.
 */
package com.zhy.clientsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** Text, voice, location and files, handed to the Handler. */
public class MessageTest extends SdkTestBase {
	/**
	 * The sender is always alice (1); groupId is 0 for one-to-one messages and the group id
	 * otherwise.
	 */
	private static void assertBody(MessageBody body, int type, int groupId, String text) {
		assertEquals(type, body.nReserved1);
		assertEquals(1, body.nReserved2);
		assertEquals(groupId, body.nReserved3);
		assertEquals(text, body.nReserved7);
	}

	@Test
	public void textReachesTheHandler() {
		assertEquals(0, sdk.accountSendTextInfo(1, "hi"));
		assertEquals(0, sdk.groupSendTextInfo(10, "all"));
		List<MessageBody> got = messages();
		assertEquals(2, got.size());
		assertBody(got.get(0), 1, 0, "hi");
		assertBody(got.get(1), 1, 10, "all");
	}

	@Test
	public void voiceBringsItsBytesAndLength() {
		byte[] voice = { 1, 2, 3 };
		assertEquals(0, sdk.accountSendVoiceInfo(1, "a.amr", 7, 2, voice));
		assertEquals(0, sdk.groupSendVoiceInfo(10, "g.amr", 8, 3, voice));
		List<MessageBody> got = messages();
		assertBody(got.get(0), 2, 0, "a.amr");
		assertEquals(7, got.get(0).nReserved4);
		// The fourth argument, 2, keeps only the first two of the three bytes, while 7 comes back
		// in nReserved4.
		assertArrayEquals(new byte[] { 1, 2 }, got.get(0).data);
		assertBody(got.get(1), 2, 10, "g.amr");
		assertEquals(3, got.get(1).nSize);
	}

	@Test
	public void locationIsShared() {
		assertEquals(0, sdk.accountShareLocation(1, 5, 120, 30));
		assertEquals(0, sdk.groupShareLocation(10, 6, 121, 31));
		assertBody(messages().get(0), 3, 0, "5,120,30");
		// received is read directly because the earlier messages() call already ran the looper for
		// both sends.
		assertBody(received.get(1), 3, 10, "6,121,31");
	}

	@Test
	public void fileSentInTwoChunksArrivesWhole() {
		int trans = sdk.accuntStartSendFile(1, "a.txt", 5);
		assertTrue(trans > 0);
		assertEquals(0, sdk.accuntStartTransFileData(1, trans, 3, 0, "abc".getBytes()));
		// The chunk flag 0 marks a middle chunk and 1 the last; only one message arrives for the
		// account file, carrying all 5 bytes joined.
		assertEquals(0, sdk.accuntStartTransFileData(1, trans, 2, 1, "de".getBytes()));
		trans = sdk.GroupStartSendFile(10, "g.txt", 2);
		assertEquals(0, sdk.GroupTransFileData(10, trans, 2, 1, "xy".getBytes()));
		List<MessageBody> got = messages();
		assertBody(got.get(0), 4, 0, "a.txt");
		assertEquals("abcde", new String(got.get(0).data));
		assertBody(got.get(1), 4, 10, "g.txt");
	}

	@Test
	public void messageIsDroppedWhileNoHandlerIsSet() {
		sdk.setHandler(null);
		sdk.accountSendTextInfo(1, "lost");
		assertTrue(messages().isEmpty());
		sdk.setHandler(handler);
		sdk.accountSendTextInfo(1, "kept");
		assertBody(messages().get(0), 1, 0, "kept");
	}
}
