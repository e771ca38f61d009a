package jmdb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Mapping a shown heading back to the language-neutral end of its bundle key.
 */
public class MultiLangHotlistShortCutTest {

	private static final String PREFIX = "JMDBDetail.label.heading_";

	@Test
	public void mapsTheExactLabelToItsKey() {
		MultiLangHotlistShortCut shortCut = new MultiLangHotlistShortCut();
		shortCut.addResBundleEntry("JMDBDetail.label.other=Plot");
		shortCut.addResBundleEntry(PREFIX + "plot_keywords=Plot Keywords");
		shortCut.addResBundleEntry(PREFIX + "plot=Plot");
		// a second window registers the same entries again
		shortCut.addResBundleEntry(PREFIX + "plot=Plot");
		assertEquals("plot", shortCut.getSubstringKeyForMessageString(PREFIX, "=Plot"));
		assertEquals("plot_keywords", shortCut.getSubstringKeyForMessageString(PREFIX, "=Plot Keywords"));
		assertNull(shortCut.getSubstringKeyForMessageString(PREFIX, "=Keywords"));
		assertNull(shortCut.getSubstringKeyForMessageString(PREFIX, "=Plo"));
	}
}
