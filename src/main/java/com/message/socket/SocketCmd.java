/*
 * Integer constants for the socket protocol: server status codes, sync type values written into
 * the packet type byte, and command codes. Client commands, server replies and server broadcasts
 * fall into separate numeric blocks. toString maps a type or command code to its constant name for
 * logging, and returns an empty string for any code it does not list.
 */
package com.message.socket;

public class SocketCmd {
	/**
	 * These status codes have no case in toString, which returns "" for them.
	 */
	public static final int SERVER_STATUS_200 = 200;
	public static final int SERVER_STATUS_501 = 501;
	public static final int SERVER_STATUS_502 = 502;
	public static final int SERVER_STATUS_503 = 503;
	public static final int SERVER_STATUS_511 = 511;
	/**
	 * SocketClient passes this as the type argument of Packet.init, so it ends up in header byte
	 * 4.
	 */
	public static final int CLIENT_CMD_SYNC = 2;
	/**
	 * Equal to CLIENT_CMD_SYNC, so toString cannot list it as well: a duplicate case label does
	 * not compile, and toString(2) reports CLIENT_CMD_SYNC.
	 */
	public static final int CLIENT_CMD_SYNC_ID = 2; 
	public static final int SERVER_CMD_SYNC= 1;
	/**
	 * Client commands run from 257 to 269, which is 0x101 to 0x10D; Packet.logSend prints commands
	 * in hex, so they show up in that form.
	 */
	public static final int CMD_CLIENT_LOGIN = 257;
	public static final int CMD_CLIENT_LOGOUT = 258;
	public static final int CMD_CLIENT_CHAT = 259;
	public static final int CMD_CLIENT_BC_ALL_USERS = 260; //喇叭聊天
	public static final int CMD_CLIENT_BC_FRIENDS = 261;
	public static final int CMD_CLIENT_ENTER_ROOM = 262;
	public static final int CMD_CLIENT_LEAVE_ROOM = 263;
	public static final int CMD_CLIENT_SET_STATUS = 264;
	public static final int CMD_CLIENT_SIT = 265;
	public static final int CMD_CLIENT_STAND= 266;
	public static final int CLIENT_START_FREE_SPEAK = 267;//申请自由发言
	public static final int CLIENT_STOP_FREE_SPEAK = 268;
	//广播房间大厅聊天信息
	public static final int CMD_CLIENT_BC_ROOM = 269;

	//以下为 发送到客户端的命令字
	public static final int SERVER_CMD_LOGINSUCCESS = 513;
	/**
	 * Server replies run from 513 to 521, which is 0x201 to 0x209; only 513 and 514 are routed by
	 * PacketDispatcher.
	 */
	public static final int SERVER_CMD_LOGINERR = 514;
	public static final int SERVER_CMD_KICK_OUT = 515;//踢出用户
	public static final int SERVER_CMD_RES_SPEAK = 518;//申请自由发言的回复
	public static final int SERVER_CMD_JOIN_ROOM_OK = 519;
	public static final int SERVER_CMD_STOP_SPEAK_OK= 520;
	public static final int SERVER_CMD_STOP_SPEAK_FAILD = 521;
	/**
	 * Server broadcasts run from 769 to 772, which is 0x301 to 0x304.
	 */
	public static final int SERVER_BC_USER_LOGIN = 769;
	public static final int SERVER_BC_USER_LOGOUT = 770;
	public static final int SERVER_BC_START_FREE_SPEAK = 771;//广播自由发言开始
	public static final int SERVER_BC_STOP_FREE_SPEAK = 772;//广播自由发言结束
	
	
	
	
	/**
	 * Public and mutable, so any class can reassign it; it starts as CLIENT_CMD_SYNC.
	 */
	public static int syncCmdValue = CLIENT_CMD_SYNC;
	/**
	 * Builds the name in a StringBuffer, which is left empty when no case matches.
	 */
	public static String toString(int cmd)
	{
		StringBuffer buffer = new StringBuffer();
		switch(cmd)
		{
		case CLIENT_CMD_SYNC:
			 buffer.append("CLIENT_CMD_SYNC");
			 break;
		case SERVER_CMD_SYNC:
			 buffer.append("SERVER_CMD_SYNC");
			 break;
		case CMD_CLIENT_LOGIN:
			 buffer.append("CMD_CLIENT_LOGIN");
			 break;
		case CMD_CLIENT_LOGOUT:
			 buffer.append("CMD_CLIENT_LOGOUT");
			 break; 
		case CMD_CLIENT_CHAT:
			 buffer.append("CMD_CLIENT_CHAT");
			 break;
		case CMD_CLIENT_BC_ALL_USERS:
			 buffer.append("CMD_CLIENT_BC_ALL_USERS");
			 break;
		case CMD_CLIENT_BC_FRIENDS:
			 buffer.append("CMD_CLIENT_BC_FRIENDS");
			 break;
		case CMD_CLIENT_ENTER_ROOM:
			 buffer.append("CMD_CLIENT_ENTER_ROOM");
			 break;
		case CMD_CLIENT_LEAVE_ROOM:
			 buffer.append("CMD_CLIENT_LEAVE_ROOM");
			 break;
		case CMD_CLIENT_SET_STATUS:
			 buffer.append("CMD_CLIENT_SET_STATUS");
			 break;
		case CMD_CLIENT_SIT:
			 buffer.append("CMD_CLIENT_SIT");
			 break;
		case CMD_CLIENT_STAND:
			 buffer.append("CMD_CLIENT_STAND");
			 break;
			 
		
		case CLIENT_START_FREE_SPEAK:
			 buffer.append("CLIENT_START_FREE_SPEAK");
			 break;
	
		case CLIENT_STOP_FREE_SPEAK:
			buffer.append("CLIENT_STOP_FREE_SPEAK");
			
			break;
		case CMD_CLIENT_BC_ROOM :
			buffer.append("CMD_CLIENT_BC_ROOM");
		
			break;
		case SERVER_CMD_LOGINSUCCESS:
			buffer.append("SERVER_CMD_LOGINSUCCESS");
			
			break;	
		case SERVER_CMD_LOGINERR:
			buffer.append("SERVER_CMD_LOGINERR");
			
			break;	
		
		case SERVER_CMD_KICK_OUT:
			buffer.append("SERVER_CMD_KICK_OUT");
			
			break;		
		case SERVER_CMD_RES_SPEAK:
			buffer.append("SERVER_CMD_RES_SPEAK");
			
			break;		
		case SERVER_CMD_JOIN_ROOM_OK:
			buffer.append("SERVER_CMD_JOIN_ROOM_OK");
			
			break;		
		case SERVER_CMD_STOP_SPEAK_OK:
			buffer.append("SERVER_CMD_STOP_SPEAK_OK");
			
			break;		
		case SERVER_CMD_STOP_SPEAK_FAILD:
			buffer.append("SERVER_CMD_STOP_SPEAK_FAILD");
			
			break;		
		case SERVER_BC_USER_LOGIN:
			buffer.append("SERVER_BC_USER_LOGIN");
			
			break;		
		case SERVER_BC_USER_LOGOUT:
			buffer.append("SERVER_BC_USER_LOGOUT");
			
			break;		
		case SERVER_BC_START_FREE_SPEAK:
			buffer.append("SERVER_BC_START_FREE_SPEAK");
			
			break;		
		case SERVER_BC_STOP_FREE_SPEAK:
			// This is the last case, so no break is needed.
			buffer.append("SERVER_BC_STOP_FREE_SPEAK");
		}
		return buffer.toString();
	}
}
