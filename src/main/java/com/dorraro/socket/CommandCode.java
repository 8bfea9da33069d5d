/*
 * Defines the integer command codes of the table socket protocol, plus two helpers over them:
 * isLoginCommand, which picks out the server replies that belong to the login or bind step, and
 * toString, which turns a code into its constant name for logs. Client request codes sit mostly in
 * 0x1001–0x1026 and 0x2001–0x2003, and server codes in 0x4001–0x408a. Smaller groups cover
 * connection events (0x101–0x103), game-server connect results (0x901–0x902), the ERR codes
 * (0x3001–0x3002) and the 0x7001/0x7002 pair. CommandSender copies protocolMajor into every header
 * it builds and protocolMinor into the full-size headers.
 */
package com.dorraro.socket;

import com.lanveria.common.AppLog;

public class CommandCode {
    /**
     * The three CODE_VALUE constants are the small numbers 10, 3 and 30. toString has no case for
     * them, so they print as hex: 10 gives "a" and 30 gives "1e".
     */
    public static final int CODE_VALUE_10 = 0xa;
    public static final int CODE_VALUE_3 = 0x3;
    public static final int CODE_VALUE_30 = 0x1e;
    /**
     * CommandSender.sendRoomQuery writes 0x801. It has no case of its own in toString, so its log
     * label is the bare hex "801".
     */
    public static final int CLIENT_COMMAND_CHAT_STRING_INT = 0x801;
    /**
     * Codes 0x101–0x103 sit apart from the 0x1001 request block, and toString has named cases for
     * all three.
     */
    public static final int CLIENT_COMMAND_CONNECTCLOSE = 0x103;
    public static final int CLIENT_COMMAND_CONNECTFAILED = 0x102;
    public static final int CLIENT_COMMAND_CONNECTSUCCEED = 0x101;
    /**
     * The EXTRA constants are named after their decimal values (0x1015 is 4117). None of them has
     * a case in toString, so they log as hex digits; CommandSender.sendSngJoin's 0x1015, for
     * example, logs as "1015".
     */
    public static final int CLIENT_COMMAND_EXTRA_4117 = 0x1015;
    public static final int CLIENT_COMMAND_EXTRA_4119 = 0x1017;
    public static final int CLIENT_COMMAND_EXTRA_4121 = 0x1019;
    public static final int CLIENT_COMMAND_EXTRA_4130 = 0x1022;
    public static final int CLIENT_COMMAND_EXTRA_4134 = 0x1026;
    public static final int CLIENT_COMMAND_EXTRA_8194 = 0x2002;
    public static final int CLIENT_COMMAND_EXTRA_8195 = 0x2003;
    /**
     * CommandSender sends 0x2001 with a short header instead of the full one, and only when
     * SocketConfig.type is not 0. Its body carries the server IP and port, not user credentials.
     */
    public static final int CLIENT_COMMAND_L7_FORWARD_LOGIN = 0x2001;
    public static final int CLIENT_COMMAND_LOGIN = 0x1001;
    public static final int CLIENT_COMMAND_LOGOUT = 0x1002;
    public static final int CLIENT_COMMAND_LOTTERYBUY = 0x1011;
    /**
     * CommandSender sends 0x1021 when it logs in with a token. It has no toString case, so it logs
     * as "1021".
     */
    public static final int CLIENT_COMMAND_RELOGIN = 0x1021;
    public static final int CLIENT_COMMAND_SIT_REQUEST = 0x1003;
    public static final int CLIENT_COMMAND_SNGTABLEINFO = 0x1010;
    public static final int CLIENT_COMMAND_TABLEINFO_REQUEST = 0x1004;
    public static final int CLIENT_COMMAND_CHIPIN = 0x1005;
    public static final int CLIENT_COMMAND_USER_CHAT = 0x1006;
    public static final int CLIENT_COMMAND_USER_FROMTOALLCHIPS = 0x1008;
    public static final int CLIENT_COMMAND_USER_FROMTOCHIPS = 0x1007;
    public static final int CLIENT_COMMAND_USER_NOTICEALL = 0x1009;
    public static final int CLIENT_COMMAND_USER_STAND = 0x100a;
    public static final int CLIENT_COMMAND_USER_VOTEKICKUSER = 0x100D;
    public static final int CLIENT_COMMAND_USER_KICKUSER_REQUEST = 0x100E;
    public static final int CLIENT_COMMAND_USER_SMALLFEES = 0x100f;

