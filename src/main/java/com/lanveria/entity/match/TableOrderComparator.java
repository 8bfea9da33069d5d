/*
 * Orders TaotaiRecords for sortTables by a single field chosen by type: 1 is tid, 2 and 3 are both
 * seats, 4 is play. Any other type treats all records as equal.
 */
package com.lanveria.entity.match;

import com.lanveria.db.TaotaiRecord;

import java.util.Comparator;

class TableOrderComparator implements Comparator<Object> {
    final MatchTableManager manager;
    private final int type;
    private final boolean ascending;

    TableOrderComparator(MatchTableManager manager, int type, boolean ascending) {
        this.manager = manager;
        this.type = type;
        this.ascending = ascending;
    }

    public int compare(Object lhs, Object rhs) {
        TaotaiRecord first = (TaotaiRecord) lhs;
        TaotaiRecord second = (TaotaiRecord) rhs;

        int ret = 0;
        // With ascending true the result is second minus first, so larger values come first. For
        // example, tids 5 and 9 give 9-5=4, which places 9 before 5. With false the sign flips.
        if (type == 1) {
            ret = second.getTid() - first.getTid();
        } else if (type == 2) {
            ret = second.getSeats() - first.getSeats();
        } else if (type == 3) {
            ret = second.getSeats() - first.getSeats();
        } else if (type == 4) {
            ret = second.getPlay() - first.getPlay();
        }

        if (!ascending) {
            ret = -ret;
        }

        return ret;
    }

    public boolean equals(Object arg0) {
        return true;
    }
}
