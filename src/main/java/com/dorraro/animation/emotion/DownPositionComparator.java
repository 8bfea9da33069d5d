/*
 * Orders EmotionPack objects by ascending downPosition. getLocalEmotions uses it to sort the packs
 * it rebuilds from the download history.
 */
package com.dorraro.animation.emotion;

import java.util.Comparator;

class DownPositionComparator implements Comparator {
    final EmotionManager manager;
    DownPositionComparator(EmotionManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object first, Object second) {
        EmotionPack firstPack = (EmotionPack)first;
        EmotionPack secondPack = (EmotionPack)second;
        return this.compareDownPosition(firstPack, secondPack);
    }

    public int compareDownPosition(EmotionPack first, EmotionPack second) {
        // Returns -1, 0 or 1 by comparing, not subtracting; for example, 3 against 7 gives -1.
        return first.downPosition > second.downPosition?1:(first.downPosition < second.downPosition?-1:0);
    }
}
