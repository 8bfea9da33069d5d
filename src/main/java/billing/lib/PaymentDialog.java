package billing.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import mp.lib.model.PaymentRequest;
import mp.lib.model.Service;
import payments.Statistics;

/**
 * The card and account dialogs of card billing (ui_predefined): add card, CVV, login, create
 * account, confirm password, recover password, new card. Each screen checks its fields and sends
 * them on the action of the same name.
 */
public class PaymentDialog extends BillingEvent {

    static final int STATE_LOGIN = 1;
    static final int STATE_CREATE_ACCOUNT = 2;
    static final int STATE_RECOVER_PASSWORD = 3;
    static final int STATE_ADD_CARD = 4;
    static final int STATE_CVV = 5;
    static final int STATE_CONFIRM_PASSWORD = 6;
    static final int STATE_NEW_CARD = 7;

    private final Service service;
    private final String name;
    private final Map storedValues;
    private final Map actions;
    Dialog dialog;
    DialogCallback encryptionProvider = this;
    int state;
    String status;
    private int dialogType;

    public PaymentDialog(Service service, String name, Map storedValues, Map actions) {
        this.service = service;
        this.name = name;
        this.storedValues = storedValues != null ? storedValues : new HashMap();
        this.actions = actions != null ? actions : new HashMap();
        this.state = initialState();
    }

    private int initialState() {
        if (actions.containsKey("confirm")) return STATE_ADD_CARD;
        if (actions.containsKey("confirm_cvv")) return STATE_CVV;
        if (actions.containsKey("confirm_password")) return STATE_CONFIRM_PASSWORD;
        if (actions.containsKey("confirm_new_card")) return STATE_NEW_CARD;
        if (actions.containsKey("login_account")) return STATE_LOGIN;
        if (actions.containsKey("create_account")) return STATE_CREATE_ACCOUNT;
        return STATE_RECOVER_PASSWORD;
    }

    /** one-way form of a password, as the server stores it */
    public static String encrypt(String password) {
        return password == null ? null : Hasher.hash(password);
    }

