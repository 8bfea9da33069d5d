package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.socket.Packet;
import com.dorraro.socket.SocketConfig;
import com.dorraro.socket.ValueResolver;

/**
 * Handles the login, bind, kick, logout and server-change replies of the table socket. The login
 * reply carries the table settings: i tid, b seat mode, l small blind, l big blind, l min buy-in,
 * l max buy-in, S table name. The table itself follows in the table-info reply.
 */
public class RoomStateManager {

	/** The match type of a sit-and-go table, the one whose stand and rank replies RoomExtraMessageHandler acts on. */
	static final int SNG_TYPE = 4;

	RoomActivity activity;

	public RoomStateManager(RoomActivity activity) {
		this.activity = activity;
	}

	private boolean readTableSettings(Packet data) {
		data.decryptBody();
		ValueResolver.resolveInt(this, data.readInt()); // table id, as MessageManager holds it
		int seatMode = ValueResolver.resolveInt(this, data.readByte());
		long smallBlind = ValueResolver.resolveLong(this, data.readInt64());
		ValueResolver.resolveLong(this, data.readInt64()); // big blind, twice the small one
		long minBuyIn = ValueResolver.resolveLong(this, data.readInt64());
		long maxBuyIn = ValueResolver.resolveLong(this, data.readInt64());
		String name = ValueResolver.resolveString(this, data.readString());
		if (data.hasReadError()) {
			return false;
		}
		RoomState state = RoomState.getInstance();
		state.setSeatState(seatMode);
		state.setBlind((int) smallBlind);
		state.setMinBuyIn(minBuyIn);
		state.setMaxBuyIn(maxBuyIn);
		state.setRoomTitle(name);
		return true;
	}

	/** 0x4002: login refused; the player can only go back to the hall list. */
	public void handleCmd16386(Packet data) {
		data.decryptBody();
		int code = ValueResolver.resolveInt(this, data.readInt());
		AppLog.logDebugMessage(this, "login error " + code);
		MessageManager.getInstance().isBusy = false;
		new HallListPopupHandler(this, 299, activity.getString(R.string.net_connect_fail), 0).post();
	}

	/** 0x4003: logged in to the table. */
	public void handleCmd16387(Packet data) {
		MessageManager.getInstance().reconnectHandled = true;
		if (readTableSettings(data)) {
			activity.updateTableName();
		}
		new DismissHandler(this, 122, null).post();
	}

	/** 0x4014: bound again to the table after a reconnect; the table info is asked for anew. */
	public void handleCmd16404(Packet data) {
		if (readTableSettings(data)) {
			activity.updateTableName();
		}
		new DialogDismissHandler(this, 122, null).post();
		activity.getSocketClient().sendTableInfoRequest();
	}

	/** 0x4018: the same account logged in elsewhere. */
	public void handleCmd16408(Packet data) {
		new NetConflictHandler(this, 125, null).post();
	}

	/** 0x401d: logged out; change room if one is pending, else leave. */
	public void handleCmd16413(Packet data) {
		new ResumeOrBackHandler(this, 130, null).post();
	}

	/** 0x4027: logged in to a match (SNG) table; its buy-in is the match's entry fee (MatchManager.getBet). */
	public void handleCmd16423(Packet data) {
		MessageManager.getInstance().setRoomType(1);
		MatchManager.getInstance().setType(SNG_TYPE);
		handleCmd16387(data);
		MatchManager.getInstance().setBet(RoomState.getInstance().getMinBuyIn());
	}

	/** 0x4028: bound again to a match (SNG) table. */
	public void handleCmd16424(Packet data) {
		MessageManager.getInstance().setRoomType(1);
		MatchManager.getInstance().setType(SNG_TYPE);
		handleCmd16404(data);
		MatchManager.getInstance().setBet(RoomState.getInstance().getMinBuyIn());
	}

	/** 0x402f: another user logged in to the table; the seat broadcasts that follow carry him. */
	public void handleCmd16431(Packet data) {
	}

	/** 0x4030: another user logged out of the table; the stand broadcast carries the seat. */
	public void handleCmd16432(Packet data) {
	}

	/** 0x403c: the table moved to another server: S ip, i port; connect there and log in again. */
	public void handleCmd16444(Packet data) {
		data.decryptBody();
		String ip = ValueResolver.resolveString(this, data.readString());
		int port = ValueResolver.resolveInt(this, data.readInt());
		if (data.hasReadError()) {
			return;
		}
		SocketConfig.setServerIp(ip);
		SocketConfig.setServerPort(port);
		activity.reconnectRoom();
	}
}
