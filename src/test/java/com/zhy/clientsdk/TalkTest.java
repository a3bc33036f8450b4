/*
 * Runs the talk, mic and conference calls of each feature in order and compares all return codes
 * at once. Each call on a known account or group returns 0, and the final call on the unknown id
 * 99 returns -2.
 */
package com.zhy.clientsdk;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** One-to-one talk, group talk and mic, voice conference. */
public class TalkTest extends SdkTestBase {
	@Test
	public void accountTalk() {
		// Java evaluates array elements left to right, so start, answer and stop run in that
		// order.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, -2 }, new int[] { sdk.accountStartVideoTalk(2),
				sdk.accountStartVideoTalkAnswer(2, 1, 0), sdk.accountStopVideoTalk(2), sdk.accountStartAudioTalk(3),
				sdk.accountStartAudioTalkAnswer(3, 1, 0), sdk.accountStopAudioTalk(3), sdk.accountStartVideoTalk(99) });
	}

	@Test
	public void groupTalk() {
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, -2 }, new int[] { sdk.groupStartVideoTalk(10),
				sdk.groupStartVideoTalkAnswer(10, 2, 1, 0), sdk.groupStopVideoTalk(10), sdk.groupStartAudioTalk(10),
				sdk.groupStartAudioTalkAnswer(10, 2, 1, 0), sdk.groupRobMic(10), sdk.groupFreeMic(10),
				sdk.groupStopAudioTalk(10), sdk.groupRobMic(99) });
	}

	@Test
	public void voiceConference() {
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, -2 }, new int[] { sdk.groupStartVoiceConference(10, 1),
				sdk.groupStartVoiceConferenceAnswer(10, 2, 1, 0), sdk.GroupMemberVoiceConference(10, 3, true, 1),
				sdk.GroupMemberVoiceConferenceReject(10, 3), sdk.groupStopVoiceConference(10),
				sdk.groupStartVoiceConference(99, 1) });
	}
}
