/*
 * Lists game-coin and second-currency purchase options and starts SMS-billed orders for them. init
 * fills two SparseArrays with "name#price" strings for the current login method, release binds a
 * ChipsAdapter to the list, and setStyle switches between the arrays. An order first records
 * statistics and checks the SIM through simRejected. It then either runs OrderRequestTask with the
 * page's price, productName and userId, or asks PayRequestHelper for an order with a
 * SmsOrderCallback. OrderRequestTask and SmsOrderCallback each build and send the SMS once an
 * order id is known. getPurchaseCode maps an option position, SIM mode, login method and account
 * type to a numeric code.
 */
package com.lanveria.pay;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.solratro.OperatorSelectPopupWindow;

import java.util.Arrays;
import java.util.TreeMap;

public class GameCoinPayment extends CommonBasePage {

    /**
     * Only modes 1 and 2 are named here; OrderRequestTask and SmsOrderCallback also act on modes 3
     * to 5.
     */
    private static final int SIM_MODE_FIRST = 1;
    private static final int SIM_MODE_SECOND = 2;

    /**
     * Set by initAccountType from the current site id and only compared inside this class, to
     * choose between the two purchase-code tables.
     */
    private int accountType;

    private ListView coinListView;

    LanveriaActivity context;

    private PayRequestHelper payManager; //充值管理

    ChipsAdapter coinAdapter;

    /**
     * Cleared and refilled by init. SparseArray keeps its int keys ascending, so the list shows
     * options in key order, and each value is a "name#price" string read by ChipsAdapter.
     */
    final SparseArray<String> coinOptions = new SparseArray<String>();

    /**
     * Second option set, shown when setStyle receives a non-zero type.
     */
    final SparseArray<String> boyabiOptions = new SparseArray<String>();

    int userId;  //用户id

    /**
     * Read as text by OrderRequestTask, which sends it with the order request and compares it with
     * "49", "79", "99" and "149" to pick the SMS port.
     */
    String price = "";

    String productName;

    /**
     * Only site id "79" selects the 79 table; any other value, null included, gets the default.
     */
    private void initAccountType() {
        if ("79".equals(PHPCMDConstants.CURRENT_SID)) {
            accountType = ACCOUNT_TYPE_79;
        }else {
            accountType = ACCOUNT_TYPE_DEFAULT;
        }
    }

