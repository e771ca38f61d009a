/*
 * Drives the converter window's tasks against an H2 database and checks what they wrote through a
 * separate JDBC connection that query opens on first use. The tasks covered are import with and
 * without indexes, cancel and resume, create index and drop database. Each test starts from
 * setUp's H2 configuration and main window. Each test ends in tearDown, which closes that
 * connection and resets the two static unattended-import switches before TestSupport.restore.
 * Converters are built on the Swing event thread and their tasks started through runTask, and the
 * assertions read the tables right after runTask returns. select picks the import files by id and
 * marks every other file as not to be imported.
 */
package jmdb.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jmdb.TestSupport.find;
import static jmdb.TestSupport.runTask;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import jmdb.TestSupport;
import jmdb.base.JMDBMain;
import jmdb.util.ImportFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tasks of the converter window, run by its thread on an H2 database from the test data files
 * (src/test/resources/imdb): import with and without indexes, cancel and resume, create index and
 * drop database.
 */
public class DataBaseConverter2ThreadTest {

	/**
	 * JUnit creates this folder before and deletes it after each test. Its root goes to
	 * TestSupport.useH2, and one test takes a plain file from it to build an unusable database
	 * path.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Connection of the test to the database, to check the tables. */
	private Connection connection;

	@Before
	public void setUp() throws Exception {
		TestSupport.useH2(tmp.getRoot());
		TestSupport.startMain();
	}

	@After
	public void tearDown() throws Exception {
		// connection is opened only by query, so a test that never queries leaves it null here.
		if (connection != null) {
			connection.close();
		}
		// Two tests switch these static flags on. Resetting them in an @After method keeps them
		// from carrying into the next test, even when an assertion failed first.
		JMDBMain.setAppCmdUnattendedImport(false);
		JMDBMain.setAppCmdImportWithIndex(false);
		TestSupport.restore();
	}

