/*
 * Decodes the server's kick-vote packets and turns them into room UI work: a vote start or
 * rejection, single votes, the vote's end, and a notice to the kicked player. Each process method
 * decrypts the packet body, reads its fields in a fixed order and returns quietly at the first
 * read error, before any state is touched. The three tally fields are shared by all of them: reset
 * on a start, bumped per vote, overwritten from server totals at the end, and rendered by
 * buildVoteStatus. Screen updates are posted as tasks built with this manager instead of being
 * made inline.
 */
package com.dorraro.manager;

import android.text.Html;
import android.text.Spanned;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.solratro.KickResultPopup;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.Packet;
import com.dorraro.socket.ValueResolver;

import java.util.Map;

/**
 * 投票踢人处理
 */
public class KickVoteManager
{
    RoomActivity roomActivity;

    /**
     * 踢人投票结果
     */
    int agreeCount = 1; // 同意

    int disagreeCount = 1; // 不同意

    int giveUpCount = 0; // 弃权

    KickResultPopup kickPopup;

    public KickVoteManager(RoomActivity roomActivity)
    {
        this.roomActivity = roomActivity;
    }

    /**
     * 投票结果显示样式
     */
    public Spanned buildVoteStatus()
    {
        // Three colored spans, green agree, red disagree and white give-up, each a localized
        // label, a colon and the count, joined by two non-breaking spaces; with the starting
        // values the counts read 1, 1 and 0.
        Spanned str = Html.fromHtml("<font size=\"3\" color=\"green\">"
            + LanveriaApp.getInstance().getString(R.string.kick_agree) + ":" + agreeCount
            + "</font><font size=\"3\" color=\"red\">&nbsp;&nbsp;"
            + LanveriaApp.getInstance().getString(R.string.kick_disagree) + ":" + disagreeCount
            + "</font><font size=\"3\" color=\"white\">&nbsp;&nbsp;"
            + LanveriaApp.getInstance().getString(R.string.kick_giveup) + ":" + giveUpCount + "</font>");
        return str;
    }

