/*
 * Draws the face of each tutorial player: avatar, name label and a numeric value. drawPlayers
 * walks the TutorialData player list. For each entry it computes the position from CardLayout
 * using getMoney() as the seat key, then calls the avatar, label and centred-text helpers in turn.
 * All text goes through the paint from DrawUtils.getPaint(), which each helper sets to white, size
 * 14 before drawing.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.BitmapCropper;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.land.CardLayout;

import java.util.List;

/**
 * 绘制对战玩家信息。
 */
public class TutorialPlayerRenderer {

    /**
     * 绘制玩家头像。
     */
    private void drawPlayerAvatar(int msgId, Canvas canvas, int x, int y,
            PlayerInfo playerInfo) {
        // The destination rectangle has a fixed panel size, so any avatar bitmap is stretched to
        // fill it.
        int right = x + CardLayout.getPanelWidth();
        int bottom = y + CardLayout.getPanelHeight();
        // 使用 DrawUtils 全局画笔，透明度122
        Paint p = DrawUtils.getPaint();
        // Alpha 122 applies only to the first branch. The other branches draw with a null paint at
        // full opacity.
        p.setAlpha(122);
        String name = playerInfo.getUsername();
        // One fixed player name gets its avatar half-transparent once msgId reaches 19. Below 19
        // it falls through to the normal branches.
        if (msgId >= 19 && name.equals("Bruce")) {
            canvas.drawBitmap(BitmapLoader.getInstance().getScaledBitmap(playerInfo.getBet(), 0, 0),
                    null, new Rect(x, y, right, bottom), p);
        } else if (name.equals(MessageManager.getInstance().getMnick())) {
            if (MessageManager.getInstance().getAvatar() != null) {
                // For the local player (name matching getMnick), a non-square avatar is
                // center-cropped before stretching, except under SINA login. A null avatar draws
                // nothing.
                if ((MessageManager.getInstance().getAvatar().getWidth() != MessageManager.getInstance()
                        .getAvatar().getHeight())
                        && LanveriaApp.getLoginMethod() != LoginMethod.SINA) {
                    canvas.drawBitmap(BitmapCropper.cropCenter(MessageManager.getInstance().getAvatar()),
                            null, new Rect(x, y, right, bottom), null);
                } else {
                    canvas.drawBitmap(MessageManager.getInstance().getAvatar(), null, new Rect(x,
                            y, right, bottom), null);
                }
            }

        } else {
            // All other players use the bitmap referenced by getBet(), loaded with target size 0x0
            // and scaled by the destination rectangle.
            canvas.drawBitmap(
                    BitmapLoader.getInstance().getScaledBitmap(playerInfo.getBet(), 0, 0), null,
                    new Rect(x, y, right, bottom), null);
        }
        // 重置画笔供下一次文字绘制使用
        p.reset();
        // The paint is restored to opaque white, size 14, so the 122 alpha does not carry into the
        // label drawn next.
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(NumberUtil.scaleWidth(14));
    }

    /**
     * 绘制定宽居中文本，超宽时截断并加省略号。
     */
    private void drawPlayerName(Canvas canvas, String text, int x, int y,
            int widith) {
        // 使用 DrawUtils 全局画笔
        Paint p = DrawUtils.getPaint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(NumberUtil.scaleWidth(14));
        // The box is inset by 5 on each side. For example, x 0, width 110 and text width 60 give
        // an inner width of 100, so the text starts at 5 + (100 - 60) / 2 = 25.
        x += 5;
        widith -= 10;
        int len = (int) p.measureText(text);
        if (len <= widith) {
            x += (widith - len) / 2;
            canvas.drawText(text, x, y, p);
        } else {
            // breakText returns how many characters fit in the inner width. One fewer is kept
            // before appending "..", so the shortened text is left-aligned at the inset x, not
            // centred.
            int measureText = p.breakText(text, true, widith, null);
            text = text.substring(0, measureText - 1);
            canvas.drawText(text + "..", x, y, p);
        }
    }

