/*
 * Orders pay items for a given level. The level picks a threshold amount, items whose num equals
 * it sort first, and all other pairs fall back to ascending roomOrder. A level below zero matches
 * no band, so every pair compares as equal.
 */
package com.lanveria.newpay.data;

import java.util.Comparator;

public class LevelComparator implements Comparator {
    private int level;
    
    public LevelComparator(int _level){
        this.level= _level;
    }

    /**
     * num 等于 base 的一项排在前面（两项都等于时按 roomOrder 比较），否则按 roomOrder 比较。
     */
    private int compareByThreshold(PayItem p0, PayItem p1, long base) {
        int c = 0;
        // c ends at -1 if only p0 matches, 1 if only p1 matches, and 0 if both or neither match;
        // e.g. with base 60000, p0.num 60000 and p1.num 5000, the result is -1.
        if (p0.num == base) {
            c = -1;
        }
        if (p1.num == base) {
            c += 1;
        }
        
        if (c == 0) {
            c = p0.roomOrder - p1.roomOrder;
        }
        return c;
    }

    public int compareItems(PayItem p0, PayItem p1) {
        int c = 0;
        // Bands are half-open, so level 25 falls in the second band and uses 60000.
        if(level >= 0 && level < 25) {
            c = compareByThreshold(p0, p1, 10000l);
        } else if(level >= 25 && level < 50) {
            c = compareByThreshold(p0, p1, 60000l);
        } else if(level >= 50 && level < 100) {
            c = compareByThreshold(p0, p1, 200000l);
        } else if(level >= 100 && level < 500) {
            c = compareByThreshold(p0, p1, 330000l);
        } else if(level >= 500 && level < 1000) {
            c = compareByThreshold(p0, p1, 1200000l);
        } else if(level >= 1000 && level < 4000) {
            c = compareByThreshold(p0, p1, 4000000l);
        } else if(level >= 4000 && level < 10000) {
            c = compareByThreshold(p0, p1, 7800000l);
        } else if(level >= 10000) {
            c = compareByThreshold(p0, p1, 17800000l);
        }
        return c;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((PayItem)lhs, (PayItem)rhs);
    }

}
