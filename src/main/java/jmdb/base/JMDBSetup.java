/*
 * Edits and stores the application configuration, which lives in static cfg fields of JMDBMain,
 * DataBaseConverter2, DetailWindow2, SearchWindow, SimpleResultWindow and MovieCollectionWindow.
 * exchangeValues copies these fields to or from a Properties object, and readConfig and
 * writeConfig pair that object with the properties file. The dialog shows the database choice and
 * six dedicated text fields, an import file table filled by an ImportSelectionTableThread, and a
 * key/value table for every remaining key. getValues must be called after construction to fill the
 * controls and start that thread. OK rebuilds a Properties from the controls, loads it into the
 * static fields, writes the file and reinstalls the SQL worker.
 */
package jmdb.base;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import jmdb.database.DataBaseConverter2;
import jmdb.util.ImportFile;
import jmdb.util.ImportHelper;
import jmdb.util.ImportSelectionTableThread;

/**
 * Setup dialog. It edits the configuration that readConfig() and writeConfig() keep as properties
 * in the file jmdb.properties of the user's application settings directory.
 */
public class JMDBSetup extends javax.swing.JDialog {
	private static final long serialVersionUID = -4969262101806352640L;
	/** Name of the configuration file in JMDBMain.getSystemUserHomeApplicationSettingsDirectoryPath(). */
	public static final String configFileName = "jmdb.properties";
	/** The database identifiers that DataBaseConverter2.setSQLWorker() knows. */
	private static final String[] databases = { "MySQL >3.23.28", "MySQL >=4.1.0", "MySQL >=5.0.0", "PostgreSQL >=7.1.0",
		"PostgreSQL >=8.3.0", "SQLite >=3.3.0", "Derby >=10.1.3.1", "HSQLDB >=1.8.0.0", "IBM DB2 >=10.0", "SQL Server >=2008",
		"IBM Informix >=12.00", "H2 >=1.1.0" };
	/** Keys edited in their own text field, in the order of jTextFields; all other keys are rows of the settings table. */
	private static final String[] fieldKeys = { "DataBaseConverter2.cfgUrl", "DataBaseConverter2.cfgJdbcDriver",
		"DataBaseConverter2.cfgUserID", "DataBaseConverter2.cfgPassword", "DataBaseConverter2.cfgImportPath",
		"JMDBMain.cfgDefaultBrowser" };
	/**
	 * Shown in the combo box; for a non-editable combo box, a stored value that is not one of the
	 * databases entries leaves the current selection unchanged in getValues.
	 */
	private static final String keyDatabase = "DataBaseConverter2.cfgDatabase";
	/** Edited through the import file table. */
	private static final String keyDeselectedImportFiles = "JMDBMain.cfgDeselectedImportFiles";
	/**
	 * Loaded once when the class is initialized; every label, tab title, tooltip and mnemonic of
	 * the dialog comes from it.
	 */
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");

