/*
 * Keeps the local player's state for one match as a lazily created singleton: balance, turn, rank,
 * win streak, waiting count, match settings such as base bet, entry fee, reward and pools, the
 * seat map, a ready flag, table state and an elimination flag. reset() begins a new round and
 * clearAll() wipes everything. Neither touches the table state or the elimination flag, so those
 * keep their values until they are set again. No method synchronizes, so all callers share the
 * fields and the map as they are.
 */
package com.dorraro.message;

import com.lanveria.message.MessageManager;

import java.util.HashMap;

public class MatchManager {
   private static MatchManager instance;
   private long money;          // 我在比赛中的余额
   private int turn;
   private int rank;
   private int streak;          // 连胜场数
   private int waitCount;       // 等待人数
   private int type;            // 比赛类型
   private long bet;            // 基础底注
   private long reward;         // 参赛奖励
   private int level;           // 场级
   private long jackpot;        // 奖池
   private long bonus;          // 必得分奖池
   private long fee;            // 报名费

   private boolean ready = false;   // 是否数据准备完毕

   // 所有玩家座位信息
   private HashMap<Integer, SeatInfo> players = new HashMap<Integer, SeatInfo>(3);

   private MatchManager() {
   }
   
   public static MatchManager getInstance() {

      // Creates the instance on the first call; later calls return that same object.
      return instance == null ? (instance = new MatchManager()) : (instance);
   }

   public long getMoney() {
   
      return money;
   }

   public HashMap<Integer, SeatInfo> getPlayers() {
   
      // Returns the live map, not a copy, so a caller's changes show up here and are wiped by
      // reset(), clearAll() and resetRanks().
      return players;
   }

   public int getRank() {
   
      return rank;
   }

   public int getStreak() {
   
      return streak;
   }

   public int getWaitCount() {
   
      return waitCount;
   }

   public long getBet() {
   
      return bet;
   }

   public long getReward() {
   
      return reward;
   }

   public int getLevel() {
   
      return level;
   }

   public long getJackpot() {
   
      return jackpot;
   }

   public long getBonus() {

      return bonus;
   }

   public long getFee() {

      return fee;
   }

   public boolean isReady() {
   
      return ready;
   }

   /**
    * Starts a new round: per-round counters, the ready flag and the seats are cleared, and the
    * balance is reloaded from MessageManager's getMmoney(). Bet, reward, level, jackpot, bonus,
    * fee and type keep their values.
    */
   public void reset() {
   
      streak = 0;
      waitCount = 0;
      rank = 0;
      turn = 0;
      ready = false;
      money = MessageManager.getInstance().getMmoney();
      players.clear();
   }

   public int getTurn() {
   
      return turn;
   }

   public void setBet(long bet) {
   
      this.bet = bet;
   }

   public void setReward(long reward) {
   
      this.reward = reward;
   }

   public void setJackpot(long jackpot) {
   
      this.jackpot = jackpot;
   }

   public void setBonus(long bonus) {

      this.bonus = bonus;
   }

   public void setFee(long fee) {

      this.fee = fee;
   }

   public void setMoney(long money) {
   
      this.money = money;
   }

   public void setReady(boolean ready) {
   
      this.ready = ready;
   }

   /**
    * Zeroes every value, match settings included, and empties the seat map; unlike reset(), the
    * balance ends at 0 instead of being reloaded.
    */
   public void clearAll() {
   
      streak = 0;
      waitCount = 0;
      bet = 0;
      bet = 0;
      reward = 0;
      level = 0;
      jackpot = 0;
      bonus = 0;
      fee = 0;
      money = 0;
      rank = 0;
      type = 0;
      turn = 0;
      players.clear();
      ready = false;
   }

   public int getType() {
   
      return type;
   }

   public void setTurn(int turn) {
   
      this.turn = turn;
   }

   public void setRank(int rank) {
   
      this.rank = rank;
   }

   public void setStreak(int streak) {
   
      this.streak = streak;
   }

   public void setWaitCount(int waitCount) {
   
      this.waitCount = waitCount;
   }

   public void setLevel(int level) {
   
      this.level = level;
   }

   public void setType(int type) {
   
      this.type = type;
   }

   private int matchState;        // 比赛桌状态，0 未开始
   private boolean eliminated;    // 是否已被淘汰

   public int getMatchState() {
      return matchState;
   }

   /**
    * Writes the same field that getMatchState(), getMatchStatus() and isInMatch() read.
    */
   public void setTableState(int state) {
      this.matchState = state;
   }

   public void setEliminated(boolean eliminated) {
      this.eliminated = eliminated;
   }

   /** Once eliminated, the player may no longer act at the match table. */
   public boolean isMatchLocked() {
      return eliminated;
   }

   public void resetRanks() {
      // Only empties the seat map; counters and settings stay.
      players.clear();
   }

   public int getMatchStatus() {
      return matchState;
   }

   /** Seated at a running match table. */
   public boolean isInMatch() {
      // Any nonzero state counts as being in a match, since 0 marks a table that has not started.
      return matchState != 0;
   }
}
