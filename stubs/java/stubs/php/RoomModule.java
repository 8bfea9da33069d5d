// Stand-in for the game's PHP API server, table part: the calls that find a table and hand out the
// address of its socket server (Tables.getOneGameZone for quick start and blind ranges,
// Tables.getServersInfoByTid for a given table, Tables.getOneGameZoneSng for a match table). The
// address is that of the table stand-in (stubs.game.GameServer, started on first use) unless a test
// set server.tablePort; the speaker stand-in (stubs.msg.MessageServer) is handed out as "cservers"
// when server.chatPort is still 0.
package stubs.php;

import org.json.JSONObject;

import stubs.game.GameServer;
import stubs.msg.MessageServer;

public class RoomModule implements PhpModule {

	@Override
	public void register(final PhpStubServer server) {
		if (server.chatPort == 0) {
			server.chatHost = MessageServer.shared().getHost();
			server.chatPort = MessageServer.shared().getPort();
		}
		server.on("Tables.getOneGameZone", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", zone(server, 0));
			}
		});
		server.on("Tables.getOneGameZoneSng", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				return new JSONObject().put("ret", zone(server, 4));
			}
		});
		server.on("Tables.getServersInfoByTid", new PhpStubServer.Handler() {
			@Override
			public Object handle(PhpStubServer.Call call) throws Exception {
				int tid = call.param == null ? 0 : call.param.optInt("tid", 0);
				GameServer table = GameServer.shared();
				if (tid != table.tid && server.tablePort == 0) {
					return new JSONObject().put("ret", new JSONObject().put("result", -100).put("desc", "no such table"));
				}
				JSONObject info = new JSONObject().put("tid", tid).put("svip", host(server)).put("svport", port(server));
				return new JSONObject().put("ret", new JSONObject().put("result", 1).put("haspsd", 0).put("ownerName", "")
						.put("ttype", 0).put("info", info));
			}
		});
	}

	private static JSONObject zone(PhpStubServer server, int ttype) throws Exception {
		GameServer table = GameServer.shared();
		return new JSONObject().put("tid", table.tid).put("svip", host(server)).put("svport", port(server))
				.put("ttype", ttype).put("blind", table.smallBlind);
	}

	private static String host(PhpStubServer server) {
		return server.tablePort != 0 ? server.tableHost : GameServer.shared().getHost();
	}

	private static int port(PhpStubServer server) {
		return server.tablePort != 0 ? server.tablePort : GameServer.shared().getPort();
	}
}
