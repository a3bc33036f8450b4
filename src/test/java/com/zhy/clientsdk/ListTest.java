/*
 * Checks the list calls against the data the SDK serves once alice is logged in. getAccountList
 * appends to the caller's list. getGroupList fetches only when bForce is 1 and otherwise returns
 * the cached list. Group, member and remark-name changes show only after a forced refresh.
 */
package com.zhy.clientsdk;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Account, group and precept lists, group management, remark name. */
public class ListTest extends SdkTestBase {
	private List<WMGroupInfo> groups(int bForce) {
		List<WMGroupInfo> list = new ArrayList<>();
		sdk.getGroupList(list, bForce);
		return list;
	}

	private List<Integer> memberIds(WMGroupInfo group) {
		List<Integer> ids = new ArrayList<>();
		for (WMGroupMember m : group.getGroupMembers().getmGroupMembers()) {
			ids.add(m.mMemberAccountId);
		}
		ids.sort(null);
		return ids;
	}

	@Test
	public void accountListIsAppendedToTheCallersList() {
		// The list starts with one null entry to prove existing contents are kept: 1 + 4 accounts
		// gives size 5, and the first account, id 1, sits at index 1.
		List<WMAccountInfo> list = new ArrayList<>(Arrays.asList((WMAccountInfo) null));
		assertEquals(0, sdk.getAccountList(list, true));
		assertEquals(5, list.size());
		assertEquals(1, list.get(1).mAccountId);
		assertEquals("mac-a", list.get(1).mMacCode);
		assertEquals(1, list.get(1).mAccountStatus);
		assertEquals("bob", list.get(2).mAccountName);
		assertEquals(0, list.get(2).mAccountStatus);
	}

	@Test
	public void remarkNameShowsOnlyOnceTheCacheIsForced() {
		sdk.getAccountList(new ArrayList<>(), true);
		assertEquals(0, sdk.UpdateRemarkName("Ally"));
		List<WMAccountInfo> list = new ArrayList<>();
		sdk.getAccountList(list, false);
		assertEquals("alice", list.get(0).mAccountName);
		// list still holds the 4 unforced entries, so the forced batch starts at index 4, where
		// alice now carries the remark name.
		sdk.getAccountList(list, true);
		assertEquals("Ally", list.get(4).mAccountName);
	}

	@Test
	public void groupListRefreshesOnlyForOne() {
		WMGroupInfo patrol = groups(1).get(0);
		assertEquals(10, patrol.getGroupId());
		assertEquals("patrol", patrol.getGroupName());
		assertEquals(3, patrol.getGroupMembers().getmMemberCnt());
		assertEquals("bob", patrol.getGroupMembers().getmGroupMembers()[1].mMemberName);
		sdk.addGroup("ops", "[2]");
		assertEquals(1, groups(0).size());
		// bForce 0 and 2 both return the one cached group; only 1 fetches the new "ops" group.
		assertEquals(1, groups(2).size());
		assertEquals(2, groups(1).size());
	}

	@Test
	public void groupChangesShowInTheRefreshedList() {
		int id = sdk.addGroup("ops", "[2,4]");
		WMGroupInfo ops = groups(1).get(1);
		assertEquals(id, ops.getGroupId());
		assertEquals(1, ops.getOwnerAccountId());
		// The creator, alice (1), is counted as a member though only 2 and 4 were passed.
		assertEquals(Arrays.asList(1, 2, 4), memberIds(ops));
		assertEquals(0, sdk.addGroupMemberChanger(id, "[3]", 1));
		// The third argument picks the change: 1 adds account 3 and 2 removes account 2, so
		// [1,2,4] becomes [1,3,4].
		assertEquals(0, sdk.addGroupMemberChanger(id, "[2]", 2));
		assertEquals(Arrays.asList(1, 3, 4), memberIds(groups(1).get(1)));
		assertEquals(0, sdk.delGroup(id));
		assertEquals(1, groups(1).size());
	}

	@Test
	public void preceptListParsesItsMembers() {
		List<WMPreceptInfo> list = new ArrayList<>();
		sdk.getPreceptList(list);
		WMPreceptInfo drill = list.get(0);
		assertEquals(20, drill.getGroupId());
		assertEquals(2, drill.getOwnerAccountId());
		assertEquals(3, drill.getPreceptMembers().getMemberCnt());
		assertEquals("dave", drill.getPreceptMembers().getPreceptMembers()[2].mMemberName);
		assertEquals(0, sdk.answerPreceptJoinTalk(20, 1, 0));
		assertEquals(-2, sdk.answerPreceptJoinTalk(99, 1, 0));
	}
}
