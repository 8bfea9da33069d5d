/*
 * Message that, when handled, closes the popup at a stored index in the activity's popup list, and
 * does nothing if that slot holds null.
 */
package com.lanveria.common;

class ClosePopupMessage extends AppMessage {
	final LanveriaActivity activity;
	private final int popupIndex;

	ClosePopupMessage(LanveriaActivity aActivity, int aType, Object aFrom,
			int aPopupIndex) {
		super(aType, aFrom);
		this.activity = aActivity;
		this.popupIndex = aPopupIndex;
	}

	public void onMsg(int aType, Object aFrom) {
		if(activity.lanveriaPopupList.get(popupIndex) != null){
			activity.lanveriaPopupList.get(popupIndex).close();
		}
	}
}
