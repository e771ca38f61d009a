package jmdb.database;

import de.midevan.common.tools.GlobalTools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.sql.SQLException;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import jmdb.base.DetailWindow2;
import jmdb.base.JMDBMain;
import jmdb.base.JMDBSetup;

/**
 * Desktop controller for database structure
 */
public class DataBaseConverter2 extends JInternalFrame {
	private javax.swing.JButton ivjJButtonClose = null;
	private javax.swing.JButton ivjJButtonHelp = null;
	private javax.swing.JButton ivjJButtonSaveSize = null;
	private javax.swing.JPanel ivjJInternalFrameContentPane = null;
	private javax.swing.JLabel ivjJLabelStatus = null;
	private javax.swing.JPanel ivjJPanelCenter = null;
	private javax.swing.JPanel ivjJPanelSouth = null;
	private javax.swing.JPanel ivjJPanelSouthBottom = null;
	private javax.swing.JPanel ivjJPanelSouthBottomLeft = null;
	private javax.swing.JPanel ivjJPanelSouthBottomRight = null;
	private javax.swing.JPanel ivjJPanelSouthTop = null;
	private javax.swing.JProgressBar ivjJProgressBar = null;
	private javax.swing.JScrollPane ivjJScrollPane = null;
	private javax.swing.JTextPane ivjJTextPaneResult = null;
	/**
	 * Static and shared by every converter window; it is null while no task runs.
	 */
	public static DataBaseConverter2Thread myThread = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/** Initial configuration for horizontal size (width) of window (read from properties) */
	public static int cfgWindowSizeH = 555;
	/** Initial configuration for vertical size (height) of window (read from properties) */
	public static int cfgWindowSizeV = 400;
	private javax.swing.JButton ivjJButtonConvertWithIndex = null;
	private javax.swing.JButton ivjJButtonConvertWithoutIndex = null;
	private javax.swing.JButton ivjJButtonCreateIndex = null;
	private javax.swing.JButton ivjJButtonKillDatabase = null;
	private javax.swing.JPanel ivjJPanel1 = null;
	/**
	 * Initial configuration for database create / fetch path (read from properties)
	 */
	private static String cfgImportPath = GlobalTools.USERDIR + GlobalTools.FILESEPARATOR + "imdb" + GlobalTools.FILESEPARATOR; // put default value here!
	/** Initial configuration for database connection URL (read from properties) */
	private static String cfgUrl = "jdbc:postgresql://localhost:5432/jmdb?reWriteBatchedInserts=true&stringtype=unspecified"; // put default value here!
	/**
	 * Initial configuration JDBC database driver string for database connection (read from properties)
	 */
	private static String cfgJdbcDriver = "org.postgresql.Driver"; // put default value here!
	/** Initial configuration database user for JDBC database connection (read from properties) */
	private static String cfgUserID = "postgres"; // put default value here!
	/** Initial configuration database password for JDBC database connection (read from properties). */
	private static char[] cfgPassword = { 'C', 'H', 'A', 'N', 'G', 'E', '_', 'M', 'E' }; // put default value here!
	/** Controls if the converter screen is active or not. */
	private static boolean converterActive = false;
	/** Used to check if ALT-key is pressed and capturing the related mnemonics to jump to a certain tab. */
	private static boolean altKeyPressed = false;
	private javax.swing.JScrollPane ivjJScrollPaneTable = null;
	private javax.swing.JTable ivjScrollPaneTable = null;
	/**
	 * Initial configuration for the currently used SQL identifier of the database (read from properties). Put default value here!
	 */
	private static String cfgDatabase = "PostgreSQL >=8.3.0";
	/** Defines the used resource bundle for languages and messages. */
	private static java.util.ResourceBundle resMessagesBundle = java.util.ResourceBundle.getBundle("languages/MessagesBundle");
	/** Defines the used SQLWorker for database vendor-specific SQL statements. */
	private static SQLWorkerAbstract sqlWorker;
	/**
	 * Static; it holds the latest task's command until threadHasFinished reads it.
	 */
	private static String lastCommandExecuted = null;

	/**
	 * Dispatches button and component events to the related connection methods.
	 */
	class IvjEventHandler implements ActionListener, ComponentListener {
		/**
		 * Each source matches at most one button, so the separate ifs behave like else-ifs. Every
		 * handler passes any Throwable to handleException, which discards it.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == DataBaseConverter2.this.getJButtonSaveSize()) {
				connEtoC1();
			}
			if (e.getSource() == DataBaseConverter2.this.getJButtonConvertWithIndex()) {
				connEtoC3(e);
			}
			if (e.getSource() == DataBaseConverter2.this.getJButtonConvertWithoutIndex()) {
				connEtoC4(e);
			}
			if (e.getSource() == DataBaseConverter2.this.getJButtonCreateIndex()) {
				connEtoC5(e);
			}
			if (e.getSource() == DataBaseConverter2.this.getJButtonKillDatabase()) {
				connEtoC6(e);
			}
			if (e.getSource() == DataBaseConverter2.this.getJButtonHelp()) {
				connEtoC7();
			}
			if (e.getSource() == DataBaseConverter2.this.getJButtonClose()) {
				connEtoC2();
			}
		}

		public void componentHidden(ComponentEvent e) {
			if (e.getSource() == DataBaseConverter2.this) {
				connEtoC8(e);
			}
		}

		public void componentMoved(ComponentEvent e) {
		}

		public void componentResized(ComponentEvent e) {
		}

		public void componentShown(ComponentEvent e) {
		}
	}

	/**
	 * DataBaseConverter2 constructor
	 */
	public DataBaseConverter2() {
		super();
		initialize();
	}

	/**
	 * DataBaseConverter2 constructor with parameter if ALT key is pressed or not.
	 * 
	 * @param altKeyPressed
	 */
	public DataBaseConverter2(boolean altKeyPressed) {
		super();
		setAltKeyPressed(altKeyPressed);
		initialize();
	}