    /**
     * 绘制玩家昵称。
     */
    private void drawPlayerLabel(String[] tuTeName, PlayerInfo playerInfo, Canvas canvas) {
        // 使用 DrawUtils 全局画笔
        Paint p = DrawUtils.getPaint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(NumberUtil.scaleWidth(14));
        // 玩家昵称的绘制
        String playerName = playerInfo.getUsername();
        // getMoney() is the seat key for the CardLayout lookups. The label sits getScoreX below
        // the stage position and is as wide as the seat bitmap.
        int localId = playerInfo.getMoney();
        // Three fixed names map to tuTeName entries 0 to 2, and the local nickname maps to entry
        // 3. Any other name gets no label. tuTeName must therefore hold at least four entries.
        if (playerName.equals("Fiona")) {
            int x = CardLayout.getStageXPrimary(localId);
            int y = CardLayout.getStageXSecondary(localId) + CardLayout.getScoreX();
            int width = BitmapLoader.getInstance().getScaledBitmap(playerInfo.getSeat(), CardLayout.getDialogPadding(),
                    CardLayout.getDialogRadius()).getWidth();
            drawPlayerName(canvas, tuTeName[0], x, y, width);
        } else if (playerName.equals("Kitty")) {
            int x = CardLayout.getStageXPrimary(localId);
            int y = CardLayout.getStageXSecondary(localId) + CardLayout.getScoreX();
            int width = BitmapLoader.getInstance().getScaledBitmap(playerInfo.getSeat(), CardLayout.getDialogPadding(),
                    CardLayout.getDialogRadius()).getWidth();
            drawPlayerName(canvas, tuTeName[1], x, y, width);
        } else if (playerName.equals("Bruce")) {
            int x = CardLayout.getStageXPrimary(localId);
            int y = CardLayout.getStageXSecondary(localId) + CardLayout.getScoreX();
            int width = BitmapLoader.getInstance().getScaledBitmap(playerInfo.getSeat(), CardLayout.getDialogPadding(),
                    CardLayout.getDialogRadius()).getWidth();
            drawPlayerName(canvas, tuTeName[2], x, y, width);
        } else if (playerName.equals(MessageManager.getInstance().getMnick())) {
            int x = CardLayout.getStageXPrimary(localId);
            int y = CardLayout.getStageXSecondary(localId) + CardLayout.getScoreX();
            int width = BitmapLoader.getInstance().getScaledBitmap(playerInfo.getSeat(), CardLayout.getDialogPadding(),
                    CardLayout.getDialogRadius()).getWidth();
            drawPlayerName(canvas, tuTeName[3], x, y, width);
        }
    }

    /**
     * 绘制所有玩家的头像、昵称和数值。
     */
    public void drawPlayers(Canvas canvas, int msgId, String[] tuTeName) {
        // For each player, the avatar is inset by getBorderWidth/getShadowOffset from the stage
        // position. The label is then drawn, and finally getStartTime() as text at getPanelSpacing
        // below the stage position, centred over the seat-bitmap width.
        List<PlayerInfo> playerInfos = TutorialData.getInstance().getPlayerList();

        for (int i = 0; i < playerInfos.size(); i++) {
            PlayerInfo data = playerInfos.get(i);
            int localId = data.getMoney();
            int x = CardLayout.getStageXPrimary(localId) + CardLayout.getBorderWidth();
            int y = CardLayout.getStageXSecondary(localId) + CardLayout.getShadowOffset();
            // 绘制玩家头像
            drawPlayerAvatar(msgId, canvas, x, y, data);
            // 绘制玩家昵称
            drawPlayerLabel(tuTeName, data, canvas);
            // 绘制玩家筹码数值
            drawPlayerName(
                    canvas,
                    data.getStartTime() + "",
                    CardLayout.getStageXPrimary(localId),
                    CardLayout.getStageXSecondary(localId) + CardLayout.getPanelSpacing(),
                    BitmapLoader.getInstance().getScaledBitmap(data.getSeat(), CardLayout.getDialogPadding(),
                            CardLayout.getDialogRadius()).getWidth());
        }
    }
}
