/*
 * Holds an emotion's name, description and card count. Accessors set and read them without any
 * checks.
 */
package com.dorraro.animation.emotion;

public class EmotionInfo {
	private String name;
	private String description;
	private int cardCount;
	public int getCardCount() {
		return cardCount;
	}
	public String getDescription() {
		return description;
	}
	public String getName() {
		return name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}
}
