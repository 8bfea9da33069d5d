package mp.lib.model;

import android.os.Bundle;

import java.util.Map;

import billing.lib.ServiceError;

public interface PaymentRequest {

    public void execute(Service request, PaymentMessage message, Map<String, String> params, PaymentServiceListener listener) throws ServiceError;

    public void executeRequest(FormField phoneNumberField);

    public Bundle getArguments();

    public String getKey();
    
}
