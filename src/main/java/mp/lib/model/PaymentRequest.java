/*
 * Contract for a payment method that collects FormFields, runs against a Service and
 * PaymentMessage, and exports itself as a Bundle.
 */
package mp.lib.model;

import android.os.Bundle;

import java.util.Map;

import billing.lib.ServiceError;

public interface PaymentRequest {

    public void execute(Service request, PaymentMessage message, Map<String, String> params, PaymentServiceListener listener) throws ServiceError;

    public void addField(FormField field);

    public Bundle toBundle();

    public String getName();
    
}
