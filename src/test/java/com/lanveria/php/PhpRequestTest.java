package com.lanveria.php;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.message.SessionManager;
import com.lanveria.start.StartHarness;

import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PhpStubServer;

/**
 * JSON and protobuf calls of PhpRequest, answered by a local HTTP server (the PHP stand-in)
 * that checks each call's signature and session.
 */
@RunWith(RobolectricTestRunner.class)
public class PhpRequestTest {
	private PhpStubServer server;

	@Before
	public void localServer() throws Exception {
		StartHarness.setUpDevice();
		server = new PhpStubServer();
		PHPCMDConstants.CURRENT_URL = server.start();
		SessionManager.getInstance().clear();
		server.chatHost = "127.0.0.1";
		server.chatPort = 7001;
	}

	@After
	public void stop() throws Exception {
		server.stop();
		PHPCMDConstants.init(LanveriaApp.getLoginMethod());
	}

	private static PhpResult signIn() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("sitemid", "device-1");
		params.put("mnick", "Ann");
		PhpResult result = new PhpResult();
		new PhpRequest().request(result, "Members.oneKeyLogin", params, 30000);
		return result;
	}

	@Test
	public void aSignedJsonCallIsAnsweredAndABadSignatureRefused() throws Exception {
		PhpResult login = signIn();
		assertEquals(PhpResult.OK, login.resultCode);
		assertTrue(PhpHelper.applyAccountInfo(login));
		int mid = SessionManager.getInstance().getMid();
		assertEquals(server.findBySitemid("device-1").mid, mid);

		PhpResult config = new PhpResult();
		new PhpRequest().request(config, "Misc.getConfig", new TreeMap<String, Object>(), 30000);
		assertEquals(PhpResult.OK, config.resultCode);
		assertEquals("7001", config.json.getJSONObject("ret").getJSONArray("cservers").getString(1));
		assertEquals(mid, server.calls("Misc.getConfig").get(0).api.getInt("mid"));

		SessionManager.getInstance().setMtKey("not-the-session-key");
		PhpResult refused = new PhpResult();
		new PhpRequest().request(refused, "Misc.getConfig", new TreeMap<String, Object>(), 30000, false);
		assertEquals(PhpResult.NETWORK_ERROR, refused.resultCode);
		assertEquals(1, server.calls("Misc.getConfig").size());
	}

	@Test
	public void aProtobufCallCarriesTheSignedHeader() throws Exception {
		PhpHelper.applyAccountInfo(signIn());
		server.findBySitemid("device-1").mmoney = 123456L;

		assertEquals(0, PhpHelper.loadInit(new PhpRequest(), true));
		assertEquals(123456L, MessageManager.getInstance().getMmoney());
		assertEquals("Ann", MessageManager.getInstance().getMnick());
		assertEquals(server.findBySitemid("device-1").mid, server.calls("System.loadInit").get(0).headerMid);
	}
}
