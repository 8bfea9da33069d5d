/*
 * Holds a selected index and pushes each new value to at most one listener.
 */
package com.lanveria.entity.market.prop;

public class IndexHolder {
    public int currentIndex;
    public int index;
    public IndexListener listener;

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        // The index is stored before the listener is notified, so a listener that reads index sees
        // the new value. With no listener set, the value is only stored.
        this.index = index;
        if (listener != null) {
            listener.onIndexChanged(index);
        }
    }

    public IndexListener getListener() {
        return listener;
    }
}
