/*
 * Routes each received packet to one handler by command code. The constructor builds six room
 * handlers around the same RoomActivity, and dispatch makes one call on one of them, passing the
 * packet unchanged, then returns. Unknown codes are ignored. Code 8194 is handled inline, clearing
 * SocketConfig.type and notifying the activity's socket client. close drops the handlers, so
 * dispatch must not run for routed codes after it.
 */
package com.dorraro.socket;

import com.dorraro.RoomActivity;
import com.dorraro.manager.KickVoteManager;
import com.dorraro.manager.RoomMessageHandler;
import com.dorraro.manager.RoomExtraMessageHandler;
import com.dorraro.manager.RoomMessageProcessor;
import com.dorraro.manager.RoomPushProcessor;
import com.dorraro.manager.RoomStateManager;

public class PacketDispatcher {
    /**
     * The activity is kept after close; only the handlers are released.
     */
    private RoomActivity activity;
    private RoomStateManager roomStateManager;
    private RoomPushProcessor pushProcessor;
    private RoomExtraMessageHandler extraMessageHandler;
    private RoomMessageHandler messageHandler;
    private RoomMessageProcessor messageProcessor;
    private KickVoteManager kickVoteManager;

    /**
     * All handlers are built eagerly here, each given the same activity, so creating a dispatcher
     * creates the full handler set.
     */
    public PacketDispatcher(RoomActivity act) {
        this.activity = act;
        this.roomStateManager = new RoomStateManager(this.activity);
        this.pushProcessor = new RoomPushProcessor(this.activity);
        this.extraMessageHandler = new RoomExtraMessageHandler(this.activity);
        this.messageHandler = new RoomMessageHandler(this.activity);
        this.messageProcessor = new RoomMessageProcessor(this.activity);
        this.kickVoteManager = new KickVoteManager(this.activity);
    }

