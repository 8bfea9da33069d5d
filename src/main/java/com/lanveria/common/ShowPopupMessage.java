/*
 * Message that shows the popup at a stored index with the stored offsets, anchor and animation
 * flag. The slot is not checked first, so a null entry makes the call throw NullPointerException.
 */
package com.lanveria.common;

class ShowPopupMessage extends AppMessage {
	final LanveriaActivity activity;
	private final int popupIndex, offsetX, offsetY, anchor;
	private final boolean animate;

	ShowPopupMessage(LanveriaActivity aActivity, int aType, Object aFrom,
			int aPopupIndex, int aOffsetX, int aOffsetY, int aAnchor,
			boolean animate) {
		super(aType, aFrom);
		this.activity = aActivity;
		this.popupIndex = aPopupIndex;
		this.offsetX = aOffsetX;
		this.offsetY = aOffsetY;
		this.anchor = aAnchor;
		this.animate = animate;
	}

	public void onMsg(int aType, Object aFrom) {
		activity.lanveriaPopupList.get(popupIndex).showPopupWindow(offsetX,
				offsetY, anchor, animate);
	}
}
