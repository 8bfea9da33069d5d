/*
 * Decodes pushed room packets for the final pot split and the flop, turn and river cards, then
 * updates shared static and singleton state and queues animations on SeatManager. Each method
 * decrypts the body before reading anything, and it checks hasReadError after every read. The card
 * methods store cards in static CardTypeIntroPopup fields, so each deal overwrites the values from
 * the previous hand.
 */
package com.dorraro.manager;

import com.lanveria.message.MessageManager;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.solratro.CardTypeIntroPopup;
import com.dorraro.RoomActivity;
import com.dorraro.animation.CountdownBorderAnimation;
import com.dorraro.animation.CardFlipAnimation;
import com.dorraro.animation.PotAnimation;
import com.dorraro.config.SeatConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.ValueResolver;
import com.dorraro.socket.Packet;

public class RoomPushProcessor {

    private RoomActivity activity;

    public RoomPushProcessor(RoomActivity activity) {
        this.activity = activity;
    }

    // 最终轮
    public void processFinalRound(Packet packet) {
        // A read error returns before RoomState, SeatManager or SeatConfig are touched, so a
        // truncated packet leaves the table as it was.
        packet.decryptBody();
        final int singlePot = ValueResolver.resolveInt(this, packet.readByte());
        if (packet.hasReadError()) {
            return;
        }
        final int length = ValueResolver.resolveInt(this, packet.readByte());
        if (packet.hasReadError()) {
            return;
        }

        // The array holds length + 1 values, so a length byte that resolves to 2 reads three pots,
        // at indices 0 through 2.
        final long[] pots = new long[length + 1];
        for (int index = 0; index <= length; index++) {
            final long anotherPot = ValueResolver.resolveLong(this, packet.readInt64());
            if (packet.hasReadError()) {
                return;
            }
            pots[index] = anotherPot;
        }
        if (LanveriaApp.getInstance().isDebug()) {
            AppLog.logInfoArgs(this, "ProcessFinalRound", pots, singlePot);
        }
        // The state is reset and the callback cleared before the pot animation starts, so no
        // earlier callback fires on it; the pots shown are replaced by the packet's, while the
        // players' cards and the board stay.
        RoomState.getInstance().setState(0);
        SeatManager.getInstance().setMainAnimation((CountdownBorderAnimation) null);
        // Amounts are cleared before the pots are re-added, so old values are not stacked with the
        // new ones.
        SeatManager.getInstance().clearAmounts();

        for (int index = 0; index < pots.length; index++) {
            // Only positive pots become amounts: pots [500, 0, 200] add two amounts, 500 and 200,
            // and skip the zero.
            if (pots[index] > 0) {
                SeatManager.getInstance().addAmount(pots[index]);
            }
        }
        // The PotAnimation is queued only after every amount is in place.
        SeatManager.getInstance().addEffect(new PotAnimation());

        // The round's bets in SeatConfig are cleared at once; each seat keeps its drawn bet until the
        // gather, queued behind the street's chip-ins, takes it.
        for (int index = 0; index < SeatConfig.seatBets.length; index++) {
            SeatConfig.setSeatBet(index, 0);
        }
    }

    // 翻牌(三张)
    public void processDealFlop(Packet packet) {
        // The current bet is reset before decrypting, so the reset happens even when a later read
        // fails and the method returns.
        SeatConfig.setCurrentBet(0);
        packet.decryptBody();
        final int card0 = ValueResolver.resolveIntOther(this, packet.readShort());
        if (packet.hasReadError()) {
            return;
        }
        final int card1 = ValueResolver.resolveIntOther(this, packet.readShort());
        if (packet.hasReadError()) {
            return;
        }
        final int card2 = ValueResolver.resolveIntOther(this, packet.readShort());
        if (packet.hasReadError()) {
            return;
        }
        if (LanveriaApp.getInstance().isDebug()) {
            AppLog.logInfoArgs(this, "ProcessDealFlop", card0, card1, card2);
        }
        // The three flop cards fill selectedCard1 to selectedCard3, while the turn and river fill
        // selectedCard4 and selectedCard5.
        CardTypeIntroPopup.selectedCard1 = card0;
        CardTypeIntroPopup.selectedCard2 = card1;
        CardTypeIntroPopup.selectedCard3 = card2;

        // A notice handler is posted with 1000 only while playing and while a notice is pending;
        // it clears the flag itself when it runs.
        if (RoomState.getInstance().isPlaying() && MessageManager.getInstance().hasRoomNotice()) {
            RoomNoticeHandler noticeHandler = new RoomNoticeHandler(this, 141, null);
            noticeHandler.post(1000);
        }

        // The three-card constructor flips the whole flop in one effect.
        final int[] cards = new int[]{card0, card1, card2};
        final CardFlipAnimation animation = new CardFlipAnimation(cards);
        SeatManager.getInstance().addEffect(animation);
    }

    // 翻转牌
    public void processDealTurn(Packet packet) {
        packet.decryptBody();
        final int card0 = ValueResolver.resolveIntOther(this, packet.readShort());
        if (packet.hasReadError()) {
            return;
        }
        if (LanveriaApp.getInstance().isDebug()) {
            AppLog.logInfoArgs(this, "ProcessDealTurn", card0);
        }
        CardTypeIntroPopup.selectedCard4 = card0;
        // The turn passes 1 to the single-card constructor, and the river passes 2.
        final CardFlipAnimation animation = new CardFlipAnimation(card0, 1);
        SeatManager.getInstance().addEffect(animation);
    }

    // 转换牌
    public void processDealRiver(Packet packet) {
        packet.decryptBody();
        final int card0 = ValueResolver.resolveIntOther(this, packet.readShort());
        if (packet.hasReadError()) {
            return;
        }
        if (LanveriaApp.getInstance().isDebug()) {
            AppLog.logInfoArgs(this, "ProcessDealRiver", card0);
        }
        CardTypeIntroPopup.selectedCard5 = card0;
        final CardFlipAnimation animation = new CardFlipAnimation(card0, 2);
        SeatManager.getInstance().addEffect(animation);
    }

}
