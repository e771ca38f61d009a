package jmdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.SwingUtilities;

import jmdb.base.JMDBMain;
import jmdb.base.JMDBSetup;
import jmdb.database.DataBaseConverter2;
import jmdb.database.DataBaseConverter2Thread;
import jmdb.util.MovieHashArray;

/**
 * What the tests share: the settings they change, kept and given back, the program on an H2
 * database in a temp folder, filled by its import from the test data files, and the look-ups.
 */
public class TestSupport {

	private static String userHome, database, url, driver, user, password, importPath;
	private static boolean logging, sound, hotlistExisted;

	/** Keeps the settings that restore() gives back. */
	public static void save() {
		userHome = System.getProperty("user.home");
		database = DataBaseConverter2.getCfgDatabase();
		url = DataBaseConverter2.getCfgUrl();
		driver = DataBaseConverter2.getCfgJdbcDriver();
		user = DataBaseConverter2.getCfgUserID();
		password = DataBaseConverter2.getCfgPassword();
		importPath = DataBaseConverter2.getCfgImportPath();
		logging = JMDBMain.cfgLogging;
		sound = JMDBMain.cfgPlaySoundfile;
		hotlistExisted = new File("quickNavHotlist.dat").exists();
	}

	/**
	 * Keeps the settings, then points the program (home, silenced logging and sound) at an H2
	 * database in the folder and at the test data files to import.
	 */
	public static void useH2(File folder) {
		save();
		System.setProperty("user.home", folder.getPath());
		DataBaseConverter2.setCfgDatabase("H2 >=1.1.0");
		DataBaseConverter2.setCfgJdbcDriver("org.h2.Driver");
		DataBaseConverter2.setCfgUrl("jdbc:h2:" + folder.getPath() + "/jmdb");
		DataBaseConverter2.setCfgUserID("sa");
		DataBaseConverter2.setCfgPassword("");
		DataBaseConverter2.setCfgImportPath(new File("src/test/resources/imdb").getAbsolutePath() + File.separator);
		DataBaseConverter2.setSQLWorker("H2 >=1.1.0");
		JMDBMain.cfgLogging = false;
		JMDBMain.cfgPlaySoundfile = false;
		MovieHashArray.setLogIMDbErrors(false);
	}

	/** Writes the configuration, which keeps the main window from opening the first-start setup, and opens the main window. */
	public static void startMain() {
		JMDBSetup.writeConfig();
		JMDBMain.myJMDBMain = new JMDBMain();
	}

	/** The program's import of the test data files, as the converter window's Import button runs it. */
	public static void importTestData() throws Exception {
		runTask(new Runnable() {
			public void run() {
				new DataBaseConverter2(false).convertWithoutIndex();
			}
		});
	}

	/**
	 * Runs the action on the Swing thread, waits for the converter task it starts and for the
	 * window's threadHasFinished.
	 */
	public static void runTask(final Runnable action) throws Exception {
		// The thread is read on the Swing thread, before a fast task's threadHasFinished clears it.
		final DataBaseConverter2Thread[] started = new DataBaseConverter2Thread[1];
		SwingUtilities.invokeAndWait(() -> {
			action.run();
			started[0] = DataBaseConverter2.myThread;
		});
		DataBaseConverter2Thread thread = started[0];
		thread.join(60000);
		assertFalse(thread.isAlive());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(null, DataBaseConverter2.myThread);
	}

	/** Closes the main window, if any, and gives back the settings that save() kept. */
	public static void restore() throws Exception {
		if (JMDBMain.myJMDBMain != null) {
			JMDBMain.myJMDBMain.importHelper.setImportFinished();
			SwingUtilities.invokeAndWait(() -> JMDBMain.myJMDBMain.dispose());
			JMDBMain.myJMDBMain = null;
		}
		if (!hotlistExisted) {
			new File("quickNavHotlist.dat").delete();
		}
		System.setProperty("user.home", userHome);
		DataBaseConverter2.setCfgDatabase(database);
		DataBaseConverter2.setCfgUrl(url);
		DataBaseConverter2.setCfgJdbcDriver(driver);
		DataBaseConverter2.setCfgUserID(user);
		DataBaseConverter2.setCfgPassword(password);
		DataBaseConverter2.setCfgImportPath(importPath);
		DataBaseConverter2.setSQLWorker(database);
		JMDBMain.cfgLogging = logging;
		JMDBMain.cfgPlaySoundfile = sound;
		MovieHashArray.setLogIMDbErrors(true);
	}

	/** The first component within the container, at any depth, of the name, or with a null name of the type. */
	public static <T> T find(Container container, String name, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (name == null ? type.isInstance(component) : name.equals(component.getName())) {
				return type.cast(component);
			}
			T found = (component instanceof Container) ? find((Container) component, name, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the INSERT with the values as its parameters. */
	public static void insert(Connection connection, String sql, Object... values) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}
}
