/*
 * Orders EmotionPack objects by ascending position for getSortedEmotions. Equal positions compare
 * as 0, so the stable Collections.sort keeps their existing order.
 */
package com.dorraro.animation.emotion;

import java.util.Comparator;

class PagePositionComparator implements Comparator {
    final EmotionManager manager;
    PagePositionComparator(EmotionManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object first, Object second) {
        EmotionPack firstPack = (EmotionPack)first;
        EmotionPack secondPack = (EmotionPack)second;
        return this.comparePagePosition(firstPack, secondPack);
    }

    public int comparePagePosition(EmotionPack first, EmotionPack second) {
        // Returns -1, 0 or 1; for example, positions 5 and 2 give 1.
        return first.position > second.position?1:(first.position < second.position?-1:0);
    }
}
