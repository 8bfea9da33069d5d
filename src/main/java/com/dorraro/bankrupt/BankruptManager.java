/*
 * Holds the data behind the bankruptcy flow. Background tasks fill it by parsing server replies
 * into a list of tool items and a single latest result, and popups and callbacks read them back
 * through the getters. Each request method only launches a task with a tips text; the task parses
 * on its worker side, then notifies the caller's callback. payQuick sets upload tags by activity
 * type before handing off to QuickPayUtils. payBySmallBlind remembers the last positive blind, so
 * it still has a value outside a room.
 */
package com.dorraro.bankrupt;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.php.JsonUtil;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankruptManager{
	private ArrayList<ToolItem> items;
	private BankruptResult result;
	LanveriaActivity mActivity;
    public BankruptManager(LanveriaActivity activity){
    	mActivity=activity;
    }
    /**
     * Lenient parse: missing fields fall back to optInt, optLong and optString defaults. A null
     * object leaves the previous result in place.
     */
    final void parseDoleResult(JSONObject obj){
  	  if(obj!=null){
  		   result=new BankruptResult();
  		   result.result=obj.optInt("result");
  		   result.money=obj.optLong("money");
  		   result.desc=obj.optString("desc");
  	  }
    }
    /**
     * Strict parse: a missing result, desc or tool throws JSONException, which UseSaveTask turns
     * into a failure; money stays optional. A tool string that is empty or "[]" leaves result.tool
     * null.
     */
    final void parseUseResult(JSONObject obj)throws JSONException{
    	  if(obj!=null){
     	   result=new BankruptResult();
     	   result.result=obj.getInt("result");
     	   result.money=obj.optLong("money");
     	   result.desc=obj.getString("desc");
     	  String news=obj.getString("tool");
     	  if(news.length()!=0&&!news.equals("[]")){
     		 JSONObject obj2=new JSONObject(news);
     		  if(obj2!=null){
     			   result.tool=new ToolItem();
          		   result.tool.imageUrl=obj2.getString("img");
          		   result.tool.description=obj2.getString("desc");
          		   result.tool.btnTitle=obj2.getString("btntitle");
                 result.tool.type=obj2.getInt("type");
                 result.tool.itemId=obj2.getInt("itemId");
                 result.tool.btnType=obj2.getInt("btnType");
          	   }
     	  }
     	 
    	  }
    }
    /**
     * Rebuilds items from scratch on each call. Type 4 entries are dropped before being added. For
     * a type 1 entry, the current time and the server's time value are saved under bankrupttime
     * and remaintime.
     */
    final void parseItems(JSONArray array){
    	if(array!=null&& array!=null){
    		items=new ArrayList<ToolItem>();
    		for(int i=0;i<array.length();i++){
    			ToolItem item=new ToolItem();
    			String itemJson=array.optString(i);
    			JSONObject obj=JsonUtil.parse(itemJson);
    			if(obj!=null){
        			item.imageUrl=obj.optString("img");
        			item.description=obj.optString("desc");
        			item.btnTitle=obj.optString("btntitle");
                    item.type=obj.optInt("type");
                    if(item.type == 4){
                    	continue;	
                    }else{
                    	item.itemId=obj.optInt("itemId");
	                    if(item.type == 1 ){
	                    	BitmapCache.putLong("bankrupttime", System.currentTimeMillis());
	                    	BitmapCache.putLong("remaintime", obj.optLong("time"));
	                    }
                        item.btnType=obj.optInt("btnType");
                    }
        		}
    			items.add(item);
    		}
    	}
    }
    public ArrayList<ToolItem> getItems(){
    	return items;
    }
	public BankruptResult getResult() {
		return result;
	}
	public void setResult(BankruptResult result) {
		this.result = result;
	}

	public void loadShow(String cond, BankruptCallback callback){
	     TipsTaskLauncher.executeWithTips(mActivity, cond, false, new ShowTask(this, callback));
     }
	// 付款
	public void payQuick(String cond,int paytype,String pid,String remark){
		// The tag joins place, remark and pay type label. For example, remark "A" with label "B"
		// in a room gives 房间_破产救济_A_B. In any other activity, both tags keep their previous
		// values.
		String type=QuickPayUtils.getPayTypeLabel(paytype);
		if(mActivity instanceof RoomActivity){
			MessageManager.getInstance().payTag="房间破产救济支付";
			UploadConfig.tag="房间_破产救济_" + remark+"_"+type;
		}else if(mActivity instanceof HallActivity){
			MessageManager.getInstance().payTag="大厅破产救济支付";
			UploadConfig.tag="大厅_破产救济_" + remark+"_"+type;
		}
		
		QuickPayUtils.payWithType(mActivity, paytype, NumberUtil.getInt(cond), remark, pid, "");
	}
    public void requestUseSave(String tips, int itemId, TaskCallback callback){
	     TipsTaskLauncher.executeWithTips(mActivity, tips, false, new UseSaveTask(this, itemId, callback));
	}
    public void requestDole(String tips, int itemId, TaskCallback callback){
	     TipsTaskLauncher.executeWithTips(mActivity, tips, false, new DoleTask(this, itemId, callback));
	}
    public void payBySmallBlind(GoodsLoadCallback callback){
    	// Goods type 7 is requested with the room's blind. When the room reports none, the last
    	// cached blind is used, or 0 if none was ever cached. A positive blind refreshes the
    	// cache.
    	TreeMap<String, Object> tm = new TreeMap<String, Object>();
    	tm.put("type", 7);
        int smallblind=RoomState.getInstance().getBlind();
        if(smallblind<=0){//从房间获取不到 曾经有场进入房间记录取值
        	smallblind=BitmapCache.getInt("bankrupt smallblind:int", 0);  //取最后一场进入房间的盲注
		}else{//更新记录
			BitmapCache.putInt("bankrupt smallblind:int", smallblind);
		}
    	tm.put("blind", smallblind); 
        QuickPayUtils.loadGoods(mActivity, tm,callback, true);
        
    }
	public void setItems(ArrayList<ToolItem> items) {
		this.items = items;
	}
	public void refreshMoney() {
		// No tips text is passed. UserFieldTask updates the stored money and then refreshes a hall
		// screen.
		TipsTaskLauncher.executeWithTips(mActivity, null, false, new UserFieldTask(this));
	}
}
