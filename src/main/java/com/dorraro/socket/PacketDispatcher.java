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
            case 16386:
                this.roomStateManager.handleCmd16386(packet);
                return;
            case 16387:
                this.roomStateManager.handleCmd16387(packet);
                return;
            case 16388:
                this.roomGameManager.onSitDown(packet);
                return;
            case 16389:
                this.roomGameManager.onSitFailed(packet);
                return;
            case 16455:
                this.roomSeatManager.onRoomRecoverAll(packet);
                return;
            case 16422:
                this.roomSeatManager.onVenueCosts(packet);
                return;
            case 16465:
                this.roomSeatManager.onGuessHandCardResult(packet);
                return;
            case 16403:
                this.roomGameManager.onChat(packet);
                return;
            case 16395:
                this.roomPlayerManager.processDealFlop(packet);
                return;
            case 16396:
                this.roomPlayerManager.processDealTurn(packet);
                return;
            case 16397:
                this.roomPlayerManager.processDealRiver(packet);
                return;
            case 16400:
                this.roomPlayerManager.processFinalRound(packet);
                return;
            case 16391:
                this.roomGameManager.onUserStand(packet);
                return;
            case 16392:
                this.roomGameManager.onRoomInfoFull(packet);
                return;
            case 16393:
                this.roomGameManager.onRoomEnter(packet);
                return;
            case 16390:
                this.roomGameManager.onSeatInfo(packet);
                return;
            case 16394:
                this.roomGameManager.onDealFlop(packet);
                return;
            case 16398:
                this.roomGameManager.onUserActionPacket(packet);
                return;
            case 16399:
                this.roomGameManager.onUserActionWithState(packet);
                return;
            case 16401:
                this.roomGameManager.onChipInResult(packet);
                return;
            case 16402:
                this.roomGameManager.onSeatStateBatch(packet);
                return;
            case 16404:
                this.roomStateManager.handleCmd16404(packet);
                return;
            case 16405:
                this.roomChatManager.processUserFromToChips(packet);
                return;
            case 16406:
                this.roomChatManager.processUserChipsBatch(packet);
                return;
            case 16407:
                this.roomChatManager.processUserNotice(packet);
                return;
            case 16408:
                this.roomStateManager.handleCmd16408(packet);
                return;
            case 16409:
                this.roomSeatManager.onUserChat(packet);
                return;
            case 16411:
                this.roomSeatManager.onSysToUserChips(packet);
                return;
            case 16412:
                this.roomSeatManager.onPlaceholder(packet);
                return;
            case 16413:
                this.roomStateManager.handleCmd16413(packet);
                return;
            case 16414:
                this.roomChatManager.processUserAddFriend(packet);
                return;
            case 16415:
                this.roomChatManager.processUserAddFriendSuccess(packet);
                return;
            case 16416:
                this.roomExtraManager.processKickVoteResponse(packet);
                return;
            case 16417:
                this.roomExtraManager.processVoteResponse(packet);
                return;
            case 16418:
                this.roomExtraManager.processVoteEnd(packet);
                return;
            case 16419:
                this.roomExtraManager.processKickUserResponse(packet);
                return;
            case 16421:
                this.roomGameManager.onSitSucceeded(packet);
                return;
            case 16423:
                this.roomStateManager.handleCmd16423(packet);
                return;
            case 16424:
                this.roomStateManager.handleCmd16424(packet);
                return;
            case 16425:
                this.roomGameManager.onRoomRefresh(packet);
                return;
            case 16426:
                this.roomSeatManager.onSngUserStandInfo(packet);
                return;
            case 16427:
                this.roomSeatManager.onSngTableState(packet);
                return;
            case 16428:
                this.roomSeatManager.onUserRankInfo(packet);
                return;
            case 16431:
                this.roomStateManager.handleCmd16431(packet);
                return;
            case 16432:
                this.roomStateManager.handleCmd16432(packet);
                return;
            case 16433:
                this.roomSeatManager.onSngTimeSmallBlind(packet);
                return;
            case 16444:
                this.roomStateManager.handleCmd16444(packet);
                return;
            case 16436:
                this.roomSeatManager.onRoomRecover(packet);
                return;
            case 16437:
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
            case 16470:
                this.roomGameManager.onLoginSuccess(packet);
                return;
            case 16471:
                this.roomGameManager.onUserInfo(packet);
                return;
            case 16472:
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
