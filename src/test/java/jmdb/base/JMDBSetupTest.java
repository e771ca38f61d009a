/*
 * Tests that the settings survive a write to and a read from a configuration file, and that the
 * setup dialog applies, saves or discards its edited fields. Each test points user.home at a fresh
 * temporary folder, and the first test expects writeConfig to create the file there. setUp records
 * the deselected import files, the default browser and the result limit, and tearDown puts them
 * back after TestSupport.restore. Dialog edits run through invokeAndWait on the event thread,
 * while the import table rows are waited for by polling.
 */
package jmdb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jmdb.TestSupport.find;

import java.io.File;
import java.io.FileWriter;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import jmdb.TestSupport;
import jmdb.database.DataBaseConverter2;
import jmdb.database.SQLWorkerH2110;
import jmdb.util.ImportFile;
import jmdb.util.ImportHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration file that keeps the settings from one start to the next, and the setup dialog
 * that edits them.
 */
public class JMDBSetupTest {

	/**
	 * A new folder for every test; it is both the home directory and the place of the H2 database
	 * files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Recorded in setUp and written back in tearDown, so values a test changes do not reach the
	 * next test.
	 */
	private String deselected, browser;
	private int maxResults;

	@Before
	public void setUp() {
		TestSupport.save();
		// The test expects writeConfig to put the configuration file directly inside this folder.
		System.setProperty("user.home", tmp.getRoot().getPath());
		deselected = JMDBMain.getCfgDeselectedImportFiles();
		browser = JMDBMain.getCfgDefaultBrowser();
		maxResults = JMDBMain.cfgMaxResults;
		// As on the first start: the setup runs before there is a main window.
		JMDBMain.myJMDBMain = null;
	}

	@After
	public void tearDown() throws Exception {
		// TestSupport's recorded state is restored first, then the three values this class
		// recorded itself.
		TestSupport.restore();
		JMDBMain.setCfgDeselectedImportFiles(deselected);
		JMDBMain.setCfgDefaultBrowser(browser);
		JMDBMain.cfgMaxResults = maxResults;
	}

	@Test
	public void configurationSurvivesWriteAndRead() throws Exception {
		// First start: no file, but the worker of the configured database is installed anyway.
		DataBaseConverter2.setCfgDatabase("H2 >=1.1.0");
		// readConfig returns false when there is no file, yet the worker for the configured
		// database must still be set.
		assertFalse(JMDBSetup.readConfig());
		assertTrue(DataBaseConverter2.getSQLWorker() instanceof SQLWorkerH2110);

		// A database path inside the temporary folder, so the URL read back can be compared
		// exactly.
		String h2Url = "jdbc:h2:" + tmp.getRoot().getPath() + "/jmdb";
		DataBaseConverter2.setCfgUrl(h2Url);
		DataBaseConverter2.setCfgJdbcDriver("org.h2.Driver");
		DataBaseConverter2.setCfgPassword("");
		JMDBMain.setCfgDeselectedImportFiles("plot");
		JMDBMain.setCfgDefaultBrowser("/usr/bin/firefox");
		// Kept to show that the too small height appended later leaves the current height
		// unchanged.
		int movieImageHeight = DetailWindow2.getCfgMovieImagesDefaultHeight();
		JMDBSetup.writeConfig();
		File configFile = new File(tmp.getRoot(), JMDBSetup.configFileName);
		assertTrue(configFile.isFile());

		// Every saved value is changed here, so each assertion after readConfig proves that the
		// value came from the file.
		DataBaseConverter2.setCfgDatabase("MySQL >=5.0.0");
		DataBaseConverter2.setSQLWorker("MySQL >=5.0.0");
		DataBaseConverter2.setCfgUrl("jdbc:other");
		DataBaseConverter2.setCfgPassword("secret");
		JMDBMain.setCfgDeselectedImportFiles("");
		JMDBMain.setCfgDefaultBrowser("");
		assertTrue(JMDBSetup.readConfig());
		assertEquals("H2 >=1.1.0", DataBaseConverter2.getCfgDatabase());
		assertTrue(DataBaseConverter2.getSQLWorker() instanceof SQLWorkerH2110);
		assertEquals(h2Url, DataBaseConverter2.getCfgUrl());
		assertEquals("org.h2.Driver", DataBaseConverter2.getCfgJdbcDriver());
		assertEquals("", DataBaseConverter2.getCfgPassword());
		// The single deselected name comes back with a trailing semicolon.
		assertEquals("plot;", JMDBMain.getCfgDeselectedImportFiles());
		assertEquals("/usr/bin/firefox", JMDBMain.getCfgDefaultBrowser());

		// Unusable values in an edited file keep the values in use, and a too small image height
		// must not reach the setter that logs through the still missing main window.
		try (FileWriter out = new FileWriter(configFile, true)) {
			// A result count that is not a number and a height of 5; readConfig must still return
			// true and ignore both.
			out.write("JMDBMain.cfgMaxResults=many\nDetailWindow2.cfgMovieImagesDefaultHeight=5\n");
		}
		assertTrue(JMDBSetup.readConfig());
		assertEquals(maxResults, JMDBMain.cfgMaxResults);
		assertEquals(movieImageHeight, DetailWindow2.getCfgMovieImagesDefaultHeight());
	}

