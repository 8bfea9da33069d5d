/*
 * Holds fixed screen positions for seats, chips, room and table. Each value is computed once,
 * during class initialization, by passing a base value through NumberUtil.scaleWidth or
 * scaleHeight. Callers read the values through static getters, through two index lookups that fall
 * back to their first entry, or through the public fields directly. Because nothing here
 * recomputes them, NumberUtil's scaling must already be set up when the class is first loaded.
 */
package com.dorraro.config.land;

import com.lanveria.common.utils.NumberUtil;

/**
 * Screen-scaled positions for seats, chips and the table.
 */
public class ButtonLayout {

	private static int cardOffsetQ = NumberUtil.scaleWidth(57);
	private static int cardOffsetR = NumberUtil.scaleHeight(33);

	private static int cardOffsetS = NumberUtil.scaleWidth(150);
	private static int cardOffsetE = NumberUtil.scaleHeight(35);
	private static int cardOffsetF = NumberUtil.scaleWidth(190);

	private static int roomHeightF = NumberUtil.scaleWidth(350);
	private static int roomHeightG = NumberUtil.scaleHeight(459);
	public static int roomSpanH = NumberUtil.scaleWidth(430);
	public static int chipOffsetI = NumberUtil.scaleWidth(60);
	public static int chipOffsetJ = NumberUtil.scaleHeight(60);
	public static int chipOffsetK = NumberUtil.scaleWidth(190);
	public static int chipOffsetL = NumberUtil.scaleHeight(60);
	public static int chipOffsetM = NumberUtil.scaleWidth(42);
	public static int chipOffsetN = NumberUtil.scaleHeight(36);
	// Unscaled start values, replaced by scaled ones in the static block below
	private static int roomWidthP= 430;
	private static int roomWidthQ= 30;

	public static int getCardOffsetE() {
		return cardOffsetE;
	}

	public static int getCardOffsetF() {
		return cardOffsetF;
	}

	public static int getCardOffsetQ() {
		return cardOffsetQ;
	}
	public static int getCardOffsetR() {
		return cardOffsetR;
	}
	public static int getCardOffsetS() {
		return cardOffsetS;
	}
	
    private static int chipStepValues[] = {NumberUtil.scaleWidth(60),NumberUtil.scaleWidth(120),NumberUtil.scaleWidth(180),NumberUtil.scaleWidth(240)};
    private static int seatXOffsets[] = {NumberUtil.scaleWidth(296),NumberUtil.scaleWidth(463),NumberUtil.scaleWidth(630)};    
    private static int seatYBase=NumberUtil.scaleHeight(423);

    static {
    	roomWidthP= NumberUtil.scaleHeight(429);
    	roomWidthQ= NumberUtil.scaleHeight(30);
    	
    	// tableOffsetR to U are declared at the end of the class with no initializers, and a
    	// static block may assign a field declared later. Those declarations run no code of their
    	// own, so the values set here stand. Giving any of them an initializer would overwrite
    	// these values, because it would run after this block.
    	tableOffsetR=NumberUtil.scaleWidth(636);
    	tableOffsetS= NumberUtil.scaleHeight(420);
    	
    	tableOffsetT=NumberUtil.scaleWidth(59);
    	tableOffsetU=NumberUtil.scaleHeight(34);
    }
    
	public static int getSeatYBase() {
		// Falls back to the unscaled 422 when the scaled value came out as 0, so this getter never
		// returns 0.
		return (seatYBase!=0)?seatYBase:422;
	}
	public static int getRoomHeightF() {
		return roomHeightF;
	}
	public static int getRoomHeightG() {
		return roomHeightG;
	}
	public static int getRoomWidthP() {
		return roomWidthP;
	}
	public static int getRoomWidthQ() {
		return roomWidthQ;
	}
	
	public static int getTableOffsetR() {
		return tableOffsetR;
	}
	public static int getTableOffsetS() {
		return tableOffsetS;
	}
	
	public static int getTableOffsetT() {
		return tableOffsetT;
	}
	
	public static int getTableOffsetU() {
		return tableOffsetU;
	}

	public static int seatXOffset(int index) {
    	// Any index outside 0 to 2 returns the first entry instead of throwing; for example,
    	// seatXOffset(3) and seatXOffset(-1) both give the scaled 296.
    	if((index<0)||(index>2)) return seatXOffsets[0];
    	return seatXOffsets[index];
    }

    public static int chipStepValue(int i) {
        // Indices outside 0 to 3 fall back to entry 0, so chipStepValue(4) returns the scaled 60,
        // the same as chipStepValue(0).
        if(i<0||i>3) return chipStepValues[0];
        return chipStepValues[i];
    }
    
    private static int tableOffsetR;

    private static int tableOffsetS; 

    private static int tableOffsetT;

    private static int tableOffsetU;
  

    
    
}
