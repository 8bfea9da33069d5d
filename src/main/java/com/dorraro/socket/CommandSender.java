/*
 * Builds and sends the table protocol's client packets over one ConnectionManager, receives that
 * manager's callbacks, and hands each server packet to a PacketDispatcher. A session starts with
 * connect or connectWithToken, which store the user fields and open the socket. onConnected then
 * sends either the full login or, for token sessions, the relogin from sendAuthentication;
 * SocketConfig.type can replace either with an L7 forward login. Each send method follows the same
 * steps: obtain a Packet, write the header with CommandCode's protocol numbers, write the body
 * fields in a fixed order, seal, send, then log. close() lets go of both the connection and the
 * dispatcher.
 */
package com.dorraro.socket;

import android.text.TextUtils;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.NetworkLogger;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

public class CommandSender implements SocketListener {

	private int roomId;
	private int uid;
	private String key;
	private String name;
	private String icon;
	private String sessionKey;
	private String platform;
	private String channel;
	private String extraInfo;

	/**
	 * The constructor creates cmdHandler and socketImpl once, and close() sets both to null. Only
	 * sendAuthentication and onConnected check socketImpl for null; the other send methods
	 * dereference it directly, so they must not run after close().
	 */
	private PacketDispatcher cmdHandler;
	private ConnectionManager socketImpl ;
	RoomActivity activity;
	public static final long COMMAND_INTERVAL_MS = 3000L;
	private PacketEncryptor heartbeat = null;
	/**
	 * Shared by all instances and starts at 0. The first isRepeatedCommand call in a process
	 * therefore returns false, since the current time is far more than 3000 ms past 0.
	 */
	public static long lastCommandTime = 0;
	private static boolean enabled = true;
	private String token;
	/**
	 * Only connectWithToken sets token. onConnected uses isTokenLogin to choose between the full
	 * login and the relogin.
	 */
	public  boolean isTokenLogin = false;	
	
	/**
	 * Sets LanveriaApp.pendingTask to -1, which onStateChanged later overwrites with each
	 * connection state. The ConnectionManager gets this object as its listener before anything can
	 * open it.
	 */
	public CommandSender(RoomActivity act) {
		LanveriaApp.getInstance().pendingTask = -1;
		activity = act;
		socketImpl = new ConnectionManager();
		socketImpl.setListener(this);
		cmdHandler = new PacketDispatcher(activity);
	}
	
	/**
	 * A debounce check with a sliding window. Every call stamps lastCommandTime, and the result is
	 * true when the previous call came 3000 ms or less ago. Trace: with the last stamp at 5000, a
	 * call at 10000 sees 5000 > 3000 and returns false. A call at 12000 sees 2000 and returns
	 * true. A call at 14500 sees 2500 and returns true again, because the stamp moved to 12000. A
	 * gap of exactly 3000 counts as repeated.
	 */
	public static boolean isRepeatedCommand()
	{
		long nowTime = System.currentTimeMillis();
		long dif = nowTime - lastCommandTime;
		boolean result = false;
		if(dif > COMMAND_INTERVAL_MS)
		{
			lastCommandTime = nowTime;
			result = false;
		}
		else
		{
			AppLog.logDebugTag("CmdSender", "MultiConnectivity");
			lastCommandTime = nowTime;
			result = true;
		}
		
		return result;
	}

	/**
	 * Runs after sendPacket in every send path, and only when monitoring is on. The label comes
	 * from CommandCode.toString, so unnamed codes such as 0x1015 appear as hex.
	 */
	private void logCommand(Packet packet) {
		if (LanveriaApp.getInstance().isMonitorEnabled()) {
			NetworkLogger.logExtraA(CommandCode.toString(packet.getCmd()),
					packet.getLength());
		}
	}