	@Test
	public void setupOkAppliesAndSavesTheFieldsAndCancelDiscardsThem() throws Exception {
		// Two import files, movies and plot, both marked for import; the dialog is expected to
		// turn plot off.
		final ImportHelper importHelper = new ImportHelper();
		importHelper.importFileList.add(new ImportFile(1, "movies", "Movies", true, true, true, true));
		importHelper.importFileList.add(new ImportFile(2, "plot", "Plots", true, true, true, false));
		DataBaseConverter2.setCfgDatabase("PostgreSQL >=8.3.0");
		JMDBMain.setCfgDeselectedImportFiles("");
		// A null owner, as on the first start with no main window.
		final JMDBSetup setup = new JMDBSetup(null, importHelper);
		setup.pack();
		// getValues fills the fields; the rows of the import table are awaited for up to 100
		// rounds of 50 ms, five seconds.
		setup.getValues();
		final JTable importTable = find(setup, "JTableImportFiles", JTable.class);
		for (int i = 0; i < 100 && importTable.getRowCount() < 2; i++)
			Thread.sleep(50);
		assertEquals(2, importTable.getRowCount());

		// All edits and the OK click run on the event dispatch thread and are finished before the
		// assertions below.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				find(setup, "JComboBoxDatabase", JComboBox.class).setSelectedItem("H2 >=1.1.0");
				find(setup, "DataBaseConverter2.cfgUrl", JTextField.class).setText("jdbc:h2:mem:setup");
				find(setup, "JMDBMain.cfgDefaultBrowser", JTextField.class).setText("/usr/bin/browser");
				TableModel model = importTable.getModel();
				for (int row = 0; row < model.getRowCount(); row++)
					if (model.getValueAt(row, 1).equals("plot"))
						model.setValueAt(Boolean.FALSE, row, 4);
				TableModel settings = find(setup, "JTableSettings", JTable.class).getModel();
				for (int row = 0; row < settings.getRowCount(); row++)
					if (settings.getValueAt(row, 0).equals("JMDBMain.cfgMaxResults"))
						settings.setValueAt("250", row, 1);
				find(setup, "JButtonOk", JButton.class).doClick();
			}
		});
		// OK must close the dialog as well as apply the values.
		assertFalse(setup.isDisplayable());
		assertEquals("H2 >=1.1.0", DataBaseConverter2.getCfgDatabase());
		assertTrue(DataBaseConverter2.getSQLWorker() instanceof SQLWorkerH2110);
		assertEquals("jdbc:h2:mem:setup", DataBaseConverter2.getCfgUrl());
		assertEquals("/usr/bin/browser", JMDBMain.getCfgDefaultBrowser());
		assertEquals("plot;", JMDBMain.getCfgDeselectedImportFiles());
		assertFalse(importHelper.getImportFile("plot").isFileImport());
		assertTrue(importHelper.getImportFile("movies").isFileImport());
		assertEquals(250, JMDBMain.cfgMaxResults);
		// Saved as well: the values come back from the file.
		DataBaseConverter2.setCfgUrl("jdbc:other");
		assertTrue(JMDBSetup.readConfig());
		assertEquals("jdbc:h2:mem:setup", DataBaseConverter2.getCfgUrl());

		// A second dialog on the same helper; Cancel must drop its URL edit and leave the URL set
		// by OK.
		final JMDBSetup canceled = new JMDBSetup(null, importHelper);
		canceled.pack();
		canceled.getValues();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				find(canceled, "DataBaseConverter2.cfgUrl", JTextField.class).setText("jdbc:h2:mem:canceled");
				find(canceled, "JButtonCancel", JButton.class).doClick();
			}
		});
		assertFalse(canceled.isDisplayable());
		assertEquals("jdbc:h2:mem:setup", DataBaseConverter2.getCfgUrl());
	}

	@Test
	public void importFilesAreCheckedInAnImportPathWithoutSeparator() throws Exception {
		DataBaseConverter2.setCfgDatabase("H2 >=1.1.0");
		DataBaseConverter2.setCfgJdbcDriver("org.h2.Driver");
		DataBaseConverter2.setCfgUrl("jdbc:h2:" + tmp.getRoot().getPath() + "/jmdb");
		// getAbsolutePath gives the folder with no separator at its end.
		DataBaseConverter2.setCfgImportPath(new File("src/test/resources/imdb").getAbsolutePath());
		// With a main window, as from File > Setup, the files are checked.
		TestSupport.startMain();
		ImportHelper importHelper = new ImportHelper();
		importHelper.importFileList.add(new ImportFile(1, "movies", "Movies", true, true, true, true));
		JMDBSetup setup = new JMDBSetup(JMDBMain.myJMDBMain, importHelper);
		setup.getValues();
		JTable importTable = find(setup, "JTableImportFiles", JTable.class);
		// Up to five seconds for the single row to appear.
		for (int i = 0; i < 100 && importTable.getRowCount() < 1; i++)
			Thread.sleep(50);
		// Column 2 holds the result of the check, expected as the upper-cased fileok text from the
		// message bundle.
		assertEquals(ResourceBundle.getBundle("languages/MessagesBundle").getString("JMDB.label.fileok").toUpperCase(),
			importTable.getModel().getValueAt(0, 2));
		// Closed directly, as no button was pressed.
		setup.dispose();
	}
}
