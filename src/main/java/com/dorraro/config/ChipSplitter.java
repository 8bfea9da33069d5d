/*
 * Turns a money amount into chip drawable resource ids for display. The amount is walked down a
 * fixed ladder of divisors from 10000000 to 1, and each step maps to one drawable. splitChips
 * chooses between a fill that takes at most one chip per step and a fill that takes as many chips
 * as the step divides into the amount. Either fill writes ids into the caller's array and returns
 * how many slots it filled. chipForAmount instead returns the id of the largest step that fits a
 * single amount. One shared instance comes from getInstance, and no other state is kept between
 * calls.
 */
package com.dorraro.config;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;

public class ChipSplitter {

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static ChipSplitter sSplitter = null;

	public static ChipSplitter getInstance() {
		// Created on the first call without any locking; later calls return the same object.
		if (sSplitter == null) {
			sSplitter = new ChipSplitter();
		}
		return sSplitter;
	}

	// At most one chip per denomination step.
	private int fillChipsUpTo(int[] outChips, int maxSlots, long remaining) {
		// Each step checks whether its divisor fits, keeps only the remainder and writes a single
		// id. For 1234 this gives chip1k (1000, leaving 234), chip1k (100, leaving 34), chip01
		// (10, leaving 4) and chip05 (2, leaving 0), which is four slots worth less than the
		// amount.
		int filled = 0;
		if (remaining / 10000000 > 0) {
			remaining = remaining % 10000000;
			outChips[filled++] = R.drawable.texas_chip10w;
			// Returns as soon as filled equals maxSlots; the check only catches equality, so
			// outChips must hold at least maxSlots entries.
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 5000000 > 0) {
			remaining = remaining % 5000000;
			outChips[filled++] = R.drawable.texas_chip50w;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 1000000 > 0) {
			remaining = remaining % 1000000;
			outChips[filled++] = R.drawable.texas_chip10w;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 500000 > 0) {
			remaining = remaining % 500000;
			outChips[filled++] = R.drawable.texas_chip50w;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 100000 > 0) {
			remaining = remaining % 100000;
			outChips[filled++] = R.drawable.texas_chip10w;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 50000 > 0) {
			remaining = remaining % 50000;
			outChips[filled++] = R.drawable.texas_chip50w;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 10000 > 0) {
			remaining = remaining % 10000;
			outChips[filled++] = R.drawable.texas_chip10w;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 5000 > 0) {
			remaining = remaining % 5000;
			outChips[filled++] = R.drawable.texas_chip5k;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 1000 > 0) {
			remaining = remaining % 1000;
			outChips[filled++] = R.drawable.texas_chip1k;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 500 > 0) {
			remaining = remaining % 500;
			outChips[filled++] = R.drawable.texas_chip5k;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 100 > 0) {
			remaining = remaining % 100;
			outChips[filled++] = R.drawable.texas_chip1k;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 50 > 0) {
			remaining = remaining % 50;
			outChips[filled++] = R.drawable.texas_chip05;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 10 > 0) {
			remaining = remaining % 10;
			outChips[filled++] = R.drawable.texas_chip01;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining / 5 > 0) {
			remaining = remaining % 5;
			outChips[filled++] = R.drawable.texas_chip05;
			if (filled == maxSlots) {
				return filled;
			}
		}
		// After the 5 step, remaining is 0 to 4, so this step leaves 0 or 1 for the final chip01.
		if (remaining / 2 > 0) {
			remaining = remaining % 2;
			outChips[filled++] = R.drawable.texas_chip05;
			if (filled == maxSlots) {
				return filled;
			}
		}
		if (remaining > 0) {
			outChips[filled++] = R.drawable.texas_chip01;
		}
		return filled;
	}

	private int pickChipDrawable(long value) {
		// Negative values map to texas_chip01 without walking the ladder.
		if (value < 0) {
			return R.drawable.texas_chip01;
		}
		// Returns the drawable of the first step whose divisor fits. For example, 7000 fails 10000
		// and matches 5000, giving texas_chip5k.
		if (value / 10000000 > 0) {
			return R.drawable.texas_chip10w;
		}
		if (value / 5000000 > 0) {
			return R.drawable.texas_chip50w;
		}
		if (value / 1000000 > 0) {
			return R.drawable.texas_chip10w;
		}
		if (value / 500000 > 0) {
			return R.drawable.texas_chip50w;
		}
		if (value / 100000 > 0) {
			return R.drawable.texas_chip10w;
		}
		if (value / 50000 > 0) {
			return R.drawable.texas_chip50w;
		}
		if (value / 10000 > 0) {
			return R.drawable.texas_chip10w;
		}
		if (value / 5000 > 0) {
			return R.drawable.texas_chip5k;
		}
		if (value / 1000 > 0) {
			return R.drawable.texas_chip1k;
		}
		if (value / 500 > 0) {
			return R.drawable.texas_chip5k;
		}
		if (value / 100 > 0) {
			return R.drawable.texas_chip1k;
		}
		if (value / 50 > 0) {
			return R.drawable.texas_chip05;
		}
		if (value / 10 > 0) {
			return R.drawable.texas_chip01;
		}
		if (value / 5 > 0) {
			return R.drawable.texas_chip05;
		}
		if (value / 2 > 0) {
			return R.drawable.texas_chip05;
		}
		if (value / 1 > 0) {
			return R.drawable.texas_chip01;
		}
		// Reached only for 0, which also gets texas_chip01.
		return R.drawable.texas_chip01;
	}

