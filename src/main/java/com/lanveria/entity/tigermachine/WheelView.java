package com.lanveria.entity.tigermachine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * Reel of the slot machine: a cyclic wheel of icons that spins until the machine's result is
 * known and then stops on it.
 */
public class WheelView extends View {

    // Wheel Values
    int currentItem = 0;

    // Count of visible items
    private int visibleItems = 3;

    // Item height
    private int itemHeight = 0;

    // Horizontal padding and the gap below each item
    private int gapWidth = 0;
    private int gapHeight = 0;

    // Whether the user may drag and fling the wheel
    private boolean touchEnabled = false;

    // Scrolling
    WheelScroller scroller;
    boolean isScrollingPerformed;
    int scrollingOffset;

    // Spin state: 0 idle, 1 spinning until the result is known, 2 stopping on the result
    int spinState = 0;
    boolean stopping = false;
    int retryCount = 0;

    // Machine whose result the wheel stops on, and the wheel's place: 0 the lucky wheel,
    // 1 to 3 the reels, 4 a selection wheel
    TigerMachineData machineData;
    int wheelIndex = -1;

    // Items layout
    private LinearLayout itemsLayout;

    // The number of first item in layout
    private int firstItem;

    // View adapter
    ItemAdapter viewAdapter;

    // Recycle
    private ViewRecycler recycle = new ViewRecycler(this);

    // Listener
    WheelScrollListener wheelListener;

    // Scrolling listener
    ScrollCallback scrollingListener = new WheelScrollCallback(this);

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Creates a fresh scroller for the wheel
     */
    void init(Context context) {
        scroller = new WheelScroller(context, scrollingListener);
    }

    /**
     * Sets the wheel up for the machine
     *
     * @param visibleItems the count of visible items
     * @param gapWidth the horizontal padding
     * @param gapHeight the gap below each item
     * @param touchEnabled whether the user can scroll the wheel
     * @param machineData the machine whose results the wheel shows
     * @param wheelIndex 0 the lucky wheel, 1 to 3 the reels, 4 a selection wheel
     */
    public void setup(int visibleItems, int gapWidth, int gapHeight, boolean touchEnabled,
                      TigerMachineData machineData, int wheelIndex) {
        this.visibleItems = visibleItems;
        this.gapWidth = gapWidth;
        this.gapHeight = gapHeight;
        this.touchEnabled = touchEnabled;
        this.machineData = machineData;
        this.wheelIndex = wheelIndex;
        itemHeight = 0;
        invalidateWheel(true);
    }

    /**
     * Set the the specified scrolling interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.setInterpolator(interpolator);
    }

    /**
     * Gets view adapter
     */
    public ItemAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Sets view adapter. Usually new adapters contain different views, so
     * it needs to rebuild view by calling measure().
     */
    public void setViewAdapter(ItemAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    /**
     * Sets the listener told when a spin starts, stops or fails
     */
    public void setScrollListener(WheelScrollListener listener) {
        wheelListener = listener;
    }

    /**
     * Gets current value
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item w/o animation. Does nothing when index is wrong.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return; // throw?
        }

        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            while (index < 0) {
                index += itemCount;
            }
            index %= itemCount;
        }
        if (index != currentItem) {
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    /**
     * Invalidates wheel
     *
     * @param clearCaches if true then cached views will be clear
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            // cache all items
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange());
        }

        invalidate();
    }

    /**
     * Returns height of wheel item
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }

        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight() + gapHeight;
            return itemHeight;
        }

        return getHeight() / visibleItems;
    }

    /**
     * Calculates control width and creates text layouts
     */
    private int calculateLayoutWidth(int widthSize, int mode) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = itemsLayout.getMeasuredWidth() + 2 * gapWidth;
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
            }
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width - 2 * gapWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        buildViewForMeasuring();

        int width = calculateLayoutWidth(widthSize, widthMode);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = Math.max(getItemHeight() * visibleItems, getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layout(r - l, b - t);
    }

