/*
 * Tests movie collections opened from the collection menu, from the bookmarks action and directly,
 * over an H2 database with two movies and their genres. setUp creates the tables, writes the .def
 * and .data files into a temporary folder whose path with a trailing separator becomes the
 * collection path, and only then starts the main window. The data cells use macros from the .def,
 * either bare as <YEARMACRO> or after text as <Year: YEARMACRO>, and the tests check the filled
 * values. waitForCollection polls the desktop because the collection window fills its table on its
 * own thread.
 */
package jmdb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jmdb.TestSupport.find;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jmdb.TestSupport;
import jmdb.database.DataBaseConverter2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Movie collections as the program opens them: from the Movie Collection menu and the Bookmarks
 * button, read from their .def and .data files and filled through their macro SQL.
 */
public class MovieCollectionWindowTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Read when each test instance is built and written back in tearDown.
	 */
	private String collectionPath = MovieCollectionWindow.cfgMovieCollectionPath;

	@Before
	public void setUp() throws Exception {
		TestSupport.useH2(tmp.getRoot());
		// Set before startMain, so no search window is asked for at startup.
		JMDBMain.cfgSearchWindowAfterStartup = false;
		try (Connection c = DriverManager.getConnection(DataBaseConverter2.getCfgUrl(), "sa", ""); Statement s = c.createStatement()) {
			// Heat gets the genres Crime and Drama, and Ronin gets Action.
			s.execute("CREATE TABLE movies (movieid INT, title VARCHAR(400), year VARCHAR(20), imdbid VARCHAR(10))");
			s.execute("INSERT INTO movies VALUES (1, 'Heat (1995)', '1995', NULL), (2, 'Ronin (1998)', '1998', NULL)");
			s.execute("CREATE TABLE genres (movieid INT, genre VARCHAR(50))");
			s.execute("INSERT INTO genres VALUES (1, 'Crime'), (1, 'Drama'), (2, 'Action')");
		}
		File dir = tmp.newFolder("collections");
		MovieCollectionWindow.cfgMovieCollectionPath = dir.getPath() + File.separator;
		// Three columns, the last of type String like the others; LINESPERROW=2 matches the
		// doubled row height the full-rows check box is expected to give. Each macro's parameter
		// is bound to the row's title, so Heat (1995) yields 1995.
		String def = "COLUMN=Title;50;200;400;String;white;black\nCOLUMN=Year;20;80;100;String;white;black\n"
			+ "COLUMN=Genres;50;150;400;String;yellow;blue\nLINESPERROW=2\n"
			+ "YEARMACRO=SELECT year FROM movies WHERE title = ?\n"
			+ "GENREMACRO=SELECT genre FROM genres JOIN movies ON genres.movieid = movies.movieid WHERE title = ? ORDER BY genre\n";
		write(dir, "Films.def", def);
		// The # line is expected to be left out, since the table ends up with exactly two rows.
		write(dir, "Films.data", "# my films\nHeat (1995);Heat;<Year: YEARMACRO>;<GENREMACRO>\nRonin (1998);Ronin;<Year: YEARMACRO>;<GENREMACRO>\n");
		write(dir, "Bookmarks.def", def);
		write(dir, "Bookmarks.data", "Ronin (1998);Ronin;<YEARMACRO>;\n");
		// Started after the files exist, so the menu can offer the Films collection.
		TestSupport.startMain();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.restore();
		MovieCollectionWindow.cfgMovieCollectionPath = collectionPath;
	}

	private static void write(File dir, String name, String text) throws Exception {
		try (FileWriter w = new FileWriter(new File(dir, name))) {
			w.write(text);
		}
	}

	@Test
	public void collectionFromMenuIsFilledSearchedAndOpensDetails() throws Exception {
		// Menu 1 must list Bookmarks first and the collections after it.
		JMenu menu = JMDBMain.myJMDBMain.getJMenuBar().getMenu(1);
		assertEquals("Bookmarks", menu.getItem(0).getText());
		JMenuItem films = null;
		// getItem returns null for entries such as separators, hence the null check.
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i) != null && "Films".equals(menu.getItem(i).getText()))
				films = menu.getItem(i);
		// An effectively final copy, so the lambda can use it.
		JMenuItem item = films;
		SwingUtilities.invokeAndWait(() -> item.doClick());
		MovieCollectionWindow window = waitForCollection();
		JTable table = window.getScrollPaneTable();
		assertEquals(2, table.getRowCount());
		// Column 0 holds the title key, so the shown title is column 1 and the macro cells are
		// columns 2 and 3.
		assertEquals("Heat", table.getValueAt(0, 1));
		assertEquals("Year: 1995", table.getValueAt(0, 2));
		// Several macro rows are joined with a newline, in the order of the ORDER BY.
		assertEquals("Crime\nDrama", table.getValueAt(0, 3));

		// The search field and the check box are found by type alone.
		JTextField search = find(window, null, JTextField.class);
		JCheckBox fullRows = find(window, null, JCheckBox.class);
		assertTrue(fullRows.isEnabled());
		// "action" matches Ronin only through its genre cell, so row 1 is selected; the check box
		// then doubles the row height and a second click restores it.
		SwingUtilities.invokeAndWait(() -> {
			search.setText("action");
			search.postActionEvent();
			fullRows.doClick();
		});
		assertEquals(1, table.getSelectedRow());
		assertEquals(2 * window.getDefaultRowHeight(), table.getRowHeight());
		SwingUtilities.invokeAndWait(() -> fullRows.doClick());
		assertEquals(window.getDefaultRowHeight(), table.getRowHeight());

		// A double-click on Ronin's row as the shown window gets it from the screen and hands it on to
		// the component under the mouse, which after the second press is the cell editor.
		Window main = SwingUtilities.getWindowAncestor(table);
		// The windows are shown and sized so that the cell lies on screen for the dispatched
		// events.
		SwingUtilities.invokeAndWait(() -> {
			main.setBounds(0, 0, 800, 600);
			main.setVisible(true);
			window.setBounds(0, 0, 600, 400);
			main.validate();
		});
		// The cell of row 1, column 1, in main window coordinates; the events land 5 pixels inside
		// it.
		Point point = SwingUtilities.convertPoint(table, table.getCellRect(1, 1, true).getLocation(), main);
		// Two rounds of press, release and click with click count 1, then 2; only the press
		// carries the button-down mask.
		for (int count = 1; count <= 2; count++)
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				MouseEvent event = new MouseEvent(main, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
					point.x + 5, point.y + 5, count, false, MouseEvent.BUTTON1);
				SwingUtilities.invokeAndWait(() -> main.dispatchEvent(event));
			}
		boolean details = false;
		// The double-click must have opened a detail window for Ronin; its thread is joined so it
		// finishes before tearDown.
		for (JInternalFrame frame : JMDBMain.myJMDBMain.getJDesktopPaneMain().getAllFrames())
			if (frame instanceof DetailWindow2 && ((DetailWindow2) frame).item.equals("Ronin (1998)")) {
				details = true;
				((DetailWindow2) frame).myThread.join();
			}
		assertTrue(details);
	}

	@Test
	public void bookmarksButtonOpensTheBookmarkCollection() throws Exception {
		SwingUtilities.invokeAndWait(() -> JMDBMain.myJMDBMain.showBookmarks());
		MovieCollectionWindow window = waitForCollection();
		assertEquals("Bookmarks", window.myName);
		assertEquals(1, window.getScrollPaneTable().getRowCount());
		// The bookmark line holds the bare <YEARMACRO>, so the cell shows only 1998.
		assertEquals("1998", window.getScrollPaneTable().getValueAt(0, 2));
		assertTrue(JMDBMain.myJMDBMain.getBookmarksDataSet().contains("Ronin (1998)"));
	}

	@Test
	public void lineWithTextInANumberColumnIsSkipped() throws Exception {
		File dir = new File(MovieCollectionWindow.cfgMovieCollectionPath);
		write(dir, "Ranks.def", "COLUMN=Title;50;200;400;String;white;black\nCOLUMN=Rank;20;80;100;Integer;white;black\n");
		// Heat's rank is "first", not an Integer, so only Ronin's line stays, with the number 2 in
		// column 2.
		write(dir, "Ranks.data", "Heat (1995);Heat;first\nRonin (1998);Ronin;2\n");
		SwingUtilities.invokeAndWait(() -> JMDBMain.myJMDBMain.addFrameCenter(new MovieCollectionWindow("Ranks")));
		JTable table = waitForCollection().getScrollPaneTable();
		assertEquals(1, table.getRowCount());
		assertEquals(2, table.getValueAt(0, 2));
	}

	/** Waits until the collection's thread has shown the search field, which it does last. */
	private MovieCollectionWindow waitForCollection() throws Exception {
		// Up to 200 rounds of 50 ms, ten seconds, each scanning every internal frame.
		for (int i = 0; i < 200; i++) {
			for (JInternalFrame frame : JMDBMain.myJMDBMain.getJDesktopPaneMain().getAllFrames())
				if (frame instanceof MovieCollectionWindow && find(frame, null, JTextField.class).isVisible()) {
					// A further pause after the field shows, before the caller reads the table.
					Thread.sleep(200);
					return (MovieCollectionWindow) frame;
				}
			Thread.sleep(50);
		}
		// Fails the test when no collection window showed its field in time.
		throw new AssertionError("the collection window was not filled");
	}
}
