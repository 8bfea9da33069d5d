/*
 * Builds the pixel geometry of a three-slot chip area, scaling each design value once through
 * NumberUtil in the constructor and keeping it in final fields. The slot left edges and the end
 * position are derived from the board layout fetched through PortConfig, so creating a
 * ChipAreaLayout also creates the shared BoardLayout if none exists yet. The getters only read the
 * precomputed values.
 */
package com.dorraro.config.port;

import com.lanveria.common.utils.NumberUtil;

public class ChipAreaLayout {
    public final int slotWidth, slotGap, slotBorder, slotHeight;
    public final int areaWidth, areaHeight;
    public final int chipWidth, chipHeight;
    public final int chipGapX, chipGapY;

    private final int innerOffset;
    private final int innerMargin;
    private final int innerWidth;
    private final int endX;

    /**
     * Left edges of slots 0 to 2, filled once in the constructor and read through getSlotX.
     */
    private final int[] slotXs = new int[3];

    public ChipAreaLayout() {
        this.slotWidth   = NumberUtil.scaleHeight(133);
        this.slotGap     = NumberUtil.scaleWidth(62);
        this.slotBorder  = NumberUtil.scaleHeight(1);
        this.slotHeight  = NumberUtil.scaleHeight(100);
        this.areaWidth   = NumberUtil.scaleWidth(750);
        this.areaHeight  = NumberUtil.scaleHeight(380);
        this.chipWidth   = NumberUtil.scaleHeight(60);
        this.chipHeight  = NumberUtil.scaleWidth(60);
        this.innerOffset = NumberUtil.scaleHeight(48);
        this.innerMargin = NumberUtil.scaleWidth(36);
        this.chipGapX    = NumberUtil.scaleHeight(68);
        this.chipGapY    = NumberUtil.scaleWidth(42);
        // Derived from two scaled values; if scaling left numbers unchanged, this is 133 - 48 =
        // 85.
        this.innerWidth  = slotWidth - innerOffset;
        // each slot starts right after the previous one plus its border
        slotXs[0] = PortConfig.getBoardLayout().boardLeft + PortConfig.getBoardLayout().avatarSize;
        // With unscaled values, slots sit 133 + 1 = 134 apart, so slot 2 starts 268 to the right
        // of slot 0.
        slotXs[1] = slotXs[0] + slotWidth + slotBorder;
        slotXs[2] = slotXs[1] + slotWidth + slotBorder;
        // Taken from the board layout's lowestSeatY plus a scaled 50, not from the slot positions.
        endX = PortConfig.getBoardLayout().lowestSeatY + NumberUtil.scaleWidth(50);
    }
    public final int getEndX() {
        return endX;
    }
    public int getInnerOffset() {
        return innerOffset;
    }
    public int getInnerMargin() {
        return innerMargin;
    }
    public int getInnerWidth() {
        return innerWidth;
    }
    public final int getSlotX(int index) {
        // Any index outside 0..2, negative included, falls back to slot 0 instead of throwing;
        // getSlotX(3) returns slotXs[0].
        return ((index < 0) || (index > 2)) ? slotXs[0] : slotXs[index];
    }
}
