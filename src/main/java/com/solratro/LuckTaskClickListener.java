/*
 * Click handler shared by LuckTaskPopup's ok and close buttons, which it tells apart by view id;
 * both buttons close the popup first.
 */
package com.solratro;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;

 class LuckTaskClickListener implements OnClickListener {

	 final LuckTaskPopup popup;
		
		
		
		LuckTaskClickListener(LuckTaskPopup popup) {
			super();
			this.popup=popup;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.luck_task_ok:
				popup.close();
				// For type "0", a toast is shown only when the activity's UI is available and
				// monAmount is non-empty. Its text puts monAmount between two string resources.
				if("0".equals(popup.type)){
					StatUploader.addTimedRecord(88810, false,
							"幸运任务弹框领奖按钮点击=1");
					if(popup.context.isUiAvailable()&&popup.monAmount!=null&&!"".equals(popup.monAmount)){
						LanveriaApp.getInstance().showRewardToast(popup.context.getString(R.string.win)+popup.monAmount+popup.context.getString(R.string.youxibi));
					}
				}else{
					StatUploader.addTimedRecord(88810, false,
							"幸运任务弹框去玩牌按钮点击=1");
					// Any other type uploads its stat record, but sets MessageManager's autoEnter
					// and calls toRoom() only when the popup sits on a HallActivity.
					if(popup.context instanceof HallActivity){
						MessageManager.getInstance().autoEnter = true;
						((HallActivity) popup.context).toRoom();
					}
					
				}
				
				break;
				
			case R.id.luck_task_close:
				popup.close();
				break;
			default:
				break;
			}
		}
	}