    public static final int CLIENT_ECHO_CONN = 0x7002;
    /**
     * There are two bind replies, 0x4014 and 0x4058, and isLoginCommand counts both. toString
     * names only 0x4014, so 0x4058 logs as "4058".
     */
    public static final int SERVER_COMMAND_BIND_SUCCESS = 0x4014;
    public static final int SERVER_COMMAND_BIND_SUCCESS_NEW = 0x4058;
    public static final int SERVER_BROADCAST_GAME_START = 0x4009;
    public static final int SERVER_COMMAND_DEAL_FLOP = 0x400b;
    public static final int SERVER_COMMAND_DEAL_PREFLOP = 0x400a;
    public static final int SERVER_COMMAND_DEAL_RIVER = 0x400d;
    public static final int SERVER_COMMAND_DEAL_TURN = 0x400c;
    /**
     * The server EXTRA codes, 0x4044 through 0x408a, have no toString cases and are not in
     * isLoginCommand's set. They log as hex, and isLoginCommand returns false for them.
     */
    public static final int SERVER_COMMAND_EXTRA_16452 = 0x4044;
    public static final int SERVER_COMMAND_EXTRA_16453 = 0x4045;
    public static final int SERVER_COMMAND_EXTRA_16465 = 0x4051;
    public static final int SERVER_COMMAND_EXTRA_16466 = 0x4052;
    public static final int SERVER_COMMAND_EXTRA_16480 = 0x4060;
    public static final int SERVER_COMMAND_EXTRA_16501 = 0x4075;
    public static final int SERVER_COMMAND_EXTRA_16502 = 0x4076;
    public static final int SERVER_COMMAND_EXTRA_16503 = 0x4077;
    public static final int SERVER_COMMAND_EXTRA_16522 = 0x408a;
    public static final int SERVER_COMMAND_FINAL_GAME = 0x4011;
    public static final int SERVER_COMMAND_FINAL_ROUND = 0x4010;
    /**
     * Of the two login-error codes, only 0x4002 is in isLoginCommand's set. 0x4057 returns false
     * there, and since it has no toString case it logs as "4057".
     */
    public static final int SERVER_COMMAND_LOGIN_ERR = 0x4002;
    public static final int SERVER_COMMAND_LOGIN_NEW_ERR = 0x4057;
    public static final int SERVER_COMMAND_LOGIN_SUCCESS = 0x4003;
    public static final int SERVER_COMMAND_LOGIN_SUCCESS_NEW = 0x4056;
    public static final int SERVER_COMMAND_LOGINOUT_SUCCESS = 0x401d;
    public static final int SERVER_COMMAND_SHOW_PREFLOP = 0x4012;
    public static final int SERVER_COMMAND_SIT_FAILED = 0x4005;
    public static final int SERVER_COMMAND_SIT_SUCCESS = 0x4004;
    public static final int SERVER_BROADCAST_USER_SIT = 0x4006;
    public static final int SERVER_BROADCAST_USER_STAND = 0x4007;
    public static final int SERVER_COMMAND_START_CHIPIN = 0x400e;
    public static final int SERVER_COMMAND_SYSMSG = 0x401a;
    public static final int SERVER_COMMAND_SYSTOOTHER = 0x401c;
    public static final int SERVER_COMMAND_SYSTOUSERCHIPS = 0x401b;
    public static final int SERVER_COMMAND_TABLECHATHISTORY = 0x4019;
    public static final int SERVER_COMMAND_STOPSERVER = 0x4024;

