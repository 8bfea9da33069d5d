package com.lanveria.entity.tigermachine;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycles items that wheel removed while rotation
 */
public class ViewRecycler {

    // Cached views
    private List<View> cachedViews;

    // Discarded views
    private List<View> discardedViews;

    // Wheel view
    private WheelView wheel;

    /**
     * Constructor
     *
     * @param wheel the wheel view
     */
    public ViewRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * Returns view from list
     *
     * @param list the list to get view from
     * @return the cached view
     */
    private View pollView(List<View> list) {
        View view = null;
        // Takes from the front, so views come back in the order they were stored. A null or empty
        // list gives null.
        if (list != null && list.size() > 0) {
            view = list.get(0);
            list.remove(0);
        }
        return view;
    }

    /**
     * Adds view to the list, creating the list if needed
     *
     * @param view the view to add
     * @param items the items
     * @return the list containing the view
     */
    private List<View> addToList(View view, List<View> items) {
        if (items == null) {
            items = new LinkedList<View>();
        }
        items.add(view);
        return items;
    }

    /**
     * Recycles item
     *
     * @param view the item view to be recycled
     * @param itemIndex the index of recycled item
     */
    private void recycle(View view, int itemIndex) {
        // Indexes outside the adapter's range go to the discarded list and in-range ones go to the
        // cache. getCachedView and getDiscardedView then serve them separately.
        int count = wheel.getViewAdapter().getItemsCount();
        if (itemIndex < 0 || itemIndex >= count) {
            // Cache discarded item
            discardedViews = addToList(view, discardedViews);
        } else {
            while (itemIndex < 0) {
                itemIndex += count;
            }
            itemIndex %= count;
            // Cache item view
            cachedViews = addToList(view, cachedViews);
        }
    }

    /**
     * Clears wheel
     *
     * @param container the wheel view container
     * @param firstItem the number of first item in layout
     * @param range the range of current values
     * @return the new number of first item
     */
    public int recycleItems(LinearLayout container, int firstItem, ItemsRange range) {
        // index follows the adapter position of child i. i advances only when a child is kept,
        // because removeViewAt shifts the next child into slot i. Example: firstItem 3, range
        // starting at 5, children 3, 4 and 5: two removals at slot 0, and the method returns 5.
        int index = firstItem;
        for (int i = 0; i < container.getChildCount();) {
            if (!range.contains(index))  {
                recycle(container.getChildAt(i), index);
                container.removeViewAt(i);
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Clears all views
     */
    public void clearAll() {
        // The lists are kept and only emptied.
        if (cachedViews != null) {
            cachedViews.clear();
        }
        if (discardedViews != null) {
            discardedViews.clear();
        }
    }

    /**
     * Gets view from cache
     *
     * @return the first view in cache.
     */
    public View getCachedView() {
        return pollView(cachedViews);
    }

    /**
     * Gets discarded view
     *
     * @return the first discarded view
     */
    public View getDiscardedView() {
        return pollView(discardedViews);
    }
}
