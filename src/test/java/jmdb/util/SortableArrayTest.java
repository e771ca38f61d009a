/*
 * Exercises three arrays that share a heap sort: texts with positions, titles with years, and
 * actor names with characters. Each result is compared with an expected order built by hand or by
 * Arrays.sort.
 */
package jmdb.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

/**
 * The heap sort behind the quick navigation menu, the actors column and MovieArray.
 */
public class SortableArrayTest {

	@Test
	public void quickNavArraySortsTextsAndKeepsTheirPositions() {
		// A fixed seed makes the random texts the same on every run.
		Random random = new Random(1);
		// Sizes 0 to 20 include the empty and one-element arrays.
		for (int n = 0; n <= 20; n++) {
			QuickNavArray array = new QuickNavArray();
			String[] expected = new String[n];
			for (int i = 0; i < n; i++) {
				// duplicates included
				expected[i] = "T" + random.nextInt(8) + "x" + i;
				array.add(expected[i], 1000 + i);
			}
			array.sort();
			String[] sorted = array.getTextArray();
			Arrays.sort(expected);
			assertArrayEquals("n=" + n, expected, sorted);
			for (int i = 0; i < n; i++) {
				// A text ending in "x3" must still map to position 1003 after sorting.
				assertEquals(1000 + Integer.parseInt(sorted[i].substring(sorted[i].indexOf('x') + 1)), array.getPosition(sorted[i]));
			}
		}
	}

	@Test
	public void movieArraySortsByTitleWithIdsFromOne() {
		MovieArray m = new MovieArray(4);
		m.add("Hallo", "1001");
		m.add("Dies", "1002");
		m.add("Test", "1003");
		m.add("Ein", "1004");
		m.sort();
		String[] titles = {"Dies", "Ein", "Hallo", "Test"};
		String[] years = {"1002", "1004", "1001", "1003"};
		for (int id = 1; id <= 4; id++) {
			// Ids run from 1, so id 1 returns the first title in sorted order, "Dies".
			assertEquals(titles[id - 1], m.getTitle(id));
			assertEquals(years[id - 1], m.getYear(id));
		}
	}

	@Test
	public void actorsSortByNameKeepTheirCharactersAndExtraActorsAreLeftOut() {
		MovieDetailWindowActorArray actors = new MovieDetailWindowActorArray(4);
		actors.add("Zed", "Boss");
		actors.add("Adam", null);
		actors.add("Mia", "Lead");
		actors.add("Cid", "");
		// A fifth actor beyond the capacity of 4 is not stored, so the count stays 4.
		actors.add("Extra", "Cop");
		// Passes the last index, which is the count minus one.
		new SortableArrayHeapSorter().sort(actors, actors.getCount() - 1);
		assertEquals(4, actors.getCount());
		assertEquals("Adam", actors.getText(0));
		assertEquals("Cid", actors.getText(1));
		// The character is appended after " - " only when it is set; Adam's null and Cid's empty
		// string show the name alone.
		assertEquals("Mia - Lead", actors.getText(2));
		assertEquals("Zed - Boss", actors.getText(3));
	}
}
