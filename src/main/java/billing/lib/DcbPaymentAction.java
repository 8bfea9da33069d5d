/*
 * Holds a named payment result. When act runs, its status string is turned into a status code and
 * applied to the payment message. toBundle and the Bundle constructor round-trip the name and
 * status, and the type "payment" marks the kind.
 */
package billing.lib;

import android.os.Bundle;

import java.util.Map;

import mp.lib.model.FormField;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.Service;
import mp.lib.model.PaymentMessage;

/**
 * The payment action. Encapsulates the name of the payment action and the status which is applied to the message when executed.
 */
public class DcbPaymentAction implements DcbAction {
    private String name;
    private String status;

    public DcbPaymentAction(Bundle b) {
        this(b.getString("com.fortumo.android.bundle.NAME"), b.getString("com.fortumo.android.bundle.STATUS"));
    }

    /**
     * The label argument is stored as the status.
     */
    public DcbPaymentAction(String name, String label) {
        this.name = name;
        this.status = label;
    }    

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.bundle.NAME", name);
        b.putString("com.fortumo.android.bundle.STATUS", status);
        b.putString("com.fortumo.android.bundle.TYPE", "payment");
        return b;
    }

    @Override
    public void setField(FormField field) {
    }

    @Override
    public void act(Service s, PaymentMessage msg, Map requestParameters, PaymentServiceListener listener) {
        // The status text is converted with Strings.parseStatus on each act call, not at
        // construction.
        msg.applyStatusCode(Strings.parseStatus(status));
    }

    @Override
    public String getName() {
        return name;
    }

}
