package com.lanveria.start;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** A test from the app's start: the PHP stand-in runs for the class, each test on a set-up phone. */
public abstract class HallTestCase {
	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Before
	public void phone() throws Exception {
		StartHarness.setUpDevice();
	}
}
