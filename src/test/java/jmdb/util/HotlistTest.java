/*
 * Builds hotlists in a temporary directory, counts key uses, reads the keys back ordered by use,
 * and checks that a saved file restores both the keys and their counts. A second test fills a list
 * past its capacity.
 */
package jmdb.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The quick navigation hotlist: counting, order by use, the file and a full list.
 */
public class HotlistTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("hotlist").toFile();
	}

	@After
	public void tearDown() {
		// Clears the saved files first, since File.delete does not remove a directory that still
		// has entries.
		for (File f : dir.listFiles()) {
			f.delete();
		}
		dir.delete();
	}

	@Test
	public void countsOrdersSavesAndLoads() {
		String file = new File(dir, "quickNavHotlist.dat").getPath();
		// first start: no file
		Hotlist hotlist = new Hotlist(15, file);
		assertArrayEquals(new Object[0], hotlist.getHotlist(5));
		hotlist.count("plot");
		hotlist.count("crew");
		hotlist.count("crew");
		// A null key is not counted; only three keys appear below.
		hotlist.count(null);
		hotlist.count("actors");
		hotlist.count("actors");
		hotlist.count("actors");
		// Ordered by count: actors 3, crew 2, plot 1.
		assertArrayEquals(new Object[] {"actors", "crew", "plot"}, hotlist.getHotlist(5));
		// The argument caps the result at the most-used keys.
		assertArrayEquals(new Object[] {"actors", "crew"}, hotlist.getHotlist(2));
		hotlist.saveToFile(file);
		Hotlist loaded = new Hotlist(15, file);
		assertArrayEquals(new Object[] {"actors", "crew", "plot"}, loaded.getHotlist(5));
		// the counts came along: two more uses move plot ahead of crew
		loaded.count("plot");
		loaded.count("plot");
		assertArrayEquals(new Object[] {"actors", "plot", "crew"}, loaded.getHotlist(5));
	}

	@Test
	public void fullListReplacesLeastUsedKey() {
		Hotlist hotlist = new Hotlist(2, new File(dir, "h.dat").getPath());
		hotlist.count("a");
		hotlist.count("a");
		hotlist.count("b");
		hotlist.count("c");
		// With capacity 2, c takes the slot of b, the key with the lower count (1 against 2 for
		// a).
		assertArrayEquals(new Object[] {"a", "c"}, hotlist.getHotlist(5));
	}
}
