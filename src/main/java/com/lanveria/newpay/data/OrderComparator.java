/*
 * Sorts pay items by ascending order; PayCatalogManager.parseItems uses it to order each parsed
 * item list.
 */
package com.lanveria.newpay.data;

import java.util.Comparator;

/**
 * 比较器，将２个PayItem类型的对象按照它们的Order字段进行比较
 */
public class OrderComparator implements Comparator {

    public int compareByOrder(PayItem p0, PayItem p1) {
        return p0.order - p1.order;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByOrder((PayItem) lhs, (PayItem) rhs);
    }
}
