/*
 * Holds the pixel geometry of a nine-seat table screen, with each value passed once through
 * NumberUtil.scaleX or scaleY when the object is built. Per-seat getters clamp a 1-based seat
 * number and then read a ten-entry array. The last entry of each array replaces seat 5 whenever
 * RoomState reports its flag enabled. That flag is read on every call, so a change shows up at
 * once, but the hand, name and footer values derived from seatX, seatY and lowestSeatY are fixed
 * at construction. The seat helpers at the end forward to the seat and name getters.
 */
package com.dorraro.config.port;

import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.message.RoomState;

public class BoardLayout {
	
    /**
     * The full width that boardWidth and the local player's background (selfBgWidth) are measured
     * against.
     */
    public final int baseWidth = NumberUtil.scaleX(480);
	
	
	/**
	 * The height of the footer strip, which lowestSeatY subtracts from the screen height and
	 * footerInnerHeight, selfBgHeight and handCardBgHeight reuse. Java instance initializers run
	 * top to bottom, so this field must stay declared above the fields that read it.
	 */
	public final int footerHeight = NumberUtil.scaleY(132);
    /**
     * These accessors return private values declared further down. They run after construction, so
     * declaration order does not matter for them as it does for field initializers.
     */
    public int getArrowSize(){
    	return arrowSize;
    }
    public int getArrowGap(){
    	return arrowGap;
    }
    public int getDealerSize(){
    	return dealerSize;
    }
    public int getDealerOffset(){
    	return dealerOffset;
    }
    public int getTimerGap(){
    	return timerGap;
    }
    public int getRankWidth(){
    	return rankWidth;
    }
    public int getRankHeight(){
    	return rankHeight;
    }
    public int getRankGap(){
    	return rankGap;
    }
    public int getRankOffsetX(){
    	return rankOffsetX;
    }
    public int getRankOffsetY(){
    	return rankOffsetY;
    }
    
    public int getPointerY(){
    	return pointerY;
    }
    public int getPointerOffset(){
    	return pointerOffset;
    }

	public final int originY = 0;
	/**
	 * This is computed once, when the object is built. Later changes to screen height or the
	 * bottom margin are not picked up.
	 */
	public final int lowestSeatY = ScreenMetrics.getScreenHeight() - footerHeight
			- PortConfig.getTableLayout().badgeOffset;
	public final int avatarSize = NumberUtil.scaleX(80);
	public final int nameBarHeight = NumberUtil.scaleX(28);
	public final int padding = NumberUtil.scaleX(10);
	/**
	 * Sits a scaled 10-unit gap below the name bar. It is reused for the alternate seat's name Y
	 * (nameYs[9]), for selfChipTextOffsetY and getNameTextOffsetY, and as the base of
	 * coinTextOffsetY.
	 */
	public final int labelY = NumberUtil.scaleY(10) + nameBarHeight;
	public final int seatBadgeOffset = NumberUtil.scaleX(63);
	public final int seatBadgeSpacing = NumberUtil.scaleY(63);
	public final int footerInnerHeight = footerHeight - NumberUtil.scaleY(4);

	// Entry 9 is used for seat 5 when the room state flag is set
	private final int[] seatX = new int[] { 
			NumberUtil.scaleX(256),
			NumberUtil.scaleX(345), NumberUtil.scaleX(356), NumberUtil.scaleX(356),
			NumberUtil.scaleX(185), NumberUtil.scaleX(8), NumberUtil.scaleX(8), NumberUtil.scaleX(15),NumberUtil.scaleX(94),
			0 };
	/**
	 * Its last entry is lowestSeatY, which puts the alternate seat-5 spot on the footer line.
	 * lowestSeatY must be declared above this array for the initializer to read it.
	 */
	private final int[] seatY = new int[] { 
			NumberUtil.scaleY(57),
			NumberUtil.scaleY(167), NumberUtil.scaleY(284), NumberUtil.scaleY(502),
			NumberUtil.scaleY(642), NumberUtil.scaleY(502), NumberUtil.scaleY(284), NumberUtil.scaleY(167), NumberUtil.scaleY(57),
			lowestSeatY };
	/**
	 * These fields refer to the same arrays as seatX and seatY, not copies. getSeatXCopy and
	 * getSeatYCopy therefore differ from getSeatX and getSeatY only in never switching to the
	 * alternate seat-5 entry.
	 */
	private final int[] seatXCopy = seatX;
	private final int[] seatYCopy = seatY;

