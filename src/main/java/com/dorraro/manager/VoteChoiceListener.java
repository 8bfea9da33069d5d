/*
 * Handles a button press in the kick vote popup. It sends the matching vote with MessageManager's
 * tid over the room's socket client. It then opens the result popup that VoteStartTask stored on
 * the manager.
 */
package com.dorraro.manager;

import com.lanveria.common.ClickCallback;
import com.lanveria.message.MessageManager;

class VoteChoiceListener implements ClickCallback {
    final VoteStartTask outerTask;

    VoteChoiceListener(VoteStartTask votestarttask) {
        super();
        outerTask = votestarttask;
    }

    @Override
    public void onClick(int style, int which) {
        // vote sent to the server: 1 agree, -1 disagree, 0 abstain
        switch (which) {
        // Button index maps to the sent value: 0 sends 1, 1 sends -1, 2 sends 0; any other index
        // sends nothing but still opens the result popup.
        case 0:
            outerTask.manager.roomActivity.getSocketClient().sendKickUser(MessageManager.getInstance().getTid(), 1);
            com.umeng.analytics.b.n(outerTask.manager.roomActivity, "game_vote_agree", "\u8e22\u4eba\u5361\u8d5e\u540c");
            break;
        case 1:
            outerTask.manager.roomActivity.getSocketClient().sendKickUser(MessageManager.getInstance().getTid(), -1);
            com.umeng.analytics.b.n(outerTask.manager.roomActivity, "game_vote_disagree", "\u8e22\u4eba\u5361\u53cd\u5bf9");
            break;
        case 2:
            outerTask.manager.roomActivity.getSocketClient().sendKickUser(MessageManager.getInstance().getTid(), 0);
            com.umeng.analytics.b.n(outerTask.manager.roomActivity, "game_vote_giveup", "\u8e22\u4eba\u5361\u5f03\u6743");
            break;
        default:
            break;
        }
        // The result popup was built by VoteStartTask before this listener existed, so it shows
        // the status from then until an update message refreshes it.
        outerTask.manager.roomActivity.openPopupWindow(130, outerTask.manager.kickPopup, 48, 0, 0, false);
    }

}
