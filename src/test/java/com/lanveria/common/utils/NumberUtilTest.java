package com.lanveria.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Server values arrive as text; NumberUtil gives the default for anything that is not a number. */
public class NumberUtilTest {

	@Test
	public void badInputGivesTheDefault() {
		assertEquals(0, NumberUtil.getInt(null));
		assertEquals(-1, NumberUtil.getInt("", -1));
		assertEquals(-1, NumberUtil.getInt("12a", -1));
		assertEquals(7, NumberUtil.getInt("99999999999", 7));
		assertEquals(5L, NumberUtil.getLong("1.5", 5L));
		assertEquals(0.0F, NumberUtil.getFloat("abc"), 0.0F);
	}

	@Test
	public void numbersAreReadWithSurroundingSpace() {
		assertEquals(42, NumberUtil.getInt(" 42 "));
		assertEquals(-3, NumberUtil.getInt("-3", 0));
		assertEquals(8000000000L, NumberUtil.getLong("8000000000"));
		assertEquals(0.99F, NumberUtil.getFloat("0.99", 0), 0.0001F);
	}
}