	/**
	 * In this and every per-seat array below, indices 0 to 8 map to seats 1 to 9 and index 9 is
	 * the alternate seat 5. The getters read index seat minus one.
	 */
	private final int[] avatarWidths = new int[] {
			NumberUtil.scaleX(280),   NumberUtil.scaleX(315), NumberUtil.scaleX(328),
			NumberUtil.scaleX(330),  NumberUtil.scaleX(275),NumberUtil.scaleX(130),  NumberUtil.scaleX(135), NumberUtil.scaleX(141),
			NumberUtil.scaleX(180),  NumberUtil.scaleX(250) };

	private final int[] chipXs = new int[] { 
			NumberUtil.scaleY(160),  NumberUtil.scaleY(290), NumberUtil.scaleY(295),
			NumberUtil.scaleY(575), NumberUtil.scaleY(615), NumberUtil.scaleY(560),  NumberUtil.scaleY(290), NumberUtil.scaleY(290),
			NumberUtil.scaleY(168) , NumberUtil.scaleY(495) };
	private final int[] chipWidths = new int[] { 
			NumberUtil.scaleX(295),    NumberUtil.scaleX(310), NumberUtil.scaleX(315),
			NumberUtil.scaleX(315),  NumberUtil.scaleX(224),   NumberUtil.scaleX(141),    NumberUtil.scaleX(135), NumberUtil.scaleX(141),
			NumberUtil.scaleX(150),   NumberUtil.scaleX(208)};
	private final int[] chipYs = new int[] { 
			NumberUtil.scaleY(160),  NumberUtil.scaleY(245), NumberUtil.scaleY(355),
			NumberUtil.scaleY(502),  NumberUtil.scaleY(562), NumberUtil.scaleY(502),  NumberUtil.scaleY(355), NumberUtil.scaleY(245),
			NumberUtil.scaleY(160),  NumberUtil.scaleY(495) };

	private final int[] frameWidths = new int[] {
			NumberUtil.scaleX(255),   NumberUtil.scaleX(347),  NumberUtil.scaleX(357),
			NumberUtil.scaleX(357),  NumberUtil.scaleX(187),   NumberUtil.scaleX(10),   NumberUtil.scaleX(10), NumberUtil.scaleX(17),
			NumberUtil.scaleX(96),   NumberUtil.scaleX(6) };

	private final int[] frameXs = new int[] { 
			NumberUtil.scaleY(118),   NumberUtil.scaleY(227),  NumberUtil.scaleY(345),
			NumberUtil.scaleY(561),  NumberUtil.scaleY(702),   NumberUtil.scaleY(561),  NumberUtil.scaleY(345), NumberUtil.scaleY(227),
			NumberUtil.scaleY(118),  NumberUtil.scaleY(750) };

	private final int[] seatWidths = new int[] {
			NumberUtil.scaleX(254),NumberUtil.scaleX(346), NumberUtil.scaleX(356),
			NumberUtil.scaleX(356),NumberUtil.scaleX(186),  NumberUtil.scaleX(9),    NumberUtil.scaleX(9), NumberUtil.scaleX(16),
			NumberUtil.scaleX(95),  NumberUtil.scaleX(5) };
	private final int[] seatHeights = new int[] {
			NumberUtil.scaleY(78),   NumberUtil.scaleY(187), NumberUtil.scaleY(305),
			NumberUtil.scaleY(521), NumberUtil.scaleY(662), NumberUtil.scaleY(521), NumberUtil.scaleY(305), NumberUtil.scaleY(187),
			NumberUtil.scaleY(78), NumberUtil.scaleY(700) };

