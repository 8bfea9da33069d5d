package payments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import billing.lib.BillingEvent;
import billing.lib.DialogHost;
import billing.lib.NoOpLogger;
import billing.lib.UsState;
import mp.lib.model.FetchListener;
import mp.lib.model.PaymentMessage;
import mp.lib.model.Service;
import mp.lib.model.ServiceFetcher;

/**
 * Stand-in for the Fortumo in-app SDK's payment screen (mp.MpActivity, missing from the tree). It
 * reads the PaymentRequest extras, binds MpService, fetches the service description through the
 * SDK's own ServiceFetcher (signed request), asks the user to confirm the price, has MpService run
 * the payment and answers with the SDK's result extras: RESULT_OK only for a confirmed (2)
 * payment, RESULT_CANCELED for everything else.
 */
public class MpActivity extends Activity implements DialogHost, MpService.Listener {

    static final DialogInterface.OnKeyListener dialogKeyListener = new SearchKeyBlocker();
    static final SearchKeyBlocker searchKeyBlocker = new SearchKeyBlocker();

    Service service;
    Service serviceDetails;
    BillingEvent paramRequest;
    MpService mpService;
    MpService paymentHandler;
    String serviceId;
    String appSecret;
    String productName;
    int productType;
    String displayString;
    volatile boolean fetching;
    ServiceFetcher serviceFetcher;
    PaymentMessage request;
    Map params = new HashMap();
    private FetcherServiceConnection connection;
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("com.fortumo.android.extra.SERVICE_ID");
        appSecret = intent.getStringExtra("com.fortumo.android.extra.APP_SECRET");
        productName = intent.getStringExtra("com.fortumo.android.extra.PRODUCT_NAME");
        productType = intent.getIntExtra("com.fortumo.android.extra.PRODUCT_TYPE", 0);
        displayString = intent.getStringExtra("com.fortumo.android.extra.DISPLAY_STRING");
        if (serviceId == null || appSecret == null) {
            finishWithError();
            return;
        }
        Statistics.startSession(this);
        showDialog(13);
        connection = new FetcherServiceConnection(this);
        bindService(new Intent(this, MpService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (connection != null && mpService != null) {
            mpService.setActivity(null);
            unbindService(connection);
        }
        new Thread(new DelayedSessionEnd(this)).start();
        super.onDestroy();
    }

    boolean createServiceFetcher() {
        try {
            serviceFetcher = new ServiceFetcher(this, new FetchListener() {
                public void onSuccess(final Service fetched) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            fetching = false;
                            service = fetched;
                            serviceDetails = fetched;
                            removeDialog(13);
                            showDialog(4);
                        }
                    });
                }

                public void onFailure(IOException error) {
                    NoOpLogger.error("Service fetch failed", error);
                    fetching = false;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            finishWithError();
                        }
                    });
                }
            });
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    Map createEventParams() {
        Map map = new HashMap();
        map.put("service id", serviceId);
        if (productName != null) {
            map.put("product name", productName);
        }
        return map;
    }

    void startPayment() {
        paymentHandler = mpService;
        mpService.startPayment(serviceDetails, productName, productType, params);
    }

    void abortPayment() {
        runOnUiThread(new Runnable() {
            public void run() {
                finishWithError();
            }
        });
    }

    void restart() {
        removeDialog(4);
        showDialog(4);
    }

    void complete(PaymentMessage message) {
        if (message != null) {
            showResult(message);
        } else {
            finishWithError();
        }
    }

    /** answers the caller with the payment; only a confirmed payment is RESULT_OK */
    public void showResult(PaymentMessage message) {
        if (finished) {
            return;
        }
        finished = true;
        PaymentResponse response = message.toPaymentResponse();
        Intent result = new Intent();
        result.putExtra("com.fortumo.android.result.MESSAGEID", response.getMessageId());
        result.putExtra("com.fortumo.android.result.BILLINGSTATUS", response.getBillingStatus());
        result.putExtra("com.fortumo.android.result.PRODUCT_NAME", response.getProductName());
        result.putExtra("com.fortumo.android.result.PAYMENT_CODE", response.getPaymentCode());
        result.putExtra("com.fortumo.android.result.USER_ID", response.getUserId());
        result.putExtra("com.fortumo.android.result.SERVICE_ID", response.getServiceId());
        result.putExtra("com.fortumo.android.result.CREDIT_AMOUNT", response.getCreditAmount());
        result.putExtra("com.fortumo.android.result.CREDIT_NAME", response.getCreditName());
        result.putExtra("com.fortumo.android.result.PRICE_CURRENCY", response.getPriceCurrency());
        result.putExtra("com.fortumo.android.result.PRICE_AMOUNT", response.getPriceAmount());
        setResult(response.getBillingStatus() == 2 ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }

    public void finishWithError() {
        if (finished) {
            return;
        }
        finished = true;
        setResult(RESULT_CANCELED);
        finish();
    }

    public void closeActivity() {
        finishWithError();
    }

    @Override
    public void onPaymentProcessed(PaymentMessage message) {
        request = message;
        removeDialog(3);
        showResult(message);
    }

    @Override
    public void onInputRequired(BillingEvent event) {
        paramRequest = event;
        event.setParentCallback(new ActivityBridge(this));
        removeDialog(1);
        showDialog(1);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return createDialog(this, id);
    }

    Dialog createDialog(int id) {
        return createDialog(this, id);
    }

    static Dialog createDialog(final MpActivity activity, int id) {
        switch (id) {
            case -1: {
                WebView terms = new WebView(activity);
                terms.setWebViewClient(new TermsWebViewClient(activity));
                terms.loadUrl("https://fortumo.example/terms");
                return new AlertDialog.Builder(activity).setView(terms).create();
            }
            case 1:
                if (activity.paramRequest == null) {
                    return null;
                }
                return activity.paramRequest.createDialog(activity, activity);
            case 2:
                return new AlertDialog.Builder(activity).setMessage("Cancel the payment?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finishWithError();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.showDialog(4);
                            }
                        }).create();
            case 4:
            case 5: {
                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                TextView text = new TextView(activity);
                text.setText(activity.describePrice());
                content.addView(text);
                View.OnClickListener listener = id == 4 ? new DialogButtonListener(activity)
                        : new UpgradeButtonListener(activity);
                Button pay = new Button(activity);
                pay.setId(4);
                pay.setText("Pay");
                pay.setOnClickListener(listener);
                content.addView(pay);
                Button other = new Button(activity);
                other.setId(id == 4 ? 6 : 5);
                other.setText(id == 4 ? "Other options" : "Back");
                other.setOnClickListener(listener);
                content.addView(other);
                Dialog dialog = new AlertDialog.Builder(activity).setTitle(activity.displayString).setView(content)
                        .create();
                dialog.setOnCancelListener(new DialogCancelListener(activity));
                dialog.setOnKeyListener(searchKeyBlocker);
                return dialog;
            }
            case 7:
                return new AlertDialog.Builder(activity)
                        .setMessage(activity.serviceDetails.getPrimaryNotice() + "\n" + activity.serviceDetails.getSecondaryNotice())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.showDialog(3);
                                activity.startPayment();
                            }
                        }).create();
            case 16: {
                String[] states = new String[UsState.getStates().length + 1];
                states[0] = "-";
                for (int i = 1; i < states.length; i++) {
                    states[i] = UsState.getStates()[i - 1].abbreviation;
                }
                return new AlertDialog.Builder(activity).setItems(states, new StateDialogListener(activity)).create();
            }
            default: {
                ProgressDialog progress = new ProgressDialog(activity);
                progress.setMessage(id == 13 ? "Loading..." : "Processing payment...");
                progress.setCancelable(id != 3);
                progress.setOnCancelListener(new DialogCancelListener(activity));
                return progress;
            }
        }
    }

    private String describePrice() {
        mp.lib.model.ProductInfo product = serviceDetails == null ? null : serviceDetails.getProduct(0);
        if (product == null) {
            return String.valueOf(displayString);
        }
        return displayString + ": " + product.getAmount() + " " + product.getCurrency();
    }

    @Override
    public Dialog showDialog(String header, String[] texts, View content, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(header).setView(content)
                .setPositiveButton("OK", new ParamDumpListener(this)).create();
        dialog.setOnCancelListener(cancelListener != null ? cancelListener : new DialogCancelListener(this));
        return dialog;
    }

    @Override
    public CheckBox createCheckBox() {
        return new CheckBox(this);
    }

    @Override
    public RadioButton createRadioButton() {
        return new RadioButton(this);
    }

    @Override
    public Spinner createSpinner() {
        return new Spinner(this);
    }

    @Override
    public EditText createEditText() {
        return new EditText(this);
    }

    @Override
    public TextView createTextView() {
        return new TextView(this);
    }
}
