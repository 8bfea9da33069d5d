package com.dorraro.socket;

import com.dorraro.RoomActivity;
import com.dorraro.manager.KickVoteManager;
import com.dorraro.manager.RoomMessageHandler;
import com.dorraro.manager.RoomExtraMessageHandler;
import com.dorraro.manager.RoomMessageProcessor;
import com.dorraro.manager.RoomPushProcessor;
import com.dorraro.manager.RoomStateManager;

public class PacketDispatcher {
    private RoomActivity activity;
    private RoomStateManager roomStateManager;
    private RoomPushProcessor roomPlayerManager;
    private RoomExtraMessageHandler roomSeatManager;
    private RoomMessageHandler roomGameManager;
    private RoomMessageProcessor roomChatManager;
    private KickVoteManager roomExtraManager;

    public PacketDispatcher(RoomActivity act) {
        this.activity = act;
        this.roomStateManager = new RoomStateManager(this.activity);
        this.roomPlayerManager = new RoomPushProcessor(this.activity);
        this.roomSeatManager = new RoomExtraMessageHandler(this.activity);
        this.roomGameManager = new RoomMessageHandler(this.activity);
        this.roomChatManager = new RoomMessageProcessor(this.activity);
        this.roomExtraManager = new KickVoteManager(this.activity);
    }