	// hand / name / other frame constants
	public final int cardHeight = NumberUtil.scaleX(115);
	public final int cardOffsetY = NumberUtil.scaleY(94);
	public final int actionBarWidth = NumberUtil.scaleX(124);
	public final int actionBarY = NumberUtil.scaleY(106);
	public final int smallGap = NumberUtil.scaleX(8);
	public final int labelOffset = NumberUtil.scaleY(27);
	public final int handGap = NumberUtil.scaleX(42);
	public final int handGapY = NumberUtil.scaleY(42);
	public final int cardOffsetYInner = cardOffsetY - NumberUtil.scaleY(5);
	public final int timerSize = NumberUtil.scaleX(80);
	public final int timerOffset = NumberUtil.scaleX(65);
	public final int iconGapY = NumberUtil.scaleY(30);
	public final int wideGap = NumberUtil.scaleX(78);
	public final int iconGapY2 = NumberUtil.scaleY(30);
	public final int bubbleWidth = NumberUtil.scaleX(70);
	public final int bubbleGapY = NumberUtil.scaleY(30);
	public final int bubbleHeight = NumberUtil.scaleX(78);
	public final int bubbleYOffset = NumberUtil.scaleY(31);
	public final int bubbleXOffset = NumberUtil.scaleX(31);
	public final int bubbleYStep = NumberUtil.scaleY(42);
	
	private final int arrowSize = NumberUtil.scaleX(16);
	private final int arrowGap = NumberUtil.scaleY(10);
	private final int dealerSize = NumberUtil.scaleX(40);
	private final int dealerOffset = NumberUtil.scaleY(50);
	
	private final int timerGap = NumberUtil.scaleY(6);
	
	/**
	 * rankWidth, rankHeight, rankOffsetX, rankOffsetY, pointerY and pointerOffset are not final,
	 * but no method in this class assigns them, so their getters return the construction-time
	 * values.
	 */
	private int rankWidth = NumberUtil.scaleY(27);
	private int rankHeight = NumberUtil.scaleX(40);
	private final int rankGap = NumberUtil.scaleX(20);
	private int rankOffsetX = NumberUtil.scaleY(-7);
	private int rankOffsetY = NumberUtil.scaleX(-5);
	
	private int pointerY = NumberUtil.scaleX(143);
	private int pointerOffset = NumberUtil.scaleY(106);

	// bet area
	public final int betX = NumberUtil.scaleX(193);
	public final int betY = NumberUtil.scaleY(121);

	// center asset offsets
	public final int centerX = NumberUtil.scaleX(150);
	public final int centerY = NumberUtil.scaleY(532);
	public final int centerGap = NumberUtil.scaleX(38);
	public final int centerOffsetY = NumberUtil.scaleY(64);
	public final int deckWidth = NumberUtil.scaleX(91);
	public final int deckY = NumberUtil.scaleY(103);
	
	/**
	 * The result box and the chat anchor share centerY and sit to the right of centerX. The result
	 * box borrows deckWidth and deckY as its width and height.
	 */
	public final int resultX = centerX + NumberUtil.scaleX(74);
	public final int resultY = centerY;
	public final int resultWidth = deckWidth;
	public final int resultHeight = deckY;
	public final int chatX = centerX + NumberUtil.scaleX(25);
	public final int chatY = centerY;


	// extra layout groups
	public final int screenMarginLeft = PortConfig.getTableLayout().tableLeft;
	/**
	 * Both screen margins copy tableLeft and tableTop from PortConfig's table layout once, at
	 * construction.
	 */
	public final int screenMarginTop = PortConfig.getTableLayout().tableTop;
	public final int potX = centerX + NumberUtil.scaleX(52);
	public final int potY = centerY + NumberUtil.scaleY(35);
	public final int potWidth = potX + NumberUtil.scaleX(30);
	public final int potHeight = potY - NumberUtil.scaleY(5);

