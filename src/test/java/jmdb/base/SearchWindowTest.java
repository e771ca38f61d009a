/*
 * Tests the quick, extended and release date searches of the search window and the result windows
 * they open, against data imported once for the class into H2 in a class-wide temporary folder.
 * All tests share one main window and one search window, so a test that changes a check box or
 * radio button sets it back in a finally block. search presses the button, picks out the result
 * window it opened and polls until that window's progress bar is hidden; column reads one column
 * from the table model. The last test replaces the private static worker through reflection to run
 * searches without subselects or LIMIT.
 */
package jmdb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jmdb.TestSupport.find;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import jmdb.TestSupport;
import jmdb.database.DataBaseConverter2;
import jmdb.database.SQLWorkerAbstract;
import jmdb.database.SQLWorkerH2110;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The searches of the search window, run by the result window's thread on an H2 database filled
 * by the program's import from the test data files.
 */
public class SearchWindowTest {

	/**
	 * Class-wide, because the database is imported once for all tests.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static SearchWindow searchWindow;

	@BeforeClass
	public static void setUp() throws Exception {
		TestSupport.useH2(tmp.getRoot());
		TestSupport.startMain();
		TestSupport.importTestData();
		// A bookmark set before any search; the first test expects a star in column 5 for this
		// title alone.
		JMDBMain.myJMDBMain.bookmarksDataSet.add("The Silent Harbour (1998)");
		JMDBMain.myJMDBMain.newSearchWindow();
		// The search window that every test uses.
		searchWindow = (SearchWindow) frames(SearchWindow.class).get(0);
	}

	@AfterClass
	public static void tearDown() throws Exception {
		TestSupport.restore();
	}

	/**
	 * Collects the desktop's internal frames of the given type, in the order getAllFrames returns
	 * them.
	 */
	private static List<JInternalFrame> frames(Class<?> type) {
		List<JInternalFrame> list = new ArrayList<JInternalFrame>();
		for (JInternalFrame frame : JMDBMain.myJMDBMain.getJDesktopPaneMain().getAllFrames()) {
			if (type.isInstance(frame)) {
				list.add(frame);
			}
		}
		return list;
	}

	/**
	 * Presses Search on the given tab and waits for the thread of the new result window, which
	 * hides the progress bar when it has finished.
	 */
	private SimpleResultWindow search(int tab, int category, String text) throws Exception {
		searchWindow.getJTabbedPane().setSelectedIndex(tab);
		searchWindow.getJComboBoxCategory().setSelectedIndex(category);
		searchWindow.getJTextFieldExpression().setText(text);
		// The result windows from before the click are removed from those after it, which must
		// leave exactly the one this search opened.
		List<JInternalFrame> before = frames(SimpleResultWindow.class);
		// The check that follows needs the new result window to be on the desktop as soon as
		// doClick returns.
		searchWindow.getJButtonSearch().doClick();
		List<JInternalFrame> after = frames(SimpleResultWindow.class);
		after.removeAll(before);
		assertEquals(1, after.size());
		SimpleResultWindow window = (SimpleResultWindow) after.get(0);
		JProgressBar bar = find(window.getContentPane(), null, JProgressBar.class);
		// Up to 300 rounds of 100 ms, thirty seconds, while the bar is shown or the window is not
		// yet visible.
		for (int i = 0; i < 300 && (bar.isVisible() || !window.isVisible()); i++) {
			Thread.sleep(100);
		}
		assertTrue("search finished", !bar.isVisible());
		return window;
	}

	private static List<String> column(SimpleResultWindow window, int column) {
		TableModel model = window.getJTableResult().getModel();
		List<String> values = new ArrayList<String>();
		for (int row = 0; row < model.getRowCount(); row++) {
			// Every cell is read as a String; a null cell stays null, as the director of the
			// series does.
			values.add((String) model.getValueAt(row, column));
		}
		return values;
	}

