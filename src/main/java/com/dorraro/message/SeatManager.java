/*
 * Holds the room's shared table state as a lazily created singleton: seats keyed by seat number,
 * bet amounts with formatted labels, five board card indexes, a sorted animation list, FIFO effect
 * and overlay queues, one countdown animation, a small bitmap cache, a string queue and display
 * text. Each collection has its own lock object, so threads working on different parts do not
 * block each other. Visitors passed to the forEach methods run while that lock is held, and
 * returning false ends the walk. clear() resets one hand and keeps the seats; clearAll() empties
 * the room.
 */
package com.dorraro.message;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.dorraro.animation.BubbleAnimation;
import com.dorraro.animation.CardFlipAnimation;
import com.dorraro.animation.CountdownBorderAnimation;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.config.ChipFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @ClassName: SeatManager
 * @Description: 座位信息管理器
 */
public class SeatManager {
   private static SeatManager             instance        = null;

   private HashMap<Integer, SeatInfo>     players         = new HashMap<Integer, SeatInfo>();
   public static final int                SEAT_COUNT      = 9;                               // 座位总数
   /**
    * Parallel to amountLabels: index i of both lists describes the same bet, and every method that
    * changes one also changes the other under amountLock.
    */
   private ArrayList<Long>                amounts         = new ArrayList<Long>();
   private ArrayList<String>              amountLabels    = new ArrayList<String>();
   private ArrayList<RoomAnimation>       animations      = new ArrayList<RoomAnimation>();
   private ArrayList<RoomAnimation>       effectQueue     = new ArrayList<RoomAnimation>();
   private ArrayList<RoomAnimation>       overlayQueue    = new ArrayList<RoomAnimation>();
   /**
    * Insertion-ordered, so cacheBitmap evicts the entry that was put in earliest; reads do not
    * change that order.
    */
   private HashMap<String, Bitmap>        bitmapCache     = new LinkedHashMap<String, Bitmap>();
   private ArrayList<String>              stringQueue     = new ArrayList<String>();
   /**
    * Empty array used only as the monitor for stringQueue; each byte[] lock below does the same
    * for the field it is named after.
    */
   private byte[]                         stringLock      = new byte[0];

   /**
    * Board card indexes; -1 means no card, and resetIndexes() restores it.
    */
   public AtomicInteger boardCard1 = new AtomicInteger(-1);
   public AtomicInteger boardCard2 = new AtomicInteger(-1);
   public AtomicInteger boardCard3 = new AtomicInteger(-1);
   public AtomicInteger boardCard4 = new AtomicInteger(-1);
   public AtomicInteger boardCard5 = new AtomicInteger(-1);

   private byte[]                         amountLock      = new byte[0];
   private byte[]                         animationLock   = new byte[0];
   private byte[]                         mainAnimationLock = new byte[0];
   private byte[]                         effectLock      = new byte[0];
   private byte[]                         overlayLock     = new byte[0];
   private byte[]                         playerLock      = new byte[0];
   private CountdownBorderAnimation       mainAnimation;
   private String                         text            = "";
   private byte[]                         textLock        = new byte[0];
   /**
    * Scratch point that computeScorePoint fills through PlayerCounter and returns as is, so each
    * call overwrites the result a caller got before.
    */
   Point scorePoint = new Point();

   public static SeatManager getInstance() {
      if (instance == null) {
         instance = new SeatManager();
      }
      return instance;
   }

   private SeatManager() {
   }

   private void clearEffectQueue() {
      synchronized (effectLock) {
         effectQueue.clear();
      }
   }

   /**
    * Releases every animation before emptying the list, so none is dropped without release().
    */
   private void clearAnimation() {

      synchronized (animationLock) {

         for (RoomAnimation ani : animations) {
            ani.release();
         }
         animations.clear();
      }
   }

   /**
    * Releases and removes each finished animation; the iterator's remove keeps the loop valid
    * while the list shrinks.
    */
   public void removeFinishedAnimations() {

      synchronized (animationLock) {
         Iterator<RoomAnimation> it = animations.iterator();
         while (it.hasNext()) {
            RoomAnimation ani = it.next();
            if (ani.finished) {
               ani.release();
               it.remove();
            }
         }
      }
   }