	// Positions derived from the seat offsets
	private final int[] handXs = new int[] { 
			seatX[0] + handGap,
			seatX[1] - SignalLevelConfig.chipAreaWidth, seatX[2] - SignalLevelConfig.chipAreaWidth, seatX[3] - SignalLevelConfig.chipAreaWidth,
			seatX[4] + handGap, seatX[5] + handGap, seatX[6] + handGap,
			seatX[7] + handGap,
			seatX[8] + handGap,
			seatX[9]	+  seatBadgeOffset};
	/**
	 * This is the same array as seatY, so a hand sits at its seat's Y and getHandY(5) with the
	 * flag set returns lowestSeatY.
	 */
	private final int[] handYs = seatY;

	/**
	 * Seats 1, 5 and 9 add both smallGap and handGap, seats 2 to 4 add only smallGap, and seats 6
	 * to 8 add wideGap. The alternate entry is seatX[9] + avatarSize, which equals avatarSize
	 * because seatX[9] is 0.
	 */
	private final int[] nameXs = new int[] { 
			seatX[0] + smallGap + handGap,
			seatX[1] + smallGap, seatX[2] + smallGap, seatX[3] + smallGap,
			seatX[4] + smallGap + handGap, seatX[5] + wideGap, seatX[6] + wideGap, seatX[7] + wideGap,
			seatX[8] + smallGap + handGap,
			seatX[9] +avatarSize};
	
	/**
	 * Each name sits labelOffset below its seat, except the alternate entry, which uses labelY
	 * below lowestSeatY.
	 */
	private final int[] nameYs = new int[] { 
			seatY[0] + labelOffset,
			seatY[1] + labelOffset, seatY[2] + labelOffset, seatY[3] + labelOffset,
			seatY[4] + labelOffset, seatY[5] + labelOffset, seatY[6] + labelOffset, seatY[7] + labelOffset,
			seatY[8] + labelOffset,
			seatY[9] + labelY };

	// Seats outside 1..9 fall back to seat 1
	private final int clampSeat(int seat) {
		// For example, seat 0 or 10 gives 1, so the caller reads index 0, while seat 5 stays 5 and
		// reads index 4.
		return (seat < 1 || seat > 9) ? 1 : seat;
	}

	/**
	 * Returns the array itself, not a copy, so a caller writing into it changes what the seat
	 * getters, the Copy getters and getHandY return. handXs, nameXs and nameYs keep their
	 * construction-time values.
	 */
	public final int[] getSeatXs() {
		return seatX;
	}

	public final int[] getSeatYs() {
		return seatY;
	}

	public final int getSeatX(int seat) {
		int s = clampSeat(seat);
		// Returns 0 directly for seat 5 when the flag is enabled, which is the same value stored
		// in seatX[9].
		if (s == 5 && RoomState.getInstance().isEnabled()) {
			return 0;
		}
		return seatX[s - 1];
	}

	public final int getSeatY(int seat) {
		int s = clampSeat(seat);
		// Returns lowestSeatY directly, which is the same value stored in seatY[9].
		if (s == 5 && RoomState.getInstance().isEnabled()) {
			return lowestSeatY;
		}
		return seatY[s - 1];
	}

	public final int getSeatXCopy(int seat) {
		int s = clampSeat(seat);
		return seatXCopy[s - 1];
	}

	public final int getSeatYCopy(int seat) {
		int s = clampSeat(seat);
		return seatYCopy[s - 1];
	}