    /**
     * cmd is passed separately rather than read from the packet, so the caller decides the route;
     * every case returns at once, so no two handlers see one packet.
     */
    public void dispatch(Packet packet, int cmd) {
        switch (cmd) {
            // Login error and login success, like the bind, kick, logout, SNG login and bind, user
            // login and logout, and change-server cases below, go to roomStateManager's handleCmd
            // methods.
            case CommandCode.SERVER_COMMAND_LOGIN_ERR:
                this.roomStateManager.handleCmd16386(packet);
                return;
            case CommandCode.SERVER_COMMAND_LOGIN_SUCCESS:
                this.roomStateManager.handleCmd16387(packet);
                return;
            // Sit success and failure go to messageHandler, which also receives
            // SERVER_COMMAND_USER_SMALLFEES through onSitSucceeded further down.
            case CommandCode.SERVER_COMMAND_SIT_SUCCESS:
                this.messageHandler.onSitDown(packet);
                return;
            case CommandCode.SERVER_COMMAND_SIT_FAILED:
                this.messageHandler.onSitFailed(packet);
                return;
            // Some codes are bare literals with no constant; a new constant with one of these
            // values would clash as a duplicate case label and stop compilation. This one and
            // 16436 go to extraMessageHandler's recover methods.
            case 16455:
                this.extraMessageHandler.onRoomRecoverAll(packet);
                return;
            case CommandCode.SERVER_COMMAND_VENUECOSTS:
                this.extraMessageHandler.onVenueCosts(packet);
                return;
            case 16465:
                this.extraMessageHandler.onGuessHandCardResult(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_CHAT:
                this.messageHandler.onChat(packet);
                return;
            // Flop, turn, river and final round go to pushProcessor, while
            // SERVER_COMMAND_DEAL_PREFLOP reaches messageHandler.onDealFlop, so handler method
            // names do not mirror the constant names.
            case CommandCode.SERVER_COMMAND_DEAL_FLOP:
                this.pushProcessor.processDealFlop(packet);
                return;
            case CommandCode.SERVER_COMMAND_DEAL_TURN:
                this.pushProcessor.processDealTurn(packet);
                return;
            case CommandCode.SERVER_COMMAND_DEAL_RIVER:
                this.pushProcessor.processDealRiver(packet);
                return;
            case CommandCode.SERVER_COMMAND_FINAL_ROUND:
                this.pushProcessor.processFinalRound(packet);
                return;
            // The stand, table info, game start, sit broadcast, pre-flop, chip-in, action, final
            // game and show pre-flop codes all go to messageHandler.
            case CommandCode.SERVER_BROADCAST_USER_STAND:
                this.messageHandler.onUserStand(packet);
                return;
            case CommandCode.SERVER_COMMAND_TABLEINFO_RESPONSE:
                this.messageHandler.onRoomInfoFull(packet);
                return;
            case CommandCode.SERVER_BROADCAST_GAME_START:
                this.messageHandler.onRoomEnter(packet);
                return;
            case CommandCode.SERVER_BROADCAST_USER_SIT:
                this.messageHandler.onSeatInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_DEAL_PREFLOP:
                this.messageHandler.onDealFlop(packet);
                return;
            case CommandCode.SERVER_COMMAND_START_CHIPIN:
                this.messageHandler.onUserActionPacket(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_ACTION:
                this.messageHandler.onUserActionWithState(packet);
                return;
            case CommandCode.SERVER_COMMAND_FINAL_GAME:
                this.messageHandler.onChipInResult(packet);
                return;
            case CommandCode.SERVER_COMMAND_SHOW_PREFLOP:
                this.messageHandler.onSeatStateBatch(packet);
                return;
            case CommandCode.SERVER_COMMAND_BIND_SUCCESS:
                this.roomStateManager.handleCmd16404(packet);
                return;
            // The chip transfer, batch chip and notice codes go to messageProcessor, which also
            // takes the two add-friend codes below.
            case CommandCode.SERVER_COMMAND_USER_FROMTOCHIPS:
                this.messageProcessor.processUserFromToChips(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_FROMTOALLCHIPS:
                this.messageProcessor.processUserChipsBatch(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_NOTICEALL:
                this.messageProcessor.processUserNotice(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_KICK:
                this.roomStateManager.handleCmd16408(packet);
                return;
            // Table chat history goes to extraMessageHandler.onUserChat, separate from
            // messageHandler.onChat used for SERVER_COMMAND_USER_CHAT.
            case CommandCode.SERVER_COMMAND_TABLECHATHISTORY:
                this.extraMessageHandler.onUserChat(packet);
                return;
            case CommandCode.SERVER_COMMAND_SYSTOUSERCHIPS:
                this.extraMessageHandler.onSysToUserChips(packet);
                return;
            case CommandCode.SERVER_COMMAND_SYSTOOTHER:
                this.extraMessageHandler.onPlaceholder(packet);
                return;
            case CommandCode.SERVER_COMMAND_LOGINOUT_SUCCESS:
                this.roomStateManager.handleCmd16413(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_ADDFRIEND:
                this.messageProcessor.processUserAddFriend(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_ADDFRIEND_SUCCESS:
                this.messageProcessor.processUserAddFriendSuccess(packet);
                return;
            // The four kick-vote codes each go to their own kickVoteManager method.
            case CommandCode.SERVER_COMMAND_VOTEKICKUSER:
                this.kickVoteManager.processKickVoteResponse(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_KICKUSER_RESPONSE:
                this.kickVoteManager.processVoteResponse(packet);
                return;
            case CommandCode.SERVER_COMMAND_VOTEEND:
                this.kickVoteManager.processVoteEnd(packet);
                return;
            case CommandCode.SERVER_COMMAND_KICKUSER_RESPONSE:
                this.kickVoteManager.processKickUserResponse(packet);
                return;
            case CommandCode.SERVER_COMMAND_USER_SMALLFEES:
                this.messageHandler.onSitSucceeded(packet);
                return;
            // SNG login and bind go to roomStateManager; SNG game start goes to
            // messageHandler.onRoomRefresh; the SNG stand, table state, rank and blind codes go to
            // extraMessageHandler.
            case CommandCode.SERVER_COMMAND_SNGLOGIN_SUCCESS:
                this.roomStateManager.handleCmd16423(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGBIND_SUCCESS:
                this.roomStateManager.handleCmd16424(packet);
                return;
            case CommandCode.SERVER_BROADCAST_SNGGAME_START:
                this.messageHandler.onRoomRefresh(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGUSERSTANDINFO:
                this.extraMessageHandler.onSngUserStandInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGTALBESTATE:
                this.extraMessageHandler.onSngTableState(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGUSERRANKINFO:
                this.extraMessageHandler.onUserRankInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_USERLOGIN:
                this.roomStateManager.handleCmd16431(packet);
                return;
            case CommandCode.SERVER_COMMAND_USERLOGOUT:
                this.roomStateManager.handleCmd16432(packet);
                return;
            case CommandCode.SERVER_COMMAND_SNGTIMESMALLBLIN:
                this.extraMessageHandler.onSngTimeSmallBlind(packet);
                return;
            case CommandCode.SERVER_COMMAND_CHANGE_SER:
                this.roomStateManager.handleCmd16444(packet);
                return;
            // A literal placed among the constant cases; case order does not matter in a Java
            // switch, only that labels are unique.
            case 16436:
                this.extraMessageHandler.onRoomRecover(packet);
                return;
            case CommandCode.SERVER_COMMAND_USERUPDATAEXP:
                this.messageHandler.onPlayerHandTypes(packet);
                return;
            case 16452:
                this.messageHandler.onRoomInfo(packet);
                return;
            case 16453:
                this.messageHandler.onUserSit(packet);
                return;
            case 16466:
                this.extraMessageHandler.onHandCardError(packet);
                return;
            // The three *_NEW login and bind codes go to messageHandler, apart from the older
            // login codes handled by roomStateManager; LOGIN_NEW_ERR goes to onUserInfo.
            case CommandCode.SERVER_COMMAND_LOGIN_SUCCESS_NEW:
                this.messageHandler.onLoginSuccess(packet);
                return;
            case CommandCode.SERVER_COMMAND_LOGIN_NEW_ERR:
                this.messageHandler.onUserInfo(packet);
                return;
            case CommandCode.SERVER_COMMAND_BIND_SUCCESS_NEW:
                this.messageHandler.onBindSuccess(packet);
                return;
            case 16480:
                this.extraMessageHandler.onAutoBuyChips(packet);
                return;
            // 16501 to 16503 go to messageHandler's onAiRoom methods, and 16522 goes to
            // onChipsChanged.
            case 16501:
                this.messageHandler.onAiRoomExit(packet);
                return;
            case 16502:
                this.messageHandler.onAiRoomChat(packet);
                return;
            case 16503:
                this.messageHandler.onAiRoomAddChips(packet);
                return;
            case 16522:
                this.messageHandler.onChipsChanged(packet);
                return;
            // Handled without a handler: SocketConfig.type is set to 0 before onConnected runs, so
            // the callback and anything it triggers see 0.
            case 8194:
                SocketConfig.type = 0;
                this.activity.getSocketClient().onConnected();
                return;
            // Unlisted codes are dropped without logging, so a new server code does nothing until
            // a case is added here.
            default:
                return;
        }
    }

    /**
     * Nulls the handlers; a later dispatch throws NullPointerException for every routed code
     * except 8194, which uses only the activity.
     */
    public void close() {
        this.roomStateManager = null;
        this.pushProcessor = null;
        this.extraMessageHandler = null;
        this.messageHandler = null;
        this.messageProcessor = null;
        this.kickVoteManager = null;
    }
}
