package com.solratro;

import com.dorraro.animation.emotion.Emotion;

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
	
	/**
	 * The selected emotion itself is unused; the list refreshes from the popup's shared emotion
	 * data.
	 */
	public void onEmotionSelected(Emotion emotion)
	{
		chatPopup.emotionManager.update(chatPopup.emotionManager);
		chatPopup.messageAdapter.notifyDataSetInvalidated();
	}
}
