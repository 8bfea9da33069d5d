/*
 * Page for buying with a phone payment. Six price rows each start a phone call for their amount,
 * and a code field with a confirm button submits a card code. The constructor binds views and
 * fills the rows in release, attaches listeners in setListener, then runs init; setListener needs
 * the views bound first. CardCodeOrderTask reads codeInput, payType, price and context from here.
 * After a successful order it calls showLoadingThenLoad, whose PhoneCardLoadInitTask writes the
 * reply back through applyUserInfo.
 */
package com.lanveria.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

public class PhoneCardPayView extends CommonBasePage {

    private TextView phone49Text;
    private TextView phone99Text;
    private TextView phone149Text;
    private TextView coin49Text;
    private TextView coin99Text;
    private TextView coin149Text;
    private Button confirmButton;
    /**
     * Card code read by CardCodeOrderTask; an empty text skips the order request.
     */
    EditText codeInput;
    LanveriaActivity context;
    /**
     * Sent as ptype with each card order; starts at 0.
     */
    int payType = 0;
    boolean isPaying = false;

    /**
     * Price text in THB, used by the success statistics and the payment report. It starts at "49";
     * dialProduct keeps its chosen price in a local variable, not in this field.
     */
    String price = "49";


    public PhoneCardPayView(LanveriaActivity context, int rootViewId) {
        super(rootViewId);
        this.context = context;
        release();
        setListener();
        init();
    }

    public void init() {
    }

    @Override
    public void release() {
        // The six rows cover the prices 49, 99 and 149 twice. The first three use one unit label
        // and the last three another, each with its own amount.
        phone49Text = (TextView) contentView.findViewById(R.id.text1);
        phone99Text = (TextView) contentView.findViewById(R.id.text2);
        phone149Text = (TextView) contentView.findViewById(R.id.text3);
        coin49Text = (TextView) contentView.findViewById(R.id.text4);
        coin99Text = (TextView) contentView.findViewById(R.id.text5);
        coin149Text = (TextView) contentView.findViewById(R.id.text6);

        phone49Text.setText(Html.fromHtml(buildPriceHtml("49", "#144985", "THB  =", "#633811", "55k", "#C94949",
                "ชิป", "#633811")));
        phone99Text.setText(Html.fromHtml(buildPriceHtml("99", "#144985", "THB  =", "#633811", "154k", "#C94949",
                "ชิป", "#633811")));
        phone149Text.setText(Html.fromHtml(buildPriceHtml("149", "#144985", "THB  =", "#633811", "252k", "#C94949",
                "ชิป", "#633811")));
        coin49Text.setText(Html.fromHtml(buildPriceHtml("49", "#144985", "THB  =", "#633811", "10", "#C94949",
                "เงินโบย่า", "#633811")));
        coin99Text.setText(Html.fromHtml(buildPriceHtml("99", "#144985", "THB  =", "#633811", "20", "#C94949",
                "เงินโบย่า", "#633811")));
        coin149Text.setText(Html.fromHtml(buildPriceHtml("149", "#144985", "THB  =", "#633811", "32", "#C94949",
                "เงินโบย่า", "#633811")));

        codeInput = (EditText) contentView.findViewById(R.id.editTextCode);
        confirmButton = (Button) contentView.findViewById(R.id.confirm_pay);
    }

