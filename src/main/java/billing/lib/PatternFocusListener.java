package billing.lib;

import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

import mp.lib.model.FormField;
import mp.lib.model.HttpRequestAction;
import mp.lib.model.PaymentRequest;

/**
 * Checks a field against a pattern from the request when it loses focus; with no pattern found it
 * does nothing.
 */
class PatternFocusListener implements View.OnFocusChangeListener {
    private Pattern pattern = null;
    final PaymentDialog owner;

    public PatternFocusListener(PaymentDialog owner, PaymentRequest f, String name) {
        this(owner, f, new String[] { name });
    }

    public PatternFocusListener(PaymentDialog owner, PaymentRequest f, String[] names) {
        this.owner = owner;

        // The first listed name present in the request wins, so order the names by priority. The
        // request is cast, so it must be an HttpRequestAction.
        if (f != null && names != null && names.length > 0) {
            for (String name : names) {
                FormField field = ((HttpRequestAction) f).getField(name);
                if (null != field) {
                    this.pattern = field.getPattern();
                    break;
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && pattern != null) {
            owner.validateRegex((EditText) v, pattern, false);
        }
    }
}