	/**
	 * Changes the button state depending of different factors: existence of database, table and index, resumable import ...
	 * 
	 * @param checkResumeStatus
	 *            - Execute the "resume import" check
	 */
	private void changeButtonState(boolean checkResumeStatus) {
		// Sets the buttons from what exists on the server. It checks the database by name
		// (case-insensitive), the table "movies2actors" (case-insensitive), and any index on that table.
		// The first query goes to the control database URL when the worker names one. If that
		// connection fails, no button is changed.
		String dbName = JMDBMain.myJMDBMain.getDbname();
		String jdbcControlDB = getControlDBUrl();
		boolean resume = false;
		boolean Database_exists = false;
		boolean Table_exists = false;
		boolean Index_exists = false;
		JDBCAdapter dataBase = new JDBCAdapter(jdbcControlDB, getCfgJdbcDriver(), getCfgUserID(), getCfgPassword());
		// check existence of different objects
		if (dataBase != null && dataBase.isConnection()) {
			// Workers that cannot list databases (file databases) count the database as existing once it holds a table.
			dataBase.executeQuery(getSQLWorker().getSQLMetaShowDatabases() != null ? getSQLWorker().getSQLMetaShowDatabases()
					: getSQLWorker().getSQLMetaShowTables());
			try {
				while (dataBase.resultSet.next()) {
					if (getSQLWorker().getSQLMetaShowDatabases() == null || dataBase.resultSet.getString(1).equalsIgnoreCase(dbName)) {
						Database_exists = true;
						break;
					}
				}
			} catch (SQLException e) {
				System.out.println("SQLException in DataBaseConverter2.changeButtonState() - Database_exists: " + e);
			}
			if (Database_exists) {
				dataBase.closedb();
				// Reconnect to real DB!
				dataBase = new JDBCAdapter(getCfgUrl(), getCfgJdbcDriver(), getCfgUserID(), getCfgPassword());
				// The second connection uses the configured URL, which names the actual database,
				// so the table and index queries see that database's objects.
				dataBase.executeQuery(getSQLWorker().getSQLMetaShowTables());
				try {
					while (dataBase.resultSet.next()) {
						if (dataBase.resultSet.getString(1).equalsIgnoreCase("movies2actors")) {
							Table_exists = true;
							break;
						}
					}
				} catch (SQLException e) {
					System.out.println("SQLException in DataBaseConverter2.changeButtonState() - Table_exists: " + e);
				}
				if (Table_exists) {
					// Check if data index exists
					if (getSQLWorker().isSQLMetaListIndexesSupported()) {
						dataBase.executeQuery(getSQLWorker().getSQLMetaShowIndexes("movies2actors", null));
						try {
							// A single row is enough: any index on movies2actors counts as
							// existing.
							if (dataBase.resultSet.next()) {
								Index_exists = true;
							}
						} catch (SQLException e) {
							System.out.println("SQLException in DataBaseConverter2.changeButtonState() - Index_exists: " + e);
						}
					} else {
						Index_exists = false;
					}
				} else {
					Index_exists = false;
				}
				if (checkResumeStatus) {
					// The import helper decides whether an interrupted import can be resumed. That
					// is the only case in which convert-with-index stays enabled for an existing
					// database.
					resume = JMDBMain.myJMDBMain.importHelper.updateImportFileList(this);
				}
				// Enable/disable the different buttons!
				ivjJButtonKillDatabase.setEnabled(true); // activiate kill database button
				if (resume) {
					ivjJButtonConvertWithIndex.setEnabled(true);
					ivjJButtonConvertWithoutIndex.setEnabled(false);
				} else {
					ivjJButtonConvertWithIndex.setEnabled(false);
					ivjJButtonConvertWithoutIndex.setEnabled(false);
				}
				// Create-index is enabled only when the table exists without any index. Workers
				// that cannot list indexes count as "no index".
				if (Index_exists) {
					ivjJButtonCreateIndex.setEnabled(false);
				} else if (Table_exists) {
					ivjJButtonCreateIndex.setEnabled(true);
				} else {
					ivjJButtonCreateIndex.setEnabled(false);
				}
				// activiate common buttons
				ivjJButtonClose.setEnabled(true);
				ivjJButtonHelp.setEnabled(true);
				ivjJButtonSaveSize.setEnabled(true);
			} else {
				// Enable/disable the different buttons!
				ivjJButtonKillDatabase.setEnabled(false); // de-activiate kill database button
				// A missing database allows only a fresh import plus the common buttons; dropping
				// it is disabled.
				ivjJButtonConvertWithIndex.setEnabled(true);
				ivjJButtonConvertWithoutIndex.setEnabled(false);
				ivjJButtonCreateIndex.setEnabled(false);
				// activiate common buttons
				ivjJButtonClose.setEnabled(true);
				ivjJButtonHelp.setEnabled(true);
				ivjJButtonSaveSize.setEnabled(true);
			}
		}
		// disconnect from database
		dataBase.closedb();
	}

	/**
	 * URL of the control database, through which databases are listed, created and dropped: the configured URL with the worker's control
	 * database in place of the database name, or the configured URL itself for file databases and databases created on connect.
	 */
	static String getControlDBUrl() {
		String dbUrl = JMDBMain.myJMDBMain.getDburl();
		if (sqlWorker.getSQLMetaControlDB() != null) {
			// replace control database instead supported database if necessary (databases additionally need a control database for meta
			// connection)
			int posStartOfURLParameters = dbUrl.lastIndexOf('?');
			// A '?' at index 0 is not treated as the start of URL parameters.
			if (posStartOfURLParameters > 0) {
				return dbUrl.substring(0, posStartOfURLParameters) + sqlWorker.getSQLMetaControlDB() + dbUrl.substring(posStartOfURLParameters);
			}
			return dbUrl + (dbUrl.endsWith("/") ? "" : "/") + sqlWorker.getSQLMetaControlDB();
		} else if (sqlWorker.isSQLMetaAutocreateDatabase() || sqlWorker.isSQLMetaFileDB()) {
			return getCfgUrl();
		}
		return dbUrl;
	}

	/**
	 * Changes the status of the converter screen from active to not-active. If active, menus except the help menu are disabled and the
	 * frame is not closable. If not-active, the menus are enabled again. The toolbar visibility is toggled in both cases.
	 */
	private void changeConverterStatus() {
		// This toggles the state rather than setting it, so it must run exactly twice per task:
		// once in startWorking and once in threadHasFinished. An extra or missing call leaves the
		// menus, the close box and the toolbar inverted.
		if (isConverterActive()) {
			setConverterActive(false);
		} else {
			setConverterActive(true);
		}
		// Disable/Enable all available window menus
		Component[] jmdbJMenuBarComponents = JMDBMain.myJMDBMain.getJMenuBar().getComponents();
		if (isConverterActive()) {
			// disable all menus except help menu
			for (int counter = 0; counter < jmdbJMenuBarComponents.length; counter++) {
				// Every menu bar component and content pane component needs a name, because
				// getName() is compared directly. Menus that are already disabled are left alone.
				if (!jmdbJMenuBarComponents[counter].getName().equalsIgnoreCase("HelpMenu")
						&& jmdbJMenuBarComponents[counter].isEnabled()) {
					jmdbJMenuBarComponents[counter].setEnabled(false);
				}
			}
		} else {
			// enable all menus except help menu
			for (int counter = 0; counter < jmdbJMenuBarComponents.length; counter++) {
				if (!jmdbJMenuBarComponents[counter].getName().equalsIgnoreCase("HelpMenu")) {
					// The movie collection menu is re-enabled only when it holds at least one
					// item; an empty collection menu stays disabled.
					if (jmdbJMenuBarComponents[counter].getName().equalsIgnoreCase("JMenuMovieCollection")) {
						int itemCount = ((JMenu) jmdbJMenuBarComponents[counter]).getItemCount();
						// check if menu collection have any items
						if (itemCount > 0) {
							jmdbJMenuBarComponents[counter].setEnabled(true);
						}
					} else {
						if (!jmdbJMenuBarComponents[counter].isEnabled()) {
							jmdbJMenuBarComponents[counter].setEnabled(true);
						}
					}
				}
			}
		}
		// JInternalFrame - handling closable property
		closable = !isConverterActive();
		// Toggle visibility of the window toolbar
		Component[] jmdbContentPaneComponents = JMDBMain.myJMDBMain.getContentPane().getComponents();
		// The toolbar is flipped from its current visibility rather than set from converterActive,
		// so it stays in step only while the calls remain paired.
		for (int counter = 0; counter < jmdbContentPaneComponents.length; counter++) {
			if (jmdbContentPaneComponents[counter].getName().equalsIgnoreCase("ToolBarPane")) {
				if (jmdbContentPaneComponents[counter].isVisible()) {
					jmdbContentPaneComponents[counter].setVisible(false); // hide this toolbar
				} else {
					jmdbContentPaneComponents[counter].setVisible(true); // show this toolbar
				}
				break;
			}
		}
	}

	/** Defines if a low memory warning has to be shown or not. */
	private static boolean allowMemoryCheck = true;

	/** Defines the last total memory available for the JVM. */
	private double lastTotalMem = 0.0;