	@Test
	public void titleWordListsMoviesWithTheirColumns() throws Exception {
		// Series episodes are left out unless asked for; the rows are sorted by title.
		SimpleResultWindow window = search(0, 0, "Harbour");
		assertEquals(Arrays.asList("\"Harbour Lights\" (2005)", "The Silent Harbour (1998)"), column(window, 0));
		// Six columns; their positions come from the window's fields, except the bookmark column
		// 5.
		assertEquals(6, window.getJTableResult().getModel().getColumnCount());
		assertEquals(Arrays.asList("2005-2007", "1998"), column(window, window.columnPosMovieYear));
		// The rating is shown with its vote count in parentheses.
		assertEquals("7.4 (1532)", column(window, window.columnPosMovieRating).get(1));
		assertEquals(Arrays.asList(null, "Brennan, Sean"), column(window, window.columnPosDirector));
		String actors = column(window, window.columnPosActor).get(1);
		// Only the presence of the two actors is checked, not their order.
		assertTrue(actors, actors.contains("Walker, Tom") && actors.contains("Fairchild, Anna"));
		// The star U+2605 marks the bookmarked title; other rows hold an empty string.
		assertEquals(Arrays.asList("", "\u2605"), column(window, 5));

		searchWindow.getJCheckBoxShowSeriesEpisodes().setSelected(true);
		try {
			// The lower-case word gives the two titles plus one episode, three rows in all.
			window = search(0, 0, "harbour");
		} finally {
			searchWindow.getJCheckBoxShowSeriesEpisodes().setSelected(false);
		}
		assertEquals(3, column(window, 0).size());
		// A press on the rating header sorts by rating; the series has none and comes first.
		JTableHeader header = window.getJTableResult().getTableHeader();
		java.awt.Rectangle rect = header.getHeaderRect(window.columnPosMovieRating);
		// A press 5 pixels inside the rating header cell.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, rect.x + 5, rect.y + 5, 1, false));
		assertEquals(Arrays.asList("\"Harbour Lights\" (2005)", "The Silent Harbour (1998)", 
				"\"Harbour Lights\" (2005) {The Storm (#1.2)}"), column(window, 0));
	}

