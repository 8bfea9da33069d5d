package com.lanrevan.interfaceClass;

import com.lanrevan.data.Billing;
import com.lanrevan.sdk.error.LanreVanException;

/**
 * Stand-in for the LanreVan SDK's charge handler interface (one per billing type).
 */
public interface PaymentProcessor {
	void process(Billing billing) throws LanreVanException;

	void prepare(Billing billing);

	void processFallback(Billing billing) throws LanreVanException;
}