    /**
     * In toString, 0x4035 is one of the cases that returns at once instead of assigning desc and
     * breaking; both forms give the same result.
     */
    public static final int SERVER_COMMAND_USERUPDATAEXP = 0x4035;

    public static final int SERVER_COMMAND_TABLEINFO_RESPONSE = 0x4008;
    public static final int SERVER_COMMAND_USER_ACTION = 0x400f;
    public static final int SERVER_COMMAND_USER_ADDFRIEND = 0x401e;
    public static final int SERVER_COMMAND_USER_ADDFRIEND_SUCCESS = 0x401f;
    public static final int SERVER_COMMAND_USER_CHAT = 0x4013;
    public static final int SERVER_COMMAND_USER_FROMTOALLCHIPS = 0x4016;
    public static final int SERVER_COMMAND_USER_FROMTOCHIPS = 0x4015;
    public static final int SERVER_COMMAND_USER_KICK = 0x4018;
    public static final int SERVER_COMMAND_USER_NOTICEALL = 0x4017;
    public static final int SERVER_COMMAND_USER_NOT_FOUND = 0x4001;
    public static final int SERVER_COMMAND_VOTEKICKUSER = 0x4020;
    public static final int SERVER_COMMAND_USER_KICKUSER_RESPONSE = 0x4021;
    public static final int SERVER_COMMAND_VOTEEND = 0x4022;
    public static final int SERVER_COMMAND_KICKUSER_RESPONSE = 0x4023;
    public static final int SERVER_COMMAND_USER_SMALLFEES = 0x4025;
    public static final int SERVER_COMMAND_VENUECOSTS = 0x4026;
    public static final int SERVER_COMMAND_CHANGE_SER = 0x403c;

    public static final int SERVER_CMD_CONNECT_GAMESERVER_FAILED  = 0x902;
    public static final int SERVER_CMD_CONNECT_GAMESERVER_SUCCESS  = 0x901;

    /**
     * 0x7001 and 0x7002 sit in a range of their own, apart from both the request and the reply
     * blocks, and toString names both.
     */
    public static final int SERVER_DETECT_CONN = 0x7001;
    public static final int SERVER_USERCHIPIN_ERR = 0x3001;
    public static final int SERVER_COMMAND_PACKETVERERR = 0x3002;

    /**
     * SERVER_SUBPACKET_VER is 1 and also has a case in toString. Any value 1 passed there, command
     * or not, therefore comes back as "SERVER_SUBPACKET_VER".
     */
    public static final int SERVER_SUBPACKET_VER = 1;

    /**
     * Returns true for exactly seven server codes: the two login successes, the login error, both
     * bind successes, and the SNG login and bind successes. Every other code returns false,
     * including the SNG "all" variants 0x402d and 0x402e. The case labels may name SNG constants
     * declared further down: static final ints with literal initializers are constant expressions,
     * and declaration order does not matter inside a method body.
     */
    public static boolean isLoginCommand(int cmd) {
        boolean isLogin = true;
        switch (cmd) {
        case SERVER_COMMAND_LOGIN_SUCCESS:
        case SERVER_COMMAND_LOGIN_SUCCESS_NEW:
        case SERVER_COMMAND_LOGIN_ERR:
        case SERVER_COMMAND_SNGLOGIN_SUCCESS:
        case SERVER_COMMAND_SNGBIND_SUCCESS:
        case SERVER_COMMAND_BIND_SUCCESS_NEW:
        case SERVER_COMMAND_BIND_SUCCESS:
            // The debug line is written only on the true path, once for each matching call.
            AppLog.logDebugTag("SocketImpl", "testLoginCmd true");
            return isLogin;
        }
        // Reached only when no case matched, because every case in the group above returns.
        isLogin = false;

        return isLogin;
    }

    /**
     * These are not final, so changing them at runtime affects every packet header built
     * afterwards. CommandSender reads them again at each header it writes.
     */
    public static int protocolMajor = 2;
    public static int protocolMinor = 2;
    
