/*
 * Refreshes the player's money. It asks Misc.getUserField for the coin field of the current uid
 * and stores a non-zero value in MessageManager. Afterwards, a hall activity refreshes its money
 * display and re-checks bankruptcy; other activities get no UI update.
 */
package com.dorraro.bankrupt;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 更新钱
 */
class UserFieldTask extends BackgroundTask{
    final BankruptManager manager;
	PhpResult phpResult=new PhpResult();
	UserFieldTask(BankruptManager manager){
        this.manager=manager;
    }
	@Override
	public void onAfterUIRun() {
		if(manager.mActivity instanceof HallActivity){
			 ((HallActivity)manager.mActivity).refreshMoney();
			 ((HallActivity)manager.mActivity).checkBankruptcy();
		}

			
	}
	@Override
	public void onThreadRun() {
		  TreeMap<String, Object> data=new TreeMap<String, Object>();
		  data.put("uid", MessageManager.getInstance().getUid());
		  // 1<<2 is the bit mask 4.
		  data.put("fields", 1<<2);//金币
		  PhpRequest post=new PhpRequest();
		  post.setMode(0);
		  post.execute(phpResult, "Misc.getUserField", data,10000);
		  if(phpResult.resultCode==0){
			  JSONObject object=JsonUtil.getJSONObject(phpResult.json, "ret");
			  if(object !=null){			  
				  // Result defaults to "0" when absent, so only an explicit "1" updates money.
				  String result=JsonUtil.getString(object, "result", "0");
				  if(result.equals("1")){
					   String money=JsonUtil.getString(object, "mmoney", "");
					   if(money!=null){
						   Long mvalue=NumberUtil.getLong(money);
						   // A value of 0 leaves the stored money unchanged.
						   if(mvalue!=0){
							   MessageManager.getInstance().setMoney(mvalue);//更新到消息管理器中
						   }
							 
					   }
				  }
			  }
		  }
	}
	@Override
	public void onUIBackPressed() {
		
	}

}
