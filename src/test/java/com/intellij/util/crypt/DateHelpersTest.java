/*
 * Checks DateFactory.createDate's midnight GMT result for fixed inputs, and that
 * DateCodes.modeCode tracks the mode, restoring the starting mode afterwards.
 */
package com.intellij.util.crypt;

import static org.junit.Assert.*;

import org.junit.Test;

public class DateHelpersTest {

	@Test
	public void createDateIsMidnightGmt() {
		assertEquals(1767225600000L, DateFactory.createDate(12345L, 2026, 0, 1).getTime());
	}

	@Test
	public void modeCodeFollowsMode() {
		assertEquals(73, DateCodes.getMode());
		assertEquals(0, DateCodes.modeCode());
		DateCodes.setMode(0);
		assertEquals(101, DateCodes.modeCode());
		DateCodes.setMode(73);
	}
}
