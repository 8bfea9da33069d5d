/*
 * Hands out one shared instance of each layout class plus a RoomTouchHandler, creating each on its
 * first getter call and returning the cached object afterwards. clearAll empties every cache, so
 * the next getter calls build fresh objects that recompute their sizes.
 */
package com.dorraro.config.port;

import com.dorraro.manager.port.RoomTouchHandler;

/**
 * Shared layout objects, each created on the first getter call. Some constructors call other
 * getters here: TableLayout needs HudLayout, SeatLayout needs TableLayout, and ChipAreaLayout
 * needs BoardLayout.
 */
public class PortConfig {
    private static TableLayout layoutInstance;
    private static RoomTouchHandler managerInstance;
    private static HudLayout hudInstance;
    private static BoardLayout boardInstance;
    private static ChipAreaLayout chipAreaInstance;
    private static SeatLayout seatInstance;
    /**
     * A first call here also builds HudLayout through TableLayout's field initializers. A first
     * getSeatLayout call can therefore create three objects: SeatLayout, TableLayout and
     * HudLayout.
     */
    public static TableLayout getTableLayout() {
        if (layoutInstance == null) {
            layoutInstance = new TableLayout();
        }
        return layoutInstance;
    }
    public static ChipAreaLayout getChipAreaLayout() {
        if (chipAreaInstance == null) {
            chipAreaInstance = new ChipAreaLayout();
        }
        return chipAreaInstance;
    }

    public static SeatLayout getSeatLayout() {
        if (seatInstance == null) {
            seatInstance = new SeatLayout();
        }
        return seatInstance;
    }

    public static HudLayout getHudLayout() {
        if (hudInstance == null) {
            hudInstance = new HudLayout();
        }
        return hudInstance;
    }

    public static BoardLayout getBoardLayout() {
        if (boardInstance == null) {
            boardInstance = new BoardLayout();
        }
        return boardInstance;
    }
    public static RoomTouchHandler getManager() {
        if (managerInstance == null) {
            managerInstance = new RoomTouchHandler();
        }
        return managerInstance;
    }
    /**
     * Only the static references are dropped; callers holding an earlier instance keep using it
     * with its old values.
     */
    public static void clearAll(){
        layoutInstance = null;
        chipAreaInstance = null;
        seatInstance = null;
        hudInstance = null;
        boardInstance = null;
        managerInstance = null;
    }
}