	/** Read the initial configuration from properties. */
	private static int cfgConnectionPoolSize = 2; // put default value here!

	/**
	 * Check the memory utilisation during JAR execution and outputs memory usage to protocol window. If limit reached, information message
	 * will occur.
	 * 
	 * @return Execution was ok (1) or not (0)
	 */
	protected int checkMemoryUtilisation(boolean onlyPrintMemoryUtilisation) {
		// Returns 1 to continue and 0 to stop. The result is 0 only when checking is allowed, the
		// heap total has not changed since the first check, and free memory is below the
		// configured limit. An interactive user can still answer Yes to continue. With
		// onlyPrintMemoryUtilisation set, the status is only logged and 1 is returned.
		int lnReturnCode = 1;
		boolean maxMemReached = false;
		// Check total available memory (RAM) for JVM, used memory by JVM and transconstuct free memory for JVM
		double freeMem = Runtime.getRuntime().freeMemory() / 1024.0 / 1024.0;
		double totalMem = Runtime.getRuntime().totalMemory() / 1024.0 / 1024.0;
		// lastTotalMem is recorded only on the first call, where 0.0 means "not yet checked", and
		// it is never updated afterwards. So maxMemReached means the heap total is still exactly
		// the size seen at the first check.
		if (getLastTotalMem() == 0.0) {
			// there was no check done before
			setLastTotalMem(totalMem);
		} else if (lastTotalMem == totalMem) {
			// total memory available to the application is equal to last check, which means maximum memory usage reached!
			maxMemReached = true;
		}
		double usedMem = totalMem - freeMem;
		// calculate free memory for JVM depending on used memory
		double freeMemPercent = freeMem / (totalMem / 100.0);
		DecimalFormat df = new DecimalFormat("###,###,###,##0.000");
		// check if only memory check has to output related values to protocol window
		if (onlyPrintMemoryUtilisation) {
			JMDBMain.myJMDBMain.log("INFO: Normal memory status message!" + GlobalTools.LINESEPARATOR + "\t\t\t\t\t\t\t\tTotal memory: "
					+ df.format(totalMem) + " MB" + GlobalTools.LINESEPARATOR + "\t\t\t\t\t\t\t\tUsed memory.: "
					+ df.format(usedMem) + " MB" + GlobalTools.LINESEPARATOR + "\t\t\t\t\t\t\t\tFree memory.: "
					+ df.format(freeMem) + " MB (" + df.format(freeMemPercent) + "%)");
			// check if maximum memory limit reached
		} else if (isAllowMemoryCheck() && maxMemReached) {
			// there is only "freeMemPercent" percent memory left on the system, show warning if user did not
			// disable option and user acknowledge message
			if (freeMem < JMDBMain.getCfgMemoryLeftLimit()) {
				// break import unless the user acknowledges to continue
				lnReturnCode = 0;
				// In unattended mode no dialog is shown, so the return code stays 0 and the task
				// stops.
				if (!JMDBMain.isAppCmdUnattendedImport()) {
					String[] replacement = new String[] { df.format(freeMem), df.format(freeMemPercent), df.format(totalMem),
							df.format(usedMem) };
					java.text.MessageFormat msgFormat = new java.text.MessageFormat(
							resMessagesBundle.getString("DataBaseConverter2.dialogWindow.memoryWarning.message"));
					if (JOptionPane.showConfirmDialog(this, msgFormat.format(replacement)
							, resMessagesBundle.getString("DataBaseConverter2.dialogWindow.memoryWarning.title")
							, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
						// User acknowledged: Continue working!
						lnReturnCode = 1;
					}
				}
				// The warning is logged in both modes. Checks are then switched off until
				// threadHasFinished re-enables them, so the dialog appears at most once per task.
				JMDBMain.myJMDBMain.log("WARNING: Low memory warning!\n\t\t\t\t\tTotal memory: " + df.format(totalMem)
						+ " MB\n\t\t\t\t\tUsed memory.: " + df.format(usedMem) + " MB\n\t\t\t\t\tUsed memory.:There are "
						+ df.format(freeMem) + " MB (" + df.format(freeMemPercent) + "%)\n\t\t\t\t\tPlease increase the memory "
								+ "on the -Xmx start parameter and restart the application.");
				// Disable autom. memory check till task is closed!
				setAllowMemoryCheck(false);
			}
		}
		// lnReturnCode: 1 = continue import / calculation, 0 = break current import / calculation
		return lnReturnCode;
	}

	/**
	 * Close DataBaseConverter2 window or cancel the running import.
	 * 
	 * @return always 0
	 */
	public int closeWindow() {
		// The mode is read from the button's label. The close label removes the frame; any other
		// text, such as the cancel label set by startWorking, requests cancellation. Renaming
		// these bundle texts changes which branch runs.
		if (ivjJButtonClose.getText().equalsIgnoreCase(resMessagesBundle.getString("JMDB.button.close"))) {
			// remove this frame from the available list of frames
			JMDBMain.myJMDBMain.removeFrame(this);
		} else {
			if (myThread != null) {
				// Cancelling only sets a flag on the running thread. Buttons, menus and the
				// closable state are restored later by threadHasFinished, when the thread ends. If
				// no thread exists, nothing happens.
				ivjJButtonClose.setEnabled(false);
				// Thread already running - tell the thread to finish it's work
				myThread.setCancelImport(true);
				// make this window not closable while cancelling
				setClosable(false);
				JMDBMain.myJMDBMain.log("DatabaseConverter2Thread canceled processing of further data because of manual intervention...");
				// Handle unattended import if needed!
				if (JMDBMain.isAppCmdUnattendedImport()) {
					// Clearing the unattended flag keeps threadHasFinished from closing the window
					// or starting another import after the cancelled task.
					JMDBMain.setAppCmdUnattendedImport(false);
				}
				// Show text box that import is now stopping after current thread finished work
				JOptionPane.showMessageDialog(this, resMessagesBundle.getString("DataBaseConverter2.dialogWindow.closeWindow.message"),
						resMessagesBundle.getString("DataBaseConverter2.dialogWindow.closeWindow.title"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return 0;
	}

	/**
	 * Closes the window when it gets hidden and the converter is not active.
	 */
	public void componentHidden() {
		// The frame uses HIDE_ON_CLOSE, so closing it only hides it. This hook turns the hide into
		// removal of the frame, but not while a task is running.
		if (!converterActive) {
			closeWindow();
		}
	}

	/**
	 * Connection from JButtonSaveSize to saveSize()
	 */
	private void connEtoC1() {
		try {
			this.saveSize();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection from JButtonClose to closeWindow()
	 * 
	 * @return int
	 */
	private int connEtoC2() {
		// The result is always 0, since closeWindow returns 0.
		int connEtoC2Result = 0;
		try {
			connEtoC2Result = this.closeWindow();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return connEtoC2Result;
	}

	/**
	 * Connection from JButtonConvertWithIndex to convertWithIndex()
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC3(ActionEvent arg1) {
		try {
			this.convertWithIndex();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection from JButtonConvertWithoutIndex to convertWithoutIndex()
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(ActionEvent arg1) {
		try {
			this.convertWithoutIndex();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection from JButtonCreateIndex to createIndex()
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(ActionEvent arg1) {
		try {
			this.createIndex();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection from JButtonKillDatabase to killDatabase()
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(ActionEvent arg1) {
		try {
			this.killDatabase();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection from JButtonHelp to showHelp()
	 */
	private void connEtoC7() {
		try {
			this.showHelp();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Connection from DataBaseConverter2 (component hidden) to componentHidden()
	 * 
	 * @param arg1
	 *            java.awt.event.ComponentEvent
	 */
	private void connEtoC8(ComponentEvent arg1) {
		try {
			this.componentHidden();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * convertWithIndex() actionPerformed method comment
	 */
	public void convertWithIndex() {
		startWorking("IMPORT_INDEX");
	}

	/**
	 * convertWithoutIndex() actionPerformed method comment
	 */
	public void convertWithoutIndex() {
		startWorking("IMPORT");
	}

	/**
	 * Create necessary index - performance will speed up
	 */
	public void createIndex() {
		startWorking("CREATE_INDEX");
	}

	/**
	 * Getter for initial configuration database connection POOL size for database connection (read from properties).
	 * 
	 * @return cfgConnectionPoolSize
	 */
	public static int getCfgConnectionPoolSize() {
		return cfgConnectionPoolSize;
	}

	/**
	 * Getter for initial configuration for currently used SQL itentifier for the database (read from properties).
	 * 
	 * @return cfgDatabase
	 */
	public static String getCfgDatabase() {
		return cfgDatabase;
	}

	/**
	 * Getter for initial configuration database create / fetch path (read from properties)
	 * 
	 * @return cfgImportPath
	 */
	public static String getCfgImportPath() {
		// Use path defined by command line option
		if (JMDBMain.getAppCmdImportPath() != null) {
			// A command line import path takes precedence over the configured one.
			return JMDBMain.getAppCmdImportPath();
		}
		return cfgImportPath;
	}

	/**
	 * Getter for initial configuration JDBC database driver string for database connection (read from properties)
	 * 
	 * @return cfgJdbcDriver
	 */
	public static String getCfgJdbcDriver() {
		return cfgJdbcDriver;
	}

	/**
	 * Getter for initial configuration database password for JDBC database connection (read from properties).
	 * 
	 * @return cfgPassword
	 */
	public static String getCfgPassword() {
		// Builds a new String from the stored char array on each call.
		return new String(cfgPassword);
	}

	/**
	 * Getter for initial configuration URL for database connection (read from properties)
	 * 
	 * @return the cfgUrl
	 */
	public static String getCfgUrl() {
		return cfgUrl;
	}

	/**
	 * Getter for initial configuration database user for JDBC database connection (read from properties)
	 * 
	 * @return the cfgUserID
	 */
	public static String getCfgUserID() {
		return cfgUserID;
	}

	/**
	 * Return the JButtonClose property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonClose() {
		if (ivjJButtonClose == null) {
			try {
				ivjJButtonClose = new javax.swing.JButton();
				ivjJButtonClose.setName("JButtonClose");
				ivjJButtonClose.setToolTipText(resMessagesBundle.getString("JMDB.button.close.tooltip"));
				ivjJButtonClose.setText(resMessagesBundle.getString("JMDB.button.close"));
				// charAt(0) throws on an empty mnemonic entry. The exception is discarded and the
				// button is returned without a mnemonic.
				ivjJButtonClose.setMnemonic(resMessagesBundle.getString("JMDB.button.close.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonClose;
	}

	/**
	 * Return the JButtonConvertWithIndex property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonConvertWithIndex() {
		if (ivjJButtonConvertWithIndex == null) {
			try {
				ivjJButtonConvertWithIndex = new javax.swing.JButton();
				ivjJButtonConvertWithIndex.setName("JButtonConvertWithIndex");
				ivjJButtonConvertWithIndex.setToolTipText(resMessagesBundle.getString("JMDB.button.convertandindex.tooltip"));
				ivjJButtonConvertWithIndex.setText(resMessagesBundle.getString("JMDB.button.convertandindex"));
				ivjJButtonConvertWithIndex.setMnemonic(resMessagesBundle.getString("JMDB.button.convertandindex.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonConvertWithIndex;
	}

	/**
	 * Return the JButtonConvertWithoutIndex property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonConvertWithoutIndex() {
		if (ivjJButtonConvertWithoutIndex == null) {
			try {
				ivjJButtonConvertWithoutIndex = new javax.swing.JButton();
				ivjJButtonConvertWithoutIndex.setName("JButtonConvertWithoutIndex");
				ivjJButtonConvertWithoutIndex.setToolTipText(resMessagesBundle.getString("JMDB.button.convert.tooltip"));
				ivjJButtonConvertWithoutIndex.setText(resMessagesBundle.getString("JMDB.button.convert"));
				ivjJButtonConvertWithoutIndex.setMnemonic(resMessagesBundle.getString("JMDB.button.convert.mnemonic").charAt(0));
				// This button is never shown, yet its enabled state is still managed like the
				// others.
				ivjJButtonConvertWithoutIndex.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonConvertWithoutIndex;
	}

	/**
	 * Return the JButtonCreateIndex property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonCreateIndex() {
		if (ivjJButtonCreateIndex == null) {
			try {
				ivjJButtonCreateIndex = new javax.swing.JButton();
				ivjJButtonCreateIndex.setName("JButtonCreateIndex");
				ivjJButtonCreateIndex.setToolTipText(resMessagesBundle.getString("JMDB.button.index.tooltip"));
				ivjJButtonCreateIndex.setText(resMessagesBundle.getString("JMDB.button.index"));
				ivjJButtonCreateIndex.setMnemonic(resMessagesBundle.getString("JMDB.button.index.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonCreateIndex;
	}

	/**
	 * Return the JButtonHelp property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonHelp() {
		if (ivjJButtonHelp == null) {
			try {
				ivjJButtonHelp = new javax.swing.JButton();
				ivjJButtonHelp.setName("JButtonHelp");
				ivjJButtonHelp.setToolTipText(resMessagesBundle.getString("JMDB.button.help.tooltip"));
				ivjJButtonHelp.setText(resMessagesBundle.getString("JMDB.button.help"));
				ivjJButtonHelp.setMnemonic(resMessagesBundle.getString("JMDB.button.help.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonHelp;
	}

	/**
	 * Return the JButtonKillDatabase property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonKillDatabase() {
		if (ivjJButtonKillDatabase == null) {
			try {
				ivjJButtonKillDatabase = new javax.swing.JButton();
				ivjJButtonKillDatabase.setName("JButtonKillDatabase");
				ivjJButtonKillDatabase.setToolTipText(resMessagesBundle.getString("JMDB.button.dropdb.tooltip"));
				ivjJButtonKillDatabase.setText(resMessagesBundle.getString("JMDB.button.dropdb"));
				ivjJButtonKillDatabase.setForeground(java.awt.Color.red);
				ivjJButtonKillDatabase.setMnemonic(resMessagesBundle.getString("JMDB.button.dropdb.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonKillDatabase;
	}

	/**
	 * Return the JButtonSaveSize property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonSaveSize() {
		if (ivjJButtonSaveSize == null) {
			try {
				ivjJButtonSaveSize = new javax.swing.JButton();
				ivjJButtonSaveSize.setName("JButtonSaveSize");
				ivjJButtonSaveSize.setToolTipText(resMessagesBundle.getString("JMDB.button.savesize.tooltip"));
				ivjJButtonSaveSize.setText(resMessagesBundle.getString("JMDB.button.savesize"));
				ivjJButtonSaveSize.setMnemonic(resMessagesBundle.getString("JMDB.button.savesize.mnemonic").charAt(0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonSaveSize;
	}

	/**
	 * Return the JInternalFrameContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJInternalFrameContentPane() {
		if (ivjJInternalFrameContentPane == null) {
			try {
				ivjJInternalFrameContentPane = new javax.swing.JPanel();
				ivjJInternalFrameContentPane.setName("JInternalFrameContentPane");
				ivjJInternalFrameContentPane.setPreferredSize(new java.awt.Dimension(550, 126));
				ivjJInternalFrameContentPane.setLayout(new java.awt.BorderLayout());
				ivjJInternalFrameContentPane.setMinimumSize(new java.awt.Dimension(550, 122));
				// Center holds the result and file-list cards; South holds the buttons, the status
				// label and the progress bar.
				getJInternalFrameContentPane().add(getJPanelCenter(), "Center");
				getJInternalFrameContentPane().add(getJPanelSouth(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJInternalFrameContentPane;
	}

	/**
	 * Return the JLabelStatus property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabelStatus() {
		if (ivjJLabelStatus == null) {
			try {
				ivjJLabelStatus = new javax.swing.JLabel();
				ivjJLabelStatus.setName("JLabelStatus");
				ivjJLabelStatus.setText("Status");
				ivjJLabelStatus.setMaximumSize(new java.awt.Dimension(400, 14));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelStatus;
	}

	/**
	 * Return the JPanel1 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsJButtonConvertWithIndex = new java.awt.GridBagConstraints();
				// A value of -1 is GridBagConstraints.RELATIVE, so the buttons are placed left to
				// right in the order they are added.
				constraintsJButtonConvertWithIndex.gridx = -1;
				constraintsJButtonConvertWithIndex.gridy = -1;
				constraintsJButtonConvertWithIndex.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getJButtonConvertWithIndex(), constraintsJButtonConvertWithIndex);

				java.awt.GridBagConstraints constraintsJButtonConvertWithoutIndex = new java.awt.GridBagConstraints();
				constraintsJButtonConvertWithoutIndex.gridx = -1;
				constraintsJButtonConvertWithoutIndex.gridy = -1;
				constraintsJButtonConvertWithoutIndex.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getJButtonConvertWithoutIndex(), constraintsJButtonConvertWithoutIndex);

				java.awt.GridBagConstraints constraintsJButtonCreateIndex = new java.awt.GridBagConstraints();
				constraintsJButtonCreateIndex.gridx = -1;
				constraintsJButtonCreateIndex.gridy = -1;
				constraintsJButtonCreateIndex.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getJButtonCreateIndex(), constraintsJButtonCreateIndex);

				java.awt.GridBagConstraints constraintsJButtonKillDatabase = new java.awt.GridBagConstraints();
				constraintsJButtonKillDatabase.gridx = -1;
				constraintsJButtonKillDatabase.gridy = -1;
				constraintsJButtonKillDatabase.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getJButtonKillDatabase(), constraintsJButtonKillDatabase);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	/**
	 * Return the JPanelCenter property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelCenter() {
		if (ivjJPanelCenter == null) {
			try {
				ivjJPanelCenter = new javax.swing.JPanel();
				ivjJPanelCenter.setName("JPanelCenter");
				ivjJPanelCenter.setLayout(getJPanelCenterCardLayout());
				// Each card is registered under its component's name, so those names are the keys
				// for switching cards.
				getJPanelCenter().add(getJScrollPane(), getJScrollPane().getName());
				getJPanelCenter().add(getJScrollPaneTable(), getJScrollPaneTable().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelCenter;
	}

	/**
	 * Return the JPanelCenterCardLayout property value.
	 * 
	 * @return java.awt.CardLayout
	 */
	private java.awt.CardLayout getJPanelCenterCardLayout() {
		java.awt.CardLayout ivjJPanelCenterCardLayout = null;
		try {
			// Empty constructor
			ivjJPanelCenterCardLayout = new java.awt.CardLayout();
			ivjJPanelCenterCardLayout.setVgap(5);
			ivjJPanelCenterCardLayout.setHgap(5);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjJPanelCenterCardLayout;
	}

	/**
	 * Return the JPanelSouth property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouth() {
		if (ivjJPanelSouth == null) {
			try {
				ivjJPanelSouth = new javax.swing.JPanel();
				ivjJPanelSouth.setName("JPanelSouth");
				ivjJPanelSouth.setLayout(new java.awt.BorderLayout());
				getJPanelSouth().add(getJPanel1(), "North");
				getJPanelSouth().add(getJPanelSouthTop(), "Center");
				getJPanelSouth().add(getJPanelSouthBottom(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouth;
	}

	/**
	 * Return the JPanelSouthBottom property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouthBottom() {
		if (ivjJPanelSouthBottom == null) {
			try {
				ivjJPanelSouthBottom = new javax.swing.JPanel();
				ivjJPanelSouthBottom.setName("JPanelSouthBottom");
				ivjJPanelSouthBottom.setLayout(getJPanelSouthBottomGridLayout());
				getJPanelSouthBottom().add(getJPanelSouthBottomLeft(), getJPanelSouthBottomLeft().getName());
				getJPanelSouthBottom().add(getJPanelSouthBottomRight(), getJPanelSouthBottomRight().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthBottom;
	}

	/**
	 * Return the JPanelSouthBottomGridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getJPanelSouthBottomGridLayout() {
		java.awt.GridLayout ivjJPanelSouthBottomGridLayout = null;
		try {
			ivjJPanelSouthBottomGridLayout = new java.awt.GridLayout();
			ivjJPanelSouthBottomGridLayout.setColumns(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjJPanelSouthBottomGridLayout;
	}

	/**
	 * Return the JPanelSouthBottomLeft property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouthBottomLeft() {
		if (ivjJPanelSouthBottomLeft == null) {
			try {
				ivjJPanelSouthBottomLeft = new javax.swing.JPanel();
				ivjJPanelSouthBottomLeft.setName("JPanelSouthBottomLeft");
				ivjJPanelSouthBottomLeft.setLayout(getJPanelSouthBottomLeftFlowLayout());
				getJPanelSouthBottomLeft().add(getJLabelStatus(), getJLabelStatus().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthBottomLeft;
	}

	/**
	 * Return the JPanelSouthBottomLeftFlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getJPanelSouthBottomLeftFlowLayout() {
		java.awt.FlowLayout ivjJPanelSouthBottomLeftFlowLayout = null;
		try {
			ivjJPanelSouthBottomLeftFlowLayout = new java.awt.FlowLayout();
			ivjJPanelSouthBottomLeftFlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjJPanelSouthBottomLeftFlowLayout;
	}

	/**
	 * Return the JPanelSouthBottomRight property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouthBottomRight() {
		if (ivjJPanelSouthBottomRight == null) {
			try {
				ivjJPanelSouthBottomRight = new javax.swing.JPanel();
				ivjJPanelSouthBottomRight.setName("JPanelSouthBottomRight");
				ivjJPanelSouthBottomRight.setLayout(getJPanelSouthBottomRightCardLayout());
				getJPanelSouthBottomRight().add(getJProgressBar(), getJProgressBar().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthBottomRight;
	}

	/**
	 * Return the JPanelSouthBottomRightCardLayout property value.
	 * 
	 * @return java.awt.CardLayout
	 */
	private java.awt.CardLayout getJPanelSouthBottomRightCardLayout() {
		java.awt.CardLayout ivjJPanelSouthBottomRightCardLayout = null;
		try {
			ivjJPanelSouthBottomRightCardLayout = new java.awt.CardLayout();
			ivjJPanelSouthBottomRightCardLayout.setVgap(5);
			ivjJPanelSouthBottomRightCardLayout.setHgap(5);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjJPanelSouthBottomRightCardLayout;
	}

	/**
	 * Return the JPanelSouthTop property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanelSouthTop() {
		if (ivjJPanelSouthTop == null) {
			try {
				ivjJPanelSouthTop = new javax.swing.JPanel();
				ivjJPanelSouthTop.setName("JPanelSouthTop");
				ivjJPanelSouthTop.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsJButtonSaveSize = new java.awt.GridBagConstraints();
				constraintsJButtonSaveSize.gridx = -1;
				constraintsJButtonSaveSize.gridy = -1;
				constraintsJButtonSaveSize.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanelSouthTop().add(getJButtonSaveSize(), constraintsJButtonSaveSize);

				java.awt.GridBagConstraints constraintsJButtonHelp = new java.awt.GridBagConstraints();
				constraintsJButtonHelp.gridx = -1;
				constraintsJButtonHelp.gridy = -1;
				constraintsJButtonHelp.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanelSouthTop().add(getJButtonHelp(), constraintsJButtonHelp);

				java.awt.GridBagConstraints constraintsJButtonClose = new java.awt.GridBagConstraints();
				constraintsJButtonClose.gridx = -1;
				constraintsJButtonClose.gridy = -1;
				constraintsJButtonClose.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanelSouthTop().add(getJButtonClose(), constraintsJButtonClose);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelSouthTop;
	}

	/**
	 * Return the JProgressBar property value.
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private javax.swing.JProgressBar getJProgressBar() {
		if (ivjJProgressBar == null) {
			try {
				ivjJProgressBar = new javax.swing.JProgressBar();
				ivjJProgressBar.setName("JProgressBar");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJProgressBar;
	}

	/**
	 * Return the JScrollPane property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane() {
		if (ivjJScrollPane == null) {
			try {
				ivjJScrollPane = new javax.swing.JScrollPane();
				ivjJScrollPane.setName("JScrollPane");
				ivjJScrollPane.setAutoscrolls(true);
				getJScrollPane().setViewportView(getJTextPaneResult());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane;
	}

	/**
	 * Return the JScrollPaneTable property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPaneTable() {
		if (ivjJScrollPaneTable == null) {
			try {
				ivjJScrollPaneTable = new javax.swing.JScrollPane();
				ivjJScrollPaneTable.setName("JScrollPaneTable");
				ivjJScrollPaneTable.setAutoscrolls(true);
				ivjJScrollPaneTable.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				ivjJScrollPaneTable.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				ivjJScrollPaneTable.setOpaque(true);
				ivjJScrollPaneTable.setVisible(false);
				ivjJScrollPaneTable.setPreferredSize(new java.awt.Dimension(14, 26));
				ivjJScrollPaneTable.setMinimumSize(new java.awt.Dimension(22, 22));
				getJScrollPaneTable().setViewportView(getScrollPaneTable());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPaneTable;
	}

	/**
	 * Return the JTextPaneResult property value.
	 * 
	 * @return javax.swing.JTextPane
	 */
	private javax.swing.JTextPane getJTextPaneResult() {
		if (ivjJTextPaneResult == null) {
			try {
				ivjJTextPaneResult = new javax.swing.JTextPane();
				ivjJTextPaneResult.setName("JTextPaneResult");
				ivjJTextPaneResult.setBounds(0, 0, 547, 348);
				ivjJTextPaneResult.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextPaneResult;
	}

	/**
	 * Getter for last total memory available to the JVM.
	 * 
	 * @return the lastTotalMem
	 */
	private double getLastTotalMem() {
		return this.lastTotalMem;
	}

	/**
	 * Return the ScrollPaneTable property value.
	 * 
	 * @return javax.swing.JTable
	 */
	private javax.swing.JTable getScrollPaneTable() {
		if (ivjScrollPaneTable == null) {
			try {
				ivjScrollPaneTable = new javax.swing.JTable();
				ivjScrollPaneTable.setName("ScrollPaneTable");
				getJScrollPaneTable().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
				getJScrollPaneTable().getViewport().setBackingStoreEnabled(true);
				ivjScrollPaneTable.setToolTipText("Select the files you want to import - some are required!");
				ivjScrollPaneTable.setBounds(0, 0, 240, 200);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScrollPaneTable;
	}

	/**
	 * Getter method for sqlWorker.
	 * 
	 * @return sqlWorker - JDBC based sqlWorker tools for specific database vendors
	 */
	public static SQLWorkerAbstract getSQLWorker() {
		return sqlWorker;
	}

	/**
	 * Getter method for individual sqlWorker to invoke.
	 * 
	 * @return new SQLWorker instance for the selected database vendor
	 */
	public static SQLWorkerAbstract getSQLWorker(String selectedDatabase) {
		// Returns a new worker without replacing the shared one. Null and unknown identifiers fall
		// back to MySQL 5.0.0. The identifiers must match exactly and are the same list as in
		// setSQLWorker.
		if (selectedDatabase != null) {
			if (selectedDatabase.equals("MySQL >3.23.28")) {
				return new SQLWorkerMySQL323xx();
			} else if (selectedDatabase.equals("MySQL >=4.1.0")) {
				return new SQLWorkerMySQL410();
			} else if (selectedDatabase.equals("MySQL >=5.0.0")) {
				return new SQLWorkerMySQL500();
			} else if (selectedDatabase.equals("PostgreSQL >=7.1.0")) {
				return new SQLWorkerPostgres71x();
			} else if (selectedDatabase.equals("PostgreSQL >=8.3.0")) {
				return new SQLWorkerPostgres83x();
			} else if (selectedDatabase.equals("SQLite >=3.3.0")) {
				return new SQLWorkerSQLite330();
			} else if (selectedDatabase.equals("Derby >=10.1.3.1")) {
				return new SQLWorkerDerby10131();
			} else if (selectedDatabase.equals("HSQLDB >=1.8.0.0")) {
				return new SQLWorkerHSQLDB180x();
			} else if (selectedDatabase.equals("IBM DB2 >=10.0")) {
				return new SQLWorkerIBMDB2ExpressC10x();
			} else if (selectedDatabase.equals("SQL Server >=2008")) {
				return new SQLWorkerMSSQLServer2008();
			} else if (selectedDatabase.equals("IBM Informix >=12.00")) {
				return new SQLWorkerIBMInformix12x();
			} else if (selectedDatabase.equals("H2 >=1.1.0")) {
				return new SQLWorkerH2110();
			} else {
				return new SQLWorkerMySQL500();
			}
		} else {
			// NOT TO HIT - Handle UNKNOWN by default with MySQL!
			return new SQLWorkerMySQL500();
		}
	}

	/**
	 * Method to handle exceptions; exceptions are ignored.
	 * 
	 * @param exception
	 *            Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getJButtonSaveSize().addActionListener(ivjEventHandler);
		getJButtonConvertWithIndex().addActionListener(ivjEventHandler);
		getJButtonConvertWithoutIndex().addActionListener(ivjEventHandler);
		getJButtonCreateIndex().addActionListener(ivjEventHandler);
		getJButtonKillDatabase().addActionListener(ivjEventHandler);
		getJButtonHelp().addActionListener(ivjEventHandler);
		this.addComponentListener(ivjEventHandler);
		getJButtonClose().addActionListener(ivjEventHandler);
	}

	/**
	 * Initializes this class.
	 */
	private void initialize() {
		try {
			setName("DatabaseConverter2");
			setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
			setTitle(resMessagesBundle.getString("DatabaseConverter.title"));
			setClosable(true);
			setIconifiable(true);
			setClosed(false);
			setPreferredSize(new java.awt.Dimension(550, 400));
			// This default size is replaced by the configured size after the components are built.
			setSize(555, 400);
			setMaximizable(true);
			setMinimumSize(new java.awt.Dimension(555, 180));
			setResizable(true);
			setContentPane(getJInternalFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Initialize style for JTextPane window!
		javax.swing.text.Style def = javax.swing.text.StyleContext.getDefaultStyleContext().getStyle(javax.swing.text.StyleContext.DEFAULT_STYLE);
		// The styles can only be added after the content pane is built, because the text pane is
		// created lazily inside getJInternalFrameContentPane.
		javax.swing.text.Style regular = ivjJTextPaneResult.addStyle("regular", def);
		javax.swing.text.StyleConstants.setFontFamily(regular, "SansSerif");
		javax.swing.text.Style newstyle = ivjJTextPaneResult.addStyle("text", regular);
		javax.swing.text.StyleConstants.setFontSize(newstyle, 11);
		newstyle = ivjJTextPaneResult.addStyle("heading", regular);
		javax.swing.text.StyleConstants.setFontSize(newstyle, 15);
		javax.swing.text.StyleConstants.setBold(newstyle, true);
		// Set size from properties
		setSize(cfgWindowSizeH, cfgWindowSizeV);
		// Both sqlWorker and JMDBMain.myJMDBMain must be set before this frame is built, since
		// changeButtonState uses them. The resume check runs only here, not after a task finishes.
		changeButtonState(true);
		// Important: Show dialogwindow now!
		setVisible(true);
		// This runs after setVisible, so an unattended task starts with the frame already shown.
		if (JMDBMain.isAppCmdUnattendedImport()) {
			System.out.println("DatabaseConverter2.initialize()...UNATTENED MODE WAITING FOR ACTION!!!...");
			// In unattended mode the database is dropped first when it exists and no import can be
			// resumed, i.e. kill is enabled and convert-with-index is disabled. threadHasFinished
			// then starts the import after KILL_DB. Otherwise the import starts directly.
			if (ivjJButtonKillDatabase.isEnabled() && !ivjJButtonConvertWithIndex.isEnabled()) {
				// KILL database possible!
				killDatabase();
				System.out.println("DatabaseConverter2.initialize() - KillDatabase executed...");
			} else {
				// Start unattended import!
				startUnattendedImport();
			}
		}
	}

	/**
	 * Flag checks if it is currently allowed to check for low memory warnings.
	 * 
	 * @return the allowMemoryCheck
	 */
	private static boolean isAllowMemoryCheck() {
		return allowMemoryCheck;
	}

	/**
	 * Getter for altKeyPressed.
	 * 
	 * @return altKeyPressed
	 */
	public static boolean isAltKeyPressed() {
		return altKeyPressed;
	}

	/**
	 * Getter for converterActive.
	 * 
	 * @return converterActive
	 */
	public static boolean isConverterActive() {
		return converterActive;
	}

	/**
	 * Prints a message for a menu item action.
	 */
	public void jMenuItem1_ActionEvents() {
		System.out.println("Action");
	}

	/**
	 * Prints the given icon.
	 */
	public void jMenuQuickNavigate_Icon(javax.swing.Icon icon) {
		System.out.println("Icon");
		System.out.println(icon.toString());
	}

	/**
	 * Prints a message for an item event.
	 */
	public void jMenuQuickNavigate_ItemEvent() {
		System.out.println("Item event");
	}

	/**
	 * Prints the item of the changed item state.
	 */
	public void jMenuQuickNavigate_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		System.out.println(itemEvent.getItem());
	}

	/**
	 * Prints a message when the menu is selected.
	 */
	public void jMenuQuickNavigate_MenuSelected(javax.swing.event.MenuEvent menuEvent) {
		System.out.println("Menu selected.");
	}

	/**
	 * killDatabase() actionPerformed method comment
	 */
	public void killDatabase() {
		startWorking("KILL_DB");
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            String[] An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			DetailWindow2 aDetailWindow2;
			aDetailWindow2 = new DetailWindow2();
			frame.setContentPane(aDetailWindow2);
			frame.setSize(aDetailWindow2.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
			java.awt.Insets insets = frame.getInsets();
			// Insets are only known once the frame is shown, so the frame is then enlarged by them
			// to give the content its full size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JInternalFrame");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * saveSize() actionPerformed method comment
	 */
	public void saveSize() {
		// Update size from change
		cfgWindowSizeH = getWidth();
		// Only the in-memory values change here; JMDBSetup.writeConfig persists them.
		cfgWindowSizeV = getHeight();
		// and write to properties
		JMDBSetup.writeConfig();
	}

	/**
	 * Setter for flag check if it is currently allowed to check for low memory warnings.
	 * 
	 * @param newAllowMemoryCheck
	 *            the allowMemoryCheck to set
	 */
	private static void setAllowMemoryCheck(boolean newAllowMemoryCheck) {
		allowMemoryCheck = newAllowMemoryCheck;
	}

	/**
	 * Setter for altKeyPressed.
	 * 
	 * @param newAltKeyPressed
	 */
	public static void setAltKeyPressed(boolean newAltKeyPressed) {
		altKeyPressed = newAltKeyPressed;
	}

	/**
	 * Setter for initial configuration database connection POOL size for database connection (read from properties).
	 * 
	 * @param newCfgConnectionPoolSize
	 */
	public static void setCfgConnectionPoolSize(int newCfgConnectionPoolSize) {
		cfgConnectionPoolSize = newCfgConnectionPoolSize;
	}

	/**
	 * Setter for Currently used SQL itentifier for the database (read from properties).
	 * 
	 * @param newCfgDatabase
	 */
	public static void setCfgDatabase(String newCfgDatabase) {
		cfgDatabase = newCfgDatabase;
	}

	/**
	 * Setter for initial configuration database create / fetch path (read from properties)
	 * 
	 * @param newCfgImportPath
	 */
	public static void setCfgImportPath(String newCfgImportPath) {
		cfgImportPath = newCfgImportPath;
	}

	/**
	 * Setter for initial configuration JDBC database driver string for database connection (read from properties).
	 * 
	 * @param newCfgJdbcDriver
	 */
	public static void setCfgJdbcDriver(String newCfgJdbcDriver) {
		cfgJdbcDriver = newCfgJdbcDriver;
	}

	/**
	 * Setter for initial configuration database JDBC connection password (read from properties)
	 * 
	 * @param newCfgPassword
	 */
	public static void setCfgPassword(String newCfgPassword) {
		cfgPassword = newCfgPassword.toCharArray();
	}

	/**
	 * Setter for initial configuration URL for database connection (read from properties).
	 * 
	 * @param newCfgUrl
	 */
	public static void setCfgUrl(String newCfgUrl) {
		cfgUrl = newCfgUrl;
	}

	/**
	 * Setter for initial configuration database user for JDBC database connection (read from properties)
	 * 
	 * @param newCfgUserID
	 */
	public static void setCfgUserID(String newCfgUserID) {
		cfgUserID = newCfgUserID;
	}

	/**
	 * Setter for converterActive.
	 * 
	 * @param newConverterActive
	 */
	public static void setConverterActive(boolean newConverterActive) {
		converterActive = newConverterActive;
	}

	/**
	 * Setter for last total memory available to the JVM.
	 * 
	 * @param newLastTotalMem
	 */
	private void setLastTotalMem(double newLastTotalMem) {
		this.lastTotalMem = newLastTotalMem;
	}

	/**
	 * Setter method for sqlWorker.
	 */
	public static void setSQLWorker(String selectedDatabase) {
		// A null argument uses the configured database identifier, and unknown values fall back to
		// MySQL 5.0.0. This replaces the shared worker that all static callers use.
		if (selectedDatabase == null) {
			selectedDatabase = DataBaseConverter2.getCfgDatabase();
		}
		// Set or change SQLWorker depending on supported database vendor
		if (selectedDatabase.equals("MySQL >3.23.28")) {
			sqlWorker = new SQLWorkerMySQL323xx();
		} else if (selectedDatabase.equals("MySQL >=4.1.0")) {
			sqlWorker = new SQLWorkerMySQL410();
		} else if (selectedDatabase.equals("MySQL >=5.0.0")) {
			sqlWorker = new SQLWorkerMySQL500();
		} else if (selectedDatabase.equals("PostgreSQL >=7.1.0")) {
			sqlWorker = new SQLWorkerPostgres71x();
		} else if (selectedDatabase.equals("PostgreSQL >=8.3.0")) {
			sqlWorker = new SQLWorkerPostgres83x();
		} else if (selectedDatabase.equals("SQLite >=3.3.0")) {
			sqlWorker = new SQLWorkerSQLite330();
		} else if (selectedDatabase.equals("Derby >=10.1.3.1")) {
			sqlWorker = new SQLWorkerDerby10131();
		} else if (selectedDatabase.equals("HSQLDB >=1.8.0.0")) {
			sqlWorker = new SQLWorkerHSQLDB180x();
		} else if (selectedDatabase.equals("IBM DB2 >=10.0")) {
			sqlWorker = new SQLWorkerIBMDB2ExpressC10x();
		} else if (selectedDatabase.equals("SQL Server >=2008")) {
			sqlWorker = new SQLWorkerMSSQLServer2008();
		} else if (selectedDatabase.equals("IBM Informix >=12.00")) {
			sqlWorker = new SQLWorkerIBMInformix12x();
		} else if (selectedDatabase.equals("H2 >=1.1.0")) {
			sqlWorker = new SQLWorkerH2110();
		} else {
			// NOT TO HIT - Handle UNKNOWN by default with MySQL!
			sqlWorker = new SQLWorkerMySQL500();
		}
		// Show only current used sqlWorker if instance is available!
		if (JMDBMain.myJMDBMain != null) {
			// Logging is skipped while the main window does not exist.
			JMDBMain.myJMDBMain.log(3, "Database sqlWorker classname: " + getSQLWorker().getClass().getName());
			JMDBMain.myJMDBMain.log(3, "Database JDBC driver........: " + getCfgJdbcDriver());
			JMDBMain.myJMDBMain.log(3, "Database URL................: " + getCfgUrl());
		}
	}

	/**
	 * Shows a JOptionPane dialog window to display the information of the current exception object.
	 * 
	 * @param ex
	 */
	protected void showExceptionInformation(Exception ex) {
		// A null or empty exception message is replaced by the bundle's generic text.
		if (ex != null) {
			JOptionPane.showMessageDialog(
					this, 
					(ex.getMessage() != null && ex.getMessage().length() > 0 ? ex.getMessage() : resMessagesBundle.getString(
									"DataBaseConverter2.dialogWindow.exceptionInformation.messageUnknown")),
					resMessagesBundle.getString("DataBaseConverter2.dialogWindow.exceptionInformation.title"), 
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * showHelp() actionPerformed method comment
	 */
	protected void showHelp() {
		JMDBMain.myJMDBMain.newHelpWindow("DataBaseConverter");
	}

	/**
	 * Starts unattened import depending on the option defined by command line options.
	 */
	private void startUnattendedImport() {
		// Start according import depending on user startup parameters
		if (JMDBMain.isAppCmdImportWithIndex()) {
			// Create import with index
			JMDBMain.myJMDBMain.log(4, "DatabaseConverter2.startUnattendedImport() - Import executed (with index creation)...");
			convertWithIndex();
		} else {
			// Create import without index
			JMDBMain.myJMDBMain.log(4, "DatabaseConverter2.startUnattendedImport() - Import executed (without index creation)...");
			convertWithoutIndex();
		}
	}

	/**
	 * Start DataBaseConverter2Thread with command which will be executed in a seperat thread.
	 * 
	 * @param commando
	 *            - (String)
	 */
	protected void startWorking(String commando) {
		// Kept so that threadHasFinished can tell a finished KILL_DB from an import in unattended
		// mode.
		lastCommandExecuted = commando;
		// Deactivate the current running screen or other main screen actions
		changeConverterStatus();
		// Delete all existing text
		ivjJTextPaneResult.setText("");
		// Close stays enabled because it becomes the cancel button for the running thread. All
		// other buttons stay off until threadHasFinished calls changeButtonState.
		ivjJButtonClose.setEnabled(true); // this button is used
		// Deactivate all other buttons while converter is working in a thread!
		ivjJButtonConvertWithIndex.setEnabled(false);
		ivjJButtonConvertWithoutIndex.setEnabled(false);
		ivjJButtonCreateIndex.setEnabled(false);
		ivjJButtonHelp.setEnabled(false);
		ivjJButtonKillDatabase.setEnabled(false);
		ivjJButtonSaveSize.setEnabled(false);
		// Start the converter thread
		myThread = new DataBaseConverter2Thread(this, ivjJTextPaneResult, ivjJLabelStatus, ivjJProgressBar, commando);
		// myThread is static, so a single running converter is tracked across all instances;
		// closeWindow cancels through it.
		myThread.start();
		// Now change label to "cancel txt / tooltip..." because in this state user could only cancel import
		ivjJButtonClose.setText(resMessagesBundle.getString("JMDB.button.cancel"));
		// From here on the button label differs from the close label, which is what closeWindow
		// uses to choose cancellation.
		ivjJButtonClose.setToolTipText(resMessagesBundle.getString("JMDB.button.cancel_import.tooltip"));
		// Now make the JInternalFrame not closable
		setClosable(false);
	}

	/**
	 * Called when the converter thread has finished: restores buttons, menus and toolbar and continues an unattended import if needed.
	 */
	protected void threadHasFinished() {
		// After this a closeWindow call has no thread to cancel. The close label is restored next,
		// so closeWindow takes the removal branch again.
		myThread = null;
		// Now change label back to JButtonClose!
		ivjJButtonClose.setText(resMessagesBundle.getString("JMDB.button.close"));
		ivjJButtonClose.setToolTipText(resMessagesBundle.getString("JMDB.button.close.tooltip"));
		// Restore the main dialogwindow
		changeConverterStatus();
		// Enable/disable all buttons according dependencies
		changeButtonState(false);
		// Update the status message of the main window
		JMDBMain.myJMDBMain.updateStatusMessage();
		// Finished work in Thread: Play simple sound finish sound
		JMDBMain.myJMDBMain.playSound();
		// AUTOMATED UNATTENDED IMPORT
		if (JMDBMain.isAppCmdUnattendedImport() && !lastCommandExecuted.equalsIgnoreCase("KILL_DB")) {
			// Last process is finished - close the window
			lastCommandExecuted = null;
			// A finished unattended import or index run closes the window itself, and the close
			// label restored above makes closeWindow remove the frame.
			closeWindow();
		} else if (JMDBMain.isAppCmdUnattendedImport() && lastCommandExecuted.equalsIgnoreCase("KILL_DB")) {
			// After an unattended KILL_DB the import follows, and startWorking overwrites
			// lastCommandExecuted. In unattended mode lastCommandExecuted must be non-null here,
			// because it is dereferenced above.
			startUnattendedImport();
		} else {
			lastCommandExecuted = null;
		}
		// Allow memory check in next import
		setAllowMemoryCheck(true);
	}
}