    /**
     * 踢人投票消息返回
     */
    public void processKickVoteResponse(Packet p)
    {
        // The body must be decrypted before any read; fields come as int, byte, int, byte, int,
        // int, each passed through ValueResolver, and a read error at any step ends the method
        // with nothing changed.
        p.decryptBody();
        int room = ValueResolver.resolveInt(this, p.readInt());
        if (!p.hasReadError())
        {
            int kick = ValueResolver.resolveIntAlt(this, p.readByte());
            if (!p.hasReadError())
            {
                int userid = ValueResolver.resolveInt(this, p.readInt());
                if (!p.hasReadError())
                {
                    int kickedSeat = ValueResolver.resolveIntAlt(this, p.readByte());
                    if (!p.hasReadError())
                    {
                        int kickResult = ValueResolver.resolveInt(this, p.readInt());
                        if (!p.hasReadError())
                        {
                            int difference = ValueResolver.resolveInt(this, p.readInt());
                            if (!p.hasReadError())
                            {
                                // Decoded fields are logged only in test mode.
                                if (LanveriaApp.getInstance().isTestMode())
                                {
                                    AppLog.logInfoArgs(this, "ProcessVoteKiceUserResponse", room, kick, userid,
                                        kickedSeat, kickResult, difference);
                                }
                                String tips = "";
                                // Result 1 is the only branch that posts a vote popup; the tallies
                                // go back to 1/1/0 first, so they are reset even if a later seat
                                // lookup comes back empty.
                                if (kickResult == 1)
                                {
                                    agreeCount = 1;
                                    disagreeCount = 1;
                                    giveUpCount = 0;
                                    // The local seat index comes from RoomState.getStateB; myseat
                                    // then holds that seat's uid, not a seat number, and if the
                                    // seat is empty nothing further happens.
                                    SeatInfo info = SeatManager.getInstance().getPlayer(RoomState.getInstance().getStateB());
                                    int myseat = 0;
                                    if (info != null)
                                    {
                                        // Seat fields are read while holding the SeatInfo's own
                                        // monitor, the same lock used for every seat read in this
                                        // class.
                                        synchronized (info)
                                        {
                                            myseat = info.getUid();
                                        }
                                        // 发起人名称
                                        String kick_user = "";
                                        // info is reused for the initiator's seat (kick) and then
                                        // the kicked seat; if either is empty the method ends
                                        // without posting any task.
                                        info = SeatManager.getInstance().getPlayer(kick);
                                        if (info != null)
                                        {
                                            synchronized (info)
                                            {
                                                kick_user = new String(info.getName());
                                            }
                                            // 被踢人名称
                                            String kick_user_des = "";
                                            info = SeatManager.getInstance().getPlayer(kickedSeat);
                                            if (info != null)
                                            {
                                                synchronized (info)
                                                {
                                                    kick_user_des = new String(info.getName());
                                                }
                                                // 提示语
                                                RoomState.getInstance().setStatusText(kick_user_des);
                                                // message is plain text, the kicked name, a newline
                                                // and a localized notice; prompt instead underlines
                                                // both the initiator's and the kicked player's
                                                // names.
                                                StringBuilder message = new StringBuilder(kick_user_des);
                                                message.append("\n").append(LanveriaApp.getInstance().getString(R.string.kick_notice2));
                                                Spanned prompt = Html.fromHtml("<U>" + kick_user + "</U> "
                                                    + LanveriaApp.getInstance().getString(R.string.kick_notice6) + " "
                                                    + "<U>" + kick_user_des + "</U>"
                                                    + LanveriaApp.getInstance().getString(R.string.kick_notice5));
                                                // Only when room equals the local uid is a prop
                                                // taken; the shared props map is changed in place,
                                                // and only if it is non-null, holds the key and its
                                                // count is above 0, so 2 becomes 1 while 0 stays 0.
                                                if (room == myseat)
                                                {
                                                    // 道具 "37" 的数量减一
                                                    Map<String, Integer> prop = MessageManager.getInstance().getProps();
                                                    if (prop != null && prop.containsKey("37"))
                                                    {
                                                        int coin = prop.get("37");
                                                        if (coin > 0)
                                                        {
                                                            coin--;
                                                            prop.put("37", coin);
                                                        }
                                                    }

                                                }
                                                // Players who are neither userid nor room get a
                                                // VoteStartTask carrying the prompt, difference and
                                                // initiator seat; if the local uid matches either,
                                                // only a RoomInfoPopupTask with the message and
                                                // kicked seat is posted.
                                                if ((userid == myseat || room == myseat) == false)
                                                {
                                                    new VoteStartTask(this, 130, null, message.toString(),
                                                        kickedSeat, prompt, difference, kick).post();
                                                }
                                                else
                                                {
                                                    new RoomInfoPopupTask(this, 130, null, message.toString(),
                                                        kickedSeat).post();
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // Results -1 to -5 each pick their own failure string; any
                                    // other value leaves tips as its initial empty string, and a
                                    // ToastTask is posted in every non-1 case.
                                    if (kickResult == -1)
                                    {
                                        tips = LanveriaApp.getInstance().getString(R.string.kick_fail_notice1);
                                    }
                                    else if (kickResult == -2)
                                    {
                                        tips = LanveriaApp.getInstance().getString(R.string.kick_fail_notice2);
                                    }
                                    else if (kickResult == -3)
                                    {
                                        tips = LanveriaApp.getInstance().getString(R.string.kick_fail_notice3);
                                    }
                                    else if (kickResult == -4)
                                    {
                                        tips = LanveriaApp.getInstance().getString(R.string.kick_fail_notice4);
                                    }
                                    else if (kickResult == -5)
                                    {
                                        tips = LanveriaApp.getInstance().getString(R.string.kick_fail_notice5);
                                    }
                                    new ToastTask(this, 130, null, tips).post();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 投票返回
     */
    public void processVoteResponse(Packet p)
    {
        // After decrypting, reads the initiator (int), kicked seat (byte) and vote (int); a read
        // error drops the vote without counting it.
        p.decryptBody();
        int kick = ValueResolver.resolveInt(this, p.readInt());
        if (!p.hasReadError())
        {
            int kickedSeat = ValueResolver.resolveIntAlt(this, p.readByte());
            if (!p.hasReadError())
            {
                int votingResult = ValueResolver.resolveInt(this, p.readInt());
                if (!p.hasReadError())
                {
                    if (LanveriaApp.getInstance().isTestMode())
                    {
                        AppLog.logInfoArgs(this, "ProcessVoteResponse", kick, kickedSeat, votingResult);
                    }
                    // 0 adds a give-up, 1 an agree and -1 a disagree; any other value counts
                    // nothing, yet the refresh task is still posted. From the 1/1/0 base, one
                    // agree vote gives 2/1/0.
                    if (votingResult == 0)
                    {
                        // 弃权
                        giveUpCount++;
                    }
                    else if (votingResult == 1)
                    {
                        // 同意
                        agreeCount++;
                    }
                    else if (votingResult == -1)
                    {
                        // 不同意
                        disagreeCount++;
                    }
                    // 更新投票结果显示
                    new PopupRefreshTask(this, 130, null).post();
                }
            }
        }
    }

    /**
     * 投票踢人结束
     */
    public void processVoteEnd(Packet p)
    {
        // Nine fields are read in order: room, kick, userid, kickedSeat, then the give-up, agree
        // and disagree counts as bytes, the voting result and the kick-times count, stopping at
        // the first read error.
        p.decryptBody();
        int room = ValueResolver.resolveInt(this, p.readInt());
        if (!p.hasReadError())
        {
            int kick = ValueResolver.resolveIntAlt(this, p.readByte());
            if (!p.hasReadError())
            {
                int userid = ValueResolver.resolveInt(this, p.readInt());
                if (!p.hasReadError())
                {
                    int kickedSeat = ValueResolver.resolveIntAlt(this, p.readByte());
                    if (!p.hasReadError())
                    {
                        int givedUpVote = ValueResolver.resolveInt(this, p.readByte());
                        if (!p.hasReadError())
                        {
                            int allowVote = ValueResolver.resolveInt(this, p.readByte());
                            if (!p.hasReadError())
                            {

                                int notAllowVote = ValueResolver.resolveInt(this, p.readByte());
                                if (!p.hasReadError())
                                {
                                    int votingResult = ValueResolver.resolveInt(this, p.readInt());
                                    if (!p.hasReadError())
                                    {
                                        int alreadyVoteKickTimes = ValueResolver.resolveInt(this, p.readInt());
                                        if (!p.hasReadError())
                                        {
                                            if (LanveriaApp.getInstance().isTestMode())
                                            {
                                                AppLog.logInfoArgs(this, "ProcessVoteEnd", room, kick, userid,
                                                    alreadyVoteKickTimes, givedUpVote, allowVote, notAllowVote,
                                                    votingResult);
                                            }
                                            // An empty kicked seat ends the method here, so the
                                            // tallies and status text keep their earlier values
                                            // and no task is posted.
                                            SeatInfo info = SeatManager.getInstance().getPlayer(kickedSeat);
                                            if (info != null)
                                            {
                                                String user = "";
                                                synchronized (info)
                                                {
                                                    // The seat's own name is used only while its uid
                                                    // still equals userid; otherwise the name saved as
                                                    // status text by processKickVoteResponse is used,
                                                    // and the status text is cleared either way.
                                                    if (info.getUid() == userid)
                                                    {
                                                        user = new String(info.getName());
                                                    }
                                                    else
                                                    {
                                                        user = new String(RoomState.getInstance().getStatusText());
                                                    }
                                                    RoomState.getInstance().setStatusText("");
                                                }

                                                String invalid_vote = "";
                                                // A voting result of 0 inserts the localized
                                                // kick_cannot text, padded with spaces, into the
                                                // message; any other result leaves that part empty.
                                                if (votingResult == 0)
                                                {
                                                    invalid_vote = " "
                                                        + LanveriaApp.getInstance().getString(R.string.kick_cannot) + " ";
                                                }
                                                Spanned kickMessage = null;
                                                // Onlookers get kick_notice1 formatted with the
                                                // kicked name, then the red invalid text and
                                                // kick_notice2; the player in the kicked seat gets
                                                // kick_notice3 formatted with only the invalid text.
                                                if (RoomState.getInstance().getStateB() != kickedSeat)
                                                {
                                                    kickMessage = Html.fromHtml(String.format(LanveriaApp.getInstance()
                                                        .getString(R.string.kick_notice1), user)
                                                        + " <font size=\"3\" color=\"red\">"
                                                        + invalid_vote
                                                        + "</font>"
                                                        + LanveriaApp.getInstance().getString(R.string.kick_notice2));
                                                }
                                                else
                                                {
                                                    kickMessage = Html.fromHtml(String.format(LanveriaApp.getInstance()
                                                        .getString(R.string.kick_notice3), invalid_vote));
                                                }
                                                // Server totals replace the running tallies with the
                                                // same base of 1 for agree and disagree: allowVote
                                                // 2, notAllowVote 0 and givedUpVote 1 display as 3,
                                                // 1 and 1.
                                                agreeCount = 1 + allowVote;
                                                disagreeCount = 1 + notAllowVote;
                                                giveUpCount = givedUpVote;

                                                // 更新投票结果显示
                                                new PopupUpdateTask(this, 133, null).post();
                                                // The update task (what 133) is posted without an
                                                // argument, while this closing toast task (what 130)
                                                // carries the built message and is posted with 2000.
                                                new ClosePopupToastTask(this, 130, null, kickMessage).post(2000);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 踢人
     */
    public void processKickUserResponse(Packet p)
    {
        // After decrypting, reads room, kickSeat, kickUserid, kickedSeat and alreadyVote in that
        // order; a read error stops it.
        p.decryptBody();
        int room = ValueResolver.resolveInt(this, p.readInt());
        if (!p.hasReadError())
        {
            int kickSeat = ValueResolver.resolveIntAlt(this, p.readByte());
            if (!p.hasReadError())
            {
                int kickUserid = ValueResolver.resolveInt(this, p.readInt());
                if (!p.hasReadError())
                {
                    int kickedSeat = ValueResolver.resolveIntAlt(this, p.readByte());
                    if (!p.hasReadError())
                    {
                        int alreadyVote = ValueResolver.resolveInt(this, p.readInt());
                        if (!p.hasReadError())
                        {
                            if (LanveriaApp.getInstance().isTestMode())
                            {
                                AppLog.logInfoArgs(this, "ProcessKickUserResponse", room, kickSeat, kickUserid,
                                    kickedSeat, alreadyVote);
                            }
                            // Only the player in the kicked seat is told, through a ToastLaterTask
                            // with kick_notice4 formatted with alreadyVote; everyone else gets at
                            // most the test-mode log.
                            if (RoomState.getInstance().getStateB() == kickedSeat)
                            {
                                String tips = String.format(LanveriaApp.getInstance().getString(R.string.kick_notice4),
                                    alreadyVote);
                                new ToastLaterTask(this, 130, null, tips).post();
                            }
                        }
                    }
                }
            }
        }
    }
}
