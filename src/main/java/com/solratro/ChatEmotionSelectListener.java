/*
 * When an emotion is picked, refreshes the emotion layout for the chat popup's download-icon tab
 * and invalidates the message list so it redraws.
 */
package com.solratro;

import com.dorraro.animation.emotion.EmotionPack;

/**
 * 聊天表情点击事件
 */
class ChatEmotionSelectListener implements EmotionSelectListener
{
	final ChatPopupWindow chatPopup;
	
	ChatEmotionSelectListener(ChatPopupWindow chatPopup)
	{
		this.chatPopup = chatPopup;
	}
	
	public void onSelected(EmotionPack emotion)
	{
		chatPopup.emotionManager.refreshLayout(chatPopup.getDownloadIconTab());
		chatPopup.messageAdapter.notifyDataSetInvalidated();
	}
}
