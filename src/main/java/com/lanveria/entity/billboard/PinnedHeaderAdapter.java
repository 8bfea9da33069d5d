/*
 * What PinedListView needs from its adapter: the header state per position, the expand state per
 * group, and header drawing at a given alpha.
 */
package com.lanveria.entity.billboard;

import android.view.View;

public interface PinnedHeaderAdapter {
	int STATE_HIDDEN = 0x00;
	int STATE_VISIBLE = 0x01;
	int STATE_PUSHED_UP = 0x02;
	
	void drawHeader(View header, int group, int child, int alpha);
	
	int getHeaderState(int group, int child);
	
	void setGroupState(int group, int state);
	
	int getGroupState(int group);
}