   /**
    * FIFO: returns and removes the oldest queued string, or null when the queue is empty.
    */
   public String popString() {
      synchronized (stringLock) {

         if (stringQueue.size() > 0) {

            return stringQueue.remove(0);
         }

      }

      return null;
   }

   public void clearStrings() {

      synchronized (stringLock) {

         stringQueue.clear();
      }
   }

   /**
    * Only card flip animations are stopped, released and removed; all other animations stay in the
    * list.
    */
   public void stopSpecialAnimations() {

      synchronized (animationLock) {

         Iterator<RoomAnimation> it = animations.iterator();

         while (it.hasNext()) {

            RoomAnimation ani = it.next();

            if (ani instanceof CardFlipAnimation) {

               ((CardFlipAnimation) ani).stopAnimationQuietly();

               ani.release();

               it.remove();
            }
         }
      }

   }

   public void resetIndexes() {
      boardCard1.set(-1);
      boardCard2.set(-1);
      boardCard3.set(-1);
      boardCard4.set(-1);
      boardCard5.set(-1);
   }

   public void clearAmounts() {
      synchronized (amountLock) {
         amounts.clear();
         amountLabels.clear();
      }
   }

   public int getAmountCount() {
      synchronized (amountLock) {

         return amounts.size();
      }
   }

   public CountdownBorderAnimation getMainAnimation() {
      synchronized (mainAnimationLock) {
         return mainAnimation;
      }
   }

   public RoomAnimation peekEffect() {
      synchronized (effectLock) {

         if (effectQueue.size() > 0) {

            return effectQueue.get(0);
         }

         return null;
      }
   }

   /**
    * Only the head of the queue is checked, so effects play one at a time in order. A later effect
    * that has finished stays queued until everything before it has been removed.
    */
   public void removeFinishedEffect() {
      synchronized (effectLock) {
         if (effectQueue.size() > 0) {
            RoomAnimation ani = effectQueue.get(0);

            if (ani.finished) {

               ani.release();

               effectQueue.remove(ani);
            }

         }
      }
   }

   public RoomAnimation peekOverlay() {
      synchronized (overlayLock) {
         if (overlayQueue.size() > 0) {

            return overlayQueue.get(0);
         }
         return null;
      }
   }

   /**
    * Same head-only rule as removeFinishedEffect, applied to the overlay queue.
    */
   public void removeFinishedOverlay() {
      synchronized (overlayLock) {
         if (overlayQueue.size() > 0) {
            RoomAnimation ani = overlayQueue.get(0);

            if (ani.finished) {

               ani.release();

               overlayQueue.remove(ani);
            }

         }
      }
   }

   /**
    * Picks a free seat by the clock. Since 111111 lies outside seats 1 to 9, no seat is excluded.
    * With free seats 2, 5 and 7, a clock value whose remainder mod 3 is 2 selects seat 7, which
    * then goes through RoomState's convertSeatBack(). Returns 0, unconverted, when no seat is
    * free.
    */
   public int pickRandomSeatId() {
      int[] seatIds = new int[9];

      int count = collectEmptySeats(seatIds, 111111);
      if (count < 1) {

         return 0;
      }

      int randomIndex = (int) (System.currentTimeMillis() % count);
      int physicalSeatId = seatIds[randomIndex];

      return RoomState.getInstance().convertSeatBack(physicalSeatId);
   }

   public void clearPlayers() {
      synchronized (playerLock) {
         players.clear();

      }
   }

   public int getPlayerCount() {
      synchronized (playerLock) {
         return players.size();

      }
   }

   /**
    * Resets the point to (0, 1) and finds the seat given by RoomState's getStateB(); if that seat
    * is empty, (0, 1) is returned. Otherwise PlayerCounter sets x to the number of seats not in
    * state 21. It adds one to y for each other such seat whose getLastTime() exceeds this
    * player's. Example: own value 500, two other active seats at 800 and 300, and a fourth seat in
    * state 21 give x = 3, y = 2.
    */
   public Point computeScorePoint() {
      scorePoint.x = 0;
      scorePoint.y = 1;
      SeatInfo info = getPlayer(RoomState.getInstance().getStateB());
      if (info == null) {
         return scorePoint;
      }
      long lastTime = info.getLastTime();
      getInstance().forEachPlayer(new PlayerCounter(this, info, lastTime));
      return scorePoint;
   }