    /**
     * Sets layouts width and height
     */
    private void layout(int width, int height) {
        if (itemsLayout != null) {
            itemsLayout.layout(0, 0, width - 2 * gapWidth, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            updateView();
            drawItems(canvas);
        }
    }

    /**
     * Draws items
     */
    private void drawItems(Canvas canvas) {
        canvas.save();

        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(gapWidth, - top + scrollingOffset);

        itemsLayout.draw(canvas);

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !touchEnabled || getViewAdapter() == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // a drag by the user settles where it ends and reports the finish
                spinState = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        return scroller.onTouchEvent(event);
    }

    /**
     * Scrolls the wheel
     *
     * @param delta the scrolling value
     */
    void doScroll(int delta) {
        scrollingOffset += delta;

        int itemHeight = getItemHeight();
        if (itemHeight <= 0) {
            return;
        }
        int count = scrollingOffset / itemHeight;

        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();

        int fixPos = scrollingOffset % itemHeight;
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (itemCount > 0) {
            // fix position by rotating
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            // fix by rotating
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        }

        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            postInvalidate();
        }

        // update offset
        scrollingOffset = offset - count * itemHeight;
        if (getHeight() > 0 && scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /**
     * Scroll the wheel down by the given count of items: the current item goes back that many
     * places, wrapping round the wheel (item 7 of 10 scrolled by 5 stops on item 2).
     *
     * @param itemsToScroll items to scroll
     * @param time scrolling duration
     */
    public void scroll(int itemsToScroll, int time) {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            // not laid out yet: the items move at once, the scroll only keeps the timing
            setCurrentItem(currentItem - itemsToScroll);
        }
        int distance = scrollingOffset - itemsToScroll * itemHeight;
        scroller.scroll(distance, time);
    }

    /**
     * Spins the wheel until the machine's result is known; the scroll listener then stops it on
     * the result item.
     *
     * @param itemsToScroll items to scroll before the result is looked at
     * @param time scrolling duration
     */
    public void spin(int itemsToScroll, int time) {
        spinState = 1;
        stopping = false;
        scroll(itemsToScroll, time);
    }

    /**
     * Called whenever a spin round of the wheel comes to a stop
     */
    void onSpinStopped() {
        postInvalidate();
    }

    /**
     * Calculates range for wheel items
     */
    private ItemsRange getItemsRange() {
        if (getItemHeight() == 0) {
            return null;
        }

        int first = currentItem;
        int count = 1;

        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2; // top + bottom items
        }

        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                first--;
            }
            count++;

            // process empty items above the first or below the second
            int emptyItems = scrollingOffset / getItemHeight();
            first -= emptyItems;
            count += Math.abs(emptyItems);
        }
        return new ItemsRange(first, count);
    }

    /**
     * Rebuilds wheel items if necessary. Caches all unused items.
     *
     * @return true if items are rebuilt
     */
    private boolean rebuildItems() {
        boolean updated = false;
        ItemsRange range = getItemsRange();
        if (range == null) {
            return false;
        }
        if (itemsLayout != null) {
            int first = recycle.recycleItems(itemsLayout, firstItem, range);
            updated = firstItem != first;
            firstItem = first;
        } else {
            createItemsLayout();
            updated = true;
        }

        if (!updated) {
            updated = firstItem != range.getFirst() || itemsLayout.getChildCount() != range.getCount();
        }

        if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
            for (int i = firstItem - 1; i >= range.getFirst(); i--) {
                if (!addViewItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            firstItem = range.getFirst();
        }

        int first = firstItem;
        for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                first++;
            }
        }
        firstItem = first;

        return updated;
    }

    /**
     * Updates view. Rebuilds items and label if necessary, recalculate items sizes.
     */
    private void updateView() {
        if (rebuildItems()) {
            calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
            layout(getWidth(), getHeight());
        }
    }

    /**
     * Creates item layouts if necessary
     */
    private void createItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Builds view for measuring
     */
    private void buildViewForMeasuring() {
        // clear all items
        if (itemsLayout != null) {
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange());
        } else {
            createItemsLayout();
        }

        // add views
        int addItems = visibleItems / 2;
        for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }
    }

    /**
     * Adds view for item to items layout
     *
     * @param index the item index
     * @param first the flag indicates if view should be first
     * @return true if corresponding item exists and is added
     */
    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = gapHeight;
            if (view.getLayoutParams() != null) {
                params.width = view.getLayoutParams().width;
                params.height = view.getLayoutParams().height;
            }
            view.setLayoutParams(params);
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }

            return true;
        }

        return false;
    }

    /**
     * Returns view for specified item, wrapping the index around the cyclic wheel
     */
    private View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }
        int count = viewAdapter.getItemsCount();
        while (index < 0) {
            index = count + index;
        }

        index %= count;
        return viewAdapter.getView(index, recycle.getCachedView(), itemsLayout);
    }

    /**
     * Stops scrolling
     */
    public void stopScrolling() {
        scroller.stopScrolling();
    }
}
