package com.dorraro.animation;

/**
 * The border segment of a turn countdown that is being used up, clockwise from the top line, and
 * the time (in seconds) still left inside it.
 */
public enum CountdownState {
	STATE_TOP_LINE, STATE_RIGHT_TOP_CORNER, STATE_RIGHT_LINE, STATE_RIGHT_BOTTOM_CORNER, STATE_BOTTOM_LINE,
	STATE_LEFT_BOTTOM_CORNER, STATE_LEFT_LINE, STATE_LEFT_TOP_CORNER, STATE_TIME_UP, STATE_ERROR;

	private double remaining;
	private int color;

	public void setRemaining(double remaining) {
		this.remaining = remaining;
	}

	public double getProgress() {
		return remaining;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