   /**
    * Checks only seats 1 to SEAT_COUNT and returns true at the first seat in state 1.
    */
   public boolean hasPlayingPlayer() {
      synchronized (playerLock) {
         for (int index = 1; index <= SEAT_COUNT; ++index) {
            SeatInfo player = players.get(Integer.valueOf(index));
            if ((player == null) || (player.getState() != 1)) {
               continue;
            }
            return true;
         }
         return false;
      }
   }

   /**
    * Copies amounts and labels into the caller's arrays, which must hold at least min(size, max)
    * entries. Copying stops at the end of the list, at max, or at the first amount of 0 or less.
    * Null or empty labels are written as "0". Example: amounts 100, 50, 0, 30 with max 10 fill two
    * slots and return 2.
    */
   public int fillAmounts(long[] amountsOut, String[] labelsOut, int max) {
      synchronized (amountLock) {
         int size = amounts.size();
         int i = 0;

         while (true) {
            if ((i >= size) || (i >= max)) {
               break;
            }

            long amount = amounts.get(i);

            if (amount <= 0) {
               break;
            }

            String label = amountLabels.get(i);

            amountsOut[i] = amount;

            if ((label == null) || (label.length() == 0)) {
               labelsOut[i] = "0";
            } else {
               labelsOut[i] = new String(label);
            }
            i++;

         }

         return i;
      }
   }

   /**
    * Releases the previous countdown animation before storing the new one; passing null releases
    * it and leaves none.
    */
   public void setMainAnimation(CountdownBorderAnimation aniMentioned) {
      synchronized (mainAnimationLock) {
         if (mainAnimation != null) {
            mainAnimation.release();
         }
         mainAnimation = aniMentioned;
      }
   }

   /**
    * Walks by index while holding animationLock, so no other thread can change the list during the
    * walk.
    */
   public void forEachAnimation(AnimationFilter filter) {
      synchronized (animationLock) {
         for (int s1 = 0; s1 < animations.size(); ++s1) {
            if (!filter.visit(s1, animations.get(s1))) {
               break;
            }
         }

      }
   }

   /**
    * @Description 对当前所有玩家信息进行遍历操作
    */
   public void forEachPlayer(PlayerVisitor visitor) {
      // The walk holds playerLock, and the visitors shown here then lock each SeatInfo inside it.
      // A visitor must not call putPlayer or removePlayer, because changing the map mid-walk
      // breaks the key iterator. Seats are visited in HashMap order, not by seat number.
      synchronized (playerLock) {
         if ((players == null) || (players.size() <= 0)) {

            return;
         }

         Iterator<Integer> iter = players.keySet().iterator();

         while (iter.hasNext()) {

            int s1 = iter.next();

            SeatInfo player = players.get(Integer.valueOf(s1));

            if (player == null) {
               continue;
            }

            if (!visitor.visit(s1, player)) {

               break;
            }
         }
      }
   }

   /**
    * Appends each amount with its abbreviated label from ChipFormatter, so both lists stay the
    * same length.
    */
   public void addAmounts(long[] amounts) {
      synchronized (amountLock) {
         for (int s0 = 0; s0 < amounts.length; ++s0) {
            this.amounts.add(Long.valueOf(amounts[s0]));
            this.amountLabels.add(ChipFormatter.formatAbbreviated(amounts[s0]));
         }
      }
   }

   public void addAmount(long amount) {
      synchronized (amountLock) {
         amounts.add(Long.valueOf(amount));
         amountLabels.add(ChipFormatter.formatAbbreviated(amount));
      }
   }

   /**
    * @Description 添加字符串到队列
    */
   public void add(String string) {
      synchronized (stringLock) {
         stringQueue.add(string);
      }
   }

   /**
    * @Description 新添加或更新玩家信息
    * @param seat 座位号,从1开始
    * @param player 玩家详细信息
    */
   public void putPlayer(int seat, SeatInfo player) {
      synchronized (playerLock) {
         players.put(Integer.valueOf(seat), player);
      }
   }