	private JMDBMain owner;
	private ImportHelper importHelper;
	/**
	 * Stays null until getValues starts the thread, so until then the Defaults button and Enter in
	 * the import path field do nothing.
	 */
	private ImportSelectionTableThread importSelectionTableThread = null;
	/**
	 * Must stay declared above the buttons, because field initializers run in textual order and
	 * createButton registers this handler on each button it builds.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Index i edits fieldKeys[i]; index 3 is a password field so its text is masked, and index 4
	 * is the import path that the event handler and the import table thread read.
	 */
	private final JTextField[] jTextFields = { new JTextField(), new JTextField(), new JTextField(), new JPasswordField(),
		new JTextField(), new JTextField() };
	/**
	 * Offers exactly the entries of databases, in that order.
	 */
	private final JComboBox<String> ivjJComboBoxDatabase = new JComboBox<String>(databases);
	private final JTable ivjJTableImportFiles = new JTable();
	/**
	 * Holds one row of key and value for each configuration key that has no control of its own;
	 * values are kept as text and parsed again when saved.
	 */
	private final DefaultTableModel settingsTableModel = new DefaultTableModel(new Object[] {
		resMessagesBundle.getString("JMDBSetup.tableheader.setting"), resMessagesBundle.getString("JMDBSetup.tableheader.value") }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the value column is editable, so saveValues writes back exactly the keys that
			// getValues put in.
			return col == 1;
		}
	};
	private final JTable ivjJTableSettings = new JTable(settingsTableModel);
	private final JButton ivjJButtonOk = createButton("JButtonOk", "JMDB.button.ok");
	private final JButton ivjJButtonCancel = createButton("JButtonCancel", "JMDB.button.cancel");
	private final JButton ivjJButtonHelp = createButton("JButtonHelp", "JMDB.button.help");
	private final JButton ivjJButtonDefaults = createButton("JButtonDefaults", "JMDBSetup.button.defaults");

	/**
	 * Event handler for the buttons and the import path field.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The checks are separate ifs rather than else-if; each event has one source, so at
			// most one branch runs.
			if (e.getSource() == ivjJButtonOk)
				saveValues();
			if (e.getSource() == ivjJButtonCancel)
				dispose();
			// Skipped during the first start, when no main window exists to open the help window
			// in.
			if (e.getSource() == ivjJButtonHelp && JMDBMain.myJMDBMain != null)
				JMDBMain.myJMDBMain.newHelpWindow("JMDBSetup");
			if (e.getSource() == ivjJButtonDefaults && importSelectionTableThread != null)
				importSelectionTableThread.setDefaultImportFileSettings();
			// Enter in the import path field hands the newly typed path to the import table
			// thread.
			if (e.getSource() == jTextFields[4] && importSelectionTableThread != null)
				importSelectionTableThread.updateFileExistence(jTextFields[4].getText());
		}
	}

	/**
	 * Builds the dialog. On the first start it runs inside the JMDBMain constructor, while
	 * JMDBMain.myJMDBMain is still null, so only the given owner is used.
	 */
	public JMDBSetup(JMDBMain owner, ImportHelper importHelper) {
		// Modal, so showing the dialog blocks the caller until OK, Cancel or the close box
		// disposes it.
		super(owner, resMessagesBundle.getString("JMDBSetup.title"), true);
		this.owner = owner;
		this.importHelper = importHelper;
		setName("JMDBSetup");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		JPanel databasePanel = createForm();
		addRow(databasePanel, resMessagesBundle.getString("JMDBSetup.label.cfgDatabase"), ivjJComboBoxDatabase);
		JPanel importPanel = createForm();
		JPanel settingsPanel = createForm();
		// Fields 0 to 3 go to the database tab, field 4 to the import tab and field 5 to the
		// settings tab. Each label key is "JMDBSetup.label." plus the key after its first dot, for
		// example "DataBaseConverter2.cfgUrl" gives "JMDBSetup.label.cfgUrl".
		for (int i = 0; i < fieldKeys.length; i++) {
			jTextFields[i].setName(fieldKeys[i]);
			addRow(i < 4 ? databasePanel : i == 4 ? importPanel : settingsPanel,
				resMessagesBundle.getString("JMDBSetup.label." + fieldKeys[i].substring(fieldKeys[i].indexOf('.') + 1)), jTextFields[i]);
		}
		// Only the import path field gets the handler; a text field fires its action event when
		// Enter is pressed.
		jTextFields[4].addActionListener(ivjEventHandler);
		// The empty label fills the label column so the Defaults button stays in line with its own
		// row.
		addRow(importPanel, "", ivjJButtonDefaults);
		ivjJComboBoxDatabase.setName("JComboBoxDatabase");
		ivjJTableImportFiles.setName("JTableImportFiles");
		ivjJTableSettings.setName("JTableSettings");
		JTabbedPane tabbedPane = new JTabbedPane();
		// The database tab has no table, so null leaves its centre empty.
		tabbedPane.addTab(resMessagesBundle.getString("JMDBSetup.tab.database"), wrap(databasePanel, null));
		tabbedPane.addTab(resMessagesBundle.getString("JMDBSetup.tab.import"), wrap(importPanel, ivjJTableImportFiles));
		tabbedPane.addTab(resMessagesBundle.getString("JMDBSetup.tab.settings"), wrap(settingsPanel, ivjJTableSettings));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(ivjJButtonOk);
		buttonPanel.add(ivjJButtonCancel);
		buttonPanel.add(ivjJButtonHelp);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ivjJButtonOk);
		// The preferred size is pinned to the initial 720 by 480, so any layout that asks for the
		// preferred size gets this same size.
		setSize(720, 480);
		setPreferredSize(getSize());
	}

	/**
	 * Each key needs three bundle entries: the key itself for the text, key.tooltip and
	 * key.mnemonic, of which only the first character is used.
	 */
	private JButton createButton(String name, String key) {
		JButton button = new JButton(resMessagesBundle.getString(key));
		button.setName(name);
		button.setToolTipText(resMessagesBundle.getString(key + ".tooltip"));
		button.setMnemonic(resMessagesBundle.getString(key + ".mnemonic").charAt(0));
		button.addActionListener(ivjEventHandler);
		return button;
	}

	/**
	 * A panel of labelled rows: the labels in the left column, the fields taking the rest.
	 */
	private JPanel createForm() {
		// Component 0, WEST, is the label column and component 1, CENTER, the field column; addRow
		// relies on this order. Both grids grow one row per added component, so a label and its
		// field line up only while addRow adds one of each.
		JPanel form = new JPanel(new BorderLayout(10, 0));
		form.add(new JPanel(new GridLayout(0, 1, 0, 5)), BorderLayout.WEST);
		form.add(new JPanel(new GridLayout(0, 1, 0, 5)), BorderLayout.CENTER);
		return form;
	}

	private void addRow(JPanel form, String label, java.awt.Component field) {
		((JPanel) form.getComponent(0)).add(new JLabel(label));
		((JPanel) form.getComponent(1)).add(field);
	}

	/**
	 * A tab with the fields on top and, if given, the table below them.
	 */
	private JPanel wrap(JPanel fields, JTable table) {
		JPanel tab = new JPanel(new BorderLayout(5, 5));
		tab.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
		tab.add(fields, BorderLayout.NORTH);
		if (table != null)
			tab.add(new JScrollPane(table), BorderLayout.CENTER);
		return tab;
	}

	/**
	 * Loads the current configuration into the fields and starts filling the import file table.
	 */
	public void getValues() {
		// Filled from the current static fields rather than from the file, so the dialog shows the
		// values in effect now.
		Properties props = new Properties();
		exchangeValues(props, false);
		// Each key that has its own control is removed from props, so the settings table below
		// lists only the remaining keys.
		ivjJComboBoxDatabase.setSelectedItem(props.remove(keyDatabase));
		for (int i = 0; i < fieldKeys.length; i++)
			jTextFields[i].setText((String) props.remove(fieldKeys[i]));
		// Edited through the import file table, so its raw text is kept out of the settings table.
		props.remove(keyDeselectedImportFiles);
		// Clears rows from an earlier call, so calling getValues again does not duplicate them.
		settingsTableModel.setRowCount(0);
		// The TreeSet orders the rows alphabetically by key.
		for (String key : new TreeSet<String>(props.stringPropertyNames()))
			settingsTableModel.addRow(new Object[] { key, props.getProperty(key) });
		// A new thread fills the import table in the background on each call and becomes the one
		// the event handler uses.
		importSelectionTableThread = new ImportSelectionTableThread(this, ivjJTableImportFiles, jTextFields[4], importHelper);
		importSelectionTableThread.start();
	}

	/**
	 * OK pressed: takes the values of the dialog, writes the configuration, installs the SQL
	 * worker of the chosen database and closes the dialog.
	 */
	private void saveValues() {
		// Commits a cell still being edited; without this its typed value would be missing from
		// the models read below.
		if (ivjJTableSettings.isEditing())
			ivjJTableSettings.getCellEditor().stopCellEditing();
		if (ivjJTableImportFiles.isEditing())
			ivjJTableImportFiles.getCellEditor().stopCellEditing();
		Properties props = new Properties();
		// String.valueOf turns any cell value into text, since setProperty takes only non-null
		// strings.
		for (int row = 0; row < settingsTableModel.getRowCount(); row++)
			props.setProperty((String) settingsTableModel.getValueAt(row, 0), String.valueOf(settingsTableModel.getValueAt(row, 1)));
		props.setProperty(keyDatabase, (String) ivjJComboBoxDatabase.getSelectedItem());
		for (int i = 0; i < fieldKeys.length; i++)
			props.setProperty(fieldKeys[i], jTextFields[i].getText());
		// Model columns of ImportSelectionTableThread: 1 is the file name, 4 the import flag.
		TableModel importModel = ivjJTableImportFiles.getModel();
		// Collects the lower-cased names of unchecked files, each ended by a semicolon; for
		// example, an unchecked "Foo.TXT" and a checked "bar.txt" give "foo.txt;".
		StringBuilder deselectedImportFiles = new StringBuilder();
		for (int row = 0; row < importModel.getRowCount(); row++) {
			String fileName = importModel.getValueAt(row, 1).toString();
			// A null or non-Boolean cell counts as not imported.
			boolean fileImport = Boolean.TRUE.equals(importModel.getValueAt(row, 4));
			if (!fileImport)
				deselectedImportFiles.append(fileName.toLowerCase()).append(';');
			// The ImportFile objects are updated as well; a name the helper does not know is
			// skipped.
			ImportFile importFile = importHelper.getImportFile(fileName);
			if (importFile != null)
				importFile.setFileImport(fileImport);
		}
		props.setProperty(keyDeselectedImportFiles, deselectedImportFiles.toString());
		// Loads props into the static fields the same way readConfig does, so an unparsable number
		// typed into the table keeps the current value.
		exchangeValues(props, true);
		// writeConfig reads the static fields back, so the file receives the parsed values and not
		// the raw table text; for example, "abc" typed for an int setting is saved as the old
		// number.
		writeConfig();
		// Runs after the fields are loaded, so it uses the database just chosen in the combo box.
		DataBaseConverter2.setSQLWorker(DataBaseConverter2.getCfgDatabase());
		// Skipped during the first start, while the main window does not exist yet.
		if (JMDBMain.myJMDBMain != null)
			owner.updateStatusMessage();
		dispose();
	}

	private static File getConfigFile() {
		// The file sits in JMDBMain's settings directory; the directory is not created here, so
		// writing fails with an IOException if it is missing.
		return new File(JMDBMain.getSystemUserHomeApplicationSettingsDirectoryPath(), configFileName);
	}

	/**
	 * Reads the configuration file and installs the SQL worker of the configured database, also
	 * when there is no file. Runs inside the JMDBMain constructor, while JMDBMain.myJMDBMain is
	 * still null.
	 *
	 * @return false if the configuration file is missing or unreadable (first start)
	 */
	public static boolean readConfig() {
		// try-with-resources closes the stream also when loading fails, and readable then stays
		// false with the fields at their built-in values.
		boolean readable = false;
		try (InputStream in = new FileInputStream(getConfigFile())) {
			Properties props = new Properties();
			props.load(in);
			exchangeValues(props, true);
			readable = true;
		} catch (IOException e) {
			System.out.println("The configuration file " + getConfigFile() + " couldn't be read: " + e);
		}
		// Must follow exchangeValues, so that the worker matches the database just loaded.
		DataBaseConverter2.setSQLWorker(DataBaseConverter2.getCfgDatabase());
		return readable;
	}

	/**
	 * Writes the current configuration to the configuration file.
	 */
	public static void writeConfig() {
		Properties props = new Properties();
		exchangeValues(props, false);
		try (OutputStream out = new FileOutputStream(getConfigFile())) {
			// The header comment holds the application name and version; store escapes keys and
			// values, and the key order in the file follows the Properties table, not this method.
			props.store(out, JMDBMain.appName + " " + JMDBMain.appVersion);
		} catch (IOException e) {
			// Before the main window exists, log cannot be reached through myJMDBMain, so the
			// error goes to standard output.
			if (JMDBMain.myJMDBMain != null)
				JMDBMain.myJMDBMain.log(2, "The configuration file " + getConfigFile() + " couldn't be written.", e);
			else
				System.out.println("The configuration file " + getConfigFile() + " couldn't be written: " + e);
		}
	}

	/**
	 * Moves every configuration value between the cfg settings and props. With load true each value
	 * found in props is set (a missing or unparsable one keeps the current value); otherwise the
	 * current values are put into props. cfgLogLevel of JMDBMain has no accessor and is not kept.
	 */
	private static void exchangeValues(Properties props, boolean load) {
		// Each line reads and writes one key, so a new setting needs one line here with a unique
		// key. The overload of value is chosen by the type of the current value, and that type
		// decides how the stored text is parsed.
		JMDBMain.cfgSoundfileURL = value(props, load, "JMDBMain.cfgSoundfileURL", JMDBMain.cfgSoundfileURL);
		JMDBMain.cfgPlaySoundfile = value(props, load, "JMDBMain.cfgPlaySoundfile", JMDBMain.cfgPlaySoundfile);
		JMDBMain.cfgMaxResults = value(props, load, "JMDBMain.cfgMaxResults", JMDBMain.cfgMaxResults);
		JMDBMain.cfgWindowSizeH = value(props, load, "JMDBMain.cfgWindowSizeH", JMDBMain.cfgWindowSizeH);
		JMDBMain.cfgWindowSizeV = value(props, load, "JMDBMain.cfgWindowSizeV", JMDBMain.cfgWindowSizeV);
		JMDBMain.cfgWindowPosH = value(props, load, "JMDBMain.cfgWindowPosH", JMDBMain.cfgWindowPosH);
		JMDBMain.cfgWindowPosV = value(props, load, "JMDBMain.cfgWindowPosV", JMDBMain.cfgWindowPosV);
		JMDBMain.cfgWindowMaximizeRecognition = value(props, load, "JMDBMain.cfgWindowMaximizeRecognition",
			JMDBMain.cfgWindowMaximizeRecognition);
		JMDBMain.cfgWindowMaximizeRecognitionPixels = value(props, load, "JMDBMain.cfgWindowMaximizeRecognitionPixels",
			JMDBMain.cfgWindowMaximizeRecognitionPixels);
		JMDBMain.cfgIntelligentWindowPositioning = value(props, load, "JMDBMain.cfgIntelligentWindowPositioning",
			JMDBMain.cfgIntelligentWindowPositioning);
		JMDBMain.cfgIntelligentWindowPositioningOffset = value(props, load, "JMDBMain.cfgIntelligentWindowPositioningOffset",
			JMDBMain.cfgIntelligentWindowPositioningOffset);
		JMDBMain.cfgHelpfileURL = value(props, load, "JMDBMain.cfgHelpfileURL", JMDBMain.cfgHelpfileURL);
		JMDBMain.cfgSearchWindowAfterStartup = value(props, load, "JMDBMain.cfgSearchWindowAfterStartup",
			JMDBMain.cfgSearchWindowAfterStartup);
		JMDBMain.cfgLookAndFeel = value(props, load, "JMDBMain.cfgLookAndFeel", JMDBMain.cfgLookAndFeel);
		JMDBMain.cfgLogging = value(props, load, "JMDBMain.cfgLogging", JMDBMain.cfgLogging);
		// Settings with accessors pass the getter's value through value into the setter, so when
		// saving, the setter also runs, with the value unchanged.
		JMDBMain.setCfgDefaultBrowser(value(props, load, "JMDBMain.cfgDefaultBrowser", JMDBMain.getCfgDefaultBrowser()));
		JMDBMain.setCfgDeselectedImportFiles(value(props, load, keyDeselectedImportFiles, JMDBMain.getCfgDeselectedImportFiles()));
		JMDBMain.setCfgMemoryLeftLimit(value(props, load, "JMDBMain.cfgMemoryLeftLimit", JMDBMain.getCfgMemoryLeftLimit()));
		JMDBMain.setCfgImageRepositoryDir(value(props, load, "JMDBMain.cfgImageRepositoryDir", JMDBMain.getCfgImageRepositoryDir()));
		JMDBMain.setCfgImageRepositoryLimitImagesToDisplay(value(props, load, "JMDBMain.cfgImageRepositoryLimitImagesToDisplay",
			JMDBMain.isCfgImageRepositoryLimitImagesToDisplay()));
		JMDBMain.setCfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay(value(props, load,
			"JMDBMain.cfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay", JMDBMain.getCfgImageRepositoryLimitImagesMaxNumberOfImagesToDisplay()));
		JMDBMain.setCfgImageRepositoryScanToDisplayImageIndicatorMarker(value(props, load,
			"JMDBMain.cfgImageRepositoryScanToDisplayImageIndicatorMarker", JMDBMain.isCfgImageRepositoryScanToDisplayImageIndicatorMarker()));

		// Url, driver, user, password and import path of this block are edited in the dedicated
		// fields, and the database in the combo box.
		DataBaseConverter2.cfgWindowSizeH = value(props, load, "DataBaseConverter2.cfgWindowSizeH", DataBaseConverter2.cfgWindowSizeH);
		DataBaseConverter2.cfgWindowSizeV = value(props, load, "DataBaseConverter2.cfgWindowSizeV", DataBaseConverter2.cfgWindowSizeV);
		DataBaseConverter2.setCfgImportPath(value(props, load, "DataBaseConverter2.cfgImportPath", DataBaseConverter2.getCfgImportPath()));
		DataBaseConverter2.setCfgUrl(value(props, load, "DataBaseConverter2.cfgUrl", DataBaseConverter2.getCfgUrl()));
		DataBaseConverter2.setCfgJdbcDriver(value(props, load, "DataBaseConverter2.cfgJdbcDriver", DataBaseConverter2.getCfgJdbcDriver()));
		DataBaseConverter2.setCfgUserID(value(props, load, "DataBaseConverter2.cfgUserID", DataBaseConverter2.getCfgUserID()));
		DataBaseConverter2.setCfgPassword(value(props, load, "DataBaseConverter2.cfgPassword", DataBaseConverter2.getCfgPassword()));
		// saveValues and readConfig call setSQLWorker with this value afterwards.
		DataBaseConverter2.setCfgDatabase(value(props, load, keyDatabase, DataBaseConverter2.getCfgDatabase()));
		DataBaseConverter2.setCfgConnectionPoolSize(value(props, load, "DataBaseConverter2.cfgConnectionPoolSize",
			DataBaseConverter2.getCfgConnectionPoolSize()));

		// A mistyped flag such as "yes" loads as false and turns its section off, because the
		// boolean overload accepts only "true".
		DetailWindow2.cfgMovieDetailWindowAKATitles = value(props, load, "DetailWindow2.cfgMovieDetailWindowAKATitles",
			DetailWindow2.cfgMovieDetailWindowAKATitles);
		DetailWindow2.cfgMovieDetailWindowImportantPeople = value(props, load, "DetailWindow2.cfgMovieDetailWindowImportantPeople",
			DetailWindow2.cfgMovieDetailWindowImportantPeople);
		DetailWindow2.cfgMovieDetailWindowActors = value(props, load, "DetailWindow2.cfgMovieDetailWindowActors",
			DetailWindow2.cfgMovieDetailWindowActors);
		DetailWindow2.cfgMovieDetailWindowPlot = value(props, load, "DetailWindow2.cfgMovieDetailWindowPlot",
			DetailWindow2.cfgMovieDetailWindowPlot);
		DetailWindow2.cfgMovieDetailWindowMiscPeople = value(props, load, "DetailWindow2.cfgMovieDetailWindowMiscPeople",
			DetailWindow2.cfgMovieDetailWindowMiscPeople);
		DetailWindow2.cfgMovieDetailWindowTechnical = value(props, load, "DetailWindow2.cfgMovieDetailWindowTechnical",
			DetailWindow2.cfgMovieDetailWindowTechnical);
		DetailWindow2.cfgActorDetailWindowAKANames = value(props, load, "DetailWindow2.cfgActorDetailWindowAKANames",
			DetailWindow2.cfgActorDetailWindowAKANames);
		DetailWindow2.cfgActorDetailWindowMovies = value(props, load, "DetailWindow2.cfgActorDetailWindowMovies",
			DetailWindow2.cfgActorDetailWindowMovies);
		DetailWindow2.cfgActorDetailWindowBiography = value(props, load, "DetailWindow2.cfgActorDetailWindowBiography",
			DetailWindow2.cfgActorDetailWindowBiography);
		DetailWindow2.cfgDirectorDetailWindowAKANames = value(props, load, "DetailWindow2.cfgDirectorDetailWindowAKANames",
			DetailWindow2.cfgDirectorDetailWindowAKANames);
		DetailWindow2.cfgDirectorDetailWindowMovies = value(props, load, "DetailWindow2.cfgDirectorDetailWindowMovies",
			DetailWindow2.cfgDirectorDetailWindowMovies);
		DetailWindow2.cfgDirectorDetailWindowBiography = value(props, load, "DetailWindow2.cfgDirectorDetailWindowBiography",
			DetailWindow2.cfgDirectorDetailWindowBiography);
		DetailWindow2.cfgProducerDetailWindowAKANames = value(props, load, "DetailWindow2.cfgProducerDetailWindowAKANames",
			DetailWindow2.cfgProducerDetailWindowAKANames);
		DetailWindow2.cfgProducerDetailWindowMovies = value(props, load, "DetailWindow2.cfgProducerDetailWindowMovies",
			DetailWindow2.cfgProducerDetailWindowMovies);
		DetailWindow2.cfgProducerDetailWindowBiography = value(props, load, "DetailWindow2.cfgProducerDetailWindowBiography",
			DetailWindow2.cfgProducerDetailWindowBiography);
		DetailWindow2.cfgWindowSizeH = value(props, load, "DetailWindow2.cfgWindowSizeH", DetailWindow2.cfgWindowSizeH);
		DetailWindow2.cfgWindowSizeV = value(props, load, "DetailWindow2.cfgWindowSizeV", DetailWindow2.cfgWindowSizeV);
		DetailWindow2.cfgTextPaneBackgroundColor = value(props, load, "DetailWindow2.cfgTextPaneBackgroundColor",
			DetailWindow2.cfgTextPaneBackgroundColor);
		DetailWindow2.setCfgMovieDetailWindowReleasedateByDate(value(props, load, "DetailWindow2.cfgMovieDetailWindowReleasedateByDate",
			DetailWindow2.isCfgMovieDetailWindowReleasedateByDate()));
		DetailWindow2.setCfgMovieImagesCrop(value(props, load, "DetailWindow2.cfgMovieImagesCrop", DetailWindow2.isCfgMovieImagesCrop()));
		DetailWindow2.setCfgPersonImagesCrop(value(props, load, "DetailWindow2.cfgPersonImagesCrop", DetailWindow2.isCfgPersonImagesCrop()));
		// The two height setters log a value below 20 through JMDBMain.myJMDBMain, which is null
		// during the start, so such a value is only passed on once the main window exists.
		int height = value(props, load, "DetailWindow2.cfgMovieImagesDefaultHeight", DetailWindow2.getCfgMovieImagesDefaultHeight());
		// For example, a stored 15 read at start leaves the current height in place, while the
		// same 15 saved from the dialog reaches the setter.
		if (height >= 20 || JMDBMain.myJMDBMain != null)
			DetailWindow2.setCfgMovieImagesDefaultHeight(height);
		height = value(props, load, "DetailWindow2.cfgPersonImagesDefaultHeight", DetailWindow2.getCfgPersonImagesDefaultHeight());
		if (height >= 20 || JMDBMain.myJMDBMain != null)
			DetailWindow2.setCfgPersonImagesDefaultHeight(height);
		DetailWindow2.setCfgMovieImagesPreviewDefaultHeight(value(props, load, "DetailWindow2.cfgMovieImagesPreviewDefaultHeight",
			DetailWindow2.getCfgMovieImagesPreviewDefaultHeight()));
		DetailWindow2.setCfgPersonImagesPreviewDefaultHeight(value(props, load, "DetailWindow2.cfgPersonImagesPreviewDefaultHeight",
			DetailWindow2.getCfgPersonImagesPreviewDefaultHeight()));

		// A flag for the search window, loaded and saved like the others.
		SearchWindow.cfgDisableFullTextSearch = value(props, load, "SearchWindow.cfgDisableFullTextSearch",
			SearchWindow.cfgDisableFullTextSearch);

		SimpleResultWindow.cfgMovieYearColumn = value(props, load, "SimpleResultWindow.cfgMovieYearColumn",
			SimpleResultWindow.cfgMovieYearColumn);
		SimpleResultWindow.cfgMovieRatingColumn = value(props, load, "SimpleResultWindow.cfgMovieRatingColumn",
			SimpleResultWindow.cfgMovieRatingColumn);
		SimpleResultWindow.cfgMovieDirectorsColumn = value(props, load, "SimpleResultWindow.cfgMovieDirectorsColumn",
			SimpleResultWindow.cfgMovieDirectorsColumn);
		SimpleResultWindow.cfgMovieActorsColumn = value(props, load, "SimpleResultWindow.cfgMovieActorsColumn",
			SimpleResultWindow.cfgMovieActorsColumn);
		SimpleResultWindow.setCfgMovieBookmarkColumn(value(props, load, "SimpleResultWindow.cfgMovieBookmarkColumn",
			SimpleResultWindow.isCfgMovieBookmarkColumn()));
		SimpleResultWindow.cfgWindowSizeH = value(props, load, "SimpleResultWindow.cfgWindowSizeH", SimpleResultWindow.cfgWindowSizeH);
		SimpleResultWindow.cfgWindowSizeV = value(props, load, "SimpleResultWindow.cfgWindowSizeV", SimpleResultWindow.cfgWindowSizeV);
		SimpleResultWindow.cfgAutoSort = value(props, load, "SimpleResultWindow.cfgAutoSort", SimpleResultWindow.cfgAutoSort);
		SimpleResultWindow.cfgMovieNoActorsCount = value(props, load, "SimpleResultWindow.cfgMovieNoActorsCount",
			SimpleResultWindow.cfgMovieNoActorsCount);
		SimpleResultWindow.cfgMovieActorsColumnCount = value(props, load, "SimpleResultWindow.cfgMovieActorsColumnCount",
			SimpleResultWindow.cfgMovieActorsColumnCount);

		// A path stored as plain text and copied unchanged in both directions.
		MovieCollectionWindow.cfgMovieCollectionPath = value(props, load, "MovieCollectionWindow.cfgMovieCollectionPath",
			MovieCollectionWindow.cfgMovieCollectionPath);
	}

	/**
	 * Loading: the value of key in props, or current if there is none. Otherwise puts current into
	 * props and returns it.
	 */
	private static String value(Properties props, boolean load, String key, String current) {
		// With a default, getProperty returns current for a missing key, so a file without newer
		// keys keeps their built-in values.
		if (load)
			return props.getProperty(key, current);
		// Saving mode: Properties rejects a null value, so every String setting must be non-null
		// when the configuration is written.
		props.setProperty(key, current);
		return current;
	}

	private static boolean value(Properties props, boolean load, String key, boolean current) {
		// Saving writes "true" or "false" through the String overload. Loading parses with
		// Boolean.valueOf, which gives true only for "true", case ignored, and never throws.
		return Boolean.valueOf(value(props, load, key, String.valueOf(current)).trim()).booleanValue();
	}

	/**
	 * For example, " 42 " gives 42 after the trim, while "4 2" or "abc" fail to parse and return
	 * current.
	 */
	private static int value(Properties props, boolean load, String key, int current) {
		try {
			return Integer.parseInt(value(props, load, key, String.valueOf(current)).trim());
		} catch (NumberFormatException e) {
			return current;
		}
	}

	/**
	 * Works like the int overload; parseDouble also accepts forms such as "1e3", which gives
	 * 1000.0.
	 */
	private static double value(Properties props, boolean load, String key, double current) {
		try {
			return Double.parseDouble(value(props, load, key, String.valueOf(current)).trim());
		} catch (NumberFormatException e) {
			return current;
		}
	}
}
