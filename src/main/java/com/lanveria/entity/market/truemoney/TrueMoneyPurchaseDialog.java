/*
 * Dialog page for redeeming a TrueMoney cash card for coins or chips. The constructor calls
 * release, which looks up the views and selects the 50 amount, and then setListener, which wires
 * the radios and buttons. requestPurchase maps an amount and type to a product id and launches an
 * order request through sendRequest. parseCardResponse turns the order server's JSON into
 * rewardText, errorCode and resultMessage and sets the PhpResult code, and showErrorPopup displays
 * a message in a popup.
 */
package com.lanveria.entity.market.truemoney;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrueMoneyPurchaseDialog extends CommonBasePage {
    RadioButton chipRadio100;
    RadioButton chipRadio1000;
    RadioButton chipRadio2000;
    RadioButton chipRadio300;
    RadioButton chipRadio50;
    RadioButton chipRadio500;
    Button cancelButton;
    RadioButton coinRadio100;
    RadioButton coinRadio1000;
    RadioButton coinRadio2000;
    RadioButton coinRadio300;
    RadioGroup radioGroup;
    RelativeLayout coinArea;
    RelativeLayout chipArea;
    RadioButton coinRadio50;
    RadioButton coinRadio500;
    EditText cardNumberInput;
    LanveriaActivity context;
    Button okButton;
    int pendingRequestCode = 323;
    /**
     * Request code that showErrorPopup passes to openPopupWindow to identify the error popup.
     */
    private int popupRequestCode = 324;
    /**
     * price and defaultAmount are both reset to 50 by release.
     */
    int price = 50;
    int defaultAmount = 50;
    /**
     * Decimal form of the last response's ErrorCode. It is cleared to empty at the start of every
     * parseCardResponse call.
     */
    public String errorCode = "";
    /**
     * Set by parseCardResponse. It keeps the initial connection-failure text only when the
     * response JSON cannot be parsed.
     */
    public String resultMessage = "";
    String coinAmountText = "50";
    String chipAmountText = "50";
    /**
     * getProductId fills this from its table. parseCardResponse clears it and then rebuilds it
     * from the server's PCHIPS or PCOINS value.
     */
    String rewardText = "";
    /**
     * Recorded by requestPurchase. parseCardResponse reads PCHIPS only when this is 2 and reads
     * PCOINS for any other value.
     */
    private int rechargeType = 1;

    /**
     * release must run before setListener, because setListener calls setOnClickListener on the
     * views that release looks up; reversed, those fields would still be null.
     */
    public TrueMoneyPurchaseDialog(LanveriaActivity context, int requestCode) {
        super(requestCode);
        this.context = context;
        release();
        setListener();
    }

    // type 1 buys coins, any other type buys chips; returns -1 for an unknown amount
    private int getProductId(int amount, int type) {
        // Sets rewardText as a side effect. For an amount outside the table, productId stays -1
        // and rewardText keeps its previous value.
        int productId = -1;
        // Server id "79" selects the table with ids 28534–28545, and every other id uses ids
        // 28547–28558. Only 50, 90, 150, 300, 500 and 1000 are mapped. Example: amount 300 with
        // type 1 gives 28543 here and 28556 on any other server.
        if ("79".equals(PHPCMDConstants.CURRENT_SID)) {
            switch (amount) {
                case 50:
                    // Every branch ends in its own break, so no amount falls through into the next
                    // case.
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป50,000";
                        productId = 28534;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า10";
                        productId = 28540;
                        break;
                    }
                case 90:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป100,000";
                        productId = 28535;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า20";
                        productId = 28541;
                        break;
                    }
                case 150:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป180,000";
                        productId = 28536;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า35";
                        productId = 28542;
                        break;
                    }
                case 300:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป480,000";
                        productId = 28537;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า66";
                        productId = 28543;
                        break;
                    }
                case 500:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป850,000";
                        productId = 28538;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า115";
                        productId = 28544;
                        break;
                    }
                case 1000:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป2,000,000";
                        productId = 28539;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า240";
                        productId = 28545;
                        break;
                    }
            }
        } else {
            // Same amounts and branch layout as the table above, with different chip rewards and
            // ids. Example: amount 50 gives 28553 for type 1 and 28547 for type 2.
            switch (amount) {
                case 50:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป55,000";
                        productId = 28547;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า10";
                        productId = 28553;
                        break;
                    }
                case 90:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป140,000";
                        productId = 28548;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า20";
                        productId = 28554;
                        break;
                    }
                case 150:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป252,000";
                        productId = 28549;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า35";
                        productId = 28555;
                        break;
                    }
                case 300:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป672,000";
                        productId = 28550;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า66";
                        productId = 28556;
                        break;
                    }
                case 500:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป1,190,000";
                        productId = 28551;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า115";
                        productId = 28557;
                        break;
                    }
                case 1000:
                    if (type != 1) {
                        this.rewardText = "ได้รับชิป2,800,000";
                        productId = 28552;
                        break;
                    } else {
                        this.rewardText = "ได้รับเงินโบย่า240";
                        productId = 28558;
                        break;
                    }
            }
        }
        return productId;
    }

    void requestPurchase(int amount, String cardNo, int type) {
        int id = getProductId(amount, type);
        // An unmapped amount (id -1) is dropped silently: no request is sent and no message is
        // shown.
        if (id != -1) {
            // The debug line shows the order URL with the card number written as ***. The real
            // number goes only into serverData.
            AppLog.logDebugMessage(this, "MolActivity url:" + MarketUrls.CREATE_ORDER_URL + "?id=" + id + "&sitemid=" + MessageManager.getInstance().getSitemid() + "&cardno=***");
            // TreeMap keeps the parameters sorted by key: cardno, id, sitemid, username.
            TreeMap<String, Object> serverData = new TreeMap<>();
            serverData.put("sitemid", MessageManager.getInstance().getSitemid());
            serverData.put("id", id);
            serverData.put("cardno", cardNo);
            serverData.put("username", MessageManager.getInstance().getMnick());
            // Stored before sending so that a later parseCardResponse picks the reward field that
            // matches this purchase's type.
            this.rechargeType = type;
            // The product id, as a string, doubles as the submodule id handed to CreateOrderTask.
            sendRequest(serverData, new StringBuilder(String.valueOf(id)).toString(), new OrderResultCallback(this));
        }
    }

    /**
     * Returns true only when ErrorCode is 0. resultCode ends as 0 on success and as -3 for any
     * nonzero ErrorCode; a missing ErrorCode defaults to 1, so it gives -3. An empty or null
     * response, or unparsable JSON, gives -2.
     */
    final boolean parseCardResponse(PhpResult result, String response) {
        // All three outputs are reset first, so nothing from an earlier attempt carries into this
        // one.
        this.rewardText = "";
        this.errorCode = "";
        this.resultMessage = "เชื่อมต่อกับเซิร์ฟเวอร์ล้มเหลว \nกรุณาลองใหม่อีกครั้ง";
        boolean success = false;
        try {
            // Calling equals on the literal lets a null response reach the null check without
            // throwing.
            if ("".equals(response) || response == null) {
                this.resultMessage = "ไม่สามารถดำเนินการเติมเงินได้ \nกรุณาทำการระบุรหัสบัตรเงินสดใหม่อีกครั้ง";
                result.resultCode = -2;
            } else {
                JSONObject resObj = new JSONObject(response);
                int errorCodeInt = JsonUtil.getInt(resObj, "ErrorCode", 1);
                // The reward text uses the server's count, defaulting to "0", and replaces the
                // text getProductId set. It is built even when ErrorCode reports a failure.
                if (this.rechargeType == 2) {
                    this.rewardText = "ได้รับชิป" + JsonUtil.getString(resObj, "PCHIPS", "0");
                } else {
                    this.rewardText = "ได้รับเงินโบย่า" + JsonUtil.getString(resObj, "PCOINS", "0");
                }
                this.errorCode = new StringBuilder(String.valueOf(errorCodeInt)).toString();
                // Code 0 has no case, so a success also gets the default text. Success can be told
                // apart only by the return value and resultCode.
                switch (errorCodeInt) {
                    case 800005:
                        this.resultMessage = "รหัสบัตรเงินสดทรูมันนี่ไม่ถูกต้อง กรุณาลองใหม่อีกครั้งค่ะ";
                        break;
                    case 800017:
                        this.resultMessage = "รหัสบัตรเงินสดทรูมันนี่ได้ถูก\nใช้งานไปก่อนหน้านี้แล้ว\nกรุณาตรวจสอบใหม่อีกครั้งค่ะ";
                        break;
                    case 800019:
                        this.resultMessage = "รหัสบัตรเงินสดทรูมันนี่ถูกระงับชั่วคราว\nกรุณาติดต่อ Call Center\nหมายเลข00-000-0000,\nอีเมล support@mail.example";
                        break;
                    case 800020:
                        this.resultMessage = "บัตรเงินสดนี้หมดอายุการใช้งานแล้ว";
                        break;
                    case 800201:
                        this.resultMessage = "ไม่มีรหัสบัตรเงินสดทรูมันนี่ในระบบ";
                        break;
                    case 810000:
                        this.resultMessage = "ระบบระงับการเติมเงินบัตรเงินสด\nทรูมันนี่ของท่านชั่วคราว เนื่องจาก\nมีความพยายามเติมเงินผิดพลาด\nติดต่อกัน 5  ครั้ง\nระบบล็อค  1 ชั่วโมง ค่ะ";
                        break;
                    default:
                        this.resultMessage = "ไม่สามารถดำเนินการเติมเงินได้ \nกรุณาทำการระบุรหัสบัตรเงินสดใหม่อีกครั้ง";
                        break;
                }
                if (errorCodeInt != 0) {
                    result.resultCode = -3;
                } else {
                    result.resultCode = 0;
                    success = true;
                }
            }
        } catch (JSONException e) {
            // A malformed body lands here. success stays false and the connection-failure message
            // set above is kept.
            AppLog.logErrorException(this, e);
            result.resultCode = -2;
        }
        return success;
    }

    final void showErrorPopup(String message) {
        // The popup uses a text size scaled from 18 by NumberUtil and opens on the host activity.
        PopupMessage popupMessage = new PopupMessage(1, NumberUtil.scaleSize(18), this.context, message, null);
        this.context.openPopupWindow(this.popupRequestCode, popupMessage);
    }

    /**
     * Unchecks all six radios of one set: type 1 is the coin set and type 2 is the chip set. Any
     * other type does nothing.
     */
    final void clearRadioSelection(int type) {
        if (type == 1) {
            this.coinRadio50.setChecked(false);
            this.coinRadio100.setChecked(false);
            this.coinRadio300.setChecked(false);
            this.coinRadio500.setChecked(false);
            this.coinRadio1000.setChecked(false);
            this.coinRadio2000.setChecked(false);
        } else if (type == 2) {
            this.chipRadio50.setChecked(false);
            this.chipRadio100.setChecked(false);
            this.chipRadio300.setChecked(false);
            this.chipRadio500.setChecked(false);
            this.chipRadio1000.setChecked(false);
            this.chipRadio2000.setChecked(false);
        }
    }

    public void sendRequest(TreeMap<String, Object> serverData, String submoduleId, TaskCallback callback) {
        // Runs a CreateOrderTask carrying the parameters, submodule id and callback behind a
        // waiting tip on this dialog's activity.
        TipsTaskLauncher.executeWithTips(this.context, "กรุณารอสักครู่ ระบบกำลังดำเนินการเติมเงิน", false, new CreateOrderTask(this, serverData, submoduleId, callback));
    }

    @Override // com.lanveria.common.CommonBasePage
    public void init() {
    }

    @Override // com.lanveria.common.CommonBasePage
    public void release() {
        // findViews runs from the constructor, so contentView must already be set by the super
        // constructor.
        this.coinArea = (RelativeLayout) contentView.findViewById(R.id.radio_area);
        this.chipArea = (RelativeLayout) contentView.findViewById(R.id.radio_area2);
        this.coinRadio50 = (RadioButton) contentView.findViewById(R.id.button50);
        this.coinRadio100 = (RadioButton) contentView.findViewById(R.id.button100);
        this.coinRadio300 = (RadioButton) contentView.findViewById(R.id.button300);
        this.coinRadio500 = (RadioButton) contentView.findViewById(R.id.button500);
        this.coinRadio1000 = (RadioButton) contentView.findViewById(R.id.button1000);
        this.coinRadio2000 = (RadioButton) contentView.findViewById(R.id.button2000);
        this.chipRadio50 = (RadioButton) contentView.findViewById(R.id.cbutton50);
        this.chipRadio100 = (RadioButton) contentView.findViewById(R.id.cbutton100);
        this.chipRadio300 = (RadioButton) contentView.findViewById(R.id.cbutton300);
        this.chipRadio500 = (RadioButton) contentView.findViewById(R.id.cbutton500);
        this.chipRadio1000 = (RadioButton) contentView.findViewById(R.id.cbutton1000);
        this.chipRadio2000 = (RadioButton) contentView.findViewById(R.id.cbutton2000);
        this.cancelButton = (Button) contentView.findViewById(R.id.BtnCancel);
        this.okButton = (Button) contentView.findViewById(R.id.BtnOK);
        this.radioGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup);
        // Selects the 50 amount in both sets, hides the coin area (8 is View.GONE) and shows the
        // chip area (0 is View.VISIBLE).
        this.price = 50;
        this.defaultAmount = 50;
        this.coinRadio50.setChecked(true);
        this.chipRadio50.setChecked(true);
        this.coinArea.setVisibility(8);
        this.chipArea.setVisibility(0);
        // The card field must be set before a cancel click, because ClearCardClickListener writes
        // into it.
        this.cardNumberInput = (EditText) contentView.findViewById(R.id.card_num);
    }

    @Override // com.lanveria.common.CommonBasePage
    public void setStyle(int which) {
        // Style 0 shows the chip area and any other value shows the coin area. The two are
        // switched together, so exactly one of them is visible after this call.
        if (which == 0) {
            this.coinArea.setVisibility(8);
            this.chipArea.setVisibility(0);
            return;
        }
        this.coinArea.setVisibility(0);
        this.chipArea.setVisibility(8);
    }

    @Override // com.lanveria.common.CommonBasePage
    public void setListener() {
        // One shared ProductSelectListener instance is attached to all twelve amount radios.
        ProductSelectListener l = new ProductSelectListener(this);
        this.coinRadio50.setOnClickListener(l);
        this.coinRadio100.setOnClickListener(l);
        this.coinRadio300.setOnClickListener(l);
        this.coinRadio500.setOnClickListener(l);
        this.coinRadio1000.setOnClickListener(l);
        this.coinRadio2000.setOnClickListener(l);
        this.chipRadio50.setOnClickListener(l);
        this.chipRadio100.setOnClickListener(l);
        this.chipRadio300.setOnClickListener(l);
        this.chipRadio500.setOnClickListener(l);
        this.chipRadio1000.setOnClickListener(l);
        this.chipRadio2000.setOnClickListener(l);
        // Cancel is wired to ClearCardClickListener, which only empties the card number field.
        this.cancelButton.setOnClickListener(new ClearCardClickListener(this));
        this.okButton.setOnClickListener(new BuyButtonListener(this));
    }
}
