/*
 * Provides seat and table geometry as four parallel seat arrays looked up by index, plus getters
 * for table size and insets, all computed once when the class initializes. The x and width lookups
 * take indices 0 to 4 with no check. The y and height lookups cover 0 to 7 and return -1 for
 * anything else, so callers must keep the two index ranges apart.
 */
package com.dorraro.config.land;

import com.lanveria.common.utils.NumberUtil;

/**
 * Screen-scaled seat and table layout values.
 */
public class LandLayout {

	/**
	 * Before scaling, the seat x positions step by 64: 240, 304, 368, 432, 496.
	 */
	private static int seatXList[]= {
		NumberUtil.scaleWidth(240),
		NumberUtil.scaleWidth(304),
		NumberUtil.scaleWidth(368),
		NumberUtil.scaleWidth(432),
		NumberUtil.scaleWidth(496),		
	};
	/**
	 * All five widths share the base 171, so seatWidthAt returns the same value for every valid
	 * index.
	 */
	private static int seatWidthList[]= {
		NumberUtil.scaleHeight(171),
		NumberUtil.scaleHeight(171),
		NumberUtil.scaleHeight(171),
		NumberUtil.scaleHeight(171),
		NumberUtil.scaleHeight(171),
	};	
    private static int seatYList[]= {
    	NumberUtil.scaleWidth(353),
    	NumberUtil.scaleWidth(275),
    	NumberUtil.scaleWidth(437),
    	NumberUtil.scaleWidth(150),
    	NumberUtil.scaleWidth(560),
    	NumberUtil.scaleWidth(150),
    	NumberUtil.scaleWidth(560),
    	NumberUtil.scaleWidth(150),
	};
	private static int seatHeightList[]= {    	
    	NumberUtil.scaleHeight(114),
    	NumberUtil.scaleHeight(142),
    	NumberUtil.scaleHeight(142),
    	NumberUtil.scaleHeight(173),
    	NumberUtil.scaleHeight(173),
    	NumberUtil.scaleHeight(199),
    	NumberUtil.scaleHeight(199),
    	NumberUtil.scaleHeight(225),
	};
	
	private static int tableWidth=NumberUtil.scaleWidth(372);
	private static int tableHeight=NumberUtil.scaleHeight(280);
	private static int tableTop=NumberUtil.scaleWidth(422);
	
	private static int tableInsetC=NumberUtil.scaleWidth(15);
	private static int tableInsetD=NumberUtil.scaleHeight(4);	
	private static int tableInsetE=NumberUtil.scaleWidth(12);
	private static int tableInsetF=NumberUtil.scaleHeight(20);	
	private static int tableInsetG=NumberUtil.scaleWidth(70);
	
	

	public static int getTableWidth() {
		return tableWidth;
	}
	public static int getTableHeight() {
		return tableHeight;
	}
	public static int getTableTop() {
		return tableTop;
	}
	public static int getTableInsetC() {
		return tableInsetC;
	}
	public static int getTableInsetD() {
		return tableInsetD;
	}
	public static int getTableInsetE() {
		return tableInsetE;
	}
	public static int getTableInsetF() {
		return tableInsetF;
	}
	public static int getTableInsetG() {
		return tableInsetG;
	}
	
	public static int seatXAt(int index) {
        // Unchecked: an index outside 0 to 4 throws ArrayIndexOutOfBoundsException, and
        // seatWidthAt below behaves the same way.
        return seatXList[index];
    }

    public static int seatWidthAt(int index){
        return seatWidthList[index];
    }

    public static int seatYAt(int index){
        // An out-of-range index gives -1 instead of throwing; for example, seatYAt(8) returns -1.
        // Callers must test for -1 before using the result as a coordinate, and seatHeightAt
        // follows the same rule.
        if((index<0)||index>=seatYList.length) return -1;
        return seatYList[index];
    }

    public static int seatHeightAt(int index){
    	if((index<0)||index>=seatHeightList.length) return -1;
    	return seatHeightList[index];
    }
    
	
}
