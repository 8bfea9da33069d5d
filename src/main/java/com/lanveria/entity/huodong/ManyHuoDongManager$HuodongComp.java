/*
 * Orders activities by ascending sort value, with equal values comparing as 0; explicit
 * comparisons avoid the int overflow that subtracting the two values could cause.
 */
package com.lanveria.entity.huodong;

import java.util.Comparator;

class ManyHuoDongManager$HuodongComp
        implements Comparator<Huodong> {
    final ManyHuoDongManager this$0;

    ManyHuoDongManager$HuodongComp(ManyHuoDongManager manager) {
        this.this$0 = manager;
    }

    @Override
    public int compare(Huodong huodong1, Huodong huodong2) {
        if (huodong1.sort > huodong2.sort) {
            return 1;
        }
        if (huodong1.sort < huodong2.sort) {
            return -1;
        }
        return 0;
    }
}
