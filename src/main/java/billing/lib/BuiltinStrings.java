package billing.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * English texts used when no translation file has the key.
 */
public final class BuiltinStrings {

    private static final Map<String, String> TEXTS = new HashMap<String, String>();
    static {
        TEXTS.put("ok", "OK");
        TEXTS.put("cancel", "Cancel");
        TEXTS.put("cc_error_required", "Required");
        TEXTS.put("cc_error_cvv_length", "CVV must be 3 or 4 digits");
        TEXTS.put("cc_error_card_number", "Invalid card number");
        TEXTS.put("cc_error_expiration", "Invalid expiration date");
        TEXTS.put("cc_error_format", "Invalid format");
        TEXTS.put("cc_error_password_format", "Password must be at least 6 characters");
        TEXTS.put("cc_error_password_mismatch", "Passwords do not match");
        TEXTS.put("fetching_fail_no_data", "No data connection");
        TEXTS.put("payment_pending", "Your payment is pending");
        TEXTS.put("payment_failed", "Payment failed");
        TEXTS.put("payment_successful", "Payment successful");
    }

    public static String get(String key) {
        return TEXTS.get(key);
    }
}
