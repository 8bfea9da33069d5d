package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanveria.db.GameDataStore;
import com.lanveria.db.MedalRecord;

import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/** Loading the medals (as the leaderboard's achievement tab does) earns the ones the player now qualifies for. */
@RunWith(RobolectricTestRunner.class)
public class MedalEarnTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;

	@After
	public void tearDown() throws Exception {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void richPlayerEarnsTheMoneyMedal() throws Exception {
		server = PopupTestSupport.startServer(150000);
		MessageManager.getInstance().setLevel("1");
		PopupTestSupport.Host host = Robolectric.buildActivity(PopupTestSupport.Host.class).setup().get();
		MedalManager.loadMedals(host, null);
		// the stand-in records the call before its handler keeps the medal
		PopupTestSupport.await(() -> server.calls("Members.earnMedal").size() == 1 && !LobbyModule.last.medals.isEmpty());
		assertEquals(35, server.calls("Members.earnMedal").get(0).param.getInt("mdid"));
		assertEquals(35, (int) LobbyModule.last.medals.get(0));
	}

	/** a medal file that breaks off partway (a medal lacks its attributes) leaves the medals stored before */
	@Test
	public void brokenMedalFileKeepsTheStoredMedals() throws Exception {
		MedalRecord stored = new MedalRecord();
		stored.flag = 35;
		new GameDataStore().insertMedal(stored);
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			spf.newSAXParser().parse(new ByteArrayInputStream("<medals><medal mdid=\"1\"/></medals>".getBytes("UTF-8")),
					new MedalXmlHandler());
		} catch (NumberFormatException expected) {
			// the download task logs this and goes on
		}
		assertTrue(new GameDataStore().hasMedals());
	}
}
