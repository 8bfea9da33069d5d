/*
 * Builds chat lines for props thrown between players and plays their animations on the room
 * activity. getInteractiveMessage splits one of six localized templates on "#" and puts the sender
 * and receiver names around its parts. showInteractiveMessage and showMessaget1 queue the text on
 * SeatManager and add it to RoomState's timestamped messages. throwInteractive shows the text and
 * then plays the prop animation. recordInteractive shows the fixed msg7 line and, when the sender
 * is the current user, stores the current time in the ban map under the interactive type.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

public class InteractiveManager{//扔东西管理类
	/**
	 * Room activity that plays the prop animations; setActivity replaces it.
	 */
	private RoomActivity param;
	
	public InteractiveManager(RoomActivity activity){
	    try {
	    	param=activity;
	    } catch (Exception e) {
	    	AppLog.logErrorTagException("InteractiveManager",e);
	    }
	}
	/**
	 * Fills interactive_msg7's {fname} and {tname} with the two names, then queues the line and
	 * records it with an empty first argument.
	 */
	private void showMessaget1(String fname, String tname){
		String message= LanveriaApp.getInstance().getString(R.string.interactive_msg7).replace("{fname}", fname).replace("{tname}", tname);
		SeatManager.getInstance().queueText(message);
		RoomState.getInstance().addTimestampedMessage("", message);
	}
	
	/**
	 * message 1 to 6 picks the template; any other value returns an empty string, which
	 * showInteractiveMessage still queues and records.
	 */
	private String getInteractiveMessage(int message, String senderName, String receiverName){
		String text;
		String res11,res22,res33,res44,res55,res66;
		switch (message) {
		case 1:
			res11 = LanveriaApp.getInstance().getString(R.string.interactive_msg1);
			// Splitting on "#" puts the text between the first and second marks at [1] and the
			// text after the second at [2]; e.g. "#a#b" gives ["", "a", "b"] and the line
			// sender+"a"+receiver+"b". Any text before the first "#" is dropped.
			String[] result1= res11.split("#");
			// With languageType 2 only [1] is used, so a split into two items is enough. Other
			// languages need the template to split into at least three.
			if (LanguageUtil.languageType == 2) {
				text=new StringBuilder(String.valueOf(senderName)).append(result1[1]).append(receiverName).toString();
			}else{
				text=new StringBuilder(String.valueOf(senderName)).append(result1[1]).append(receiverName).append(result1[2]).toString();
			}
			break;
		case 2:
			res22 = LanveriaApp.getInstance().getString(R.string.interactive_msg2);
			String[] result2= res22.split("#");
			if (LanguageUtil.languageType == 2) {
				text=new StringBuilder(String.valueOf(senderName)).append(result2[1]).append(receiverName).toString();
			}else{
				text=new StringBuilder(String.valueOf(senderName)).append(result2[1]).append(receiverName).append(result2[2]).toString();
			}
			break;
		case 3:
			res33 = LanveriaApp.getInstance().getString(R.string.interactive_msg3);
			String[] result3= res33.split("#");
			if (LanguageUtil.languageType == 2) {
				text=new StringBuilder(String.valueOf(senderName)).append(result3[1]).append(receiverName).toString();
			}else{
				text=new StringBuilder(String.valueOf(senderName)).append(result3[1]).append(receiverName).append(result3[2]).toString();
			}
			break;
		case 4:
			res44 = LanveriaApp.getInstance().getString(R.string.interactive_msg4);
			String[] result4= res44.split("#");
			if (LanguageUtil.languageType == 2) {
				text=new StringBuilder(String.valueOf(senderName)).append(result4[1]).append(receiverName).toString();
			}else{
				text=new StringBuilder(String.valueOf(senderName)).append(result4[1]).append(receiverName).append(result4[2]).toString();
			}
			break;
		case 5:
			res55 = LanveriaApp.getInstance().getString(R.string.interactive_msg5);
			String[] result5= res55.split("#");
			if (LanguageUtil.languageType == 2) {
				text=new StringBuilder(String.valueOf(senderName)).append(result5[1]).append(receiverName).toString();
			}else{
				text=new StringBuilder(String.valueOf(senderName)).append(result5[1]).append(receiverName).append(result5[2]).toString();
			}
			break;
		case 6:
			res66 = LanveriaApp.getInstance().getString(R.string.interactive_msg6);
			String[] result6= res66.split("#");
			if (LanguageUtil.languageType == 2) {
				text=new StringBuilder(String.valueOf(senderName)).append(result6[1]).append(receiverName).toString();
			}else{
				text=new StringBuilder(String.valueOf(senderName)).append(result6[1]).append(receiverName).append(result6[2]).toString();
			}
			break;

		default:
			text="";
			break;
		}
		return text;
	}
	
	/**
	 * Queues the built text for display and also records it in RoomState with a timestamp.
	 */
	public void showInteractiveMessage(int message, String senderName, String receiverName){
		String result = getInteractiveMessage(message, senderName, receiverName);
		SeatManager.getInstance().queueText(result);
		RoomState.getInstance().addTimestampedMessage("", result);
	}

	 private void showToast(String error1){
        LanveriaApp.getInstance().showToast(error1);
	}
	/**
	 * This path shows only the fixed msg7 line and plays no animation.
	 */
	public void recordInteractive(int interactiveType, String senderName,int senderId, String reseverName){
		showMessaget1(senderName, reseverName);
		// Only the current user's own sends are stamped, keyed by interactiveType with
		// System.currentTimeMillis().
		if (senderId == MessageManager.getInstance().getUserId()) {
			MessageManager.getInstance().getBanMap().put(interactiveType, System.currentTimeMillis());
		}
	}
	
	public void throwInteractive(int interactiveType, int senderUserId, int reseverUserId, String senderName,String reseverName){

			try {
				// The text is queued before the animation; if either step throws, the error is
				// logged and the rest is skipped.
				showInteractiveMessage(interactiveType,senderName,reseverName);
				
				param.playPropAnimation(interactiveType, senderUserId, reseverUserId);
				
			} catch (Exception e) {
				 AppLog.logErrorTagException("InteractiveManager",e);
			}
		}
	public void setActivity(RoomActivity activity) {
		param=activity;
	}
	
};