   /**
    * @Description 加入动画执行队列
    */
   public void addAnimation(RoomAnimation animation) {

      // While toasts are muted, the animation is stopped and never queued.
      if (LanveriaApp.getInstance().toastsMuted) {

         animation.stopAnimation();
         return;
      }
      synchronized (animationLock) {

         // A new bubble marks every queued bubble finished, so removeFinishedAnimations() drops
         // the old ones and only the newest remains.
         if (animation instanceof BubbleAnimation) {

            Iterator<RoomAnimation> it = animations.iterator();

            while (it.hasNext()) {

               RoomAnimation temp = it.next();

               if (temp instanceof BubbleAnimation) {

                  temp.finished = true;
               }
            }
         }
         animations.add(animation);
         // Re-sorts by RoomAnimation's natural order after each add, so forEachAnimation visits in
         // that order, not in order of arrival.
         Collections.sort(animations);
      }
   }

   public void forEachEffect(AnimationFilter filter) {
      synchronized (effectLock) {
         for (int s1 = 0; s1 < effectQueue.size(); ++s1) {

            if (!filter.visit(s1, effectQueue.get(s1))) {
               break;
            }
         }

      }
   }

   /**
    * Keeps at most 20 bitmaps. A path already present is left as it is, not replaced, and when the
    * cache is full the earliest inserted entry is evicted first. Example: with 20 entries, a new
    * path removes the first one put in, and the count stays at 20.
    */
   public void cacheBitmap(String path, Bitmap bitmap) {
      synchronized (bitmapCache) {

         if (bitmapCache.containsKey(path)) {
            return;
         }

         if (bitmapCache.size() >= 20) {

            Iterator<String> iter = bitmapCache.keySet().iterator();

            if (iter.hasNext()) {

               String key = iter.next();

               bitmapCache.remove(key);
            }
         }

         bitmapCache.put(path, bitmap);

      }
   }

   /**
    * 加入动画执行队列
    */
   public void addEffect(RoomAnimation animation) {

      // Same muting rule as addAnimation; otherwise the effect joins the end of the FIFO queue.
      if (LanveriaApp.getInstance().toastsMuted) {

         animation.stopAnimation();
         return;
      }

      synchronized (effectLock) {
         effectQueue.add(animation);
      }
   }

   public void forEachOverlay(AnimationFilter filter) {
      synchronized (overlayLock) {
         for (int s1 = 0; s1 < overlayQueue.size(); ++s1) {

            if (!filter.visit(s1, overlayQueue.get(s1))) {

               break;
            }
         }
      }
   }

   /**
    * Resets one hand: amounts and board cards are emptied, and each seat's data is cleared in
    * place while the seat stays taken. Card flips are then stopped, and each reset listener is
    * told.
    */
   public void clear() {
      clearAmounts();
      resetIndexes();
      forEachPlayer(new PlayerClearer(this));
      stopSpecialAnimations();
      synchronized (resetListeners) {
         for (ResetListener listener : resetListeners) {
            listener.onReset();
         }
      }
   }

   /**
    * Empties the room: seats are removed rather than cleared, all animations are released, and
    * bitmaps and strings are dropped. Reset listeners are not called, and the effect queue, the
    * overlay queue and the countdown animation are left as they are.
    */
   public void clearAll() {
      clearAmounts();
      resetIndexes();
      clearPlayers();
      clearAnimation();

      synchronized (bitmapCache) {
         bitmapCache.clear();
      }

      // 清除字符串缓冲区
      synchronized (stringLock) {
         stringQueue.clear();
      }
   }

   /**
    * 加入动画执行队列
    */
   public void addOverlay(RoomAnimation animation) {

      if (LanveriaApp.getInstance().toastsMuted) {

         animation.stopAnimation();
         return;
      }

      synchronized (overlayLock) {
         overlayQueue.add(animation);
      }
   }

   /**
    * @Description 设置要显示的文本,仅在可扩展状态开启时生效
    * @param text 要显示的文本
    */
   public void queueText(String text) {
      setText(text, false);
   }

