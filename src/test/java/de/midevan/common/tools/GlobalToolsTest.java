package de.midevan.common.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Padding with another character than the blank pads only, the text keeps its blanks.
 */
public class GlobalToolsTest {

	@Test
	public void padCharacterFillsOnlyThePadding() {
		assertEquals("**a b", GlobalTools.padl("a b", 5, '*'));
		assertEquals("a b**", GlobalTools.padr("a b", 5, '*'));
	}
}
