/*
 * Orders RoomInfo objects by a chosen key. Types 0, 2 and 3 are handed entirely to
 * RoomListManager.compareRooms, type 1 compares tid and type 4 compares play count. For the
 * remaining types the difference is negated unless ascending is set, then replaced by the rank
 * difference when the ranks differ.
 */
package com.lanveria.entity.halllist;

import com.lanveria.db.RoomInfo;

import java.util.Comparator;

class RoomComparator
        implements Comparator<Object>
{
    private final boolean ascending;
    private final int type;
    final RoomListManager roomList;

    RoomComparator(RoomListManager roomList, int type, boolean ascending)
    {
        this.roomList = roomList;
        this.type = type;
        this.ascending = ascending;
    }

    @Override
    public boolean equals(Object obj)
    {
        return true;
    }

    @Override
    public int compare(Object o1, Object o2) {
        RoomInfo room1 = (RoomInfo)o1;
        RoomInfo room2 = (RoomInfo)o2;
        if (this.type == 0)
            return this.roomList.compareRooms(room1, room2, this.type, this.ascending);
        int std = 0;
        // For room1 tid 5 and room2 tid 9 this gives 4, which becomes -4 when ascending is false.
        if (this.type == 1)
            std = room2.getTid() - room1.getTid();
        if (this.type == 2)
            return this.roomList.compareRooms(room1, room2, this.type, this.ascending);

        if (this.type == 3)
            return this.roomList.compareRooms(room1, room2, this.type, this.ascending);

        if(this.type == 4)
            std =  room2.getPlay() - room1.getPlay();
        // Any type other than 1 or 4 reaching here leaves std at 0, so the rooms tie unless their
        // ranks differ.
        if (!this.ascending)
            std = -std;
        // rank always takes precedence over the chosen sort key
        if (room2.getIsRank() != room1.getIsRank())
            std = room2.getIsRank() - room1.getIsRank();
        return std;
    }
}
