package com.solratro;

import org.junit.After;
import org.junit.BeforeClass;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/** A test of the room: its test starts the PHP and table stand-ins, and they stop after it. */
public abstract class TableTestCase {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	protected PhpStubServer server;
	protected GameServer table;

	@After
	public void tearDown() throws Exception {
		server.stop();
		table.close();
	}
}