	/**
	 * onConnected calls this when isTokenLogin is set. With SocketConfig.type 0 it sends
	 * CLIENT_COMMAND_RELOGIN carrying roomId, uid, key and token. With any other type it sends the
	 * short L7 forward login, which carries only SocketConfig's server IP and port.
	 */
	public void sendAuthentication() {
		if (socketImpl == null) {
			AppLog.logDebugMessage(this, "null socketImpl");
			return;
		}
		// The handshake reset comes before the login packet is built, on both the type-0 and the
		// forward path.
		if (heartbeat != null)
			heartbeat.resetHandshake();
		Packet pk = Packet.obtainPacket();
		
		if(SocketConfig.type == 0){
		    pk.initHeader(CommandCode.CLIENT_COMMAND_RELOGIN,
		              CommandCode.protocolMajor, CommandCode.protocolMinor);
			pk.writeInt(roomId);
		    pk.writeInt(uid);                // int uid
		    pk.writeString(key);                   // String sKey
		    pk.writeString(token);
		    pk.sealPacket();
		}else{
		    // Type 2 first sends the forward preamble as a separate raw packet, with no header and
		    // no seal, then takes a new Packet for the login, so the preamble goes out ahead of
		    // it. With extraHost "h" and extraPort 80 the preamble reads "tgw_l7_forward\r\nHost:
		    // h:80\r\n\r\n".
		    if(SocketConfig.type == 2){
		        String extraString = "tgw_l7_forward\r\nHost: "+SocketConfig.extraHost+":"+SocketConfig.extraPort+"\r\n\r\n";
		        pk.writeStringRaw(extraString);
		        socketImpl.sendPacket(pk);
		        
		        pk = Packet.obtainPacket();
		    }
		    
		    pk.initShortHeader(CommandCode.CLIENT_COMMAND_L7_FORWARD_LOGIN,
		              CommandCode.protocolMajor, 1);
		    pk.writeString(SocketConfig.getServerIp());
		    pk.writeInt(SocketConfig.getServerPort());
		    pk.sealShortPacket();
		}
		
		socketImpl.sendPacket(pk);
		logCommand(pk);
	}

	public void onBackRequested() {
		activity.back();
	}

	public void connect(int roomId, int uid, String key, String username,
			String avatarUrl, String sessionKey, String platform, String channel) {
		// The same as the full overload, with extraInfo set to an empty string.
		connect(roomId, uid, key, username, avatarUrl, sessionKey, platform, channel, "") ;
	}
	
	public void connect(int roomId, int uid, String key, String username,
			String avatarUrl, String sessionKey, String platform, String channel,
			String extraInfo) {
		// Clears token mode so that onConnected sends the full login with these fields, not the
		// relogin.
		isTokenLogin = false ;

		this.roomId = roomId;
		this.uid = uid;
		this.key = key;
		this.name = username;
		this.icon = avatarUrl;
		this.sessionKey = sessionKey;
		this.platform = platform;
		this.channel = channel;
		this.extraInfo = extraInfo;
		socketImpl.open();
	}

	@Override
	public void onReconnectCount(int countTimes) {
	}

	/**
	 * Called once the socket is up. Token sessions go to sendAuthentication. Otherwise type 0
	 * sends CLIENT_COMMAND_LOGIN, and any other type sends the same L7 forward login (with the
	 * type-2 preamble) as sendAuthentication.
	 */
	@Override
	public void onConnected() {
		if (isTokenLogin) {
			sendAuthentication();
			return;
		}

		if (socketImpl == null) {
			AppLog.logDebugMessage(this, "null socketImpl");
		} else {
			if (heartbeat != null)
				heartbeat.resetHandshake();
			Packet pk = Packet.obtainPacket();
			
			if(SocketConfig.type == 0){
			    pk.initHeader(CommandCode.CLIENT_COMMAND_LOGIN,
		              CommandCode.protocolMajor, CommandCode.protocolMinor);
				pk.writeInt(roomId);
			    pk.writeInt(uid);                // int uid
			    pk.writeString(key);                   // String sKey
			    pk.writeString(name);                // String sNickname
			    pk.writeString(icon);
			    pk.writeString(sessionKey);
			    pk.writeString(platform);
			    pk.writeString(channel); 
			    // Six fixed fields sit between channel and extraInfo: int 0, an empty string, int
			    // 0, int64 0, int 0 and int 0. Removing any of them moves extraInfo to a different
			    // offset in the body.
			    pk.writeInt(0);
			    pk.writeString("");
			    pk.writeInt(0);
			    pk.writeInt64(0);
			    pk.writeInt(0);
			    pk.writeInt(0);
			    pk.writeString(extraInfo);  
	            pk.sealPacket();
			}else{
			    if(SocketConfig.type == 2){
			        String extraString = "tgw_l7_forward\r\nHost: "+SocketConfig.extraHost+":"+SocketConfig.extraPort+"\r\n\r\n";
			        pk.writeStringRaw(extraString);
			        socketImpl.sendPacket(pk);
			        
			        pk = Packet.obtainPacket();
			    }
			    
			    pk.initShortHeader(CommandCode.CLIENT_COMMAND_L7_FORWARD_LOGIN,
			              CommandCode.protocolMajor, 1);
			    pk.writeString(SocketConfig.getServerIp());
			    pk.writeInt(SocketConfig.getServerPort());
			    pk.sealShortPacket();
			}
			
			socketImpl.sendPacket(pk);
			logCommand(pk);
		}
	}

