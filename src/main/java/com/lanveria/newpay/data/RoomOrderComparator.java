package com.lanveria.newpay.data;

import java.util.Comparator;

public class RoomOrderComparator implements Comparator {

    public int compareByRoomOrder(PayItem p0, PayItem p1) {
    	return p0.roomOrder - p1.roomOrder;
    }

    @Override
    public int compare(Object arg0, Object arg1) {

        return compareByRoomOrder((PayItem) arg0, (PayItem) arg1);
    }
}