	@Test
	public void personSearchesListNames() throws Exception {
		// Category 1 on the quick tab yields one name column.
		SimpleResultWindow window = search(0, 1, "Walker");
		assertEquals(Arrays.asList("Walker, Tom"), column(window, 0));
		assertEquals(1, window.getJTableResult().getModel().getColumnCount());
		// A double-click on the row opens the person's details.
		window.getJTableResult().setRowSelectionInterval(0, 0);
		// A click count of 2 near the table's top left must open the detail window at once; it is
		// then awaited for up to thirty seconds to become visible.
		window.getJTableResult().dispatchEvent(new MouseEvent(window.getJTableResult(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		List<JInternalFrame> details = frames(DetailWindow2.class);
		assertEquals(1, details.size());
		assertEquals("Walker, Tom", ((DetailWindow2) details.get(0)).item);
		assertEquals("Actors", ((DetailWindow2) details.get(0)).category);
		for (int i = 0; i < 300 && !details.get(0).isVisible(); i++) {
			Thread.sleep(100);
		}
		// The quick search also finds a person by an AKA name.
		assertEquals(Arrays.asList("Walker, Tom"), column(search(0, 1, "Tommy"), 0));
		// Categories 2 and 3 find Brennan and Lindqvist by their surnames.
		assertEquals(Arrays.asList("Brennan, Sean"), column(search(0, 2, "Brennan"), 0));
		assertEquals(Arrays.asList("Lindqvist, Maria"), column(search(0, 3, "Lindqvist"), 0));
	}

	@Test
	public void extendedSearchOptions() throws Exception {
		// Tab 1 is the extended search; "stille" matches only an AKA title, so it finds nothing
		// once the AKA box is cleared.
		assertEquals(Arrays.asList("The Silent Harbour (1998)"), column(search(1, 0, "stille"), 0));
		searchWindow.getJCheckBoxAKASearch().setSelected(false);
		try {
			assertEquals(0, column(search(1, 0, "stille"), 0).size());
		} finally {
			searchWindow.getJCheckBoxAKASearch().setSelected(true);
		}
		// With all words, the default, no title holds both Garden and Valley; any word finds one
		// title for each word.
		assertEquals(0, column(search(1, 0, "Garden Valley"), 0).size());
		searchWindow.getJRadioButtonAnyWord().setSelected(true);
		try {
			assertEquals(Arrays.asList("Iron Valley (2010) (TV)", "Midnight Garden (2003)"), column(search(1, 0, "Garden Valley"), 0));
		} finally {
			searchWindow.getJRadioButtonAllWords().setSelected(true);
		}
		// With begin-with, Iron Valley is found by its first word, and no title starts with
		// Valley.
		searchWindow.getJCheckBoxBeginWith().setSelected(true);
		try {
			assertEquals(Arrays.asList("Iron Valley (2010) (TV)"), column(search(1, 0, "Iron"), 0));
			assertEquals(0, column(search(1, 0, "Valley"), 0).size());
		} finally {
			searchWindow.getJCheckBoxBeginWith().setSelected(false);
		}
	}

	/**
	 * Sets the release date boxes: day, month, year of from and to, then the country.
	 */
	private void setReleasedates(int fromDay, int fromMonth, String fromYear, int toDay, int toMonth, String toYear, String country) {
		// The helper depends on the panel layout: combo boxes at component indexes 1 to 3, 5 to 7
		// and 9, day and month chosen by index, year and country by item.
		JPanel panel = (JPanel) searchWindow.getJTabbedPane().getComponentAt(2);
		((JComboBox<?>) panel.getComponent(1)).setSelectedIndex(fromDay);
		((JComboBox<?>) panel.getComponent(2)).setSelectedIndex(fromMonth);
		((JComboBox<?>) panel.getComponent(3)).setSelectedItem(fromYear);
		((JComboBox<?>) panel.getComponent(5)).setSelectedIndex(toDay);
		((JComboBox<?>) panel.getComponent(6)).setSelectedIndex(toMonth);
		((JComboBox<?>) panel.getComponent(7)).setSelectedItem(toYear);
		((JComboBox<?>) panel.getComponent(9)).setSelectedItem(country);
	}

	@Test
	public void releaseDateSearchListsMoviesOfRangeAndCountry() throws Exception {
		// From 1 January to 31 December 1998 in USA.
		setReleasedates(1, 1, "1998", 31, 12, "1998", "USA");
		SimpleResultWindow window = search(2, 0, "");
		assertEquals(Arrays.asList("The Silent Harbour (1998)"), column(window, 0));
		assertEquals("Brennan, Sean", column(window, window.columnPosDirector).get(0));
		// A to date with open parts searches the from date alone, here any day of 2003.
		setReleasedates(0, 0, "2003", 0, 0, "%", "UK");
		assertEquals(Arrays.asList("Midnight Garden (2003)"), column(search(2, 0, ""), 0));
		// The same 2003 range for Germany finds no movie.
		setReleasedates(0, 0, "2003", 0, 0, "%", "Germany");
		assertEquals(0, column(search(2, 0, ""), 0).size());
	}

	@Test
	public void withoutSubselectsHitsAndDirectorsAreListedOnce() throws Exception {
		// As on the workers without subselects, which have no LIMIT either.
		Field field = DataBaseConverter2.class.getDeclaredField("sqlWorker");
		field.setAccessible(true);
		SQLWorkerAbstract worker = (SQLWorkerAbstract) field.get(null);
		// An H2 worker that reports support for neither subselects nor LIMIT.
		field.set(null, new SQLWorkerH2110() {
			@Override
			public boolean isSQLMetaSubselectSupported() {
				return false;
			}

			@Override
			public boolean isSQLMetaLimitSupported() {
				return false;
			}
		});
		try {
			SimpleResultWindow window = search(0, 0, "Garden");
			// Each title and director must appear once, so duplicate rows would fail these list
			// comparisons.
			assertEquals(Arrays.asList("Midnight Garden (2003)"), column(window, 0));
			assertEquals(Arrays.asList("Brennan, Sean"), column(window, window.columnPosDirector));
			assertEquals(Arrays.asList("\"Harbour Lights\" (2005)", "The Silent Harbour (1998)"), column(search(0, 0, "Harbour"), 0));
			// Found by its title and by an AKA title.
			window = search(0, 0, "Silent");
			assertEquals(Arrays.asList("The Silent Harbour (1998)"), column(window, 0));
			assertEquals(Arrays.asList("Brennan, Sean"), column(window, window.columnPosDirector));
			// The actors are joined in one cell, separated by "; " and in name order.
			assertEquals(Arrays.asList("Fairchild, Anna; Stone, Peter (I); Walker, Tom"), column(window, window.columnPosActor));
			assertEquals(Arrays.asList("Walker, Tom"), column(search(0, 1, "Walker"), 0));
		} finally {
			// Restored even when an assertion fails, so the other tests keep the real worker.
			field.set(null, worker);
		}
	}
}
