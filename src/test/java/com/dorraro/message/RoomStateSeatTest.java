package com.dorraro.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Seat rotation: the local player's seat is drawn at the bottom position (5) of the nine. */
@RunWith(RobolectricTestRunner.class)
public class RoomStateSeatTest {

	@Test
	public void mySeatRotatesToBottom() {
		RoomState rs = RoomState.getInstance();
		rs.clearAll();
		rs.setStateB(3);
		rs.setEnabled(true);
		rs.setSeatState(9);
		assertEquals(5, rs.resolveSeat(3));
		assertEquals(1, rs.resolveSeat(8));
		assertEquals(9, rs.resolveSeat(7));
		assertEquals(3, rs.resolveSeatBack(5));
		assertEquals(8, rs.resolveSeatBack(1));
		assertEquals(0, rs.resolveSeat(10));
	}

	@Test
	public void seatAboveBottomRotatesBack() {
		RoomState rs = RoomState.getInstance();
		rs.clearAll();
		rs.setStateB(8);
		rs.setEnabled(true);
		rs.setSeatState(9);
		assertEquals(5, rs.resolveSeat(8));
		assertEquals(6, rs.resolveSeat(9));
		assertEquals(7, rs.resolveSeat(1));
		assertEquals(1, rs.resolveSeatBack(7));
	}

	@Test
	public void withoutRotationSeatsStay() {
		RoomState rs = RoomState.getInstance();
		rs.clearAll();
		rs.setSeatState(9);
		assertEquals(4, rs.resolveSeat(4));
		assertEquals(4, rs.resolveSeatBack(4));
	}
}