	/**
	 * Posts ConnectedNotifier with 122, then closes the connection but keeps the socketImpl
	 * reference. It then clears MessageManager's busy flag and posts ConnectFailedPopup with 106.
	 */
	@Override
	public void onFailed() {
		new ConnectedNotifier(this, 122, null).post();

		if (socketImpl != null) {
			socketImpl.close();
		}
		
		MessageManager.getInstance().isBusy = false;
		
		new ConnectFailedPopup(this, 106, null).post();
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onLogTimeout() {
	}

	/**
	 * Logs the command name and body length when monitoring is on, then hands the packet to the
	 * dispatcher. The packet is recycled as soon as dispatch returns, so handlers must copy any
	 * data they need later while dispatch is still running.
	 */
	@Override
	public void onServerPacket(int cmd, Packet packet) {
		if (LanveriaApp.getInstance().isMonitorEnabled()) {
			NetworkLogger.logExtraB(CommandCode.toString(cmd),
					packet.getBodyLength());
		}
		
		cmdHandler.dispatch(packet, cmd);

		packet.recycle();
	}

	/**
	 * Stores every state in LanveriaApp.pendingTask. Only positive states post
	 * NetworkFailureNotifier (with 11001 and the state), so 0 and negative values update the field
	 * without a notice.
	 */
	@Override
	public void onStateChanged(int connectionState) {
		LanveriaApp.getInstance().pendingTask = connectionState;
		
		if (connectionState > 0) {
			new NetworkFailureNotifier(this,
					11001, null, connectionState).post();
		}
	}

	/**
	 * Sent as CLIENT_COMMAND_CHAT_STRING_INT (0x801) with a string followed by an int, and logged
	 * under the hex label "801".
	 */
	public void sendRoomQuery(String Username, int OnlineUser) {
		Packet pk = Packet.obtainPacket();

		pk.initHeader(CommandCode.CLIENT_COMMAND_CHAT_STRING_INT, CommandCode.protocolMajor,
				CommandCode.protocolMinor);
		pk.writeString(Username);
		pk.writeInt(OnlineUser);

		pk.sealPacket();
		socketImpl.sendPacket(pk);
		
		logCommand(pk);
	}
	
	public void sendSngTableInfoRequest()
	{
		Packet pk = Packet.obtainPacket();

		pk.initHeader(CommandCode.CLIENT_COMMAND_SNGTABLEINFO, CommandCode.protocolMajor,
				CommandCode.protocolMinor);
		pk.sealPacket();
		
		socketImpl.sendPacket(pk);
		logCommand(pk);
	}

	public void sendStandUp() {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_STAND,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		
		logCommand(packet);
	}
	/**
	 * A header-only request with code 0x1015 and no body; sendSngStatus below does the same with
	 * 0x1017.
	 */
	public void sendSngJoin() {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_EXTRA_4117,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		
		logCommand(packet);
	}
	public void sendSngStatus() {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_EXTRA_4119,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		
		logCommand(packet);
	}

	/**
	 * Goes out as CLIENT_COMMAND_CHIPIN. The action is narrowed to a byte, so an action of 200
	 * would be sent as -56.
	 */
	public void sendChipIn(int seatNum, long amount, String strVerification) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_CHIPIN,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		// What he owes is reset to 0 before the request goes out.
		RoomState.getInstance().setServerTime(0) ;
		
		// The body is the seat as one byte, the amount as int64 and the verification string.
		// RoomState's server time is already 0 before these are written.
		packet.writeByte((byte) seatNum);
		packet.writeInt64(amount);
		packet.writeString(strVerification);

		packet.sealPacket();
		socketImpl.sendPacket(packet);
		logCommand(packet);
		
		// After sending, the amount is kept in RoomState.extraTime. extraStamp is cleared only
		// when it equals this amount: with extraStamp 500, an amount of 500 sets it to 0, while
		// 400 leaves it at 500.
		RoomState.getInstance().extraTime=amount;
		if(amount==RoomState.getInstance().extraStamp)
			RoomState.getInstance().extraStamp=0;
	}

	public void sendTableInfoRequest() {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_TABLEINFO_REQUEST,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		
		logCommand(packet);
	}