	/**
	 * Swing components are created on the event dispatch thread, and invokeAndWait blocks until
	 * the constructor has run. The one-element array carries the result out because the anonymous
	 * Runnable can only capture final locals.
	 */
	private static DataBaseConverter2 newConverter() throws Exception {
		final DataBaseConverter2[] converter = new DataBaseConverter2[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				converter[0] = new DataBaseConverter2(false);
			}
		});
		return converter[0];
	}

	/** Selects only the import files of these ids. */
	private static void select(int... ids) {
		// Every file in the list is visited, so any file whose id is not given is set to not be
		// imported. select() with no ids deselects everything, and select(1, 18) leaves exactly
		// files 1 and 18 selected.
		for (Object file : JMDBMain.myJMDBMain.importHelper.getImportFileList()) {
			boolean selected = false;
			for (int id : ids) {
				// |= keeps the flag true once any id matches, so duplicate ids do no harm.
				selected |= ((ImportFile) file).getFileId() == id;
			}
			((ImportFile) file).setFileImport(selected);
		}
	}

	/**
	 * Looks the file up by its list name, such as "movies" or "production-companies", to see how a
	 * converter left its import flag.
	 */
	private static boolean selected(String fileName) {
		return JMDBMain.myJMDBMain.importHelper.getImportFile(fileName).isFileImport();
	}

	private String query(String sql) throws SQLException {
		if (connection == null) {
			// The URL is read only at the first call, so a test must set the converter's URL
			// before it first queries.
			connection = DriverManager.getConnection(DataBaseConverter2.getCfgUrl(), "sa", "");
		}
		try {
			Statement statement = connection.createStatement();
			ResultSet resultSet = statement.executeQuery(sql);
			// Only the first column of the first row is returned, as text. No row gives null, and
			// so does an SQL NULL in that cell.
			return resultSet.next() ? resultSet.getString(1) : null;
		} catch (SQLException ex) {
			// An SQL error comes back as its message instead of being thrown, so a test can assert
			// on it. For example, counting a table that was never created yields a text containing
			// "not found".
			return ex.getMessage();
		}
	}

	/**
	 * Gives the row count as text, such as "5", or the driver's message if the table is missing.
	 */
	private String count(String table) throws SQLException {
		return query("SELECT COUNT(*) FROM " + table);
	}

	private String indexCount(String table) throws SQLException {
		// The name is upper-cased to match the way H2 lists unquoted table names in
		// INFORMATION_SCHEMA. "0" means the table has no index rows.
		return query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.INDEXES WHERE TABLE_NAME = '" + table.toUpperCase() + "'");
	}

	@Test
	public void unattendedImportWithIndexFillsTheTablesOfEveryFileAndEndsTheProgram() throws Exception {
		// No select call here, so the import takes the files selected by default. With both flags
		// set, the converter imports with indexes and closes itself when done.
		JMDBMain.setAppCmdUnattendedImport(true);
		JMDBMain.setAppCmdImportWithIndex(true);
		runTask(new Runnable() {
			public void run() {
				JMDBMain.myJMDBMain.newDataBaseConverter(false);
			}
		});
		// The finished unattended import closes the converter, which ends the program.
		assertFalse(JMDBMain.myJMDBMain.isDisplayable());
		// Each entry is "table=rows", and split("=") gives the table to count and its expected
		// count. movies2actors=8 matches the 5 records of actors.list plus the 3 of actresses.list
		// read in DataImportTest.
		String[] expected = { "movies=5", "keywords=4", "prodcompanies=2", "countries=6", "releasedates=6", "genres=7", "colorinfo=3",
				"technical=3", "business=1", "ratings=4", "runningtimes=3", "language=4", "distributors=1", "akatitles=6", "plots=2",
				"actors=3", "movies2actors=8", "biographies=2", "akanames=3", "directors=2", "movies2directors=4", "producers=2",
				"movies2producers=4", "misc=2", "movies2misc=2", "writers=2", "movies2writers=3", "composers=1", "movies2composers=2",
				"cinematgrs=1", "movies2cinematgrs=1", "editors=1", "movies2editors=2", "proddesigners=1", "movies2proddes=1",
				"costdesigners=1", "movies2costdes=1", "mpaaratings=1", "quotes=2", "trivia=1", "taglines=1", "goofs=1", "certificates=3",
				"movielinks=2", "literature=1", "locations=2", "altversions=1", "crazycredits=1", "soundmix=2", "soundtracks=2",
				"imdb_tsv_title_basics=5", "imdb_tsv_title_genres=7", "imdb_tsv_title_akas=3", "imdb_tsv_title_episodes=1",
				"imdb_tsv_title_ratings=3", "imdb_tsv_name_basics=5", "imdb_tsv_name_profession=8", "imdb_tsv_name_knownfortitle=6",
				"imdb_tsv_title_crew=5", "imdb_tsv_title_principals=4" };
		for (String tableCount : expected) {
			String[] pair = tableCount.split("=");
			// The table name doubles as the assertion message, so a failure names the table.
			assertEquals(pair[0], pair[1], count(pair[0]));
		}
		// Titles and persons are linked by their ids, the values are in their columns.
		assertEquals("1", query("SELECT COUNT(*) FROM movies2actors ma JOIN actors a ON a.actorid = ma.actorid JOIN movies m ON "
				+ "m.movieid = ma.movieid WHERE a.name = 'Walker, Tom' AND a.sex = 'M' AND m.title = 'Midnight Garden (2003)' "
				+ "AND ma.as_character = 'Henry Vale'"));
		assertEquals("Fairchild, Anna", query("SELECT name FROM actors WHERE sex = 'F'"));
		// The è checks that the non-ASCII name survives from the data file into the table.
		assertEquals("Lefèvre, Claire", query("SELECT name FROM costdesigners"));
		// The date column is read back as ISO text, yyyy-MM-dd.
		assertEquals("1998-09-03", query("SELECT releasedate FROM releasedates WHERE country = 'Germany'"));
		assertEquals("2", query("SELECT COUNT(*) FROM akatitles WHERE language = 'GER'"));
		assertEquals("845", query("SELECT votes FROM ratings r JOIN movies m ON m.movieid = r.movieid WHERE m.title = 'Midnight Garden (2003)'"));
		// A running time without an addition is stored as an empty string, not NULL.
		assertEquals("", query("SELECT addition FROM runningtimes WHERE time = '112'"));
		// The country prefix stays in the time value: "UK:98".
		assertEquals("UK:98", query("SELECT time FROM runningtimes WHERE addition = '(TV version)'"));
		// A missing end year in the TSV data is stored as SQL NULL, which query returns as null.
		assertEquals(null, query("SELECT end_year FROM imdb_tsv_title_basics WHERE imdbtitleid = 'tt0100001'"));
		assertEquals("writer", query("SELECT crewtype FROM imdb_tsv_title_crew WHERE imdbtitleid = 'tt0100005'"));
		assertFalse(indexCount("movies2actors").equals("0"));
		// The state file lives in the working directory and is gone once the import has completed.
		assertFalse(new File("jmdbimport.state").exists());
	}

	/**
	 * The 60-second limit ends the test instead of letting it block if anything waited for user
	 * input.
	 */
	@Test(timeout = 60000)
	public void failedUnattendedImportEndsTheProgramWithoutAQuestion() throws Exception {
		// newFile creates a plain file, so the H2 path below it cannot become a database directory
		// and the import fails.
		DataBaseConverter2.setCfgUrl("jdbc:h2:" + tmp.newFile().getPath() + "/jmdb");
		JMDBMain.setAppCmdUnattendedImport(true);
		runTask(new Runnable() {
			public void run() {
				JMDBMain.myJMDBMain.newDataBaseConverter(false);
			}
		});
		assertFalse(JMDBMain.myJMDBMain.isDisplayable());
		// A failed unattended import leaves no state file to resume from.
		assertFalse(new File("jmdbimport.state").exists());
	}

	@Test
	public void importPathWithoutSeparatorAndAMovieWithAnEmptyTitle() throws Exception {
		File dir = tmp.newFolder("imdb");
		// The second data line has an empty title before its tabs. The check is that A (2000)
		// before it and B (2002) after it are both imported.
		Files.write(new File(dir, "movies.list").toPath(), "MOVIES LIST\n===========\n\nA (2000)\t\t\t2000\n\t\t\t2001\nB (2002)\t\t\t2002\n".getBytes());
		// The directory path has no trailing separator, and the converter must still find
		// movies.list in it.
		DataBaseConverter2.setCfgImportPath(dir.getPath());
		select(1);
		final DataBaseConverter2 converter = newConverter();
		runTask(new Runnable() {
			public void run() {
				converter.convertWithoutIndex();
			}
		});
		// Counts just the two named titles, so whatever becomes of the empty-title line does not
		// change the expected 2.
		assertEquals("2", query("SELECT COUNT(*) FROM movies WHERE title IN ('A (2000)', 'B (2002)')"));
	}

	@Test
	public void converterOpensWhileASearchWindowIsIconified() throws Exception {
		final JDesktopPane desktop = find(JMDBMain.myJMDBMain.getContentPane(), null, JDesktopPane.class);
		// Opening, iconifying and starting the converter happen in one event-thread run, so the
		// converter opens while the search window is iconified.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JMDBMain.myJMDBMain.newSearchWindow();
				try {
					// The search window just opened is the only frame, so it is index 0.
					desktop.getAllFrames()[0].setIcon(true);
				} catch (java.beans.PropertyVetoException e) {
					throw new AssertionError(e);
				}
				JMDBMain.myJMDBMain.newDataBaseConverter(false);
			}
		});
		// getAllFrames includes iconified frames, so the search window is no longer on the desktop
		// and only the converter remains.
		JInternalFrame[] frames = desktop.getAllFrames();
		assertEquals(1, frames.length);
		assertTrue(frames[0] instanceof DataBaseConverter2);
	}

	@Test
	public void databaseNameAndControlUrlOfAServerUrl() throws Exception {
		// The converter creates and drops the database named in the URL through the control database.
		DataBaseConverter2.setSQLWorker("PostgreSQL >=8.3.0");
		// The database name is the last path segment before "?". The control URL puts postgres in
		// its place and keeps the parameters unchanged.
		DataBaseConverter2.setCfgUrl("jdbc:postgresql://localhost:5432/jmdb?options=-c%20TimeZone=Europe/Berlin");
		assertEquals("jmdb", JMDBMain.myJMDBMain.getDbname());
		assertEquals("jdbc:postgresql://localhost:5432/postgres?options=-c%20TimeZone=Europe/Berlin", DataBaseConverter2.getControlDBUrl());
		// Here the name comes from the databaseName= property after a semicolon instead of from
		// the path.
		DataBaseConverter2.setCfgUrl("jdbc:sqlserver://localhost:1433;databaseName=jmdb;encrypt=false");
		assertEquals("jmdb", JMDBMain.myJMDBMain.getDbname());
	}

	@Test
	public void cancelledImportIsResumedWithTheFilesNotFinished() throws Exception {
		// These are movies, keywords, production-companies and actors. The cancel at the third
		// file leaves the first two finished.
		select(1, 2, 3, 18);
		final DataBaseConverter2[] converter = new DataBaseConverter2[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				converter[0] = new DataBaseConverter2(false) {
					// Counts only the calls made with onlyPrintMemoryUtilisation true.
					private int files = 0;

					protected int checkMemoryUtilisation(boolean onlyPrintMemoryUtilisation) {
						// Called once at the start of each file: cancel at the third.
						if (onlyPrintMemoryUtilisation && ++files == 3) {
							// The flag is set on the converter's shared static thread, which then
							// stops the running import.
							DataBaseConverter2.myThread.setCancelImport(true);
						}
						// The real check still runs, so the import behaves as usual apart from the
						// cancel.
						return super.checkMemoryUtilisation(onlyPrintMemoryUtilisation);
					}
				};
			}
		});
		runTask(new Runnable() {
			public void run() {
				converter[0].convertWithIndex();
			}
		});
		// Movies and keywords are complete. production-companies exists but is empty. The actors
		// link table was never created, so query returns the driver's "not found" text.
		assertEquals("5", count("movies"));
		assertEquals("4", count("keywords"));
		assertEquals("0", count("prodcompanies"));
		assertTrue(count("movies2actors").contains("not found"));
		// After the cancel, the window's close button shows the Close label from the message
		// bundle.
		assertEquals(java.util.ResourceBundle.getBundle("languages/MessagesBundle").getString("JMDB.button.close"),
				find(converter[0], "JButtonClose", JButton.class).getText());
		// No question at the start of an unattended import: its converter resumes by itself.
		JMDBMain.setAppCmdUnattendedImport(true);
		assertEquals(0, JMDBMain.myJMDBMain.importHelper.checkUnfinishedConversion(JMDBMain.myJMDBMain));
		// The flag is switched off at once so that newConverter below takes the interactive path.
		JMDBMain.setAppCmdUnattendedImport(false);

		// A new converter window offers to resume the import with the files not finished.
		final DataBaseConverter2 resumed = newConverter();
		// The database holds the finished tables, so both import and drop are enabled.
		assertTrue(find(resumed, "JButtonConvertWithIndex", JButton.class).isEnabled());
		assertTrue(find(resumed, "JButtonKillDatabase", JButton.class).isEnabled());
		// Only the files not finished stay selected for the resume.
		assertFalse(selected("movies") || selected("keywords"));
		assertTrue(selected("production-companies") && selected("actors"));
		runTask(new Runnable() {
			public void run() {
				resumed.convertWithIndex();
			}
		});
		// Movies and keywords keep their counts, so the resume did not import them a second time.
		assertEquals("5", count("movies"));
		assertEquals("4", count("keywords"));
		assertEquals("2", count("prodcompanies"));
		// 5 comes from actors.list alone, since actresses was not selected.
		assertEquals("5", count("movies2actors"));
		assertFalse(indexCount("movies2actors").equals("0"));
		// Once the resume has completed, the earlier selection of the finished files is back.
		assertTrue(selected("movies") && selected("keywords"));
		assertFalse(JMDBMain.myJMDBMain.importHelper.updateImportFileList(resumed));
	}

	@Test
	public void importWithoutIndexThenCreateIndexThenDropDatabase() throws Exception {
		select(1, 18);
		final DataBaseConverter2 converter = newConverter();
		runTask(new Runnable() {
			public void run() {
				converter.convertWithoutIndex();
			}
		});
		assertEquals("5", count("movies2actors"));
		// Importing without index leaves the link table with no index rows.
		assertEquals("0", indexCount("movies2actors"));
		runTask(new Runnable() {
			public void run() {
				converter.createIndex();
			}
		});
		// createIndex adds the link table's indexes, which H2 lists as 2 rows.
		assertEquals("2", indexCount("movies2actors"));
		runTask(new Runnable() {
			public void run() {
				converter.killDatabase();
			}
		});
		// killDatabase leaves no tables in PUBLIC. The test's own connection still answers on the
		// now empty database.
		assertEquals("0", query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'"));
		// The empty database can be filled again, but not dropped.
		assertTrue(find(converter, "JButtonConvertWithIndex", JButton.class).isEnabled());
		// With no tables left, drop is disabled while a new import stays possible.
		assertFalse(find(converter, "JButtonKillDatabase", JButton.class).isEnabled());
	}
}
