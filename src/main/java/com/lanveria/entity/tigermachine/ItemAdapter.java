package com.lanveria.entity.tigermachine;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 */
public interface ItemAdapter {

    /**
     * Gets items count
     */
    public int getCount();

    /**
     * Gets a wheel item by index.
     */
    public View getView(int index, View convertView, ViewGroup parent);

    /**
     * Gets a view for the empty item, shown outside the items of a non-cyclic wheel.
     */
    public View getDropDownView(View convertView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * The wheel and its recycler count items under this name.
     */
    public default int getItemsCount() {
        return getCount();
    }
}