    /**
     * The SNG codes continue the server block from 0x4027 up to 0x4033, right after
     * SERVER_COMMAND_VENUECOSTS at 0x4026.
     */
    public static final int SERVER_COMMAND_SNGLOGIN_SUCCESS = 0x4027;
    public static final int SERVER_COMMAND_SNGBIND_SUCCESS = 0x4028;
    public static final int SERVER_BROADCAST_SNGGAME_START = 0x4029;
    public static final int SERVER_COMMAND_SNGUSERSTANDINFO = 0x402a;
    public static final int SERVER_COMMAND_SNGTALBESTATE = 0x402b;
    public static final int SERVER_COMMAND_SNGUSERRANKINFO = 0x402c;
    /**
     * SERVER_AND_CLIENT_MAX_COMMAND and SERVER_COMMAND_SNG_MAX share the value 0x4034. A switch
     * cannot hold two labels with the same value, so toString has a case only for the first, and
     * 0x4034 always logs as "SERVER_AND_CLIENT_MAX_COMMAND".
     */
    public static final int SERVER_AND_CLIENT_MAX_COMMAND = 0x4034;
    /**
     * 0x4047 sits among the SNG codes but has no toString case, so it logs as "4047".
     */
    public static final int SERVER_COMMAND_EXTRA_16455 = 0x4047;
    public static final int SERVER_COMMAND_SNGALLLOGIN_SUCCESS = 0x402d;
    public static final int SERVER_COMMAND_SNGALLBIND_SUCCESS = 0x402e;
    public static final int SERVER_COMMAND_USERLOGIN = 0x402f;
    public static final int SERVER_COMMAND_USERLOGOUT = 0x4030;
    public static final int SERVER_COMMAND_SNGTIMESMALLBLIN = 0x4031;
    public static final int SERVER_COMMAND_LOTTERYBUY = 0x4032;
    public static final int SERVER_COMMAND_LOTTERYMONEY = 0x4033;
    public static final int SERVER_COMMAND_SNG_MAX = 0x4034;
    
    /**
     * 0x100b and 0x100c fill the gap between CLIENT_COMMAND_USER_STAND (0x100a) and
     * CLIENT_COMMAND_USER_VOTEKICKUSER (0x100D).
     */
    public static final int CLIENT_COMMAND_USER_ADDFRIEND = 0x100b;
    public static final int CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS = 0x100c;
    
