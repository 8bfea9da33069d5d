package billing.lib;

import java.util.Map;

import mp.lib.model.FormField;
import mp.lib.model.PaymentMessage;
import mp.lib.model.PaymentRequest;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.Service;

/**
 * A server-driven payment action (payment, trigger, mo, ui_prompt, ui_dialog): act runs it and
 * setField hands it a form value.
 */
public interface DcbAction extends PaymentRequest {

    void act(Service s, PaymentMessage msg, Map requestParameters, PaymentServiceListener listener);

    void setField(FormField field);

    @Override
    default void execute(Service s, PaymentMessage msg, Map<String, String> params, PaymentServiceListener listener) {
        act(s, msg, params, listener);
    }

    @Override
    default void addField(FormField field) {
        setField(field);
    }
}
