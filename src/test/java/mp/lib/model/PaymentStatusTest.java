package mp.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A payment's status moves pending -> confirmed or failed, and a final status never changes. */
public class PaymentStatusTest {

	@Test
	public void confirmedAndFailedAreFinal() {
		PaymentMessage paid = new PaymentMessageBuilder("svc", "secret", 0L).build();
		assertTrue(paid.applyStatusCode("NOTCONFIRMED"));
		assertEquals(1, paid.getBillingStatus());
		assertTrue(paid.applyStatusCode("CONFIRMED"));
		assertFalse(paid.applyStatusCode("BILLFAIL"));
		assertFalse(paid.applyStatusCode("NOTCONFIRMED"));
		assertEquals(2, paid.getBillingStatus());

		PaymentMessage failed = new PaymentMessageBuilder("svc", "secret", 0L).build();
		assertTrue(failed.applyStatusCode("BILLFAIL"));
		assertFalse(failed.applyStatusCode("CONFIRMED"));
		assertEquals(3, failed.getBillingStatus());
		assertFalse(failed.applyStatusCode("UNKNOWN"));
	}
}
