/*
 * Builds the chip shop page: it fills two price-keyed label arrays, shows them through a
 * ChipAdapter and switches between them with setStyle. A buy request maps a price and type to a
 * product id, then sends a create-order request in a CreateOrderTask through TipsTaskLauncher, and
 * the response is parsed into payUrl. OrderCallback then reads payUrl, price and channel from this
 * panel to open the web payment page, or it shows an error popup. The constructor must call
 * release before init, because init sets the adapter on the ListView that release looks up.
 */
package com.lanveria.entity.market.mobile;

import android.util.SparseArray;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChipShopPanel extends CommonBasePage {

    /**
     * Price key of the last tapped row, written by ChipClickListener and read by OrderCallback.
     */
    int price = 0;
    LanveriaActivity context;
    /**
     * Payment page address from the last order response whose ErrorCode was 0 and whose URL was
     * non-empty; it stays empty until such a response arrives.
     */
    public String payUrl = "";
    MobileWebPay payPage;
    private int popupId = 324;
    /**
     * Payment channel; comparing it with the default value also selects the tips text, the
     * analytics events and the stats used elsewhere.
     */
    String channel = "12call";
    /**
     * Both arrays use the same price keys; coinLabels holds the type 0 amounts and priceLabels the
     * type 1 amounts.
     */
    private final SparseArray<String> coinLabels = new SparseArray<String>();
    private final SparseArray<String> priceLabels = new SparseArray<String>();

    RelativeLayout container;
    private ListView listView;
    ChipAdapter adapter;

    public ChipShopPanel(LanveriaActivity context,
            RelativeLayout container, int type, String channel) {
        super(type);
        this.context = context;
        this.channel = channel;
        this.container = container;
        release();
        setListener();
        init();
    }

    /**
     * Maps a price key and a style to a product id, using one of two tables chosen by
     * PHPCMDConstants.CURRENT_SID. Style 1 picks the first id of each pair and any other style
     * picks the second, so price 50 with style 0 gives 29407, or 29395 when the SID is "79". Keys
     * outside the seven listed prices return -1.
     */
    private int getProductId(final int jf, final int style) {
        int jfid = -1;
        if ("79".equals(PHPCMDConstants.CURRENT_SID)) {
            switch (jf) {
                case 50:
                    jfid = (style == 1) ? 29389 : 29395;
                    break;
                case 90:
                    jfid = (style == 1) ? 29388 : 29394;
                    break;
                case 100:
                    jfid = (style == 1) ? 30092 : 30091;
                    break;
                case 150:
                    jfid = (style == 1) ? 29387 : 29393;
                    break;
                case 300:
                    jfid = (style == 1) ? 29386 : 29392;
                    break;
                case 500:
                    jfid = (style == 1) ? 29385 : 29391;
                    break;
                case 1000:
                    jfid = (style == 1) ? 29384 : 29390;
                    break;
                default:
                    break;
            }
        } else {
            switch (jf) {
                case 50:
                    jfid = (style == 1) ? 29401 : 29407;
                    break;
                case 90:
                    jfid = (style == 1) ? 29400 : 29406;
                    break;
                case 100:
                    jfid = (style == 1) ? 30090 : 30089;
                    break;
                case 150:
                    jfid = (style == 1) ? 29399 : 29405;
                    break;
                case 300:
                    jfid = (style == 1) ? 29398 : 29404;
                    break;
                case 500:
                    jfid = (style == 1) ? 29397 : 29403;
                    break;
                case 1000:
                    jfid = (style == 1) ? 29396 : 29402;
                    break;
                default:
                    break;
            }
        }
        return jfid;
    }

    final void buy(final int jf, final int style) {
        final int jfid = getProductId(jf, style);
        // An unknown price gives -1, and in that case no request is sent.
        if (jfid != -1) {
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            map.put("sitemid", MessageManager.getInstance().getSitemid());
            map.put("id", jfid);
            map.put("channel", channel);
            createOrder(map, String.valueOf(jfid), new OrderCallback(this));
        }
    }

    /**
     * Runs inside CreateOrderTask. It returns true only when the response parses, ErrorCode (1 if
     * absent) is 0 and URL is non-empty, and it then stores that URL in payUrl. A non-zero
     * ErrorCode sets resultCode to -3 and a parse failure sets -2. A null or empty response
     * returns false and leaves resultCode unchanged, and a null result also returns false.
     */
    final boolean parseOrderResponse(final PhpResult result,
            final String response) {
        boolean flag = false;
        if (result != null) {
            try {
                if (!"".equals(response) && response != null) {
                    JSONObject json = new JSONObject(response);
                    int errorcode = JsonUtil.getInt(json, "ErrorCode",
                            1);
                    if (errorcode == 0) {
                        String payUrlTemp = JsonUtil.getString(json, "URL", "");
                        if (!"".equals(payUrlTemp)) {
                            payUrl = payUrlTemp;
                            flag = true;
                        }
                    } else {
                        result.resultCode = -3;
                    }
                }
            } catch (JSONException e) {
                AppLog.logErrorException(this, e);
                result.resultCode = -2;
            }
        }
        return flag;
    }

    /**
     * 创建订单通知界面出错
     */
    final void showError(String msg) {
        context.openPopupWindow(popupId, new PopupMessage(context, msg, null));
    }

    public void createOrder(final TreeMap<String, Object> param, final String productId,
            final TaskCallback callback) {
        // The tips text comes from a string resource for the default channel and from a fixed text
        // for any other channel.
        String tips = "12call".equals(channel) ? LanveriaApp.getInstance()
                .getString(R.string.php_qingqiufahuo)
                : "กรุณารอสักครู่ ระบบกำลังดำเนินการเติมเงิน";
        TipsTaskLauncher.executeWithTips(context, tips,
                false, new CreateOrderTask(this, param, productId, callback));
    }

    @Override
    public void setStyle(final int type) {
        // Type 0 shows the coin amounts; any other value shows the second array as type 1.
        if (type == 0) {
            adapter.updateData(coinLabels, 0);

        } else {
            adapter.updateData(priceLabels, 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void init() {
        // Both arrays are cleared first, so calling init again rebuilds the same seven entries.
        coinLabels.clear();
        priceLabels.clear();
        coinLabels.put(50, "50,000");
        coinLabels.put(90, "100,000");
        coinLabels.put(100, "130,000");
        coinLabels.put(150, "180,000");
        coinLabels.put(300, "480,000");
        coinLabels.put(500, "850,000");
        coinLabels.put(1000, "2,000,000");

        priceLabels.put(50, "10");
        priceLabels.put(90, "20");
        priceLabels.put(100, "20");
        priceLabels.put(150, "35");
        priceLabels.put(300, "66");
        priceLabels.put(500, "115");
        priceLabels.put(1000, "240");

        // A new adapter starts on the type 0 array; listView must already have been set by
        // release.
        adapter = new ChipAdapter(this, coinLabels, 0);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(0);
        listView.setFocusable(false);
        listView.setItemsCanFocus(false);
        listView.setDivider(null);

    }

    @Override
    public void release() {
        listView = (ListView) contentView.findViewById(R.id.youxibi_list);
    }

    @Override
    public void setListener() {
    }
}