    /**
     * Wraps four texts in font tags for Html.fromHtml, separated by single spaces. For example,
     * "49" with "#144985" and "THB  =" with "#633811" yields <font color="#144985">49</font> <font
     * color="#633811">THB  =</font>, followed by the amount and unit parts. Texts are inserted
     * without escaping, so they must not contain markup characters.
     */
    private String buildPriceHtml(String priceStr, String priceColor,
                                  String currencyStr, String currencyColor,
                                  String amountStr, String amountColor,
                                  String unitStr, String unitColor) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=\"").append(priceColor).append("\">").append(priceStr).append("</font>")
          .append(" ").append("<font color=\"").append(currencyColor).append("\">").append(currencyStr).append("</font>")
          .append(" ").append("<font color=\"").append(amountColor).append("\">").append(amountStr).append("</font>")
          .append(" ").append("<font color=\"").append(unitColor).append("\">").append(unitStr).append("</font>");
        return sb.toString();
    }


    @Override
    public void setListener() {
        // All rows and the confirm button share one TouchFeedback instance. The six rows share one
        // click listener, which tells them apart by the view it receives.
        TouchFeedback touchFeedback = TouchFeedback.getInstance();
        PriceItemClickListener itemClickListener = new PriceItemClickListener(this);
        phone49Text.setOnClickListener(itemClickListener);
        phone99Text.setOnClickListener(itemClickListener);
        phone149Text.setOnClickListener(itemClickListener);
        coin49Text.setOnClickListener(itemClickListener);
        coin99Text.setOnClickListener(itemClickListener);
        coin149Text.setOnClickListener(itemClickListener);

        phone49Text.setOnTouchListener(touchFeedback);
        phone99Text.setOnTouchListener(touchFeedback);
        phone149Text.setOnTouchListener(touchFeedback);
        coin49Text.setOnTouchListener(touchFeedback);
        coin99Text.setOnTouchListener(touchFeedback);
        coin149Text.setOnTouchListener(touchFeedback);
        confirmButton.setOnTouchListener(touchFeedback);

        confirmButton.setOnClickListener(new ConfirmPayClickListener(this));
    }

    @Override
    public void setStyle(int curCoinType) {
        // Coin type 0 shows linearLayout1 and hides linearLayout2; any other value does the
        // reverse, so exactly one of them is visible.
        if(curCoinType == 0)
        {
            contentView.findViewById(R.id.linearLayout1).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.linearLayout2).setVisibility(View.GONE);
        }else
        {
            contentView.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
            contentView.findViewById(R.id.linearLayout2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the clicked row to a call intent, a price and a flag, records a click statistic and
     * starts the call. Rows with the same price dial the same number; the flag is 0 for the first
     * three rows and 1 for the coin rows.
     */
    final void dialProduct(final View v) {
        String type = "49";
        Intent intent = null;
        int isGive = 1;
        if (v.equals(phone49Text)) {
            // ACTION_CALL places the call without opening the dialer, which Android allows only
            // with the CALL_PHONE permission.
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*42105047002"));
            type = "49";
            isGive = 0;
        } else if (v.equals(phone99Text)) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*42105097002"));
            type = "99";
            isGive = 0;
        } else if (v.equals(phone149Text)) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*42105147002"));
            type = "149";
            isGive = 0;
        } else if (v.equals(coin49Text)) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*42105047002"));
            type = "49";
            isGive = 1;
        } else if (v.equals(coin99Text)) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*42105097002"));
            type = "99";
            isGive = 1;
        } else if (v.equals(coin149Text)) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*42105147002"));
            type = "149";
            isGive = 1;
        } else {
            isGive = 0;
        }
        // The record joins the price, "THB" and a label picked by isGive; clicking coin99Text
        // gives "E2P电话商品点击=99THB博雅币".
        StatUploader.addTimedRecord(23007, false, "E2P电话商品点击="+type+"THB"+(isGive==0?"游戏币":"博雅币"));
        context.startActivity(intent);
    }

    /**
     * Expects json.ret.aUser with an mvars object inside aUser. If both are there, the whole aUser
     * goes to MessageManager; otherwise resultCode becomes -2 and nothing is stored. For example,
     * {"ret":{"aUser":{}}} yields -2.
     */
    final void applyUserInfo(PhpResult phpResult) {
        JSONObject json = phpResult.json;
        JSONObject ret = JsonUtil.getJSONObject(json, "ret");
        if (ret != null) {
            JSONObject aUser = JsonUtil.getJSONObject(ret, "aUser");
            if (aUser != null && JsonUtil.getJSONObject(aUser, "mvars") != null) {
                MessageManager.getInstance().setUserInfo(aUser);
            } else {
                phpResult.resultCode = -2;
            }
        } else {
            phpResult.resultCode = -2;
        }
    }

    final void showLoadingThenLoad(Activity act, TaskCallback callback, boolean autoExit) {
        String tips = null;
        // The loading text is shown only when autoExit is true; otherwise tips stays null.
        // CardCodeOrderTask passes false.
        if (autoExit) {
            tips = LanveriaApp.getInstance().getString(R.string.php_loading_market);
        }
        TipsTaskLauncher.executeWithTips(context, tips, true, new PhoneCardLoadInitTask(this, callback));
    }

}
