/*
 * Abstract room layer with init, updateState and clearAll hooks, a per-instance show flag, and one
 * static flag shared by every layer.
 */
package com.dorraro.surface;

public abstract class RoomLayer {

    private static boolean flag = false;
    private boolean isShow = false;

    public abstract void init();

    public abstract void updateState();

    public abstract void clearAll();

    /**
     * Returns the per-instance isShow, not the shared static flag.
     */
    public boolean getFlag() {
        return isShow;
    }

    public static boolean getGlobalFlag() {
        return flag;
    }

    public void setGlobalFlag(boolean flag) {
        RoomLayer.flag = flag;
    }

    public void setFlag(boolean flag) {
        this.isShow = flag;
    }
}