   /**
    * @Description 获取所有空闲位置
    * @param seatIds 位置id数组
    * @param sitId 排除该id
    * @return 空闲座位数量
    */
   public int collectEmptySeats(int[] seatIds, int sitId) {
      // Fills seatIds with free seats in ascending order, skips sitId, and stops once the array is
      // full. Example: with seats 1 and 3 taken, sitId 2 and an array of length 3, it writes 4, 5,
      // 6 and returns 3.
      synchronized (playerLock) {
         int seatCount = 0;
         for (int s0 = 1; s0 <= SEAT_COUNT; ++s0) {

            if (!players.containsKey(Integer.valueOf(s0)) && (s0 != sitId)) {
               seatIds[seatCount++] = s0;
               if (seatCount >= seatIds.length) {
                  break;
               }
            }
         }

         return seatCount;
      }
   }

   /**
    * @Description 设置赌注值，不能用来添加赌注
    * @param index 赌注位置
    * @param amount 赌注大小
    */
   public void setAmount(int index, long amount) {
      // An out-of-range index logs an error and changes nothing; the label is re-formatted so both
      // lists stay in step.
      synchronized (amountLock) {
         if ((index >= 0) && (index < amounts.size())) {
            amounts.set(index, amount);
            amountLabels.set(index, ChipFormatter.formatAbbreviated(amount));
         } else {
            AppLog.logErrorWithTrace(this, "index out of size");
         }
      }
   }

   /**
    * @Description 获取缓存的图片
    * @param path 图片路径
    * @return 缓存的图片,不存在时为null
    */
   public Bitmap getBitmap(String path) {
      synchronized (bitmapCache) {

         if (bitmapCache.containsKey(path)) {

            Bitmap bitmap = bitmapCache.get(path);

            return bitmap;
         }

         return null;
      }
   }

   /**
    * @Description 设置要显示的文本
    * @param text 要显示的文本
    * @param override 是否要覆盖可扩展状态的文本
    */
   public void setText(String text, boolean override) {
      // With override, extraEnabled in RoomState is turned off and the text is always written;
      // without it, the text is dropped unless extraEnabled is already on.
      if (override) {

         RoomState.getInstance().extraEnabled = false;
      } else if (!RoomState.getInstance().extraEnabled) {

         return;
      }

      synchronized (textLock) {
         // Copies the text, so a null text throws NullPointerException here.
         this.text = new String(text);
      }
   }

   /**
    * @Description 移除赌注
    */
   public void removeAmount(int index) {
      synchronized (amountLock) {
         // Removes the entry at the same index from both lists, so later bets shift down together;
         // an out-of-range index only logs.
         if ((index >= 0) && (index < amounts.size())) {
            amounts.remove(index);
            amountLabels.remove(index);
         } else {
            AppLog.logErrorWithTrace(this, "index out of size");
         }
      }
   }

   /**
    * @Description 获取特定座位信息
    */
   public SeatInfo getPlayer(int seatId) {
      synchronized (playerLock) {
         return players.get(Integer.valueOf(seatId));
      }
   }

   /**
    * @Description 移除特定玩家信息
    */
   public void removePlayer(int id) {
      synchronized (playerLock) {
         players.remove(Integer.valueOf(id));
      }
   }

   /**
    * @Description 查找特定用户的信息
    */
   public SeatInfo findPlayer(int uid) {
      // Returns the first match in the map's iteration order, or null when no seat has that uid.
      PlayerFinder finder = new PlayerFinder(SeatManager.this, uid);
      forEachPlayer(finder);
      return finder.found;
   }

   /**
    * @Description 获取当前显示的文本信息
    * @return 当前显示的文本信息
    */
   public String getText() {
      synchronized (textLock) {
         return new String(text);
      }
   }

   /**
    * Told when the seats are reset, so running card animations can stop.
    */
   public interface ResetListener {
      void onReset();
   }

   /**
    * Guarded by its own monitor, so a listener added while clear() walks the list waits until the
    * walk ends.
    */
   private ArrayList<ResetListener>       resetListeners  = new ArrayList<ResetListener>();
   /** Seat whose chips are flying, or -1. */
   public AtomicInteger animatingSeat = new AtomicInteger(-1);
   private boolean                        dealerVoiceOn   = true;

   public void addResetListener(ResetListener listener) {
      synchronized (resetListeners) {
         resetListeners.add(listener);
      }
   }

   public boolean isDealerVoiceOn() {
      return dealerVoiceOn;
   }

   public void setDealerVoiceOn(boolean on) {
      this.dealerVoiceOn = on;
   }

   public SeatInfo getSeat(int seatId) {
      return getPlayer(seatId);
   }
}
