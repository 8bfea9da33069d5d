package billing.lib;

import mp.lib.model.PaymentRequest;

/**
 * An action that shows the predefined card/account dialogs.
 */
public interface Actionable extends PaymentRequest {
}
