/*
 * Callback that receives the newly set index from IndexHolder.setIndex.
 */
package com.lanveria.entity.market.prop;

public interface IndexListener {
    public void onIndexChanged(int newIndex);
}