	public final int getAvatarWidth(int seat) {
		// Checks for seat 5 before clamping. Clamping leaves 5 unchanged, so the result matches
		// the clamp-first order used by getSeatX and getSeatWidth.
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return avatarWidths[9];
		}
		int s = clampSeat(seat);
		return avatarWidths[s - 1];
	}

	public final int getChipX(int seat) {
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return chipXs[9];
		}
		int s = clampSeat(seat);
		return chipXs[s - 1];
	}

	public final int getChipWidth(int seat) {
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return chipWidths[9];
		}
		int s = clampSeat(seat);
		return chipWidths[s - 1];
	}

	public final int getChipY(int seat) {
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return chipYs[9];
		}
		int s = clampSeat(seat);
		return chipYs[s - 1];
	}

	public final int getNameX(int seat) {
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return nameXs[9];
		}
		int s = clampSeat(seat);
		return nameXs[s - 1];
	}

	public final int getNameY(int seat) {
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return nameYs[9];
		}
		int s = clampSeat(seat);
		return nameYs[s - 1];
	}

	public final int getHandX(int seat) {
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return handXs[9];
		}
		int s = clampSeat(seat);
		return handXs[s - 1];
	}

	public final int getHandY(int seat) {
		if (seat == 5 && RoomState.getInstance().isEnabled()) {
			return handYs[9];
		}
		int s = clampSeat(seat);
		return handYs[s - 1];
	}

	public final int getSeatWidth(int seat) {
		int s = clampSeat(seat);
		if (s == 5 && RoomState.getInstance().isEnabled()) {
			return seatWidths[9];
		}
		return seatWidths[s - 1];
	}

	 public final int getSeatHeight(int seat) {
	        int s = clampSeat(seat);
	        if (s == 5 && RoomState.getInstance().isEnabled()) {
	            return seatHeights[9];
	        }
	        return seatHeights[s - 1];
	    }
	
	public final int getFrameWidth(int seat) {
		int s = clampSeat(seat);
		if (s == 5 && RoomState.getInstance().isEnabled()) {
			return frameWidths[9];
		}
		return frameWidths[s - 1];
	}

	public final int getFrameX(int seat) {
		int s = clampSeat(seat);
		if (s == 5 && RoomState.getInstance().isEnabled()) {
			return frameXs[9];
		}
		return frameXs[s - 1];
	}

	// The local player's area at the foot of the table, and the card and text offsets of a seat.
	public final int seatWidth = avatarSize;
	/**
	 * The local seat box is the avatar square plus the name bar beneath it.
	 */
	public final int seatHeight = avatarSize + nameBarHeight;
	/**
	 * Uses integer division, so an odd avatarSize rounds down; for example, 81 gives 40.
	 */
	public final int seatOffsetX = avatarSize / 2;
	public final int seatOffsetY = avatarSize / 2;
	public final int avatarOffsetX = NumberUtil.scaleX(5);
	public final int avatarOffsetY = NumberUtil.scaleY(5);
	/**
	 * Shrinks the avatar by a scaled 10 units, which pairs with the scaled 5-unit avatarOffsetX
	 * and avatarOffsetY insets.
	 */
	public final int avatarWidth = avatarSize - NumberUtil.scaleX(10);
	public final int avatarHeight = avatarSize - NumberUtil.scaleX(10);
	public final int coinTextOffsetY = labelY + NumberUtil.scaleY(16);
	public final int boardLeft = NumberUtil.scaleX(40);
	/**
	 * Removes boardLeft from both sides of baseWidth, so scaled values of 480 and 40 give a board
	 * width of 400.
	 */
	public final int boardWidth = baseWidth - 2 * boardLeft;
	public final int boardHeight = NumberUtil.scaleY(300);
	public final int seatCardWidth = NumberUtil.scaleX(30);
	public final int seatCardHeight = NumberUtil.scaleY(42);
	public final int firstCardOffsetX = NumberUtil.scaleX(40);
	public final int firstCardOffsetY = NumberUtil.scaleY(20);
	public final int secondCardOffsetX = NumberUtil.scaleX(55);
	public final int secondCardOffsetY = NumberUtil.scaleY(20);
	/**
	 * The back offsets equal the face offsets, so a card back draws exactly where its face would.
	 */
	public final int firstCardBackOffsetX = firstCardOffsetX;
	public final int firstCardBackOffsetY = firstCardOffsetY;
	public final int secondCardBackOffsetX = secondCardOffsetX;
	public final int secondCardBackOffsetY = secondCardOffsetY;
	public final int cardMarkWidth = NumberUtil.scaleX(20);
	public final int cardMarkHeight = NumberUtil.scaleY(20);
	public final int chipTextAreaWidth = NumberUtil.scaleX(90);
	public final int chipTextOffsetY = NumberUtil.scaleY(18);
	public final int seatWinBgWidth = NumberUtil.scaleX(100);
	public final int seatWinBgHeight = NumberUtil.scaleY(130);
	/**
	 * Starts at lowestSeatY and is footerHeight tall. Because lowestSeatY = screen height -
	 * footerHeight - badgeOffset, the background ends badgeOffset above the screen bottom.
	 */
	public final int selfBgY = lowestSeatY;
	public final int selfBgWidth = baseWidth;
	public final int selfBgHeight = footerHeight;
	public final int selfAvatarOffsetX = padding;
	public final int selfAvatarOffsetY = padding;
	public final int selfAvatarWidth = avatarSize;
	public final int selfAvatarHeight = avatarSize;
	public final int selfChipTextOffsetY = labelY;
	public final int selfActionTextOffsetY = nameBarHeight;
	public final int selfActionTextWidth = actionBarWidth;
	public final int selfCardWidth = NumberUtil.scaleX(80);
	public final int selfCardHeight = cardHeight;
	public final int selfFirstCardX = NumberUtil.scaleX(300);
	/**
	 * The first own card sits a scaled 8 units below lowestSeatY, and the second sits handGap to
	 * its right at the same Y.
	 */
	public final int selfFirstCardY = lowestSeatY + NumberUtil.scaleY(8);
	public final int selfSecondCardX = selfFirstCardX + handGap;
	public final int selfSecondCardY = selfFirstCardY;
	public final int cardBacksideX = selfFirstCardX;
	public final int cardBacksideY = selfFirstCardY;
	public final int cardBacksideWidth = selfCardWidth;
	public final int cardBacksideHeight = selfCardHeight;
	/**
	 * Traced from the fields above, the cards span from selfFirstCardX to selfFirstCardX + handGap
	 * + selfCardWidth. The background starts padding to the left of that span, and the added 2 *
	 * padding extends it padding past the right edge.
	 */
	public final int handCardBgX = selfFirstCardX - padding;
	public final int handCardBgY = lowestSeatY;
	public final int handCardBgWidth = selfCardWidth + handGap + 2 * padding;
	public final int handCardBgHeight = footerHeight;
	/**
	 * handCardX1 through handCardHeight2 repeat the own-card positions and sizes, so both sets of
	 * names always agree.
	 */
	public final int handCardX1 = selfFirstCardX;
	public final int handCardY1 = selfFirstCardY;
	public final int handCardWidth1 = selfCardWidth;
	public final int handCardHeight1 = selfCardHeight;
	public final int handCardX2 = selfSecondCardX;
	public final int handCardY2 = selfSecondCardY;
	public final int handCardWidth2 = selfCardWidth;
	public final int handCardHeight2 = selfCardHeight;

	/** Offset of a seat's centre from its corner, where chips fly from and to. */
	public final int getDialogX() {
		// Each of these six getters computes avatarSize / 2 on every call, so they all return the
		// same value.
		return avatarSize / 2;
	}

	public final int getDialogY() {
		return avatarSize / 2;
	}

	public final int getDialogWidth() {
		return avatarSize / 2;
	}

	public final int getDialogHeight() {
		return avatarSize / 2;
	}

	public final int getSitTextOffsetX() {
		return avatarSize / 2;
	}

	public final int getSitTextOffsetY() {
		return avatarSize / 2;
	}

	public final int getNameTextOffsetY() {
		// Matches selfChipTextOffsetY, while getActionTextOffsetY below matches
		// selfActionTextOffsetY.
		return labelY;
	}

	public final int getActionTextOffsetY() {
		return nameBarHeight;
	}

	/**
	 * Uses the same scaled 80 as selfCardWidth and avatarSize.
	 */
	public final int cardWidth = NumberUtil.scaleX(80);

	/** Where a seat's chat bubble and the props thrown at it are drawn. */
	public final int getChatX(int seat) {
		// Chat anchors follow the name position and props follow the seat corner, so both inherit
		// the seat-5 swap and the fallback to seat 1 for out-of-range seats from those getters.
		return getNameX(seat);
	}

	public final int getChatY(int seat) {
		return getNameY(seat);
	}

	public final int getPropX(int seat) {
		return getSeatX(seat);
	}

	public final int getPropY(int seat) {
		return getSeatY(seat);
	}
}
