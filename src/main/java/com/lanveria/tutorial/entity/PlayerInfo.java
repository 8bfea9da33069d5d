/*
 * Plain mutable record of one tutorial player: name, seat, money, bet, avatar position and a
 * start/end time pair. Nothing is validated. Unset fields stay at 0, or null for the name, and the
 * times are plain longs with no unit enforced.
 */
package com.lanveria.tutorial.entity;

/**
 * 每步动画里面，若是存在NPC，则需要为每个NPC制定一个属性
 * 
 * 
 */
public class PlayerInfo {
	private String username; // 用户名
	private int userseat; // 座位号
	private int money; // 金额
	private long startTime; // 开始时间
	private long endTime; // 结束时间
	private int posX; // 头像位置X轴
	private int posY; // Y
	private int bet; // 下注

	public int getBet() {
		return bet;
	}

	/**
	 * Seat is exposed as getSeat/setSeat, backed by the userseat field.
	 */
	public int getSeat() {
		return userseat;
	}

	public int getMoney() {
		return money;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public long getEndTime() {
		return endTime;
	}

	/**
	 * Start and end times are stored independently; nothing checks that start precedes end.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getUsername() {
		return username;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setBet(int bet) {
		this.bet = bet;
	}

	public void setSeat(int seat) {
		this.userseat = seat;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