    @Override
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public Dialog createDialog(Context context, DialogHost host) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View.OnClickListener listener;
        switch (state) {
            case STATE_ADD_CARD:
                PaymentRequest confirm = getRequest("confirm");
                addInput(context, host, content, 1001, "Card holder", InputType.TYPE_TEXT_VARIATION_PERSON_NAME, null);
                EditText number = addInput(context, host, content, 1002, "Card number", InputType.TYPE_CLASS_NUMBER, null);
                number.setInputType(InputType.TYPE_CLASS_PHONE);
                number.addTextChangedListener(new CardNumberFormatter(' ', new GroupFormat[] {
                        new AmexFormat(this, new int[] { 4, 6, 5 }), new GroupFormat(4, 4) }));
                number.setOnFocusChangeListener(new CardNumberFocusListener(this));
                addInput(context, host, content, 1003, "MM/YY", InputType.TYPE_CLASS_PHONE,
                        new ExpirationFocusListener(this, confirm, "card_expiration_date"));
                addInput(context, host, content, 1004, "CVV", InputType.TYPE_CLASS_NUMBER, null)
                        .setOnFocusChangeListener(new CvvFocusListener(this));
                addInput(context, host, content, 1007, "ZIP", InputType.TYPE_CLASS_TEXT,
                        new PatternFocusListener(this, confirm, new String[] { "card_holder_zip", "card_holder_zip_numeric" }));
                addInput(context, host, content, 1006, "City", InputType.TYPE_CLASS_TEXT,
                        new PatternFocusListener(this, confirm, "card_holder_city"));
                addInput(context, host, content, 1008, "Address", InputType.TYPE_CLASS_TEXT,
                        new PatternFocusListener(this, confirm, "card_holder_address"));
                listener = new AddCardClickListener(this);
                addButton(context, content, 1005, "State", listener);
                break;
            case STATE_CVV:
                addInput(context, host, content, 12, "CVV", InputType.TYPE_CLASS_NUMBER, null);
                listener = new CvvClickListener(this);
                break;
            case STATE_LOGIN:
                addInput(context, host, content, 1010, "E-mail", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null);
                addInput(context, host, content, 1011, "Password", InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
                listener = new LoginClickListener(this);
                addButton(context, content, 6, "Forgot password", listener);
                break;
            case STATE_CREATE_ACCOUNT:
                addInput(context, host, content, 1010, "E-mail", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null);
                addInput(context, host, content, 1011, "Password", InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
                addInput(context, host, content, 1012, "Repeat password", InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
                listener = new CreateAccountClickListener(this);
                addButton(context, content, 6, "Login", listener);
                break;
            case STATE_CONFIRM_PASSWORD:
                addInput(context, host, content, 12, "Password", InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
                listener = new ConfirmPasswordClickListener(this);
                addButton(context, content, 6, "Forgot password", listener);
                break;
            case STATE_NEW_CARD:
                addInput(context, host, content, 12, "Password", InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
                listener = new NewCardClickListener(this);
                addButton(context, content, 6, "Forgot password", listener);
                break;
            default:
                addInput(context, host, content, 12, "E-mail", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null);
                listener = new RecoverPasswordClickListener(this);
        }
        addButton(context, content, 4, ResourceLoader.getString(context, "ok"), listener);
        addButton(context, content, 5, ResourceLoader.getString(context, "cancel"), listener);
        dialog = host.showDialog(name, new String[0], content, onCancelListener);
        logEvent("Dialog displayed: " + name);
        return dialog;
    }

    private EditText addInput(Context context, DialogHost host, LinearLayout content, int id, String hint, int type,
            View.OnFocusChangeListener focusListener) {
        EditText input = host.createEditText();
        input.setId(id);
        input.setHint(hint);
        input.setInputType(InputType.TYPE_CLASS_TEXT | type);
        if (focusListener != null) {
            input.setOnFocusChangeListener(focusListener);
        }
        content.addView(input);
        return input;
    }

    private void addButton(Context context, LinearLayout content, int id, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
    }

    @Override
    public void setupDialog(Context context, Dialog dialog, DialogHost host) {
        this.dialog = dialog;
    }

    @Override
    public Bundle getSavedState() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.bundle.NAME", name);
        b.putInt("com.fortumo.android.bundle.STATE", state);
        b.putInt("com.fortumo.android.bundle.DIALOG_TYPE", dialogType);
        return b;
    }

    @Override
    public Map getParams() {
        return storedValues;
    }

    String getStoredValue(String key) {
        Object value = storedValues.get(key);
        return value == null ? "" : value.toString();
    }

    PaymentRequest getRequest(String actionName) {
        return (PaymentRequest) actions.get(actionName);
    }

    void showRequest(PaymentRequest request) {
        notifyAction(request);
    }

    void navigate(String url) {
        notifyMessage(url);
    }

    void logEvent(String event) {
        Statistics.logEvent(event);
    }

    void showAlert(String title, String message) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fields", message);
        Statistics.logEventWithParams(title, params);
    }

    /** 12 to 19 digits (separators ignored) passing the Luhn check */
    boolean validateCardNumber(TextView view, boolean focus) {
        String digits = view.getText().toString().replace(" ", "");
        return check(view, digits.matches("[0-9]{12,19}") && luhn(digits), "cc_error_card_number", focus);
    }

    /** MM/YY (or MMYY) of this month or later */
    boolean validateExpDate(TextView view, boolean focus) {
        String text = view.getText().toString().replace("/", "").trim();
        boolean valid = false;
        if (text.matches("[0-9]{4}")) {
            int month = Integer.parseInt(text.substring(0, 2));
            int year = 2000 + Integer.parseInt(text.substring(2));
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            int thisMonth = now.get(Calendar.MONTH) + 1;
            valid = month >= 1 && month <= 12 && (year > thisYear || (year == thisYear && month >= thisMonth));
        }
        return check(view, valid, "cc_error_expiration", focus);
    }

    /** 3 or 4 digits */
    boolean validateCardCvv(TextView view, boolean focus) {
        return check(view, view.getText().toString().trim().matches("[0-9]{3,4}"), "cc_error_cvv_length", focus);
    }

    boolean validateRegex(TextView view, Pattern pattern, boolean focus) {
        if (view == null || pattern == null) {
            return true;
        }
        return check(view, pattern.matcher(view.getText().toString()).matches(), "cc_error_format", focus);
    }

    private static boolean check(TextView view, boolean valid, String errorKey, boolean focus) {
        if (view == null) {
            return valid;
        }
        if (valid) {
            view.setError(null);
        } else {
            view.setError(ResourceLoader.getString(view.getContext(), errorKey));
            if (focus) {
                view.requestFocus();
            }
        }
        return valid;
    }

    static boolean luhn(String digits) {
        if (TextUtils.isEmpty(digits)) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