    /**
     * Maps a code to its constant's name for logging. A named code gives the exact constant name.
     * Any other value falls to default and becomes lowercase hex with no "0x" prefix and no
     * padding: 0x4058 gives "4058", 255 gives "ff", and -1 gives "ffffffff" (its 32-bit two's
     * complement). It never returns null.
     */
    public static String toString(int value)
    {
    	
    	String desc = "";
    	switch (value)
    	{
    	
    		case SERVER_USERCHIPIN_ERR:
    			desc = "SERVER_USERCHIPIN_ERR";
    			break;
    		case SERVER_COMMAND_PACKETVERERR:
    			desc = "SERVER_COMMAND_PACKETVERERR";
    			break;
    		case SERVER_DETECT_CONN:
    			desc = "SERVER_DETECT_CONN";
    			break;    	    			
    		case CLIENT_ECHO_CONN:
    			desc = "CLIENT_ECHO_CONN";
    			break;	
    		case SERVER_SUBPACKET_VER:
    			desc = "SERVER_SUBPACKET_VER";
    			break;	
    		case SERVER_COMMAND_SNGLOGIN_SUCCESS:
    			desc = "SERVER_COMMAND_SNGLOGIN_SUCCESS";
    			break;
    		case SERVER_COMMAND_SNGBIND_SUCCESS:
    			desc = "SERVER_COMMAND_SNGBIND_SUCCESS";
    			break;
    		case SERVER_BROADCAST_SNGGAME_START:
    			desc = "SERVER_BROADCAST_SNGGAME_START";
    			break;
    		case SERVER_COMMAND_SNGUSERSTANDINFO:
    			desc = "SERVER_COMMAND_SNGUSERSTANDINFO";
    			break;
    		case SERVER_COMMAND_SNGTALBESTATE:
    			desc = "SERVER_COMMAND_SNGTALBESTATE";
    			break;
    		case SERVER_COMMAND_SNGUSERRANKINFO:
    			desc = "SERVER_COMMAND_SNGUSERRANKINFO";
    			break;
    		case SERVER_AND_CLIENT_MAX_COMMAND:
    			desc = "SERVER_AND_CLIENT_MAX_COMMAND";
    			break;
    		case SERVER_COMMAND_SNGALLLOGIN_SUCCESS:
    			desc = "SERVER_COMMAND_SNGALLLOGIN_SUCCESS";
    			break;
    		case SERVER_COMMAND_SNGALLBIND_SUCCESS:
    			desc = "SERVER_COMMAND_SNGALLBIND_SUCCESS";
    			break;
    		case SERVER_COMMAND_USERLOGIN:
    			desc = "SERVER_COMMAND_USERLOGIN";
    			break;
    		case SERVER_COMMAND_USERLOGOUT:
    			desc = "SERVER_COMMAND_USERLOGOUT";
    			break;
    		case SERVER_COMMAND_SNGTIMESMALLBLIN:
    			desc = "SERVER_COMMAND_SNGTIMESMALLBLIN";
    			break;    		
    		case SERVER_COMMAND_LOTTERYBUY:
    			desc = "SERVER_COMMAND_LOTTERYBUY";
    			break;
    		case SERVER_COMMAND_LOTTERYMONEY:
    			desc = "SERVER_COMMAND_LOTTERYMONEY";
    			break;
    		// Client request codes. CommandSender.logCommand takes its labels from these cases
    		// when monitoring is on.
    		case CLIENT_COMMAND_LOGIN :
    			desc = "CLIENT_COMMAND_LOGIN";
    	    	break;
    		case CLIENT_COMMAND_LOGOUT :
            	desc = "CLIENT_COMMAND_LOGOUT";
            	break;    	    				
    		case CLIENT_COMMAND_SIT_REQUEST :
    			desc = "CLIENT_COMMAND_SIT_REQUEST";
    	    	break;    	    			
            case CLIENT_COMMAND_TABLEINFO_REQUEST :
            	desc = "CLIENT_COMMAND_TABLEINFO_REQUEST";
            	break;                  	    				    
            case CLIENT_COMMAND_CHIPIN :
            	desc = "CLIENT_COMMAND_CHIPIN";
            	break;
            case CLIENT_COMMAND_USER_CHAT :
            	desc = "CLIENT_COMMAND_USER_CHAT";
            	break;
            case CLIENT_COMMAND_USER_FROMTOCHIPS :
            	desc = "CLIENT_COMMAND_USER_FROMTOCHIPS";
            	break;
            case CLIENT_COMMAND_USER_FROMTOALLCHIPS :
            	desc = "CLIENT_COMMAND_USER_FROMTOALLCHIPS";
            	break;
            case CLIENT_COMMAND_USER_NOTICEALL :
            	desc = "CLIENT_COMMAND_USER_NOTICEALL";
            	break;
            case CLIENT_COMMAND_USER_STAND :
            	desc = "CLIENT_COMMAND_USER_STAND";
            	break;
            case CLIENT_COMMAND_USER_ADDFRIEND :
            	desc = "CLIENT_COMMAND_USER_ADDFRIEND";
            	break;    
            case CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS :
            	desc = "CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS";
            	break;    	            	            	  
            case CLIENT_COMMAND_USER_VOTEKICKUSER :
            	desc = "CLIENT_COMMAND_USER_VOTEKICKUSER";
            	break;  
            case CLIENT_COMMAND_USER_KICKUSER_REQUEST :
            	desc = "CLIENT_COMMAND_USER_KICKUSER_REQUEST";
            	break; 
            	
            case CLIENT_COMMAND_USER_SMALLFEES :
            	desc = "CLIENT_COMMAND_USER_SMALLFEES";
            	break;    
            case CLIENT_COMMAND_SNGTABLEINFO :
            	desc = "CLIENT_COMMAND_SNGTABLEINFO";
            	break;  
            case CLIENT_COMMAND_LOTTERYBUY :
            	desc = "CLIENT_COMMAND_LOTTERYBUY";
            	break; 
            	
    		// Server reply codes. CommandSender.onServerPacket takes its log labels from these
    		// cases before it dispatches.
    		case SERVER_COMMAND_USER_NOT_FOUND:
    			desc = "SERVER_COMMAND_USER_NOT_FOUND";
    			break;
    		case SERVER_COMMAND_LOGIN_ERR:
    			desc = "SERVER_COMMAND_LOGIN_ERR";
    			break;

    		case SERVER_COMMAND_LOGIN_SUCCESS:
    			desc = "SERVER_COMMAND_LOGIN_SUCCESS";
    			break;

    		case SERVER_COMMAND_SIT_SUCCESS:
    			desc = "SERVER_COMMAND_SIT_SUCCESS";
    			break;

    		case SERVER_COMMAND_SIT_FAILED:
    			desc = "SERVER_COMMAND_SIT_FAILED";
    			break;

    		case SERVER_BROADCAST_USER_SIT:
    			desc = "SERVER_BROADCAST_USER_SIT";
    			break;

    		case SERVER_BROADCAST_USER_STAND:
    			desc = "SERVER_BROADCAST_USER_STAND";
    			break;

    		case SERVER_COMMAND_TABLEINFO_RESPONSE:
    			desc = "SERVER_COMMAND_TABLEINFO_RESPONSE";
    			break;

    		case SERVER_BROADCAST_GAME_START:
    			desc = "SERVER_BROADCAST_GAME_START";
    			break;

    		case SERVER_COMMAND_DEAL_PREFLOP:
    			desc = "SERVER_COMMAND_DEAL_PREFLOP";
    			break;

    		case SERVER_COMMAND_DEAL_FLOP:
    			desc = "SERVER_COMMAND_DEAL_FLOP";
    			break;

    		case SERVER_COMMAND_DEAL_TURN:
    			desc = "SERVER_COMMAND_DEAL_TURN";
    			break;

    		case SERVER_COMMAND_DEAL_RIVER:
    			desc = "SERVER_COMMAND_DEAL_RIVER";
    			break;

    		case SERVER_COMMAND_START_CHIPIN:
    			desc = "SERVER_COMMAND_START_CHIPIN";
    			break;

    		case SERVER_COMMAND_USER_ACTION:
    			desc = "SERVER_COMMAND_USER_ACTION";
    			break;

    		case SERVER_COMMAND_FINAL_ROUND:
    			desc = "SERVER_COMMAND_FINAL_ROUND";
    			break;

    		case SERVER_COMMAND_FINAL_GAME:
    			desc = "SERVER_COMMAND_FINAL_GAME";
    			break;

    		case SERVER_COMMAND_SHOW_PREFLOP:
    			desc = "SERVER_COMMAND_SHOW_PREFLOP";
    			break;

    		case SERVER_COMMAND_USER_CHAT:
    			desc = "SERVER_COMMAND_USER_CHAT";
    			break;

    		case SERVER_COMMAND_BIND_SUCCESS:
    			desc = "SERVER_COMMAND_BIND_SUCCESS";
    			break;

    		case SERVER_COMMAND_USER_FROMTOCHIPS:
    			desc = "SERVER_COMMAND_USER_FROMTOCHIPS";
    			break;

    		case SERVER_COMMAND_USER_FROMTOALLCHIPS:
    			desc = "SERVER_COMMAND_USER_FROMTOALLCHIPS";
    			break;

    		case SERVER_COMMAND_TABLECHATHISTORY:
    			desc = "SERVER_COMMAND_TABLECHATHISTORY";
    			break;
    		case SERVER_COMMAND_SYSMSG:
    			desc = "SERVER_COMMAND_SYSMSG";
    			break;
    		case SERVER_COMMAND_SYSTOUSERCHIPS:
    			desc = "SERVER_COMMAND_SYSTOUSERCHIPS";
    			break;
    		case SERVER_COMMAND_SYSTOOTHER:
    			desc = "SERVER_COMMAND_SYSTOOTHER";
    			break;

    		case SERVER_COMMAND_LOGINOUT_SUCCESS:
    			desc = "SERVER_COMMAND_LOGINOUT_SUCCESS";
    			break;
    		case SERVER_COMMAND_USER_NOTICEALL:
    			desc = "SERVER_COMMAND_USER_NOTICEALL";
    			break;
    		case SERVER_COMMAND_USER_ADDFRIEND_SUCCESS:
    			desc = "SERVER_COMMAND_USER_ADDFRIEND_SUCCESS";
    			break;
    		case SERVER_COMMAND_USER_ADDFRIEND:
    			desc = "SERVER_COMMAND_USER_ADDFRIEND";
    			break;	
    		case SERVER_COMMAND_USER_KICK:
    			desc = "SERVER_COMMAND_USER_KICK";
    			break;	
    		case SERVER_COMMAND_VOTEKICKUSER:
    			desc = "SERVER_COMMAND_VOTEKICKUSER";
    			break;	
    		case SERVER_COMMAND_USER_KICKUSER_RESPONSE:
    			desc = "SERVER_COMMAND_USER_KICKUSER_RESPONSE";
    			break;	
    		case SERVER_COMMAND_VOTEEND:
    			desc = "SERVER_COMMAND_VOTEEND";
    			break;	
    		case SERVER_COMMAND_KICKUSER_RESPONSE:
    			desc = "SERVER_COMMAND_KICKUSER_RESPONSE";
    			break;	
    		case SERVER_COMMAND_STOPSERVER:
    			desc = "SERVER_COMMAND_STOPSERVER";
    			break;		
    			
    		case SERVER_COMMAND_USER_SMALLFEES:
    			desc = "SERVER_COMMAND_USER_SMALLFEES";
    			break;	
    		case SERVER_COMMAND_VENUECOSTS:
    			desc = "SERVER_COMMAND_VENUECOSTS";
    			break;	
    			
    		//when connect casino server failed
    		case CLIENT_COMMAND_CONNECTFAILED :
    			desc = "CLIENT_COMMAND_CONNECTFAILED";
    			break;
            //when connect casino server success
    		case CLIENT_COMMAND_CONNECTSUCCEED :
    			desc = "CLIENT_COMMAND_CONNECTSUCCEED";
    			break;
            //when connect close	
    		case CLIENT_COMMAND_CONNECTCLOSE :
    			desc = "CLIENT_COMMAND_CONNECTCLOSE";
    			break;
    		// From here down, the cases return directly instead of assigning desc. Neither form
    		// falls through, because each earlier case ends in break.
    		case SERVER_COMMAND_USERUPDATAEXP:
            	return "SERVER_COMMAND_USERUPDATAEXP";
    		case SERVER_COMMAND_CHANGE_SER:
            	return "SERVER_COMMAND_CHANGE_SER";
            	
            case SERVER_COMMAND_LOGIN_SUCCESS_NEW:
            	return "SERVER_COMMAND_LOGIN_SUCCESS_NEW";
            	
            case SERVER_CMD_CONNECT_GAMESERVER_FAILED:
            	return "SERVER_CMD_CONNECT_GAMESERVER_FAILED";
            case SERVER_CMD_CONNECT_GAMESERVER_SUCCESS:
            	return "SERVER_CMD_CONNECT_GAMESERVER_SUCCESS";	
    		default:{
    			// Unnamed codes go through Integer.toHexString, so 0x1015 gives "1015" and 0xa
    			// gives "a".
    			desc = Integer.toHexString(value) ;
    		}

    	}
    	
    	return desc ;
			
    }
}
