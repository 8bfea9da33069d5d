/*
 * Builds the two fixed lists of four goods that the market page shows, chips and coins, and starts
 * the background tasks that buy a good or request delivery. buildChips must run before chipList or
 * coinList are read, because both start null. Buying passes the id, amount and price to
 * BuyChipTask. requestDelivery runs LoadInitTask, which calls parseInit with the server reply to
 * refresh the user's info.
 */
package com.lanveria.entity.market.fetnet;

import android.app.Activity;
import android.util.SparseIntArray;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class ChipDataProvider {
	/**
	 * Amount and price of the four entries in both lists, by position.
	 */
	int[] chipAmounts = {100, 200, 500, 999};
    String youxibiLabel = LanveriaApp.getInstance().getString(R.string.youxibi);
    String moneyLabel = LanveriaApp.getInstance().getString(R.string.market_lanveria_money);
    /**
     * The first four labels name chips and the last four name coins; buildChips reads them as
     * labels[i - 1] and labels[i + 3].
     */
    String[] labels = {"" + youxibiLabel,
            "" + youxibiLabel,
            "" + youxibiLabel,
            "" + youxibiLabel,
            "20" + moneyLabel,
            "48" + moneyLabel,
            "125" + moneyLabel,
            "270" + moneyLabel};
    /**
     * Entries 0..3 are the chip ids used when isDirect is 0, and entries 4..7 are used for any
     * other value; indirectGoodIds is split the same way for coins.
     */
    int[] directGoodIds = {34071, 34072, 34073, 34074, 34063, 34064, 34065, 34066};
    int[] indirectGoodIds = {34075, 34076, 34077, 34078, 34067, 34068, 34069, 34070};
    public List<GoodsItem> chipList=null;
    public List<GoodsItem> coinList=null;
	LanveriaActivity mActivity;
	
	public ChipDataProvider( LanveriaActivity activity){
		this.mActivity=activity;
	}
	
	/**
	 * Leaves resultCode unchanged only when the reply holds an aUser object containing an mvars
	 * object, and in that case passes aUser to MessageManager first; every other shape sets
	 * resultCode to -2.
	 */
	final void parseInit(PhpResult payload) {
        JSONObject jo = JsonUtil.getJSONObject(payload.response, "");
        if (jo != null) {
            JSONObject user = JsonUtil.getJSONObject(jo, "aUser");
            if (user == null) {
                payload.resultCode = -2;
                return;
            } else if (JsonUtil.getJSONObject(user, "mvars") != null) {
                MessageManager.getInstance().updateUserInfo(user);
                return;
            } else {
                payload.resultCode = -2;
                return;
            }
        }
        payload.resultCode = -2;
    }
	
	public void buyChip(int goodId, String name, String price, String amount) {
		buyChip(goodId, name, price, amount, null);
	}

    /**
     * Only goodId, amount, from (as the order's extra value) and price reach the task; the tips
     * wrapper shows a loading message while it runs.
     */
    public void buyChip(int goodId, String name, String price, String amount, String from) {
        TipsTaskLauncher.executeWithTips(mActivity, mActivity.getString(R.string
                .market_geting_data), true, new BuyChipTask(this, goodId, amount, from, price));
    }
    
    /**
     * For i = 2 and isDirect 0, the chip gets count and price 200 and id 34072, and the coin gets
     * the label "48" plus the money label and id 34076; with isDirect 1 the ids become 34064 and
     * 34068. Sets both chipList and coinList and returns chipList.
     */
    public List<GoodsItem> buildChips(int isDirect) {
        List<GoodsItem> result = new ArrayList<GoodsItem>(4);
    
        GoodsListResponse glr = new GoodsListResponse();
        for (int i = 1; i < 5; i++) {
            GoodsItem gd = new GoodsItem(Objects.requireNonNull(glr));
            gd.order = i;
            gd.image = "http://cdn.example/images/phone_goods/chips" + (i) + ".png";
            gd.descImage = gd.image;
            gd.count = NumberUtil.getLong(new StringBuilder().append(chipAmounts[i - 1]).toString());
            gd.pCard = 0;
            gd.name = labels[i - 1];
            gd.pCardSecond = 0;
            gd.description = labels[i - 1];
            gd.status = 7;
            gd.roomOrder = i;
            gd.pidByType = new SparseIntArray();
            if(isDirect==0){
            	gd.pidByType.put(56, directGoodIds[i - 1]);
            	gd.pid = directGoodIds[i - 1];
            }else{
            	gd.pidByType.put(56, directGoodIds[i+3]);
            	gd.pid = directGoodIds[i+3];
            }
            
            gd.price = NumberUtil.getFloat(new StringBuilder().append(chipAmounts[i - 1]).toString());
            result.add(gd);
        }
        chipList=result;
        result = new ArrayList<GoodsItem>(4);
        for (int i = 1; i < 5; i++) {
            GoodsItem gd = new GoodsItem(Objects.requireNonNull(glr));
            gd.order = i;
            gd.image = "";
            gd.descImage = gd.image;
            gd.count = NumberUtil.getLong(new StringBuilder().append(chipAmounts[i - 1]).toString());
            // goodsLimit marks the entry as a coin, which makes the adapter show the coin drawable
            // instead of loading an image.
            gd.pCard = GoodsListResponse.goodsLimit;
            gd.name = labels[i + 3];
            gd.pCardSecond = 0;
            gd.description = labels[i + 3];
            gd.status = 7;
            gd.roomOrder = i;
            gd.pidByType = new SparseIntArray();

            if(isDirect==0){
            	gd.pidByType.put(56, indirectGoodIds[i - 1]);
            	gd.pid = indirectGoodIds[i - 1];
            }else{
            	gd.pidByType.put(56, indirectGoodIds[i+3]);
            	gd.pid = indirectGoodIds[i+3];
            }
            gd.price = NumberUtil.getFloat(new StringBuilder().append(chipAmounts[i - 1]).toString());
            result.add(gd);
        }
        coinList=result;
        return chipList;
    }
    
    /**
     * The progress tips use the provider's own activity, not the context argument.
     */
    public void requestDelivery(Activity context) {
        TipsTaskLauncher.executeWithTips(mActivity, LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo), true, new LoadInitTask(this));
    }

}
