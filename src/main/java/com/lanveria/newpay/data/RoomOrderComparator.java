/*
 * Sorts pay items by ascending roomOrder, the same fallback order that LevelComparator uses.
 */
package com.lanveria.newpay.data;

import java.util.Comparator;

public class RoomOrderComparator implements Comparator {

    public int compareByRoomOrder(PayItem p0, PayItem p1) {
    	return p0.roomOrder - p1.roomOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByRoomOrder((PayItem) lhs, (PayItem) rhs);
    }
}
