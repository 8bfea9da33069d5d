/*
 * Holds the state of one room, or table, as protected fields with accessors. It also offers two
 * partial copy methods that overwrite only some fields from another RoomInfo. The helpers isFull
 * and isEmpty derive their answers from the play count.
 */
package com.lanveria.db;

public class RoomInfo {
	protected int tid=0;
	protected String name="";
	protected int blindMin=0;
	protected int maxPlayers=0;
	protected long buyMin=0l;
	protected long buyMax=0l;
	protected int ttype=0;
	protected int play=0;
	protected int level=0;
	protected int minPlayers=0;
	protected int seatCount=0;
	protected int freeSeats=0;
	protected int waitCount=0;
	protected boolean visible;
	protected boolean enabled;
	protected int state=0;
	protected int vipLevel=0;
	protected int hasPsw=0;
	protected int isRank=0;
	protected int flag=0;
	/**
	 * Returns "" for null or empty input, and otherwise a new String with the same characters.
	 * This is why the copy methods never store null in name.
	 */
	private String copyString(String str){
		if(str == null || str.equals("")){
			return "";
		}
		return new String(str);
	}
	
	public void setBuyMin(long buyMin) {
		this.buyMin = buyMin;
	}

	public void setBuyMax(long buyMax) {
		this.buyMax = buyMax;
	}
	/**
	 * Copies twelve fields. freeSeats, visible, enabled, state, vipLevel, hasPsw, isRank and flag
	 * keep their current values. The argument must not be null.
	 */
	public void copyFrom(RoomInfo roomInfo){
		this.tid=roomInfo.tid;
		this.name=copyString(roomInfo.name);
		this.blindMin=roomInfo.blindMin;
		this.maxPlayers=roomInfo.maxPlayers;
		this.buyMin=roomInfo.buyMin;
		this.buyMax=roomInfo.buyMax;
		this.ttype=roomInfo.ttype;
		this.play = roomInfo.play;
		this.level=roomInfo.level;
		this.minPlayers=roomInfo.minPlayers;
		this.seatCount=roomInfo.seatCount;
		this.waitCount=roomInfo.waitCount;
	}
	
	/**
	 * Copies six fields and leaves tid and the player, level, seat and wait counters unchanged.
	 */
	public void copyBasic(RoomInfo roomInfo){
		this.name=copyString(roomInfo.name);
		this.blindMin=roomInfo.blindMin;
		this.maxPlayers=roomInfo.maxPlayers;
		this.buyMin=roomInfo.buyMin;
		this.buyMax=roomInfo.buyMax;
		this.ttype=roomInfo.ttype;
	}
	
	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setBlindMin(int blindMin) {
		this.blindMin = blindMin;
	}

	public void setTtype(int ttype) {
		this.ttype = ttype;
	}

	public void setPlay(int play) {
		this.play = play;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setWaitCount(int waitCount) {
		this.waitCount = waitCount;
	}

	public void setFreeSeats(int freeSeats) {
		this.freeSeats = freeSeats;
	}

	public void setMinPlayers(int minPlayers) {
		this.minPlayers = minPlayers;
	}

	public void setSeatCount(int seatCount) {
		this.seatCount = seatCount;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	/**
	 * Unlike the copy methods, this setter stores the value as given, so name can become null
	 * here.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns blindMin; the getter name differs from the field name.
	 */
	public int getTblindmin() {
		return blindMin;
	}

	public long getTbuymax() {
		return buyMax;
	}

	public long getTbuymin() {
		return buyMin;
	}

	public int getTid() {
		return tid;
	}

	public int getTtype() {
		return ttype;
	}

	public String getName() {
		return name;
	}

	public int getPlay() {
		return play;
	}

	public int getLevel() {
		return level;
	}

	public int getWaitCount() {
		return waitCount;
	}

	public int getFreeSeats() {
		return freeSeats;
	}

	/**
	 * Returns true only when play equals maxPlayers exactly. For example, play 6 with maxPlayers 6
	 * gives true, and play 5 gives false. With both at 0, isFull and isEmpty are both true.
	 */
	public boolean isFull() {
		return play==maxPlayers;
	}

	public boolean isEmpty() {
		return play==0;
	}

	public int getMinPlayers() {
		return minPlayers;
	}

	public int getSeatCount() {
		return seatCount;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setHasPsw(int hasPsw) {
		this.hasPsw = hasPsw;
	}

	public int getHasPsw() {
		return hasPsw;
	}

	public void setIsRank(int isRank) {
		this.isRank = isRank;
	}

	public int getIsRank() {
		return isRank;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlag() {
		return flag;
	}
}