	public void sendSitRequest(int type, long Value, int optime) {
		// Deducts Value from MessageManager's money and records lastSitTime on the activity, both
		// before the request is sent and before any reply arrives.
		MessageManager.getInstance().setMoney(
				MessageManager.getInstance().getMmoney() - Value);
		activity.lastSitTime = System.currentTimeMillis();

		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_SIT_REQUEST,
				CommandCode.protocolMajor, CommandCode.protocolMinor);

		// The body is type narrowed to a byte, Value as int64, then optime as int.
		packet.writeByte((byte) type);
		packet.writeInt64(Value);
		packet.writeInt(optime);
		packet.sealPacket();
		socketImpl.sendPacket(packet);

		logCommand(packet);
		
		// After sending, three parameters go into upload session 100009: the room id under
		// "blind_1", the table id, and the start time in whole seconds (5500 ms gives 5).
		UploadReporter.sessionFor(100009).putParam(100009, "blind_1", RoomState.getInstance().getRoomId(), false);
		UploadReporter.sessionFor(100009).putParam(100009, "tbl_id", MessageManager.getInstance().getTid(), false);
		UploadReporter.sessionFor(100009).putParam(100009, "start_time", System.currentTimeMillis()/1000, false);
	}

	public void sendChipsToAll(int seatNum, int type, int index,
			int chatImportanceValue, String chatValue) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_FROMTOALLCHIPS,
				CommandCode.protocolMajor, CommandCode.protocolMinor);

		packet.writeInt(seatNum);
		packet.writeInt(type);
		packet.writeInt(index);
		// Importance is narrowed to a byte, so values outside -128..127 wrap; 300 is sent as 44.
		packet.writeByte((byte) chatImportanceValue);
		packet.writeString(chatValue);

		packet.sealPacket();
		socketImpl.sendPacket(packet);
		
		logCommand(packet);
	}
	
	public void sendTransferChips(int seatNum, int type, int index,
			long RC, int level, String username, int uid) {
		Packet packet = Packet.obtainPacket();

		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_FROMTOCHIPS,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		packet.writeInt(seatNum);
		// type and level go out as single bytes, seatNum, index and uid as ints, and RC as int64,
		// in the order written here.
		packet.writeByte((byte) type);
		packet.writeInt(index);
		packet.writeInt64(RC);
		packet.writeByte((byte) level);// LEVEL
		packet.writeString(username);
		packet.writeInt(uid);
		
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		
		logCommand(packet);
	}

	public void sendLogout() {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_LOGOUT,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		// markTimeout is called right after the logout packet is handed to the connection, before
		// logging.
		socketImpl.markTimeout();
		logCommand(packet);
	}

	public void sendAddFriend(int mine_seat_index, int seat_index, int uin,
			int uid, String name) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_ADDFRIEND,
				CommandCode.protocolMajor, CommandCode.protocolMinor);

		packet.writeInt(mine_seat_index);// my sit index
		// Only the invited seat is narrowed to a byte; the own seat, uin and uid stay full ints.
		packet.writeByte((byte) seat_index);// friend sit index to invited
		packet.writeInt(uin);
		packet.writeInt(uid);
		packet.writeString(name);

		packet.sealPacket();
		socketImpl.sendPacket(packet);
		logCommand(packet);
	}

	public void sendAddFriendSuccess(int myseatIndex, int seatIndex, int uin, int uid) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
       
		packet.writeInt(myseatIndex);// my sit index
		// The same layout as sendAddFriend, minus the trailing name.
		packet.writeByte((byte) seatIndex);// friend sit index to invited
		packet.writeInt(uin);
		packet.writeInt(uid);
		
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		logCommand(packet);
	}
	
	public void sendVoteKick(int myseatIndex, int seatIndex ,int userId) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_VOTEKICKUSER, CommandCode.protocolMajor,
				CommandCode.protocolMinor);
		packet.writeInt(myseatIndex);
		// The target seat goes out as a byte between two ints. sendKickUser below sends both of
		// its fields as ints.
		packet.writeByte((byte) seatIndex);
		packet.writeInt(userId);
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		logCommand(packet);
	}
	
	public void sendKickUser(int myseaIndex,int kickUid) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_KICKUSER_REQUEST, CommandCode.protocolMajor,
				CommandCode.protocolMinor);
		packet.writeInt(myseaIndex);
		packet.writeInt(kickUid);
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		logCommand(packet);
	}

	public void sendNotice(int seat_index, int message_type, String Words) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_NOTICEALL,
				CommandCode.protocolMajor, CommandCode.protocolMinor);

		packet.writeInt(seat_index);
		packet.writeInt(message_type);
		packet.writeString(Words);

		packet.sealPacket();
		socketImpl.sendPacket(packet);
		logCommand(packet);
	}

	public void sendUserChat(String chat,String touname) {
		Packet packet = Packet.obtainPacket();
		packet.initHeader(CommandCode.CLIENT_COMMAND_USER_CHAT,
				CommandCode.protocolMajor, CommandCode.protocolMinor);
		packet.writeString(chat);
		// With a null or empty touname the field is left out entirely rather than written as an
		// empty string, so the body holds either one string or two.
		if (!TextUtils.isEmpty(touname)) {
			packet.writeString(touname);
		}
		packet.sealPacket();
		socketImpl.sendPacket(packet);
		logCommand(packet);
	}

	// for reconnect
	public void connectWithToken(int roomId, int uid, String key, String token){
		// Stores only roomId, uid, key and token; name, icon, sessionKey and the other login
		// fields keep whatever an earlier connect set. isTokenLogin makes onConnected send the
		// relogin through sendAuthentication.
		isTokenLogin = true;

		this.roomId = roomId;
		this.uid = uid;
		this.key = key; 
		this.token = token;
		socketImpl.open();		
	}
	
    /**
     * Closes the connection and the dispatcher and sets both to null, so a second call does
     * nothing.
     */
    public void close(){
        if(null != socketImpl){
            socketImpl.close();
            socketImpl = null;
        }
        
        if(null != cmdHandler){
            cmdHandler.close();
            cmdHandler = null;
        }
    }
    
    public void sendSmallFees(int index){
        Packet packet = Packet.obtainPacket();
        packet.initHeader(CommandCode.CLIENT_COMMAND_USER_SMALLFEES,
                CommandCode.protocolMajor, CommandCode.protocolMinor);
        packet.writeInt(index);// my sit index
        
        packet.sealPacket();
        socketImpl.sendPacket(packet);
        logCommand(packet);
    }
    
    public void sendLotteryBuy(int value)
    {
    	Packet packet = Packet.obtainPacket();
        packet.initHeader(CommandCode.CLIENT_COMMAND_LOTTERYBUY,
                CommandCode.protocolMajor, CommandCode.protocolMinor);
        packet.writeInt(value);
        
        packet.sealPacket();
        socketImpl.sendPacket(packet);
        logCommand(packet);
    }
    
    /**
     * amountType is already a byte and is written without a cast. The body is int, byte, int,
     * int64.
     */
    public void sendTransfer(int sitIndex,byte amountType,int uin, long amount)
    {
    	Packet pk = Packet.obtainPacket();
        pk.initHeader(CommandCode.CLIENT_COMMAND_EXTRA_4121,
                CommandCode.protocolMajor, CommandCode.protocolMinor);
        
        pk.writeInt(sitIndex);// my sit index
        pk.writeByte(amountType);
        pk.writeInt(uin);
        pk.writeInt64(amount);
        
        pk.sealPacket();
        socketImpl.sendPacket(pk);
        logCommand(pk);
    }
    
    /**
     * A single int64 body under code 0x1022.
     */
    public void sendReward(long reward){
    	Packet pk = Packet.obtainPacket();
        pk.initHeader(CommandCode.CLIENT_COMMAND_EXTRA_4130,
                CommandCode.protocolMajor, CommandCode.protocolMinor);
        
        pk.writeInt64(reward);
        
        pk.sealPacket();
        socketImpl.sendPacket(pk);
        logCommand(pk);
    	
    }
    
    /**
     * seatIndex and time are narrowed to bytes, so a time of 130 goes out as -126. The other
     * fields keep their full widths, in the order written below.
     */
    public void sendExtendedAction(int index, int seatIndex, int type, long Value, int time, String msg, int icon)
    {
    	Packet packet = Packet.obtainPacket();
        packet.initHeader(CommandCode.CLIENT_COMMAND_EXTRA_4134,
                CommandCode.protocolMajor, CommandCode.protocolMinor);


        packet.writeInt(index);

        packet.writeByte((byte) seatIndex);
        packet.writeInt(type);
        packet.writeInt64(Value);
        packet.writeByte((byte)time);
        packet.writeString(msg);
        packet.writeInt(icon);
        
        packet.sealPacket();
        socketImpl.sendPacket(packet);
        logCommand(packet);
    }


}