    public void dispatch(Packet packet, int cmd) {
        switch (cmd) {
            case CommandCode.SERVER_COMMAND_LOGIN_ERR:
                this.roomStateManager.handleCmd16386(packet);
                return;
            case CommandCode.SERVER_COMMAND_LOGIN_SUCCESS:
                this.roomStateManager.handleCmd16387(packet);
                return;
            case CommandCode.SERVER_COMMAND_SIT_SUCCESS:
                this.roomGameManager.onSitDown(packet);
                return;
            case CommandCode.SERVER_COMMAND_SIT_FAILED:
                this.roomGameManager.onSitFailed(packet);
                return;
            case 16455:
                this.roomSeatManager.onRoomRecoverAll(packet);
                return;
            case CommandCode.SERVER_COMMAND_VENUECOSTS:
                this.roomSeatManager.onVenueCosts(packet);
                return;
            case 16465:
                this.roomSeatManager.onGuessHandCardResult(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_CHAT:
                this.roomGameManager.onChat(packet);
                return;
            case CommandCode.SERVER_COMMAND_DEAL_FLOP:
                this.roomPlayerManager.processDealFlop(packet);
                return;
            case CommandCode.SERVER_COMMAND_DEAL_TURN:
                this.roomPlayerManager.processDealTurn(packet);
                return;
            case CommandCode.SERVER_COMMAND_DEAL_RIVER:
                this.roomPlayerManager.processDealRiver(packet);
                return;
            case CommandCode.SERVER_COMMAND_FINAL_ROUND:
                this.roomPlayerManager.processFinalRound(packet);
                return;
            case CommandCode.SERVER_BROADCAST_USER_STAND:
                this.roomGameManager.onUserStand(packet);
                return;
            case CommandCode.SERVER_COMMAND_TABLEINFO_RESPONSE:
                this.roomGameManager.onRoomInfoFull(packet);
                return;
            case CommandCode.SERVER_BROADCAST_GAME_START:
                this.roomGameManager.onRoomEnter(packet);
                return;
            case CommandCode.SERVER_BROADCAST_USER_SIT:
                this.roomGameManager.onSeatInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_DEAL_PREFLOP:
                this.roomGameManager.onDealFlop(packet);
                return;
            case CommandCode.SERVER_COMMAND_START_CHIPIN:
                this.roomGameManager.onUserActionPacket(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_ACTION:
                this.roomGameManager.onUserActionWithState(packet);
                return;
            case CommandCode.SERVER_COMMAND_FINAL_GAME:
                this.roomGameManager.onChipInResult(packet);
                return;
            case CommandCode.SERVER_COMMAND_SHOW_PREFLOP:
                this.roomGameManager.onSeatStateBatch(packet);
                return;
            case CommandCode.SERVER_COMMAND_BIND_SUCCESS:
                this.roomStateManager.handleCmd16404(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_FROMTOCHIPS:
                this.roomChatManager.processUserFromToChips(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_FROMTOALLCHIPS:
                this.roomChatManager.processUserChipsBatch(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_NOTICEALL:
                this.roomChatManager.processUserNotice(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_KICK:
                this.roomStateManager.handleCmd16408(packet);
                return;
            case CommandCode.SERVER_COMMAND_TABLECHATHISTORY:
                this.roomSeatManager.onUserChat(packet);
                return;
            case CommandCode.SERVER_COMMAND_SYSTOUSERCHIPS:
                this.roomSeatManager.onSysToUserChips(packet);
                return;
            case CommandCode.SERVER_COMMAND_SYSTOOTHER:
                this.roomSeatManager.onPlaceholder(packet);
                return;
            case CommandCode.SERVER_COMMAND_LOGINOUT_SUCCESS:
                this.roomStateManager.handleCmd16413(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_ADDFRIEND:
                this.roomChatManager.processUserAddFriend(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_ADDFRIEND_SUCCESS:
                this.roomChatManager.processUserAddFriendSuccess(packet);
                return;
            case CommandCode.SERVER_COMMAND_VOTEKICKUSER:
                this.roomExtraManager.processKickVoteResponse(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_KICKUSER_RESPONSE:
                this.roomExtraManager.processVoteResponse(packet);
                return;
            case CommandCode.SERVER_COMMAND_VOTEEND:
                this.roomExtraManager.processVoteEnd(packet);
                return;
            case CommandCode.SERVER_COMMAND_KICKUSER_RESPONSE:
                this.roomExtraManager.processKickUserResponse(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_SMALLFEES:
                this.roomGameManager.onSitSucceeded(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGLOGIN_SUCCESS:
                this.roomStateManager.handleCmd16423(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGBIND_SUCCESS:
                this.roomStateManager.handleCmd16424(packet);
                return;
            case CommandCode.SERVER_BROADCAST_SNGGAME_START:
                this.roomGameManager.onRoomRefresh(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGUSERSTANDINFO:
                this.roomSeatManager.onSngUserStandInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGTALBESTATE:
                this.roomSeatManager.onSngTableState(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGUSERRANKINFO:
                this.roomSeatManager.onUserRankInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_USERLOGIN:
                this.roomStateManager.handleCmd16431(packet);
                return;
            case CommandCode.SERVER_COMMAND_USERLOGOUT:
                this.roomStateManager.handleCmd16432(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGTIMESMALLBLIN:
                this.roomSeatManager.onSngTimeSmallBlind(packet);
                return;
            case CommandCode.SERVER_COMMAND_CHANGE_SER:
                this.roomStateManager.handleCmd16444(packet);
                return;
            case 16436:
                this.roomSeatManager.onRoomRecover(packet);
                return;
            case CommandCode.SERVER_COMMAND_USERUPDATAEXP:
                this.roomGameManager.onPlayerHandTypes(packet);
                return;
            case 16452:
                this.roomGameManager.onRoomInfo(packet);
                return;
            case 16453:
                this.roomGameManager.onUserSit(packet);
                return;
            case 16466:
                this.roomSeatManager.onHandCardError(packet);
                return;
            case CommandCode.SERVER_COMMAND_LOGIN_SUCCESS_NEW:
                this.roomGameManager.onLoginSuccess(packet);
                return;
            case CommandCode.SERVER_COMMAND_LOGIN_NEW_ERR:
                this.roomGameManager.onUserInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_BIND_SUCCESS_NEW:
                this.roomGameManager.onBindSuccess(packet);
                return;
            case 16480:
                this.roomSeatManager.onAutoBuyChips(packet);
                return;
            case 16501:
                this.roomGameManager.onAiRoomExit(packet);
                return;
            case 16502:
                this.roomGameManager.onAiRoomChat(packet);
                return;
            case 16503:
                this.roomGameManager.onAiRoomAddChips(packet);
                return;
            case 16522:
                this.roomGameManager.onChipsChanged(packet);
                return;
            case 8194:
                SocketConfig.type = 0;
                this.activity.getSocketClient().onConnected();
                return;
            default:
                return;
        }
    }

    public void close() {
        this.roomStateManager = null;
        this.roomPlayerManager = null;
        this.roomSeatManager = null;
        this.roomGameManager = null;
        this.roomChatManager = null;
        this.roomExtraManager = null;
    }
}
