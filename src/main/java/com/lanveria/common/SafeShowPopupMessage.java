/*
 * Message that shows the popup at a stored index with the stored offsets, anchor and animation
 * flag. It skips the call when that list slot is null, whereas ShowPopupMessage makes the call
 * without checking.
 */
package com.lanveria.common;

class SafeShowPopupMessage extends AppMessage {
	final LanveriaActivity activity;
	private final int popupIndex, offsetX, offsetY, anchor;
	private final boolean animate;

	SafeShowPopupMessage(LanveriaActivity aActivity, int aType, Object aFrom,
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
		if(activity.lanveriaPopupList.get(popupIndex) != null){
			activity.lanveriaPopupList.get(popupIndex).showPopupWindow(offsetX, offsetY, anchor, animate);
		}
		
	}
}
