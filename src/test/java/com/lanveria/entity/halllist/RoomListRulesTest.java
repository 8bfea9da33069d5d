package com.lanveria.entity.halllist;

import static org.junit.Assert.assertEquals;

import com.lanveria.db.RoomInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room list's sort and filters: id and player sorts, ranked rooms first, hide full, search, table type. */
@RunWith(RobolectricTestRunner.class)
public class RoomListRulesTest {

	private static RoomInfo room(int tid, int play, int max, int ttype, int rank) {
		RoomInfo r = new RoomInfo();
		r.setTid(tid);
		r.setPlay(play);
		r.setMaxPlayers(max);
		r.setTtype(ttype);
		r.setIsRank(rank);
		return r;
	}

	private static String tids(ArrayList<RoomInfo> rooms) {
		StringBuilder sb = new StringBuilder();
		for (RoomInfo r : rooms) {
			sb.append(r.getTid()).append(' ');
		}
		return sb.toString().trim();
	}

	private static ArrayList<RoomInfo> rooms() {
		return new ArrayList<RoomInfo>(Arrays.asList(room(120, 9, 9, 0, 0), room(12, 3, 9, 6, 0),
				room(312, 0, 6, 0, 0), room(7, 5, 9, 0, 0)));
	}

	@Test
	public void sortsByIdBothWaysAndRankedRoomsComeFirst() {
		RoomListManager manager = new RoomListManager();
		ArrayList<RoomInfo> list = rooms();
		manager.sortRooms(list, 1, false);
		assertEquals("7 12 120 312", tids(list));
		manager.sortRooms(list, 1, true);
		assertEquals("312 120 12 7", tids(list));
		list.get(3).setIsRank(1);
		manager.sortRooms(list, 1, false);
		assertEquals(7, list.get(0).getTid());
	}

	@Test
	public void sortsByPlayers() {
		ArrayList<RoomInfo> list = rooms();
		new RoomListManager().sortRooms(list, 4, true);
		assertEquals("120 7 12 312", tids(list));
	}

	@Test
	public void hidesFullRoomsSearchesByIdAndFiltersTableType() {
		RoomListManager manager = new RoomListManager();
		ArrayList<RoomInfo> list = rooms();
		manager.removeFullRooms(list);
		assertEquals("12 312 7", tids(list));
		list = rooms();
		manager.filterRoomsById(list, "12");
		assertEquals("120 12 312", tids(list));
		list = rooms();
		// the common-table view leaves out the quick (type 6) tables
		manager.filterRoomsByType(list, true, 6);
		assertEquals("120 312 7", tids(list));
	}
}