	// As many chips per denomination step as the amount holds.
	private int fillChipsByCount(int[] outChips, int maxSlots, long remaining) {
		// Walks the same ladder as fillChipsUpTo, but each step writes as many copies as its
		// quotient. For 1234 this gives one chip1k, two chip1k for the 200, three chip01 for the
		// 30 and two chip05 for the 4, which is eight slots in all.
		int filled = 0;
		// The quotient is taken before the remainder so the loop knows how many chips this step
		// owes. For 50000000 it is 5, and the loop stops early if maxSlots runs out.
		long count100W = remaining / 10000000;
		if (count100W > 0) {
			remaining = remaining % 10000000;
			for (int i = 0; i < count100W; i++) {
				outChips[filled++] = R.drawable.texas_chip10w;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count50W = remaining / 5000000;
		if (count50W > 0) {
			remaining = remaining % 5000000;
			for (int i = 0; i < count50W; i++) {
				outChips[filled++] = R.drawable.texas_chip50w;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count10W = remaining / 1000000;
		if (count10W > 0) {
			remaining = remaining % 1000000;
			for (int i = 0; i < count10W; i++) {
				outChips[filled++] = R.drawable.texas_chip10w;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count5W = remaining / 500000;
		if (count5W > 0) {
			remaining = remaining % 500000;
			for (int i = 0; i < count5W; i++) {
				outChips[filled++] = R.drawable.texas_chip50w;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count1W = remaining / 100000;
		if (count1W > 0) {
			remaining = remaining % 100000;
			for (int i = 0; i < count1W; i++) {
				outChips[filled++] = R.drawable.texas_chip10w;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count5K = remaining / 50000;
		if (count5K > 0) {
			remaining = remaining % 50000;
			for (int i = 0; i < count5K; i++) {
				outChips[filled++] = R.drawable.texas_chip50w;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count1K = remaining / 10000;
		if (count1K > 0) {
			remaining = remaining % 10000;
			for (int i = 0; i < count1K; i++) {
				outChips[filled++] = R.drawable.texas_chip10w;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count5 = remaining / 5000;
		if (count5 > 0) {
			remaining = remaining % 5000;
			for (int i = 0; i < count5; i++) {
				outChips[filled++] = R.drawable.texas_chip5k;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count1 = remaining / 1000;
		if (count1 > 0) {
			remaining = remaining % 1000;
			for (int i = 0; i < count1; i++) {
				outChips[filled++] = R.drawable.texas_chip1k;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count5D = remaining / 500;
		if (count5D > 0) {
			remaining = remaining % 500;
			for (int i = 0; i < count5D; i++) {
				outChips[filled++] = R.drawable.texas_chip5k;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long countD = remaining / 100;
		if (countD > 0) {
			remaining = remaining % 100;
			for (int i = 0; i < countD; i++) {
				outChips[filled++] = R.drawable.texas_chip1k;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count5Fen = remaining / 50;
		if (count5Fen > 0) {
			remaining = remaining % 50;
			for (int i = 0; i < count5Fen; i++) {
				outChips[filled++] = R.drawable.texas_chip05;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long countFen = remaining / 10;
		if (countFen > 0) {
			remaining = remaining % 10;
			for (int i = 0; i < countFen; i++) {
				outChips[filled++] = R.drawable.texas_chip01;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		long count5Jiao = remaining / 5;
		if (count5Jiao > 0) {
			remaining = remaining % 5;
			for (int i = 0; i < count5Jiao; i++) {
				outChips[filled++] = R.drawable.texas_chip05;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		// remaining is at most 4 here, so this step adds at most two chips and leaves 0 or 1.
		long count2Jiao = remaining / 2;
		if (count2Jiao > 0) {
			remaining = remaining % 2;
			for (int i = 0; i < count2Jiao; i++) {
				outChips[filled++] = R.drawable.texas_chip05;
				if (filled == maxSlots) {
					return filled;
				}
			}
		}
		// A leftover of 1 becomes one last texas_chip01.
		if (remaining > 0) {
			outChips[filled++] = R.drawable.texas_chip01;
		}
		return filled;
	}

	/**
	 * @param totalAmount   amount to split into chips; negative counts as 0
	 * @param streamProduct false: chips add up to totalAmount; true: at most
	 *                      one chip per denomination step, so they may add
	 *                      up to less than totalAmount
	 * @param outChips      receives the drawable id of each chip
	 * @param maxSlots      maximum number of chips to fill
	 * @return used slots
	 */
	public int splitChips(long totalAmount, boolean streamProduct,
						  int[] outChips, int maxSlots) {
		// Negative amounts are logged with a stack trace and then treated as 0; every divisor test
		// then fails, so no slots are filled.
		if (totalAmount < 0) {
			AppLog.logErrorWithTrace(this, "money=" + totalAmount);
			totalAmount = 0;
		}
		// This check comes after the clamp, so a negative amount is still logged when outChips is
		// null.
		if (outChips == null) {
			return 0;
		}
		// maxSlots is passed through unchecked; both fills stop writing once filled reaches it.
		return streamProduct ? fillChipsUpTo(outChips, maxSlots, totalAmount)
				: fillChipsByCount(outChips, maxSlots, totalAmount);
	}

	/**
	 * @param amount amount to show as a single chip
	 * @return drawable id for amount.
	 */
	public int chipForAmount(long amount) {
		// Unlike splitChips, negative amounts are not logged here; pickChipDrawable maps them to
		// texas_chip01.
		return pickChipDrawable(amount);
	}

}
