package com.lanrevan.pay;

import java.util.UUID;

/**
 * Stand-in for the LanreVan SDK's ids and version time (hours since the epoch).
 */
public class PayClock {
	public static String generateId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static int getVersionTime() {
		return (int) (System.currentTimeMillis() / 3600000L);
	}
}