    /**
     * 构造方法
     * @param context
     */
    public GameCoinPayment(LanveriaActivity context, int pageType) {
        // init() must run before release(), because the adapter is built from coinOptions.
        // payManager is assigned last, so it is still null while init, initView and setListener
        // run.
        super(pageType);
        this.context = context;
        init();
        release();
        setListener();
        payManager = new PayRequestHelper(context);
    }
    /**
     * 根据选项档位和sim渠道取购买代码
     * @param optionsIndex	选项（a,b,c,d四选一)
     * @param simMode			sim渠道
     * @return 购买代码
     */
    final int getPurchaseCode(int optionsIndex, int simMode) {
        // If the first key of the array for the chosen mode is negative, the index is shifted down
        // by one so that entry is skipped. Any simMode other than SIM_MODE_FIRST takes the second
        // code of each pair. Example: FANTI, default account, SIM_MODE_FIRST and index 1 give
        // 0x8005. An index outside 0 to 3 returns 0.
        if (simMode == SIM_MODE_FIRST && coinOptions.keyAt(0) < 0 || simMode == SIM_MODE_SECOND && boyabiOptions.keyAt(0) < 0) {
            optionsIndex--;
        }
        int purchaseCode;

        // Each case first picks a table by account type, then the code within the pair by SIM
        // mode.
        if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
            switch (optionsIndex) {
                case 0:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x8008:0x8010;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x8004:0x800c;
                    }
                    break;
                case 1:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x8009:0x8011;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x8005:0x800d;
                    }
                    break;
                case 2:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x800a:0x8012;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x8006:0x800e;
                    }
                    break;
                case 3:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x800b:0x8013;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x8007:0x800f;
                    }
                    break;
                default:
                    purchaseCode = 0;
                    break;
            }
        }else {
            switch (optionsIndex) {
                case 0:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0xb265:0xb268;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0xb25f:0xb262;
                    }
                    break;
                case 1:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0xb266:0xb269;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0xb260:0xb263;
                    }
                    break;
                case 2:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0xb267:0xb26a;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0xb261:0xb264;
                    }
                    break;
                case 3:
                    if (accountType == ACCOUNT_TYPE_79) {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x800b:0x8013;
                    } else {
                        purchaseCode = simMode == SIM_MODE_FIRST? 0x8007:0x800f;
                    }
                    break;
                default:
                    purchaseCode = 0;
                    break;
            }
        }
        return purchaseCode;
    }

    static <T> Boolean arrayContains(T[] array, T v) {
        // Linear search by equals; the boxed Boolean is unboxed by the callers' conditions.
        return Arrays.asList(array).contains(v);
    }

    /**
     * Operator codes accepted for SIM mode 1. The SMS senders route list one to one port base, and
     * lists two and three to the other.
     */
    static final String[] simOperatorCodesOne = {"52001","52003","52023",};
    static final String[] simOperatorCodesTwo = {"52005","52018",};
    static final String[] simOperatorCodesThree = {"52000","52004","52099",};

    /**
     * Only SIM_MODE_FIRST checks the SIM. Under FANTI it compares the operator name without regard
     * to case; otherwise it requires the operator code to be in one of the three lists. A rejected
     * SIM is told to the player.
     */
    static boolean simRejected(LanveriaActivity context, int simMode) {
        if (simMode != SIM_MODE_FIRST) {
            return false;
        }
        boolean accepted;
        if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
            // Only the matching is case-insensitive; the raw status text is upper-cased before the
            // two names are searched for.
            String maxisProvider = PhoneUtils.getSimStatusText().toUpperCase();
            accepted = maxisProvider.contains("MAXIS") || maxisProvider.contains("CELCOM");
        } else {
            String simOperator = PhoneUtils.getSimOperator();
            accepted = arrayContains(simOperatorCodesOne, simOperator) ||
                    arrayContains(simOperatorCodesTwo, simOperator) ||
                    arrayContains(simOperatorCodesThree, simOperator);
        }
        if (!accepted) {
            // The popup stays for 3000 ms; callers return without ordering whenever this returns
            // true.
            LanveriaApp.getInstance().showPopupMessage(context.getString(R.string.sim_invaliable), 3000);
        }
        return !accepted;
    }

    /**
     * Same as submitCoinOrderDetailed with no extra value.
     */
    public static void submitCoinOrder(int purchaseCode, LanveriaActivity context,
                                       PayRequestHelper payManager, int simMode, String chipPrice,
                                       String chipTitile, int uId) {
        submitCoinOrderDetailed(purchaseCode, context, payManager, simMode, chipPrice, chipTitile, uId, null);
    }

    public static void submitCoinOrderDetailed(int purchaseCode, LanveriaActivity context,
                                               PayRequestHelper payManager, int simMode, String chipPrice,
                                               String chipTitile, int uId, String extra) {
        // The int cast truncates the parsed float, so 49.9 becomes 49 and is shown as "49". This
        // truncated text is what SmsOrderCallback later compares with the fixed prices.
        int intPrice = (int) NumberUtil.getFloat(chipPrice);  //价格转成int
        String displayPrice = intPrice + "";
        // These two records are written only when the last charge is reported as confirmed.
        if (ThirdPaymentManager.isLastChargeConfirmed()) {
            StatUploader.addTimedRecord(0x59e0, false, "\u5176\u4ed6\u652f\u4ed8\u4e0b\u5355=1"); // 其他支付下单次数统计
            StatUploader.addTimedRecord(0x59e0, false, "\u5176\u4ed6\u652f\u4ed8\u8d2d\u4e70\u91d1\u989d" + displayPrice);
        }

        // Unlike the two records above, these are written on every call, even when the SIM is then
        // rejected.
        StatUploader.addTimedRecord(0x4695, false, "\u652f\u4ed8\u65b9\u5f0f=e2p#\u53d1\u8d77\u652f\u4ed8\u7684\u6b21\u6570=1");  // 统计支付方式(总)
        StatUploader.addTimedRecord(0x4691, false, MessageManager.getInstance().payMethodName +  "=1"); // 支付方式比率

        // A rejected SIM stops the order after statistics but before any request is made.
        if (simRejected(context, simMode)) {
            return;
        }
        LanveriaApp.getInstance().showPopupMessage(context.getString(R.string.buy_notify), 3000);
        // The map goes with the order request, holding one key built from the title and truncated
        // price, with the value 1.
        TreeMap<String, Object> uploadData = new TreeMap<String, Object>();  // uploadData:上报数据
        String statisticInfo = "\u5feb\u6377\u652f\u4ed8_E2P_" + chipTitile + "_P" + displayPrice;
        uploadData.put(statisticInfo, 1);
        // SmsOrderCallback gets the truncated price and SIM mode so that, on success, it can build
        // the SMS around the order id it reads from MessageManager.
        payManager.requestOrderWithDesc(purchaseCode, MessageManager.getInstance().getMid(),
                uploadData, new SmsOrderCallback(context, displayPrice, simMode), extra);
    }

    /**
     * Opens the messaging app addressed to dest with the body prefilled through an ACTION_SENDTO
     * intent. Any exception while starting it, such as no app to handle it, is swallowed.
     */
    void sendSms(Uri dest, String data) {
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO, dest);
            i.putExtra("sms_body", data);
            context.startActivity(i);
        } catch (final Exception e) {

        }
    }

    /**
     * The values only need to differ, since they are only compared against accountType.
     */
    private static final int ACCOUNT_TYPE_DEFAULT = 101;
    private static final int ACCOUNT_TYPE_79 = 102;

    /**
     * Static form of showChipPopup for callers without a page instance; both open the operator
     * chooser under the same window id.
     */
    public static void openPurchaseWindow(LanveriaActivity activity, int type,
                                          PayRequestHelper payManager, String chipPrice, String chipTitile, int uId) {
        activity.openPopupWindow(0x123456, new OperatorSelectPopupWindow(activity, type, payManager, chipPrice, chipTitile, uId, null));
    }

    /**
     * Static copy of sendSms for callers such as SmsOrderCallback that hold only an activity.
     */
    static void sendSmsStatic(LanveriaActivity context, Uri dest, String data) {
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO, dest);
            i.putExtra("sms_body", data);
            context.startActivity(i);
        } catch (final Exception e) {

        }
    }

    /**
     * Passes this page's payManager, price, productName and userId to the operator chooser.
     */
    final void showChipPopup(int type) {
        context.openPopupWindow(0x123456, new OperatorSelectPopupWindow(context, type, payManager, price, productName, userId, null));
    }

    /**
     * Records the same two statistics as submitCoinOrderDetailed and applies the same SIM check,
     * but takes the OrderRequestTask path.
     */
    public void startOrderRequest(int type, int simMode) {
        StatUploader.addTimedRecord(0x4695, false, "\u652f\u4ed8\u65b9\u5f0f=e2p#\u53d1\u8d77\u652f\u4ed8\u7684\u6b21\u6570=1");  // 统计支付方式(总)
        StatUploader.addTimedRecord(0x4691, false, MessageManager.getInstance().payMethodName + "=1"); // 支付方式比率

        if (simRejected(context, simMode)) {
            return;
        }

        TreeMap<String, Object> upDate = new TreeMap<String, Object>();
        String smsName = "\u5feb\u6377\u652f\u4ed8_E2P_" + productName + "_P" + price;
        upDate.put(smsName, 1);

        // OrderRequestTask reads userId and price from this page while requesting the order, then
        // sends the SMS once it has an order id.
        TipsTaskLauncher.executeWithTips(context, context.getString(R.string.market_geting_data), false, new OrderRequestTask(this, simMode));
    }

    @Override
    public void setStyle(int typeID) {
        // 0 shows the coin options with type 0, and any other value shows the second set with type
        // 1. notifyDataSetChanged is needed because setOptions only swaps the reference.
        if (typeID == 0) {
            coinAdapter.setOptions(coinOptions, 0);
        } else {
            coinAdapter.setOptions(boyabiOptions, 1);
        }
        coinAdapter.notifyDataSetChanged();
    }

    @Override
    public void init() {
        // Both arrays are cleared first so a repeated init does not mix old and new options. Login
        // methods other than FANTI and FB_TL leave them empty, and the list shows no rows.
        coinOptions.clear();
        boyabiOptions.clear();
        switch (LanveriaApp.getLoginMethod()) {
            case FANTI:
                LanveriaApp app = LanveriaApp.getInstance();
                // These resource strings must also follow "name#price", because ChipsAdapter
                // splits them.
                coinOptions.put(3, app.getString(R.string.yxb_28k));
                coinOptions.put(10, app.getString(R.string.yxb_125k));
                coinOptions.put(30, app.getString(R.string.yxb_455k));
                coinOptions.put(50, app.getString(R.string.yxb_880k));
                boyabiOptions.put(3, app.getString(R.string.boyabi_6));
                boyabiOptions.put(10, app.getString(R.string.boyabi_22));
                boyabiOptions.put(30, app.getString(R.string.boyabi_70));
                boyabiOptions.put(50, app.getString(R.string.boyabi_125));
                break;
            case FB_TL:
                coinOptions.clear();
                boyabiOptions.clear();
                // Each key equals the price after "#", for example key 99 maps to "110,000#99".
                coinOptions.put(49, "50,000#49");
                coinOptions.put(99, "110,000#99");
                coinOptions.put(149, "180,000#149");
                boyabiOptions.put(49, "10#49");
                boyabiOptions.put(99, "20#99");
                boyabiOptions.put(199, "32#199");
                break;
            default:
        }
        // The account type is recomputed on every init, after the options are filled.
        initAccountType();
    }

    @Override
    public void release() {
        // contentView comes from CommonBasePage and must already hold the layout with youxibi_list.
        coinListView = (ListView) contentView.findViewById(R.id.youxibi_list);
        // The adapter starts on coinOptions with type 0 until setStyle switches it.
        coinAdapter = new ChipsAdapter(this, coinOptions, 0);
        coinListView.setAdapter(coinAdapter);
        // A zero cache color hint and a null divider let rows draw over the page background
        // without separators; the list and its items take no focus.
        coinListView.setCacheColorHint(0x00);
        coinListView.setFocusable(false);
        coinListView.setItemsCanFocus(false);
        coinListView.setDivider(null);
    }

    @Override
    public void setListener() {

    }
}
