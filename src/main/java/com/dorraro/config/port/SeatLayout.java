/*
 * Stores seat x positions and widths for five seats, plus heights and vertical offsets for eight
 * rows, all computed once in the constructor. Row offsets grow by a fixed step taken from
 * TableLayout.lineSpacing. Constructing a SeatLayout therefore builds the shared TableLayout, and
 * with it HudLayout, through PortConfig if they do not exist yet.
 */
package com.dorraro.config.port;

import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.NumberUtil;

public class SeatLayout {

    private final int[] xPositions;
    private final int[] seatWidths;
    private final int[] rowHeights;
    private final int[] rowOffsets;
    private int bottomLimit;
    private int topLimit;
    private int rightLimit;
    public SeatLayout() {

        this.xPositions = new int[] {
                NumberUtil.scaleHeight(82),
                NumberUtil.scaleHeight(146),
                NumberUtil.scaleHeight(210),
                NumberUtil.scaleHeight(274),
                NumberUtil.scaleHeight(338)
        };

        this.seatWidths = new int[] {
                NumberUtil.scaleWidth(400),
                NumberUtil.scaleWidth(400),
                NumberUtil.scaleWidth(400),
                NumberUtil.scaleWidth(400),
                NumberUtil.scaleWidth(400)
        };
        this.rowHeights = new int[8];
        this.rowHeights[0] = NumberUtil.scaleHeight(177);
        // Every row after the first copies row 0's height, so all eight rows are equally tall.
        for (int i = 1; i < 8; i++) {
            this.rowHeights[i] = this.rowHeights[0];
        }
        this.rowOffsets = new int[8];
        this.rowOffsets[0] = NumberUtil.scaleWidth(195);

        // Unscaled, the step is 22 + 5 = 27, giving offsets 195, 222, 249 and so on up to 195 + 7
        // * 27 = 384 for row 7.
        final int step = (PortConfig.getTableLayout().lineSpacing + NumberUtil.scaleWidth(5));
        for (int i = 1; i < 8; i++) {
            this.rowOffsets[i] = this.rowOffsets[i - 1] + step;
        }
        bottomLimit = NumberUtil.scaleWidth(372);
        topLimit = NumberUtil.scaleHeight(280);
        rightLimit = NumberUtil.scaleWidth(422);
    }

    public int getBottomLimit() {
        return bottomLimit;
    }
    public int getTopLimit() {
        return topLimit;
    }
    public int getRightLimit() {
        return rightLimit;
    }
    /**
     * No bounds check is made: an index outside 0..4 throws ArrayIndexOutOfBoundsException, unlike
     * the row getters below.
     */
    public int getXPosition(int index) {
        return xPositions[index];
    }
    public int getSeatWidth(int index) {
        return seatWidths[index];
    }
    public int getRowHeight(int index) {
        // Row lookups go through EmptyChecks.getIntOrDefault with -1 as the default value.
        return EmptyChecks.getIntOrDefault(rowHeights,index,-1);
    }
    public int getRowOffset(int index) {
        return EmptyChecks.getIntOrDefault(rowOffsets,index,-1);
    }
}
